/*
 * Shows one team's details from values passed in the launching Intent. The team name becomes the
 * toolbar title, the stadium and coach fields fill the header, and the "sostav" extra names the
 * Parse class to query for the squad. The query runs in the background sorted by "Uloga". Its
 * callback first copies every returned object into a Player in players1, then inflates one
 * item_player_details row per player into squadLayout. Images go through Glide only while
 * PremierApp.isImagesActive is set, and the options menu closes the screen on the up arrow or
 * opens a share chooser with a store link.
 */
package gapps.premierleague.football.activites;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import gapps.premierleague.football.PremierApp;
import gapps.premierleague.football.R;
import gapps.premierleague.football.model.Player;

import java.util.ArrayList;
import java.util.List;

public class TeamDetailsActivity extends AppCompatActivity {

    private ImageView stadiumImageView;
    private TextView stadiumNameTextView;
    private ImageView coachImageView;
    private TextView coachNameTextView;

    private LinearLayout squadLayout;

    /**
     * Filled only by the query callback, in the order the query returned; the second loop then
     * walks it in full and reads each row's player by index.
     */
    private ArrayList<Player> players1 = new ArrayList<>();

    /**
     * Kept so the anonymous query callback can reach the activity for the inflater service and for
     * Glide.
     */
    private Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_details);

        mContext = this;

        // Logs a content-view event each time onCreate runs, which also happens when the activity
        // is recreated, for example on rotation.
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName("TeamDetailsActivity")
                .putContentType("onCreate()")
                .putContentId("team_details_activity"));

        NativeExpressAdView adView = (NativeExpressAdView)findViewById(R.id.adView);

        // The ad is requested with a test device id added; loadAd returns at once and fills the
        // view when the ad arrives.
        AdRequest request = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        adView.loadAd(request);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar now wraps the toolbar set just above; the up arrow enabled here arrives
        // in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Each extra may be absent and then reads as null. The views below receive these values
        // as they are.
        Intent intent = getIntent();
        final String stadiumImageUrl = intent.getStringExtra("stadiumImageUrl");
        final String stadiumName = intent.getStringExtra("stadiumName");
        final String coachName = intent.getStringExtra("coachName");
        final String coachImageUrl = intent.getStringExtra("coachImageUrl");
        final String teamName = intent.getStringExtra("teamName");
        final String sostav = intent.getStringExtra("sostav");

        getSupportActionBar().setTitle(teamName);

        stadiumImageView = (ImageView) findViewById(R.id.stadionImageView);
        stadiumNameTextView = (TextView) findViewById(R.id.stadiumNameTextView);
        coachImageView = (ImageView) findViewById(R.id.coachImageView);
        coachNameTextView = (TextView) findViewById(R.id.coachNameTextView);

        // Only the stadium URL is tested: when it is present, both images are loaded, the coach
        // one from coachImageUrl as given. Otherwise the coach gets the face placeholder and the
        // stadium view keeps whatever its layout shows.
        if (PremierApp.isImagesActive && stadiumImageUrl != null) {
            Glide.with(this).load(stadiumImageUrl).into(stadiumImageView);
            Glide.with(this).load(coachImageUrl).into(coachImageView);
        } else {
            coachImageView.setImageDrawable(ContextCompat.getDrawable(this , R.drawable.ic_face_white_48dp));
        }

        stadiumNameTextView.setText(stadiumName);
        coachNameTextView.setText(coachName);

        squadLayout = (LinearLayout)findViewById(R.id.squadLayout);

        // the squad is stored in a Parse class named by the "sostav" extra
        ParseQuery<ParseObject> query = ParseQuery.getQuery(sostav);
        // Ascending order on the "Uloga" string is also the order of the rows, since both loops
        // below keep list order.
        query.orderByAscending("Uloga");
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> scoreList, ParseException e) {
                // On a query error or an empty result nothing is added, so the squad section stays
                // blank. Once the screen is destroyed nothing is built, as Glide refuses its loads.
                if (e==null && !isDestroyed()) {
                    if (scoreList!=null && scoreList.size()>0) {

                        // First pass copies each object's fields into a Player; a missing column
                        // reads as null and is handled when the row is built. The Player
                        // constructor takes the name before the number, unlike the read order
                        // above it.
                        for (int i=0;i<scoreList.size();i++) {

                            ParseObject parseObject = scoreList.get(i);

                            ParseFile slika = parseObject.getParseFile("Slikicka");
                            String playerNumber = parseObject.getString("PlayerNumber");
                            String name = parseObject.getString("PlayerName");
                            String country = parseObject.getString("PlayerCountry");
                            String birthday = parseObject.getString("Birthday");
                            String uloga = parseObject.getString("Uloga");
                            Number active = parseObject.getNumber("Active");

                            players1.add(new Player(slika,name,playerNumber,country,birthday,uloga,active));

                        }


                        // Second pass builds one row per player. Inflating with a null parent
                        // means the row's layout parameters come from addView below, not from the
                        // XML root.
                        for (int i = 0;i<players1.size();i++) {

                            LayoutInflater vi = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            LinearLayout itemPlayerLayout = (LinearLayout)vi.inflate(R.layout.item_player_details, null);

                            //    SEARCING NAME

                            TextView name = (TextView)itemPlayerLayout.findViewById(R.id.nameTextView);
                            // Each text field is set only when its value is non-null, so a missing
                            // value leaves the layout's own text in place.
                            if (players1.get(i).getName()!=null) {
                                name.setText(players1.get(i).getName());
                            }

                            // SEATCING COUNTRY
                            TextView country = (TextView)itemPlayerLayout.findViewById(R.id.countryTextView);
                            if (players1.get(i).getCountry()!=null) {
                                country.setText(players1.get(i).getCountry());
                            }

                            // SEARCING BIRTHDAY

                            TextView birthday = (TextView)itemPlayerLayout.findViewById(R.id.birthdayTv);
                            if (players1.get(i).getBirthday()!=null) {
                                birthday.setText(players1.get(i).getBirthday());
                            }

                            // SEARCING NUMBER

                            TextView playerNumber = (TextView)itemPlayerLayout.findViewById(R.id.numberTextView);
                            if (players1.get(i).getNumber()!=null) {
                                // The number is converted with toString before it is set as text.
                                playerNumber.setText(players1.get(i).getNumber().toString());
                            }

                            // SEARCHING ROLE
                            TextView role = (TextView)itemPlayerLayout.findViewById(R.id.roleTextView);
                            if (players1.get(i).getUloga()!=null) {
                                role.setText(players1.get(i).getUloga());
                            }


                            // SEATCHNG IMAGE
                            ImageView playerImageView = (ImageView)itemPlayerLayout.findViewById(R.id.playerImageView);
                            // The photo URL comes from the player's Parse file; without a file, or
                            // with images off, the view keeps its layout drawable.
                            if (PremierApp.isImagesActive && players1.get(i).getImage()!=null) {
                                Glide.with(mContext).load(players1.get(i).getImage().getUrl()).into(playerImageView);
                            }

                            // Rows are appended in list order after any views squadLayout already
                            // holds.
                            squadLayout.addView(itemPlayerLayout);



                        }

                    }
                }
            }
        });






    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tweets, menu);
        // Returning true lets the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The up arrow just closes this screen, returning to the one that opened it.
            finish();
        }

        if (id == R.id.action_share) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));

            // The message is the share_message string, a space, then a store link whose id
            // parameter is this app's package name.
            String shareMessage= getString(R.string.share_message) + " ";

            Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName());
            shareMessage = shareMessage + uri;
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            // The chooser lets the user pick any app that accepts plain text.
            startActivity(Intent.createChooser(sharingIntent, "Share via"));

        }
        // Every item, handled above or not, also goes to the superclass, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }
}
