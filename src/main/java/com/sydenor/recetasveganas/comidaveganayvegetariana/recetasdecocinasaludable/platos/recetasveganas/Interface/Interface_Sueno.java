/*
 * Declares two callbacks that each take an identifier string, one of them for an administrator.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Interface;

public interface Interface_Sueno {

    void opciones(String idehechizo);
    void opcionesAdminsitrador(String idehechizo);
}
