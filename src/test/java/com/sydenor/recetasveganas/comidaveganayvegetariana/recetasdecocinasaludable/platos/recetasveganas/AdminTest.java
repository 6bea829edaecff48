/*
 * Robolectric tests for the admin actions reached from Principal's options menu: editing the
 * configuration, adding categories and recipes with a picked photo, and deleting a recipe by long
 * press. Each test drives the real dialogs, then checks the latest toast and what the database
 * holds under Configuracion, Categorias or Hechizo. The principal field keeps the Principal
 * activity opened by menu, so later calls in the same test reuse it. elegirFoto sends its result
 * to that activity, so it needs menu to have run first. JUnit builds a new instance for each test,
 * so principal starts out null in every test.
 */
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
import android.os.Looper;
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

    /** Opens an item of Principal's options menu, Principal first if needed, and returns the dialog it shows. */
    private Dialog menu(int item) {
        // Opened lazily, so a test that calls menu twice gets both dialogs from the same activity.
        if (principal == null) {
            principal = abrir(Principal.class, null);
        }
        shadowOf(principal).clickMenuItem(item);
        esperar();
        // The most recently shown dialog, which is the one this item opened as long as nothing
        // else showed a dialog after the click.
        return ShadowDialog.getLatestDialog();
    }

    private void escribir(Dialog dialogo, int id, String texto) {
        ((EditText) dialogo.findViewById(id)).setText(texto);
    }

    /** Writes the title of the new-recipe dialog and adds one body item to it. */
    private void receta(Dialog dialogo, String titulo, String paso) {
        escribir(dialogo, R.id.et_adddream_titulo, titulo);
        escribir(dialogo, R.id.et_adddream_cuerpotitulo, "Paso 1");
        escribir(dialogo, R.id.et_adddream_cuerpodescripcion, paso);
        // Saving the body item is what adds it to the recipe; with only the fields filled, saving
        // is refused, as unaRecetaSinCategoriaOSinCuerpoNoSeGuarda shows.
        dialogo.findViewById(R.id.btn_adddream_savecuerpo).performClick();
    }

    /** Taps the photo item of the dialog, in a device with a gallery, which answers with resultado. */
    private void elegirFoto(Dialog dialogo, Intent resultado) {
        // The permission is granted up front so the photo tap goes on to start the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo galeria = new ResolveInfo();
        galeria.activityInfo = new ActivityInfo();
        galeria.activityInfo.packageName = "galeria";
        galeria.activityInfo.name = "Galeria";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), galeria);
        dialogo.findViewById(R.id.tv_adddream_foto).performClick();
        // Takes the intent Principal started for a result and answers it with RESULT_OK and
        // resultado; if the tap started nothing, getNextStartedActivityForResult gives null and
        // this line fails.
        shadowOf(principal).receiveResult(shadowOf(principal).getNextStartedActivityForResult().intent, Activity.RESULT_OK, resultado);
    }

    private Uri foto() throws Exception {
        // The three bytes are compared later with the stored copy of the image.
        File foto = new File(app.getCacheDir(), "foto.png");
        Files.write(foto.toPath(), new byte[]{1, 2, 3});
        return Uri.fromFile(foto);
    }

    /**
     * Reads arguments as alternating key and value, so mapa("nombre", "Sopas", "imagen",
     * "default") gives two entries; an odd count throws at claveValor[i + 1], and a non-String key
     * throws ClassCastException.
     */
    private Map<String, Object> mapa(Object... claveValor) {
        Map<String, Object> mapa = new HashMap<>();
        for (int i = 0; i < claveValor.length; i += 2) {
            mapa.put((String) claveValor[i], claveValor[i + 1]);
        }
        return mapa;
    }

    @Test
    public void laConfiguracionSeCargaYSeGuardaComoNumeros() {
        // The first field reads back as "3", so the dialog is filled from what is stored.
        config(3, 5, 1, 0);
        Dialog dialogo = menu(R.id.action_configuracion);
        assertEquals("3", texto(dialogo.getWindow().getDecorView(), R.id.et_conf_anuncios));
        assertEquals("https://tienda.test/dev", texto(dialogo.getWindow().getDecorView(), R.id.et_conf_urldev));

        escribir(dialogo, R.id.et_conf_bannerabajo, "1");
        escribir(dialogo, R.id.et_conf_interstitial, "4");
        dialogo.findViewById(R.id.btn_config_enviar).performClick();
        esperar();
        // Expected numbers are Long because map equality compares values with equals, and Integer
        // 3 never equals Long 3; listado 3 and suenos 0 are the stored values, interstitial 4 and
        // bannerabajo 1 the edited ones.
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
        // Each row breaks one field: a top banner of 2, a count written as "tres", and a blank
        // link.
        String[][] casos = {{"2", "3", "https://tienda.test/app"}, {"1", "tres", "https://tienda.test/app"}, {"1", "3", " "}};
        for (String[] caso : casos) {
            // All three fields are rewritten in every pass, so the previous row's bad value does
            // not carry into the next case.
            escribir(dialogo, R.id.et_conf_bannerarriba, caso[0]);
            escribir(dialogo, R.id.et_conf_anuncios, caso[1]);
            escribir(dialogo, R.id.et_conf_urlapp, caso[2]);
            // Clearing toasts first means the assertion below sees only this click's message.
            ShadowToast.reset();
            dialogo.findViewById(R.id.btn_config_enviar).performClick();
            esperar();
            assertEquals("Revise la configuración", ShadowToast.getTextOfLatestToast());
            // Compared with the snapshot taken before the dialog opened, so any partial write
            // would fail the test.
            assertEquals(guardada, leer(db("Configuracion")));
        }
    }

    @Test
    public void unaCategoriaNuevaSeGuardaConImagenDefault() {
        Dialog dialogo = menu(R.id.action_addcategoria);
        escribir(dialogo, R.id.et_categoria_nombre, "Sopas");
        dialogo.findViewById(R.id.btn_categoria_agregar).performClick();
        esperar();
        // Push keys are generated, so only the stored values are compared.
        assertEquals(Arrays.asList(mapa("nombre", "Sopas", "imagen", "default")),
                new ArrayList<>(((Map<?, ?>) leer(db("Categorias"))).values()));
    }

    @Test
    public void unaRecetaNuevaSeGuardaConCategoriaFotoYCuerpo() throws Exception {
        db("Categorias").push().setValue(mapa("nombre", "Postres", "imagen", "default"));
        db("Categorias").push().setValue(mapa("nombre", "Sopas", "imagen", "default"));
        Dialog dialogo = menu(R.id.action_adddream);
        ((Spinner) dialogo.findViewById(R.id.et_adddream_categoria)).setSelection(1);
        receta(dialogo, "Crema de calabaza", "Cocer.");

        elegirFoto(dialogo, new Intent().setData(foto()));
        esperar();
        // The preview is shown once the picked photo has been taken in.
        assertEquals(View.VISIBLE, dialogo.findViewById(R.id.imagen_foto).getVisibility());

        dialogo.findViewById(R.id.btn_adddream_save).performClick();
        esperar();
        // Hechizo holds a single recipe at this point, so the first value is the one just saved.
        Map<?, ?> receta = (Map<?, ?>) ((Map<?, ?>) leer(db("Hechizo"))).values().iterator().next();
        assertEquals("Crema de calabaza", receta.get("titulo"));
        // Sopas comes from spinner index 1; push keys sort by creation time, so the second
        // category pushed is expected at that index.
        assertEquals("Sopas", receta.get("categoria"));
        // The stored image is a URI string; reading the file at its path gives back the three
        // bytes from foto, so the link leads to a copy of the picked file.
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(Uri.parse((String) receta.get("imagen")).getPath()).toPath()));
        assertEquals(Arrays.asList(mapa("titulo", "Paso 1", "descripcion", "Cocer.")),
                new ArrayList<>(((Map<?, ?>) receta.get("Cuerpo")).values()));

        // The next recipe, with no photo picked, does not take the earlier one's.
        dialogo = menu(R.id.action_adddream);
        receta(dialogo, "Flan", "Cuajar.");
        dialogo.findViewById(R.id.btn_adddream_save).performClick();
        esperar();
        // Two recipes now exist and their order in the map is not relied on, so Flan is looked up
        // by title.
        for (Object otra : ((Map<?, ?>) leer(db("Hechizo"))).values()) {
            if ("Flan".equals(((Map<?, ?>) otra).get("titulo"))) {
                // "default" here shows the earlier photo was not reused for a recipe saved without
                // one.
                assertEquals("default", ((Map<?, ?>) otra).get("imagen"));
                return;
            }
        }
        // Only reached when no stored recipe is titled Flan.
        throw new AssertionError("Flan no se guardó");
    }

    @Test
    public void unaFotoSinDatosOSinEnlaceCierraLaCarga() throws Exception {
        Dialog dialogo = menu(R.id.action_adddream);
        // A result with no data closes the loading dialog straight away.
        elegirFoto(dialogo, new Intent());
        esperar();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The upload ends, but its stored copy is gone before the link is asked for.
        elegirFoto(dialogo, new Intent().setData(foto()));
        // Directory where the test expects the upload's stored copy to appear.
        File subidas = new File(app.getFilesDir(), "firebase-storage/Suenos");
        // Runs main-looper tasks one at a time, at most 20, stopping as soon as a file exists, so
        // the deletion lands after the upload has written but before its link is requested.
        for (int i = 0; i < 20 && (!subidas.isDirectory() || subidas.list().length == 0); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        for (File subida : subidas.listFiles()) {
            subida.delete();
        }
        esperar();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // No link came back, so the photo preview stays hidden.
        assertEquals(View.GONE, dialogo.findViewById(R.id.imagen_foto).getVisibility());
    }

    @Test
    public void unaRecetaSinCategoriaOSinCuerpoNoSeGuarda() {
        Dialog dialogo = menu(R.id.action_adddream);
        // No category exists yet, so the spinner has nothing to select.
        receta(dialogo, "Crema de calabaza", "Cocer.");
        dialogo.findViewById(R.id.btn_adddream_save).performClick();
        esperar();
        assertEquals("Seleccione una categoría", ShadowToast.getTextOfLatestToast());
        // assertNull shows nothing at all was written under Hechizo.
        assertNull(leer(db("Hechizo")));

        db("Categorias").push().setValue(mapa("nombre", "Sopas", "imagen", "default"));
        dialogo = menu(R.id.action_adddream);
        escribir(dialogo, R.id.et_adddream_titulo, "Crema de calabaza");
        // This time a category exists but no body item was saved, so the other check is the one
        // that fails.
        dialogo.findViewById(R.id.btn_adddream_save).performClick();
        esperar();
        assertEquals("Agregue el cuerpo a su post", ShadowToast.getTextOfLatestToast());
        assertNull(leer(db("Hechizo")));
    }

    @Test
    public void unaPulsacionLargaPermiteEliminarLaReceta() {
        // With the first configuration value 0, the lists in these tests show no ad rows, so row 0
        // is the recipe itself.
        config(0, 5, 0, 0);
        receta("Hummus", "Entrantes");
        principal = abrir(Principal.class, null);
        fila(principal.findViewById(R.id.rv_suenos), 0).findViewById(R.id.ll_itemsueno_container).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_eliminar_si).performClick();
        esperar();
        // The only recipe is removed, which leaves Hechizo empty.
        assertNull(leer(db("Hechizo")));
        assertEquals("Contenido eliminado correctamente", ShadowToast.getTextOfLatestToast());
    }
}
