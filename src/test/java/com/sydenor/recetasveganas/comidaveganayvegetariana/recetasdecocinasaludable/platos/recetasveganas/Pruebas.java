/*
 * Base class for Robolectric tests of the app's screens, which drive activities against the
 * in-process Firebase classes. Before each test it resets the process-wide static state that would
 * otherwise leak between tests. Helpers seed the database nodes the app reads (Configuracion,
 * Hechizo) and read nodes back. Database callbacks are posted to the main looper, so every read
 * and screen launch drains that looper before returning. Other helpers open activities, follow the
 * intents the app starts, and bind RecyclerView rows through their adapters to read the rows'
 * text.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Interactor.Sueno_Interactor;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What every test shares: an empty database and no signed-in user, and the host's part. */
@RunWith(RobolectricTestRunner.class)
public abstract class Pruebas {
    protected Application app;

    @Before
    public void vaciar() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Empties the static name-to-database map so the next getInstance builds a fresh, empty
        // tree; databases otherwise live for the whole process, and one test's data would reach
        // the next.
        Field instances = FirebaseDatabase.class.getDeclaredField("instances");
        instances.setAccessible(true);
        ((Map<?, ?>) instances.get(null)).clear();
        // Nulls the private user of the FirebaseAuth singleton, so getCurrentUser returns null
        // until the app signs in again.
        Field user = FirebaseAuth.class.getDeclaredField("user");
        user.setAccessible(true);
        user.set(FirebaseAuth.getInstance(), null);
        // These static counters also outlive a test; RecetaTest's open, blocked, open pattern for
        // interstitial 2 only holds when both start at 0.
        Sueno_Interactor.numero_clic = 0;
        Sueno_Interactor.numero_intento = 0;
    }

    protected DatabaseReference db(String nodo) {
        // Every helper goes through the database named by R.string.referencia, not the default
        // instance.
        return FirebaseDatabase.getInstance(app.getString(R.string.referencia)).getReference().child(nodo);
    }

    /**
     * Replaces the whole Configuracion node; suenos and both store URLs are fixed, and ValorarTest
     * expects url_app to be the address the rating screen opens.
     */
    protected void config(int listado, int interstitial, int arriba, int abajo) {
        Map<String, Object> c = new HashMap<>();
        c.put("listado", listado);
        c.put("interstitial", interstitial);
        c.put("bannerarriba", arriba);
        c.put("bannerabajo", abajo);
        c.put("suenos", 0);
        c.put("url_app", "https://tienda.test/app");
        c.put("url_dev", "https://tienda.test/dev");
        db("Configuracion").setValue(c);
    }

    /** Stores a recipe as the database holds it, with body sections given as title, text pairs. */
    protected String receta(String titulo, String categoria, String... cuerpo) {
        Map<String, Object> r = new HashMap<>();
        r.put("titulo", titulo);
        r.put("imagen", "default");
        r.put("categoria", categoria);
        // push gives a key that sorts after every earlier one, so recipes keep their creation
        // order under Hechizo.
        DatabaseReference ref = db("Hechizo").push();
        ref.setValue(r);
        // cuerpo is read in title, text pairs; an odd length throws ArrayIndexOutOfBoundsException
        // at cuerpo[i + 1]. For example, ("Paso 1", "Triturar.") adds one Cuerpo child.
        for (int i = 0; i < cuerpo.length; i += 2) {
            Map<String, Object> c = new HashMap<>();
            c.put("titulo", cuerpo[i]);
            c.put("descripcion", cuerpo[i + 1]);
            ref.child("Cuerpo").push().setValue(c);
        }
        // The push key; tests compare it with the idesueno stored in a favourite.
        return ref.getKey();
    }

    protected Object leer(DatabaseReference ref) {
        // A one-slot array, because the anonymous listener cannot assign a local variable; it
        // stays null when nothing is stored at the path.
        Object[] valor = new Object[1];
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                valor[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Delivery is posted to the main looper, so the listener runs only during this idle();
        // without it leer would always return null.
        shadowOf(Looper.getMainLooper()).idle();
        return valor[0];
    }

    protected void esperar() {
        // Advances the main looper clock by 6 × 50 ms = 300 ms and runs what falls due on the way,
        // so a delivery that starts another read or a short delay also completes.
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    protected <T extends Activity> T abrir(Class<T> clase, Intent intent) {
        // setup() runs create, start and resume; a null intent is accepted, which is how tests
        // open Principal.
        T activity = Robolectric.buildActivity(clase, intent).setup().get();
        esperar();
        return activity;
    }

    /** Starts the screen the app asked for last, as the system would. */
    protected Activity seguir() throws ClassNotFoundException {
        // Throws NullPointerException when the app has started no activity since the last intent
        // was consumed.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return abrir(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Creates and binds the row at a position of a list, through its adapter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected View fila(RecyclerView lista, int posicion) {
        RecyclerView.Adapter adapter = lista.getAdapter();
        // Creates and binds a new holder on each call, so rows can be read without a layout pass;
        // the raw adapter type avoids knowing the holder class.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(lista, adapter.getItemViewType(posicion));
        adapter.bindViewHolder(holder, posicion);
        return holder.itemView;
    }

    /** The text of each row of a list, "anuncio" for an ad row. */
    protected List<String> titulos(RecyclerView lista, int texto) {
        List<String> titulos = new ArrayList<>();
        // A list with no adapter yields an empty list.
        for (int i = 0; lista.getAdapter() != null && i < lista.getAdapter().getItemCount(); i++) {
            View fila = fila(lista, i);
            View anuncio = fila.findViewById(R.id.ll_itemsueno_anuncio);
            // An ad row is recognised by a visible ll_itemsueno_anuncio; any other row must
            // contain the TextView texto, or findViewById returns null and texto throws.
            titulos.add(anuncio != null && anuncio.getVisibility() == View.VISIBLE ? "anuncio" : texto(fila, texto));
        }
        return titulos;
    }

    protected String texto(View vista, int id) {
        return ((TextView) vista.findViewById(id)).getText().toString();
    }
}
