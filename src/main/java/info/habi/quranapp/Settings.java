/*
 * Hosts the settings screen and restores the app language when the user leaves it. onCreate
 * switches the locale to English and adds the preference fragment on first creation. The fragment
 * mirrors the translation checkbox into Util and writes the chosen language code through a dialog.
 * Leaving by back or the action bar reads "selectedLanguage", applies that locale and returns to
 * HomeActivity with CLEAR_TOP.
 */
package info.habi.quranapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Toast;

import java.util.Locale;

public class Settings extends AppCompatActivity {
    SharedPreferences sharedPreferences ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Switches the resources to English before the fragment inflates its preferences.
        setDefaultLanguageOnBack("en");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only on first creation. After recreation the fragment manager restores the existing
        // fragment, and replacing again would build a fresh one.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.main_container, new SettingsPreferenceFragment())
                    .commit();
        }
    }

    /**
     * Applies the locale to this activity's resources only; it saves nothing.
     */
    void setDefaultLanguageOnBack(String lang)
    {
        Locale locale=new Locale(lang);
        Locale.setDefault(locale);
        Resources resource=getResources();
        Configuration configuration=new Configuration(resource.getConfiguration());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration .setLocale(locale);
        } else{
            configuration .locale=locale;
        }
        resource.updateConfiguration(configuration, resource.getDisplayMetrics());


    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, but the code after it still runs and starts
        // HomeActivity.
        super.onBackPressed();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        String selectedLanguage = sharedPreferences .getString("selectedLanguage", "");
        if(selectedLanguage != null){

            // Only "tl" and "ur" change the locale; any other stored value leaves the English set
            // in onCreate.
            if (selectedLanguage.equals("tl")) {

                setDefaultLanguageOnBack("tl");

            } else if (selectedLanguage.equals("ur")) {
                setDefaultLanguageOnBack("ur");

            }

        }

        Intent intent = new Intent(Settings.this,HomeActivity.class);
        // CLEAR_TOP reuses an existing HomeActivity in the task and finishes the activities above
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Runs for every options item, including the up button, and each one navigates home.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        String selectedLanguage = sharedPreferences .getString("selectedLanguage", "");
        if(selectedLanguage != null){


            if (selectedLanguage.equals("tl")) {

                setDefaultLanguageOnBack("tl");

            } else if (selectedLanguage.equals("ur")) {
                setDefaultLanguageOnBack("ur");

            }

        }
        Intent intent = new Intent(Settings.this,HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
         finish();

        return super.onOptionsItemSelected(item);
    }

    public static class SettingsPreferenceFragment extends PreferenceFragment {
        private Locale locale;
        private SharedPreferences sharedPreferences ;
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.settings);

            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // findPreference returns null if these keys are missing from the settings XML, and the
            // cast and listener calls below would then fail.
            Preference pref_lang = findPreference("lang");
            Preference pref_showTranslation = findPreference("showTranslation");

            ((CheckBoxPreference) pref_showTranslation).setChecked(Util.isShowTranslation(getActivity()));


            pref_showTranslation.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // The checkbox has already toggled when the click listener runs, so isChecked
                    // gives the new value.
                    if (((CheckBoxPreference) preference).isChecked()) {
                        Util.setShowTranslation(getActivity(), true);
                    } else {
                        Util.setShowTranslation(getActivity(), false);
                    }
                    return true;
                }
            });
            pref_lang.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {

                    showLanguageDialog();

                    return true;
                }
            });
        }


        private void showLanguageDialog() {

            AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());

            builder.setTitle(getActivity().getApplicationContext().getString(R.string.select_lang));
            // The positive button picks Urdu and the negative button Tamil. The dialog only
            // records the choice; the locale is applied when the screen is left.
            builder.setPositiveButton(getActivity().getApplicationContext().getString(R.string.urdu), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Toast.makeText(getActivity(), "Urdu", Toast.LENGTH_SHORT).show();
                    setLanguage("ur");
                }
            });
            builder.setNegativeButton(getActivity().getApplicationContext().getString(R.string.tamil), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Toast.makeText(getActivity(), "Tamil", Toast.LENGTH_SHORT).show();
                    setLanguage("tl");
                }
            });

            builder.show();

        }

        /**
         * Writes both "lang" and "selectedLanguage" asynchronously through apply. Codes other than
         * "tl" and "ur" write nothing.
         */
        public void setLanguage(String lang) {

            SharedPreferences.Editor editor=sharedPreferences.edit();
            if (lang.equals("tl")) {

                editor.putString("lang", "tl");
                editor.putString("selectedLanguage",lang);
                editor.apply();

            } else if (lang.equals("ur")) {

                editor.putString("lang", "ur");
                editor.putString("selectedLanguage", lang);
                editor.apply();

            }


        }
    }
}
