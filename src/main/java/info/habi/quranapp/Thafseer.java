/*
 * Holds one commentary entry: its own id, the id of the ayath it belongs to, and one text each in
 * Arabic, English, Tamil and Urdu, all filled through the no-argument constructor and the setters.
 */
package info.habi.quranapp;

public class Thafseer  {
    /**
     * Both ints stay 0 and the four strings stay null until their setters run.
     */
    private int id ,ayathId;
    private String txtInArabic,txtInEnglish,txtInTamil,txtInUrdu;

    public Thafseer() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAyathId() {
        return ayathId;
    }

    public void setAyathId(int ayathId) {
        this.ayathId = ayathId;
    }

    public String getTxtInArabic() {
        return txtInArabic;
    }

    public void setTxtInArabic(String txtInArabic) {
        this.txtInArabic = txtInArabic;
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
}
