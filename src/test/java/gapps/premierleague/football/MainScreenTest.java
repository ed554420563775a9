/*
 * Drives the main screen, and the screens it opens, end to end under Robolectric, against rows
 * that each test saves through AppTest before building any activity. The helpers chain the
 * navigation. startMain waits for the table to fill. openTeamMatches saves one team, taps its row
 * and waits for an exact number of match rows. openMatch saves a match with two squads and taps
 * it. Parse answers on the main looper, so every check on loaded data waits behind waitUntil.
 */
package gapps.premierleague.football;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import gapps.premierleague.football.activites.MainActivity;
import gapps.premierleague.football.activites.MatchesDetailsActivity;
import gapps.premierleague.football.activites.TableDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main screen, the table, a team's matches and a match's details. */
public class MainScreenTest extends AppTest {

    private MainActivity startMain() throws Exception {
        // setup takes the activity through create, start and resume, so the fragments exist and
        // the table query is running.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView table = main.findViewById(R.id.tableRecyclerView);
        waitUntil(() -> table.getChildCount() > 0);
        return main;
    }

    private TableDetailsActivity openTeamMatches(String teamName, int matches) throws Exception {
        save("Teams", "Name", teamName, "Number", 1);
        MainActivity main = startMain();
        RecyclerView table = main.findViewById(R.id.tableRecyclerView);
        table.getChildAt(0).findViewById(R.id.rlt).performClick();
        // started checks the intent's target and builds the details activity from that same
        // intent, so it sees the extras the row put in.
        TableDetailsActivity details = started(main, TableDetailsActivity.class);
        final RecyclerView list = details.findViewById(R.id.matchesRecyclerView);
        // The count is exact, so the test fails by timeout when the list shows more or fewer
        // matches than expected.
        waitUntil(() -> list.getChildCount() == matches);
        return details;
    }

    @Test
    public void startsOnFourTabsWithTheTableInNumberOrder() throws Exception {
        // Chelsea, with Number 2, is saved first, so Arsenal can top the table only if the query
        // sorts by Number.
        save("Teams", "Name", "Chelsea", "Number", 2, "MP", "10", "Dif", "+4", "Pts", "21");
        save("Teams", "Name", "Arsenal", "Number", 1, "MP", "10", "Dif", "+9", "Pts", "25");
        MainActivity main = startMain();

        ViewPager pager = main.findViewById(R.id.viewPager);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        assertEquals(Arrays.asList("Table", "Teams", "Top scorers", "Tweets"), titles);
        RecyclerView table = main.findViewById(R.id.tableRecyclerView);
        waitUntil(() -> table.getChildCount() == 2);
        // Each row's TextViews, read in layout order, must end with the name, MP, Dif and Pts as
        // saved.
        assertEquals(Arrays.asList("1", "Arsenal", "10", "+9", "25"), texts(table.getChildAt(0)));
        assertEquals(Arrays.asList("2", "Chelsea", "10", "+4", "21"), texts(table.getChildAt(1)));
    }

    @Test
    public void tableRowOpensThatTeamsMatchesNewestFirst() throws Exception {
        // Three of these matches involve Arsenal and one, Hull against Stoke, does not, so the
        // list must hold exactly three rows.
        save("Matches", "HomeTeam", "Arsenal", "GuestTeam", "Hull", "HomeResult", "2", "GuestResult", "1",
                "Date", date("2026-08-19T15:00:00.000Z"));
        save("Matches", "HomeTeam", "Stoke", "GuestTeam", "Arsenal", "Date", date("2026-09-02T18:30:00.000Z"));
        // This match has no Date, and its row is expected to show / in that place.
        save("Matches", "HomeTeam", "West Ham", "GuestTeam", "Arsenal");
        save("Matches", "HomeTeam", "Hull", "GuestTeam", "Stoke", "Date", date("2026-09-09T12:00:00.000Z"));

        TableDetailsActivity details = openTeamMatches("Arsenal", 3);
        assertEquals("Arsenal", details.getSupportActionBar().getTitle());
        RecyclerView list = details.findViewById(R.id.matchesRecyclerView);
        String all = "";
        for (int i = 0; i < 3; i++) {
            all += texts(list.getChildAt(i)) + "\n";
        }
        // The September row must come before the August one, so the newest match is first; each
        // row reads date, home initial, home name, both results, guest name and guest initial,
        // with the results empty when none were saved.
        assertTrue(all, all.indexOf("[September 02 18:30, S, Stoke, , , Arsenal, A]")
                < all.indexOf("[August 19 15:00, A, Arsenal, 2, 1, Hull, H]"));
        assertTrue(all, all.contains("[/, W, West Ham, , , Arsenal, A]"));
        assertTrue(all, !all.contains("September 09"));
    }

    @Test
    public void letterCirclesAreColouredByInitial() throws Exception {
        // Arsenal plays at home and away across these four matches, and the first one also names a
        // home image, which must stay hidden while images are off.
        save("Matches", "HomeTeam", "Arsenal", "GuestTeam", "Hull", "homeImgName", "arsenal.png");
        save("Matches", "HomeTeam", "Stoke", "GuestTeam", "Arsenal");
        save("Matches", "HomeTeam", "West Ham", "GuestTeam", "Arsenal");
        save("Matches", "HomeTeam", "Arsenal", "GuestTeam", "Newcastle");
        // Turned off before the screen opens, so every row is bound with images disabled.
        PremierApp.isImagesActive = false;
        RecyclerView list = openTeamMatches("Arsenal", 4).findViewById(R.id.matchesRecyclerView);
        for (int i = 0; i < 4; i++) {
            View row = list.getChildAt(i);
            String home = ((TextView) row.findViewById(R.id.HomeTeamTv)).getText().toString();
            String guest = ((TextView) row.findViewById(R.id.GuestTeamTv)).getText().toString();
            // Each side must show a visible circle whose background is the drawable that circleFor
            // expects for that team.
            assertEquals(circleFor(home), circle(row, R.id.homeImageCircleLayout));
            assertEquals(circleFor(guest), circle(row, R.id.guestImageCircleLayout));
            assertEquals(View.GONE, row.findViewById(R.id.homeImageView).getVisibility());
        }
    }

    /**
     * Expected colour per team name; West Ham reaches the purple default.
     */
    private static int circleFor(String team) {
        switch (team) {
            case "Arsenal": return R.drawable.blue_circle;
            case "Hull": case "Newcastle": return R.drawable.red_circle;
            case "Stoke": return R.drawable.green_circle;
            default: return R.drawable.purple_circle;
        }
    }

    private static int circle(View row, int id) {
        View circle = row.findViewById(id);
        assertEquals(View.VISIBLE, circle.getVisibility());
        // The resource a drawable was created from is read through the Robolectric shadow, because
        // a Drawable does not expose it.
        return shadowOf(circle.getBackground()).getCreatedFromResId();
    }

    private MatchesDetailsActivity openMatch(int sostavActive) throws Exception {
        // The match carries two scorer strings, two squad class names and the given SostavActive;
        // a second match, Hull against Stoke a week later, gives the Matches tab a second row.
        save("Matches", "HomeTeam", "Arsenal", "GuestTeam", "Hull", "HomeResult", "3", "GuestResult", "1",
                "homeScorrer", "Saka 12';Odegaard 40'", "guestScorrer", "Bowen 70'",
                "Sostav1", "SquadA", "Sostav2", "SquadB", "SostavActive", sostavActive,
                "Date", date("2026-08-19T15:00:00.000Z"));
        save("Matches", "HomeTeam", "Hull", "GuestTeam", "Stoke", "Date", date("2026-08-26T15:00:00.000Z"));
        // SquadA holds two players with Active 1, one with Active 0 and one with no Active value;
        // only the first two are expected in the home lineup.
        save("SquadA", "PlayerName", "Saka", "Uloga", "Forward", "Active", 1, "Slikicka", image());
        save("SquadA", "PlayerName", "Raya", "Uloga", "Goalkeeper", "Active", 1);
        save("SquadA", "PlayerName", "Benched", "Uloga", "Defender", "Active", 0);
        save("SquadA", "PlayerName", "Unknown", "Uloga", "Defender");
        save("SquadB", "PlayerName", "Bowen", "Uloga", "Forward", "Active", 1);
        PremierApp.isImagesActive = false;

        TableDetailsActivity team = openTeamMatches("Arsenal", 1);
        RecyclerView list = team.findViewById(R.id.matchesRecyclerView);
        list.getChildAt(0).findViewById(R.id.itemMatchesHolder).performClick();
        return started(team, MatchesDetailsActivity.class);
    }

    @Test
    public void matchOpensItsDetailsWithScorersLineupsAndBothTeamsMatches() throws Exception {
        MatchesDetailsActivity match = openMatch(1);
        assertEquals("Arsenal", ((TextView) match.findViewById(R.id.homeNameTextView)).getText().toString());
        assertEquals("Hull", ((TextView) match.findViewById(R.id.guestNameTextView)).getText().toString());
        assertEquals("3", ((TextView) match.findViewById(R.id.homeResultTextView)).getText().toString());
        assertEquals("1", ((TextView) match.findViewById(R.id.guestResultTextView)).getText().toString());

        ViewPager pager = match.findViewById(R.id.viewPager);
        assertEquals("Squad", pager.getAdapter().getPageTitle(0));
        assertEquals("Matches", pager.getAdapter().getPageTitle(1));
        // The semicolon-joined home scorers must appear one per line.
        assertEquals("Saka 12'\nOdegaard 40'", ((TextView) match.findViewById(R.id.homeSquad)).getText().toString());
        assertEquals("Bowen 70'", ((TextView) match.findViewById(R.id.guestSquad)).getText().toString());

        ListView home = match.findViewById(R.id.listView1);
        ListView guest = match.findViewById(R.id.listView2);
        waitUntil(() -> home.getAdapter() != null && guest.getAdapter() != null);
        // Two rows: Benched, with Active 0, and Unknown, with no Active, are left out.
        assertEquals(2, home.getAdapter().getCount());
        assertEquals("Saka", lineupName(home, 0));
        assertEquals("Raya", lineupName(home, 1));
        assertEquals(1, guest.getAdapter().getCount());
        assertEquals(View.VISIBLE, match.findViewById(R.id.squadsLayout).getVisibility());

        RecyclerView matches = match.findViewById(R.id.matchesRecyclerView);
        // Both saved matches include Hull, so the Matches tab shows two rows.
        waitUntil(() -> matches.getChildCount() == 2);
    }

    private static String lineupName(ListView list, int position) {
        // Builds a fresh row straight from the adapter, so the check does not depend on which rows
        // the ListView has laid out.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void recycledTableAndLineupRowsDropThePreviousImage() throws Exception {
        save("Teams", "Name", "Chelsea", "Number", 2, "Image", image());
        save("Teams", "Name", "Hull", "Number", 3);
        RecyclerView table = startMain().findViewById(R.id.tableRecyclerView);
        waitUntil(() -> table.getChildCount() == 2);
        ImageView crest = table.getChildAt(0).findViewById(R.id.parseImageView);
        waitUntil(() -> crest.getDrawable() != null);
        // Binding position 1, Hull without a crest, into Chelsea's holder acts as a recycle and
        // must clear the crest that the holder showed.
        table.getAdapter().onBindViewHolder(table.getChildViewHolder(table.getChildAt(0)), 1);
        assertNull(crest.getDrawable());

        ListView home = openMatch(1).findViewById(R.id.listView1);
        // Turned on after the match screen opened, so only the rows built by hand below load
        // photos.
        PremierApp.isImagesActive = true;
        waitUntil(() -> home.getAdapter() != null);
        View row = home.getAdapter().getView(0, null, home);
        ImageView photo = row.findViewById(R.id.imageView);
        waitUntil(() -> photo.getDrawable() != null);
        // Reusing Saka's row for Raya, who has no photo, must clear Saka's picture.
        home.getAdapter().getView(1, row, home);
        assertNull(photo.getDrawable());
    }

    @Test
    public void matchWithoutActiveSquadShowsTheNoSquadText() throws Exception {
        // SostavActive 0 must hide the squad layout and show the no-squad text instead.
        MatchesDetailsActivity match = openMatch(0);
        assertEquals(View.GONE, match.findViewById(R.id.squadsLayout).getVisibility());
        assertEquals(View.VISIBLE, match.findViewById(R.id.noSquadTextView).getVisibility());
    }
}
