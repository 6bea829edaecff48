/*
 * Declares the view, presenter and interactor contracts for a screen that lists the items of one
 * category in a RecyclerView, searches them, manages favourites by key and shows a single item's
 * details. Presenter and Interactor declare matching methods, so presenter calls can be forwarded
 * unchanged. The view side receives data through informacion, which takes a Sueno_Entidad with its
 * list of Cuerpo_Entidad parts, and an int through favorit.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Interface;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Entidades.Cuerpo_Entidad;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Entidades.Sueno_Entidad;

import java.util.ArrayList;

public interface Suenos_Interface {

    interface View{
        Context getVista();
        void informacion(Sueno_Entidad sueno, ArrayList<Cuerpo_Entidad> cuerpo);
        void favorit(int permitir);
        void banner(int width,int height);
    }

    interface Presenter{
        /**
         * The categoria string scopes the list, and the search method below takes the same value
         * alongside its search text.
         */
        void listarSuenos(RecyclerView recyclerView, LayoutInflater inflater,String categoria);
        void agregarFavoritos(String key);
        void buscadorSueno(String s, RecyclerView recyclerView, LayoutInflater inflater,String categoria);
        /**
         * Unlike the other list methods, the favourites list also takes a TextView, which goes to
         * the interactor along with the RecyclerView.
         */
        void listarFavoritos(RecyclerView recyclerView, LayoutInflater inflater, TextView texto);
        void informacionSueno(String key);
        void verificarFavorit(String key);
        void verificarPublicidad();
        /**
         * Stops the persistent read of the screen's list, once the screen is gone.
         */
        void detener();
    }

    interface Interactor{
        void listarSuenos(RecyclerView recyclerView, LayoutInflater inflater,String categoria);
        void agregarFavoritos(String key);
        void buscadorSueno(String s, RecyclerView recyclerView, LayoutInflater inflater,String categoria);
        void listarFavoritos(RecyclerView recyclerView, LayoutInflater inflater, TextView texto);
        void informacionSueno(String key);
        void verificarFavorit(String key);
        void verificarPublicidad();
        void detener();
    }
}
