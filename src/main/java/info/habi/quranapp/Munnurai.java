package info.habi.quranapp;

import java.io.Serializable;

/**
 * {@link Munnurai} class is declared with important attributes.
 */
public class Munnurai implements Serializable{

    private int id;
    private String munTopTranslate; //title of the munnurai
    private String munTranslate; //Details of the munnurai
    private String munTopTranslateTamil; //title of the munnurai - Tamil
    private String munTranslateTamil; //Details of the munnurai in Tamil
    private String munTopTranslateUrdu; //title of the munnurai - Urdu
    private String munTranslateUrdu; //Details of the munnurai in Urdu

    /**
     * No-argument constructor; fields are filled through setters and stay null until set.
     */
    public Munnurai() {
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Generic title; the detail screen reads the Tamil or Urdu fields instead.
     */
    public String getMunTopTranslate() {
        return munTopTranslate;
    }

    public void setMunTopTranslate(String munTopTranslate) {
        this.munTopTranslate = munTopTranslate;
    }

    public String getMunTranslate() {
        return munTranslate;
    }

    public void setMunTranslate(String munTranslate) {
        this.munTranslate = munTranslate;
    }

    public String getMunTopTranslateTamil() {
        return munTopTranslateTamil;
    }

    public void setMunTopTranslateTamil(String munTopTranslateTamil) {
        this.munTopTranslateTamil = munTopTranslateTamil;
    }

    public String getMunTranslateTamil() {
        return munTranslateTamil;
    }

    public void setMunTranslateTamil(String munTranslateTamil) {
        this.munTranslateTamil = munTranslateTamil;
    }

    public String getMunTopTranslateUrdu() {
        return munTopTranslateUrdu;
    }

    public void setMunTopTranslateUrdu(String munTopTranslateUrdu) {
        this.munTopTranslateUrdu = munTopTranslateUrdu;
    }

    public String getMunTranslateUrdu() {
        return munTranslateUrdu;
    }

    public void setMunTranslateUrdu(String munTranslateUrdu) {
        this.munTranslateUrdu = munTranslateUrdu;
    }
}
