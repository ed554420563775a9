/*
 * Robolectric tests of the main screen's Teams, Top scorers and Tweets tabs and of the team
 * details screen. Each test seeds data first, through the inherited save helper or the in-memory
 * SearchTimeline stub, then builds MainActivity and switches its pager to one tab (1 Teams, 2 Top
 * scorers, 3 Tweets). Because the lists fill after their queries answer, each test waits for a row
 * count or a spinner state before it asserts. Details tests click the first team row and build the
 * activity from the intent that click started.
 */
package gapps.premierleague.football;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.twitter.sdk.android.tweetui.SearchTimeline;

import gapps.premierleague.football.activites.MainActivity;
import gapps.premierleague.football.activites.TeamDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The Teams, Top scorers and Tweets tabs, and a team's details. */
public class TabsTest extends AppTest {

    /**
     * setCurrentItem runs only after setup(), so the pager and its adapter exist before the tab is
     * switched.
     */
    private MainActivity startOnTab(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(tab);
        return main;
    }

    /**
     * Chelsea is saved before Arsenal but with a higher Number, so a list that came back in
     * insertion order would fail the ordering test.
     */
    private MainActivity startOnTeams() throws Exception {
        save("Teams", "Name", "Chelsea", "Number", 2);
        // Only Arsenal gets a squad class (SquadA), a coach and a stadium; the details tests rely
        // on it being the first row.
        save("Teams", "Name", "Arsenal", "Number", 1, "Sostav", "SquadA", "Coach", "Arteta",
                "stadiumName", "Emirates Stadium");
        MainActivity main = startOnTab(1);
        ListView teams = main.findViewById(R.id.teamsLV);
        // Returns only once both team rows are laid out, so callers can index rows 0 and 1.
        waitUntil(() -> teams.getChildCount() == 2);
        return main;
    }

    /**
     * Row 0 is Arsenal because Number 1 sorts first, so the returned details screen is Arsenal's
     * and reads SquadA.
     */
    private TeamDetailsActivity openFirstTeam() throws Exception {
        MainActivity main = startOnTeams();
        ((ListView) main.findViewById(R.id.teamsLV)).getChildAt(0).performClick();
        return started(main, TeamDetailsActivity.class);
    }

    @Test
    public void teamsTabListsTeamsInNumberOrderAndHidesItsSpinner() throws Exception {
        MainActivity main = startOnTeams();
        ListView teams = main.findViewById(R.id.teamsLV);
        assertEquals(Arrays.asList("Arsenal"), texts(teams.getChildAt(0)));
        assertEquals(Arrays.asList("Chelsea"), texts(teams.getChildAt(1)));
        assertEquals(View.GONE, main.findViewById(R.id.progressBarTeams).getVisibility());
    }

    @Test
    public void teamOpensItsDetailsWithStadiumCoachAndSquadInRoleOrder() throws Exception {
        // Player numbers are saved as strings and Active as 1 for both players; the squad rows are
        // expected in the order Saka (Forward) then Raya (Goalkeeper).
        save("SquadA", "PlayerName", "Saka", "PlayerNumber", "7", "PlayerCountry", "England",
                "Birthday", "05.09.2001", "Uloga", "Forward", "Active", 1);
        save("SquadA", "PlayerName", "Raya", "PlayerNumber", "22", "PlayerCountry", "Spain",
                "Birthday", "15.09.1995", "Uloga", "Goalkeeper", "Active", 1);
        TeamDetailsActivity details = openFirstTeam();

        assertEquals("Arsenal", details.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Emirates Stadium", "Arteta"),
                Arrays.asList(texts(details.findViewById(R.id.stadiumNameTextView)).get(0),
                        texts(details.findViewById(R.id.coachNameTextView)).get(0)));
        ImageView coach = details.findViewById(R.id.coachImageView);
        // Arsenal has no coach picture saved, so the coach image is expected to come from the
        // ic_face_white_48dp resource.
        assertEquals(R.drawable.ic_face_white_48dp, shadowOf(coach.getDrawable()).getCreatedFromResId());

        LinearLayout squad = details.findViewById(R.id.squadLayout);
        waitUntil(() -> squad.getChildCount() == 2);
        // Each squad row's texts run number, name, role, country, birthday.
        assertEquals(Arrays.asList("7", "Saka", "Forward", "England", "05.09.2001"), texts(squad.getChildAt(0)));
        assertEquals(Arrays.asList("22", "Raya", "Goalkeeper", "Spain", "15.09.1995"), texts(squad.getChildAt(1)));
    }

    @Test
    public void shareStartsAChooserWithTheStoreLinkAndUpFinishes() throws Exception {
        TeamDetailsActivity details = openFirstTeam();
        shadowOf(details).clickMenuItem(R.id.action_share);
        // The share item starts a chooser, and the actual share intent is carried inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(details.getString(R.string.share_message)
                        + " http://play.google.com/store/apps/details?id=gapps.premierleague.football",
                share.getStringExtra(Intent.EXTRA_TEXT));

        // The home item stands for the action bar's up button, which is expected to finish the
        // details screen.
        shadowOf(details).clickMenuItem(android.R.id.home);
        assertTrue(details.isFinishing());
    }

    @Test
    public void topScorersTabRanksScorersInTheirOrder() throws Exception {
        // Points are strings and theNmb is a number; Haaland is saved second with theNmb 1, so the
        // expected order can come only from theNmb.
        save("TopScorrer", "Name", "Salah", "Points", "14", "theNmb", 2);
        save("TopScorrer", "Name", "Haaland", "Points", "17", "theNmb", 1);
        MainActivity main = startOnTab(2);
        ListView scorers = main.findViewById(R.id.tableLV);
        waitUntil(() -> scorers.getChildCount() == 2);
        assertEquals(Arrays.asList("1", "Haaland", "17"), texts(scorers.getChildAt(0)));
        assertEquals(Arrays.asList("2", "Salah", "14"), texts(scorers.getChildAt(1)));
        assertEquals(View.GONE, main.findViewById(R.id.progressBarScorrer).getVisibility());
    }

    @Test
    public void failedScorerQueryStopsTheSpinnerAndSaysSo() throws Exception {
        // The test expects the scorer query to fail once this DELETE has run.
        rest("DELETE", "schemas/TopScorrer", null);
        MainActivity main = startOnTab(2);
        // With a failed query no rows appear, so the wait is on the spinner going GONE instead of
        // on a row count.
        waitUntil(() -> main.findViewById(R.id.progressBarScorrer).getVisibility() == View.GONE);
        assertEquals(main.getString(R.string.load_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void teamScreenLeftBeforeItsSquadArrivesDoesNotCrash() throws Exception {
        // The player also gets a Slikicka image, so the squad data carries a picture.
        save("SquadA", "PlayerName", "Saka", "Uloga", "Forward", "Slikicka", image());
        MainActivity main = startOnTeams();
        ((ListView) main.findViewById(R.id.teamsLV)).getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // create() then destroy() without resuming means the screen is gone before its squad query
        // can answer.
        Robolectric.buildActivity(TeamDetailsActivity.class, intent).create().destroy();
        // About two seconds pass so that a late squad answer lands on the destroyed activity;
        // there is no assertion, so the test fails only if something throws.
        long answered = System.currentTimeMillis() + 2000;
        waitUntil(() -> System.currentTimeMillis() > answered);
    }

    @Test
    public void tweetsTabListsOnlyTweetsAboutBPLNewestFirst() throws Exception {
        // fan2's text has no BPL in any case, and the stub searches ignoring case with the latest
        // post first, so fan3 is expected before fan1.
        SearchTimeline.post("fan1", "Great win today #BPL");
        SearchTimeline.post("fan2", "Nothing about football");
        SearchTimeline.post("fan3", "Derby day #bpl");
        MainActivity main = startOnTab(3);
        ListView tweets = main.findViewById(android.R.id.list);
        waitUntil(() -> tweets.getChildCount() == 2);
        assertEquals(Arrays.asList("fan3", "Derby day #bpl"), texts(tweets.getChildAt(0)));
        assertEquals(Arrays.asList("fan1", "Great win today #BPL"), texts(tweets.getChildAt(1)));
    }
}
