package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.Pair;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CategoriasTest extends Pruebas {

    /** Opens Categorías from the drawer of Principal. */
    private Pair<Principal, RecyclerView> categorias() {
        config(0, 5, 0, 0);
        for (String nombre : new String[]{"Postres", "Entrantes"}) {
            Map<String, Object> categoria = new HashMap<>();
            categoria.put("nombre", nombre);
            categoria.put("imagen", "default");
            db("Categorias").push().setValue(categoria);
        }
        receta("Tarta de manzana", "Postres");
        receta("Tarta salada", "Entrantes");
        receta("Flan", "Postres");
        Principal principal = abrir(Principal.class, null);
        ((NavigationView) principal.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_categorias, 0);
        esperar();
        return Pair.create(principal, principal.findViewById(R.id.rv_cats));
    }

    @Test
    public void unaCategoriaTocadaMuestraSusRecetas() throws Exception {
        RecyclerView lista = categorias().second;
        assertEquals(Arrays.asList("Postres", "Entrantes"), titulos(lista, R.id.tv_itemsueno_nombre));

        fila(lista, 0).findViewById(R.id.ll_itemsueno_container).performClick();
        Activity suenos = seguir();
        assertEquals("Postres", ((Toolbar) suenos.findViewById(R.id.toolbar_suenos)).getTitle());
        assertEquals(Arrays.asList("Tarta de manzana", "Flan"), titulos(suenos.findViewById(R.id.rv_suenos), R.id.tv_itemsueno_nombre));
    }

    @Test
    public void lasBusquedasSeQuedanEnSuCategoriaOEnLosNombres() throws Exception {
        Pair<Principal, RecyclerView> categorias = categorias();
        ((SearchView) categorias.first.findViewById(R.id.sv_cats_buscar)).setQuery("entrantes", false);
        esperar();
        assertEquals(Arrays.asList("Entrantes"), titulos(categorias.second, R.id.tv_itemsueno_nombre));

        fila(categorias.second, 0).findViewById(R.id.ll_itemsueno_container).performClick();
        Activity suenos = seguir();
        ((SearchView) suenos.findViewById(R.id.sv_suenos_buscar)).setQuery("tarta", false);
        esperar();
        assertEquals(Arrays.asList("Tarta salada"), titulos(suenos.findViewById(R.id.rv_suenos), R.id.tv_itemsueno_nombre));
    }
}
