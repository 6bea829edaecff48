package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class AdminTest extends Pruebas {

    private Principal principal;

    /** Opens an item of Principal's options menu and returns the dialog it shows. */
    private Dialog menu(int item) {
        principal = abrir(Principal.class, null);
        shadowOf(principal).clickMenuItem(item);
        esperar();
        return ShadowDialog.getLatestDialog();
    }

    private void escribir(Dialog dialogo, int id, String texto) {
        ((EditText) dialogo.findViewById(id)).setText(texto);
    }

    private Map<String, Object> mapa(Object... claveValor) {
        Map<String, Object> mapa = new HashMap<>();
        for (int i = 0; i < claveValor.length; i += 2) {
            mapa.put((String) claveValor[i], claveValor[i + 1]);
        }
        return mapa;
    }

    @Test
    public void laConfiguracionSeCargaYSeGuardaComoNumeros() {
        config(3, 5, 1, 0);
        Dialog dialogo = menu(R.id.action_configuracion);
        assertEquals("3", texto(dialogo.getWindow().getDecorView(), R.id.et_conf_anuncios));
        assertEquals("https://tienda.test/dev", texto(dialogo.getWindow().getDecorView(), R.id.et_conf_urldev));

        escribir(dialogo, R.id.et_conf_bannerabajo, "1");
        escribir(dialogo, R.id.et_conf_interstitial, "4");
        dialogo.findViewById(R.id.btn_config_enviar).performClick();
        esperar();
        assertEquals(mapa("listado", 3L, "interstitial", 4L, "bannerarriba", 1L, "bannerabajo", 1L, "suenos", 0L,
                "url_app", "https://tienda.test/app", "url_dev", "https://tienda.test/dev"), leer(db("Configuracion")));
        assertEquals("Configuración guardada.", ShadowToast.getTextOfLatestToast());
        assertFalse(dialogo.isShowing());
    }

    @Test
    public void unaConfiguracionInvalidaSeRechaza() {
        config(3, 5, 1, 0);
        Object guardada = leer(db("Configuracion"));
        Dialog dialogo = menu(R.id.action_configuracion);
        String[][] casos = {{"2", "3", "https://tienda.test/app"}, {"1", "tres", "https://tienda.test/app"}, {"1", "3", " "}};
        for (String[] caso : casos) {
            escribir(dialogo, R.id.et_conf_bannerarriba, caso[0]);
            escribir(dialogo, R.id.et_conf_anuncios, caso[1]);
            escribir(dialogo, R.id.et_conf_urlapp, caso[2]);
            ShadowToast.reset();
            dialogo.findViewById(R.id.btn_config_enviar).performClick();
            esperar();
            assertEquals("Revise la configuración", ShadowToast.getTextOfLatestToast());
            assertEquals(guardada, leer(db("Configuracion")));
        }
    }

    @Test
    public void unaCategoriaNuevaSeGuardaConImagenDefault() {
        Dialog dialogo = menu(R.id.action_addcategoria);
        escribir(dialogo, R.id.et_categoria_nombre, "Sopas");
        dialogo.findViewById(R.id.btn_categoria_agregar).performClick();
        esperar();
        assertEquals(Arrays.asList(mapa("nombre", "Sopas", "imagen", "default")),
                new ArrayList<>(((Map<?, ?>) leer(db("Categorias"))).values()));
    }

    @Test
    public void unaRecetaNuevaSeGuardaConCategoriaFotoYCuerpo() throws Exception {
        db("Categorias").push().setValue(mapa("nombre", "Postres", "imagen", "default"));
        db("Categorias").push().setValue(mapa("nombre", "Sopas", "imagen", "default"));
        Dialog dialogo = menu(R.id.action_adddream);
        escribir(dialogo, R.id.et_adddream_titulo, "Crema de calabaza");
        ((Spinner) dialogo.findViewById(R.id.et_adddream_categoria)).setSelection(1);
        escribir(dialogo, R.id.et_adddream_cuerpotitulo, "Paso 1");
        escribir(dialogo, R.id.et_adddream_cuerpodescripcion, "Cocer.");
        dialogo.findViewById(R.id.btn_adddream_savecuerpo).performClick();

        // The device has a gallery, and the user picks a photo in it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo galeria = new ResolveInfo();
        galeria.activityInfo = new ActivityInfo();
        galeria.activityInfo.packageName = "galeria";
        galeria.activityInfo.name = "Galeria";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), galeria);
        dialogo.findViewById(R.id.tv_adddream_foto).performClick();
        File foto = new File(app.getCacheDir(), "foto.png");
        Files.write(foto.toPath(), new byte[]{1, 2, 3});
        shadowOf(principal).receiveResult(shadowOf(principal).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(foto)));
        esperar();
        assertEquals(View.VISIBLE, dialogo.findViewById(R.id.imagen_foto).getVisibility());

        dialogo.findViewById(R.id.btn_adddream_save).performClick();
        esperar();
        Map<?, ?> receta = (Map<?, ?>) ((Map<?, ?>) leer(db("Hechizo"))).values().iterator().next();
        assertEquals("Crema de calabaza", receta.get("titulo"));
        assertEquals("Sopas", receta.get("categoria"));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(Uri.parse((String) receta.get("imagen")).getPath()).toPath()));
        assertEquals(Arrays.asList(mapa("titulo", "Paso 1", "descripcion", "Cocer.")),
                new ArrayList<>(((Map<?, ?>) receta.get("Cuerpo")).values()));
    }

    @Test
    public void unaRecetaSinCuerpoNoSeGuarda() {
        Dialog dialogo = menu(R.id.action_adddream);
        escribir(dialogo, R.id.et_adddream_titulo, "Crema de calabaza");
        dialogo.findViewById(R.id.btn_adddream_save).performClick();
        esperar();
        assertEquals("Agregue el cuerpo a su post", ShadowToast.getTextOfLatestToast());
        assertNull(leer(db("Hechizo")));
    }

    @Test
    public void unaPulsacionLargaPermiteEliminarLaReceta() {
        config(0, 5, 0, 0);
        receta("Hummus", "Entrantes");
        principal = abrir(Principal.class, null);
        fila(principal.findViewById(R.id.rv_suenos), 0).findViewById(R.id.ll_itemsueno_container).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_eliminar_si).performClick();
        esperar();
        assertNull(leer(db("Hechizo")));
        assertEquals("Contenido eliminado correctamente", ShadowToast.getTextOfLatestToast());
    }
}
