/*
 * Runs the main screen. A navigation drawer swaps fragments into the content area or opens other
 * screens and web pages, and the toolbar menu's admin items hand off to the presenter along with
 * the layout inflater. At startup the activity wires its views, signs in anonymously if nobody is
 * signed in, starts the ads SDK and shows the full article list. A photo pick runs getFoto, then
 * the system picker, then onActivityResult, which uploads the image to Firebase Storage, fetches
 * its download URL and passes both to the presenter. The presenter gets this activity as its view
 * and reaches its Context through getVista.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Interface.Principal_Interface;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.MVP.Presenter.Principal_Presenter;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Utils.Common;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Vistas.Actividades.Valorar;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Vistas.Fragmentos.fragmen_Categorias;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Vistas.Fragmentos.fragmen_Favoritos;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Vistas.Fragmentos.fragmen_Suenos;

import dmax.dialog.SpotsDialog;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Map;

public class Principal extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, Principal_Interface.View {
    /**
     * Both auth and mAuth come from FirebaseAuth.getInstance(), so they hold the same default
     * instance; auth drives the anonymous sign-in and mAuth the check before an upload.
     */
    private FirebaseAuth auth;
    /**
     * Request code passed to the picker chooser; onActivityResult only uploads when the returned
     * code equals this value.
     */
    private int CAMERA_REQUEST_CODE = 0;
    private DrawerLayout drawer;
    private FragmentManager fragmentManager;
    private LayoutInflater inflater;
    private FirebaseAuth mAuth;
    private NavigationView navigationView;
    private Principal_Interface.Presenter presenter;
    /**
     * Created lazily on the first upload and reused for later uploads.
     */
    public StorageReference ref_storage;
    private ActionBarDrawerToggle toggle;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before castView, because castView looks up the toolbar, drawer
        // and navigation view in it.
        setContentView(R.layout.activity_principal);
        castView();
        this.toolbar.setTitle(getString(R.string.app_name));
        // Resets the shared category to "default" before the article list fragment is shown; the
        // drawer's article item does the same.
        Common.categoria = "default";
        // Not added to the back stack, so pressing Back from this first screen closes the activity.
        this.fragmentManager.beginTransaction().replace(R.id.content_main, new fragmen_Suenos()).commit();
    }

    private void castView() {
        // The presenter is created first, with this activity as its view, so that menu and photo
        // callbacks can reach it.
        this.presenter = new Principal_Presenter(this);
        this.inflater = getLayoutInflater();
        this.toolbar = findViewById(R.id.toolbar);
        // The toolbar must be the action bar before the drawer toggle is built on it; syncState
        // then sets the toggle icon to match whether the drawer is open.
        setSupportActionBar(this.toolbar);
        this.mAuth = FirebaseAuth.getInstance();
        this.fragmentManager = getSupportFragmentManager();
        this.drawer = findViewById(R.id.drawer_layout);
        this.navigationView = findViewById(R.id.nav_view);
        this.toggle = new ActionBarDrawerToggle(this, this.drawer, this.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        this.drawer.addDrawerListener(this.toggle);
        this.toggle.syncState();
        this.navigationView.setNavigationItemSelectedListener(this);
        this.auth = FirebaseAuth.getInstance();
        // Sign-in runs only when no user is cached; the success callback is empty, so the result
        // is only seen through FirebaseAuth's current user later.
        anonimo();
        MobileAds.initialize(this, getString(R.string.publicidad));
    }

    private void anonimo() {
        if (this.auth.getCurrentUser() == null) {
            this.auth.signInAnonymously().addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                @Override
                public void onSuccess(AuthResult authResult) {
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // The drawer is looked up again here. When it is open, Back only closes it; otherwise the
        // default handling pops a fragment or finishes.
        this.drawer = findViewById(R.id.drawer_layout);
        if (this.drawer.isDrawerOpen(Gravity.START)) {
            this.drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.principal, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The three admin items open their dialogs; every other item goes to the default handling.
        int id = item.getItemId();
        if (id == R.id.action_adddream) {
            this.presenter.addDream(this.inflater);
        } else if (id == R.id.action_addcategoria) {
            this.presenter.addCategoria(this.inflater);
        } else if (id == R.id.action_configuracion) {
            this.presenter.configuracion(this.inflater);
        }
        // Handled items also reach the superclass, and its result is returned as is.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // This check stands apart from the else-if chain below. For the articles item none of the
        // later branches match, so only this block runs before the drawer closes.
        if (id == R.id.nav_articulos) {
            Common.categoria = "default";
            this.toolbar.setTitle("Todos los Art\u00edculos");
            this.fragmentManager.beginTransaction().replace(R.id.content_main, new fragmen_Suenos()).addToBackStack(null).commit();
        }
        if (id == R.id.nav_categorias) {
            this.toolbar.setTitle("Categorias");
            this.fragmentManager.beginTransaction().replace(R.id.content_main, new fragmen_Categorias()).addToBackStack(null).commit();
        } else if (id == R.id.nav_favoritos) {
            this.toolbar.setTitle("Favoritos");
            this.fragmentManager.beginTransaction().replace(R.id.content_main, new fragmen_Favoritos()).addToBackStack(null).commit();
        } else if (id == R.id.nav_valorar) {
            Intent intent = new Intent(this, Valorar.class);
            startActivity(intent);
        } else if (id == R.id.nav_apps) {
            desarrollador();
        } else if (id == R.id.nav_terminos) {
            Uri webpage = Uri.parse("http://www.myappterms.com/reader.php?id=1");
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(intent);
        }
        // Every selection closes the drawer and is reported as handled, including ids no branch
        // matches.
        this.drawer.closeDrawer(Gravity.START);
        return true;
    }

    private void desarrollador() {
        // Reads the Configuracion node once from the database named by the referencia string. If
        // the node exists, its url_dev value opens in a viewer; if it is absent or the read is
        // cancelled, nothing is shown.
        DatabaseReference ref_config = FirebaseDatabase.getInstance(getString(R.string.referencia)).getReference().child("Configuracion");
        ref_config.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    Map<String, String> configuracion = (Map) snapshot.getValue();
                    String link = configuracion.get("url_dev");
                    Uri webpage = Uri.parse(link);
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    Principal.this.startActivity(intent);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    @Override
    public void getFoto() {
        // Below Android 6.0 (API 23), storage permission is granted at install time, so the picker
        // opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
            // Without the permission the app asks for it and returns without opening the picker, so
            // the user must choose the option again after granting.
            if (result != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permiso denegado", Toast.LENGTH_SHORT).show();
                String[] permisos = {android.Manifest.permission.READ_EXTERNAL_STORAGE};
                // Request code 1 is separate from the picker's code 0.
                ActivityCompat.requestPermissions(this, permisos, 1);
                return;
            }
            intentPhoto();
            return;
        }
        intentPhoto();
    }

    private void intentPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // When no app can handle the image pick intent, nothing is launched and the user gets no
        // message.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(Intent.createChooser(intent, "Selecciona una foto para tu perfil"), this.CAMERA_REQUEST_CODE);
        }
    }

    /**
     * Builds a random name for the uploaded file. BigInteger(130, random) is uniform in 0 to 2^130
     * − 1, and at 5 bits per base-32 digit that prints as at most 26 characters from 0-9 and a-v.
     */
    public String getRandomString() {
        SecureRandom random = new SecureRandom();
        return new BigInteger(130, random).toString(32);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri;
        super.onActivityResult(requestCode, resultCode, data);
        // The loading dialog appears for every result. Each path below dismisses it: no user or no
        // URI, upload failure, URL completion, or fall-through.
        final AlertDialog dialog = new SpotsDialog.Builder().setContext(getVista()).setMessage("Cargando...").build();
        dialog.show();
        // A cancelled pick or a different request code falls through to the dismiss at the end.
        if (requestCode == this.CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            // An upload needs both a signed-in user and a selected URI; if either is missing, the
            // dialog closes and nothing is sent.
            if (this.mAuth.getCurrentUser() == null || (uri = data.getData()) == null) {
                dialog.dismiss();
                return;
            }
            if (this.ref_storage == null) {
                this.ref_storage = FirebaseStorage.getInstance().getReference();
            }
            // Each file goes under Suenos/ with a fresh random name, so repeated picks do not
            // overwrite each other. The listeners are scoped to this activity and are removed when
            // it stops.
            this.ref_storage.child("Suenos").child(getRandomString()).putFile(uri).addOnSuccessListener(this, new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    // The upload result carries no public URL, so a second request asks Storage
                    // for the download URL of the stored object.
                    taskSnapshot.getMetadata().getReference().getDownloadUrl().addOnCompleteListener(new OnCompleteListener<Uri>() {
                        @Override
                        public void onComplete(Task<Uri> task) {
                            // A failed request shows its error, as a failed upload does.
                            if (task.isSuccessful()) {
                                String imageUrl = String.valueOf(task.getResult());
                                // The presenter gets both the remote URL and the local URI.
                                Principal.this.presenter.obtenerUrl(imageUrl, uri);
                            } else {
                                Toast.makeText(Principal.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            dialog.dismiss();
                        }
                    });
                }
            }).addOnFailureListener(this, new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // Shows the storage error message and closes the dialog; nothing goes to the
                    // presenter.
                    Toast.makeText(Principal.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            });
            return;
        }
        dialog.dismiss();
    }

    @Override
    public Context getVista() {
        // The activity itself is the Context handed out, so whatever holds it keeps the activity
        // alive.
        return this;
    }
}
