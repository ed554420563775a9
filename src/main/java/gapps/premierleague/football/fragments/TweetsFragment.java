/*
 * Shows tweets from a Twitter search for the hashtag "#BPL", beneath a banner ad. The search
 * timeline is built once for each fragment instance. Each time a view is created, it is wrapped in
 * a new dark-styled TweetTimelineListAdapter, which becomes the ListFragment's list adapter.
 */
package gapps.premierleague.football.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.twitter.sdk.android.tweetui.SearchTimeline;
import com.twitter.sdk.android.tweetui.TweetTimelineListAdapter;

import gapps.premierleague.football.R;

public class TweetsFragment extends ListFragment {
    private Context mContext;

    /**
     * Created with the fragment, so every view of one instance shares this timeline.
     */
    SearchTimeline searchTimeline = new SearchTimeline.Builder()
            .query("#BPL")
            .build();

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View V = inflater.inflate(R.layout.fragment_tweets, container, false);

        AdView mAdView = (AdView) V.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID_PLACEHOLDER").build();
        mAdView.loadAd(adRequest);

        // The context is taken here because this fragment has no onCreate, and the adapter builder
        // needs it.
        mContext = getActivity();
        TweetTimelineListAdapter adapter =
                new TweetTimelineListAdapter.Builder(mContext).setTimeline(searchTimeline).setViewStyle(R.style.tw__TweetDarkStyle).build();
        setListAdapter(adapter);

        return V;
    }
}
