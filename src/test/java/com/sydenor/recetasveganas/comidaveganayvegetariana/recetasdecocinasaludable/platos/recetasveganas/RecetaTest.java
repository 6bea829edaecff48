/*
 * Tests the recipe screen reached from Principal's list. They cover the text it shows, the
 * interstitial setting that blocks some taps, and adding and removing a favourite, checked both in
 * the Favoritos node and in the drawer's favourites list.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class RecetaTest extends Pruebas {

    /**
     * Set by each test before tocarReceta, which reads its list.
     */
    private Principal principal;

    /** Taps the first recipe of Principal's list. */
    private void tocarReceta() {
        // Binds row 0 anew and clicks it; a test must store at least one recipe first.
        fila(principal.findViewById(R.id.rv_suenos), 0).findViewById(R.id.ll_itemsueno_container).performClick();
    }

    private int icono(Activity sueno) {
        // Robolectric records the resource id a drawable was created from, so the icon is checked
        // as R.drawable.favorito_si or favorito_no.
        return shadowOf(((ImageView) sueno.findViewById(R.id.iv_sueno_favorito)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tocarUnaRecetaMuestraSuTituloYSuCuerpo() throws Exception {
        // With interstitial 5, the first tap opens the recipe.
        config(0, 5, 0, 0);
        receta("Hummus", "Entrantes", "default", "Garbanzos y tahini.", "Paso 1", "Triturar.");
        principal = abrir(Principal.class, null);
        tocarReceta();
        Activity sueno = seguir();

        assertEquals("Hummus", texto(sueno.getWindow().getDecorView(), R.id.tv_sueno_titulo));
        RecyclerView cuerpo = sueno.findViewById(R.id.rv_sueno_cuerpo);
        // The first section's title "default" shows as an empty, hidden title, while "Paso 1"
        // shows as given.
        assertEquals(Arrays.asList("", "Paso 1"), titulos(cuerpo, R.id.tv_itemcuerpo_titulo));
        assertEquals(View.GONE, fila(cuerpo, 0).findViewById(R.id.tv_itemcuerpo_titulo).getVisibility());
        assertEquals("Garbanzos y tahini.", texto(fila(cuerpo, 0), R.id.tv_itemcuerpo_descripcion));
    }

    @Test
    public void cadaInterstitialToquesNoSeAbreLaReceta() {
        // With interstitial 2 and the counters reset in Pruebas, taps 1 and 3 start the recipe
        // screen and tap 2 starts nothing.
        config(0, 2, 0, 0);
        receta("Hummus", "Entrantes");
        principal = abrir(Principal.class, null);

        tocarReceta();
        // getNextStartedActivity consumes the intent, so each assertion sees only the preceding
        // tap.
        assertNotNull(shadowOf(app).getNextStartedActivity());
        tocarReceta();
        assertNull(shadowOf(app).getNextStartedActivity());
        tocarReceta();
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void elFavoritoSeAgregaYUnSegundoToqueLoQuita() throws Exception {
        config(0, 5, 0, 0);
        String key = receta("Hummus", "Entrantes");
        principal = abrir(Principal.class, null);
        tocarReceta();
        Activity sueno = seguir();
        assertEquals(R.drawable.favorito_no, icono(sueno));

        sueno.findViewById(R.id.iv_sueno_favorito).performClick();
        esperar();
        Map<String, Object> favorito = new HashMap<>();
        // The uid comes from the sign-in the app made, since Pruebas leaves no user signed in.
        favorito.put("ideusuario", FirebaseAuth.getInstance().getCurrentUser().getUid());
        favorito.put("idesueno", key);
        // Favoritos must hold exactly one pushed entry with these two fields; comparing its values
        // ignores the generated key.
        assertEquals(Arrays.asList(favorito), new ArrayList<>(((Map<?, ?>) leer(db("Favoritos"))).values()));
        assertEquals(R.drawable.favorito_si, icono(sueno));

        sueno.findViewById(R.id.iv_sueno_favorito).performClick();
        esperar();
        // Removing the only favourite empties Favoritos, and an empty node is not kept, so the
        // read gives null.
        assertNull(leer(db("Favoritos")));
        assertEquals(R.drawable.favorito_no, icono(sueno));
    }

    @Test
    public void losFavoritosSeListanYOcultanElAviso() throws Exception {
        config(0, 5, 0, 0);
        receta("Hummus", "Entrantes");
        receta("Flan", "Postres");
        principal = abrir(Principal.class, null);
        tocarReceta();
        Activity sueno = seguir();
        sueno.findViewById(R.id.iv_sueno_favorito).performClick();
        esperar();

        ((NavigationView) principal.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_favoritos, 0);
        esperar();
        assertEquals(Arrays.asList("Hummus"), titulos(principal.findViewById(R.id.rv_favoritos), R.id.tv_itemfav_nombre));
        assertEquals(View.GONE, principal.findViewById(R.id.tv_favoritos).getVisibility());

        // Removing the last favourite empties the list and shows the notice again.
        sueno.findViewById(R.id.iv_sueno_favorito).performClick();
        esperar();
        assertEquals(Arrays.asList(), titulos(principal.findViewById(R.id.rv_favoritos), R.id.tv_itemfav_nombre));
        assertEquals(View.VISIBLE, principal.findViewById(R.id.tv_favoritos).getVisibility());
    }
}
