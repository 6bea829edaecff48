package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Entidades;

/**
 * Marks the recipe idesueno as a favourite of the user ideusuario, under "Favoritos".
 */
public class Favorito_Entidad {
    /**
     * Holds only the two keys and checks neither for null, empty or an existing pair.
     */
    private String ideusuario;
    private String idesueno;

    public String getIdeusuario() {
        return ideusuario;
    }

    public void setIdeusuario(String ideusuario) {
        this.ideusuario = ideusuario;
    }

    public String getIdesueno() {
        return idesueno;
    }

    public void setIdesueno(String idesueno) {
        this.idesueno = idesueno;
    }
}
