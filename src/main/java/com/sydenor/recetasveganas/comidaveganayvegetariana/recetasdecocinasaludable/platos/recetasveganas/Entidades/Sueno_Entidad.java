package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Entidades;

/**
 * A recipe stored under "Hechizo"; ide is its database key, set after reading ("default" marks an ad row).
 */
public class Sueno_Entidad {
    /**
     * Apart from ide, the tests read titulo, imagen, categoria and a Cuerpo map for each stored
     * recipe.
     */
    private String ide;
    private String titulo;
    /**
     * Holds "default" when no photo was picked, otherwise the uploaded photo's link.
     */
    private String imagen;
    /**
     * Holds the category's nombre, not its database key, the same form Common.categoria uses.
     */
    private String categoria;

    public String getIde() {
        return ide;
    }

    public void setIde(String ide) {
        this.ide = ide;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getImagen() {
        return imagen;
    }

    public void setImagen(String imagen) {
        this.imagen = imagen;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }
}
