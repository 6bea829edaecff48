/*
 * Forwards the splash screen's animation request to a Splash_Interactor built in the constructor.
 * It does nothing when the view given at construction is null.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Presenter;

import android.widget.ImageView;

import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Interactor.Splash_Interactor;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Interface.Splash_Interface;

public class Splash_Presenter implements Splash_Interface.Presenter{

    private Splash_Interface.View vista;
    private Splash_Interface.Interactor interactor;

    public Splash_Presenter(Splash_Interface.View view) {
        vista=view;
        interactor=new Splash_Interactor(view,this);
    }

    @Override
    public void makeAnimation(ImageView imageView) {
        // The ImageView is passed on untouched; this presenter never animates it itself.
        if (vista != null) {
            interactor.makeAnimation(imageView);
        }
    }

}
