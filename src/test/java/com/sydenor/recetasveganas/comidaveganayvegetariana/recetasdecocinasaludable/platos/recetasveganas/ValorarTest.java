/*
 * Tests the rating screen opened from Principal's drawer. The yes button opens the configured
 * store address; the no button opens a comment dialog that stores a message only once both title
 * and text are filled in, then closes.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ValorarTest extends Pruebas {

    @Test
    public void siAbreLaTiendaYNoGuardaUnComentarioConTituloYMensaje() throws Exception {
        // The screen reads url_app from this configuration, so it is written before Principal is
        // opened.
        config(0, 5, 0, 0);
        Principal principal = abrir(Principal.class, null);
        ((NavigationView) principal.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_valorar, 0);
        Activity valorar = seguir();

        valorar.findViewById(R.id.iv_valorar_si).performClick();
        esperar();
        assertEquals("https://tienda.test/app", shadowOf(app).getNextStartedActivity().getDataString());

        valorar.findViewById(R.id.iv_valorar_no).performClick();
        // The comment dialog opened by the no button is the latest dialog shown.
        Dialog dialogo = ShadowDialog.getLatestDialog();
        ((EditText) dialogo.findViewById(R.id.et_comentar_titulo)).setText("Idea");
        // With the message still empty, sending must write nothing.
        dialogo.findViewById(R.id.btn_comentar_enviar).performClick();
        esperar();
        // Reads Mensajes from the default database instance, not the one named by
        // R.string.referencia that db() uses.
        assertNull(leer(FirebaseDatabase.getInstance().getReference().child("Mensajes")));

        ((EditText) dialogo.findViewById(R.id.et_comentar_mensaje)).setText("Más recetas de postres");
        dialogo.findViewById(R.id.btn_comentar_enviar).performClick();
        esperar();
        Map<String, Object> comentario = new HashMap<>();
        comentario.put("titulo", "Idea");
        comentario.put("mensaje", "Más recetas de postres");
        Map<?, ?> mensajes = (Map<?, ?>) leer(FirebaseDatabase.getInstance().getReference().child("Mensajes"));
        // Exactly one message with both fields; the pushed key is ignored by comparing values
        // only.
        assertEquals(Arrays.asList(comentario), new ArrayList<>(mensajes.values()));
        // A successful send also closes the dialog.
        assertFalse(dialogo.isShowing());
    }
}
