/*
 * Shows the splash layout, waits two seconds, then sends the user on to HomeActivity with a
 * language applied. On the first run (the IsFirstRun preference missing or true) it asks for Urdu
 * or "tl" in a dialog; otherwise it reuses the saved selectedLanguage. Both paths end in
 * setLocaleApp, which sets the locale, writes IsFirstRun, lang and selectedLanguage to the default
 * SharedPreferences that SurahActivity also reads, then starts HomeActivity and finishes the
 * splash.
 */
package info.habi.quranapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Window;
import android.widget.Toast;

import com.facebook.stetho.Stetho;

import java.util.Locale;

public class SplashActivity extends AppCompatActivity {
    private Handler m_handler = new Handler();
    private Runnable m_runnable;
    SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        // Registers Stetho's default debugging inspectors for this app.
        Stetho.initializeWithDefaults(this);
        // Read both by the delayed runnable and by setLocaleApp, so it must be set before initView
        // posts the callback.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        initView();
    }
    private void initView(){
        m_handler = new Handler();
        m_runnable = new Runnable() {
            @Override
            public void run() {
                // Defaults to true, so a fresh install with no saved flag gets the language
                // dialog.
                boolean IsFirstRun  = sharedPreferences.getBoolean("IsFirstRun", true);
                if(IsFirstRun)
                {
                    showLanguageDialog();
                }
                else {
                    moveToHomePage();
                }
            }
        };
        // The delay is tied to this handler; onDestroy removes the callback, so it doesn't fire
        // once the activity is closed during the wait.
        m_handler.postDelayed(m_runnable, 2000);
    }

    @Override
    protected void onDestroy() {
        m_handler.removeCallbacks(m_runnable);
        super.onDestroy();
    }
    private void showLanguageDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String title = "<font color='#000000'>Select Language</font>";
        builder.setTitle(Html.fromHtml(title));
        builder.setPositiveButton(getApplicationContext().getString(R.string.urdu), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getApplicationContext(),"Urdu",Toast.LENGTH_SHORT).show();
                setLocaleApp("ur");
            }
        });
        builder.setNegativeButton(getApplicationContext().getString(R.string.tamil), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getApplicationContext(),"Tamil",Toast.LENGTH_SHORT).show();
                setLocaleApp("tl");
            }
        });
        builder.show();
    }
    /**
     * Builds a fresh Configuration that holds only the chosen locale and applies it to the base
     * context's resources, then saves the choice and leaves for HomeActivity.
     */
    public void setLocaleApp(String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,getApplicationContext().getResources().getDisplayMetrics());

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("IsFirstRun",false);
        // The editor is applied only inside these two branches, so for any other code none of the
        // writes, including IsFirstRun, is saved.
        if(languageCode.equals("tl")) {
            editor.putString("lang", "tl");
            editor.putString("selectedLanguage", "tl");
            editor.apply();
        }
        else if(languageCode.equals("ur")){
            editor.putString("lang", "ur");
            editor.putString("selectedLanguage", "ur");
            editor.apply();
        }

        startActivity(new Intent(getApplicationContext(),HomeActivity.class));
        // Finishing right after starting HomeActivity keeps the splash off the back stack.
        finish();
    }
    public void moveToHomePage() {
        // Falls back to "", which reaches setLocaleApp unchanged; that call then saves nothing and
        // still opens HomeActivity.
        String selectedLanguage = sharedPreferences.getString("selectedLanguage","");
        if(selectedLanguage != null) {
            setLocaleApp(selectedLanguage);
        }
    }
}
