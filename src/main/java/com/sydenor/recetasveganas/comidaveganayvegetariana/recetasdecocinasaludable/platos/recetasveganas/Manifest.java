/*
 * Holds the app's C2D_MESSAGE permission name as a string constant, made from the package name and
 * a permission suffix.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.permission.C2D_MESSAGE";
    }
}
