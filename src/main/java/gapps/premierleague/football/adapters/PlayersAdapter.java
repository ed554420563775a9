/*
 * Adapts a list of Player objects to rows showing each player's photo, name and role. The list is
 * kept in a field that getView and getCount read; the superclass is built without it.
 */
package gapps.premierleague.football.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import gapps.premierleague.football.PremierApp;
import gapps.premierleague.football.R;
import gapps.premierleague.football.model.Player;

import java.util.ArrayList;

public class PlayersAdapter extends ArrayAdapter<Player> {

    private ArrayList<Player> players;


    public PlayersAdapter(Context context, int resource, ArrayList<Player> players) {
        // The resource id only reaches the superclass; getView always inflates
        // item_player_matches_details.
        super(context, resource);

        this.players = players;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Player player = players.get(position);

        // A recycled row view is reused, and its fields and photo are rebound below.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_matches_details, parent, false);
        }

        ImageView imageView = (ImageView)convertView.findViewById(R.id.imageView);
        if (PremierApp.isImagesActive && player.getImage()!=null) {
            // The photo comes from the player's Parse file URL and is loaded only when images are
            // enabled.
            Glide.with(getContext()).load(player.getImage().getUrl()).into(imageView);
        } else {
            // A recycled row would otherwise keep the previous player's photo.
            Glide.clear(imageView);
        }

        TextView name = (TextView)convertView.findViewById(R.id.name);
        // Name and role are set as returned, so a null value shows as empty text.
        name.setText(player.getName());

        TextView role = (TextView)convertView.findViewById(R.id.role);
        role.setText(player.getUloga());

        return convertView;

    }

    @Override
    public int getCount() {
        return players.size();
    }
}
