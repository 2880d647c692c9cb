/*
 * Reads the SQLite database bundled in the app's assets and turns its surah, verse, munnurai and
 * vilakkam tables into lists of Surah, Aayath, Munnurai and Vilakkam objects, with a Tamil and an
 * Urdu variant of each reader. getInstance hands out a shared helper. Each list method opens a
 * readable database, walks a cursor over the rows, copies the columns it needs into fresh objects,
 * and closes the cursor and the database before returning. onUpgrade and copyDataBase overwrite
 * the installed file from the asset whenever the version number rises.
 */
package info.habi.quranapp;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends the asset helper so the database file comes from the app's assets rather than being
 * built by SQL; no onCreate is defined here, so schema and content are whatever the bundled file
 * holds.
 */
public class DataBaseHelper extends SQLiteAssetHelper {
    /**
     * Used both as the asset file name opened in copyDataBase and as the name of the installed
     * database file, so the two must stay equal.
     */
    private static final String DATABASE_NAME = "qurandb.db";
    /**
     * Raising this number makes the helper's forced upgrade overwrite the installed database with
     * the bundled asset on the next open, before the old file is opened; a failed copy throws.
     */
    private static final int DATABASE_VERSION = 5;
    /**
     * Created lazily by getInstance; the constructor stays public, so code that calls it directly
     * gets a separate helper.
     */
    private static DataBaseHelper sInstance;
    /**
     * Kept for copyDataBase, which needs it to find both the asset and the database path.
     */
    Context context;
    private boolean isValidMasterKey = false;

    public static final String ID = "id";
    public static final String FIRST_RUN = "firstRun";

    public static final String SURAH_ID = "surah_id";
    public static final String VERSE_ID = "verse_id";
    public static final String SURAH_NO = "surah_no";
    /**
     * noOfverse holds a surah's verse count and is stored with setNoOfAyaths, while ayah_number is
     * a separate column stored with setAyahNumber.
     */
    public static final String SURAH_AYAH_NUMBER = "noOfverse";
    public static final String SURAH_AYAH_NUMBER1 = "ayah_number";
    public static final String SURAH_TYPE = "type";

    /**
     * tl is also the value of defaultLang, so Tamil is the default language code.
     */
    public static final String LANG_TM = "tl";
    public static final String LANG_UR = "ur";
    public static final String SURAH_TABLE_NAME = "surah";
    public static final String SURAH_NAME_ENGLISH = "english";
    public static final String SURAH_NAME_ARABIC = "arabic";
    public static final String SURAH_NAME_TAMIL = "tamil";
    public static final String ATHIYAYAM_TAMIL = "athiyayam_tam";
    public static final String SURAH_NAME_URDU = "urdu";
    public static final String ATHIYAYAM_URDU = "athiyayam_urdu";

    /**
     * These verse column names match the surah ones by value but are read from the verse table.
     */
    public static final String VERSE_NAME_ARABIC = "arabic";
    public static final String VERSE_NAME_TAMIL = "tamil";
    public static final String VERSE_NAME_URDU = "urdu";

    public static final String FONT_SIZE_ARABIC = "fontSizeArabic";
    /**
     * Both default font sizes are given as strings, not numbers.
     */
    public static final String defaultFontSizeArabic = "30";

    public static final String FONT_SIZE_TRANSLATION = "fontSizeTranslation";
    public static final String defaultFontSizeTranslation = "20";

    public static final String KEEP_SCREEN_ON = "keepScreenOn";
    public static final boolean defaultShowTranslation = true;

    public static final String SHOW_TRANSLATION = "showTranslation";
    public static final String LANG = "lang";

    /**
     * Columns of the munnurai table; each row carries a title and a text in Tamil and in Urdu.
     */
    public static final String MUNNURAI_TABLE_NAME = "munnurai";
    public static final String MUNNURAI_ID = "id";
    public static final String MUNNURAI_TAMIL = "munnurai_tamil";
    public static final String MUNNURAI_TITLE_TAMIL = "munnurai_topic_tami";
    public static final String MUNNURAI_URDU = "munnurai_urdu";
    public static final String MUNNURAI_TITLE_URDU = "munnurai_topic_urdu";
    public static final String MUNNURAI_TITLE_Translate = "munnurai_topic_translate";

    /**
     * ID, MUNNURAI_ID and VILAKKAM_ID all equal id, so any of them reads the same column.
     */
    public static final String VILAKKAM_ID = "id";
    public static final String VILAKKAM_TITLE_TAMIL = "vilakkam_tamil_name";
    public static final String VILAKKAM_DETAIL_TAMIL = "vilakkam_tamil";
    public static final String VILAKKAM_TITLE_URDU = "vilakkam_urdu_name";
    public static final String VILAKKAM_DETAIL_URDU = "vilakkam_urdu";


    public static final String defaultLang = "tl";

    /**
     * Stores the given context as it is; getInstance passes the application context, but a direct
     * caller may pass any context and the helper keeps it.
     */
    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        setForcedUpgrade();
    }

    /**
     * Synchronized so two threads calling at once cannot both see null and build two helpers; the
     * application context is stored so the shared helper does not hold on to an activity.
     */
    public static synchronized DataBaseHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DataBaseHelper(context.getApplicationContext());
        }
        return sInstance;
    }


    /**
     * Any version increase replaces the whole database file rather than migrating tables. Data
     * written into the installed copy does not survive the copy. The forced upgrade set in the
     * constructor makes that copy before the old file is opened, so no older version reaches here.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase db, int oldVersion, int newVersion) {
        // Equal or lower versions leave the file untouched.
        if (newVersion > oldVersion) {
            copyDataBase();
        }

    }

    // Overwrites the installed database with the copy bundled in the assets.
    private void copyDataBase() {
        // getDatabasePath gives the location the helper opens, so the copy lands exactly where the
        // next open looks.
        File dbFile = context.getDatabasePath(DATABASE_NAME);
        String outFileName = dbFile.getAbsolutePath();

        try (InputStream myInput = context.getAssets().open(DATABASE_NAME);
             OutputStream myOutput = new FileOutputStream(outFileName)) {

            // The 3 KB size only sets how many bytes each read and write moves; any size gives the
            // same file.
            byte[] buffer = new byte[3 * 1024];
            int length;
            // read returns -1 at the end of the stream, and the > 0 test stops on that; each pass
            // writes only the bytes actually read, so a short last chunk of 1000 bytes writes 1000
            // and not 3072.
            while ((length = myInput.read(buffer)) > 0) {

                myOutput.write(buffer, 0, length);

            }

            // Flush before close so the last partial chunk is on disk before the database is
            // reopened; both streams close even when the copy throws.
            myOutput.flush();

        } catch (Exception e) {
        }
    }


    /**
     * Builds one Surah per row of the surah table for Tamil display: the Tamil name goes into the
     * shared translation field and the Tamil chapter title into both the shared and the Tamil
     * field, while the Urdu name and title fill only their Urdu fields. Rows keep the order the
     * query returns, with no sorting.
     */
    public List<Surah> getSurahsListTamil() {


        List<Surah> surahsList = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT " + " * FROM " + SURAH_TABLE_NAME;
        Cursor cursor = database.rawQuery(selectQuery, null);
        // On an empty table moveToFirst finds no row and isAfterLast is already true, so the loop
        // never runs and an empty list comes back.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Surah surah = new Surah();
            // Numeric columns are read as long and narrowed to int, which keeps the value only
            // while it fits in an int.
            int id = (int) cursor.getLong(cursor.getColumnIndex(DataBaseHelper.ID));
            int ayahNumber = (int) cursor.getLong(cursor.getColumnIndex(DataBaseHelper.SURAH_AYAH_NUMBER));
            int ayahNumber1 = (int) cursor.getLong(cursor.getColumnIndex(DataBaseHelper.SURAH_AYAH_NUMBER1));
            String nameInArabic = cursor.getString(cursor.getColumnIndex(DataBaseHelper.SURAH_NAME_ARABIC));
            String nameInTamil = cursor.getString(cursor.getColumnIndex(DataBaseHelper.SURAH_NAME_TAMIL));
            String nameInUrdu = cursor.getString(cursor.getColumnIndex(DataBaseHelper.SURAH_NAME_URDU));
            String athiyayam_tamil = cursor.getString(cursor.getColumnIndex(DataBaseHelper.ATHIYAYAM_TAMIL));
            String athiyayam_urdu = cursor.getString(cursor.getColumnIndex(DataBaseHelper.ATHIYAYAM_URDU));


            surah.setId(id);
            surah.setNameInArabic(nameInArabic);
            surah.setNameInTrans(nameInTamil);
            surah.setNameInUrdu(nameInUrdu);
            surah.setNoOfAyaths(ayahNumber);
            surah.setAyahNumber(ayahNumber1);
            surah.setAthiyayamTrans(athiyayam_tamil);
            surah.setAthiyayamTransTamil(athiyayam_tamil);
            surah.setAthiyayamTransUrdu(athiyayam_urdu);


            surahsList.add(surah);
            cursor.moveToNext();
        }

        // Closing the database here means every list call reopens it through getReadableDatabase;
        // the returned objects hold copied values, so they stay usable after both are closed.
        cursor.close();
        database.close();

        return surahsList;
    }

    /**
     * Mirror of the Tamil reader: the Urdu name and chapter title fill the shared translation
     * fields, the Tamil name and title fill their own fields, and the Urdu title is also stored in
     * its Urdu field.
     */
    public List<Surah> getSurahsListUrdu() {

        List<Surah> surahsList = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT " + " * FROM " + SURAH_TABLE_NAME;
        Cursor cursor = database.rawQuery(selectQuery, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Surah surah = new Surah();
            int id = (int) cursor.getLong(cursor.getColumnIndex(DataBaseHelper.ID));
            int ayahNumber = (int) cursor.getLong(cursor.getColumnIndex(DataBaseHelper.SURAH_AYAH_NUMBER));
            int ayahNumber1 = (int) cursor.getLong(cursor.getColumnIndex(DataBaseHelper.SURAH_AYAH_NUMBER1));
            String nameInArabic = cursor.getString(cursor.getColumnIndex(DataBaseHelper.SURAH_NAME_ARABIC));
            String nameInTamil = cursor.getString(cursor.getColumnIndex(DataBaseHelper.SURAH_NAME_TAMIL));
            String nameInUrdu = cursor.getString(cursor.getColumnIndex(DataBaseHelper.SURAH_NAME_URDU));
            String athiyayam_urdu = cursor.getString(cursor.getColumnIndex(DataBaseHelper.ATHIYAYAM_URDU));
            String athiyayam_tamil = cursor.getString(cursor.getColumnIndex(DataBaseHelper.ATHIYAYAM_TAMIL));

            surah.setId(id);
            surah.setNameInArabic(nameInArabic);
            surah.setNameInTamil(nameInTamil);
            surah.setNameInTrans(nameInUrdu);
            surah.setNoOfAyaths(ayahNumber);
            surah.setAyahNumber(ayahNumber1);
            surah.setAthiyayamTrans(athiyayam_urdu);
            surah.setAthiyayamTransTamil(athiyayam_tamil);
            surah.setAthiyayamTransUrdu(athiyayam_urdu);


            surahsList.add(surah);
            cursor.moveToNext();
        }

        cursor.close();
        database.close();

        return surahsList;
    }

    /**
     * Reads every row of the verse table, across all surahs, into one list; the Urdu text goes
     * into the shared translation field and each verse keeps its surah id.
     */
    public List<Aayath> getAyathsListUrdu() {

        List<Aayath> aayathList = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        // No WHERE clause, so every verse of every surah is loaded in one pass.
        String selectQuery = "SELECT " + " * FROM " + "verse";
        Cursor cursor = database.rawQuery(selectQuery, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Aayath aayath = new Aayath();
            int id = (int) cursor.getLong(cursor.getColumnIndex(DataBaseHelper.ID));
            int surahId = (int) cursor.getLong(cursor.getColumnIndex(DataBaseHelper.SURAH_ID));
            int verse_id = (int) cursor.getLong(cursor.getColumnIndex(DataBaseHelper.VERSE_ID));
            String nameInArabic = cursor.getString(cursor.getColumnIndex(DataBaseHelper.VERSE_NAME_ARABIC));
            String nameInUrdu = cursor.getString(cursor.getColumnIndex(DataBaseHelper.VERSE_NAME_URDU));


            aayath.setId(id);
            aayath.setSurahId(surahId);
            aayath.setVerseId(verse_id);
            aayath.setTxtInArabic(nameInArabic);
            aayath.setTxtInTrans(nameInUrdu);


            aayathList.add(aayath);
            cursor.moveToNext();
        }

        cursor.close();
        database.close();

        return aayathList;
    }

    /**
     * Same as the Urdu full-table reader, but with the Tamil column as the translation.
     */
    public List<Aayath> getAyathsListTamil() {
        List<Aayath> aayathList = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT " + " * FROM " + "verse";
        Cursor cursor = database.rawQuery(selectQuery, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Aayath aayath = new Aayath();
            int id = (int) cursor.getLong(cursor.getColumnIndex(DataBaseHelper.ID));
            int surahId = (int) cursor.getLong(cursor.getColumnIndex(DataBaseHelper.SURAH_ID));
            int verse_id = (int) cursor.getLong(cursor.getColumnIndex(DataBaseHelper.VERSE_ID));
            String nameInArabic = cursor.getString(cursor.getColumnIndex(DataBaseHelper.VERSE_NAME_ARABIC));
            String nameInTamil = cursor.getString(cursor.getColumnIndex(DataBaseHelper.VERSE_NAME_TAMIL));


            aayath.setId(id);
            aayath.setSurahId(surahId);
            aayath.setVerseId(verse_id);
            aayath.setTxtInArabic(nameInArabic);
            aayath.setTxtInTrans(nameInTamil);


            aayathList.add(aayath);
            cursor.moveToNext();
        }

        cursor.close();
        database.close();

        return aayathList;
    }

    /**
     * Returns exactly noOfverse entries for one surah, one per verse number from 1 upward, each
     * filled from the row whose verse_id matches; a number with no matching row at the cursor
     * gives an Aayath left unset. Example with noOfverse 4 and rows with verse_id 1, 2, 4: entries
     * 1, 2 and 4 get their rows, and entry 3 stays unset because row 4 is not consumed until i
     * reaches 4. A noOfverse of 0 or less gives an empty list. The surah id is not set on these
     * objects.
     */
    public List<Aayath> getAyathsListTamil(long surahid, long noOfverse) {
        List<Aayath> verseList = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        // Rows are matched in the order the query returns them; a row whose verse_id is lower than
        // the current number is never consumed, so it and every later entry stay unset.
        Cursor cursor = database.rawQuery("SELECT " + " * FROM " + "verse where surah_id=" + surahid, null);

        cursor.moveToFirst();

        // The cursor only moves forward, so each row is checked against the current verse number
        // and consumed at most once.
        for (long i = 1; i <= noOfverse; i++) {
            Aayath aayath = new Aayath();
            long cmp = i;
            // cmp starts equal to i so the loop runs at least once; it stops when a row with
            // another verse_id is seen, leaving that row under the cursor for a later i, or when
            // the rows run out.
            while ((i == cmp) && !cursor.isAfterLast()) {
                cmp = cursor.getLong(cursor.getColumnIndex(DataBaseHelper.VERSE_ID));
                // If two rows share a verse_id, both are consumed and the later row's values
                // overwrite the earlier ones in the same Aayath.
                if (cmp == i) {
                    aayath.setId((int) cursor.getLong(cursor.getColumnIndex(DataBaseHelper.ID)));


                    aayath.setVerseId((int) cursor.getLong(cursor.getColumnIndex(DataBaseHelper.VERSE_ID)));
                    aayath.setTxtInArabic(cursor.getString(cursor.getColumnIndex(DataBaseHelper.VERSE_NAME_ARABIC)));
                    aayath.setTxtInTrans(cursor.getString(cursor.getColumnIndex(DataBaseHelper.VERSE_NAME_TAMIL)));

                    cursor.moveToNext();
                }
            }

            // The entry is added whether or not a row matched, which keeps the list length equal
            // to noOfverse with position k holding verse k+1.
            verseList.add(aayath);
        }

        cursor.close();
        database.close();

        return verseList;
    }

    /**
     * Same matching as the Tamil per-surah reader, with the Urdu column as the translation text;
     * the empty, gap and duplicate cases behave the same way.
     */
    public List<Aayath> getAyathsListUrdu(long surahid, long noOfverse) {
        List<Aayath> verseList = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT " + " * FROM " + "verse where surah_id=" + surahid, null);

        cursor.moveToFirst();

        for (long i = 1; i <= noOfverse; i++) {
            Aayath aayath = new Aayath();
            long cmp = i;
            while ((i == cmp) && !cursor.isAfterLast()) {
                cmp = cursor.getLong(cursor.getColumnIndex(DataBaseHelper.VERSE_ID));
                if (cmp == i) {
                    aayath.setId((int) cursor.getLong(cursor.getColumnIndex(DataBaseHelper.ID)));


                    aayath.setVerseId((int) cursor.getLong(cursor.getColumnIndex(DataBaseHelper.VERSE_ID)));
                    aayath.setTxtInArabic(cursor.getString(cursor.getColumnIndex(DataBaseHelper.VERSE_NAME_ARABIC)));
                    aayath.setTxtInTrans(cursor.getString(cursor.getColumnIndex(DataBaseHelper.VERSE_NAME_URDU)));

                    cursor.moveToNext();
                }
            }

            verseList.add(aayath);
        }

        cursor.close();
        database.close();

        return verseList;
    }

    /**
     * Builds Munnurai objects for Tamil display: the Tamil title and text fill both the shared
     * translate fields and the Tamil fields, and the Urdu title and text fill the Urdu fields, so
     * each object carries both languages.
     */
    public List<Munnurai> getMunnuraiListTamil() {

        List<Munnurai> munnuraiList = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT " + " * FROM " + MUNNURAI_TABLE_NAME;
        Cursor cursor = database.rawQuery(selectQuery, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            Munnurai munnurai = new Munnurai();

            int id = (int) cursor.getLong(cursor.getColumnIndex(DataBaseHelper.ID));
            String title = cursor.getString(cursor.getColumnIndex(DataBaseHelper.MUNNURAI_TITLE_TAMIL));
            String trans = cursor.getString(cursor.getColumnIndex(DataBaseHelper.MUNNURAI_TAMIL));
            String titletamil = cursor.getString(cursor.getColumnIndex(DataBaseHelper.MUNNURAI_TITLE_TAMIL));
            String trantamil = cursor.getString(cursor.getColumnIndex(DataBaseHelper.MUNNURAI_TAMIL));
            String titleUrdu = cursor.getString(cursor.getColumnIndex(DataBaseHelper.MUNNURAI_TITLE_URDU));
            String transUrdu = cursor.getString(cursor.getColumnIndex(DataBaseHelper.MUNNURAI_URDU));


            munnurai.setId(id);
            munnurai.setMunTopTranslate(title);
            munnurai.setMunTranslate(trans);
            munnurai.setMunTopTranslateTamil(titletamil);
            munnurai.setMunTranslateTamil(trantamil);
            munnurai.setMunTopTranslateUrdu(titleUrdu);
            munnurai.setMunTranslateUrdu(transUrdu);


            munnuraiList.add(munnurai);
            cursor.moveToNext();
        }

        cursor.close();
        database.close();

        return munnuraiList;
    }

    /**
     * Urdu counterpart of the Tamil munnurai reader; only the shared translate fields change, now
     * taking the Urdu title and text.
     */
    public List<Munnurai> getMunnuraisListUrdu() {

        List<Munnurai> munnuraiList = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT " + " * FROM " + MUNNURAI_TABLE_NAME;
        Cursor cursor = database.rawQuery(selectQuery, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            Munnurai munnurai = new Munnurai();

            int id = (int) cursor.getLong(cursor.getColumnIndex(DataBaseHelper.ID));
            String titleUrdu = cursor.getString(cursor.getColumnIndex(DataBaseHelper.MUNNURAI_TITLE_URDU));
            String transUrdu = cursor.getString(cursor.getColumnIndex(DataBaseHelper.MUNNURAI_URDU));
            String titletamil = cursor.getString(cursor.getColumnIndex(DataBaseHelper.MUNNURAI_TITLE_TAMIL));
            String trantamil = cursor.getString(cursor.getColumnIndex(DataBaseHelper.MUNNURAI_TAMIL));
            String title = cursor.getString(cursor.getColumnIndex(DataBaseHelper.MUNNURAI_TITLE_URDU));
            String trans = cursor.getString(cursor.getColumnIndex(DataBaseHelper.MUNNURAI_URDU));


            munnurai.setId(id);
            munnurai.setMunTopTranslate(title);
            munnurai.setMunTranslate(trans);
            munnurai.setMunTopTranslateTamil(titletamil);
            munnurai.setMunTranslateTamil(trantamil);
            munnurai.setMunTopTranslateUrdu(titleUrdu);
            munnurai.setMunTranslateUrdu(transUrdu);


            munnuraiList.add(munnurai);
            cursor.moveToNext();
        }

        cursor.close();
        database.close();

        return munnuraiList;
    }

    /**
     * Reads the vilakkam table the same way as the munnurai readers: the shared trans fields get
     * the Tamil title and detail, and the Tamil and Urdu fields are filled from their own columns.
     * The table name is written inline here, not held in a constant.
     */
    public List<Vilakkam> getVilakkamListTamil() {

        List<Vilakkam> vilakkamListTamil = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT " + " * FROM " + "vilakkam";
        Cursor cursor = database.rawQuery(selectQuery, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            Vilakkam vilakkam = new Vilakkam();

            int id = (int) cursor.getLong(cursor.getColumnIndex(DataBaseHelper.VILAKKAM_ID));
            String titleTamil = cursor.getString(cursor.getColumnIndex(DataBaseHelper.VILAKKAM_TITLE_TAMIL));
            String vilakkamTamil = cursor.getString(cursor.getColumnIndex(DataBaseHelper.VILAKKAM_DETAIL_TAMIL));
            String title = cursor.getString(cursor.getColumnIndex(DataBaseHelper.VILAKKAM_TITLE_TAMIL));
            String vilakkamTrans = cursor.getString(cursor.getColumnIndex(DataBaseHelper.VILAKKAM_DETAIL_TAMIL));
            String titleUrdu = cursor.getString(cursor.getColumnIndex(DataBaseHelper.VILAKKAM_TITLE_URDU));
            String vilakkamUrdu = cursor.getString(cursor.getColumnIndex(DataBaseHelper.VILAKKAM_DETAIL_URDU));


            vilakkam.setId(id);
            vilakkam.setVilakkamTopTrans(title);
            vilakkam.setVilakkamTrans(vilakkamTrans);
            vilakkam.setVilakkamTopTransTamil(titleTamil);
            vilakkam.setVilakkamTransTamil(vilakkamTamil);
            vilakkam.setVilakkamTopTransUrdu(titleUrdu);
            vilakkam.setVilakkamTransUrdu(vilakkamUrdu);


            vilakkamListTamil.add(vilakkam);
            cursor.moveToNext();
        }

        cursor.close();
        database.close();

        return vilakkamListTamil;
    }
    /**
     * Urdu counterpart; the shared trans fields now take the Urdu title and detail while the other
     * fields are filled as before.
     */
    public List<Vilakkam> getVilakkamListUrdu() {

        List<Vilakkam> vilakkamListUrdu = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT " + " * FROM " + "vilakkam";
        Cursor cursor = database.rawQuery(selectQuery, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            Vilakkam vilakkam = new Vilakkam();

            int id = (int) cursor.getLong(cursor.getColumnIndex(DataBaseHelper.VILAKKAM_ID));
            String titleUrdu = cursor.getString(cursor.getColumnIndex(DataBaseHelper.VILAKKAM_TITLE_URDU));
            String vilakkamUrdu = cursor.getString(cursor.getColumnIndex(DataBaseHelper.VILAKKAM_DETAIL_URDU));
            String titleTamil = cursor.getString(cursor.getColumnIndex(DataBaseHelper.VILAKKAM_TITLE_TAMIL));
            String vilakkamTamil = cursor.getString(cursor.getColumnIndex(DataBaseHelper.VILAKKAM_DETAIL_TAMIL));
            String title = cursor.getString(cursor.getColumnIndex(DataBaseHelper.VILAKKAM_TITLE_URDU));
            String vilakkamTrans = cursor.getString(cursor.getColumnIndex(DataBaseHelper.VILAKKAM_DETAIL_URDU));


            vilakkam.setId(id);
            vilakkam.setVilakkamTopTrans(title);
            vilakkam.setVilakkamTrans(vilakkamTrans);
            vilakkam.setVilakkamTopTransTamil(titleTamil);
            vilakkam.setVilakkamTransTamil(vilakkamTamil);
            vilakkam.setVilakkamTopTransUrdu(titleUrdu);
            vilakkam.setVilakkamTransUrdu(vilakkamUrdu);


            vilakkamListUrdu.add(vilakkam);
            cursor.moveToNext();
        }

        cursor.close();
        database.close();

        return vilakkamListUrdu;
    }
}
