/*
 * Holds one verse as a Serializable value: three ids (own id, surah id, verse id), its Arabic
 * text, English, Tamil, Urdu and txtInTrans texts, and a list of Thafseer, all set and read
 * through plain accessors. Because it is Serializable it can travel in an Intent or Bundle. Java
 * serialization then also needs the list and every Thafseer in it to be serializable, or writing
 * the object throws NotSerializableException.
 */
package info.habi.quranapp;

import java.io.Serializable;
import java.util.List;

public class Aayath implements Serializable {
    private int id, surahId, verseId;
    private String txtInArabic, txtInEnglish;
    private String txtInTamil, txtInUrdu, txtInTrans;
    /**
     * The setter stores the caller's list reference as is, so later changes to that list show
     * through here.
     */
    private List<Thafseer> thafseerList;

    public String getTxtInTrans() {
        return txtInTrans;
    }

    public void setTxtInTrans(String txtInTrans) {
        this.txtInTrans = txtInTrans;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTxtInArabic() {
        return txtInArabic;
    }

    public void setTxtInArabic(String txtInArabic) {
        this.txtInArabic = txtInArabic;
    }

    public int getSurahId() {
        return surahId;
    }

    public void setSurahId(int surahId) {
        this.surahId = surahId;
    }

    public int getVerseId() {
        return verseId;
    }

    public void setVerseId(int verseId) {
        this.verseId = verseId;
    }

    public String getTxtInEnglish() {
        return txtInEnglish;
    }

    public void setTxtInEnglish(String txtInEnglish) {
        this.txtInEnglish = txtInEnglish;
    }

    public String getTxtInTamil() {
        return txtInTamil;
    }

    public void setTxtInTamil(String txtInTamil) {
        this.txtInTamil = txtInTamil;
    }

    public String getTxtInUrdu() {
        return txtInUrdu;
    }

    public void setTxtInUrdu(String txtInUrdu) {
        this.txtInUrdu = txtInUrdu;
    }

    public List<Thafseer> getThafseerList() {
        return thafseerList;
    }

    public void setThafseerList(List<Thafseer> thafseerList) {
        this.thafseerList = thafseerList;
    }

}
