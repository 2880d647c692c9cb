/*
 * Shows the verses of one surah in a RecyclerView and scrolls to a requested verse, loading them
 * from DataBaseHelper in Tamil or Urdu according to the saved "lang" preference. onCreate reads
 * the Surah and an optional verse number from the Intent, applies the saved locale, builds the
 * list and adapter, and passes the scroll target through SurahActivity's static SELECTED_AYAHA
 * fields, which it clears at the end. The options menu holds two switches, one for showing
 * translation and one for choosing Tamil or Urdu. Each switch click saves the choice and restarts
 * the activity through refresh, so onCreate reloads with it. After the menu is built, resources
 * are switched to en_US, and setDefaultLanguage puts the saved language back before leaving or
 * restarting.
 */
package info.habi.quranapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the adapter's listener, so item clicks arrive in onAayathSelected.
 */
public class AayathActivity extends AppCompatActivity implements AayathListAdapter.AayathsAdapterListener {

    private static final String TAG = "AayathActivity";
    private static final String URL = "https://api.androidhive.info/json/contacts.json";


    private MenuItem actionItem;

    private AayathListAdapter mAdapter;

    /**
     * Verses of the current surah in display order; getAayathById and the scroll position both
     * index into it.
     */
    private List<Aayath> aayathList;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private SharedPreferences sharedPreferences;
    long surah_id;
    long ayah_number;
    TextView title1;
    Surah surah;
    Context context;
    Typeface typeface;
    private Locale locale;
    RecyclerViewHeader recyclerViewHeader;
    TextView headerTextView;
    /**
     * Value of the "lang" preference (default tl). It picks the database query in
     * getAyahWordsBySurah and the header strings in onCreate; values other than tl and ur give an
     * empty list and empty header strings.
     */
    String lang;
    /**
     * Static, so all instances share the size last parsed in onCreate.
     */
    static int fontSizeTranslation;
    private SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Jameel.ttf");

        Typeface aLQalamFont = Typeface.createFromAsset(getApplicationContext().getAssets(), "AlQalam.ttf");
        // Stored as a string preference; a value that is not a whole number makes parseInt throw
        // here.
        fontSizeTranslation = Integer.parseInt(pref.getString("fontSizeTranslation", "20"));

        setContentView(R.layout.activity_aayath);
        Bundle extras = getIntent().getExtras();

        title1 = (TextView) findViewById(R.id.txtTitle1);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.toolbar_title);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);


        lang = PreferenceManager.getDefaultSharedPreferences(this).getString("lang", "tl");
        // This local shadows the field: it only sets the resource locale, while the field keeps
        // the "lang" value used by the switch and query below.
        String lang = PreferenceManager.getDefaultSharedPreferences(this).getString("selectedLanguage", "");

        if (lang != null) {
            locale = new Locale(lang);
            setLanguage(locale);
        }
        aayathList = new ArrayList<>();
        // The "surah" extra is required; without it the cast yields null and getId throws.
        surah = (Surah) getIntent().getExtras().get("surah");
        surah_id = surah.getId();

        DataBaseHelper dataBaseHelper = new DataBaseHelper(this);
        title1.setText(surah.getNameInArabic());
        title1.setTypeface(aLQalamFont);

        try {
            // The "aayath" extra is optional. When it is absent, get returns null and toString
            // throws, sending control to the catch; any value whose text is a number, such as 7 or
            // "7", passes.
            ayah_number = Integer.parseInt(getIntent().getExtras().get("aayath").toString());
            // Both branches pass surah.getAyahNumber(), so the same rows load either way and only
            // the scroll target differs.
            aayathList = getAyahWordsBySurah(surah_id, surah.getAyahNumber());
            // Maps the requested number to a verse id through the loaded list. If this throws, the
            // catch reloads the list and the flag keeps its earlier value.
            SurahActivity.SELECTED_AYAHA = getAayathById((int) ayah_number);
            SurahActivity.SELECTED_AYAHA_BOOLEAN = true;

        } catch (Exception e) {
            ayah_number = surah.getAyahNumber();
            aayathList = getAyahWordsBySurah(surah_id, ayah_number);
        }
        String athiyayam = "";
        String surah_name = "";
        // Switches on the field, not the local above.
        switch (this.lang) {
            case "ur": {
                athiyayam = surah.getAthiyayamTransUrdu();
                surah_name = "القرآن";
                break;
            }
            case "tl": {
                athiyayam = surah.getAthiyayamTransTamil();
                surah_name = "திருக்குர்ஆன்";
                break;

            }
        }

        mAdapter = new AayathListAdapter(this, aayathList, surah, athiyayam, String.valueOf(surah.getId()), surah_name, this);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView = (RecyclerView) findViewById(R.id.aayath_recycler_view);
        whiteNotificationBar(recyclerView);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new MyDividerItemDecoration(this, DividerItemDecoration.VERTICAL, 36));
        recyclerView.setAdapter(mAdapter);
        progressBar.setVisibility(View.VISIBLE);
        // A selected verse id is turned into a position by subtracting one, e.g. verse id 5
        // scrolls to position 4.
        if (SurahActivity.SELECTED_AYAHA_BOOLEAN) {
            recyclerView.scrollToPosition(SurahActivity.SELECTED_AYAHA - 1);
        } else {
            // Without a selection, SELECTED_AYAHA is used as a position unchanged.
            recyclerView.scrollToPosition(SurahActivity.SELECTED_AYAHA);
        }
        progressBar.setVisibility(View.GONE);

        // Cleared so a later opening of this screen does not scroll to this selection again.
        SurahActivity.SELECTED_AYAHA = 0;
        SurahActivity.SELECTED_AYAHA_BOOLEAN = false;
    }


    /**
     * Finds the first item whose Arabic text carries s_ayath_id in the four characters before its
     * last one, and returns that item's verse id.
     */
    int getAayathById(int s_ayath_id) {
        int l = -1;
        for (int i = 0; i < aayathList.size(); i++) {
            Aayath aath = aayathList.get(i);
            // For text ending "a 12)" this takes "a 12", which becomes 12 below. Text shorter than
            // five characters makes substring throw, and that is not caught here.
            String temp = aath.getTxtInArabic().substring(aath.getTxtInArabic().length() - 5, aath.getTxtInArabic().length() - 1);
            int ayathId = 0;
            try {
                // \D drops everything except ASCII 0-9, so non-ASCII digits such as Arabic-Indic
                // ones are removed too. If nothing parseable remains, ayathId stays 0.
                ayathId = Integer.parseInt(temp.replaceAll("[\\D]", ""));
            } catch (Exception e) {

            }

            if (s_ayath_id == ayathId) {
                l = i;
                break;
            }
        }
        // l stays -1 when no match is found, which falls through to index s_ayath_id. If it equals
        // the list size, the last item is used instead of going past the end; a larger value still
        // throws.
        if (l == -1) {
            return s_ayath_id == aayathList.size() ? aayathList.get(s_ayath_id - 1).getVerseId() : aayathList.get(s_ayath_id).getVerseId();
        } else {
            return aayathList.get(l).getVerseId();
        }
    }


    /**
     * Copies the current configuration and applies the locale with the API available: setLocale
     * from API 17, the locale field before that. Only this activity's resources change, and
     * nothing is saved to preferences.
     */
    public void setLanguage(Locale locale) {
        Resources res = context.getResources();
        Configuration conf = new Configuration(res.getConfiguration());
        if (Build.VERSION.SDK_INT >= 17) {
            conf.setLocale(locale);
        } else {
            conf.locale = locale;
        }
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 returning RESULT_OK is passed on to this activity's caller and this
        // activity closes, so a chain of screens can unwind together.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.surah_menu_main, menu);

        // Both switches are looked up by the same id, each inside its own action view, so the two
        // searches find different widgets.
        MenuItem menuItem = menu.findItem(R.id.app_bar_switch);
        RelativeLayout rl = (RelativeLayout) menuItem.getActionView();

        final Switch toggle = (Switch) rl.findViewById(R.id.switch_toggle);

        MenuItem transItem = menu.findItem(R.id.trans_switch);

        RelativeLayout transswitchRelative = (RelativeLayout) transItem.getActionView();

        final Switch transwitch = (Switch) transswitchRelative.findViewById(R.id.switch_toggle);

        if (Util.isShowTranslation(context)) {
            transwitch.setText("Trans On");
            transwitch.setChecked(true);
        } else {
            transwitch.setText("Trans Off");
            transwitch.setChecked(false);
        }

        transwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (transwitch.isChecked()) {
                    transwitch.setText("Trans On");
                    Util.setShowTranslation(AayathActivity.this.context, true);

                } else {
                    transwitch.setText("Trans Off");
                    Util.setShowTranslation(AayathActivity.this.context, false);

                }
                // Reapplies the saved language before restarting, undoing the en_US set at the end
                // of this method.
                setDefaultLanguage();
                refresh();
            }
        });

        String lang = Util.getDefaultLanguage(context);

        // Checked means Urdu; a saved value other than tl or ur leaves the toggle's label and
        // state untouched.
        switch (lang) {
            case "tl": {
                toggle.setText(R.string.tamil);
                toggle.setChecked(false);
                break;

            }
            case "ur": {
                toggle.setText(R.string.urdu);
                toggle.setChecked(true);

                break;
            }
        }
        toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toggle.isChecked()) {
                    toggle.setText(R.string.urdu);
                    // Saves the choice to both language preferences; refresh then restarts so
                    // onCreate reloads the verses in it.
                    setLanguage("ur");

                } else {
                    toggle.setText(R.string.tamil);
                    setLanguage("tl");

                }
                refresh();
            }
        });
        // Runs after the labels above are resolved. Only tl and ur are written to preferences, so
        // this en_US state is never saved.
        setLanguage("en_US");
        return true;
    }

    /**
     * Restarts with the same Intent, so onCreate reads the same surah and any aayath extra again.
     */
    void refresh() {
        finish();
        startActivity(getIntent());
    }

    /**
     * Sets the process default locale and changes the base context's configuration in place,
     * unlike the Locale overload, which works on a copy. Underscores become hyphens because
     * forLanguageTag expects them: en_US → en-US.
     */
    public void setLanguage(String langCode) {
        locale = Locale.forLanguageTag(langCode.replace('_', '-'));
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor settingsEditor = pref.edit();

        // Both keys are written because onCreate reads "lang" for the query and "selectedLanguage"
        // for the locale.
        if (langCode.equals("tl")) {
            settingsEditor.putString("lang", "tl");
            settingsEditor.putString("selectedLanguage", "tl");
            settingsEditor.apply();
        } else if (langCode.equals("ur")) {
            settingsEditor.putString("lang", "ur");
            settingsEditor.putString("selectedLanguage", "ur");
            settingsEditor.apply();
        }
        // Runs for every code; for codes other than tl and ur the editor holds no changes.
        settingsEditor.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_search:
                return true;
            // With no break, this case falls through to the language reset below.
            case R.id.action_select:
                actionItem.setVisible(false);

        }
        // Every item except action_search reaches here, so Up restores the saved locale before
        // super handles it.
        setDefaultLanguage();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reapplies the language stored by Util through setLanguage, which also rewrites both
     * preferences with the same value; other stored values change nothing.
     */
    void setDefaultLanguage() {

        String lang = Util.getDefaultLanguage(context);

        switch (lang) {
            case "tl": {
                setLanguage("tl");
                break;
            }
            case "ur": {
                setLanguage("ur");
                break;
            }
        }


    }

    @Override
    public void onBackPressed() {
        // close search view on back button pressed
        if (searchView != null && !searchView.isIconified()) {
            searchView.setIconified(true);
            return;
        }
        // Back, like Up, leaves with the saved language rather than the en_US of the menu.
        setDefaultLanguage();
        super.onBackPressed();
    }

    private void whiteNotificationBar(View view) {
        // The light-status-bar flag draws status icons dark so they stay visible on white. It
        // exists from API 23 (M), so older versions keep their bar unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = view.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            view.setSystemUiVisibility(flags);
            getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    @Override
    public void onAayathSelected(Aayath aayath) {
        // RecyclerView item clicked
        Toast.makeText(getApplicationContext(), "Selected: " + aayath.getTxtInArabic() + ", " + aayath.getTxtInTrans(), Toast.LENGTH_LONG).show();
    }

    /**
     * Chooses the query by the lang field, so that field must be set first, as onCreate does.
     * Other values return the empty list created here, and each call makes a new DataBaseHelper.
     */
    public List<Aayath> getAyahWordsBySurah(long surah_id, long ayah_number) {
        List<Aayath> ayahs = new ArrayList<>();
        DataBaseHelper dataBaseHelper = new DataBaseHelper(this);
        switch (lang) {
            case "tl":
                ayahs = dataBaseHelper.getAyathsListTamil(surah_id, ayah_number);
                break;
            case "ur":
                ayahs = dataBaseHelper.getAyathsListUrdu(surah_id, ayah_number);
                break;
        }

        return ayahs;
    }
}
