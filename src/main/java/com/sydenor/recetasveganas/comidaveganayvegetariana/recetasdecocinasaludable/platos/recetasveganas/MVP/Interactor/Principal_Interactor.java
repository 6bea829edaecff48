/*
 * Builds the administrator dialogs of the main screen. One edits the ad and link settings under
 * "Configuracion", one creates an entry under "Hechizo" with a title, image, category and list of
 * body items, and one adds a category under "Categorias". Each dialog binds its widgets into this
 * object's fields and attaches click listeners that validate input before writing to the Firebase
 * Realtime Database. obtenerUrl writes url_foto and draws into the image view bound by the latest
 * addDream, so it works only after that dialog has been opened. Category names are loaded into
 * parallel lists that the spinner and the save step both index by position.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Interactor;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Entidades.Categoria_Entidad;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Entidades.Configuracion_Entidad;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Entidades.Cuerpo_Entidad;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Entidades.Sueno_Entidad;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Interface.Principal_Interface;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.R;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Principal_Interactor implements Principal_Interface.Interactor {

    /**
     * Set back to "default" by each new dialog, and stays so until an image is picked.
     */
    private String url_foto = "default";
    /**
     * These widget fields are rebound each time their dialog is built, so they always point at the
     * most recently opened dialog of that kind.
     */
    private EditText titulo;
    private EditText cuerpotitutlo;
    private EditText cuerpodescripcion;
    private Button guardar;
    private Button guardarlibro;
    private Button guardarcambios;
    private Button guardarcuerpo;
    private EditText libronombre;
    private EditText arriba;
    private EditText abajo;
    private Spinner categorias;
    private EditText urlapp;
    private EditText urldev;
    private EditText rectangulo;
    private EditText anuncios;
    private Button btn_categoria;
    private EditText nombre_categoria;
    private EditText interstitial;

    /**
     * Body items collected with the body button; none is written until the whole entry is saved.
     */
    private ArrayList<Cuerpo_Entidad> ArrayCuerpoi;
    private TextView foto;
    private ImageView imagen_foto;
    /**
     * Parallel to listadoStCategorias, in the same child order, with each category's database key
     * set.
     */
    private ArrayList<Categoria_Entidad> listadoCategorias;
    /**
     * Category names in database order; the spinner shows this list, so a spinner position indexes
     * it directly.
     */
    private ArrayList<String> listadoStCategorias;

    private Principal_Interface.View view;
    private Principal_Interface.Presenter presenter;

    public Principal_Interactor(Principal_Interface.View view, Principal_Interface.Presenter presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public void obtenerUrl(String urlRecortada, Uri resultUri) {
        // A null URL is ignored and leaves url_foto unchanged. Otherwise this URL is what gets
        // saved as the entry's image, while resultUri is only used for the preview.
        if (urlRecortada != null) {
            AlertDialog alertDialog = new SpotsDialog.Builder()
                    .setContext(this.view.getVista())
                    .setMessage("Cargando...")
                    .build();
            alertDialog.show();
            this.url_foto = urlRecortada;
            // imagen_foto is bound in castDream, so this needs an addDream dialog to have been
            // opened first.
            imagen_foto.setVisibility(View.VISIBLE);
            Picasso.with(this.view.getVista()).load(resultUri).fit().centerCrop().into(imagen_foto);
            alertDialog.dismiss();
        }
    }

    @Override
    public void configuracion(LayoutInflater inflater) {
        AlertDialog.Builder view_configuracion = new AlertDialog.Builder(this.view.getVista());
        View viewDialog = inflater.inflate(R.layout.dialog_configuracion, null);
        // castConfig must run before datosConfiguracion, because the asynchronous read fills the
        // fields it binds.
        castConfig(viewDialog);
        datosConfiguracion();

        view_configuracion.setView(viewDialog);

        //Creando el Dialog
        Dialog dialog = view_configuracion.show();


        // The save button writes only after validarConfiguracion passes; its digit checks keep
        // non-digit text away from the parseInt calls below.
        guardarcambios.setOnClickListener(v -> {
            if (validarConfiguracion()) {
                Map<String, Object> mapa = new HashMap<>();
                mapa.put("bannerabajo", Integer.parseInt(abajo.getText().toString().trim()));
                mapa.put("bannerarriba", Integer.parseInt(arriba.getText().toString().trim()));
                mapa.put("interstitial", Integer.parseInt(interstitial.getText().toString().trim()));
                mapa.put("url_app", urlapp.getText().toString().trim());
                mapa.put("url_dev", urldev.getText().toString().trim());
                // Widget names differ from the stored keys: rectangulo is saved as "suenos" and
                // anuncios as "listado", matching what datosConfiguracion reads back.
                mapa.put("suenos", Integer.parseInt(rectangulo.getText().toString().trim()));
                mapa.put("listado", Integer.parseInt(anuncios.getText().toString().trim()));

                // updateChildren changes only the listed keys, so other children of
                // "Configuracion" stay as they are. The dialog closes only when the write
                // succeeds; a failed write leaves it open with no message.
                FirebaseDatabase.getInstance(this.view.getVista().getString(R.string.referencia)).getReference()
                        .child("Configuracion")
                        .updateChildren(mapa)
                        .addOnCompleteListener(task -> {
                            if (task.isSuccessful()) {
                                Toast.makeText(this.view.getVista(), "Configuración guardada.", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                        });
            } else {
                Toast.makeText(this.view.getVista(), "Revise la configuración", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void addDream(LayoutInflater inflater) {

        AlertDialog.Builder view_add = new AlertDialog.Builder(this.view.getVista());

        //Inflar el Dialog con el Layout
        View viewDialog = inflater.inflate(R.layout.dialog_adddream, null);

        castDream(viewDialog);

        view_add.setView(viewDialog);

        //Creando el Dialog
        Dialog dialog = view_add.show();


        //Boton Agregar Cuerpo
        guardarcuerpo.setOnClickListener(v -> {
            // Each valid body item is appended to ArrayCuerpoi and the two fields are cleared for
            // the next one; nothing is written to the database yet.
            if (validarCuerpo()) {
                Cuerpo_Entidad entidad = new Cuerpo_Entidad();
                entidad.setTitulo(cuerpotitutlo.getText().toString().trim());
                entidad.setDescripcion(cuerpodescripcion.getText().toString().trim());
                ArrayCuerpoi.add(entidad);
                cuerpotitutlo.setText("");
                cuerpodescripcion.setText("");
                Toast.makeText(this.view.getVista(), "Cuerpo ingresado", Toast.LENGTH_SHORT).show();
            }
        });

        // Saving needs a title, a selected category and at least one body item.
        guardar.setOnClickListener(v -> {
            if (validar()) {
                //Guardar todo en firebase
                if (ArrayCuerpoi.size() > 0) {
                    // Entries go under "Hechizo"; push generates the new key locally, so the key
                    // is known before the write completes.
                    DatabaseReference hechizoreferencia = FirebaseDatabase.getInstance(this.view.getVista().getString(R.string.referencia)).getReference().child("Hechizo");
                    Sueno_Entidad entidad = new Sueno_Entidad();
                    entidad.setTitulo(titulo.getText().toString().trim());
                    // url_foto is still "default" if no image was picked for this dialog.
                    entidad.setImagen(url_foto);
                    // The spinner position indexes listadoStCategorias; validar() has checked that
                    // the category load filled the spinner. Note that the category name is stored,
                    // not its key.
                    entidad.setCategoria(listadoStCategorias.get(categorias.getSelectedItemPosition()));
                    DatabaseReference pushreferencia = hechizoreferencia.push();
                    String key = pushreferencia.getKey();
                    pushreferencia.setValue(entidad).addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            // Body items are pushed under Hechizo, then the new key, then Cuerpo,
                            // only after the entry itself is written. Each item is copied into a
                            // new Cuerpo_Entidad and gets its own push key.
                            for (int i = 0; i < ArrayCuerpoi.size(); i++) {
                                Cuerpo_Entidad entidad1 = new Cuerpo_Entidad();
                                entidad1.setTitulo(ArrayCuerpoi.get(i).getTitulo());
                                entidad1.setDescripcion(ArrayCuerpoi.get(i).getDescripcion());
                                hechizoreferencia.child(key).child("Cuerpo")
                                        .push().setValue(entidad1)
                                        .addOnCompleteListener(task1 -> {
                                            if (task1.isSuccessful()) {

                                            }
                                        });
                            }
                            // The success message and the dismissal come right after the body
                            // writes are started, without waiting for them to finish.
                            Toast.makeText(this.view.getVista(), "Hechizo creado correctamente", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    });
                } else {
                    Toast.makeText(this.view.getVista(), "Agregue el cuerpo a su post", Toast.LENGTH_SHORT).show();
                }

            }
        });

        foto.setOnClickListener(v -> {
            // From API 23 the storage read permission is checked at run time; below that it is
            // granted at install, so the picker opens directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int permisoLectura = ContextCompat.checkSelfPermission(view.getVista(), Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permisoLectura != PackageManager.PERMISSION_GRANTED) {
                    Log.i("PERMISOS", "PERMISO DENEGADO");
                    // When the permission is missing, this only requests it with request code 1;
                    // this listener does not open the picker in that case.
                    ActivityCompat.requestPermissions((Activity) view.getVista(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                } else {
                    view.getFoto();
                }
            } else {
                view.getFoto();
            }
        });
    }


    @Override
    public void addCategoria(LayoutInflater inflater) {

        AlertDialog.Builder view_categoria = new AlertDialog.Builder(this.view.getVista());

        //Inflar el Dialog con el Layout
        View viewDialog = inflater.inflate(R.layout.dialog_categoria, null);

        castCategoria(viewDialog);

        view_categoria.setView(viewDialog);

        //Creando el Dialog
        Dialog dialog = view_categoria.show();


        //Boton Agregar Categoria
        btn_categoria.setOnClickListener(v -> {
            // A blank name is ignored without a message. No check is made for an existing category
            // with the same name, so duplicates get separate push keys.
            if (!TextUtils.isEmpty(nombre_categoria.getText().toString().trim())) {
                DatabaseReference referencia = FirebaseDatabase.getInstance(this.view.getVista().getString(R.string.referencia)).getReference();
                Categoria_Entidad entidad = new Categoria_Entidad();
                entidad.setNombre(nombre_categoria.getText().toString().trim());
                // New categories start with the image value "default".
                entidad.setImagen("default");
                referencia.child("Categorias").push()
                        .setValue(entidad)
                        .addOnCompleteListener(task -> {
                            if (task.isSuccessful()) {
                                Toast.makeText(this.view.getVista(), "Categoria agregada correctamente", Toast.LENGTH_SHORT).show();
                                // The dialog stays open if the write fails.
                                dialog.dismiss();
                            }
                        });
            }
        });

    }

    private void castCategoria(View viewDialog) {
        btn_categoria = viewDialog.findViewById(R.id.btn_categoria_agregar);
        nombre_categoria = viewDialog.findViewById(R.id.et_categoria_nombre);
    }

    private void castConfig(View viewDialog) {
        arriba = viewDialog.findViewById(R.id.et_conf_bannerarriba);
        abajo = viewDialog.findViewById(R.id.et_conf_bannerabajo);
        interstitial = viewDialog.findViewById(R.id.et_conf_interstitial);
        urlapp = viewDialog.findViewById(R.id.et_conf_urlapp);
        urldev = viewDialog.findViewById(R.id.et_conf_urldev);
        rectangulo = viewDialog.findViewById(R.id.et_conf_rectangulo);
        anuncios = viewDialog.findViewById(R.id.et_conf_anuncios);
        guardarcambios = viewDialog.findViewById(R.id.btn_config_enviar);
    }

    /**
     * One-time read that fills the configuration form when it arrives, which can be after the
     * dialog is already showing; if "Configuracion" is missing, the fields stay empty.
     */
    private void datosConfiguracion() {
        FirebaseDatabase.getInstance(this.view.getVista().getString(R.string.referencia)).getReference()
                .child("Configuracion")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            Configuracion_Entidad configuracion_entidad = snapshot.getValue(Configuracion_Entidad.class);
                            // String concatenation turns each value into text before setText.
                            arriba.setText("" + configuracion_entidad.getBannerarriba());
                            abajo.setText("" + configuracion_entidad.getBannerabajo());
                            interstitial.setText("" + configuracion_entidad.getInterstitial());
                            rectangulo.setText("" + configuracion_entidad.getSuenos());
                            urlapp.setText(configuracion_entidad.getUrl_app());
                            urldev.setText(configuracion_entidad.getUrl_dev());
                            anuncios.setText("" + configuracion_entidad.getListado());
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
    }

    private boolean validarConfiguracion() {
        // abajo and arriba must be digit-only and at most 1. For example, "0" and "1" pass, "01"
        // parses to 1 and also passes, and "2" fails.
        if (TextUtils.isEmpty(abajo.getText().toString().trim()) || !TextUtils.isDigitsOnly(abajo.getText().toString().trim())) {
            return false;
        }

        if (Integer.parseInt(abajo.getText().toString().trim()) > 1) {
            return false;
        }

        if (TextUtils.isEmpty(arriba.getText().toString().trim()) || !TextUtils.isDigitsOnly(arriba.getText().toString().trim())) {
            return false;
        }

        if (Integer.parseInt(arriba.getText().toString().trim()) > 1) {
            return false;
        }

        // interstitial, rectangulo and anuncios must be non-empty digit strings.
        if (TextUtils.isEmpty(interstitial.getText().toString().trim()) || !TextUtils.isDigitsOnly(interstitial.getText().toString().trim())) {
            return false;
        }

        if (Integer.parseInt(abajo.getText().toString().trim()) > 1) {
            return false;
        }

        if (TextUtils.isEmpty(rectangulo.getText().toString().trim()) || !TextUtils.isDigitsOnly(rectangulo.getText().toString().trim())) {
            return false;
        }

        if (TextUtils.isEmpty(anuncios.getText().toString().trim()) || !TextUtils.isDigitsOnly(anuncios.getText().toString().trim())) {
            return false;
        }

        // Both URLs only need to be non-blank; their format is not checked.
        if (TextUtils.isEmpty(urlapp.getText().toString().trim())) {
            return false;
        }

        if (TextUtils.isEmpty(urldev.getText().toString().trim())) {
            return false;
        }

        return true;
    }

    private boolean validar() {

        // Shows a message for the first failing check and stops there.
        if (TextUtils.isEmpty(titulo.getText().toString().trim())) {
            Toast.makeText(this.view.getVista(), "Título vacio", Toast.LENGTH_SHORT).show();
            return false;
        }
        // No position is selected while the categories are loading or when there are none.
        if (categorias.getSelectedItemPosition() == Spinner.INVALID_POSITION) {
            Toast.makeText(this.view.getVista(), "Seleccione una categoría", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private boolean validarCuerpo() {
        // Both the body title and the description are required before an item is added.
        if (TextUtils.isEmpty(cuerpotitutlo.getText().toString().trim())) {
            Toast.makeText(this.view.getVista(), "Título vacio", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(cuerpodescripcion.getText().toString().trim())) {
            Toast.makeText(this.view.getVista(), "Título vacio", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void castDream(View viewDialog) {


        titulo = viewDialog.findViewById(R.id.et_adddream_titulo);
        guardar = viewDialog.findViewById(R.id.btn_adddream_save);
        imagen_foto = viewDialog.findViewById(R.id.imagen_foto);
        foto = viewDialog.findViewById(R.id.tv_adddream_foto);

        // A fresh list and image are set per dialog, so body items and the photo of an earlier
        // dialog never leak into a new entry.
        ArrayCuerpoi = new ArrayList<>();
        url_foto = "default";
        guardarcuerpo = viewDialog.findViewById(R.id.btn_adddream_savecuerpo);
        cuerpotitutlo = viewDialog.findViewById(R.id.et_adddream_cuerpotitulo);
        cuerpodescripcion = viewDialog.findViewById(R.id.et_adddream_cuerpodescripcion);

        categorias = viewDialog.findViewById(R.id.et_adddream_categoria);

        // The spinner is filled asynchronously by a one-time read; until it arrives no position is
        // selected, and validar blocks saving.
        FirebaseDatabase.getInstance(this.view.getVista().getString(R.string.referencia)).getReference()
                .child("Categorias")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // If "Categorias" is missing, the lists are not rebuilt and the spinner
                        // gets no adapter, so no category can be selected.
                        if (snapshot.exists()) {
                            listadoCategorias = new ArrayList<>();
                            listadoStCategorias = new ArrayList<>();
                            for (DataSnapshot dn : snapshot.getChildren()) {
                                HashMap hashcategoria = (HashMap) dn.getValue();
                                // Each child's "nombre" must be a String for this cast. Names and
                                // entities are added in the same order, so both lists share
                                // indexes.
                                listadoStCategorias.add((String) hashcategoria.get("nombre"));
                                Categoria_Entidad entidad = dn.getValue(Categoria_Entidad.class);
                                entidad.setIde(dn.getKey());
                                listadoCategorias.add(entidad);
                            }
                            // Built with the dialog's context over the names list, so a spinner
                            // position maps straight to an index in listadoStCategorias.
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(viewDialog.getContext(), android.R.layout.simple_spinner_item, listadoStCategorias);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            categorias.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });



    }
}
