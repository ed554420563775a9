/*
 * Supplies the two pages of a ViewPager: a squad page, and a matches page for the two teams named
 * in the constructor, with tab titles read from string resources.
 */
package gapps.premierleague.football.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import gapps.premierleague.football.R;
import gapps.premierleague.football.fragments.SquadFragment;
import gapps.premierleague.football.fragments.TeamMatchesFragment;

public class MatchesPagerAdapter extends FragmentPagerAdapter {

    private String homeTeamString;
    private String guestTeamString;

    private Context mContext;


    public MatchesPagerAdapter(FragmentManager fm, Context context, String homeTeam, String guestTeam) {
        super(fm);
        mContext = context;
        homeTeamString = homeTeam;
        guestTeamString = guestTeam;
    }




    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;

        Bundle args = new Bundle();

        // Position 0 gets a SquadFragment with a fixed "players" argument; position 1 gets a
        // TeamMatchesFragment carrying both team names under homeTeamName and guestTeamName.
        switch (position) {
            case 0:
                fragment = new SquadFragment();
                args.putString("players","players");
                break;
            case 1:
                fragment = new TeamMatchesFragment();
                args.putString("homeTeamName",homeTeamString);
                args.putString("guestTeamName",guestTeamString);
                break;
        }
        // Arguments are attached before the fragment is handed to the pager, so the fragment can
        // read them through getArguments.
        fragment.setArguments(args);
            return fragment;
    }

    @Override
    public int getCount() {
// Show 2 total pages.
        return 2;
    }

    // Returns the page title for the top indicator
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return mContext.getString(R.string.squad);
            case 1:
                return mContext.getString(R.string.tab_matches_title);
        }
        // Any position other than 0 or 1 has no title.
        return null;
    }

}
