/*
 * Shows one match's squads in two forms: free text for each side, taken from the host activity's
 * intent, and two player lists loaded from Parse. onCreate copies the intent extras into fields.
 * onCreateView fills the text views, then starts one background query for each non-empty class
 * name in sostav1 and sostav2. Each query clears and refills its own player list and, on success,
 * sets a new PlayersAdapter on the matching ListView. The lists are fields of the fragment, so
 * they outlive any one view.
 */
package gapps.premierleague.football.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import gapps.premierleague.football.R;
import gapps.premierleague.football.adapters.PlayersAdapter;
import gapps.premierleague.football.model.Player;

import java.util.ArrayList;
import java.util.List;

public class SquadFragment extends Fragment {
    private Context mContext;

    /**
     * All four strings come from the intent in onCreate and are null when an extra is absent;
     * sostav1 and sostav2 are used as Parse class names.
     */
    private String homeSquad, guestSquad, sostav1, sostav2;
    /**
     * Read with a default of 1, so an intent without "SostavActive" shows the squads layout; only
     * the value 0 hides it.
     */
    private int sostavActive;
    private TextView homeSquadTV, guestSquadTV, noSquadTextView;
    private ListView listview1, listview2;
    private LinearLayout squadsLayout;
    /**
     * players1 feeds listView1 and players2 feeds listView2; each callback touches only its own
     * list.
     */
    private ArrayList<Player> players1 = new ArrayList<>();
    private ArrayList<Player> players2 = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field because the background callbacks build their adapters with it after
        // onCreateView has returned.
        mContext = getActivity();

        // The extras come from the hosting activity, not from fragment arguments, so every
        // SquadFragment in that activity reads the same values.
        Intent intent = getActivity().getIntent();
        homeSquad = intent.getStringExtra("homeSquad");
        guestSquad = intent.getStringExtra("guestSquad");
        sostav1 = intent.getStringExtra("sostav1");
        sostav2 = intent.getStringExtra("sostav2");
        sostavActive = intent.getIntExtra("SostavActive", 1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_squad, container, false);

        homeSquadTV = (TextView) view.findViewById(R.id.homeSquad);
        guestSquadTV = (TextView) view.findViewById(R.id.guestSquad);
        listview1 = (ListView) view.findViewById(R.id.listView1);
        listview2 = (ListView) view.findViewById(R.id.listView2);
        squadsLayout = (LinearLayout) view.findViewById(R.id.squadsLayout);
        noSquadTextView = (TextView) view.findViewById(R.id.noSquadTextView);

        // A value of 0 hides the whole squads layout; the queries below still run, and their
        // callbacks fill the hidden lists.
        if (sostavActive == 0) {
            squadsLayout.setVisibility(View.GONE);
            noSquadTextView.setVisibility(View.VISIBLE);
        }

        if (homeSquad != null) {
            // Semicolons separate entries, so "Name A;Name B" shows as two lines, "Name A" and
            // "Name B". A null extra leaves the text the layout gave the view.
            String homeSquadFormated = homeSquad.replace(";", "\n");
            homeSquadTV.setText(homeSquadFormated);
        }
        if (guestSquad != null) {
            String guestSquadFormated = guestSquad.replace(";", "\n");
            guestSquadTV.setText(guestSquadFormated);
        }

        // A null or empty class name skips the query, and listView1 then gets no adapter.
        if (sostav1 != null && !sostav1.equals("")) {
            ParseQuery<ParseObject> query = ParseQuery.getQuery(sostav1);
            query.orderByAscending("Uloga");
            query.findInBackground(new FindCallback<ParseObject>() {
                public void done(List<ParseObject> scoreList, ParseException e) {
                    // On a failed query nothing changes: the list keeps any earlier adapter and no
                    // message is shown.
                    if (e == null) {
                        // A recreated view queries again: replace the players, don't append.
                        players1.clear();
                        if (scoreList != null && scoreList.size() > 0) {
                            for (int i = 0; i < scoreList.size(); i++) {
                                ParseObject parseObject = scoreList.get(i);
                                ParseFile slika = parseObject.getParseFile("Slikicka");
                                String playerNumber = parseObject.getString("PlayerNumber");
                                String name = parseObject.getString("PlayerName");
                                String country = parseObject.getString("PlayerCountry");
                                String birthday = parseObject.getString("Birthday");
                                String uloga = parseObject.getString("Uloga");
                                Number active = parseObject.getNumber("Active");

                                // A row is added only when "Active" is 1, whatever Number type
                                // holds it. A missing "Active" gives null, which never passes.
                                if (active != null && active.doubleValue() == 1)
                                    players1.add(new Player(slika, name, playerNumber, country, birthday, uloga, active));
                            }
                            // The adapter wraps players1 itself, so the ListView shows exactly
                            // what this callback just stored.
                            PlayersAdapter playersAdapter = new PlayersAdapter(mContext, R.layout.item_player_matches_details, players1);
                            listview1.setAdapter(playersAdapter);
                        } else {
                            // For the first list only, an empty or null result hides the whole
                            // squads layout, both lists included, and shows the no-squad text
                            // instead.
                            squadsLayout.setVisibility(View.GONE);
                            noSquadTextView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }

        // The second list loads the same way, except that an empty result leaves listView2 with an
        // empty adapter and the squads layout stays visible.
        if (sostav2 != null && !sostav2.equals("")) {
            ParseQuery<ParseObject> query2 = ParseQuery.getQuery(sostav2);
            query2.orderByAscending("Uloga");
            query2.findInBackground(new FindCallback<ParseObject>() {
                public void done(List<ParseObject> scoreList, ParseException e) {
                    if (e == null) {
                        System.out.println("Retrieved " + scoreList.size() + " scores");
                        players2.clear();
                        for (int i = 0; i < scoreList.size(); i++) {
                            ParseObject parseObject = scoreList.get(i);
                            ParseFile slika = parseObject.getParseFile("Slikicka");
                            String playerNumber = parseObject.getString("PlayerNumber");
                            String name = parseObject.getString("PlayerName");
                            String country = parseObject.getString("PlayerCountry");
                            String birthday = parseObject.getString("Birthday");
                            String uloga = parseObject.getString("Uloga");
                            Number active = parseObject.getNumber("Active");

                            if (active != null && active.doubleValue() == 1)
                                players2.add(new Player(slika, name, playerNumber, country, birthday, uloga, active));
                        }
                        PlayersAdapter playersAdapter = new PlayersAdapter(mContext, R.layout.item_player_matches_details, players2);
                        listview2.setAdapter(playersAdapter);
                    }
                }
            });
        }
        return view;
    }
}
