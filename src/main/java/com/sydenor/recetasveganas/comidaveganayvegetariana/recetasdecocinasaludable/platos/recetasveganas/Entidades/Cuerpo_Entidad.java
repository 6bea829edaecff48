package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Entidades;

/**
 * One body section of a recipe, stored under the recipe's "Cuerpo" node; ide is its database key.
 */
public class Cuerpo_Entidad {
    /**
     * Only has a setter. Stored body items hold just titulo and descripcion, as the tests read
     * them back.
     */
    private String ide;
    private String titulo;
    private String descripcion;

    public void setIde(String ide) {
        this.ide = ide;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }
}
