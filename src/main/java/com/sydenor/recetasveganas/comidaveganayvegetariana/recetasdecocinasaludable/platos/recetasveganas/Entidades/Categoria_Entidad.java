package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Entidades;

/**
 * A category stored under "Categorias"; ide is its database key, set after reading.
 */
public class Categoria_Entidad {
    /**
     * No getter is shown for ide. A category added from the admin menu is stored with only nombre
     * and imagen.
     */
    private String ide;
    private String nombre;
    /**
     * Holds "default" when a category is created from the admin menu without a picture.
     */
    private String imagen;

    public void setIde(String ide) {
        this.ide = ide;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getImagen() {
        return imagen;
    }

    public void setImagen(String imagen) {
        this.imagen = imagen;
    }
}
