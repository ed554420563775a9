/*
 * Binds Team objects to item_teams rows and turns each row into a launcher for that team's detail
 * screen. getView reuses convertView when it is given one and fills in the crest and the name. It
 * then attaches a click listener that copies the team's squad, stadium and coach fields into
 * intent extras, passing the ParseFile fields as URL strings through urlOf.
 */
package gapps.premierleague.football.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.parse.ParseFile;

import gapps.premierleague.football.PremierApp;
import gapps.premierleague.football.R;
import gapps.premierleague.football.activites.TeamDetailsActivity;
import gapps.premierleague.football.model.Team;

import java.util.ArrayList;

/**
 * One row per team with its crest and name. Tapping a row opens TeamDetailsActivity with that
 * team's fields.
 */
public class TeamsAdapter extends ArrayAdapter<Team> {

    public TeamsAdapter(Context context, ArrayList<Team> teams) {
        super(context, R.layout.item_teams, teams);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teams, parent, false);
        }
        final Team team = getItem(position);

        ImageView imageView = (ImageView) convertView.findViewById(R.id.teamImageView);
        // A recycled row can still hold an earlier team's crest, so clearing it whenever nothing
        // new will load stops that crest from showing under this team's name.
        if (PremierApp.isImagesActive && team.getImage() != null) {
            Glide.with(getContext()).load(team.getImage().getUrl()).into(imageView);
        } else {
            Glide.clear(imageView);
        }

        TextView name = (TextView) convertView.findViewById(R.id.teamNameTextView);
        name.setText(team.getName());

        // A listener is set on every bind and replaces the one left by the row's previous team; it
        // captures the final team for this position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), TeamDetailsActivity.class);
                intent.putExtra("teamName", team.getName());
                intent.putExtra("sostav", team.getSostav());
                intent.putExtra("stadiumName", team.getStadiumName());
                intent.putExtra("stadiumImageUrl", urlOf(team.getStadiumImage()));
                intent.putExtra("coachName", team.getCoachName());
                intent.putExtra("coachImageUrl", urlOf(team.getCoachImage()));
                getContext().startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * A team without that file yields a null extra rather than a call to getUrl on null.
     */
    private static String urlOf(ParseFile file) {
        return file != null ? file.getUrl() : null;
    }
}
