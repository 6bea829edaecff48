/*
 * Shows a rating screen with two images. The positive one reads a Configuracion node from a
 * Firebase database and opens its url_app value with a view intent. The negative one opens a
 * dialog whose title and message are checked and then pushed as a new child under Mensajes.
 * castView must run before onCreate sets the click listeners, because it is what looks up imgsi
 * and imgno. The dialog's inputs are held in fields that castFeed overwrites on each opening, and
 * both validar and the send handler read them from there.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Vistas.Actividades;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Entidades.Comentario_Entidad;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.R;

import java.util.HashMap;

public class Valorar extends AppCompatActivity {
    private Toolbar toolbar;
    private LayoutInflater inflater;
    private ImageView imgsi, imgno;
    private TextView val1, val2;
    /**
     * titulo, mensaje and enviar stay null until the first negative tap inflates the feedback
     * dialog, so validar is only reachable from inside that dialog.
     */
    private EditText titulo, mensaje;
    private Button enviar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_valorar);
        // This must come before the listener setup below, because castView is what assigns imgsi
        // and imgno.
        castView();

        imgsi.setOnClickListener(view -> {
            valorarSi();
        });

        imgno.setOnClickListener(view -> {
            valorarNo();
        });
    }

    private void castView() {
        val1 = findViewById(R.id.valorarapp);
        val2 = findViewById(R.id.valorarappdos);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/arial.ttf");
        val1.setTypeface(typeface);
        val2.setTypeface(typeface);


        toolbar = findViewById(R.id.toolbar_valorar);
        inflater = getLayoutInflater();
        toolbar.setTitle("Valorar");
        toolbar.setTitleTextColor(Color.WHITE);

        // From API 21 the stock back arrow is fetched and tinted with the blanco colour using
        // SRC_ATOP, which recolours the arrow's pixels but keeps its shape. Older versions keep
        // the default indicator. Both branches install the toolbar as the action bar before
        // configuring it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
            upArrow.setColorFilter(getResources().getColor(R.color.blanco), PorterDuff.Mode.SRC_ATOP);
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        imgsi = findViewById(R.id.iv_valorar_si);
        imgno = findViewById(R.id.iv_valorar_no);
    }

    private void valorarNo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Each tap inflates a fresh dialog view, and castFeed repoints titulo, mensaje and enviar
        // at it, so these fields always refer to the most recent dialog.
        View view = inflater.inflate(R.layout.dialog_feed, null);
        castFeed(view);
        builder.setView(view);
        // show() both creates and displays the dialog, and the returned reference is kept so the
        // send handler can dismiss it later.
        Dialog dialog = builder.show();

        enviar.setOnClickListener(click -> {
            // When input is invalid nothing happens: no message is shown and the dialog stays
            // open.
            if(validar()){
                DatabaseReference referenceId = FirebaseDatabase.getInstance().getReference();
                Comentario_Entidad comentario = new Comentario_Entidad();
                comentario.setMensaje(mensaje.getText().toString().trim());
                comentario.setTitulo(titulo.getText().toString().trim());
                // push() generates a new unique child key under Mensajes, so each submission adds
                // a record instead of overwriting an earlier one.
                DatabaseReference mensajeId = referenceId.child("Mensajes").push();

                mensajeId.setValue(comentario).addOnCompleteListener(task -> {
                    // The dialog is dismissed only after a successful write. If the write fails it
                    // stays open with the text still in it, and no message is shown.
                    if(task.isSuccessful()){
                        Toast.makeText(this, "Gracias por comentar!", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Returns true only when both title and message still have characters after trimming. For
     * example, a title of three spaces trims to an empty string and fails.
     */
    private boolean validar() {
        if(TextUtils.isEmpty(titulo.getText().toString().trim())){
            return false;
        }

        if(TextUtils.isEmpty(mensaje.getText().toString().trim())){
            return false;
        }
        return true;
    }

    private void castFeed(View view) {
        titulo = view.findViewById(R.id.et_comentar_titulo);
        mensaje = view.findViewById(R.id.et_comentar_mensaje);
        enviar = view.findViewById(R.id.btn_comentar_enviar);
    }

    private void valorarSi() {
        // Reads Configuracion once from the database named by the referencia string resource, not
        // the default instance used by valorarNo. The listener is not kept after that single read.
        FirebaseDatabase.getInstance(getString(R.string.referencia)).getReference().child("Configuracion").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // If the node is absent, nothing happens. Otherwise its value is treated as a
                // string map, and url_app is expected to hold the link to open.
                if(dataSnapshot.exists()){
                    HashMap<String, String> configuracion = (HashMap<String, String>) dataSnapshot.getValue();
                    Uri uri = Uri.parse(configuracion.get("url_app"));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow reports android.R.id.home, and it is handled the same way as the
        // back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
