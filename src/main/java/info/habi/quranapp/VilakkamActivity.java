/*
 * Lists explanation entries loaded from the database in the stored language and lets the user
 * search them, switch language or open one entry. onCreate reads "lang" before it loads the list,
 * because getVilakkamArrayList switches on that value. The menu adds a search view that forwards
 * each query to the adapter's filter, and a switch that saves Tamil or Urdu and restarts the
 * activity so the list is loaded again. Tapping an entry opens VilakkamDetailActivity with the
 * entry as an extra.
 */
package info.habi.quranapp;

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

public class VilakkamActivity extends AppCompatActivity implements VilakkamListAdapter.VilakkamListAdapterListner {
    private List<Vilakkam> vilakkamList;
    private RecyclerView recyclerView;
    private VilakkamListAdapter mAdapter;
    Context context;
    private SearchView searchView;
    /**
     * Static and shared by every instance; it must be set before getVilakkamArrayList runs,
     * because a switch on a null String throws NullPointerException.
     */
    static String lang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vilakkam);
        context = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.toolbar_title2);
        Typeface jameelTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Jameel.ttf");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // When no language has been saved, "tl" is used and the Tamil list loads.
        lang = sharedPreferences.getString("lang", "tl");

        recyclerView = (RecyclerView) findViewById(R.id.vilakkam_recycler_view);
        vilakkamList = new ArrayList<>();
        // Gets the Tamil or the Urdu list by lang; any other code leaves an empty list.
        vilakkamList = getVilakkamArrayList();
        mAdapter = new VilakkamListAdapter(this, vilakkamList, this);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL, 36));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Associate searchable configuration with the SearchView
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView =
                (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        // Lifts the default width limit so the expanded search view can fill the action bar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        menu.findItem(R.id.action_select).setVisible(false);

        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                mAdapter.getFilter().filter(query);
                // Returning false from either handler lets the SearchView also perform its default
                // action; because both handlers filter, each keystroke filters the list again.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed
                mAdapter.getFilter().filter(query);
                return false;
            }
        });

        final Switch toggle = (Switch) ((RelativeLayout) menu.findItem(R.id.app_bar_switch).getActionView())
                .findViewById(R.id.switch_toggle);
        // Sets the switch from the stored language, unchecked for Tamil and checked for Urdu; any
        // other value leaves the switch as the layout defines it.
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
                // By the time the click listener runs, the Switch has already toggled, so
                // isChecked gives the new choice.
                if (toggle.isChecked()) {
                    toggle.setText(R.string.urdu);
                    setLanguage("ur");

                } else {
                    toggle.setText(R.string.tamil);
                    setLanguage("tl");
                }
                // Saving alone does not reload the list, so the activity restarts and onCreate
                // reads the new language.
                refresh();
            }
        });
        return true;
    }

    /**
     * Finishes this instance and starts a new one with the same intent, which runs onCreate again.
     */
    void refresh() {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    /**
     * Changes the default locale and the resource configuration so string resources resolve in the
     * new language, then saves the code. Only "tl" and "ur" are saved; any other code changes the
     * locale alone.
     */
    public void setLanguage(String language) {
        Locale myLocale = new Locale(language);
        Locale.setDefault(myLocale);

        Resources res = context.getResources();
        Configuration current_config = new Configuration(res.getConfiguration());
        // Configuration.setLocale exists from API 17; older versions set the locale field
        // directly.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            // Consumes the search item's selection, because the search view handles the search
            // itself.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // While the search view is expanded, Back only collapses it; the next Back leaves the
        // activity.
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onVilakkamSelected(Vilakkam vilakkam) {
        Toast.makeText(getApplicationContext(), "Selected: " + vilakkam.getVilakkamTopTrans(), Toast.LENGTH_LONG).show();
        Intent i = new Intent(this, VilakkamDetailActivity.class)
                .putExtra("vilakkam", vilakkam);
        // Started for a result with request code 1.
        startActivityForResult(i, 1);
    }

    private List<Vilakkam> getVilakkamArrayList() {
        List<Vilakkam> vilakkamList = new ArrayList<>();
        // Each call creates a new DataBaseHelper and returns the list for the current lang.
        DataBaseHelper dataBaseHelper = new DataBaseHelper(this);
        switch (lang) {
            case "tl": //Tamil
                vilakkamList = dataBaseHelper.getVilakkamListTamil();
                break;
            case "ur": //Urdu
                vilakkamList = dataBaseHelper.getVilakkamListUrdu();
                break;
            default:
                break;
        }
        return vilakkamList;
    }


}
