/*
 * Ranks the rows of the Parse "TopScorrer" class in a list, each row showing a position, a name,
 * points and two optional images. The scorer list belongs to the fragment: the first view loads
 * it, and later views rebind it without a query once it is non-empty. The inner ScorrersAdapter
 * reads straight from that list and from the fragment's context and activity. The app-wide
 * PremierApp.isImagesActive flag decides whether images load.
 */
package gapps.premierleague.football.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import gapps.premierleague.football.PremierApp;
import gapps.premierleague.football.R;
import gapps.premierleague.football.model.Scorrer;

import java.util.ArrayList;
import java.util.List;

public class TopScorrerFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    Context mContext;
    /**
     * Shared by the query callback and every ScorrersAdapter, and cleared and refilled on each
     * successful load.
     */
    ArrayList<Scorrer> scorrers = new ArrayList<>();
    private ListView scorrerList;
    private ParseQuery<ParseObject> query;
    private ProgressBar progressBar;

    public static TopScorrerFragment newInstance() {
        return new TopScorrerFragment();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View V = inflater. inflate(R.layout.fragment_topsccorers, container, false);

        AdView mAdView = (AdView) V.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID_PLACEHOLDER").build();
        mAdView.loadAd(adRequest);

        scorrerList = (ListView) V.findViewById(R.id.tableLV);
        progressBar = (ProgressBar) V.findViewById(R.id.progressBarScorrer);

        if (scorrers.size() == 0) {
            query = ParseQuery.getQuery("TopScorrer");
            // Ascending order on "theNmb" becomes the displayed rank, so the first row returned is
            // shown as number 1.
            query.orderByAscending("theNmb");
            query.findInBackground(new FindCallback<ParseObject>() {
                public void done(List<ParseObject> scoreList, ParseException e) {
                    if (e == null) {
                        // A query from an earlier view may also answer: replace, don't append.
                        scorrers.clear();
                        for (int i = 0; i < scoreList.size(); i++) {
                            ParseObject parseObject = scoreList.get(i);
                            String name = parseObject.getString("Name");
                            ParseFile playerImage = parseObject.getParseFile("PlayerImage");
                            ParseFile logoImage = parseObject.getParseFile("LogoImage");
                            // Points are read as a string and shown exactly as stored.
                            String pts = parseObject.getString("Points");
                            scorrers.add(new Scorrer(playerImage, logoImage, name, pts));
                        }
                        ScorrersAdapter scorrersAdapter = new ScorrersAdapter();
                        scorrerList.setAdapter(scorrersAdapter);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(mContext, R.string.load_failed, Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else {
            ScorrersAdapter scorrersAdapter = new ScorrersAdapter();
            scorrerList.setAdapter(scorrersAdapter);
            progressBar.setVisibility(View.GONE);
        }
        return V;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * An inner class, so getView can reach scorrers, mContext and getActivity of the enclosing
     * fragment. getView inflates item_top_scorrer itself, so the layout passed to super is not
     * used for these rows.
     */
    public class ScorrersAdapter extends ArrayAdapter<Scorrer> {
        public ScorrersAdapter() {
            super(mContext, R.layout.fragment_topsccorers, scorrers);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A recycled row is reused as it is, and every field below is set again so nothing
            // from its previous position remains.
            if(view == null)
                view = getActivity().getLayoutInflater().inflate(R.layout.item_top_scorrer, parent, false);

            TextView number = (TextView) view.findViewById(R.id.numberTextView);
            // The rank is position + 1, so the first scorer shows "1" and the tenth shows "10".
            number.setText(String.valueOf(position + 1));

            TextView pts = (TextView) view.findViewById(R.id.ptsTextView);
            pts.setText(scorrers.get(position).getPoeni());

            TextView name = (TextView) view.findViewById(R.id.nameTextView);
            name.setText(scorrers.get(position).getIme());

            ImageView playerImageView = (ImageView) view.findViewById(R.id.playerImageView);
            // Loads only when the file exists and PremierApp.isImagesActive is set. Otherwise the
            // ImageView is cleared, so a recycled row shows no other scorer's image.
            if (scorrers.get(position).getSlikaFudbaler() != null && PremierApp.isImagesActive)
                Glide
                        .with(mContext)
                        .load(scorrers.get(position).getSlikaFudbaler().getUrl())
                        .into(playerImageView);
            else
                Glide.clear(playerImageView);

            // The club logo follows the same rule as the player image, including the clear on
            // recycled rows.
            ImageView logoImageView = (ImageView) view.findViewById(R.id.logoImageView);
            if (scorrers.get(position).getSlikaLogo() != null && PremierApp.isImagesActive)
                Glide
                        .with(mContext)
                        .load(scorrers.get(position).getSlikaLogo().getUrl())
                        .into(logoImageView);
            else
                Glide.clear(logoImageView);

            return view;
        }
    }
}
