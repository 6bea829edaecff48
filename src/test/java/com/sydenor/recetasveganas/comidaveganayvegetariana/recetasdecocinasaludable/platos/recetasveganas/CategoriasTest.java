/*
 * Robolectric tests of the category screen opened from Principal's drawer: its list, the recipe
 * list it opens for a tapped category, searches on both screens, and screens that have been left
 * no longer following later database changes. categorias seeds two categories and three recipes
 * before opening Principal, so each test starts from the same data.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.Pair;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Vistas.Actividades.Suenos;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CategoriasTest extends Pruebas {

    /** Opens Categorías from the drawer of Principal. */
    private Pair<Principal, RecyclerView> categorias() {
        // With the first configuration value 0, the recipe lists hold no ad rows, so titles line
        // up with recipes.
        config(0, 5, 0, 0);
        for (String nombre : new String[]{"Postres", "Entrantes"}) {
            Map<String, Object> categoria = new HashMap<>();
            categoria.put("nombre", nombre);
            categoria.put("imagen", "default");
            db("Categorias").push().setValue(categoria);
        }
        // Two Postres recipes and one Entrantes recipe, so filtering by category changes what is
        // listed.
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
        // Categories appear in the order they were pushed.
        assertEquals(Arrays.asList("Postres", "Entrantes"), titulos(lista, R.id.tv_itemsueno_nombre));

        fila(lista, 0).findViewById(R.id.ll_itemsueno_container).performClick();
        Activity suenos = seguir();
        // The toolbar title is the name of the tapped category.
        assertEquals("Postres", ((Toolbar) suenos.findViewById(R.id.toolbar_suenos)).getTitle());
        // Only the two Postres recipes, kept in push order; Tarta salada is left out.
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
        // "tarta" also matches Tarta de manzana, but that recipe is in Postres, so the search
        // stays inside the open category.
        assertEquals(Arrays.asList("Tarta salada"), titulos(suenos.findViewById(R.id.rv_suenos), R.id.tv_itemsueno_nombre));
    }

    @Test
    public void lasPantallasQueSeDejanYaNoSiguenLosDatos() {
        Pair<Principal, RecyclerView> categorias = categorias();
        ((SearchView) categorias.first.findViewById(R.id.sv_cats_buscar)).setQuery("entr", false);
        esperar();
        fila(categorias.second, 0).findViewById(R.id.ll_itemsueno_container).performClick();
        // Built through a controller so the test can later take Suenos through pause, stop and
        // destroy itself.
        ActivityController<Suenos> suenos = Robolectric.buildActivity(Suenos.class, shadowOf(app).getNextStartedActivity()).setup();
        esperar();
        ((SearchView) suenos.get().findViewById(R.id.sv_suenos_buscar)).setQuery("tarta", false);
        esperar();

        // Back from the category's recipes, and Artículos in place of Categorías.
        suenos.pause().stop().destroy();
        ((NavigationView) categorias.first.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_articulos, 0);
        esperar();
        Map<String, Object> categoria = new HashMap<>();
        categoria.put("nombre", "Entrantes fríos");
        // The new category would match the "entr" query still in the category search box if that
        // list were still updating.
        db("Categorias").push().setValue(categoria);
        receta("Tarta de puerros", "Entrantes");
        esperar();

        // Still only Entrantes: the category list that was left did not pick up the new category.
        assertEquals(Arrays.asList("Entrantes"), titulos(categorias.second, R.id.tv_itemsueno_nombre));
        // The recipe list now in use shows all four recipes, the newly added one last.
        assertEquals(Arrays.asList("Tarta de manzana", "Tarta salada", "Flan", "Tarta de puerros"),
                titulos(categorias.first.findViewById(R.id.rv_suenos), R.id.tv_itemsueno_nombre));
    }
}
