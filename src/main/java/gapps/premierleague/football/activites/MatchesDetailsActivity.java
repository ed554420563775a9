/*
 * Shows one match from the string extras of the intent that opened it. The team names and results
 * go straight into text views, and the two team images are loaded with Glide only while
 * PremierApp.isImagesActive is set. The view pager then gets a MatchesPagerAdapter built with the
 * two team names.
 */
package gapps.premierleague.football.activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import gapps.premierleague.football.PremierApp;
import gapps.premierleague.football.R;
import gapps.premierleague.football.adapters.MatchesPagerAdapter;

/**
 * One match: both teams with their results and images, over the Squad and Matches tabs.
 * SquadFragment reads the rest of the extras from this activity's intent.
 */
public class MatchesDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matches_details);

        Intent intent = getIntent();
        // The names go into locals because each is used twice: for the header text and for the
        // pager adapter.
        String homeName = intent.getStringExtra("homeName");
        String guestName = intent.getStringExtra("guestName");

        ((TextView) findViewById(R.id.homeNameTextView)).setText(homeName);
        ((TextView) findViewById(R.id.guestNameTextView)).setText(guestName);
        ((TextView) findViewById(R.id.homeResultTextView)).setText(intent.getStringExtra("homeResult"));
        ((TextView) findViewById(R.id.guestResultTextView)).setText(intent.getStringExtra("guestResult"));

        // With images off, the image views keep whatever the layout gives them, because Glide is
        // never asked to load anything.
        if (PremierApp.isImagesActive) {
            Glide.with(this).load(intent.getStringExtra("homeImage")).into((ImageView) findViewById(R.id.homeImageView));
            Glide.with(this).load(intent.getStringExtra("guestImage")).into((ImageView) findViewById(R.id.guestImageView));
        }

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new MatchesPagerAdapter(getSupportFragmentManager(), this, homeName, guestName));
    }
}
