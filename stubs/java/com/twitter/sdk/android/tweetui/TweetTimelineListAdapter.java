// Stand-in for Twitter's tweet-ui (not served here): one row per tweet of a timeline, its author
// over its text, styled by the given view style.
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class TweetTimelineListAdapter extends ArrayAdapter<String[]> {

    private TweetTimelineListAdapter(Context context, List<String[]> tweets) {
        super(context, android.R.layout.simple_list_item_2, tweets);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        String[] tweet = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(tweet[0]);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(tweet[1]);
        return convertView;
    }

    public static class Builder {
        private final Context context;
        private SearchTimeline timeline;
        private int styleResId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTimeline(SearchTimeline timeline) {
            this.timeline = timeline;
            return this;
        }

        public Builder setViewStyle(int styleResId) {
            this.styleResId = styleResId;
            return this;
        }

        public TweetTimelineListAdapter build() {
            // The timeline is read once, here, so a tweet posted after build never shows; the real
            // adapter loads its tweets from Twitter's search API instead.
            return new TweetTimelineListAdapter(new ContextThemeWrapper(context, styleResId), timeline.tweets());
        }
    }
}
