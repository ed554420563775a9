/*
 * Builds the league table screen. The view is returned at once with an empty RecyclerView, and a
 * background Parse query on the Teams class, ordered by Number ascending, fills it later. The
 * callback maps each row's Name, Image, Number, MP, Dif and Pts into a Team through the
 * six-argument constructor and hands the list to a TableAdapter.
 */
package gapps.premierleague.football.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import gapps.premierleague.football.R;
import gapps.premierleague.football.adapters.TableAdapter;
import gapps.premierleague.football.model.Team;

import java.util.ArrayList;
import java.util.List;

/**
 * The league table: every row of the Parse "Teams" class in ascending "Number" order.
 */
public class TableFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_table, container, false);

        final RecyclerView tableRecyclerView = (RecyclerView) view.findViewById(R.id.tableRecyclerView);
        tableRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        ParseQuery<ParseObject> query = ParseQuery.getQuery("Teams");
        query.orderByAscending("Number");
        query.findInBackground(new FindCallback<ParseObject>() {
            public void done(List<ParseObject> scoreList, ParseException e) {
                // Runs only when the query succeeded and the fragment is still attached: on an
                // error, or once the activity is gone, the list stays empty rather than building
                // an adapter with the null that getActivity returns when the fragment is detached.
                if (e == null && getActivity() != null) {
                    ArrayList<Team> teams = new ArrayList<>();
                    for (ParseObject parseObject : scoreList) {
                        teams.add(new Team(parseObject.getString("Name"), parseObject.getParseFile("Image"),
                                parseObject.getNumber("Number"), parseObject.getString("MP"),
                                parseObject.getString("Dif"), parseObject.getString("Pts")));
                    }
                    tableRecyclerView.setAdapter(new TableAdapter(getActivity(), teams));
                }
            }
        });
        return view;
    }
}
