/*
 * Robolectric tests of app start-up: the splash animation and its move to Principal, anonymous
 * sign-in with the full recipe list, and the drawer's destinations together with how Back behaves
 * while the drawer is open or closed.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Vistas.Actividades.Splash;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Vistas.Actividades.Valorar;

import org.junit.Test;

import java.util.Arrays;

public class InicioTest extends Pruebas {

    @Test
    public void splashAnimaYTrasTresSegundosAbrePrincipal() throws Exception {
        Splash splash = abrir(Splash.class, null);
        // At least one animation has been started on the splash image.
        assertFalse(shadowOf(splash.<View>findViewById(R.id.iv_splash)).getAnimations().isEmpty());
        Intent siguiente = null;
        // Checks every 100 ms for at most 50 tries, about five seconds; if nothing has started by
        // then, siguiente stays null and the next line throws.
        for (int i = 0; siguiente == null && i < 50; i++) {
            Thread.sleep(100);
            siguiente = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(Principal.class.getName(), siguiente.getComponent().getClassName());
        // The splash finishes itself once it has started Principal.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void principalEntraAnonimoYListaTodasLasRecetas() {
        config(0, 5, 0, 0);
        receta("Hummus", "Entrantes");
        receta("Tarta de manzana", "Postres");
        Principal principal = abrir(Principal.class, null);

        assertEquals(app.getString(R.string.app_name), ((Toolbar) principal.findViewById(R.id.toolbar)).getTitle());
        // Opening Principal signs in a user even though nobody logged in.
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        RecyclerView lista = principal.findViewById(R.id.rv_suenos);
        // With the first configuration value 0, the list holds both recipes in the order they were
        // added and no ad rows.
        assertEquals(Arrays.asList("Hummus", "Tarta de manzana"), titulos(lista, R.id.tv_itemsueno_nombre));
    }

    @Test
    public void elMenuLateralAbreSusDestinosYAtrasLoCierraPrimero() {
        config(0, 5, 0, 0);
        Principal principal = abrir(Principal.class, null);
        NavigationView menu = principal.findViewById(R.id.nav_view);

        menu.getMenu().performIdentifierAction(R.id.nav_valorar, 0);
        // Valorar is started straight from the item.
        assertEquals(Valorar.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        menu.getMenu().performIdentifierAction(R.id.nav_apps, 0);
        esperar();
        // The apps item opens the developer link from the configuration, the same value the
        // configuration dialog shows in AdminTest.
        assertEquals("https://tienda.test/dev", shadowOf(app).getNextStartedActivity().getDataString());
        menu.getMenu().performIdentifierAction(R.id.nav_terminos, 0);
        Intent terminos = shadowOf(app).getNextStartedActivity();
        // Terms open as an ACTION_VIEW intent that carries some data.
        assertEquals(Intent.ACTION_VIEW, terminos.getAction());
        assertNotNull(terminos.getData());

        // Back with the drawer open only closes it; then it closes the app from the first list.
        ((DrawerLayout) principal.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        principal.onBackPressed();
        esperar();
        // Back while the drawer is open leaves the activity running.
        assertFalse(principal.isFinishing());
        ((DrawerLayout) principal.findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START, false);
        principal.onBackPressed();
        esperar();
        // With the drawer closed, Back on the first list finishes Principal.
        assertTrue(principal.isFinishing());
    }
}
