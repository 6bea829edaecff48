/*
 * Routes every item-list, search, favourites, detail, ad-check and stop call from the view to a
 * Sueno_Interactor built in the constructor. The presenter keeps no list or favourite state of its
 * own. Each method checks the stored view and, if it is not null, forwards its arguments
 * unchanged. A presenter created with a null view therefore turns all eight calls into silent
 * no-ops.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Presenter;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Interactor.Sueno_Interactor;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Interface.Suenos_Interface;

public class Sueno_Presenter implements Suenos_Interface.Presenter {

    private Suenos_Interface.View vista;
    private Suenos_Interface.Interactor interactor;

    /**
     * The interactor is given this presenter along with the view, so both work against one view
     * reference.
     */
    public Sueno_Presenter(Suenos_Interface.View view) {
        vista=view;
        interactor=new Sueno_Interactor(view,this);
    }

    @Override
    public void listarSuenos(RecyclerView recyclerView, LayoutInflater inflater,String  categoria) {
        if (vista != null) {
            interactor.listarSuenos(recyclerView,inflater,categoria);
        }
    }

    @Override
    public void buscadorSueno(String s, RecyclerView recyclerView, LayoutInflater inflater,String categoria) {
        // The category string travels with the search text, so the interactor receives the same
        // scope that listarSuenos gets.
        if (vista != null) {
            interactor.buscadorSueno(s,recyclerView,inflater,categoria);
        }
    }

    @Override
    public void agregarFavoritos(String key) {
        if (vista != null) {
            interactor.agregarFavoritos(key);
        }
    }

    @Override
    public void listarFavoritos(RecyclerView recyclerView, LayoutInflater inflater, TextView texto) {
        if (vista != null) {
            interactor.listarFavoritos(recyclerView,inflater,texto);
        }
    }

    @Override
    public void informacionSueno(String key) {
        if (vista != null) {
            interactor.informacionSueno(key);
        }
    }

    @Override
    public void verificarFavorit(String key) {
        if (vista != null) {
            interactor.verificarFavorit(key);
        }
    }

    @Override
    public void verificarPublicidad() {
        if(vista != null){
            interactor.verificarPublicidad();
        }
    }

    @Override
    public void detener() {
        if(vista != null){
            interactor.detener();
        }
    }
}
