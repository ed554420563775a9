/*
 * Opens the matches list for one team; the toolbar title and both arguments of a
 * TeamMatchesFragment come from the same teamName extra.
 */
package gapps.premierleague.football.activites;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import gapps.premierleague.football.R;
import gapps.premierleague.football.fragments.TeamMatchesFragment;

/**
 * The matches of the team named by the "teamName" extra, under a toolbar with its name.
 */
public class TableDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_details);

        String teamName = getIntent().getStringExtra("teamName");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(teamName);

        // Only on a fresh start: after recreation the fragment manager restores the fragment it
        // already holds, and adding another would put a second list in the container.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            // Home and guest slots both get the one team name.
            args.putString("homeTeamName", teamName);
            args.putString("guestTeamName", teamName);
            TeamMatchesFragment fragment = new TeamMatchesFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.matchesContainer, fragment).commit();
        }
    }
}
