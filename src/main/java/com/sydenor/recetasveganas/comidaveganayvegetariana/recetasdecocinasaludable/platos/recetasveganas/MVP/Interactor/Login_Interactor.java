/*
 * Signs a user in with email and password through FirebaseAuth and, on success, opens Principal
 * and finishes the login activity. iniciar first checks that both fields are non-blank, then shows
 * a loading dialog while the request runs and dismisses it when the result arrives. verificar
 * skips the form when FirebaseAuth already holds a signed-in user. Both paths cast the view's
 * getVista to Activity in order to finish it.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Interactor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Interface.Login_Interface;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Principal;

import dmax.dialog.SpotsDialog;

public class Login_Interactor implements Login_Interface.Interactor {

    private Login_Interface.View view;
    private FirebaseAuth auth;
    private Login_Interface.Presenter presenter;

    public Login_Interactor(Login_Interface.View view, Login_Interface.Presenter presenter) {
        this.view = view;
        this.auth = FirebaseAuth.getInstance();
        this.presenter = presenter;
    }

    @Override
    public void iniciar(EditText correo, EditText clave) {
        // Blank fields make iniciar return without any message or request.
        if (validar(correo, clave)) {
            AlertDialog alertDialog = new SpotsDialog.Builder()
                    .setContext(this.view.getVista())
                    .setMessage("Cargando...")
                    .build();
            alertDialog.show();
            // Both values are trimmed, so spaces at either end of the password are never sent.
            this.auth.signInWithEmailAndPassword(correo.getText().toString().trim(), clave.getText().toString().trim())
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            Intent intent = new Intent(this.view.getVista(), Principal.class);
                            // Finishing the login activity keeps it off the back stack once signed
                            // in.
                            this.view.getVista().startActivity(intent);
                            ((Activity) view.getVista()).finish();
                        } else {
                            // On failure the exception message is only logged; the user sees one
                            // generic message whatever the cause.
                            Log.i("informacion",task.getException().getMessage());
                            Toast.makeText(this.view.getVista(), "Credenciales incorrectas", Toast.LENGTH_SHORT).show();
                        }
                        // Runs after either branch, so the loading dialog never outlives the
                        // request.
                        alertDialog.dismiss();
                    });
        }
    }

    @Override
    public void verificar() {
        // A session kept by FirebaseAuth from an earlier sign-in sends the user straight to
        // Principal without the form; with no session, nothing happens.
        FirebaseUser user = this.auth.getCurrentUser();
        if (user != null) {
            if (user.getUid() != null) {
                Intent intent = new Intent(this.view.getVista(), Principal.class);
                view.getVista().startActivity(intent);
                ((Activity) view.getVista()).finish();
            }
        }
    }

    private boolean validar(EditText correo, EditText clave) {
        // Trimming makes whitespace-only input count as empty.
        if (TextUtils.isEmpty(correo.getText().toString().trim())) {
            return false;
        }

        if (TextUtils.isEmpty(clave.getText().toString().trim())) {
            return false;
        }
        return true;
    }
}
