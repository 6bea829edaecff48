/*
 * Sign-in screen that only wires its two fields and button to a Login_Presenter and exposes itself
 * as the presenter's Context through getVista. The presenter checks for an existing session as
 * soon as the layout is set, and reads the fields only when the button is pressed.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Vistas.Actividades;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Interface.Login_Interface;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Presenter.Login_Presenter;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.R;

/**
 * Email and password sign-in; a user who is already signed in goes straight to Principal.
 */
public class Login extends AppCompatActivity implements Login_Interface.View {
    private EditText correo, clave;
    private Login_Interface.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        correo = findViewById(R.id.et_login_correo);
        clave = findViewById(R.id.et_login_clave);
        presenter = new Login_Presenter(this);
        // Runs before the click listener exists, so a signed-in user is moved on before any tap
        // can reach iniciar.
        presenter.verificar();

        // The EditText views are passed rather than their text, so the presenter reads what is
        // typed at the moment of the tap.
        findViewById(R.id.btn_login_iniciar).setOnClickListener(view -> presenter.iniciar(correo, clave));
    }

    @Override
    public Context getVista() {
        return this;
    }
}
