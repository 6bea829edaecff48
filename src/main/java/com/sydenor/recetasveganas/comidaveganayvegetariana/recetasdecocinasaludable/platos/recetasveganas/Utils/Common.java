package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Utils;

/**
 * Values shared between screens.
 */
public class Common {
    /**
     * Category whose recipes the list shows; "default" shows every recipe.
     */
    public static String categoria = "default";
}
