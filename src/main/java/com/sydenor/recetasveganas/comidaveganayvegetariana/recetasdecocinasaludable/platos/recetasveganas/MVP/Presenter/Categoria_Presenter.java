/*
 * Forwards each category-screen call from the view to a Categoria_Interactor that it builds
 * itself, and does no work of its own. Every method first checks that the stored view is not null,
 * so a presenter built with a null view ignores all calls.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Presenter;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Interactor.Categoria_Interactor;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Interface.Categoria_Interface;

public class Categoria_Presenter implements Categoria_Interface.Presenter {

    private Categoria_Interface.View vista;
    private Categoria_Interface.Interactor interactor;

    /**
     * Hands the interactor both the view and this presenter, so the interactor holds the same view
     * reference that this presenter checks.
     */
    public Categoria_Presenter(Categoria_Interface.View view) {
        vista=view;
        interactor=new Categoria_Interactor(view,this);
    }

    @Override
    public void listarCategorias(RecyclerView recyclerView, LayoutInflater inflater) {
        // vista is assigned only in the constructor, so this check gives the same answer for the
        // presenter's whole life.
        if (vista != null) {
            interactor.listarCategorias(recyclerView,inflater);
        }
    }

    @Override
    public void buscadorSueno(String s, RecyclerView recyclerView, LayoutInflater inflater) {
        if (vista != null) {
            interactor.buscadorSueno(s,recyclerView,inflater);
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
