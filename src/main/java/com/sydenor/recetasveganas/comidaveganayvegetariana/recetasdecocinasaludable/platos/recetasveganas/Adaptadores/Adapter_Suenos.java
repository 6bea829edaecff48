/*
 * Lists Sueno_Entidad entries in item_sueno rows, where each row shows either a content area with
 * image and title or a banner ad slot. onBindViewHolder picks the mode per entry and, for content
 * rows, loads the image with Picasso. A short click on the content area passes the entry's id to
 * the listener's opciones, and a long press passes it to opcionesAdminsitrador.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Adaptadores;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Entidades.Sueno_Entidad;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Interface.Interface_Sueno;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Adapter_Suenos extends RecyclerView.Adapter<Adapter_Suenos.ViewHolder> {
    private ArrayList<Sueno_Entidad> item;
    private Interface_Sueno listener;
    private Context context;

    public Adapter_Suenos(ArrayList<Sueno_Entidad> item, Context context, Interface_Sueno listener) {
        this.item = item;
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sueno,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Typeface type = Typeface.createFromAsset(context.getAssets(),"fonts/arial.ttf");
        holder.tvnombre.setTypeface(type);

        // Entries with "default" title and image are ad placeholders
        if(item.get(position).getTitulo().equals("default") && item.get(position).getImagen().equals("default")){
            holder.anuncio.setVisibility(View.VISIBLE);
            holder.rl.setVisibility(View.GONE);
            // A new ad request is built and loaded each time an ad row is bound, including when a
            // recycled holder is rebound to it.
            AdRequest adRequest = new AdRequest.Builder().build();
            holder.adView.loadAd(adRequest);
        }else{
            // Both visibilities are set in each branch because holders are recycled between ad
            // rows and content rows.
            holder.rl.setVisibility(View.VISIBLE);
            holder.anuncio.setVisibility(View.GONE);
            Picasso.with(context).load(item.get(position).getImagen()).fit().centerCrop().into(holder.imagen);
            holder.tvnombre.setText(item.get(position).getTitulo());
        }
        // Listeners are attached even on ad rows, but there the content area is GONE, so it
        // receives no touches.
        holder.rl.setOnClickListener(view -> listener.opciones(item.get(position).getIde()));
        // A long press offers the administrator's delete dialog for the row.
        holder.rl.setOnLongClickListener(view -> {
            listener.opcionesAdminsitrador(item.get(position).getIde());
            // Returning true consumes the long press, so the ordinary click does not also fire.
            return true;
        });
    }

    @Override
    public int getItemCount() { return item.size(); }




    public static class ViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout rl;
        private ImageView imagen;
        private TextView tvnombre;
        private LinearLayout anuncio;
        private AdView adView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rl=itemView.findViewById(R.id.ll_itemsueno_container);
            this.imagen=itemView.findViewById(R.id.iv_itemsueno_imagen);
            this.tvnombre=itemView.findViewById(R.id.tv_itemsueno_nombre);

            this.anuncio=itemView.findViewById(R.id.ll_itemsueno_anuncio);
            this.adView=itemView.findViewById(R.id.item_anuncio);
        }
    }
}
