/*
 * Serializable data holder for one surah: its id, names and translated titles per language, verse
 * counts and its list of Aayath objects. Being Serializable lets SurahActivity pass a whole Surah
 * to AayathActivity as the "surah" Intent extra, and compareTo orders surahs alphabetically by
 * their English name.
 */
package info.habi.quranapp;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class Surah implements Serializable , Comparable<Surah>{

    /**
     * The jump dialog in SurahActivity matches a typed surah number against id and uses ayahNumber
     * as the highest valid verse number.
     */
    private int id, ayahNumber;
    private String nameInEnglih , athiyayamTrans;
    private String nameInArabic;
    private String nameInUrdu , athiyayamTransUrdu;
    private String nameInTamil , athiyayamTransTamil;
    private String nameInTrans;
    private int noOfAyaths;
    /**
     * Serialized along with the surah, so when it is non-null the list and its Aayath elements
     * must be serializable too for the Intent extra to work.
     */
    private List<Aayath> ayathsList;

    public String getAthiyayamTrans() {
        return athiyayamTrans;
    }

    public void setAthiyayamTrans(String athiyayamTrans) {
        this.athiyayamTrans = athiyayamTrans;
    }

    public String getAthiyayamTransTamil() {
        return athiyayamTransTamil;
    }

    public void setAthiyayamTransTamil(String athiyayamTransTamil) {
        this.athiyayamTransTamil = athiyayamTransTamil;
    }

    public String getAthiyayamTransUrdu() {
        return athiyayamTransUrdu;
    }

    public void setAthiyayamTransUrdu(String athiyayamTransUrdu) {
        this.athiyayamTransUrdu = athiyayamTransUrdu;
    }

    public String getNameInTrans() {
        return nameInTrans;
    }

    public void setNameInTrans(String nameInTrans) {
        this.nameInTrans = nameInTrans;
    }

    public int getId() {
        return id;
    }

    public int getAyahNumber() {
        return ayahNumber;
    }

    public void setAyahNumber(int ayahNumber) {
        this.ayahNumber = ayahNumber;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNoOfAyaths() {
        return noOfAyaths;
    }

    public void setNoOfAyaths(int noOfAyaths) {
        this.noOfAyaths = noOfAyaths;
    }

    public String getNameInEnglih() {
        return nameInEnglih;
    }

    public void setNameInEnglih(String nameInEnglih) {
        this.nameInEnglih = nameInEnglih;
    }

    public String getNameInUrdu() {
        return nameInUrdu;
    }

    public void setNameInUrdu(String nameInUrdu) {
        this.nameInUrdu = nameInUrdu;
    }

    public String getNameInTamil() {
        return nameInTamil;
    }

    public void setNameInTamil(String nameInTamil) {
        this.nameInTamil = nameInTamil;
    }

    public List<Aayath> getAyathsList() {
        return ayathsList;
    }

    public void setAyathsList(List<Aayath> ayathsList) {
        this.ayathsList = ayathsList;
    }

    public String getNameInArabic() {
        return nameInArabic;
    }

    public void setNameInArabic(String nameInArabic) {
        this.nameInArabic = nameInArabic;
    }


    @Override
    public int compareTo(@NonNull Surah surah) {
        // A null argument counts as equal; otherwise the result is String.compareTo on the English
        // names, which is case-sensitive and throws NullPointerException if this surah's English
        // name is null.
        if(surah == null) return 0;
        return getNameInEnglih().compareTo(surah.getNameInEnglih());
    }
}
