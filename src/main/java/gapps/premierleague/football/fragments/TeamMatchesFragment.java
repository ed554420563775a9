/*
 * Lists every match in the Parse "Matches" class whose home or guest team is one of the two teams
 * named in the fragment arguments, newest first. onCreateView sets up the RecyclerView, builds the
 * combined query and starts it in the background. matchesListCallback turns each returned row into
 * a Match and sets a new MatchesAdapter. mContext is set in onCreate, which runs before
 * onCreateView, so both the layout manager and the callback receive it.
 */
package gapps.premierleague.football.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import gapps.premierleague.football.R;
import gapps.premierleague.football.adapters.MatchesAdapter;
import gapps.premierleague.football.model.Match;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class TeamMatchesFragment extends Fragment {
    private ArrayList<Match> matches = new ArrayList<>();
    private Context mContext;
    private MatchesAdapter matchesAdapter;

    /**
     * The empty defaults are overwritten from the arguments on each view creation; a missing key
     * makes them null.
     */
    private String homeTeamNameString = "";
    private String guestTeamNameString = "";
    private RecyclerView matchesRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_matches, container, false);

        matchesRecyclerView = (RecyclerView) view.findViewById(R.id.matchesRecyclerView);
        matchesRecyclerView.setHasFixedSize(true);
        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(mContext);
        matchesRecyclerView.setLayoutManager(mLayoutManager);

        // The arguments must carry "homeTeamName" and "guestTeamName"; the fragment has no other
        // source for the two names.
        Bundle data = getArguments();
        homeTeamNameString = data.getString("homeTeamName");
        guestTeamNameString = data.getString("guestTeamName");

        ParseQuery<ParseObject> query1 = ParseQuery.getQuery("Matches");
        // Each query accepts either name. With teams "A" and "B", "A vs C" matches query1 and "C
        // vs B" matches query2; "A vs B" matches both, and the or query returns it once.
        query1.whereContainedIn("HomeTeam", Arrays.asList(homeTeamNameString, guestTeamNameString));

        ParseQuery<ParseObject> query2 = ParseQuery.getQuery("Matches");
        query2.whereContainedIn("GuestTeam", Arrays.asList(homeTeamNameString, guestTeamNameString));

        List<ParseQuery<ParseObject>> queries = new ArrayList<ParseQuery<ParseObject>>();
        queries.add(query1);
        queries.add(query2);

        ParseQuery<ParseObject> mainQuery = ParseQuery.or(queries);
        // Descending order on "Date" puts the newest match at position 0.
        mainQuery.orderByDescending("Date");

        mainQuery.findInBackground(matchesListCallback);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    /**
     * Held in a field, so the same callback object serves every query this fragment starts.
     */
    FindCallback<ParseObject> matchesListCallback = new FindCallback<ParseObject>() {
        @Override
        public void done(List<ParseObject> scoreList, ParseException e) {
            // The list is cleared first, so a repeated callback replaces the matches instead of
            // appending. On error the list stays empty and a message says so.
            matches.clear();
            if (e == null) {
                Log.d("MatchesObject", scoreList.toString());
                for (int i = 0; i < scoreList.size(); i++) {
                    ParseObject parseObject = scoreList.get(i);

                    String homeTeam = parseObject.getString("HomeTeam");
                    String guestTeam = parseObject.getString("GuestTeam");
                    String homeResult = parseObject.getString("HomeResult");
                    String guestResult = parseObject.getString("GuestResult");
                    // Sostav1, Sostav2 and Info fall back to "" when unset, so Match never
                    // receives null for them; the other strings, the numbers and the date may be
                    // null.
                    String sostav1 = "", sostav2 = "", info = "";

                    String homeScorrer = parseObject.getString("homeScorrer");
                    String guestScorrer =  parseObject.getString("guestScorrer");

                    if (parseObject.getString("Sostav1") != null)
                        sostav1 = parseObject.getString("Sostav1");
                    if (parseObject.getString("Sostav2") != null)
                        sostav2 = parseObject.getString("Sostav2");
                    if (parseObject.getString("Info") != null)
                        info = parseObject.getString("Info");

                    Number sostavactive = parseObject.getNumber("SostavActive");

                    Number round = parseObject.getNumber("Round");

                    Date date = parseObject.getDate("Date");

                    String homeImg = parseObject.getString("homeImgName");
                    String guestImg = parseObject.getString("guestImgName");

                    matches.add(new Match(homeTeam, guestTeam, homeResult, guestResult, round,
                            date, homeImg, guestImg, sostav1, sostav2, sostavactive, info,
                        homeScorrer, guestScorrer));
                }

                // A new adapter is set after each successful load. It wraps the shared matches
                // list, which the next callback clears first.
                matchesAdapter = new MatchesAdapter(matches, mContext);
                matchesRecyclerView.setAdapter(matchesAdapter);
            } else {
                e.printStackTrace();
                // The failure Toast uses the shared load_failed string, and the RecyclerView keeps
                // whatever adapter it had.
                Toast.makeText(mContext, R.string.load_failed, Toast.LENGTH_LONG).show();
            }
        }
    };

}
