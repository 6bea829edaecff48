/*
 * Shows categories in a two-column grid with a search box and two banner ads, and leaves the data
 * work to a Categoria_Presenter. castView builds the presenter first, then binds the views and
 * asks it for the initial list and the ad settings. Each change to the search text is passed back
 * to the presenter along with the same list. The fragment acts as the presenter's view: getVista
 * supplies the host activity and banner receives the two ad flags.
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
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Interface.Categoria_Interface;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Presenter.Categoria_Presenter;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.R;

public class fragmen_Categorias extends Fragment implements Categoria_Interface.View {
    private SearchView buscar;
    private RecyclerView listado;
    private LayoutInflater inflater;
    private Categoria_Interface.Presenter presenter;
    private AdView adViewarriba;
    private AdView adViewabajo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmen__categorias, container, false);
        castView(view);

        buscar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Here inflater is onCreateView's parameter, which shadows the field of the same
                // name inside this listener.
                presenter.buscadorSueno(newText, listado, inflater);
                return false;
            }
        });

        return view;
    }

    private void castView(View view) {
        // The presenter is created before any call on it below, since listarCategorias and
        // verificarPublicidad both use it.
        presenter = new Categoria_Presenter(this);
        buscar = view.findViewById(R.id.sv_cats_buscar);
        listado = view.findViewById(R.id.rv_cats);
        inflater = getLayoutInflater();
        adViewarriba = view.findViewById(R.id.publi_catsarriba);
        adViewabajo = view.findViewById(R.id.publi_catssabajo);
        // Two columns per row; setHasFixedSize tells the RecyclerView that changes to its content
        // do not change its own size.
        listado.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        listado.setHasFixedSize(true);
        presenter.listarCategorias(listado, inflater);
        presenter.verificarPublicidad();
    }

    @Override
    public void onDestroyView() {
        // The presenter is stopped before the view hierarchy is released.
        presenter.detener();
        super.onDestroyView();
    }

    @Override
    public Context getVista() {
        // getActivity returns null once the fragment is detached from its activity.
        return getActivity();
    }

    @Override
    public void banner(int arriba, int abajo) {
        // A flag of 1 loads a fresh ad request into that slot. Any other value, such as 0, hides
        // the slot with GONE so it takes no layout space.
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
}
