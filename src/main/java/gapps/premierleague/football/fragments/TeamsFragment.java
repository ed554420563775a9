/*
 * Shows the rows of the Parse "Teams" class as a list of Team entries, ordered by their "Number"
 * field, beneath a banner ad. The teams list belongs to the fragment and outlives its views. The
 * first view starts a background query, and later views reuse the loaded list without asking the
 * server again, as long as it holds at least one team. The progress bar stays visible until a
 * result or an error arrives.
 */
package gapps.premierleague.football.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import gapps.premierleague.football.R;
import gapps.premierleague.football.adapters.TeamsAdapter;
import gapps.premierleague.football.model.Team;

import java.util.ArrayList;
import java.util.List;

public class TeamsFragment extends Fragment {
    private Context mContext;
    /**
     * These fields hold the widgets of this fragment's most recently created view. A late callback
     * writes into whichever view was inflated last.
     */
    private ProgressBar progressBar;
    private ListView teamsList;
    private ArrayList<Team> teams = new ArrayList<>();

    /**
     * Needs no arguments, and the fragment reads nothing from a Bundle.
     */
    public static TeamsFragment newInstance() {
        return new TeamsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved for the adapters and the failure Toast that the background callback builds.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View V = inflater. inflate(R.layout.fragment_teams, container, false);

        AdView mAdView = (AdView) V.findViewById(R.id.adView);
        // The request registers the given id as a test device, and AdMob serves test ads to a
        // device registered this way.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID_PLACEHOLDER").build();
        mAdView.loadAd(adRequest);

        teamsList = (ListView) V.findViewById(R.id.teamsLV);
        progressBar = (ProgressBar) V.findViewById(R.id.progressBarTeams);

        // An empty list means nothing has loaded yet or the last load found no rows, and either
        // way the query runs again. Returning after 20 teams have loaded skips the network and
        // rebuilds the adapter from those 20.
        if (teams.size() == 0) {
            ParseQuery<ParseObject> query = ParseQuery.getQuery("Teams");
            query.orderByAscending("Number");
            query.findInBackground(new FindCallback<ParseObject>() {
                public void done(List<ParseObject> scoreList, ParseException e) {
                    if (e == null) {
                        // A query from an earlier view may also answer: replace, don't append.
                        teams.clear();
                        for (int i = 0; i < scoreList.size(); i++) {
                            ParseObject parseObject = scoreList.get(i);
                            String name = parseObject.getString("Name");
                            String sostav = parseObject.getString("Sostav");
                            ParseFile teamImage = parseObject.getParseFile("Image");
                            String coachName = parseObject.getString("Coach");
                            ParseFile coachImage = parseObject.getParseFile("coachImg");
                            String stadiumName = parseObject.getString("stadiumName");
                            ParseFile stadiumImage = parseObject.getParseFile("stadiumImg");
                            // "Number" is the query's sort key and passes into Team as a Number,
                            // null when unset.
                            Number number = parseObject.getNumber("Number");
                            teams.add(new Team(name, teamImage, number, sostav, coachName, coachImage, stadiumName, stadiumImage));
                        }
                        // The adapter wraps the fragment's own teams list, so an adapter built for
                        // a later view shows this same data.
                        TeamsAdapter teamsAdapter = new TeamsAdapter(mContext, teams);
                        teamsList.setAdapter(teamsAdapter);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        // A failed query stops the spinner and says so.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(mContext, R.string.load_failed, Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else {
            // Reached only after a successful load with at least one team, so the list appears at
            // once and the spinner is hidden without a query.
            TeamsAdapter teamsAdapter = new TeamsAdapter(mContext, teams);
            teamsList.setAdapter(teamsAdapter);
            progressBar.setVisibility(View.GONE);
        }
        return V;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
