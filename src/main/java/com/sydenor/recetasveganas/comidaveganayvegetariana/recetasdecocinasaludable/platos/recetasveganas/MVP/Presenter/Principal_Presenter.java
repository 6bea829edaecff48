/*
 * Relays each main-screen action from the view to a Principal_Interactor it creates, and guards
 * every call with a null check on the view. The presenter changes none of the arguments: the
 * inflaters, the option string and the photo Uri reach the interactor as given.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Presenter;

import android.net.Uri;
import android.view.LayoutInflater;

import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Interactor.Principal_Interactor;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Interface.Principal_Interface;

public class Principal_Presenter implements Principal_Interface.Presenter{

    private Principal_Interface.View vista;
    private Principal_Interface.Interactor interactor;

    /**
     * The interactor is built even when view is null; in that case every method below returns
     * without using it.
     */
    public Principal_Presenter(Principal_Interface.View view) {
        vista=view;
        interactor=new Principal_Interactor(view,this);
    }

    @Override
    public void addDream(LayoutInflater inflater) {
        if (vista != null) {
            interactor.addDream(inflater);
        }
    }

    @Override
    public void addCategoria(LayoutInflater inflater) {
        if (vista != null) {
            interactor.addCategoria(inflater);
        }
    }

    @Override
    public void obtenerUrl(String opc, Uri mPhotoUri) {
        if (vista != null) {
            interactor.obtenerUrl(opc,mPhotoUri);
        }
    }

    @Override
    public void configuracion(LayoutInflater inflater) {
        if (vista != null) {
            interactor.configuracion(inflater);
        }
    }
}
