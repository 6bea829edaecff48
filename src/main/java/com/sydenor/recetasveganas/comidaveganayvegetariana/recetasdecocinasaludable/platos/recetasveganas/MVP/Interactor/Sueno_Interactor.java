/*
 * Loads recipe-like records from the "Hechizo" node of a Firebase Realtime Database into a
 * RecyclerView, filtered by category or by a title search, and manages each signed-in user's
 * favourites under "Favoritos". Every list rebuild first reads "Configuracion/listado" to decide
 * whether placeholder entries are mixed in; the same node also supplies the interstitial click
 * threshold and the banner flags. The list, the search and the favourites listing each install a
 * persistent listener through escuchar, so only the most recent one keeps refreshing the screen
 * until detener removes it. Those three calls also store the LayoutInflater that the delete dialog
 * needs, so one of them must run before opcionesAdminsitrador. Detail loading, favourite toggling
 * and checks, and ad decisions are one-shot reads that report back through the view's callbacks.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Interactor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Adaptadores.Adapter_Favoritos;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Adaptadores.Adapter_Suenos;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Entidades.Cuerpo_Entidad;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Entidades.Favorito_Entidad;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Entidades.Sueno_Entidad;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Interface.Interface_Sueno;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Interface.Suenos_Interface;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.R;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Utils.Limpiador;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Vistas.Actividades.Sueno;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts both as the MVP interactor and as the Interface_Sueno callback target, which is why it
 * passes itself to the adapters it builds.
 */
public class Sueno_Interactor implements Suenos_Interface.Interactor , Interface_Sueno {
    /**
     * Supplies the Context for every database lookup, Toast and Intent, and receives the favorit,
     * informacion and banner results.
     */
    private Suenos_Interface.View view;
    private Suenos_Interface.Presenter presenter;

    /**
     * Replaced by a new instance on every list or search rebuild, never updated in place.
     */
    private Adapter_Suenos adapter_suenos = null;
    /**
     * Likewise replaced on every favourites rebuild.
     */
    private Adapter_Favoritos adapter_favoritos = null;
    /**
     * Null until listarSuenos, buscadorSueno or listarFavoritos stores one, and
     * opcionesAdminsitrador inflates its dialog with it.
     */
    private LayoutInflater inflater;
    /**
     * Reassigned by castEliminar each time the delete dialog is built, so they always point into
     * the dialog currently showing.
     */
    private Button eliminar, cancelar;

    //publicidad
    private  InterstitialAd interstitialAd;
    /**
     * One request object is built once and reused for every interstitial load.
     */
    private AdRequest request;

    public static int numero_listado  = 0;
    /**
     * Click count at which opciones shows the interstitial, read from Configuracion/interstitial.
     * It stays 0 until that read returns, and it is static, so every instance shares the last
     * value read.
     */
    public static int numero_intento  = 0;
    /**
     * Static, so clicks keep counting across screens and instances for as long as the process
     * lives. It is reset only when the threshold is reached.
     */
    public static int  numero_clic = 0;

    // The one persistent read this screen keeps: its newest list, search or favourites listing.
    private Query escuchado;
    /**
     * The listener returned by addValueEventListener; null means nothing is currently attached.
     */
    private ValueEventListener escucha;


    /**
     * Starts the asynchronous threshold read and creates the interstitial. No ad is loaded here;
     * the first opciones call starts that.
     */
    public Sueno_Interactor(Suenos_Interface.View view, Suenos_Interface.Presenter presenter) {
        this.view = view;
        this.presenter = presenter;
        // Fire-and-forget, so numero_intento can still hold its old value, or 0, while the first
        // clicks come in.
        getNumberPubli();

        //PARA INTERSTITIAL
        request = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(view.getVista());
        interstitialAd.setAdUnitId(view.getVista().getString(R.string.interstitial));
    }


    /**
     * A single read of Configuracion. It only ever changes numero_intento and does nothing when
     * the node is absent or the read is cancelled.
     */
    private void getNumberPubli() {
        DatabaseReference number = FirebaseDatabase.getInstance(view.getVista().getString(R.string.referencia)).getReference();
        Query configuracion = number.child("Configuracion");
        configuracion.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // An absent node leaves the threshold unchanged.
                if(snapshot.exists()){
                    numero_intento = snapshot.child("interstitial").getValue(Integer.class);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Category "default" means every record, and any other value keeps only records whose
     * categoria field equals it exactly.
     */
    @Override
    public void listarSuenos(RecyclerView recyclerView, LayoutInflater inflater1, String categoria) {
        // Kept for the delete dialog.
        inflater = inflater1;
        //conecto y leo los nodos de database para lo Suenos
        DatabaseReference sueno = FirebaseDatabase.getInstance(view.getVista().getString(R.string.referencia)).getReference();
        // The whole Hechizo node is read, and filtering happens on the client.
        Query hechizo = sueno.child("Hechizo");
        // A persistent listener, so each later change to Hechizo reloads and rebuilds the list until
        // a search replaces it or the screen is gone.
        escuchar(hechizo, new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // When the node is absent, no adapter is set, so whatever list was showing stays.
                if (snapshot.exists()){
                    ArrayList<Sueno_Entidad> arrayListSuenos = new ArrayList<>();
                    for (DataSnapshot h : snapshot.getChildren()) {
                        // The raw map is used only to read categoria before the record is mapped
                        // to Sueno_Entidad.
                        HashMap map = (HashMap) h.getValue();
                        //valido la categoria
                        if (categoria.equals("default")){
                            Sueno_Entidad Sueno = h.getValue(Sueno_Entidad.class);
                            // The database key becomes the entity's id, which later calls such as
                            // informacionSueno and agregarFavoritos receive.
                            Sueno.setIde(h.getKey());
                            arrayListSuenos.add(Sueno);
                        }else if (map.get("categoria").equals(categoria)){
                            Sueno_Entidad Sueno = h.getValue(Sueno_Entidad.class);
                            Sueno.setIde(h.getKey());
                            arrayListSuenos.add(Sueno);
                        }
                    }
                    //ACA LLAMO AL ADAPTER PARA ENVIARLE MIS DATOS DE LA CONSULTAS
                    setAdapterSueno(arrayListSuenos, recyclerView);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Every rebuild does a fresh one-shot read of Configuracion, so a changed listado takes effect
     * on the next change to the data or the next search. If Configuracion is absent, nothing is
     * set.
     */
    private void setAdapterSueno(ArrayList<Sueno_Entidad> arrayListSuenos, RecyclerView recyclerView) {
        DatabaseReference numero = FirebaseDatabase.getInstance(view.getVista().getString(R.string.referencia)).getReference();
        Query configuracion = numero.child("Configuracion");
        configuracion.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()){
                    // A listado of 0 shows the plain list; any other value becomes the spacing
                    // passed to realAdapter.
                    if ( snapshot.child("listado").getValue(Integer.class) == 0){
                        setAdapterFree(arrayListSuenos, recyclerView);
                    }else{
                        realAdapter(arrayListSuenos, recyclerView, snapshot.child("listado").getValue(Integer.class));
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Shows the records as they are, with no placeholders.
     */
    private void setAdapterFree(ArrayList<Sueno_Entidad> arrayList, RecyclerView recyclerView) {
        adapter_suenos = new Adapter_Suenos(arrayList, view.getVista(), this);
        recyclerView.setAdapter(adapter_suenos);
    }


    /**
     * Builds a new list with a placeholder entry placed before every numero-th record. For
     * example, with numero 3 and records A to G, the loop adds placeholders at i=3 and i=6, giving
     * A B C P D E F P G. The first placeholder never comes before index numero, and a negative
     * numero never matches i, so no placeholders are added.
     */
    private void realAdapter(ArrayList<Sueno_Entidad> arrayList, RecyclerView recyclerView,  int numero) {
        //creo un arraylis para poder agregar el campo de publicidad cada que el contador sea validado
        ArrayList<Sueno_Entidad> listaarray = new ArrayList<>();
        // Next source index at which a placeholder goes, advanced by numero after each one.
        int contador =numero;
        //hago la rotacion del arrayList
        for (int i = 0; i < arrayList.size(); i++) {
            //cuando numero sea igual a una posicion del arrayList agrega un campo vacio
            if (i == contador){
                // Moved on before the add, so the next placeholder lands exactly numero records
                // later.
                contador += numero;
                // The placeholder has "default" as its image, title and id, and nothing else is
                // set.
                Sueno_Entidad sueno_entidad = new Sueno_Entidad();
                sueno_entidad.setImagen("default");
                sueno_entidad.setTitulo("default");
                sueno_entidad.setIde("default");
                listaarray.add(sueno_entidad);
            }
            // Each real record is added once, after any placeholder for its index.
            listaarray.add(arrayList.get(i));
        }
        // The adapter gets the mixed list, so its positions count placeholders too.
        adapter_suenos = new Adapter_Suenos(listaarray, view.getVista(), this);
        recyclerView.setAdapter(adapter_suenos);
    }

    /**
     * Called once for each favourite record that arrives, so the list is rebuilt with a new
     * adapter as each one resolves.
     */
    private void setAdapterFavorito(ArrayList<Sueno_Entidad> arrayList, RecyclerView recyclerView) {
        adapter_favoritos = new Adapter_Favoritos(arrayList, view.getVista(), this);
        adapter_favoritos.notifyDataSetChanged();
        recyclerView.setAdapter(adapter_favoritos);
    }

    /**
     * Matches titles that contain the search text after both sides are lower-cased and passed
     * through Limpiador.quitaDiacriticos. For example, "cur" matches "Curry". Like listarSuenos,
     * it replaces the active persistent listener, so later data changes re-run this search, not
     * the plain list.
     */
    @Override
    public void buscadorSueno(String resultado, RecyclerView recyclerView, LayoutInflater inflat, String categoria) {
        inflater = inflat;
        //1ero conecto con la base de datos
        DatabaseReference hechizo = FirebaseDatabase.getInstance(view.getVista().getString(R.string.referencia)).getReference();
        Query sueno = hechizo.child("Hechizo");
        escuchar(sueno, new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()){
                    // Normalised once per snapshot rather than once per child.
                    String palabra = Limpiador.quitaDiacriticos(resultado.toLowerCase());
                    ArrayList<Sueno_Entidad> arrayListSuenos = new ArrayList<>();
                    for (DataSnapshot h : snapshot.getChildren()) {
                        HashMap map = (HashMap) h.getValue();
                        // Category "default" takes every record whose title matches.
                        if (categoria.equals("default")){
                            if (Limpiador.quitaDiacriticos(map.get("titulo").toString().toLowerCase()).contains(palabra)){
                                Sueno_Entidad Sueno = h.getValue(Sueno_Entidad.class);
                                Sueno.setIde(h.getKey());
                                arrayListSuenos.add(Sueno);
                            }
                        }
                        // For a named category, both the category and the title have to match.
                        if (map.get("categoria").equals(categoria) && Limpiador.quitaDiacriticos(map.get("titulo").toString().toLowerCase()).contains(palabra)){
                            Sueno_Entidad Sueno = h.getValue(Sueno_Entidad.class);
                            Sueno.setIde(h.getKey());
                            arrayListSuenos.add(Sueno);
                        }

                    }
                    // Goes through the same Configuracion check, so search results get
                    // placeholders under the same rule.
                    setAdapterSueno(arrayListSuenos, recyclerView);

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Toggles one favourite for the signed-in user, and does nothing at all when nobody is signed
     * in. It scans the whole Favoritos node for an entry that has both this user id and this
     * record id, removes it if found, and adds one if not.
     */
    @Override
    public void agregarFavoritos(String ide) {
        //RETORNO EL ID DEL USUARIO QUE ESTA AUTENTICADO EN EL SISTEMA PREVIAMENTE SI AUN ESTA ACTIVO
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        // Without a signed-in user, no read happens and the view gets no favorit callback.
        if (firebaseAuth.getCurrentUser() != null && firebaseAuth.getCurrentUser().getUid() != null){
            // leo los datos de los favoritos de database
            DatabaseReference favoritos = FirebaseDatabase.getInstance(view.getVista().getString(R.string.referencia)).getReference();
            Query favori = favoritos.child("Favoritos");
            favori.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()){
                        //validar si existe o no
                        boolean existe = false;
                        // Entries are matched on both ideusuario and idesueno. The loop stops at
                        // the first match, so only one duplicate is removed per call.
                        for (DataSnapshot h : snapshot.getChildren()) {
                            HashMap map = (HashMap) h.getValue();
                            if (map.get("ideusuario").equals(firebaseAuth.getCurrentUser().getUid()) && map.get("idesueno").equals(ide)){
                                existe = true;
                                //si es verdadera elimino de mi base de datos en nodo favoritos el nodo que ya se repetia
                                favoritos.child("Favoritos").child(h.getKey()).removeValue().addOnCompleteListener(task -> {
                                    Toast.makeText(view.getVista(), "Eliminado de Favoritos ", Toast.LENGTH_SHORT).show();
                                    view.favorit(0);
                                });
                                //quito el ciclo ya que no me repite si no encuentra el dato que uso para validar
                                break;
                            }
                        }
                        // Adding reports 1 to the view only when the write succeeds.
                        if (!existe){
                            Favorito_Entidad favor = new Favorito_Entidad();
                            favor.setIdeusuario(firebaseAuth.getCurrentUser().getUid());
                            favor.setIdesueno(ide);
                            // push() creates a new unique child key for the entry.
                            favoritos.child("Favoritos").push().setValue(favor).addOnCompleteListener(task -> {
                                if (task.isSuccessful()){
                                    Toast.makeText(view.getVista(), "Agregado a favoritos!", Toast.LENGTH_SHORT).show();
                                    view.favorit(1);
                                }
                            });
                        }
                    }else {
                        Favorito_Entidad favor = new Favorito_Entidad();
                        favor.setIdeusuario(firebaseAuth.getCurrentUser().getUid());
                        favor.setIdesueno(ide);
                        favoritos. child("Favoritos").push().setValue(favor).addOnCompleteListener(task -> {
                            if (task.isSuccessful()){
                                Toast.makeText(view.getVista(), "Agregado a favoritos!", Toast.LENGTH_SHORT).show();
                                view.favorit(1);
                            }
                        });
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }
    }

    /**
     * Keeps a persistent listener on the whole Favoritos node. For each entry belonging to the
     * current user, it does a separate one-shot read of that Hechizo record, so the displayed
     * order follows the order in which those reads return.
     */
    @Override
    public void listarFavoritos(RecyclerView recyclerView, LayoutInflater inflater1, TextView titulo) {
        inflater = inflater1;
        //RETORNO EL ID DEL USUARIO QUE ESTA AUTENTICADO EN EL SISTEMA PREVIAMENTE SI AUN ESTA ACTIVO
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        //CONECTO A FIREBASE PARA LEER Y AGREGAR LA INFORMACION
        DatabaseReference hechizobd = FirebaseDatabase.getInstance(view.getVista().getString(R.string.referencia)).getReference();
        Query favori = hechizobd.child("Favoritos");
        escuchar(favori, new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                //nueva variable para validar si hubo o no data
                boolean listado = false;
                // Recreated on each Favoritos change and shared by all the nested reads of that
                // pass, which append to it.
                ArrayList<Sueno_Entidad> AraySueno = new ArrayList<>();
                if (snapshot.exists()){
                    for (DataSnapshot h : snapshot.getChildren()) {
                        HashMap map = (HashMap) h.getValue();
                        // The user id is read from FirebaseAuth on every child, and the listener
                        // never checks for a missing user.
                        if (map.get("ideusuario").equals(firebaseAuth.getCurrentUser().getUid())){
                            listado = true;
                            //realizo una nueva conexion para traer el id que tengo guardado en el map
                            String ide = (String) map.get("idesueno");
                            // Favourites that point at a deleted record fail the exists check
                            // below and are silently left out.
                            hechizobd.child("Hechizo").child(ide).addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot2) {
                                    if (snapshot2.exists()){
                                        Sueno_Entidad sueno = snapshot2.getValue(Sueno_Entidad.class);
                                        sueno.setIde(snapshot2.getKey());
                                        AraySueno.add(sueno);
                                        // Each record that arrives rebuilds the adapter with
                                        // everything collected so far.
                                        setAdapterFavorito(AraySueno, recyclerView);
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {

                                }
                            });
                        }
                    }
                }
                // The empty-list title is hidden as soon as the user has any favourite entry, even
                // if none of the linked records exist. With none left the list is emptied and the
                // title shown again.
                if (listado){
                    titulo.setVisibility(View.GONE);
                }else{
                    titulo.setVisibility(View.VISIBLE);
                    setAdapterFavorito(AraySueno, recyclerView);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Does two sequential one-shot reads, first the record and then its Cuerpo children.
     * view.informacion is called only when both exist, so a record without Cuerpo never reaches
     * the view.
     */
    @Override
    public void informacionSueno(String ide) {
        //Leo y conecto
        DatabaseReference hechizo = FirebaseDatabase.getInstance(view.getVista().getString(R.string.referencia)).getReference();
        //leo el nodo  para verificar que exista el id del hechizo
        hechizo.child("Hechizo").child(ide).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()){
                    Sueno_Entidad sueno = snapshot.getValue(Sueno_Entidad.class);
                    // The key is copied into the entity because the mapped value does not carry
                    // it.
                    sueno.setIde(snapshot.getKey());
                    //primero debo llamar al nodo del hechizo y luego al nodo donde tengo los pasos de la rreceta y lo ordeno en una nueva consulta
                    hechizo.child("Hechizo").child(ide).child("Cuerpo").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot2) {
                            if (snapshot2.exists()){
                                ArrayList<Cuerpo_Entidad> arrayList = new ArrayList<>();
                                // Steps are collected in the snapshot's child order, and each
                                // keeps its key as its id.
                                for (DataSnapshot h : snapshot2.getChildren()) {
                                    Cuerpo_Entidad cuer = h.getValue(Cuerpo_Entidad.class);
                                    cuer.setIde(h.getKey());
                                    arrayList.add(cuer);
                                }
                                // The detail view receives the record and its steps together in
                                // one call.
                                view.informacion(sueno, arrayList);
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * The read-only form of the scan in agregarFavoritos: it reports 1 if this user already has
     * this record as a favourite and 0 otherwise. Signed-out users get no callback.
     */
    @Override
    public void verificarFavorit(String ide) {
        //RETORNO EL ID DEL USUARIO QUE ESTA AUTENTICADO EN EL SISTEMA PREVIAMENTE SI AUN ESTA ACTIVO
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        if (firebaseAuth.getCurrentUser() != null && firebaseAuth.getCurrentUser().getUid() != null){
            // leo los datos de los favoritos de database
            DatabaseReference favoritos = FirebaseDatabase.getInstance(view.getVista().getString(R.string.referencia)).getReference();
            Query favori = favoritos.child("Favoritos");
            favori.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        boolean existe = false;
                        for (DataSnapshot h2 : snapshot.getChildren()){
                            HashMap map = (HashMap) h2.getValue();
                            if (map.get("ideusuario").equals(firebaseAuth.getCurrentUser().getUid()) && map.get("idesueno").equals(ide)){
                                existe = true;
                                break;
                            }
                        }
                        if (existe) {
                            view.favorit(1);
                        }else{
                            view.favorit(0);
                        }
                    }else{
                        // An absent Favoritos node counts as not a favourite.
                        view.favorit(0);
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }
    }

    /**
     * Passes both banner settings from Configuracion to the view in a single call, and makes no
     * call when the node is absent.
     */
    @Override
    public void verificarPublicidad() {
        DatabaseReference hechizo = FirebaseDatabase.getInstance(view.getVista().getString(R.string.referencia)).getReference();
        Query almacen = hechizo.child("Configuracion");
        almacen.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    int barriba = snapshot.child("bannerarriba").getValue(Integer.class);
                    int babajo = snapshot.child("bannerabajo").getValue(Integer.class);
                    view.banner(barriba, babajo);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Shows a confirmation dialog that deletes Hechizo/ide. If a list or search listener is active
     * on Hechizo, the removal triggers it and the list is rebuilt.
     */
    @Override
    public void opcionesAdminsitrador(String ide) {
        AlertDialog.Builder builderEdit = new AlertDialog.Builder(view.getVista());
        // Relies on inflater having been set by one of the listing calls.
        View vista = inflater.inflate(R.layout.dialog_eliminar, null);
        // Has to run before the click listeners below, which use the buttons it assigns.
        castEliminar(vista);
        builderEdit.setView(vista);
        // show() returns the dialog, which both buttons keep so they can dismiss it.
        Dialog dialogEditar = builderEdit.show();

        cancelar.setOnClickListener(v -> {
            dialogEditar.dismiss();
        });
        eliminar.setOnClickListener(v -> {
            DatabaseReference almacen = FirebaseDatabase.getInstance(view.getVista().getString(R.string.referencia)).getReference();
            //nombre del nodo
            almacen.child("Hechizo").child(ide).removeValue().addOnCompleteListener(task -> {
                // On failure, the dialog stays open and no message is shown.
                if (task.isSuccessful()){
                    Toast.makeText(view.getVista(), "Contenido eliminado correctamente", Toast.LENGTH_SHORT).show();
                    dialogEditar.dismiss();
                }
            });
        });
    }

    /**
     * Counts clicks and opens the detail screen on each one except the click that reaches
     * numero_intento. On that click the interstitial shows if it is loaded, and the counter resets
     * either way. For example, with a threshold of 3, clicks 1 and 2 open the record; click 3
     * opens nothing, shows the ad only if it is ready, and sets the counter to 0; click 4 opens
     * again.
     */
    @Override
    public void opciones(String key) {
        numero_clic = numero_clic + 1;
        // Starts loading on the first click, and again whenever no ad is loading or waiting, so
        // one can be ready when the threshold arrives.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(request);
        }
        // While numero_intento is still 0, the counter, which starts at 1, never equals it, so
        // every click opens the detail.
        if (numero_clic == numero_intento){
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
                numero_clic = 0;
            }else {
                numero_clic = 0;
            }
        }else{
            Intent sueno = new Intent(view.getVista(), Sueno.class);
            // The record key is passed under "key" for the detail screen to read.
            sueno.putExtra("key", key);
            view.getVista().startActivity(sueno);
        }
    }

    /**
     * Replaces the screen's persistent listener, so an earlier list or search stops refreshing it.
     */
    private void escuchar(Query query, ValueEventListener listener) {
        // Must run before escuchado is overwritten, because it removes the old listener from the
        // old query.
        detener();
        escuchado = query;
        // addValueEventListener returns the same listener, and it is kept for later removal.
        escucha = query.addValueEventListener(listener);
    }

    /**
     * Safe to call more than once. After the first call escucha is null, so later calls do
     * nothing.
     */
    @Override
    public void detener() {
        if (escucha != null) {
            // Removes the listener from the query it was added to, which is why escuchado is kept
            // alongside escucha.
            escuchado.removeEventListener(escucha);
            escucha = null;
        }
    }

    /**
     * Looks up both dialog buttons inside the inflated view passed in.
     */
    private void castEliminar(View vista) {
        eliminar = vista.findViewById(R.id.btn_eliminar_si);
        cancelar = vista.findViewById(R.id.btn_eliminar_cancelar);
    }
}
