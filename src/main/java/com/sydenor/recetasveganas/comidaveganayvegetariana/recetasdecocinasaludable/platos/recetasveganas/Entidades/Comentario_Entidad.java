/*
 * Plain bean holding the title and message of one piece of feedback; each value is only read and
 * written through its getter and setter pair, and nothing checks or trims either one.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Entidades;

/**
 * Feedback sent from the rating screen, stored under "Mensajes".
 */
public class Comentario_Entidad {
    private String titulo;
    private String mensaje;

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }
}
