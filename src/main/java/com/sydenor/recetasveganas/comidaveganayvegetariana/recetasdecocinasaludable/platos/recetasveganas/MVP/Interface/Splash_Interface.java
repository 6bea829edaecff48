/*
 * Declares the splash screen's view, presenter and interactor contracts. The presenter and the
 * interactor each take the ImageView to animate.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Interface;

import android.content.Context;
import android.widget.ImageView;

public interface Splash_Interface {

    interface View{
        Context getVista();
    }

    interface Presenter{
        void makeAnimation(ImageView imageView);
    }

    interface Interactor{
        void makeAnimation(ImageView imageView);
    }

}
