/*
 * Shows one munnurai entry, taken from the "munnurai" intent extra, with its title and text in
 * Tamil or Urdu according to the default language from Util. Both text views use the Jameel.ttf
 * font from assets. The action-bar switch changes the stored language and restarts the screen with
 * the same intent. An OK result from a screen it started is passed back to its caller.
 */
package info.habi.quranapp;

import android.app.Activity;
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

/**
 * {@link MunnuraiDetail} class is used to display the Details to the munnurai.
 */
public class MunnuraiDetail extends AppCompatActivity {
    /**
     * Set in onCreate; setLanguage and the menu rely on it.
     */
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_munnurai_detail);

        context = this;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.toolbar_title1);

        // The font is applied to both views whatever the language.
        Typeface urduTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Jameel.ttf");

        TextView detail = (TextView) findViewById(R.id.txtMunDetail);
        TextView title = (TextView) findViewById(R.id.txtMunTile);

        // Requires the intent to carry a Serializable Munnurai under "munnurai", as
        // MunnuraiActivity provides; the screen cannot start without it.
        Munnurai munnurai = (Munnurai) getIntent().getExtras().get("munnurai");

        String language = Util.getDefaultLanguage(context);

        // For "tl" the Tamil title and text are shown, and for "ur" the Urdu ones; any other value
        // leaves both views with their layout text.
        switch (language) {
            case "tl":
                detail.setText(munnurai.getMunTranslateTamil());
                title.setText(munnurai.getMunTopTranslateTamil());
                break;
            case "ur":
                detail.setText(munnurai.getMunTranslateUrdu());
                title.setText(munnurai.getMunTopTranslateUrdu());
                break;
        }

        detail.setTypeface(urduTypeface);
        title.setTypeface(urduTypeface);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Checked means Urdu and unchecked Tamil, as on the other screens; a click stores the new
        // choice and restarts this screen.
        Switch toggle = (Switch) ((RelativeLayout) menu.findItem(R.id.app_bar_switch).getActionView()).findViewById(R.id.switch_toggle);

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
                if (toggle.isChecked()) {
                    toggle.setText(R.string.urdu);
                    setLanguage("ur");
                } else {
                    toggle.setText(R.string.tamil);
                    setLanguage("tl");
                }
                refresh();
            }
        });

        // Search and selection have no role for a single entry, so both items are hidden.
        MenuItem selectItem = menu.findItem(R.id.action_select);
        selectItem.setVisible(false);

        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Restarts the current activity.
     */
    void refresh() {
        // The restart reuses the same intent, so the same munnurai extra is shown again, and
        // answers this screen's caller through FORWARD_RESULT; finish would answer it first.
        startActivity(getIntent().addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Method for setting the Language
     * @param lang Initial name of the Language
     */
    public void setLanguage(String lang) {
        // Same locale update as on the list screen; only "tl" and "ur" are written to the "lang"
        // and "selectedLanguage" keys.
        java.util.Locale locale = new java.util.Locale(lang);
        java.util.Locale.setDefault(locale);
        Resources resources = context.getResources();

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
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result from a screen started with request code 1 also closes this one and passes
        // OK on to its caller.
        if (requestCode == 1) {
            if(resultCode == Activity.RESULT_OK){
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }
}
