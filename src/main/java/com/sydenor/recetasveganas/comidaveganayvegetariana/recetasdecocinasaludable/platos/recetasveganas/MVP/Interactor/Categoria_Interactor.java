/*
 * Loads the categories stored under "Categorias" in the Firebase Realtime Database and shows them
 * in a RecyclerView through a fresh Adapter_Categorias. It can show all of them or only those
 * whose name contains a search word. Both loads attach a persistent listener kept in escucha;
 * detener removes it, and each load calls detener first, so at most one listener feeds the list. A
 * chosen item calls back into opciones, which puts the category key in Common.categoria and opens
 * Suenos. A separate one-time read of "Configuracion" hands the two banner settings to the view.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Interactor;

import android.content.Intent;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Adaptadores.Adapter_Categorias;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Entidades.Categoria_Entidad;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Interface.Interface_Categoria;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Interface.Categoria_Interface;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.R;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Utils.Common;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Utils.Limpiador;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Vistas.Actividades.Suenos;

import java.util.ArrayList;
import java.util.HashMap;

public class Categoria_Interactor implements Categoria_Interface.Interactor, Interface_Categoria {

    /**
     * Supplies, through getVista, the context used to read R.string.referencia, build adapters and
     * start activities.
     */
    private Categoria_Interface.View view;
    private Categoria_Interface.Presenter presenter;

    private LayoutInflater inflater;

    /**
     * Last adapter built; every data change replaces it rather than updating it.
     */
    private Adapter_Categorias adapter_categorias = null;

    // The newest list or search listener on "Categorias"; each new one replaces it.
    private ValueEventListener escucha = null;

    public Categoria_Interactor(Categoria_Interface.View view, Categoria_Interface.Presenter presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public void verificarPublicidad() {
        // Reads "Configuracion" once; if the node is missing or the read fails, view.banner is
        // never called.
        FirebaseDatabase.getInstance(this.view.getVista().getString(R.string.referencia)).getReference()
                .child("Configuracion")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            // Either value is null when its key is absent, and that null is passed
                            // on as is.
                            view.banner(snapshot.child("bannerarriba").getValue(Integer.class), snapshot.child("bannerabajo").getValue(Integer.class));
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
    }

    @Override
    public void listarCategorias(RecyclerView rv, LayoutInflater inflater) {
        this.inflater = inflater;
        // This is a persistent listener, so every later change under "Categorias" rebuilds the
        // adapter until a search replaces it or the screen is gone.
        detener();
        // The returned listener is kept so detener can remove this exact instance later.
        escucha = FirebaseDatabase.getInstance(this.view.getVista().getString(R.string.referencia)).getReference()
                .child("Categorias")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            ArrayList<Categoria_Entidad> lista = new ArrayList<>();

                            for (DataSnapshot dn : snapshot.getChildren()) {
                                Categoria_Entidad entidad = dn.getValue(Categoria_Entidad.class);
                                // The database key is not part of the stored value, so it is set
                                // on the entity by hand to identify the category.
                                entidad.setIde(dn.getKey());
                                lista.add(entidad);
                            }
                            setAdapterCategoria(lista, rv);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
    }

    @Override
    public void buscadorSueno(String palabra, RecyclerView rv, LayoutInflater inflater) {
        this.inflater = inflater;

        // This also attaches a persistent listener, which replaces the list's or an earlier
        // search's.
        detener();
        escucha = FirebaseDatabase.getInstance(this.view.getVista().getString(R.string.referencia)).getReference()
                .child("Categorias")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            String st_seleccion;
                            // The word and each name are both lowercased and run through the same
                            // Limpiador.quitaDiacriticos step, so the match is a case-insensitive
                            // substring test. The word is normalized again on each data change.
                            st_seleccion = Limpiador.quitaDiacriticos(palabra.toLowerCase());
                            ArrayList<Categoria_Entidad> lista = new ArrayList<>();
                            for (DataSnapshot dn : snapshot.getChildren()) {
                                // The raw map is read only to get "nombre"; each child must have
                                // that field, since calling toString on a missing one throws.
                                HashMap hashcategoria = (HashMap) dn.getValue();
                                if (Limpiador.quitaDiacriticos(hashcategoria.get("nombre").toString().toLowerCase()).contains(st_seleccion)) {
                                    Categoria_Entidad entidad = dn.getValue(Categoria_Entidad.class);
                                    entidad.setIde(dn.getKey());
                                    lista.add(entidad);
                                }
                            }
                            // An empty match list still installs an adapter, so a search with no
                            // hits clears the view.
                            setAdapterCategoria(lista, rv);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
    }

    @Override
    public void detener() {
        if (escucha != null) {
            FirebaseDatabase.getInstance(this.view.getVista().getString(R.string.referencia)).getReference()
                    .child("Categorias")
                    .removeEventListener(escucha);
            escucha = null;
        }
    }

    private void setAdapterCategoria(ArrayList<Categoria_Entidad> lista, RecyclerView rv) {
        // Passing this as the Interface_Categoria lets the adapter report a chosen category back
        // to opciones.
        adapter_categorias = new Adapter_Categorias(lista, this.view.getVista(), this);
        rv.setAdapter(adapter_categorias);
    }

    @Override
    public void opciones(String idecategoria) {
        // The key is handed over through the static Common.categoria rather than an Intent extra,
        // so it must be set before Suenos starts.
        Common.categoria = idecategoria;
        Intent intent = new Intent(this.view.getVista(), Suenos.class);
        this.view.getVista().startActivity(intent);
    }
}
