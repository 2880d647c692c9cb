/*
 * Lets the user search verses in the current language and switch that language from the action
 * bar. onCreate reads the saved "lang" and "selectedLanguage" preferences and applies the locale.
 * initViews then loads the verse list for "lang" from the database and wires the search box to the
 * adapter's filter. The menu switch writes new preferences and restarts the activity, so onCreate
 * runs again with them. Selecting any options item first reapplies the language Util reports as
 * default.
 */
package info.habi.quranapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.Switch;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchActivity extends AppCompatActivity implements AayathSearchListAdapter.AayathsAdapterListener{
    Context context;
    private Button btnSearch;
    private SearchView etSearch;
    private SharedPreferences sharedPreferences;
    /**
     * Static and parsed from the string preference "fontSizeTranslation" (default "20"); a stored
     * value that is not an integer makes parseInt throw in onCreate.
     */
    static int fontSizeTranslation;
    private RecyclerView recyclerView;
    private AayathSearchListAdapter mAdapter;
    private List<Aayath> aayathList;
    Typeface typeface;
    long surah_id,ayah_number;
    Surah surah;


    private Locale locale;
    String lang;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // context must be set before any call to setLanguage(String), which reads resources
        // through it.
        context=this;

        PreferenceManager.getDefaultSharedPreferences(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.action_search);

        // "lang" chooses the database query in getAyahWords; "tl" is the default.
        lang = PreferenceManager
                .getDefaultSharedPreferences(this)
                .getString("lang", "tl");

        SharedPreferences shp1= PreferenceManager.getDefaultSharedPreferences(this);

        typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Jameel.ttf");
        Typeface.createFromAsset(getApplicationContext().getAssets(), "AlQalam.ttf");

        fontSizeTranslation = Integer.parseInt(shp1.getString("fontSizeTranslation", "20"));

        String selectedLanguage = shp1 .getString("selectedLanguage", "");
        if(selectedLanguage != null){

            locale = new Locale(selectedLanguage);

            // The locale is applied before initViews, so views set up afterwards use it.
            setLanguage(locale);
        }

        initViews();
    }
    private boolean initViews() {


        recyclerView = (RecyclerView) findViewById(R.id.surah_recycler_view);
        btnSearch = (Button) findViewById(R.id.btnSearch);
        etSearch = (SearchView) findViewById(R.id.etSearch);
        // Looks up the framework id of the SearchView's inner text field by name so that its text
        // colour can be set.
        int id = etSearch .getContext()
                .getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        EditText textView = (EditText) etSearch.findViewById(id);
        textView.setTextColor(getResources().getColor(R.color.cardview_dark_background));

        aayathList = new ArrayList <>( );
        // The empty list made on the line above is discarded; the adapter receives whatever
        // getAyahWords returns.
        aayathList=getAyahWords();

        mAdapter = new AayathSearchListAdapter( this,aayathList,this );
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager( getApplicationContext( ) );
        recyclerView.setLayoutManager( mLayoutManager );
        recyclerView.setItemAnimator( new DefaultItemAnimator( ) );
        // The adapter is not attached here, so the list stays empty until the first query event
        // calls setAdapter.
        recyclerView.addItemDecoration(new MyDividerItemDecoration(this, DividerItemDecoration.VERTICAL, 36));

        etSearch.setOnQueryTextListener( new SearchView.OnQueryTextListener( ) {
            @Override
            public boolean onQueryTextSubmit(String query) {


                // setAdapter runs on every query event, and searchedText gets the query before
                // filtering starts. Returning false lets the SearchView run its default submit
                // handling.
                recyclerView.setAdapter(mAdapter);
                mAdapter.searchedText(query);
                mAdapter.getFilter().filter(query);

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {


                // Clearing the box hides the list, but the filter still runs with the empty text.
                if(newText.length() == 0) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                recyclerView.setAdapter(mAdapter);
                mAdapter.searchedText(newText);
                mAdapter.getFilter().filter(newText);

                return false;
            }
        } );



        return true;
    }

    public List<Aayath> getAyahWords()
    {
        List<Aayath> ayahWords=new ArrayList<>();

        DataBaseHelper db = new DataBaseHelper(this);

        // Only "tl" and "ur" have queries. Any other value returns the empty list made above, so
        // the search has nothing to match.
        switch (lang) {
            case "tl":
                ayahWords = db .getAyathsListTamil();
                break;
            case "ur":
                ayahWords = db .getAyathsListUrdu();
                break;
        }

        return ayahWords;
    }
    private List<Surah>getSurahArrayList()
    {
        List <Surah> surahs = new ArrayList <>();

        DataBaseHelper db = new DataBaseHelper(this);

        // As in getAyahWords, a language other than "tl" or "ur" yields an empty list.
        switch (lang) {
            case "tl":
                surahs = db .getSurahsListTamil();
                break;
            case "ur":
                surahs= db .getSurahsListUrdu();
                break;
        }

        return surahs;
    }
    @Override
    public void onAayathSelected(Aayath aayath) {


    }
    /**
     * Changes the base context's resources in place through the deprecated locale field; onCreate
     * calls it with the saved language.
     */
    public void setLanguage(Locale locale) {
        Locale.setDefault(locale);

        Configuration configuration = getBaseContext()
                .getResources()
                .getConfiguration();

        configuration.locale = locale;

        getBaseContext()
                .getResources()
                .updateConfiguration(configuration,  getBaseContext()
                        .getResources()
                        .getDisplayMetrics());

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        MenuItem selectItem=   menu.findItem(R.id.action_select);
        selectItem.setVisible(false);

        MenuItem search= menu.findItem(R.id.action_search);
        search.setVisible(false);

        MenuItem item=  menu.findItem(R.id.app_bar_switch);
        // The switch item's action view is a layout holding the Switch. Checked means Urdu and
        // unchecked means Tamil.
        final RelativeLayout switchLayout= (RelativeLayout) item.getActionView();

        final Switch toggle= (Switch)switchLayout.findViewById(R.id.switch_toggle);

        // The initial state is set before the click listener is attached, so it causes no language
        // change or restart.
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
                // Restarting with the same intent reruns onCreate, which reloads "lang" and the
                // verse list.
                refresh();
            }
        });

        // After the menu is built, the process locale is set to "en_US". That code is neither "tl"
        // nor "ur", so no preference is written.
        setLanguage("en_US");

        return true;
    }
    void refresh() {
        finish();
        startActivity(getIntent());
    }
    @SuppressWarnings("deprecation")
    public void setLanguage(String lng) {

        Locale locale=new Locale(lng);
        Locale.setDefault(locale);
        Resources resource=context.getResources();
        Configuration configuration=new Configuration(resource.getConfiguration());

        // setLocale is available from API 17; older releases set the locale field directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration .setLocale(locale);
        } else{
            configuration .locale=locale;
        }
        resource.updateConfiguration(configuration, resource.getDisplayMetrics());
        SharedPreferences shp1= PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor=shp1.edit();
        // Only "tl" and "ur" are stored in "lang" and "selectedLanguage". For any other code only
        // the locale changes, and the final commit has no edits to write.
        if(lng.equals("tl")) {
            editor.putString("lang", "tl");
            editor.putString("selectedLanguage",lng);

            editor.apply();
        }
        else if(lng.equals("ur")) {
            editor.putString("lang", "ur");
            editor.putString("selectedLanguage",lng);
            editor.apply();
        }
        editor.commit();

    }
    /**
     * Reapplies and saves the language that Util reports as default. Values other than "tl" or
     * "ur" change nothing.
     */
    void setDefaultLanguage()
    {
        switch (Util.getDefaultLanguage(context)) {
            case "tl":
                 setLanguage("tl");
                break;
            case "ur":
                 setLanguage("ur");
                break;
        }


    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Runs for every options item, including the up button, before the default handling.
        setDefaultLanguage();
        return super .onOptionsItemSelected(item);
    }
}
