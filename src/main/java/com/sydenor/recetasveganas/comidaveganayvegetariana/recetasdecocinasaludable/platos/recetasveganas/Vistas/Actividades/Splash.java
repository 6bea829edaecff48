/*
 * Sets the launcher layout and gives its image view to a Splash_Presenter, which runs the
 * animation and the move to the next screen; the activity itself only supplies its Context through
 * getVista.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Vistas.Actividades;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Interface.Splash_Interface;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Presenter.Splash_Presenter;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.R;

/**
 * Launcher screen: plays the presenter's animation on its image, which then opens Principal.
 */
public class Splash extends AppCompatActivity implements Splash_Interface.View {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Kept as a local because nothing in this class calls the presenter again after starting
        // the animation.
        Splash_Interface.Presenter presenter = new Splash_Presenter(this);
        // The layout must already be set here, or findViewById would return null for the image.
        presenter.makeAnimation(findViewById(R.id.iv_splash));
    }

    @Override
    public Context getVista() {
        return this;
    }
}
