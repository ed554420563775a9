package gapps.premierleague.football;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.parse.ParseReset;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the local Parse Server (server/start.sh). Each test
 * starts from empty Teams, Matches and TopScorrer classes and puts its own rows in through the
 * REST API with the master key.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static JSONObject config;

    @Before
    public void emptyClasses() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        PremierApp.isImagesActive = true;
        for (String className : new String[]{"Teams", "Matches", "TopScorrer", "SquadA", "SquadB"}) {
            JSONArray rows = rest("GET", "classes/" + className + "?limit=1000", null).getJSONArray("results");
            for (int i = 0; i < rows.length(); i++) {
                rest("DELETE", "classes/" + className + "/" + rows.getJSONObject(i).getString("objectId"), null);
            }
        }
    }

    @After
    public void resetParse() {
        ParseReset.reset();
    }

    /** Saves one row; values are given as name, value pairs, and a Date as {"__type":"Date",..}. */
    protected static void save(String className, Object... nameValues) throws Exception {
        JSONObject row = new JSONObject();
        for (int i = 0; i < nameValues.length; i += 2) {
            row.put((String) nameValues[i], nameValues[i + 1]);
        }
        rest("POST", "classes/" + className, row);
    }

    protected static JSONObject date(String iso) throws Exception {
        return new JSONObject().put("__type", "Date").put("iso", iso);
    }

    /** Uploads the app's placeholder PNG as a Parse file and returns the pointer that a row holds. */
    protected static JSONObject image() throws Exception {
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable-mdpi/ic_face_white_48dp.png"));
        String name = rest("POST", "files/face.png", png).getString("name");
        return new JSONObject().put("__type", "File").put("name", name);
    }

    /** Calls the REST API with the master key; a byte[] body goes as a PNG, any other as JSON. */
    protected static JSONObject rest(String method, String path, Object body) throws Exception {
        if (config == null) {
            config = new JSONObject(new String(Files.readAllBytes(Paths.get("server/config.json")), StandardCharsets.UTF_8));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(config.getString("serverURL") + "/" + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("X-Parse-Application-Id", config.getString("appId"));
        connection.setRequestProperty("X-Parse-Master-Key", config.getString("masterKey"));
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", body instanceof byte[] ? "image/png" : "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(in.hasNext() ? in.next() : "{}");
        }
    }

    /** Runs the main looper, where Parse delivers its callbacks, until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Builds the activity that the given one started last, from the intent it started it with. */
    protected static <T extends Activity> T started(Activity from, Class<T> activityClass) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /** The text of every TextView under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
