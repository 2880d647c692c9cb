/*
 * Lists the surahs for the current language, filters them through the action-bar SearchView,
 * switches between Urdu and "tl" with an action-bar toggle, and offers a jump dialog for a surah
 * and verse number. The language comes from the default SharedPreferences keys lang and
 * selectedLanguage, which SplashActivity writes as well; onCreate reads lang into the static field
 * before getSurahArrayList picks the matching DataBaseHelper query. A tapped or jumped-to surah
 * opens AayathActivity with request code 1, and onActivityResult either passes RESULT_OK up or
 * reloads this screen. A toggle click always restarts the activity so the list is queried again.
 */
package info.habi.quranapp;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SurahActivity extends AppCompatActivity
        implements SurahListAdapter.SurahsAdapterListener {

    private static final String TAG = "SurahActivity";
    private RecyclerView recyclerView;
    private List<Surah> surahList;
    private SurahListAdapter mAdapter;
    private SearchView searchView;
    private Locale locale;
    /**
     * Static, so the value read in onCreate stays visible to later code in the process; only "tl"
     * and "ur" select a surah list.
     */
    static String lang;
    private Dialog mDialog;
    /**
     * Verse number accepted by the jump dialog, sent to AayathActivity as the "aayath" extra.
     */
    public static int SELECTED_AYAHA;
    Context context;
    /**
     * Set to true each time OK is pressed in the jump dialog, whether or not the verse was
     * accepted; the Done key path does not set it.
     */
    public static boolean SELECTED_AYAHA_BOOLEAN;
    /**
     * Upper bound for the verse field, 1 until a surah number is typed; surahNumber holds the typed
     * surah number.
     */
    int ayahCount=1;
    int surahNumber=0;
    SharedPreferences sharedPreferences;

    public static SurahActivity newInstance() {
        return new SurahActivity();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah);

        context = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.toolbar_title);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to "tl" when no language has been stored yet.
        lang = preferences.getString("lang", "tl");
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String selectedLanguage = sharedPreferences.getString("selectedLanguage","");
        // With nothing stored, getString returns "" and a Locale with an empty language code is
        // applied.
        if(selectedLanguage != null) {
            locale = new Locale(selectedLanguage);
            setLanguage(locale);
        }

        recyclerView = (RecyclerView) findViewById(R.id.surah_recycler_view);
        surahList = new ArrayList<>();
        // Depends on lang having been read above.
        surahList = getSurahArrayList();
        // The activity is passed as the adapter's listener, so row taps call
        // onSurahSelected(Surah).
        mAdapter = new SurahListAdapter(SurahActivity.this, surahList,this);
        whiteNotificationBar(recyclerView);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new MyDividerItemDecoration(this, DividerItemDecoration.VERTICAL, 36));
        recyclerView.setAdapter(mAdapter);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A return other than RESULT_OK from AayathActivity relaunches this screen so text follows
        // a language switch made there.
        if (requestCode == 1) {
            if (resultCode != RESULT_OK) {
                finish();
                startActivity(getIntent());
            }

            // RESULT_OK is forwarded to the caller and this screen closes as well, so an OK result
            // unwinds past the list.
            if(resultCode == RESULT_OK){
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Mutates the current Configuration object in place and persists nothing; the String overload
     * below copies the configuration and also saves the choice.
     */
    public void setLanguage(Locale locale) {
        Locale.setDefault(locale);

        Configuration config = getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Lets the expanded search field take the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                mAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed
                mAdapter.getFilter().filter(query);
                return false;
            }
        });

        MenuItem switchItem = menu.findItem(R.id.app_bar_switch);
        //Use the switch item to get a reference to the RelativeLayout and investigate it's children
        RelativeLayout switchRelativeLayout = (RelativeLayout)switchItem.getActionView();
        //Find the child by it's id, and you now have your switch.
        final Switch toggle = switchRelativeLayout.findViewById(R.id.switch_toggle);
        // A checked switch stands for "ur" and an unchecked one for "tl"; any other stored code
        // leaves the switch as inflated.
        String lang = Util.getDefaultLanguage(context);
        switch (lang) {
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
                // By the time the click listener runs the switch has already flipped, so isChecked
                // gives the new choice, which goes to setLanguage before refresh restarts the
                // screen.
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
        return true;
    }
    /**
     * Restarting with the same Intent reruns onCreate, which rereads lang and reloads the surah
     * list in the new language.
     */
    void refresh(){
        finish();
        startActivity(getIntent());
    }

    /**
     * Copies the current configuration rather than editing it, uses setLocale on API 17 and later
     * and the locale field before that, and saves lang and selectedLanguage for "tl" or "ur". For
     * any other code no values are put, so the final commit writes no changes.
     */
    public void setLanguage(String langCode) {
        Locale locale = new Locale(langCode);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if(langCode.equals("tl")) {
            editor.putString("lang", "tl");
            editor.putString("selectedLanguage", "tl");
            editor.apply();
        }
        else if(langCode.equals("ur")){
            editor.putString("lang", "ur");
            editor.putString("selectedLanguage", "ur");
            editor.apply();
        }
        editor.commit();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        final int itemId = item.getItemId();
        // Returning true leaves the search to the SearchView action view set up in
        // onCreateOptionsMenu.
        if (itemId == R.id.action_search) {
            return true;
        } else if (itemId == R.id.action_select) {
            showJumpDialog();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void showJumpDialog() {
        // Only one jump dialog is kept: a showing one is dismissed before the field is replaced.
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();

        mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps the soft keyboard hidden when the dialog opens.
        mDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mDialog.setContentView(R.layout.jump_popup);
        // A color of 0 is fully transparent, so only the layout's own background shows.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        final EditText mSurahEdt = (EditText) mDialog.findViewById(R.id.surah_edt);
        // Matches the upper limit of 114 checked in afterTextChanged.
        mSurahEdt.setHint("1-114");
        final EditText mVerseEdt = (EditText) mDialog.findViewById(R.id.verse_edt);
        mVerseEdt.setHint("1-7");
        Button mOkBtn = (Button) mDialog.findViewById(R.id.ok_btn);
        Button mCancelBtn = (Button) mDialog.findViewById(R.id.cancel_btn);
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty verse field does nothing except set the flag below, and the dialog
                // stays open.
                if(!mVerseEdt.getText().toString().isEmpty())
                {
                    // A number past int range is past every surah's verses too.
                    int ayathId;
                    try {
                        ayathId = Integer.parseInt(mVerseEdt.getText().toString());
                    } catch (NumberFormatException e) {
                        ayathId = 0;
                    }
                    // Example: with ayahCount 7, "7" dismisses the dialog and passes 7 as the
                    // verse, while "8" or "0" shows the toast and keeps the dialog open.
                    if(ayathId > 0 && ayathId <= ayahCount) {
                        mDialog.dismiss();
                        SELECTED_AYAHA = ayathId;
                        // The typed surah number is matched against each surah's id.
                        for (int i = 0; i < surahList.size(); i++) {
                            if (surahList.get(i).getId() == surahNumber)
                                onSurahSelected(surahList.get(i),true);
                        }
                    }
                    else
                        Toast.makeText(SurahActivity.this,"Please enter valid verse number",Toast.LENGTH_SHORT).show();
                }
                SELECTED_AYAHA_BOOLEAN = true;
            }
        });

        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mSurahEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing a surah updates the verse hint and limit, e.g. a surah with 7 verses
                // gives "1-7" and ayahCount 7. Until a surah matches, no verse fits.
                ayahCount = 0;
                if (!s.toString().isEmpty()) {
                    try {
                        // A non-numeric or out-of-range entry throws here and lands in the catch
                        // below, leaving ayahCount at 0 so no verse is accepted.
                        int value = Integer.parseInt(s.toString());
                        surahNumber = value;
                        // Only the upper bound is checked; 0 or negative values match no id and
                        // leave the count at 0.
                        if(surahNumber <= 114) {
                            for (int i = 0; i < surahList.size(); i++) {
                                if (surahList.get(i).getId() == value) {
                                    ayahCount = surahList.get(i).getAyahNumber();
                                    mVerseEdt.setHint("1-" + ayahCount);
                                    // Re-enables the verse field, which an earlier number above
                                    // 114 may have disabled; the return stops at the first
                                    // matching id.
                                    mVerseEdt.setEnabled(true);
                                    return;
                                }
                            }
                        }
                        else {
                            Toast.makeText(SurahActivity.this, "Please enter valid surah number", Toast.LENGTH_SHORT).show();
                            // Numbers above 114 disable the verse field and show "0-0", and
                            // ayahCount stays 0.
                            mVerseEdt.setHint("0-0");
                            mVerseEdt.setEnabled(false);
                        }
                    } catch (Exception ex) {
                        Toast.makeText(SurahActivity.this, "Please enter valid surah number", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // The keyboard Done key runs the same check as the OK button, but returns true even for an
        // invalid verse so the action is consumed; other actions return false for default
        // handling.
        mVerseEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if(!mVerseEdt.getText().toString().isEmpty())
                    {
                        int ayathId;
                        try {
                            ayathId = Integer.parseInt(mVerseEdt.getText().toString());
                        } catch (NumberFormatException e) {
                            ayathId = 0;
                        }
                        if(ayathId > 0 && ayathId <= ayahCount) {
                                mDialog.dismiss();
                            SELECTED_AYAHA = ayathId;
                            for (int i = 0; i < surahList.size(); i++) {
                                if (surahList.get(i).getId() == surahNumber)
                                    onSurahSelected(surahList.get(i),true);
                            }
                        }
                        else
                            Toast.makeText(SurahActivity.this,"Please enter valid verse number",Toast.LENGTH_SHORT).show();

                    }
                    return true;
                }
                return false;
            }
        });

        mDialog.show();
    }

    @Override
    public void onBackPressed() {
        // close search view on back button pressed
        if (!searchView.isIconified()) {
            // Back first collapses an open search field; only a second press leaves the screen.
            searchView.setIconified(true);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Applies from API 23 (M) only: the light status bar flag draws dark icons so they stay
     * visible on the white status bar set next.
     */
    private void whiteNotificationBar(View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        int flags = view.getSystemUiVisibility();
        flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        view.setSystemUiVisibility(flags);
        getWindow().setStatusBarColor(Color.WHITE);
    }

    /**
     * Adapter callback for a tapped row; request code 1 is what onActivityResult checks, and the
     * Surah goes as a Serializable extra.
     */
    @Override
    public void onSurahSelected(Surah surah) {
        Toast.makeText(getApplicationContext(), "Selected: " + surah.getNameInArabic() + ", " + surah.getNameInTrans(), Toast.LENGTH_LONG).show();
        startActivityForResult(new Intent(this, AayathActivity.class).putExtra("surah", surah), 1);
    }
    /**
     * Used by the jump dialog; with selectedAyaha true it adds SELECTED_AYAHA as the "aayath"
     * extra alongside the surah.
     */
    public void onSurahSelected(Surah surah , boolean selectedAyaha) {
        Toast.makeText(getApplicationContext(), "Selected: " + surah.getNameInArabic() + ", " + surah.getNameInTrans(), Toast.LENGTH_LONG).show();
        Intent intent = new Intent(this, AayathActivity.class);
        intent.putExtra("surah", surah);
        if(selectedAyaha)
            intent.putExtra("aayath",SELECTED_AYAHA);
        startActivityForResult(intent, 1);
    }


    /**
     * Loading list of surahs for the current language from the database
     */

    private List<Surah> getSurahArrayList() {
        List<Surah> surahList = new ArrayList<>();
        DataBaseHelper db;
        // A new DataBaseHelper is created on each call.
        db = new DataBaseHelper(this);
        // For a lang other than "tl" or "ur" the empty list created above is returned, leaving the
        // screen with no rows.
        switch (lang) {
            case "tl":
                surahList = db.getSurahsListTamil();
                break;
            case "ur":
                surahList = db.getSurahsListUrdu();
                break;
        }

        return surahList;
    }
}
