/*
 * Drives the app's start screen: it applies the saved interface language, enables the last-read
 * button only when a surah has been saved, and opens other screens from click handlers such as
 * gotoMain and gotoLastRead. Language changes go from the action-bar switch through setLanguage,
 * which updates the app resources and writes the "lang" and "selectedLanguage" preferences.
 * refresh then recreates the screen so the new strings load. Both preferences are re-read in
 * onCreate and onResume, so a change made on another screen takes effect when the user returns.
 * Back asks for confirmation and then sends the user to the device home screen.
 */
package info.habi.quranapp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HomeActivity extends AppCompatActivity {

    /**
     * Default shared preferences, read in onCreate and onResume and written by setLanguage;
     * gotoLastRead opens its own handle.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Kept as a field so onResume can enable or dim it again without looking it up.
     */
    private Button btnGotoLastRead;

    private Locale locale;
    /**
     * Set to this in onCreate; setLanguage and the menu reach resources and the default language
     * through it, so neither may run before onCreate.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        context = this;

        // The flag lives as static state on SurahActivity and outlives that screen, so it is reset
        // whenever the start screen is built.
        SurahActivity.SELECTED_AYAHA_BOOLEAN = false;

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        btnGotoLastRead = (Button) findViewById(R.id.btnGotoLastRead);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Reapplies the saved language to the app resources; setLanguage also writes it back to
        // both language keys.
        String language = sharedPreferences.getString("selectedLanguage","");
        if (language != null) {
            setLanguage(language);
        }

        // A stored surah id above zero means a reading position exists. With the default 0 nothing
        // has been saved, so the button is disabled and dimmed to 60% opacity; id 2, for example,
        // gives an enabled, fully opaque button.
        int  ID = sharedPreferences.getInt("LAST_READ_SURAH_ID",0);
        if (ID > 0) {
            btnGotoLastRead.setEnabled(true);
            btnGotoLastRead.setAlpha(1.0f);
        } else {
            btnGotoLastRead.setEnabled(false);
            btnGotoLastRead.setAlpha(0.6f);
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // The switch sits inside a RelativeLayout that is the action view of app_bar_switch, so it
        // is reached through that layout.
        Switch toggle = (Switch) ((RelativeLayout) menu.findItem(R.id.app_bar_switch).getActionView()).findViewById(R.id.switch_toggle);

        // Checked means Urdu and unchecked Tamil; any other value leaves the switch as the layout
        // defines it.
        switch (Util.getDefaultLanguage(context)) {
            case "tl":
                toggle.setText(R.string.tamil);
                toggle.setChecked(false);
                break;
            case "ur":
                toggle.setText(R.string.urdu);
                toggle.setChecked(true);
                break;
        }
        toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the switch has already flipped, so isChecked gives the
                // new choice: checked selects "ur", unchecked "tl".
                if (toggle.isChecked()) {
                    toggle.setText(R.string.urdu);
                    setLanguage("ur");
                } else {
                    toggle.setText(R.string.tamil);
                    setLanguage("tl");
                }
                // Recreating the screen is what makes the new language visible, since views
                // already built keep their old text.
                refresh();
            }
        });

        // The search and selection items from the shared menu have no use on this screen and are
        // hidden.
        MenuItem selectItem = menu.findItem(R.id.action_select);
        selectItem.setVisible(false);

        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Finishes and then relaunches this screen with its own intent, so onCreate runs again with
     * the updated resources.
     */
    void refresh() {
        finish();
        startActivity(getIntent());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        item.getItemId();

        // Returning true marks every menu item as handled, so none reaches the default handling in
        // super.
        return true;
    }

    /**
     * Method for setting the Language
     * @param lang Initial name of the Language
     */
    public void setLanguage(String lang) {
        // Builds a Locale from the language code and also makes it the process default.
        java.util.Locale locale = new java.util.Locale(lang);
        java.util.Locale.setDefault(locale);
        Resources resources = context.getResources();

        // Works on a copy of the current configuration so only the locale changes. API 17 and
        // later use setLocale, and older releases assign the public locale field.
        Configuration configuration = new Configuration(resources.getConfiguration());
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            configuration.setLocale(locale);
        }
        else{
            configuration.locale=locale;
        }
        // updating locale
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        // Save data to shared preferences
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Only "tl" and "ur" are stored, and both keys get the same code: "lang" picks the data
        // set in gotoLastRead, while "selectedLanguage" is what onCreate and onResume restore. Any
        // other code changes the locale but leaves the preferences as they were.
        if (lang.equals("tl")) {
            editor.putString("lang", "tl");
            editor.putString("selectedLanguage", "tl");
            editor.apply();
        } else if (lang.equals("ur")) {
            editor.putString("lang", "ur");
            editor.putString("selectedLanguage", "ur");
            editor.apply();
        }
        editor.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String language = sharedPreferences.getString("selectedLanguage","");
        if (language != null) {
            setLanguage(language);
        }

        // Checked again on every resume so the button reflects a position saved while another
        // screen was open.
        int  ID = sharedPreferences.getInt("LAST_READ_SURAH_ID",0);
        if (ID > 0) {
            btnGotoLastRead.setEnabled(true);
            btnGotoLastRead.setAlpha(1.0f);
        } else {
            btnGotoLastRead.setEnabled(false);
            btnGotoLastRead.setAlpha(0.6f);
        }
    }

    /**
     * Each goto handler takes the clicked View, the signature Android requires for a layout
     * onClick handler, and starts its screen on top of this one.
     */
    public void gotoMain(View view) {
        startActivity(new Intent(this,SurahActivity.class));
    }

    public void gotoSettings(View view) {
        startActivity(new Intent(this,Settings.class));
    }


    public void gotoMunnurai(View view) {
        startActivity(new Intent(this, MunnuraiActivity.class));
    }

    public void gotoVilakkam(View view) {
        startActivity(new Intent(this, VilakkamActivity.class));
    }

    /**
     * Opens the search activity.
     */
    public void goToSearch(View view) {
        startActivity(new Intent(this, SearchActivity.class));
    }

    public void gotoLastRead(View view) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // "lang" defaults to "tl", so the Tamil list is loaded when no language was saved.
        String lang = sharedPreferences.getString("lang", "tl");
        sharedPreferences.getInt("LAST_READ_ID", 1);
        int pos = sharedPreferences.getInt("LAST_READ_POS", 0);
        int ID = sharedPreferences.getInt("LAST_READ_SURAH_ID",0);

        // An unknown language leaves this list empty, and then no screen opens.
        List<Surah> surahsList = new ArrayList<>();
        DataBaseHelper dbHelper = new DataBaseHelper(this);

        switch (lang) {
            case "tl":
                surahsList = dbHelper.getSurahsListTamil();
                break;
            case "ur":
                surahsList = dbHelper.getSurahsListUrdu();
                break;

        }

        // Searches the loaded list for the saved surah id. Every match hands the saved position to
        // SurahActivity's static SELECTED_AYAHA, then opens AayathActivity with that Surah as the
        // "surah" extra and request code 1. For example, saved id 5 and position 3 open the entry
        // whose getId() is 5 with SELECTED_AYAHA set to 3.
        for (int i = 0; i < surahsList.size(); i++) {
            if (surahsList.get(i).getId() == ID) {
                SurahActivity.SELECTED_AYAHA = pos;
                startActivityForResult(new Intent(this,AayathActivity.class).putExtra("surah", surahsList.get(i)),1);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Back never finishes this screen directly; it shows a confirmation dialog styled with
        // DialogTheme.
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this,R.style.DialogTheme);
        builder.setTitle(getApplicationContext().getString(R.string.exit_app));
        builder.setPositiveButton(getApplicationContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                // OK launches the home-category main intent in a new task, which moves the app to
                // the background without finishing this activity.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });
        builder.setNegativeButton(getApplicationContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only closes the dialog, leaving the user on this screen.
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
