/*
 * Shows saved favourites in a two-column grid with two banner ads, using a Sueno_Presenter for the
 * data. castView creates the presenter, binds the views, asks it to list favourites into the
 * RecyclerView (also passing tv_favoritos), and then asks it to check the ad settings. As a
 * Suenos_Interface.View, the fragment gives the presenter its host activity through getVista and
 * shows or hides each ad slot through banner. The presenter is stopped when the view is destroyed.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Vistas.Fragmentos;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import java.util.ArrayList;

public class fragmen_Favoritos extends Fragment implements Suenos_Interface.View {

    private RecyclerView listado;
    private LayoutInflater inflater;
    private Suenos_Interface.Presenter presenter;
    private AdView adViewarriba;
    private AdView adViewabajo;
    private TextView tv_favoritos;
    private RelativeLayout favcontainterabajo;
    private RelativeLayout favcontainterarriba;
    public fragmen_Favoritos() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmen__favoritos, container, false);
        castView(view);
        return view;
    }

    private void castView(View view) {
        // The presenter must exist before listarFavoritos and verificarPublicidad are called on it
        // further down.
        presenter = new Sueno_Presenter(this);
        listado = view.findViewById(R.id.rv_favoritos);
        inflater = getLayoutInflater();
        tv_favoritos = view.findViewById(R.id.tv_favoritos);
        adViewarriba = view.findViewById(R.id.publi_suenosarribafav);
        adViewabajo = view.findViewById(R.id.publi_suenosabajofav);
        // Two columns per row, with a RecyclerView whose size does not depend on its content.
        listado.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        listado.setHasFixedSize(true);
        // tv_favoritos is passed along with the list and the inflater, so the presenter has direct
        // access to that text view.
        this.presenter.listarFavoritos(listado, inflater, tv_favoritos);
        presenter.verificarPublicidad();
    }

    @Override
    public void onDestroyView() {
        // detener runs before super so the presenter is stopped while the view still exists.
        presenter.detener();
        super.onDestroyView();
    }

    @Override
    public Context getVista() {
        return getActivity();
    }

    @Override
    public void banner(int arriba, int abajo) {
        // A flag of 1 loads an ad into the slot. Any other value removes the slot from layout with
        // GONE.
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


    @Override
    public void informacion(Sueno_Entidad sueno, ArrayList<Cuerpo_Entidad> cuerpo) {

    }

    @Override
    public void favorit(int favorit) {

    }
}
