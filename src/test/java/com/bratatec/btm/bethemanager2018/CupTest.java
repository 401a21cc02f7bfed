/*
 * Robolectric tests that drive the cup through the game's own screens and then check the database
 * behind them. Each test starts a game with Game.newGame and fills the user's lineup. It then sets
 * the week to a cup week with the user's league match already marked as played, and opens the
 * menu, the pre-match screen and the match screen in that order. A ManualTimer is put into the
 * match's private timer field by reflection, so each call plays one match minute. After each step,
 * short helpers read the cup table, the teams still in the cup and the current week, each one
 * opening and closing its own handler.
 */
package com.bratatec.btm.bethemanager2018;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cup: the draws, a cup match through extra time and penalties, the next rounds.
 */
@RunWith(RobolectricTestRunner.class)
public class CupTest {

    @After
    public void finishAnimations() {
        Game.awaitThreads();
    }

    @Test
    public void drawnCupMatchGoesThroughExtraTimeToPenaltiesWithAWinner() {
        // The second argument is the user's division: continueAfterLeagueMatch is later given
        // division 3 for this same game, and the division 1 test passes 1 here.
        MainMenu menu = Game.newGame("Alex Doe", 3, 0);
        int user = Game.userTeam(menu);
        fillLineup(menu, user);
        // Week 4 holds the first cup round (round 4 in the cup table), and the menu offers the cup
        // match only once that week's league match is done.
        leagueMatchPlayed(menu, 4);

        MatchCup match = openCupMatch(Game.open(MainMenu.class));
        Match played = (Match) get(match, "matchUser");
        ManualTimer clock = playFirst90(match);
        // The minutes played so far may have produced any score, so home goals are copied from
        // away goals to guarantee a draw when the 90th minute ends.
        played.setHome_goals(played.getAway_goals());
        clock.run(match, 1);                // level after 90 minutes: extra time
        assertTrue((Boolean) get(match, "isExtraTime"));
        assertEquals(match.getString(R.string.dialog_match_2), closeDialog());
        // The pause dialog stops the clock, so start has to be pressed again before extra time
        // runs.
        start(match, clock);
        // Thirty more calls take the match clock from 90 to 120.
        clock.run(match, 30);
        assertEquals(120, (int) (Integer) get(match, "minutes"));
        played.setHome_goals(played.getAway_goals());
        clock.run(match, 1);                // still level after 120: penalties
        assertTrue((Boolean) get(match, "isPenalties"));
        assertEquals(match.getString(R.string.dialog_match_4), closeDialog());
        assertEquals(View.VISIBLE, match.findViewById(R.id.penaltiesView).getVisibility());

        Game.click(match, R.id.bt_start);   // the shoot-out runs on its own animations
        // Gives the shoot-out up to 900 seconds of looper time, one second per step, and stops as
        // soon as the match screen has started the next activity.
        for (int s = 0; s < 900 && shadowOf(match).peekNextStartedActivity() == null; s++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // A failure message that records the round, the shoot-out score and the commentary text,
        // so a failed assertion shows how the shoot-out went.
        String shootout = "round " + get(match, "numRound_REAL") + ", " + played.getPenaltiesHome() + "-" + played.getPenaltiesAway()
                + ", [" + ((TextView) match.findViewById(R.id.match_comments)).getText() + "]";
        assertTrue(shootout, (Boolean) get(match, "isPenaltiesFinished"));
        assertNotNull(shootout, shadowOf(match).peekNextStartedActivity());
        // Each penalty mark must be painted in either the scored colour or the missed colour, read
        // from the mark view's private solidColor field, which shows that the first kick of each
        // side was drawn.
        int scored = ContextCompat.getColor(match, R.color.ball_darkgreen);
        int missed = ContextCompat.getColor(match, R.color.ball_red);
        for (int mark : new int[]{R.id.home_penalty1, R.id.away_penalty1}) {
            int color = (Integer) get(match.findViewById(mark), "solidColor");
            assertTrue(shootout, color == scored || color == missed);
        }
        PosMatchCupFixtures round = Game.next(match, PosMatchCupFixtures.class);

        SQLHandler_resultCup cup = new SQLHandler_resultCup(menu);
        Result tie = cup.getResult(4, user);
        assertTrue(tie.isDone());
        assertEquals(tie.getGoalsHome(), tie.getGoalsAway());
        assertNotEquals(tie.getPenaltiesHome(), tie.getPenaltiesAway());
        // All 28 ties of round 4 count as played, not just the user's, because closing the
        // shoot-out also plays the other ties.
        assertEquals(28, cup.getAllResultsByRoundTrue(4).size());
        cup.close();
        // Home penalties greater than away penalties must agree with the user being at home. For
        // example, a 4-3 shoot-out gives true==true (won) when the user is at home, and
        // true==false (lost) when the user is away.
        boolean userWon = (tie.getPenaltiesHome() > tie.getPenaltiesAway()) == (tie.getId_home() == user);
        // 28 winners plus the four division 1 teams that skip round 4 make 32 teams.
        assertEquals(32, teamsInCup(menu).size());
        assertEquals(userWon, teamsInCup(menu).contains(user));
        ListView list = (ListView) round.findViewById(R.id.posMatchCup_listview);
        assertEquals(28, list.getAdapter().getCount());
        int row = 0;
        while (((Result) list.getAdapter().getItem(row)).getId_home() != tie.getId_home()) row++;
        View view = list.getAdapter().getView(row, null, list);   // the user's tie shows the shoot-out
        assertEquals(View.VISIBLE, view.findViewById(R.id.posmatchcup_penalties_label).getVisibility());
        assertEquals(String.valueOf(tie.getPenaltiesHome()), ((TextView) view.findViewById(R.id.posmatchcup_penH)).getText().toString());
        assertEquals(String.valueOf(tie.getPenaltiesAway()), ((TextView) view.findViewById(R.id.posmatchcup_penA)).getText().toString());

        Game.click(round, R.id.bt_posMatchCup);
        // 44 rows: the 28 played ties plus 16 new ties drawn from the 32 remaining teams, and the
        // week moves on to 5.
        assertEquals(44, cupRows(menu));
        assertEquals(5, week(menu));
    }

    @Test
    public void userWhoWinsEveryTiePlaysARoundInEachCupWeekUpToTheFinal() {
        MainMenu menu = Game.newGame("Alex Doe", 3, 0);
        int user = Game.userTeam(menu);
        fillLineup(menu, user);
        // Both counters start at round 4: 28 rows in the table and 28 ties in the round.
        int rows = 28;
        int ties = 28;
        for (int week = 2; week <= 22; week++) {
            // Every week from 2 to 22 is visited, so the non-cup weeks also show that the row
            // count stays the same outside the cup rounds.
            toWeek(menu, week);             // the same menu comes back each week
            assertEquals("week " + week, rows, cupRows(menu));
            // The six cup weeks: 4, 8, 10, 14, 18 and 22.
            if (week != 4 && week != 8 && week != 10 && week != 14 && week != 18 && week != 22) continue;

            leagueMatchPlayed(menu, week);
            Game.click(continueAfterLeagueMatch(user, 3, week), R.id.bt_posMatch_news);
            assertEquals(week, week(menu));  // the week waits for the user's cup match
            resume(menu);
            String label = ((TextView) menu.findViewById(R.id.main_week)).getText().toString();
            assertTrue(label, label.contains(menu.getString(R.string.Cup2)));
            // The user wins each tie 2-0 at 90 minutes, so no tie goes to extra time.
            PosMatchCupFixtures round = playCupMatch(menu, user, 2, 0);
            assertEquals(ties, ((ListView) round.findViewById(R.id.posMatchCup_listview)).getAdapter().getCount());
            Game.click(round, R.id.bt_posMatchCup);
            assertEquals(week + 1, week(menu));
            assertEachTieHasAWinner(menu, week);
            assertTrue(teamsInCup(menu).contains(user));
            // Traced through the loop: 28 becomes 16, then 8, 4, 2, 1 and finally 0, so rows grow
            // 28, 44, 52, 56, 58, 59, 59. The last round, in week 22, is the final and draws
            // nothing new.
            ties = week == 4 ? 16 : ties / 2;
            rows += ties;
            assertEquals("after week " + week, rows, cupRows(menu));
        }
        // 28+16+8+4+2+1 = 59 ties over the whole cup, with the user as the only team left.
        assertEquals(59, cupRows(menu));
        assertEquals(1, teamsInCup(menu).size());

        resume(menu);
        assertEquals(menu.getString(R.string.mainmenu_finalizeseason),
                ((TextView) menu.findViewById(R.id.bt_match)).getText().toString());
    }

    @Test
    public void knockedOutUserHasLeagueWeeksWhileTheLaterRoundsArePlayedAfterItsLeagueMatch() {
        MainMenu menu = Game.newGame("Alex Doe", 3, 0);
        int user = Game.userTeam(menu);
        fillLineup(menu, user);
        leagueMatchPlayed(menu, 4);
        // A 0-2 loss at 90 minutes knocks the user out in round 4.
        Game.click(playCupMatch(Game.open(MainMenu.class), user, 0, 2), R.id.bt_posMatchCup);
        assertFalse(teamsInCup(menu).contains(user));
        assertEquals(44, cupRows(menu));

        int[] cupWeeks = {8, 10, 14, 18, 22};
        // Row totals after each of those weeks. The later rounds are drawn one round ahead, so the
        // row count stops growing at 59 after week 18, and the final in week 22 adds nothing.
        int[] rowsAfter = {52, 56, 58, 59, 59};
        for (int i = 0; i < cupWeeks.length; i++) {
            int week = cupWeeks[i];
            leagueMatchPlayed(menu, week);
            MainMenu leagueWeek = Game.open(MainMenu.class);
            String label = ((TextView) leagueWeek.findViewById(R.id.main_week)).getText().toString();
            // With the user out, the week label no longer names the cup.
            assertFalse(label, label.contains(leagueWeek.getString(R.string.Cup2)));

            // Opening the results screen and pressing continue plays that week's other cup ties,
            // so the cup table has already changed by the time the news screen is returned.
            PosMatchNews news = continueAfterLeagueMatch(user, 3, week);
            assertEquals(rowsAfter[i], cupRows(menu));
            // The ties played each round halve: 16, 8, 4, 2, 1.
            assertEquals(16 >> i, playedTies(menu, week));
            assertEachTieHasAWinner(menu, week);
            assertEquals(16 >> i, teamsInCup(menu).size());
            Game.click(news, R.id.bt_posMatch_news);
            assertEquals(week + 1, week(menu));
        }
        assertEquals(1, teamsInCup(menu).size());
    }

    @Test
    public void topFourOfDivisionOneSkipTheFirstRoundAndAreDrawnForTheSecond() {
        // Division 1 has to be unlocked before a game there can be started.
        SQLHandler_unlocks unlocks = new SQLHandler_unlocks(RuntimeEnvironment.getApplication());
        unlocks.createUnlocks();            // division 1 unlocked
        unlocks.setDiv1(1);
        unlocks.close();
        MainMenu menu = Game.newGame("Alex Doe", 1, 0);
        int user = Game.userTeam(menu);
        SQLHandler_team teams = new SQLHandler_team(menu);
        // Starting in division 1 puts the user's team at rank 1, which is among the four that skip
        // round 4.
        assertEquals(1, teams.getTeamRankByID(user));
        SQLHandler_resultCup cup = new SQLHandler_resultCup(menu);
        for (Result tie : cup.getAllResultsByRound(4)) {
            // No round-4 tie contains a team ranked 1 to 4.
            assertTrue(teams.getTeamRankByID(tie.getId_home()) > 4);
            assertTrue(teams.getTeamRankByID(tie.getId_away()) > 4);
        }
        teams.close();
        assertNull(cup.getResult(4, user));
        cup.close();

        fillLineup(menu, user);
        leagueMatchPlayed(menu, 4);
        MainMenu leagueWeek = Game.open(MainMenu.class);
        String label = ((TextView) leagueWeek.findViewById(R.id.main_week)).getText().toString();
        assertFalse(label, label.contains(leagueWeek.getString(R.string.Cup2)));

        // Continuing after the league match of week 4 plays all 28 ties of round 4 and draws the
        // next round, which includes the user.
        continueAfterLeagueMatch(user, 1, 4);
        assertEquals(28, playedTies(menu, 4));
        assertEquals(44, cupRows(menu));
        cup = new SQLHandler_resultCup(menu);
        assertNotNull(cup.getResult(8, user));
        cup.close();
    }

    @Test
    public void preMatchOfTheCupShowsTheTieWithItsLineupsStrengthAndStatsTabs() {
        MainMenu menu = Game.newGame("Alex Doe", 3, 0);
        int user = Game.userTeam(menu);
        fillLineup(menu, user);
        leagueMatchPlayed(menu, 4);
        MainMenu cupWeek = Game.open(MainMenu.class);
        Game.click(cupWeek, R.id.bt_match);
        PreMatchCup preMatch = Game.next(cupWeek, PreMatchCup.class);

        Match match = preMatch.getMatchUser();
        assertTrue(match.getId_home() == user || match.getId_away() == user);
        assertEquals(cupWeek.getString(R.string.endSeason_summary_round1),
                ((TextView) preMatch.findViewById(R.id.prematchCup_week)).getText().toString());
        SQLHandler_team teams = new SQLHandler_team(menu);
        assertEquals(teams.getTeamNameByID(match.getId_home()),
                ((TextView) preMatch.findViewById(R.id.prematchCup_homeName)).getText().toString());
        assertEquals(teams.getTeamNameByID(match.getId_away()),
                ((TextView) preMatch.findViewById(R.id.prematchCup_AwayName)).getText().toString());
        teams.close();

        BottomNavigationView tabs = (BottomNavigationView) preMatch.findViewById(R.id.bottom_navigation);
        // The lineups tab is the one shown first. Each tab change needs Game.idle before the new
        // fragment is in the container.
        assertTrue(shownTab(preMatch) instanceof PreMatchCup_lineups_frag);
        tabs.setSelectedItemId(R.id.action_prematch_strength);
        Game.idle();
        assertTrue(shownTab(preMatch) instanceof PreMatchCup_teamsStrength_frag);
        tabs.setSelectedItemId(R.id.action_prematch_stats);
        Game.idle();
        assertTrue(shownTab(preMatch) instanceof PreMatchCup_stats_frag);
    }

    @Test
    public void substitutionAndStrategyChosenDuringACupMatchReachTheMatch() {
        MainMenu menu = Game.newGame("Alex Doe", 3, 0);
        int user = Game.userTeam(menu);
        fillLineup(menu, user);
        leagueMatchPlayed(menu, 4);
        MatchCup match = openCupMatch(Game.open(MainMenu.class));
        Match played = (Match) get(match, "matchUser");
        boolean home = played.getId_home() == user;
        ManualTimer clock = new ManualTimer();
        // Ten minutes are played before opening the substitution screen, so the change happens
        // during the match.
        start(match, clock);
        clock.run(match, 10);

        Game.click(match, R.id.bt_match_lineup);
        MatchCup_makeSubs subs = Game.next(match, MatchCup_makeSubs.class);
        ListView field = (ListView) subs.findViewById(R.id.listview_matchSub_inField);
        ListView bench = (ListView) subs.findViewById(R.id.listview_matchSub_subs);
        // The first field player in each list is used: one leaves the field and one comes off the
        // bench.
        int out = rowOfFieldPlayer(field);
        int in = rowOfFieldPlayer(bench);
        int outId = ((Player) field.getAdapter().getItem(out)).getId_jog();
        int inId = ((Player) bench.getAdapter().getItem(in)).getId_jog();
        Game.clickRow(field, out);
        Game.clickRow(bench, in);
        // After a look at the other team's tab the choices are drawn again: dark green and red.
        NavigationTabStrip teams = (NavigationTabStrip) subs.findViewById(R.id.matchSub_tabstrip);
        Game.selectTab(teams, home ? 1 : 0);
        Game.selectTab(teams, home ? 0 : 1);
        assertEquals(subs.getColor(R.color.ball_darkgreen), Game.circleFill(field, out));
        assertEquals(Color.parseColor("#E32000"), Game.circleFill(bench, in));
        // The confirm button asks a question, which Game.answer(true) accepts. Going back and
        // resuming the match is what makes it see the change.
        Game.click(subs, R.id.bt_matchSub);
        Game.answer(true);
        subs.onBackPressed();
        resume(match);

        ArrayList<Integer> eleven = new ArrayList<>();
        for (Player p : home ? played.getActualEleven_home() : played.getActualEleven_away()) eleven.add(p.getId_jog());
        assertEquals(11, eleven.size());
        assertTrue(eleven.contains(inId));
        assertFalse(eleven.contains(outId));
        assertEquals(2, home ? played.getnSubs_home() : played.getnSubs_away());

        Game.click(match, R.id.bt_match_strat);
        MatchCup_changeStrategy strategy = Game.next(match, MatchCup_changeStrategy.class);
        SeekBar playing = (SeekBar) strategy.findViewById(R.id.seekBar_match_playingstyle);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(playing).getOnSeekBarChangeListener();
        // Picks whichever of 10 and 90 differs from the current position, so the assertion proves
        // the value changed. A bar at 90 moves to 10, and any other value moves to 90.
        int chosen = playing.getProgress() == 90 ? 10 : 90;
        // The listener's start and stop calls are made around setProgress, as a real drag would
        // make them, so code that reacts when tracking stops also runs.
        drag.onStartTrackingTouch(playing);
        playing.setProgress(chosen);
        drag.onStopTrackingTouch(playing);
        strategy.onBackPressed();
        resume(match);
        assertEquals(chosen, home ? played.getId_playingStyle_home() : played.getId_playingStyle_away());
    }

    // HELPERS

    /**
     * Stands in for the match's java.util.Timer: the test runs the scheduled task, one call a
     * match minute. The match replaces its timer whenever it pauses, so it is put back each time.
     */
    static class ManualTimer extends Timer {
        /**
         * The match's minute task, or null after cancel. run waits while it is null.
         */
        TimerTask task;

        @Override
        public void schedule(TimerTask task, long delay, long period) {
            this.task = task;
        }

        @Override
        public void cancel() {
            task = null;
        }

        /** Runs that many minutes of the clock, waiting (on the looper's clock) while a goal or change pauses it. */
        void run(MatchCup match, int minutes) {
            for (int i = 0; i < minutes; i++) {
                // Waits at most 60 steps of 500 ms (30 s of looper time) for the match to schedule
                // again, and puts this timer back each time because the match may have put a new
                // one in its field.
                for (int wait = 0; task == null; wait++) {
                    assertTrue("the clock stays stopped", wait < 60);
                    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                    set(match, "timer", this);
                }
                // One call is one match minute. The 950 ms idle afterwards lets the work posted
                // for that minute run before the next call.
                task.run();
                set(match, "timer", this);
                ShadowLooper.idleMainLooper(950, TimeUnit.MILLISECONDS);
                set(match, "timer", this);
            }
        }
    }

    /** Presses start (or resume) with the manual clock in place of the match timer. */
    private static void start(MatchCup match, ManualTimer clock) {
        set(match, "timer", clock);
        // Puts this clock in place of the match's timer, then waits one second of looper time so
        // the start button is available again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);   // the start button comes back after a stop
        Game.click(match, R.id.bt_start);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);   // the kick-off pause before the first minute
        // Start must have scheduled a task on this clock, otherwise run would wait without end.
        assertNotNull("the clock did not start", clock.task);
    }

    /** From the main menu of a cup week to the match screen of the user's tie. */
    private static MatchCup openCupMatch(MainMenu menu) {
        Game.click(menu, R.id.bt_match);
        PreMatchCup preMatch = Game.next(menu, PreMatchCup.class);
        Game.click(preMatch, R.id.bt_prematchCup);
        return Game.next(preMatch, MatchCup.class);
    }

    /** Plays the first half and the second up to minute 90; the next call of the clock ends the 90. */
    private static ManualTimer playFirst90(MatchCup match) {
        ManualTimer clock = new ManualTimer();
        start(match, clock);
        // With 46 calls for the first half plus 45 after half-time, the clock has been called 91
        // times, and the 92nd call ends the 90.
        clock.run(match, 46);               // the 46th call ends the first half
        // Closes the half-time dialog; the match then needs start again.
        closeDialog();
        start(match, clock);
        clock.run(match, 45);
        return clock;
    }

    /** Plays the user's cup match of the week to a result at 90 minutes; returns the round screen. */
    private static PosMatchCupFixtures playCupMatch(MainMenu menu, int user, int userGoals, int rivalGoals) {
        MatchCup match = openCupMatch(menu);
        Match played = (Match) get(match, "matchUser");
        ManualTimer clock = playFirst90(match);
        boolean home = played.getId_home() == user;
        set(played, "home_goals", home ? userGoals : rivalGoals);
        set(played, "away_goals", home ? rivalGoals : userGoals);
        clock.run(match, 1);
        closeDialog();                      // full time: continue plays the other ties
        return Game.next(match, PosMatchCupFixtures.class);
    }

    /** The results screen after the user's league match, as the match screen opens it; continue leads to the news. */
    private static PosMatchNews continueAfterLeagueMatch(int user, int division, int week) {
        // Carries the same extras the match screen passes: the user's division, the week and the
        // user's team id under the key idPlayer.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosMatchFixtures.class);
        intent.putExtra("div_user", division);
        intent.putExtra("week", week);
        intent.putExtra("idPlayer", user);
        PosMatchFixtures fixtures = Game.open(PosMatchFixtures.class, intent);
        Game.click(fixtures, R.id.bt_posMatch);
        return Game.next(fixtures, PosMatchNews.class);
    }

    private static Object shownTab(PreMatchCup preMatch) {
        return preMatch.getSupportFragmentManager().findFragmentById(R.id.container_preMatchCup);
    }

    private static int rowOfFieldPlayer(ListView list) {
        for (int row = 0; row < list.getAdapter().getCount(); row++) {
            // The first row whose position id is above 0. If no row qualifies, the test fails.
            if (((Player) list.getAdapter().getItem(row)).getPosicao_id() > 0) return row;
        }
        throw new AssertionError("no field player in the list");
    }

    /** Closes the match's pause dialog with its button; returns the dialog's title. */
    private static String closeDialog() {
        // Only the most recent dialog is checked, and it must still be showing. Its title tells
        // which pause (extra time or penalties) was reached.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String title = ((TextView) dialog.findViewById(R.id.match_title)).getText().toString();
        dialog.findViewById(R.id.bt_match_popup).performClick();
        Game.idle();
        return title;
    }

    private static int week(Activity activity) {
        // Reads the current week from the info table, closing the handler before returning.
        SQLHandler_info info = new SQLHandler_info(activity);
        int week = info.getWeek();
        info.close();
        return week;
    }

    private static ArrayList<Integer> teamsInCup(Activity activity) {
        SQLHandler_team teams = new SQLHandler_team(activity);
        ArrayList<Integer> ids = new ArrayList<>();
        // The ids of the teams still in the cup, as getAllTeamDataToCup returns them.
        for (Team team : teams.getAllTeamDataToCup()) ids.add(team.getId());
        teams.close();
        return ids;
    }

    /** Each tie of the round is played and has a winner, on goals or on penalties; only winners stay in the cup. */
    private static void assertEachTieHasAWinner(Activity activity, int week) {
        SQLHandler_resultCup cup = new SQLHandler_resultCup(activity);
        ArrayList<Integer> inCup = teamsInCup(activity);
        for (Result tie : cup.getAllResultsByRound(week)) {
            assertTrue(tie.isDone());
            // The winner is decided on goals when they differ, and on penalties only when they are
            // level. For example, 1-1 with penalties 5-4 counts as a home win.
            boolean homeWon = tie.getGoalsHome() != tie.getGoalsAway() ? tie.getGoalsHome() > tie.getGoalsAway()
                    : tie.getPenaltiesHome() > tie.getPenaltiesAway();
            // A tie level on both goals and penalties would have no winner.
            assertTrue(tie.getGoalsHome() != tie.getGoalsAway() || tie.getPenaltiesHome() != tie.getPenaltiesAway());
            // The winner must still be in the cup, and the loser must be out.
            assertEquals(homeWon, inCup.contains(tie.getId_home()));
            assertEquals(!homeWon, inCup.contains(tie.getId_away()));
        }
        cup.close();
    }

    private static int playedTies(Activity activity, int week) {
        SQLHandler_resultCup cup = new SQLHandler_resultCup(activity);
        // Only the ties of that round that are already played are counted.
        int ties = cup.getAllResultsByRoundTrue(week).size();
        cup.close();
        return ties;
    }

    private static int cupRows(Activity activity) {
        SQLHandler_resultCup cup = new SQLHandler_resultCup(activity);
        int rows = cup.getResultsCupCount();
        cup.close();
        return rows;
    }

    /** Slot 1 a goalkeeper, 2-11 field players, 12-18 the other keeper and field players. */
    private static void fillLineup(Activity activity, int team) {
        SQLHandler_player players = new SQLHandler_player(activity);
        // Needs at least two goalkeepers and sixteen field players. Slots 2-11 take field players
        // 0-9, and slots 13-18 take field players 10-15.
        ArrayList<Player> keepers = players.getGoalkeepers(team);
        ArrayList<Player> field = players.getFieldPlayers(team);
        players.close();
        HashMap<Integer, Integer> lineup = new HashMap<>();
        lineup.put(1, keepers.get(0).getId_jog());
        for (int slot = 2; slot <= 11; slot++) lineup.put(slot, field.get(slot - 2).getId_jog());
        lineup.put(12, keepers.get(1).getId_jog());
        for (int slot = 13; slot <= 18; slot++) lineup.put(slot, field.get(slot - 3).getId_jog());
        SQLHandler_lineup db = new SQLHandler_lineup(activity);
        db.changeLineup(lineup);
        db.close();
    }

    /** The week changes under the menu (the match and news screens move it), then the menu comes back. */
    private static void toWeek(MainMenu menu, int week) {
        SQLHandler_info info = new SQLHandler_info(menu);
        // Only the stored week changes; resume then makes the menu read it again.
        info.setWeek(week);
        info.close();
        resume(menu);
    }

    /** The screen goes under another one and comes back. */
    private static void resume(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pausing and then resuming through instrumentation runs the activity's onPause and
        // onResume, and idling afterwards lets the work they post finish.
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        Game.idle();
    }

    /** Moves the game to the week with the user's league match of that week already played. */
    private static void leagueMatchPlayed(Activity activity, int week) {
        int team = Game.userTeam(activity);
        // The week is set before the fixture is updated, so the menu will open on that week.
        SQLHandler_info info = new SQLHandler_info(activity);
        info.setWeek(week);
        info.close();
        SQLHandler_result results = new SQLHandler_result(activity);
        // The user's fixture of that week is written back through updateResult with its home team
        // id and the true flag, and the cup tests rely on that marking it as played.
        Result fixture = results.getResult(week, team);
        results.updateResult(week, 1, 0, fixture.getId_home(), true, 1000);
        results.close();
    }

    private static Object get(Object target, String name) {
        try {
            // getDeclaredField looks only at the target's own class, not its superclasses, so the
            // field must be declared there.
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test, with the reflection error as the
            // cause.
            throw new AssertionError(e);
        }
    }

    private static void set(Object target, String name, Object value) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
