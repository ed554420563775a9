// Stand-in for Twitter's tweet-ui (not served here): a search over tweets held in memory,
// which enter only through post().
package com.twitter.sdk.android.tweetui;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchTimeline {

    private static final List<String[]> tweets = new ArrayList<>();

    private final String query;

    private SearchTimeline(String query) {
        this.query = query;
    }

    /** Adds a tweet by author with the given text to the store that every timeline searches. */
    public static synchronized void post(String author, String text) {
        tweets.add(new String[]{author, text});
    }

    /** The tweets whose text contains the query, ignoring case, the most recently posted first. */
    synchronized List<String[]> tweets() {
        List<String[]> found = new ArrayList<>();
        String wanted = query.toLowerCase(Locale.ROOT);
        for (int i = tweets.size() - 1; i >= 0; i--) {
            if (tweets.get(i)[1].toLowerCase(Locale.ROOT).contains(wanted)) {
                found.add(tweets.get(i));
            }
        }
        return found;
    }

    public static class Builder {
        private String query = "";

        public Builder query(String query) {
            this.query = query;
            return this;
        }

        public SearchTimeline build() {
            return new SearchTimeline(query);
        }
    }
}
