/*
 * Drives a league week through Robolectric: a new division-3 game, a lineup written straight to
 * the database, the pre-match tabs, both halves, a tactic change, substitutions, the stored round
 * results, the news coins popup and the menu of the next weeks. The match clock is taken over by
 * putting a Clock subclass into the screen's private timer field, so play runs the timer task by
 * hand instead of waiting on real time. Screens opened over the match are left with back, which
 * pauses and resumes the match controller around them. Each database check opens a handler, reads
 * and closes it.
 */
package com.bratatec.btm.bethemanager2018;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.BottomNavigationView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A league match from the main menu to the next week: the pre-match screen, the match minute by
 * minute with a tactic change and a substitution, the round's results, the news and the next week.
 */
@RunWith(RobolectricTestRunner.class)
public class LeagueMatchTest {

    /**
     * Runs after every test so threads the screens started have ended before the next test begins.
     */
    @After
    public void finishAnimations() {
        Game.awaitThreads();
    }

    @Test
    public void leagueMatchTakesTheUserFromWeekOneToWeekTwoAndThree() {
        // The 3 is the division; MainMenuTest checks div_user 3 for the same call. fillLineup
        // writes the lineup to the database, and the menu is opened again so it reads that lineup.
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);
        fillLineup(mainMenu);
        mainMenu = Game.open(MainMenu.class);
        int team = Game.userTeam(mainMenu);

        // Pre-match: the week's fixture and its three tabs.
        Game.click(mainMenu, R.id.bt_match);
        PreMatch preMatch = Game.next(mainMenu, PreMatch.class);
        // The user's week-1 fixture from the database gives the team ids whose names the screen
        // must show.
        Result fixture = result(preMatch, 1, team);
        assertEquals(teamName(preMatch, fixture.getId_home()), Game.text(preMatch, R.id.prematch_homeName));
        assertEquals(teamName(preMatch, fixture.getId_away()), Game.text(preMatch, R.id.prematch_AwayName));
        assertFalse(Game.text(preMatch, R.id.prematch_homeStarter1).isEmpty());
        BottomNavigationView tabs = (BottomNavigationView) preMatch.findViewById(R.id.bottom_navigation);
        // Each tab is picked with setSelectedItemId and the looper idled, so its views are filled
        // before their text is read.
        tabs.setSelectedItemId(R.id.action_prematch_strength);
        Game.idle();
        assertFalse(Game.text(preMatch, R.id.prematch_avg_skl_home).isEmpty());
        tabs.setSelectedItemId(R.id.action_prematch_stats);
        Game.idle();
        assertFalse(Game.text(preMatch, R.id.prematch_value_home).isEmpty());

        Game.click(preMatch, R.id.bt_prematch);
        // The match is built with its own controller from the intent PreMatch started, because
        // back later needs that controller to pause and resume the match around its child screens.
        ActivityController<MatchDiv> controller = Robolectric.buildActivity(MatchDiv.class, shadowOf(preMatch).getNextStartedActivity()).setup();
        MatchDiv match = controller.get();
        // home decides which substitution counter and which team tab belong to the user.
        boolean home = fixture.getId_home() == team;

        // Kick-off: one of the opening comments, then the first half to the half-time dialog.
        start(match);
        Game.idle();
        Game.idle();
        // The first comment shown after kick-off must be one of the six start comments.
        assertTrue(Game.text(match, R.id.match_comments), startComments(match).contains(Game.text(match, R.id.match_comments)));
        Dialog dialog = play(match);
        // play returns at the first showing match dialog, which at half time leaves the label at
        // 45'.
        assertEquals("45'", Game.text(match, R.id.minutes_label));
        dialog.findViewById(R.id.bt_match_popup).performClick();

        // Tactic change at half time: the match keeps the new playing style.
        Game.click(match, R.id.bt_match_strat);
        MatchDiv_changeStrategy strategy = Game.next(match, MatchDiv_changeStrategy.class);
        SeekBar playing = (SeekBar) strategy.findViewById(R.id.seekBar_match_playingstyle);
        // The new value lies on the other side of 50 from the current one, e.g. 30 becomes 90 and
        // 70 becomes 10, so the change shows whatever the default was.
        int newStyle = playing.getProgress() < 50 ? 90 : 10;
        drag(playing, newStyle);
        back(controller, strategy);
        Game.click(match, R.id.bt_match_strat);
        strategy = Game.next(match, MatchDiv_changeStrategy.class);
        // Reopening the strategy screen must show the dragged value, which proves the match kept
        // it.
        assertEquals(newStyle, ((SeekBar) strategy.findViewById(R.id.seekBar_match_playingstyle)).getProgress());
        back(controller, strategy);

        // One substitution: a field player off, a bench field player on.
        Game.click(match, R.id.bt_match_lineup);
        MatchDiv_makeSubs subs = Game.next(match, MatchDiv_makeSubs.class);
        // Three substitutions are available before any is made.
        assertEquals("3", Game.text(subs, home ? R.id.matchSub_numSub_home : R.id.matchSub_numSub_away));
        ListView field = (ListView) subs.findViewById(R.id.listview_matchSub_inField);
        ListView bench = (ListView) subs.findViewById(R.id.listview_matchSub_subs);
        // The Player objects are kept before the clicks so their ids can be checked after the
        // swap.
        Player off = (Player) field.getAdapter().getItem(rows(field, false).get(0));
        Player on = (Player) bench.getAdapter().getItem(rows(bench, false).get(0));
        Game.clickRow(field, rows(field, false).get(0));
        Game.clickRow(bench, rows(bench, false).get(0));
        NavigationTabStrip teams = (NavigationTabStrip) subs.findViewById(R.id.matchSub_tabstrip);
        // Switching to the other team's tab and back redraws the lists; the chosen bench row must
        // still be filled with #E32000.
        Game.selectTab(teams, home ? 1 : 0);
        Game.selectTab(teams, home ? 0 : 1);
        assertEquals(Color.parseColor("#E32000"), Game.circleFill(bench, rows(bench, false).get(0)));
        Game.click(subs, R.id.bt_matchSub);
        // change_lineup_popup_0 is the question asked for a valid swap; answering yes applies it
        // and the counter falls from 3 to 2.
        assertEquals(subs.getString(R.string.change_lineup_popup_0), message());
        Game.answer(true);
        assertEquals("2", Game.text(subs, home ? R.id.matchSub_numSub_home : R.id.matchSub_numSub_away));
        back(controller, subs);

        // A new substitution screen reads the match state again, so the count of 2 and the swapped
        // ids show the change was kept and not only drawn.
        Game.click(match, R.id.bt_match_lineup);
        subs = Game.next(match, MatchDiv_makeSubs.class);
        assertEquals("2", Game.text(subs, home ? R.id.matchSub_numSub_home : R.id.matchSub_numSub_away));
        List<Integer> eleven = ids((ListView) subs.findViewById(R.id.listview_matchSub_inField));
        assertTrue(eleven.contains(on.getId_jog()));
        assertFalse(eleven.contains(off.getId_jog()));
        back(controller, subs);

        // Second half to full time: the dialog shows the score that is stored for the fixture.
        start(match);
        dialog = play(match);
        assertEquals("90'", Game.text(match, R.id.minutes_label));
        assertFalse(Game.text(match, R.id.match_comments).isEmpty());
        String homeGoals = ((TextView) dialog.findViewById(R.id.match_home_goals)).getText().toString();
        String awayGoals = ((TextView) dialog.findViewById(R.id.match_away_goals)).getText().toString();
        dialog.findViewById(R.id.bt_match_popup).performClick();
        Game.idle();

        // The round: the user's score and every other fixture of the week are stored as played.
        fixture = result(match, 1, team);
        assertTrue(fixture.isDone());
        assertEquals(homeGoals, Integer.toString(fixture.getGoalsHome()));
        assertEquals(awayGoals, Integer.toString(fixture.getGoalsAway()));
        SQLHandler_result results = new SQLHandler_result(match);
        int played = 0;
        // Every week-1 fixture must be done and no later one. The 30 played are 6 fixtures in each
        // of 5 divisions (12 teams each; the league tab at index 4 is division 5).
        for (Result r : results.getAllResultsData()) {
            if (r.getWeek() == 1) {
                assertTrue(r.getId_home() + "-" + r.getId_away(), r.isDone());
                played++;
            } else {
                assertFalse(r.isDone());
            }
        }
        results.close();
        assertEquals(30, played);
        SQLHandler_player players = new SQLHandler_player(match);
        // Both the player brought on and the one taken off count one game this season.
        assertEquals(1, players.getPlayerByID(on.getId_jog()).getJogos_epoca());
        assertEquals(1, players.getPlayerByID(off.getId_jog()).getJogos_epoca());
        players.close();

        // Results, then the news with its coins popup, then the main menu of week 2.
        PosMatchFixtures fixtures = Game.next(match, PosMatchFixtures.class);
        assertTrue(Game.text(fixtures, R.id.posMatch_week).endsWith("1"));
        Game.click(fixtures, R.id.bt_posMatch);
        PosMatchNews news = Game.next(fixtures, PosMatchNews.class);
        // Coins are read before the looper shows the popup; closing it must add 10.
        int coins = coins(news);
        Game.idle();
        Dialog coinsPopup = ShadowDialog.getLatestDialog();
        assertTrue(coinsPopup instanceof coinsDialog);
        coinsPopup.findViewById(R.id.bt_close_coins).performClick();
        assertEquals(coins + 10, coins(news));
        Game.click(news, R.id.bt_posMatch_news);
        // The news button finishes the screen; MainMenu is then opened again so it shows the week
        // read from the database.
        assertTrue(news.isFinishing());

        mainMenu = Game.open(MainMenu.class);
        assertWeek(mainMenu, 2, team);

        // Played again, the menu reaches week 3.
        playWeek(mainMenu);
        mainMenu = Game.open(MainMenu.class);
        assertWeek(mainMenu, 3, team);
    }

    @Test
    public void substitutionScreenRefusesAGoalkeeperForAFieldPlayerAndAFourthSubstitution() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);
        fillLineup(mainMenu);
        mainMenu = Game.open(MainMenu.class);
        Game.click(mainMenu, R.id.bt_match);
        PreMatch preMatch = Game.next(mainMenu, PreMatch.class);
        Game.click(preMatch, R.id.bt_prematch);
        ActivityController<MatchDiv> controller = Robolectric.buildActivity(MatchDiv.class, shadowOf(preMatch).getNextStartedActivity()).setup();
        MatchDiv match = controller.get();

        Game.click(match, R.id.bt_match_lineup);
        MatchDiv_makeSubs subs = Game.next(match, MatchDiv_makeSubs.class);
        ListView field = (ListView) subs.findViewById(R.id.listview_matchSub_inField);
        ListView bench = (ListView) subs.findViewById(R.id.listview_matchSub_subs);
        // The first goalkeeper on the field for a bench field player is refused with popup 5, and
        // answering no leaves the commit table empty.
        int keeper = rows(field, true).get(0);
        int benchPlayer = rows(bench, false).get(0);
        Game.clickRow(field, keeper);
        Game.clickRow(bench, benchPlayer);
        Game.click(subs, R.id.bt_matchSub);
        assertEquals(subs.getString(R.string.change_lineup_popup_5), message());
        Game.answer(false);
        SQLHandler_matchSubs_commit commit = new SQLHandler_matchSubs_commit(subs);
        assertEquals(0, commit.getCount());
        commit.close();

        // Three field players for three bench players use up the substitutions; a fourth is refused.
        Game.clickRow(field, keeper);
        Game.clickRow(bench, benchPlayer);
        for (int i = 0; i < 3; i++) {
            Game.clickRow(field, rows(field, false).get(i));
            Game.clickRow(bench, rows(bench, false).get(i));
        }
        Game.click(subs, R.id.bt_matchSub);
        Game.answer(true);
        // Applied swaps move players between the lists, so the bench still holds 4 after the three
        // swaps.
        assertEquals(4, bench.getAdapter().getCount());
        Game.clickRow(field, rows(field, false).get(0));
        Game.clickRow(bench, rows(bench, false).get(0));
        Game.click(subs, R.id.bt_matchSub);
        // The fourth request is refused with a message made of popup 3, the remaining count 0 and
        // popup 4.
        assertEquals(subs.getString(R.string.change_lineup_popup_3) + "0" + subs.getString(R.string.change_lineup_popup_4), message());
        Game.answer(false);
        back(controller, subs);

        // The match took the three substitutions.
        Game.click(match, R.id.bt_match_lineup);
        subs = Game.next(match, MatchDiv_makeSubs.class);
        assertEquals(4, ((ListView) subs.findViewById(R.id.listview_matchSub_subs)).getAdapter().getCount());
        // home picks the user's counter, which must read 0 after the three swaps.
        boolean home = result(match, 1, Game.userTeam(match)).getId_home() == Game.userTeam(match);
        assertEquals("0", Game.text(subs, home ? R.id.matchSub_numSub_home : R.id.matchSub_numSub_away));
    }

    @Test
    public void newsCoinsPopupPaysTenCoinsAndTheVideoAHundredAndFiftyMore() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);
        // Coins are read on the main menu before the news screen opens, so both sums are measured
        // from that start.
        int coins = coins(mainMenu);
        PosMatchNews news = Game.open(PosMatchNews.class);
        Game.idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof coinsDialog);
        // The popup shows the total after its 10 coins; the video button adds 150 more, 160 in
        // all, and closes the popup.
        assertEquals(Integer.toString(coins + 10), ((TextView) popup.findViewById(R.id.coins_txt)).getText().toString());
        popup.findViewById(R.id.bt_show_ads).performClick();
        Game.idle();
        assertEquals(coins + 160, coins(news));
        assertFalse(popup.isShowing());
    }

    /** A plain week: pre-match, both halves, results, news. */
    private static void playWeek(MainMenu mainMenu) {
        Game.click(mainMenu, R.id.bt_match);
        PreMatch preMatch = Game.next(mainMenu, PreMatch.class);
        Game.click(preMatch, R.id.bt_prematch);
        // Here the match is reached through Game.next, since no child screen needs its controller.
        MatchDiv match = Game.next(preMatch, MatchDiv.class);
        start(match);
        play(match).findViewById(R.id.bt_match_popup).performClick();
        start(match);
        play(match).findViewById(R.id.bt_match_popup).performClick();
        Game.idle();
        PosMatchFixtures fixtures = Game.next(match, PosMatchFixtures.class);
        Game.click(fixtures, R.id.bt_posMatch);
        PosMatchNews news = Game.next(fixtures, PosMatchNews.class);
        Game.idle();
        // The coins popup is closed before the news button leaves the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_close_coins).performClick();
        Game.click(news, R.id.bt_posMatch_news);
    }

    private static void assertWeek(MainMenu mainMenu, int week, int team) {
        String weekLabel = Game.text(mainMenu, R.id.main_week);
        // The Week2 string is followed by the number and a space, so week 2 does not match a label
        // for week 22.
        assertTrue(weekLabel, weekLabel.contains(mainMenu.getString(R.string.Week2) + week + " "));
        Result next = result(mainMenu, week, team);
        assertFalse(next.isDone());
        assertEquals(teamName(mainMenu, next.getId_home()), Game.text(mainMenu, R.id.main_homeName));
        assertEquals(teamName(mainMenu, next.getId_away()), Game.text(mainMenu, R.id.main_AwayName));
    }

    /** Fills slot 1 with a goalkeeper, 2-11 with field players and 12-18 with the rest of the squad. */
    private static void fillLineup(Context context) {
        int team = Game.userTeam(context);
        SQLHandler_player players = new SQLHandler_player(context);
        ArrayList<Player> keepers = players.getGoalkeepers(team);
        ArrayList<Player> field = players.getFieldPlayers(team);
        players.close();
        HashMap<Integer, Integer> lineup = new HashMap<>();
        // Slot 1 takes the first goalkeeper and slots 2 to 11 the first ten field players; the
        // list lookups throw if the team has no goalkeeper or fewer than ten field players.
        lineup.put(1, keepers.get(0).getId_jog());
        for (int i = 0; i < 10; i++) {
            lineup.put(i + 2, field.get(i).getId_jog());
        }
        // The bench is the other keepers, then the other field players; the first seven fill slots
        // 12 to 18, and a smaller squad leaves the last slots unset.
        ArrayList<Player> bench = new ArrayList<>(keepers.subList(1, keepers.size()));
        bench.addAll(field.subList(10, field.size()));
        for (int i = 0; i < 7 && i < bench.size(); i++) {
            lineup.put(i + 12, bench.get(i).getId_jog());
        }
        SQLHandler_lineup db = new SQLHandler_lineup(context);
        // changeLineup receives all slots at once as a map from slot to player id.
        db.changeLineup(lineup);
        db.close();
    }

    /**
     * Stands in for the match clock's java.util.Timer: it keeps the task that the screen
     * schedules, and the test runs it once for each minute that passes.
     */
    private static class Clock extends Timer {
        TimerTask task;

        /**
         * Only the latest task is kept and delay and period are ignored, so nothing runs until
         * play calls the task.
         */
        @Override
        public void schedule(TimerTask task, long delay, long period) {
            this.task = task;
        }

        /**
         * Clearing the task lets play treat a stopped clock as a null task.
         */
        @Override
        public void cancel() {
            task = null;
            super.cancel();
        }
    }

    /** The screen makes a new Timer after every stop; each one is replaced by a Clock. */
    private static Clock clock(MatchDiv match) {
        try {
            // The private timer field is read by reflection; a real Timer found there is cancelled
            // and replaced by a Clock.
            Field field = MatchDiv.class.getDeclaredField("timer");
            field.setAccessible(true);
            Object timer = field.get(match);
            if (!(timer instanceof Clock)) {
                ((Timer) timer).cancel();
                timer = new Clock();
                field.set(match, timer);
                // A start right after a stop (two events in one minute) went to the new Timer.
                Field running = MatchDiv.class.getDeclaredField("minutesState");
                running.setAccessible(true);
                // When minutesState is true the match is running, so a new MyTimerTask for this
                // match is given to the Clock.
                if (running.getBoolean(match)) {
                    Constructor<?> task = Class.forName(MatchDiv.class.getName() + "$MyTimerTask").getDeclaredConstructor(MatchDiv.class);
                    task.setAccessible(true);
                    ((Clock) timer).task = (TimerTask) task.newInstance(match);
                }
            }
            return (Clock) timer;
        } catch (ReflectiveOperationException e) {
            // A reflection failure fails the test instead of being ignored.
            throw new AssertionError(e);
        }
    }

    /** Presses start with a Clock in place of the screen's timer. */
    private static void start(MatchDiv match) {
        clock(match);
        Game.click(match, R.id.bt_start);
    }

    /** Lets the clock run, a minute a second, until the half-time or full-time dialog shows. */
    private static Dialog play(MatchDiv match) {
        // A half needs 45 minute ticks, so reaching 1000 passes means the clock stopped, and the
        // test fails showing the last minute.
        for (int i = 0; i < 1000; i++) {
            Clock clock = clock(match);
            if (clock.task != null) {
                clock.task.run();
                // clock is called again after each tick because the task may stop the screen,
                // which then makes a new Timer.
                clock(match);
            }
            Game.idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a showing matchDialog ends the loop; any other dialog is passed over.
            if (dialog instanceof matchDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        throw new AssertionError("the clock stopped at " + Game.text(match, R.id.minutes_label));
    }

    /** The screen that was opened from the match is left with Back, and the match resumes. */
    private static void back(ActivityController<MatchDiv> match, Activity screen) {
        // The match is paused before Back and resumed after it, as when the child screen covers
        // and then uncovers it, so the match's resume runs after the child has closed.
        match.pause();
        screen.onBackPressed();
        Game.idle();
        match.resume();
        Game.idle();
    }

    /** Moves the bar as a finger would: the value counts once the touch ends. */
    private static void drag(SeekBar bar, int value) {
        // The listener comes from the Robolectric shadow, since SeekBar offers no getter for it.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(value);
        listener.onStopTrackingTouch(bar);
    }

    /** The rows holding goalkeepers, or field players. */
    private static List<Integer> rows(ListView list, boolean goalkeeper) {
        List<Integer> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // posicao_id 0 counts as a goalkeeper; the list holds adapter positions in list order.
            if ((((Player) list.getAdapter().getItem(i)).getPosicao_id() == 0) == goalkeeper) {
                rows.add(i);
            }
        }
        return rows;
    }

    /**
     * The message of the latest AlertDialog, used for the lineup and substitution popups.
     */
    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Player ids of every row, to check who is on the field.
     */
    private static List<Integer> ids(ListView list) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ids.add(((Player) list.getAdapter().getItem(i)).getId_jog());
        }
        return ids;
    }

    /**
     * The six kick-off comments, one of which must be shown first.
     */
    private static List<String> startComments(Context context) {
        return Arrays.asList(context.getString(R.string.match_bt_startcomments_0), context.getString(R.string.match_bt_startcomments_1),
                context.getString(R.string.match_bt_startcomments_2), context.getString(R.string.match_bt_startcomments_3),
                context.getString(R.string.match_bt_startcomments_4), context.getString(R.string.match_bt_startcomments_5));
    }

    /**
     * Each lookup opens and closes its own handler, so no database stays open between steps.
     */
    private static Result result(Context context, int week, int team) {
        SQLHandler_result results = new SQLHandler_result(context);
        Result result = results.getResult(week, team);
        results.close();
        return result;
    }

    private static String teamName(Context context, int team) {
        SQLHandler_team teams = new SQLHandler_team(context);
        String name = teams.getTeamNameByID(team);
        teams.close();
        return name;
    }

    private static int coins(Context context) {
        SQLHandler_coins db = new SQLHandler_coins(context);
        int coins = db.getCoins();
        db.close();
        return coins;
    }
}
