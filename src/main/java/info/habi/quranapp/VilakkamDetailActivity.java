/*
 * Shows the title and body of a single explanation entry passed in the "vilakkam" extra, in Tamil
 * or Urdu according to the stored "lang". Its menu has the same language switch as the list
 * screen; a change saves the new language and restarts this activity. After the menu is built the
 * locale is set to en-US, and Up, other menu items and Back first reapply the stored language
 * through setDefaultLanguage.
 */
package info.habi.quranapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import java.util.Locale;

public class VilakkamDetailActivity extends AppCompatActivity {
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vilakkam_detail);
        context = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.toolbar_title2);
        Typeface jameelTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Jameel.ttf");

        TextView txtVilDetail = (TextView) findViewById(R.id.txtVilDetail);
        TextView txtVilTitle = (TextView) findViewById(R.id.txtVilTitle);

        Bundle b = getIntent().getExtras();
        // The activity must be started with a Vilakkam under "vilakkam", as
        // VilakkamActivity.onVilakkamSelected does; without extras b is null and this line throws.
        Vilakkam vm = (Vilakkam) b.get("vilakkam");
        // A stored value other than "tl" or "ur" leaves both text views as the layout defines
        // them.
        switch (Util.getDefaultLanguage(context)) {
            case "tl": //Tamil
                txtVilDetail.setText(vm.getVilakkamTransTamil());
                txtVilTitle.setText(vm.getVilakkamTopTransTamil());
                break;
            case "ur":  //Urdu
                txtVilDetail.setText(vm.getVilakkamTransUrdu());
                txtVilTitle.setText(vm.getVilakkamTopTransUrdu());
                break;
            default:
                break;
        }
        txtVilDetail.setTypeface(jameelTypeface);
        // Makes the body selectable so the reader can copy text from it.
        txtVilDetail.setTextIsSelectable(true);
        txtVilTitle.setTypeface(jameelTypeface);


    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        final Switch toggle = (Switch) ((RelativeLayout) menu.findItem(R.id.app_bar_switch).getActionView())
                .findViewById(R.id.switch_toggle);
        switch (Util.getDefaultLanguage(context)) {
            case "tl":
                toggle.setText(R.string.tamil);
                toggle.setChecked(false);
                break;
            case "ur":
                toggle.setText(R.string.urdu);
                toggle.setChecked(true);
                break;
            default:
                break;

        }
        toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toggle.isChecked()) {
                    toggle.setText(R.string.urdu);
                    setLanguage("ur");

                } else {
                    toggle.setText(R.string.tamil);
                    setLanguage("tl");
                }
                // The restart runs onCreate again and shows the entry in the newly saved language.
                refresh();
            }
        });

        menu.findItem(R.id.action_select).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        // "en_US" becomes the tag "en-US" and matches neither branch of setLanguage, so only the
        // locale changes and the stored language stays as it was. The switch above was already set
        // from the stored value.
        setLanguage("en_US");
        return super.onCreateOptionsMenu(menu);
    }
    void refresh() {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu selection, Up included, reapplies the stored language before the default
        // handling.
        setDefaultLanguage();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back restores the stored language as Up does.
        setDefaultLanguage();
        super.onBackPressed();
    }
    /**
     * Reapplies the saved "tl" or "ur", which also writes the same value back; any other stored
     * value changes nothing.
     */
    void setDefaultLanguage(){
        switch (Util.getDefaultLanguage(context)) {
            case "tl":
                setLanguage("tl");
                break;
            case "ur":
                setLanguage("ur");
                break;
            default:
                break;

        }
    }
    public void setLanguage(String language) {
        // Swapping '_' for '-' turns "en_US" into the language tag "en-US"; "tl" and "ur" pass
        // through unchanged.
        Locale myLocale = Locale.forLanguageTag(language.replace('_', '-'));
        Locale.setDefault(myLocale);

        Resources res = context.getResources();
        Configuration current_config = new Configuration(res.getConfiguration());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            current_config.setLocale(myLocale);
        else
            current_config.locale = myLocale;
        res.updateConfiguration(current_config, res.getDisplayMetrics());
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (language.equals("tl")) {
            editor.putString("lang", "tl");
            editor.putString("selectedLanguage", "tl");
            editor.apply();

        } else if (language.equals("ur")) {
            editor.putString("lang", "ur");
            editor.putString("selectedLanguage", "ur");
            editor.apply();
        }
        editor.commit();
    }



}
