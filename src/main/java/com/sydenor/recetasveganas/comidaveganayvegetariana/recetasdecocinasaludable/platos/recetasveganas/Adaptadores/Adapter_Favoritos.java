/*
 * Lists favourite Sueno_Entidad entries, each as an item_favorito row with an image loaded by
 * Picasso and a title. Rows are created in onCreateViewHolder and filled in onBindViewHolder. A
 * click on the row's container reports the entry's id to the Interface_Sueno listener through
 * opciones. Unlike Adapter_Suenos, which shares the entity and listener types, it has no ad
 * placeholder rows and no long-press action.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Adaptadores;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Entidades.Sueno_Entidad;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Interface.Interface_Sueno;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Adapter_Favoritos extends RecyclerView.Adapter<Adapter_Favoritos.ViewHolder> {
    private ArrayList<Sueno_Entidad> item;
    private Interface_Sueno listener;
    private Context context;

    public Adapter_Favoritos(ArrayList<Sueno_Entidad> item, Context context, Interface_Sueno listener) {
        this.item = item;
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorito,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Typeface type = Typeface.createFromAsset(context.getAssets(),"fonts/arial.ttf");
        holder.tvnombre.setTypeface(type);

        // fit() sizes the image to the ImageView's measured bounds and centerCrop() fills them,
        // cropping the overflow while keeping the aspect ratio.
        Picasso.with(context).load(item.get(position).getImagen()).fit().centerCrop().into(holder.imagen);

        holder.tvnombre.setText(item.get(position).getTitulo());

        // The listener receives the entry's id, not its list position. The entry itself is looked
        // up with the position captured at bind time, at the moment the click happens.
        holder.continer.setOnClickListener(view -> listener.opciones(item.get(position).getIde()));
    }

    @Override
    public int getItemCount() { return item.size(); }



    /**
     * Holds the three views the bind step fills, looked up once per inflated row so that rebinding
     * a recycled row needs no further findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout continer;
        private TextView tvnombre;
        private ImageView imagen;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.continer=itemView.findViewById(R.id.ll_opcionesfavorito);
            this.tvnombre=itemView.findViewById(R.id.tv_itemfav_nombre);
            this.imagen=itemView.findViewById(R.id.iv_itemfav_imagen);
        }
    }
}
