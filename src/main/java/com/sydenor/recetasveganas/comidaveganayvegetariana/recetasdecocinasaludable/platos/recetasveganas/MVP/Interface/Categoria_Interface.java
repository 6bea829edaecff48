/*
 * Declares the view, presenter and interactor contracts for a screen that fills a RecyclerView
 * with categories, filters it by a search string, checks ads and can be stopped. Presenter and
 * Interactor declare the same four methods, so a presenter can pass each call on one to one.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Interface;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

public interface Categoria_Interface {

    interface View{
        Context getVista();
        void banner(int width,int height);
    }

    interface Presenter{
        void listarCategorias(RecyclerView recyclerView, LayoutInflater inflater);
        void buscadorSueno(String s, RecyclerView recyclerView, LayoutInflater inflater);
        void verificarPublicidad();
        /**
         * Stops the persistent read of the screen's list, once the screen is gone.
         */
        void detener();
    }

    interface Interactor{
        void listarCategorias(RecyclerView recyclerView, LayoutInflater inflater);
        void buscadorSueno(String s, RecyclerView recyclerView, LayoutInflater inflater);
        void verificarPublicidad();
        void detener();
    }
}
