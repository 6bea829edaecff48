/*
 * Renders Cuerpo_Entidad entries as item_cuerpo rows, each with an optional title and a
 * description, and has no click handling. Each bind applies the asset font to both text views,
 * then fills them from the entry at that position.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Adaptadores;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Entidades.Cuerpo_Entidad;
import com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.R;

import java.util.ArrayList;

public class Adapter_Cuerpo extends RecyclerView.Adapter<Adapter_Cuerpo.ViewHolder> {
    private ArrayList<Cuerpo_Entidad> item;
    private Context context;

    public Adapter_Cuerpo(ArrayList<Cuerpo_Entidad> item, Context context) {
        this.item = item;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cuerpo,parent,false);
        return new Adapter_Cuerpo.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Typeface type = Typeface.createFromAsset(context.getAssets(),"fonts/arial.ttf");
        holder.tvnombre.setTypeface(type);
        holder.tvdescrip.setTypeface(type);

        // A title equal to the literal "default" means the row has no heading. For example, an
        // entry with title "default" and description "Mix well" shows only "Mix well". The title
        // must not be null, since equals is called on it.
        if(item.get(position).getTitulo().equals("default")){
            holder.tvnombre.setVisibility(View.GONE);
        }else{
            holder.tvnombre.setText(item.get(position).getTitulo());
            // Visibility is set back explicitly because RecyclerView reuses holders, and one last
            // bound to a "default" entry would otherwise keep its title hidden.
            holder.tvnombre.setVisibility(View.VISIBLE);
        }
        holder.tvdescrip.setText(item.get(position).getDescripcion());
    }

    @Override
    public int getItemCount() {
        return item.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tvnombre,tvdescrip;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tvnombre=itemView.findViewById(R.id.tv_itemcuerpo_titulo);
            this.tvdescrip=itemView.findViewById(R.id.tv_itemcuerpo_descripcion);
        }
    }
}
