/*
 * Passes login-screen calls from the view to a Login_Interactor created in the constructor. Each
 * call is skipped when the view it was built with is null.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Presenter;

import android.widget.EditText;

import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Interactor.Login_Interactor;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Interface.Login_Interface;

public class Login_Presenter implements Login_Interface.Presenter{

    private Login_Interface.View vista;
    private Login_Interface.Interactor interactor;

    /**
     * The interactor gets this presenter as well as the view, so both share one view reference.
     */
    public Login_Presenter(Login_Interface.View view) {
        vista=view;
        interactor=new Login_Interactor(view,this);
    }

    @Override
    public void iniciar(EditText correo, EditText contraseña) {
        if (vista != null) {
            interactor.iniciar(correo,contraseña);
        }
    }

    @Override
    public void verificar() {
        if (vista != null) {
            interactor.verificar();
        }
    }
}
