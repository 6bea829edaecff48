/*
 * Detail screen that hands all loading to a Sueno_Presenter and only paints what comes back.
 * onCreate asks the presenter for the recipe, its favourite state and the ad settings, and the
 * presenter answers through informacion, favorit and banner. castView creates the presenter and
 * finds every view, so it must run before any presenter call. The key read from the intent is used
 * for all three requests and for every later favourite tap.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Vistas.Actividades;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Adaptadores.Adapter_Cuerpo;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Entidades.Cuerpo_Entidad;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Entidades.Sueno_Entidad;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Interface.Suenos_Interface;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Presenter.Sueno_Presenter;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Detail of the recipe whose database key comes in the extra "key": title, image, body sections
 * and the favourite control.
 */
public class Sueno extends AppCompatActivity implements Suenos_Interface.View {
    private TextView titulo;
    private ImageView imagen, favorito;
    private RecyclerView cuerpo;
    private AdView adViewarriba;
    private AdView adViewabajo;
    private Suenos_Interface.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sueno);
        // Must come first: the presenter field is null until castView has run.
        castView();
        // getStringExtra returns null when the intent has no "key" extra, and that null is passed
        // unchanged to every presenter call below.
        String key = getIntent().getStringExtra("key");
        presenter.informacionSueno(key);
        presenter.verificarFavorit(key);
        presenter.verificarPublicidad();

        // The lambda captures the same key, so each tap asks the presenter to change this recipe's
        // favourite state.
        favorito.setOnClickListener(view -> presenter.agregarFavoritos(key));
    }

    private void castView() {
        presenter = new Sueno_Presenter(this);
        titulo = findViewById(R.id.tv_sueno_titulo);
        imagen = findViewById(R.id.iv_sueno_imagen);
        favorito = findViewById(R.id.iv_sueno_favorito);
        cuerpo = findViewById(R.id.rv_sueno_cuerpo);
        adViewarriba = findViewById(R.id.publi_suenoarriba);
        adViewabajo = findViewById(R.id.publi_suenoabajo);
        // Without a layout manager the RecyclerView lays out no rows, whatever adapter it is
        // given.
        cuerpo.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public Context getVista() {
        return this;
    }

    @Override
    public void informacion(Sueno_Entidad sueno, ArrayList<Cuerpo_Entidad> lista) {
        titulo.setText(sueno.getTitulo());
        // fit() delays the load until the image view has been measured and scales the picture to
        // its size; centerCrop then crops whatever overflows instead of stretching it.
        Picasso.with(this).load(sueno.getImagen()).fit().centerCrop().into(imagen);
        // A new adapter is built on each call, so a second answer from the presenter replaces the
        // section list rather than adding to it.
        cuerpo.setAdapter(new Adapter_Cuerpo(lista, this));
    }

    /**
     * 1 shows the recipe as a favourite, 0 as not one.
     */
    @Override
    public void favorit(int permitir) {
        // Any value other than 1 also shows the not-favourite image.
        favorito.setImageResource(permitir == 1 ? R.drawable.favorito_si : R.drawable.favorito_no);
    }

    @Override
    public void banner(int arriba, int abajo) {
        // Each flag is tested on its own; only an exact 1 requests an ad, and any other value
        // hides that banner.
        if(arriba == 1){
            adViewarriba.loadAd(new AdRequest.Builder().build());
        }else{
            // GONE rather than INVISIBLE, so the hidden banner takes no space in the layout.
            adViewarriba.setVisibility(View.GONE);
        }

        if(abajo == 1){
            adViewabajo.loadAd(new AdRequest.Builder().build());
        }else{
            adViewabajo.setVisibility(View.GONE);
        }
    }
}
