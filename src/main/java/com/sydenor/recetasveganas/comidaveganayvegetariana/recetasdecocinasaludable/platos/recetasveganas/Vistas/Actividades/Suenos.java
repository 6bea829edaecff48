/*
 * Hosts the recipe list for one category: it titles the toolbar with the category name and puts a
 * fresh fmt list fragment into the content container.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Vistas.Actividades;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.R;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Utils.Common;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Vistas.Fragmentos.fragmen_Suenos;

/**
 * The recipes of the category held in Common.categoria, titled with that category.
 */
public class Suenos extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suenos);
        Toolbar toolbar = findViewById(R.id.toolbar_suenos);
        // Read once, at creation, so a later change to Common.categoria does not retitle a screen
        // that is already open.
        toolbar.setTitle(Common.categoria);
        setSupportActionBar(toolbar);
        // replace swaps out any fragment restored into the container after recreation, so only one
        // list fragment is shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_suenos, new fragmen_Suenos()).commit();
    }
}
