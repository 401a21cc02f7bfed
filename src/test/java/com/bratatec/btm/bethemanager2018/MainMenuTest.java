/*
 * Tests the main menu of a new division-3 game under Robolectric: the week and first fixture, the
 * intent and extras each tile sends, the lineup check before a match, cup weeks, the end-of-season
 * button, cup draws, the expandable button, and the fixtures, league and manager screens. Game
 * state is changed by writing straight through the database handlers. A fresh MainMenu is then
 * built, or the existing one paused and resumed, so it reads the change. The helpers at the end
 * read lists row by row through their adapters and open and close a handler for each query.
 */
package com.bratatec.btm.bethemanager2018;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fangxu.allangleexpandablebutton.AllAngleExpandableButton;
import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.github.martarodriguezm.rateme.RateMeDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main menu of a new game, and the fixtures, league table and manager screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @After
    public void finishAnimations() {
        Game.awaitThreads();
    }

    @Test
    public void mainMenuShowsWeekOneAndTheFirstFixtureAndEachTileStartsItsScreen() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);
        int team = Game.userTeam(mainMenu);
        SQLHandler_result results = new SQLHandler_result(mainMenu);
        Result first = results.getResult(1, team);
        results.close();
        SQLHandler_team teams = new SQLHandler_team(mainMenu);

        // The label holds more than the week, so it is matched with contains.
        assertTrue(Game.text(mainMenu, R.id.main_week), Game.text(mainMenu, R.id.main_week).contains("Week 1"));
        assertEquals(teams.getTeamNameByID(first.getId_home()), Game.text(mainMenu, R.id.main_homeName));
        assertEquals(teams.getTeamNameByID(first.getId_away()), Game.text(mainMenu, R.id.main_AwayName));
        teams.close();
        assertNotNull(((ImageView) mainMenu.findViewById(R.id.main_badgeHome)).getDrawable());
        assertNotNull(((ImageView) mainMenu.findViewById(R.id.main_badgeAway)).getDrawable());

        // Each row holds the button id, the screen class and the int extras its intent must carry.
        Object[][] tiles = {
                {R.id.bt_fixtures, Fixtures.class, new String[]{"id_user"}},
                {R.id.bt_league, League.class, new String[]{"div_user"}},
                {R.id.bt_stadium, Stadiums.class, new String[]{"id_user", "div_user"}},
                {R.id.bt_manager, userManager.class, new String[]{"id_user"}},
                {R.id.bt_squad, Squad.class, new String[]{"id_user", "week"}},
                {R.id.bt_finances, Finances.class, new String[]{"id_user"}},
                {R.id.bt_statistics, Statistics.class, new String[0]},
                {R.id.bt_training, Training.class, new String[]{"id_user"}},
                {R.id.bt_market, Market.class, new String[]{"id_user"}},
                {R.id.bt_store, Store.class, new String[0]},
        };
        for (Object[] tile : tiles) {
            Game.click(mainMenu, (Integer) tile[0]);
            Intent intent = shadowOf(mainMenu).getNextStartedActivity();
            Class<? extends Activity> screen = (Class<? extends Activity>) tile[1];
            assertEquals(screen.getName(), intent.getComponent().getClassName());
            for (String extra : (String[]) tile[2]) {
                // id_user must be the user's team, div_user 3, and week, the only other extra, 1;
                // the default -1 shows up when an extra is missing.
                int expected = extra.equals("id_user") ? team : extra.equals("div_user") ? 3 : 1;
                assertEquals(screen.getSimpleName() + " " + extra, expected, intent.getIntExtra(extra, -1));
            }
            // Each screen is also opened with its intent, so a screen that fails to start fails
            // the test.
            Game.open(screen, intent);
        }
    }

    @Test
    public void matchButtonAsksForTheSquadUntilTheLineupIsCompleteThenOpensPreMatch() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);
        int team = Game.userTeam(mainMenu);

        // A new game starts with an empty lineup.
        Game.click(mainMenu, R.id.bt_match);
        // With the empty lineup the match button shows the squad alert and starts nothing.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(mainMenu.getString(R.string.mainmenu_alertsquad), shadowOf(alert).getMessage().toString());
        assertNull(shadowOf(mainMenu).getNextStartedActivity());
        Game.answer(false);

        fillLineup(mainMenu, team, 18);
        // A new controller is built so the menu reads the filled lineup.
        ActivityController<MainMenu> menu = Robolectric.buildActivity(MainMenu.class).setup();
        Game.click(menu.get(), R.id.bt_match);
        Intent preMatch = shadowOf(menu.get()).getNextStartedActivity();
        assertEquals(PreMatch.class.getName(), preMatch.getComponent().getClassName());
        assertEquals(team, preMatch.getIntExtra("id_user", 0));
        assertEquals(3, preMatch.getIntExtra("div_user", 0));

        // A player who left the squad is taken out of the lineup when the menu comes back.
        SQLHandler_lineup lineup = new SQLHandler_lineup(mainMenu);
        // Player id 99999 in slot 5 is not in the squad; resuming the menu must set the slot to 0,
        // and the match button then shows the alert again.
        lineup.changeLineupPlace(5, 99999);
        lineup.close();
        menu.pause().resume();
        lineup = new SQLHandler_lineup(mainMenu);
        assertEquals(0, (int) lineup.getLineup().get(5));
        lineup.close();
        Game.click(menu.get(), R.id.bt_match);
        assertNull(shadowOf(menu.get()).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cupWeekShowsTheCupTieAndWeek23EndsTheSeason() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);
        int team = Game.userTeam(mainMenu);
        fillLineup(mainMenu, team, 18);
        // With the week-4 league fixture stored as done, the menu must show the week-4 cup tie
        // instead.
        setWeek(mainMenu, 4);
        SQLHandler_result results = new SQLHandler_result(mainMenu);
        Result league = results.getResult(4, team);
        results.updateResult(4, 1, 0, league.getId_home(), true, 1000);
        results.close();
        SQLHandler_resultCup cup = new SQLHandler_resultCup(mainMenu);
        Result tie = cup.getResult(4, team);
        cup.close();

        ActivityController<MainMenu> menu = Robolectric.buildActivity(MainMenu.class).setup();
        String week = Game.text(menu.get(), R.id.main_week);
        // The label then holds the first cup round's name, the tie's teams are shown, and the
        // match button starts PreMatchCup.
        assertTrue(week, week.contains(mainMenu.getString(R.string.endSeason_summary_round1)));
        SQLHandler_team teams = new SQLHandler_team(mainMenu);
        assertEquals(teams.getTeamNameByID(tie.getId_home()), Game.text(menu.get(), R.id.main_homeName));
        assertEquals(teams.getTeamNameByID(tie.getId_away()), Game.text(menu.get(), R.id.main_AwayName));
        teams.close();
        Game.click(menu.get(), R.id.bt_match);
        Intent preMatchCup = shadowOf(menu.get()).getNextStartedActivity();
        assertEquals(PreMatchCup.class.getName(), preMatchCup.getComponent().getClassName());
        assertEquals(team, preMatchCup.getIntExtra("id_user", 0));

        // At week 23 the button shows the mainmenu_finalizeseason text, the home name is empty,
        // and the button starts EndOfSeason_League with division 3.
        setWeek(mainMenu, 23);
        menu.pause().resume();
        assertEquals(mainMenu.getString(R.string.mainmenu_finalizeseason), Game.text(menu.get(), R.id.bt_match));
        assertEquals("", Game.text(menu.get(), R.id.main_homeName));
        Game.click(menu.get(), R.id.bt_match);
        Intent end = shadowOf(menu.get()).getNextStartedActivity();
        assertEquals(EndOfSeason_League.class.getName(), end.getComponent().getClassName());
        assertEquals(3, end.getIntExtra("div_user", 0));
    }

    @Test
    public void cupIsDrawnOnlyInItsDrawWeeks() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);
        // A new game already holds 28 cup ties in week 4.
        assertEquals(28, cupTiesOfWeek(mainMenu, 4));

        // Week 4's round leaves the four best ranked teams and one team of each tie in the cup.
        SQLHandler_resultCup cup = new SQLHandler_resultCup(mainMenu);
        ArrayList<Result> round1 = cup.getAllResultsCupDataByWeek(4);
        cup.close();
        SQLHandler_team db_team = new SQLHandler_team(mainMenu);
        ArrayList<Team> teams = db_team.getAllTeamData();
        // Teams ranked 1 to 4 and the home team of each round-1 tie stay in the cup; all others
        // are marked out.
        for (Team t : teams) {
            boolean winner = t.getRank() <= 4;
            for (Result r : round1) {
                if (r.getId_home() == t.getId()) winner = true;
            }
            t.setIsCup(winner);
        }
        db_team.updateTeamssWithArrayCup(teams);
        db_team.close();

        setWeek(mainMenu, 5);
        ActivityController<MainMenu> menu = Robolectric.buildActivity(MainMenu.class).setup();
        // Building the menu in week 5 draws the next round: 44 ties in all, 28 in week 4 and 16 in
        // week 8.
        assertEquals(44, cupTies(mainMenu));
        assertEquals(16, cupTiesOfWeek(mainMenu, 8));

        // The same menu comes back after the next week's match: no draw in a week without one.
        setWeek(mainMenu, 6);
        menu.pause().resume();
        // Resuming in week 6 adds none: the total stays 44 and no tie is stored under week 0.
        assertEquals(44, cupTies(mainMenu));
        assertEquals(0, cupTiesOfWeek(mainMenu, 0));
    }

    @Test
    public void expandableButtonAsksBeforeLeavingOpensRankingsAndAchievementsAndFromSeasonTwoRating() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);
        AllAngleExpandableButton button = (AllAngleExpandableButton) mainMenu.findViewById(R.id.button_expandable);
        // Child 0 is the button that opens the others, so a first season has three items; from
        // season 2 there are five children.
        assertEquals(4, button.getChildCount());

        // Item 1 asks before leaving; no keeps the menu open here, yes finishes it at the end.
        pressExpandable(button, 1);
        assertEquals(mainMenu.getString(R.string.mainmenu_exitalert),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        Game.answer(false);
        assertFalse(mainMenu.isFinishing());

        pressExpandable(button, 2);
        Game.next(mainMenu, Rankings.class);
        pressExpandable(button, 3);
        Game.next(mainMenu, Achievements.class);

        SQLHandler_info info = new SQLHandler_info(mainMenu);
        info.setSeason(2);
        info.close();
        ActivityController<MainMenu> menu = Robolectric.buildActivity(MainMenu.class).setup();
        button = (AllAngleExpandableButton) menu.get().findViewById(R.id.button_expandable);
        assertEquals(5, button.getChildCount());
        pressExpandable(button, 4);
        // The RateMeDialog is found in the fragment manager under the tag custom-dialog.
        assertTrue(menu.get().getFragmentManager().findFragmentByTag("custom-dialog") instanceof RateMeDialog);

        pressExpandable(button, 1);
        Game.answer(true);
        assertTrue(menu.get().isFinishing());
    }

    @Test
    public void fixturesShowTheDivisionWeekByWeekAndTheTeamsOwnFixtures() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);
        int team = Game.userTeam(mainMenu);
        Game.click(mainMenu, R.id.bt_fixtures);
        Fixtures fixtures = Game.next(mainMenu, Fixtures.class);
        SQLHandler_team teams = new SQLHandler_team(mainMenu);

        assertEquals("Week 1", Game.text(fixtures, R.id.fix_championship_week_textview));
        ListView list = (ListView) fixtures.findViewById(R.id.listview_fixtures_champ);
        // The six rows of division 3, week 1 must match the stored fixtures in their order.
        assertRowsAre(list, 3, 1);
        Game.click(fixtures, R.id.bt_fix_week_next);
        assertEquals("Week 2", Game.text(fixtures, R.id.fix_championship_week_textview));
        assertRowsAre((ListView) fixtures.findViewById(R.id.listview_fixtures_champ), 3, 2);
        // Tab 0 switches to division 1 and keeps week 2.
        Game.selectTab((NavigationTabStrip) fixtures.findViewById(R.id.fixtures_div_tabstrip), 0);
        assertRowsAre((ListView) fixtures.findViewById(R.id.listview_fixtures_champ), 1, 2);

        BottomNavigationView navigation = (BottomNavigationView) fixtures.findViewById(R.id.bottom_navigation);
        navigation.setSelectedItemId(R.id.action_fixtures_team);
        Game.idle();
        assertEquals(teams.getTeamNameByID(team), Game.text(fixtures, R.id.fixtures_TeamName));
        list = (ListView) fixtures.findViewById(R.id.listview_fixtures);
        // 22 league weeks and the first cup tie, in week order (week 4: league, then cup).
        assertEquals(23, list.getAdapter().getCount());
        // Row 3 is week 4's league match and row 4 the cup tie of the same week.
        assertEquals("1", rowText(list, 0, R.id.fix_team_week));
        assertEquals(mainMenu.getString(R.string.label_tab_league), rowText(list, 3, R.id.fix_team_competition));
        assertEquals(mainMenu.getString(R.string.label_cup), rowText(list, 4, R.id.fix_team_competition));
        Result first = (Result) list.getAdapter().getItem(0);
        int opponent = first.getId_home() == team ? first.getId_away() : first.getId_home();
        assertEquals(teams.getTeamNameByID(opponent), rowText(list, 0, R.id.fix_team_opponent));
        teams.close();

        // Back on the division tab, the division chosen last is shown.
        navigation.setSelectedItemId(R.id.action_fixtures_champ);
        Game.idle();
        // The week falls back to 1 while division 1 stays.
        assertRowsAre((ListView) fixtures.findViewById(R.id.listview_fixtures_champ), 1, 1);
    }

    @Test
    public void leagueShowsTheTwelveTeamsOfTheDivisionAndAnotherOnItsTab() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);
        Game.click(mainMenu, R.id.bt_league);
        League league = Game.next(mainMenu, League.class);
        ListView list = (ListView) league.findViewById(R.id.listview_league);

        // Tab index 4 shows division 5; each table lists its 12 teams with positions 1 to 12.
        assertDivisionTable(list, 3);
        Game.selectTab((NavigationTabStrip) league.findViewById(R.id.league_tabstrip), 4);
        list = (ListView) league.findViewById(R.id.listview_league);
        assertDivisionTable(list, 5);
    }

    @Test
    public void managerTileShowsTheUsersManagerAndTheDrawerAnotherOne() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);
        int team = Game.userTeam(mainMenu);
        Game.click(mainMenu, R.id.bt_manager);
        userManager manager = Game.next(mainMenu, userManager.class);
        SQLHandler_team teams = new SQLHandler_team(mainMenu);

        assertEquals("Alex Doe", Game.text(manager, R.id.manager_name));
        assertEquals(teams.getTeamNameByID(team), Game.text(manager, R.id.manager_team_name));

        // The drawer lists all 61 managers after the section title and the divider, by name; the
        // one without a team is among them and shows as unemployed.
        SQLHandler_manager managers = new SQLHandler_manager(mainMenu);
        ArrayList<Manager> all = managers.getAllManagerData();
        managers.close();
        String unemployed = null;
        for (Manager m : all) {
            if (m.getId_team() == 0) unemployed = m.getName();
        }
        // The title and divider come first, so row starts at 2 and rises by one for each manager
        // whose name sorts before the unemployed one, ignoring case; with 5 such names the row is
        // 7.
        int row = 2;
        for (Manager m : all) {
            if (m.getName().toUpperCase().compareTo(unemployed.toUpperCase()) < 0) row++;
        }
        RecyclerView drawer = (RecyclerView) manager.findViewById(R.id.material_drawer_recycler_view);
        // The 61 managers and the two header rows give 63.
        assertEquals(63, drawer.getAdapter().getItemCount());
        // The list is measured, laid out, scrolled and laid out again so a view holder exists for
        // row before it is clicked.
        drawer.measure(0, 0);
        drawer.layout(0, 0, 1000, 10000);
        drawer.scrollToPosition(row);
        drawer.layout(0, 0, 1000, 10000);
        drawer.findViewHolderForAdapterPosition(row).itemView.performClick();
        Game.idle();
        assertEquals(unemployed, Game.text(manager, R.id.manager_name));
        assertEquals(mainMenu.getString(R.string.Unemployed), Game.text(manager, R.id.manager_team_name));
        teams.close();
    }

    /**
     * Keeps the division's stored fixtures of one week in stored order and checks that the list
     * shows six rows with the same home and away names.
     */
    private static void assertRowsAre(ListView list, int div, int week) {
        ArrayList<Result> expected = new ArrayList<>();
        SQLHandler_result results = new SQLHandler_result(list.getContext());
        for (Result r : results.getAllResultsByDivision(div)) {
            if (r.getWeek() == week) expected.add(r);
        }
        results.close();
        assertEquals(6, list.getAdapter().getCount());
        SQLHandler_team teams = new SQLHandler_team(list.getContext());
        for (int i = 0; i < 6; i++) {
            assertEquals(teams.getTeamNameByID(expected.get(i).getId_home()), rowText(list, i, R.id.fix_champ_nameHome));
            assertEquals(teams.getTeamNameByID(expected.get(i).getId_away()), rowText(list, i, R.id.fix_champ_nameAway));
        }
        teams.close();
    }

    /**
     * A table must list exactly 12 teams of the division, each row at position i + 1.
     */
    private static void assertDivisionTable(ListView list, int div) {
        assertEquals(12, list.getAdapter().getCount());
        for (int i = 0; i < 12; i++) {
            Team t = (Team) list.getAdapter().getItem(i);
            assertEquals(div, t.getDivision());
            assertEquals(t.getName(), rowText(list, i, R.id.league_team));
            assertEquals(Integer.toString(i + 1), rowText(list, i, R.id.league_pos));
        }
    }

    /**
     * Clicking child 0 opens the button, then the chosen child is clicked and the looper idled so
     * its action runs.
     */
    private static void pressExpandable(AllAngleExpandableButton button, int index) {
        button.getChildAt(0).performClick();
        button.getChildAt(index).performClick();
        Game.idle();
    }

    /** The first players of the team in the lineup's slots 1..count. */
    private static void fillLineup(Activity activity, int team, int count) {
        SQLHandler_player players = new SQLHandler_player(activity);
        // Ids are placed in the handler's order, so the team needs at least count players or get
        // throws.
        ArrayList<Integer> ids = players.getPlayerIdsByTeam(team);
        players.close();
        SQLHandler_lineup lineup = new SQLHandler_lineup(activity);
        for (int i = 1; i <= count; i++) {
            lineup.changeLineupPlace(i, ids.get(i - 1));
        }
        lineup.close();
    }

    /**
     * Writes the week straight to the database; screens see it once built again or resumed.
     */
    private static void setWeek(Activity activity, int week) {
        SQLHandler_info info = new SQLHandler_info(activity);
        info.setWeek(week);
        info.close();
    }

    private static int cupTies(Activity activity) {
        SQLHandler_resultCup cup = new SQLHandler_resultCup(activity);
        int count = cup.getResultsCupCount();
        cup.close();
        return count;
    }

    private static int cupTiesOfWeek(Activity activity, int week) {
        SQLHandler_resultCup cup = new SQLHandler_resultCup(activity);
        int count = cup.getAllResultsCupDataByWeek(week).size();
        cup.close();
        return count;
    }

    /**
     * The row view is built fresh from the adapter with no recycled view, so its text can be read
     * without laying the list out.
     */
    private static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}
