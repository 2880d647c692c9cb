/*
 * Holds one explanation entry: an id plus a title ("Top") and body text in three variants, a base
 * one, Tamil and Urdu. It is Serializable so that VilakkamActivity can put a whole entry into an
 * Intent extra and VilakkamDetailActivity can read it back.
 */
package info.habi.quranapp;

import java.io.Serializable;

public class Vilakkam implements Serializable {
    private int id;
    /**
     * The detail screen shows the Tamil or Urdu title and body according to the stored "lang"; the
     * list screen's toast uses the base title.
     */
    private String vilakkamTopTrans,vilakkamTrans, vilakkamTopTransTamil, vilakkamTransTamil,vilakkamTopTransUrdu,vilakkamTransUrdu;

    public Vilakkam() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVilakkamTopTrans() {
        return vilakkamTopTrans;
    }

    public void setVilakkamTopTrans(String vilakkamTopTrans) {
        this.vilakkamTopTrans = vilakkamTopTrans;
    }

    public String getVilakkamTrans() {
        return vilakkamTrans;
    }

    public void setVilakkamTrans(String vilakkamTrans) {
        this.vilakkamTrans = vilakkamTrans;
    }

    public String getVilakkamTopTransTamil() {
        return vilakkamTopTransTamil;
    }

    public void setVilakkamTopTransTamil(String vilakkamTopTransTamil) {
        this.vilakkamTopTransTamil = vilakkamTopTransTamil;
    }

    public String getVilakkamTransTamil() {
        return vilakkamTransTamil;
    }

    public void setVilakkamTransTamil(String vilakkamTransTamil) {
        this.vilakkamTransTamil = vilakkamTransTamil;
    }

    public String getVilakkamTopTransUrdu() {
        return vilakkamTopTransUrdu;
    }

    public void setVilakkamTopTransUrdu(String vilakkamTopTransUrdu) {
        this.vilakkamTopTransUrdu = vilakkamTopTransUrdu;
    }

    public String getVilakkamTransUrdu() {
        return vilakkamTransUrdu;
    }

    public void setVilakkamTransUrdu(String vilakkamTransUrdu) {
        this.vilakkamTransUrdu = vilakkamTransUrdu;
    }
}
