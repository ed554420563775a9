/*
 * Hosts the main screen: after inflating the layout it installs the toolbar as the action bar and
 * gives the view pager an adapter that builds one fragment per tab when the pager asks for it. The
 * adapter's getItem and getPageTitle switch on the same positions, which keeps each tab paired
 * with its title, and getCount bounds the positions the pager will request.
 */
package gapps.premierleague.football.activites;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import gapps.premierleague.football.R;
import gapps.premierleague.football.fragments.TableFragment;
import gapps.premierleague.football.fragments.TeamsFragment;
import gapps.premierleague.football.fragments.TopScorrerFragment;
import gapps.premierleague.football.fragments.TweetsFragment;

/**
 * The launcher: a toolbar over four tabs, Table, Teams, Top scorers and Tweets.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
    }

    private class MainPagerAdapter extends FragmentPagerAdapter {

        MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 2 get their own fragments; every other position, which with a count
            // of four can only be 3, falls to the default tweets page.
            switch (position) {
                case 0:
                    return new TableFragment();
                case 1:
                    return TeamsFragment.newInstance();
                case 2:
                    return TopScorrerFragment.newInstance();
                default:
                    return new TweetsFragment();
            }
        }

        @Override
        public int getCount() {
            // Must agree with the cases in getItem and getPageTitle; a larger count without new
            // cases would add tabs that repeat the tweets fragment and its title.
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.tab_table);
                case 1:
                    return getString(R.string.tab_teams);
                case 2:
                    return getString(R.string.tab_top_scorers);
                default:
                    return getString(R.string.tab_tweets);
            }
        }
    }
}
