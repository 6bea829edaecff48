/*
 * Declares the view, presenter and interactor contracts for the main screen. Presenter and
 * Interactor carry identical methods, so calls can pass straight through. The view exposes its
 * Context and a photo request, and obtenerUrl takes an option string together with a photo Uri.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Interface;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;

public interface Principal_Interface {
    interface View{
        Context getVista();
        void getFoto();
    }

    interface Presenter{
        void addDream(LayoutInflater inflater);
        void addCategoria(LayoutInflater inflater);
        void obtenerUrl(String opc, Uri mPhotoUri);
        void configuracion(LayoutInflater inflater);
    }

    interface Interactor{
        void addDream(LayoutInflater inflater);
        void addCategoria(LayoutInflater inflater);
        void obtenerUrl(String opc, Uri mPhotoUri);
        void configuracion(LayoutInflater inflater);
    }
}
