/*
 * Lists items for the category held in Common.categoria in a two-column grid, with live search and
 * two banner ads, driven by a Sueno_Presenter. castView creates the presenter, binds the views,
 * and requests the listing and the ad settings. After that, each search text change is sent to the
 * presenter with the same list and the category. Common.categoria is read at both points rather
 * than stored, so its value when the view is built selects the initial list, and its value at each
 * keystroke scopes the search.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Vistas.Fragmentos;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Entidades.Cuerpo_Entidad;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Entidades.Sueno_Entidad;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Interface.Suenos_Interface;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Presenter.Sueno_Presenter;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.R;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Utils.Common;

import java.util.ArrayList;

public class fragmen_Suenos extends Fragment implements Suenos_Interface.View {
    private SearchView buscar;
    private RecyclerView listado;
    private LayoutInflater inflater;
    private Suenos_Interface.Presenter presenter;
    private AdView adViewarriba;
    private AdView adViewabajo;



    public fragmen_Suenos() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmen__suenos, container, false);
        castView(view);


        buscar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Inside this listener, inflater is onCreateView's parameter, not the field. The
                // category is re-read from Common on every change.
                presenter.buscadorSueno(newText, listado, inflater, Common.categoria);
                return false;
            }
        });
        return view;
    }

    private void castView(View view) {
        // Created first because the listing and ad requests later in this method call it.
        presenter = new Sueno_Presenter(this);
        buscar = view.findViewById(R.id.sv_suenos_buscar);
        listado = view.findViewById(R.id.rv_suenos);
        inflater = getLayoutInflater();
        adViewarriba = view.findViewById(R.id.publi_suenosarriba);
        adViewabajo = view.findViewById(R.id.publi_suenosabajo);
        // Two columns per row; setHasFixedSize marks the RecyclerView's size as independent of its
        // items.
        listado.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        listado.setHasFixedSize(true);
        this.presenter.listarSuenos(listado, inflater, Common.categoria);
        presenter.verificarPublicidad();
    }

    @Override
    public void onDestroyView() {
        // The presenter is stopped before super tears down the view.
        presenter.detener();
        super.onDestroyView();
    }

    @Override
    public Context getVista() {
        return getActivity();
    }

    @Override
    public void banner(int arriba, int abajo) {
        // Each flag works on its own: 1 loads an ad into that slot, and any other value hides it
        // with GONE.
        if(arriba == 1){
            adViewarriba.loadAd(new AdRequest.Builder().build());
        }else{
            adViewarriba.setVisibility(View.GONE);
        }

        if(abajo == 1){
            adViewabajo.loadAd(new AdRequest.Builder().build());
        }else{
            adViewabajo.setVisibility(View.GONE);
        }
    }

    /**
     * The detail and favourite callbacks required by Suenos_Interface.View do nothing on this list
     * screen.
     */
    @Override
    public void informacion(Sueno_Entidad sueno, ArrayList<Cuerpo_Entidad> cuerpo) {}

    @Override
    public void favorit(int favorit) {}


}
