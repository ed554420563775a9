package gapps.premierleague.football;

import android.app.Application;
import android.content.Context;

import com.parse.Parse;

/**
 * Connects to the Parse Server named in res/values/parse.xml when the app starts.
 */
public class PremierApp extends Application {

    /** Whether the screens load images; when false they show placeholders instead. */
    public static boolean isImagesActive = true;

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();

        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_application_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server_url))
                .build());
    }

    public static Context getAppContext() {
        return appContext;
    }
}
