package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Utils;

import java.text.Normalizer;

public class Limpiador {

    /**
     * Strips accents and other diacritics, so "Pimentón añejo" gives "Pimenton anejo".
     */
    public static String quitaDiacriticos(String texto) {
        // NFD splits each accented letter into a base letter plus a combining mark, and the regex
        // then drops the marks.
        return Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }
}
