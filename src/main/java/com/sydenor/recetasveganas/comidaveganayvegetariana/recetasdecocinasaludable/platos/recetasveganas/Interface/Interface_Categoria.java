/*
 * Callback that takes a category identifier; Categoria_Interactor implements it and hands itself
 * to the category adapter.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Interface;

public interface Interface_Categoria {

    void opciones(String idecategoria);
}
