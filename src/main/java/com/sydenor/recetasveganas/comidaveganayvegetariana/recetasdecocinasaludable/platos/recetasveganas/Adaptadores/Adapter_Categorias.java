/*
 * Shows a list of Categoria_Entidad entries in a RecyclerView, one row per entry, reusing the
 * item_sueno row layout. onCreateViewHolder inflates a row and its ViewHolder caches the child
 * views once. onBindViewHolder then fills a holder from the entry at the given position and wires
 * the row's click to the Interface_Categoria listener, handing it the category's name. The adapter
 * keeps the list it was given rather than a copy, so the count and contents follow whatever the
 * caller does to that list.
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

import com.google.android.gms.ads.AdView;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Entidades.Categoria_Entidad;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Interface.Interface_Categoria;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Adapter_Categorias extends RecyclerView.Adapter<Adapter_Categorias.ViewHolder> {
    private ArrayList<Categoria_Entidad> item;
    private Interface_Categoria listener;
    private Context context;

    public Adapter_Categorias(ArrayList<Categoria_Entidad> item, Context context, Interface_Categoria listener) {
        this.item = item;
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sueno,parent,false);
        return new Adapter_Categorias.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The font is read from the asset file on every bind rather than once for the adapter.
        Typeface type = Typeface.createFromAsset(context.getAssets(),"fonts/arial.ttf");
        holder.tvnombre.setTypeface(type);

        // The shared row layout also contains an ad slot, which categories never use, so every
        // bind makes the content area visible and hides the slot.
        holder.rl.setVisibility(View.VISIBLE);
        holder.anuncio.setVisibility(View.GONE);

        Picasso.with(context).load(item.get(position).getImagen()).fit().centerCrop().into(holder.imagen);
        holder.tvnombre.setText(item.get(position).getNombre());

        // The lambda captures this bind's position, so the name sent to opciones is whatever sits
        // at that index of the list when the row is clicked.
        holder.rl.setOnClickListener(view -> listener.opciones(item.get(position).getNombre()));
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
