/*
 * Robolectric tests of the main recipe list: ad rows placed between recipes and the two banners
 * shown or hidden from the configuration, and a search that matches titles while ignoring case and
 * accents.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.Arrays;

public class ListaTest extends Pruebas {

    @Test
    public void unAnuncioAntesDeCadaListadoRecetasYBannersSegunConfiguracion() {
        config(3, 5, 0, 1);
        for (int i = 1; i <= 7; i++) {
            receta("R" + i, "Postres");
        }
        Principal principal = abrir(Principal.class, null);

        // With 3 as the first configuration value, seven recipes become R1 to R3, an ad, R4 to R6,
        // an ad, then R7; no third ad follows, because no recipe comes after R7.
        assertEquals(Arrays.asList("R1", "R2", "R3", "anuncio", "R4", "R5", "R6", "anuncio", "R7"),
                titulos(principal.findViewById(R.id.rv_suenos), R.id.tv_itemsueno_nombre));
        // Here the top banner is hidden and the bottom one is shown.
        assertEquals(View.GONE, principal.findViewById(R.id.publi_suenosarriba).getVisibility());
        assertEquals(View.VISIBLE, principal.findViewById(R.id.publi_suenosabajo).getVisibility());
    }

    @Test
    public void laBusquedaIgnoraMayusculasYAcentos() {
        config(0, 5, 1, 0);
        receta("Pimentón añejo", "Salsas");
        receta("Tarta de manzana", "Postres");
        Principal principal = abrir(Principal.class, null);

        ((SearchView) principal.findViewById(R.id.sv_suenos_buscar)).setQuery("PIMENTON Anejo", false);
        esperar();
        RecyclerView lista = principal.findViewById(R.id.rv_suenos);
        // Tarta de manzana does not match the query and is dropped.
        assertEquals(Arrays.asList("Pimentón añejo"), titulos(lista, R.id.tv_itemsueno_nombre));
    }
}
