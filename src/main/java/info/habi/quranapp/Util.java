/*
 * Static helpers that read and write language and translation settings in the default shared
 * preferences. The language code is stored under "lang"; getDefaultLanguage falls back to "tl"
 * when it is unset, and both activities in this package switch on its result to pick Tamil or
 * Urdu.
 */
package info.habi.quranapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Util {

    /**
     * This key is separate from "showTranslation", which SurahListAdapter reads, so the two
     * settings are stored independently.
     */
    static String ShowTranslation = "SHOW_TRANSLATION";

    public static  void setLanguageTamil(Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("lang", "tl");
        editor.putString("selectedLanguage", "tl");
        editor.apply();

    }
    public static  void setLanguageUrdu(Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("lang", "ur");
        editor.putString("selectedLanguage", "tl");
        editor.apply();
    }
    /**
     * Returns "tl" until a language has been saved, so callers that switch on the result choose
     * Tamil by default.
     */
    public static  String getDefaultLanguage(Context context){
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String lang = sharedPrefs.getString("lang", "tl");
         return lang;
    }

    public static boolean isShowTranslation(Context context) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Reads false when the flag has never been saved.
        return sharedPrefs.getBoolean(ShowTranslation, false);
    }
    public static void setShowTranslation(Context context,boolean show) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(ShowTranslation, show);
        editor.apply();
        editor.commit();
    }
}
