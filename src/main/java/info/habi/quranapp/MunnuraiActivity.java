/*
 * Lists munnurai entries in a RecyclerView, loading them through DataBaseHelper in Tamil or Urdu
 * according to the saved "lang" preference. The action bar's SearchView filters the adapter on
 * every text change and on submit. Tapping an entry comes back through onMunnuraiSelected, which
 * opens MunnuraiDetail for a result with the chosen entry. An OK result from that screen closes
 * this one and passes OK up to its caller. The language switch rewrites the preferences and
 * restarts the screen, so the list is reloaded in the new language.
 */
package info.habi.quranapp;

import android.app.Activity;
import android.app.SearchManager;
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
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * {@link MunnuraiActivity} class is used creating a ListView for the munnurai. it connects with the Database and Retrieve data.
 */
public class MunnuraiActivity extends AppCompatActivity
        implements MunnuraliListAdapter.MunnuraiListAdapterListner{
    /**
     * Created in onCreateOptionsMenu, not in onCreate; onBackPressed reads it to collapse an open
     * search first.
     */
    private SearchView searchView;
    /**
     * Adapter that owns the filtering; the search listener passes the query text to its filter.
     */
    private MunnuraliListAdapter mAdapter;
    private RecyclerView recyclerView;
    private List<Munnurai> munnuraiList;
    Munnurai munnurai;
    Context context;
    /**
     * Static, so every instance shares it. onCreate must set it from "lang" before
     * getMunnuraiArrayList runs, because that method switches on it and a switch on a null String
     * throws.
     */
    static String lang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_munnurai);

        context = this;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.toolbar_title1);

        Typeface.createFromAsset(getApplicationContext().getAssets(), "Jameel.ttf");


        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to Tamil when no language was saved.
        lang = sharedPreferences.getString("lang","tl");

        recyclerView = (RecyclerView) findViewById(R.id.munnurai_recycler_view);
        munnuraiList = new ArrayList<>();

        // Loaded once per creation; a language change reaches the list only through refresh, which
        // builds a new instance.
        munnuraiList = getMunnuraiArrayList();

        mAdapter = new MunnuraliListAdapter(this, munnuraiList,this);

        // Vertical linear list with default item animations and a divider between rows.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.addItemDecoration(new MyDividerItemDecoration(this, DividerItemDecoration.VERTICAL,36));

        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Inflate search_bar here and attach it to the search_icon in the actionbar
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Binds the search view to this activity's searchable configuration and lets it stretch
        // across the whole action bar.
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);

        MenuItem selectItem = menu.findItem(R.id.action_select);
        selectItem.setVisible(false);

        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                mAdapter.getFilter().filter(query);
                // Returning false lets the SearchView also run its default submit action after the
                // filter is applied.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed
                mAdapter.getFilter().filter(query);
                // Filtering on every keystroke keeps the list in step with the query, and a
                // cleared query is passed to the filter the same way.
                return false;
            }
        });

        // Same switch wiring as on the start screen: checked is Urdu and unchecked is Tamil, and a
        // click stores the new choice and restarts.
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

        // Returning true shows the menu.
        return true;
    }

    /**
     * Restarts the current activity.
     */
    void refresh() {
        // The fresh instance reads the new language in onCreate and, through FORWARD_RESULT,
        // answers this screen's caller; it is started before finish, which would answer it first.
        startActivity(getIntent().addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        finish();
    }

    /**
     * Method for setting the Language
     * @param lang Initial name of the Language
     */
    public void setLanguage(String lang) {
        // Same locale update as on the start screen: the process default, a copied configuration
        // with the new locale, then the app resources.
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
        // Writes both keys only for "tl" or "ur". The static lang field is not changed here; the
        // new instance built by refresh reads the stored "lang" instead.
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

    /**
     * Handle action bar item clicks here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            // The search item is consumed here because its action view handles searching; other
            // items go to the default handling.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // close search view on back button pressed
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onMunnuraiSelected(Munnurai munnurai) {
        // Keeps the last selected entry in a field before opening it.
        this.munnurai = munnurai;

        Toast.makeText(getApplicationContext(), "Selected: " + munnurai.getMunTopTranslate(), Toast.LENGTH_LONG).show();

        // Passes the Munnurai as a Serializable extra under "munnurai", the key MunnuraiDetail
        // reads, with request code 1 so onActivityResult recognizes the answer.
        startActivityForResult(new Intent(this,MunnuraiDetail.class).putExtra("munnurai",munnurai),1);
    }

    /**
     * This Method gets the list of Munnurais from the Database/ArrayList.
     * @return munnuraiList is returned into the method called.
     */
    private List<Munnurai> getMunnuraiArrayList() {
        List<Munnurai> munnuraiList = new ArrayList<>();
        DataBaseHelper dbHelper = new DataBaseHelper(this);

        // Starts from an empty list, so a language other than "tl" or "ur" returns no rows rather
        // than null.
        switch (lang) {
            case "tl":
                munnuraiList = dbHelper.getMunnuraiListTamil();
                break;
            case "ur":
                munnuraiList = dbHelper.getMunnuraisListUrdu();
                break;

        }

        return munnuraiList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK is acted on. This screen then reports OK to its own
        // caller and closes, so an OK answer unwinds the whole chain of screens opened this way.
        // Any other result leaves the list open.
        if (requestCode == 1) {
            if(resultCode == Activity.RESULT_OK){
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }
}
