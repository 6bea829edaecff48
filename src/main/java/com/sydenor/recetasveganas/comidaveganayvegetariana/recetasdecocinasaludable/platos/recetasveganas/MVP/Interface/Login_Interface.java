/*
 * Declares the view, presenter and interactor contracts for a login screen. Presenter and
 * interactor share the same two methods and take the two EditText fields themselves rather than
 * their text.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Interface;

import android.content.Context;
import android.widget.EditText;

public interface Login_Interface {

    interface View{
        Context getVista();
    }

    interface Presenter{
        void iniciar(EditText correo,EditText contraseña);
        void verificar();
    }

    interface Interactor{
        void iniciar(EditText correo,EditText contraseña);
        void verificar();
    }

}
