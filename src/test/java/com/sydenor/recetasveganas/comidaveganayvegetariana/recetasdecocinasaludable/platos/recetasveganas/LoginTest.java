/*
 * Robolectric tests of the email sign-in screen: a valid account moves on to Principal, blank or
 * wrong input keeps the user on Login, and a session that already exists skips the form.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Vistas.Actividades.Login;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends Pruebas {

    private Login login;

    /**
     * Fills both fields, taps the button, and lets the result arrive before the test checks it.
     */
    private void iniciar(String correo, String clave) {
        ((EditText) login.findViewById(R.id.et_login_correo)).setText(correo);
        ((EditText) login.findViewById(R.id.et_login_clave)).setText(clave);
        login.findViewById(R.id.btn_login_iniciar).performClick();
        esperar();
    }

    @Test
    public void unaCuentaValidaEntraAPrincipal() {
        login = abrir(Login.class, null);
        iniciar("admin@recetas.test", "cocina2026");
        // A valid account starts Principal and finishes Login.
        assertEquals(Principal.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void unCampoVacioNoHaceNadaYUnaClaveErroneaSeRechaza() {
        login = abrir(Login.class, null);
        // A password of spaces alone counts as empty: no toast is shown and nobody is signed in.
        iniciar("admin@recetas.test", "  ");
        assertNull(ShadowToast.getLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        iniciar("admin@recetas.test", "otra");
        // A wrong password gives the rejection toast, starts no activity, and leaves Login open.
        assertEquals("Credenciales incorrectas", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void unUsuarioYaIdentificadoVaDirectoAPrincipal() {
        // Signing in before Login opens gives it a current user, so the session check in onCreate
        // starts Principal without a tap.
        FirebaseAuth.getInstance().signInAnonymously();
        login = abrir(Login.class, null);
        assertEquals(Principal.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
