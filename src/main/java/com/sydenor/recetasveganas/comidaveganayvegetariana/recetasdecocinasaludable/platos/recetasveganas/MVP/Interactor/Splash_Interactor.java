package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Interactor;

import android.app.Activity;
import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Interface.Splash_Interface;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Principal;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.R;

public class Splash_Interactor implements Splash_Interface.Interactor {
    private Splash_Interface.Presenter presenter;
    private Splash_Interface.View view;
    public Splash_Interactor(Splash_Interface.View view, Splash_Interface.Presenter presenter) {
        this.view = view;
        this.presenter = presenter;
    }


    @Override
    public void makeAnimation(ImageView imagen) {
        Animation animation = AnimationUtils.loadAnimation(view.getVista(), R.anim.transition);
        imagen.startAnimation(animation);

        //se crea este objeto para que despue de el tiempo preestablecido para la animacion se envie a la siguiente vista
        Thread hilo = new Thread() {
            @Override
            public void run() {
                try{
                    // The 3000 ms wait runs on this background thread, so the UI thread is not
                    // blocked while the animation plays.
                    sleep(3000);
                }catch (InterruptedException e) {
                    e.printStackTrace();
                }finally {
                    // Runs in finally, so an interrupted sleep still moves on to the main screen
                    // instead of leaving the splash open.
                    sendToMain();
                }
            }
        };
        hilo.start(); // aqui se llama a las instrucciones del metodo run
    }

    /**
     * Called from the background thread; it assumes view.getVista() is an Activity, since the cast
     * below needs it to close the splash.
     */
    private void sendToMain() {
        // A splash that the user already left with Back opens nothing.
        if (((Activity) view.getVista()).isFinishing()) {
            return;
        }
        // cuando termine el proceso enviara a la siguiente vista y destruira la vista splash screen
        Intent i = new Intent(view.getVista(), Principal.class);
        view.getVista().startActivity(i);
        ((Activity) view.getVista()).finish();
    }


}
