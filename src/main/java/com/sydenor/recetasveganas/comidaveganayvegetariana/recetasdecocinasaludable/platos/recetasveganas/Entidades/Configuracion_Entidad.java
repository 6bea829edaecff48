/*
 * Plain data holder for a set of settings: five integer values and two string values, each with a
 * getter and setter that store and return it unchanged, with no checks.
 */
package com.sydenor.recetasveganas.comidaveganayvegetariana.recetasdecocinasaludable.platos.recetasveganas.Entidades;

public class Configuracion_Entidad {
    /**
     * Until a setter runs, the int fields read as 0 and the String fields as null, so an unset int
     * cannot be told apart from one set to 0.
     */
    private int suenos;
    private int listado;
    private int bannerabajo;
    private int bannerarriba;
    private int interstitial;
    private String url_app;
    private String url_dev;

    public int getSuenos() {
        return suenos;
    }

    public void setSuenos(int suenos) {
        this.suenos = suenos;
    }

    public int getListado() {
        return listado;
    }

    public void setListado(int listado) {
        this.listado = listado;
    }

    public int getBannerabajo() {
        return bannerabajo;
    }

    public void setBannerabajo(int bannerabajo) {
        this.bannerabajo = bannerabajo;
    }

    public int getBannerarriba() {
        return bannerarriba;
    }

    public void setBannerarriba(int bannerarriba) {
        this.bannerarriba = bannerarriba;
    }

    public int getInterstitial() {
        return interstitial;
    }

    public void setInterstitial(int interstitial) {
        this.interstitial = interstitial;
    }

    public String getUrl_app() {
        return url_app;
    }

    public void setUrl_app(String url_app) {
        this.url_app = url_app;
    }

    public String getUrl_dev() {
        return url_dev;
    }

    public void setUrl_dev(String url_dev) {
        this.url_dev = url_dev;
    }
}
