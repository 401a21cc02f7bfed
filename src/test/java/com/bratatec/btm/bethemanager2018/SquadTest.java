/*
 * Robolectric tests that start a new game, walk from the main menu into the squad, training and
 * stadium screens, and check both what the views show and what the game's SQL tables hold. Each
 * test drives the screens through the Game helpers and this class's own tap, drag and tab methods,
 * then reads the database back through the SQLHandler classes, most lookups opening and closing
 * their own handler. Some tests first write state straight into the database (fullLineup, setCash,
 * setWeek) so that a limit or a rare case is reached at once. Screens are reopened after back or
 * after a database change to show that values outlive the activity that set them.
 */
package com.bratatec.btm.bethemanager2018;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Squad (players, lineup, strategy), Training and Stadiums, from the main menu of a new game.
 */
@RunWith(RobolectricTestRunner.class)
public class SquadTest {

    /**
     * Runs after every test, including one that failed midway, so Game.awaitThreads is reached
     * each time.
     */
    @After
    public void finishAnimations() {
        Game.awaitThreads();
    }

    @Test
    public void playersTabListsTheSquadAndARowOpensTheProfile() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);
        int team = Game.userTeam(mainMenu);
        Game.click(mainMenu, R.id.bt_squad);
        Squad squad = Game.next(mainMenu, Squad.class);

        ListView list = (ListView) squad.findViewById(R.id.squad_players_listView);
        // The adapter must hold one row per player the database lists for the user's team, with no
        // filtering.
        assertEquals(squadSize(squad, team), list.getAdapter().getCount());

        Player first = (Player) list.getAdapter().getItem(0);
        Game.clickRow(list, 0);
        // The row click only records the intent under Robolectric; Game.open then launches it, so
        // the profile must be able to start from the "player_id" extra alone.
        Intent profile = shadowOf(squad).getNextStartedActivity();
        assertEquals(PlayerProfile.class.getName(), profile.getComponent().getClassName());
        assertEquals(first.getId_jog(), profile.getIntExtra("player_id", 0));
        Game.open(PlayerProfile.class, profile);
    }

    @Test
    public void lineupChosenInItsThreeScreensIsKeptAfterBackAndReopening() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);
        Squad squad = openLineup(mainMenu);

        // Each pick below happens on its own screen and is left with back, and the lineup is
        // reopened from the main menu each time, so the counts come from saved data and not from
        // views that are still alive.
        Game.clickInRow((ListView) squad.findViewById(R.id.listView_lineup_gk), 0, R.id.bt_lineup_addplayer);
        Squad_lineup_addGK addGK = Game.next(squad, Squad_lineup_addGK.class);
        Game.clickRow((ListView) addGK.findViewById(R.id.listview_lineup_addgk), 0);
        addGK.onBackPressed();

        squad = openLineup(mainMenu);
        assertEquals("1", Game.text(squad, R.id.numGK));
        Game.clickInRow((ListView) squad.findViewById(R.id.listView_lineup_fp), 0, R.id.bt_lineup_addplayer);
        Squad_lineup_addFP addFP = Game.next(squad, Squad_lineup_addFP.class);
        ListView fieldPlayers = (ListView) addFP.findViewById(R.id.listview_lineup_addfp);
        // Rows 0 to 9 are ten different players; the counter must read "10" and the lineup tab
        // "10/10".
        for (int i = 0; i < 10; i++) {
            Game.clickRow(fieldPlayers, i);
        }
        assertEquals("10", Game.text(addFP, R.id.addFP_numFP));
        addFP.onBackPressed();

        squad = openLineup(mainMenu);
        assertEquals("10/10", Game.text(squad, R.id.numFP));
        Game.clickInRow((ListView) squad.findViewById(R.id.listView_lineup_sub), 0, R.id.bt_lineup_addplayer);
        Squad_lineup_addSUB addSUB = Game.next(squad, Squad_lineup_addSUB.class);
        addSubstitutes(addSUB, 7);
        assertEquals("7", Game.text(addSUB, R.id.addSUB_numSUB));
        addSUB.onBackPressed();

        squad = openLineup(mainMenu);
        assertEquals("1", Game.text(squad, R.id.numGK));
        assertEquals("10/10", Game.text(squad, R.id.numFP));
        assertEquals("7/7", Game.text(squad, R.id.numSUB));
        assertEquals(1, ((ListView) squad.findViewById(R.id.listView_lineup_gk)).getAdapter().getCount());
        assertEquals(10, ((ListView) squad.findViewById(R.id.listView_lineup_fp)).getAdapter().getCount());
        ListView subs = (ListView) squad.findViewById(R.id.listView_lineup_sub);
        assertEquals(7, subs.getAdapter().getCount());
        assertTrue(Game.text(subs.getAdapter().getView(6, null, subs), R.id.lineup_listview_name).length() > 0);
        // 1 keeper + 10 field players + 7 substitutes = 18 distinct non-zero ids in the saved
        // slots.
        assertEquals(18, chosen(squad).size());
    }

    @Test
    public void fullBenchRefusesAnEighthSubstituteAndKeepsEveryone() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 2);
        HashMap<Integer, Integer> full = fullLineup(mainMenu);
        Squad squad = openLineup(mainMenu);
        Game.click(squad, R.id.bt_lineup_editSUB);
        Squad_lineup_addSUB addSUB = Game.next(squad, Squad_lineup_addSUB.class);
        ListView fieldPlayers = (ListView) addSUB.findViewById(R.id.listview_lineup_addsub_fp);
        ListView keepers = (ListView) addSUB.findViewById(R.id.listview_lineup_addsub_gk);

        // A player out of the lineup, a starter and the keeper: each would be an eighth substitute.
        Game.clickRow(fieldPlayers, rowOf(fieldPlayers, outOf(full, mainMenu)));
        assertRefused(R.string.lineuup_alert2);
        // Slot 2 holds the first starting field player and slot 1 the starting keeper (see
        // fullLineup).
        Game.clickRow(fieldPlayers, rowOf(fieldPlayers, full.get(2)));
        assertRefused(R.string.lineuup_alert2);
        Game.clickRow(keepers, rowOf(keepers, full.get(1)));
        assertRefused(R.string.lineuup_alert2);
        assertEquals("7", Game.text(addSUB, R.id.addSUB_numSUB));
        addSUB.onBackPressed();

        // The whole map is compared, so a refused tap must not have moved anyone to another slot
        // either.
        assertEquals(full, lineup(mainMenu));
    }

    @Test
    public void tenFieldPlayersRefuseASubstituteAndKeepHimOnTheBench() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 2);
        HashMap<Integer, Integer> full = fullLineup(mainMenu);
        Squad squad = openLineup(mainMenu);
        Game.click(squad, R.id.bt_lineup_editFP);
        Squad_lineup_addFP addFP = Game.next(squad, Squad_lineup_addFP.class);
        ListView fieldPlayers = (ListView) addFP.findViewById(R.id.listview_lineup_addfp);

        // Slot 13 holds field player 10, the first field player on the bench; with ten starters
        // already chosen, adding him must be refused.
        Game.clickRow(fieldPlayers, rowOf(fieldPlayers, full.get(13)));
        assertRefused(R.string.lineuup_alert);
        assertEquals("10", Game.text(addFP, R.id.addFP_numFP));
        addFP.onBackPressed();

        assertEquals(full, lineup(mainMenu));
    }

    @Test
    public void tacticSlidersKeepTheirValuesBeforeAndAfterTheLastLeagueWeek() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);
        Squad squad = openSquad(mainMenu);
        tab(squad, R.id.action_squad_strategy);
        drag(squad, R.id.seekBar_playingstyle, 30);
        drag(squad, R.id.seekBar_passingstyle, 70);
        drag(squad, R.id.seekBar_aggressiveness, 90);

        squad = openSquad(mainMenu);
        tab(squad, R.id.action_squad_strategy);
        assertEquals(30, progress(squad, R.id.seekBar_playingstyle));
        assertEquals(70, progress(squad, R.id.seekBar_passingstyle));
        assertEquals(90, progress(squad, R.id.seekBar_aggressiveness));

        // From week 23 there is no next match: the tab shows the sliders alone.
        Intent lastWeek = new Intent(mainMenu, Squad.class).putExtra("id_user", Game.userTeam(mainMenu)).putExtra("week", 23);
        squad = Game.open(Squad.class, lastWeek);
        tab(squad, R.id.action_squad_strategy);
        assertTrue(squad.getSupportFragmentManager().findFragmentById(R.id.container_squad) instanceof Squad_strategy_frag2);
        // Week 23 shows a different fragment, yet it reads the same stored value, 70, that the
        // week-0 screen saved.
        assertEquals(70, progress(squad, R.id.seekBar_passingstyle));
        drag(squad, R.id.seekBar_passingstyle, 20);
        squad = Game.open(Squad.class, lastWeek);
        tab(squad, R.id.action_squad_strategy);
        assertEquals(20, progress(squad, R.id.seekBar_passingstyle));
        // Only the slider that was dragged changes; playing style keeps its 30.
        assertEquals(30, progress(squad, R.id.seekBar_playingstyle));
    }

    @Test
    public void trainingFocusAndUpgradeChangeTheTacticsCashAndStars() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);
        int team = Game.userTeam(mainMenu);
        Game.click(mainMenu, R.id.bt_training);
        Training training = Game.next(mainMenu, Training.class);

        Game.click(training, R.id.training_defending_checkbox);
        // A second tap on the chosen focus keeps it chosen.
        Game.click(training, R.id.training_defending_checkbox);
        assertTrue(((CheckBox) training.findViewById(R.id.training_defending_checkbox)).isChecked());
        assertFalse(((CheckBox) training.findViewById(R.id.training_all_checkbox)).isChecked());
        SQLHandler_tactics tactics = new SQLHandler_tactics(training);
        assertEquals(2, tactics.getTraining());
        tactics.close();

        // Stadium, cash and stars are read before the upgrade so the checks below compare against
        // values that don't depend on the starting data.
        Stadium before = stadium(training, team);
        int cash = cash(training, team);
        int stars = fullStars(Game.text(training, R.id.training_stars));
        Game.click(training, R.id.bt_upg_training);
        Game.answer(true);
        assertEquals(cash - before.getUpgradeTrainingCost(), cash(training, team));
        assertEquals(before.getTrainingFacilities() + 1, stadium(training, team).getTrainingFacilities());
        assertEquals(stars + 1, fullStars(Game.text(training, R.id.training_stars)));

        // Less cash than the next level costs: a confirmed upgrade changes nothing.
        SQLHandler_team teams = new SQLHandler_team(training);
        // One unit less than the next level costs, so the upgrade is out of reach by exactly one.
        teams.setCash(stadium(training, team).getUpgradeTrainingCost() - 1, team);
        teams.close();
        // Training is opened again so it reads the new cash, and so that the stars and the chosen
        // focus have to come from stored data.
        training = Game.open(Training.class, new Intent(mainMenu, Training.class).putExtra("id_user", team));
        assertEquals(stars + 1, fullStars(Game.text(training, R.id.training_stars)));
        assertTrue(((CheckBox) training.findViewById(R.id.training_defending_checkbox)).isChecked());
        Game.click(training, R.id.bt_upg_training);
        Game.answer(true);
        assertEquals(stars + 1, fullStars(Game.text(training, R.id.training_stars)));
        assertEquals(before.getTrainingFacilities() + 1, stadium(training, team).getTrainingFacilities());

        tab(training, R.id.action_training_progress);
        ListView keepers = (ListView) training.findViewById(R.id.progress_listview_gk);
        ListView fieldPlayers = (ListView) training.findViewById(R.id.progress_listview_fp);
        int keeperCount = new SQLHandler_player(training).getGoalkeepers(team).size();
        assertEquals(keeperCount, keepers.getAdapter().getCount());
        // Keepers and field players split the squad with nothing left over, so the field list
        // holds the squad size minus the keepers.
        assertEquals(squadSize(training, team) - keeperCount, fieldPlayers.getAdapter().getCount());
        // Drawing the first field row fails the test if binding a row throws.
        fieldPlayers.getAdapter().getView(0, null, fieldPlayers);
    }

    @Test
    public void stadiumUpgradesCapacityWhenCashAllowsAndRefusesWhenNot() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);
        int team = Game.userTeam(mainMenu);
        Game.click(mainMenu, R.id.bt_stadium);
        Stadiums stadiums = Game.next(mainMenu, Stadiums.class);

        Stadium before = stadium(stadiums, team);
        int cash = cash(stadiums, team);
        tap(stadiums.findViewById(R.id.bt_upg_capacity));
        Game.answer(true);
        // Capacity grows by upgradeSeats() and cash falls by getUpgradeSeatsCost(), both read from
        // the stadium before the upgrade.
        assertEquals(before.getLotacao_max() + before.upgradeSeats(), stadium(stadiums, team).getLotacao_max());
        assertEquals(cash - before.getUpgradeSeatsCost(), cash(stadiums, team));

        // Less cash than the next expansion costs: the button is grey and a tap asks nothing.
        SQLHandler_team teams = new SQLHandler_team(stadiums);
        teams.setCash(stadium(stadiums, team).getUpgradeSeatsCost() - 1, team);
        teams.close();
        Game.click(mainMenu, R.id.bt_stadium);
        stadiums = Game.next(mainMenu, Stadiums.class);
        // The newest dialog is saved so that assertSame can show the tap below opened no new one.
        Dialog shown = ShadowDialog.getLatestDialog();
        // tap and not performClick, because only a real touch event is ignored by a view that is
        // not clickable.
        tap(stadiums.findViewById(R.id.bt_upg_capacity));
        assertSame(shown, ShadowDialog.getLatestDialog());
        assertFalse(stadiums.findViewById(R.id.bt_upg_capacity).isClickable());
        assertEquals(before.getLotacao_max() + before.upgradeSeats(), stadium(stadiums, team).getLotacao_max());
    }

    @Test
    public void rivalStadiumFromTheStrategyTabOffersNoUpgrades() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);
        int team = Game.userTeam(mainMenu);
        // The first week the user plays away.
        SQLHandler_result results = new SQLHandler_result(mainMenu);
        int week = 1;
        // Starts at week 1 and moves on while the user's team is the home side; the first week
        // where it is not gives the rival whose stadium is the venue.
        while (results.getResult(week, team).getId_home() == team) {
            week++;
        }
        int rival = results.getResult(week, team).getId_home();
        results.close();
        SQLHandler_info info = new SQLHandler_info(mainMenu);
        // The current week is set to that match, so the strategy tab shows it and links to the
        // rival's ground.
        info.setWeek(week);
        info.close();

        Squad squad = openSquad(mainMenu);
        tab(squad, R.id.action_squad_strategy);
        squad.findViewById(R.id.strategy_LL_stadium).performClick();
        Stadiums stadiums = Game.next(squad, Stadiums.class);

        assertEquals(stadium(stadiums, rival).getName(), Game.text(stadiums, R.id.match_title));
        assertEquals(View.INVISIBLE, stadiums.findViewById(R.id.bt_upg_capacity).getVisibility());
        assertEquals(View.INVISIBLE, stadiums.findViewById(R.id.bt_upg_comfort).getVisibility());
        // For another team's ground the upgrade buttons are hidden and cash shows "-" instead of a
        // number.
        assertEquals("-", Game.text(stadiums, R.id.stadium_cash));
    }

    /** Saves goalkeeper, ten field players and seven substitutes (the second keeper first). */
    private static HashMap<Integer, Integer> fullLineup(Activity activity) {
        // Needs at least 2 goalkeepers and 16 field players, or the get calls below throw
        // IndexOutOfBoundsException.
        SQLHandler_player players = new SQLHandler_player(activity);
        ArrayList<Player> keepers = players.getGoalkeepers(Game.userTeam(activity));
        ArrayList<Player> field = players.getFieldPlayers(Game.userTeam(activity));
        players.close();
        HashMap<Integer, Integer> slots = new HashMap<>();
        // Slot 1 is the keeper and slots 2 to 11 take field players 0 to 9; slot 12 takes the
        // second keeper and slots 13 to 18 take field players 10 to 15, so slots 12 to 18 make the
        // seven substitutes.
        slots.put(1, keepers.get(0).getId_jog());
        slots.put(12, keepers.get(1).getId_jog());
        for (int i = 0; i < 10; i++) {
            slots.put(i + 2, field.get(i).getId_jog());
        }
        for (int i = 10; i < 16; i++) {
            slots.put(i + 3, field.get(i).getId_jog());
        }
        SQLHandler_lineup lineup = new SQLHandler_lineup(activity);
        // The map is written straight through the lineup handler, with no screen involved, and is
        // also returned so tests can compare the saved lineup with it.
        lineup.changeLineup(slots);
        lineup.close();
        return slots;
    }

    private static int outOf(HashMap<Integer, Integer> slots, Activity activity) {
        SQLHandler_player players = new SQLHandler_player(activity);
        ArrayList<Player> field = players.getFieldPlayers(Game.userTeam(activity));
        players.close();
        // Returns the first field player, in the handler's order, whose id is in no slot; with the
        // 18-slot lineup and more than 16 field players this is a player who is neither a starter
        // nor a substitute.
        for (Player player : field) {
            if (!slots.containsValue(player.getId_jog())) {
                return player.getId_jog();
            }
        }
        throw new AssertionError("every field player is in the lineup");
    }

    private static int rowOf(ListView list, int playerId) {
        // Linear search by player id, so rows can be picked by player whatever order the screen
        // sorts them in; fails the test when the player has no row.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((Player) list.getAdapter().getItem(i)).getId_jog() == playerId) {
                return i;
            }
        }
        throw new AssertionError("no row for player " + playerId);
    }

    private static void assertRefused(int message) {
        // Compares the newest alert's message with the string resource, then answers it with false
        // before the next tap.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(message),
                shadowOf(alert).getMessage().toString());
        Game.answer(false);
    }

    private static HashMap<Integer, Integer> lineup(Activity activity) {
        SQLHandler_lineup lineup = new SQLHandler_lineup(activity);
        HashMap<Integer, Integer> slots = lineup.getLineup();
        lineup.close();
        return slots;
    }

    /** Squad from the main menu, on its lineup tab. */
    private static Squad openLineup(MainMenu mainMenu) {
        Squad squad = openSquad(mainMenu);
        tab(squad, R.id.action_squad_lineup);
        return squad;
    }

    private static Squad openSquad(MainMenu mainMenu) {
        Game.click(mainMenu, R.id.bt_squad);
        return Game.next(mainMenu, Squad.class);
    }

    /** A drag on the slider that ends at the value. */
    private static void drag(Activity activity, int id, int value) {
        SeekBar bar = (SeekBar) activity.findViewById(id);
        // Calls the same listener callbacks a finger drag would, around the change of progress, so
        // a listener that reads the bar on stop already sees the final value.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(value);
        listener.onStopTrackingTouch(bar);
        // Lets work posted by the listener run before the caller reads the bar or the database.
        Game.idle();
    }

    private static int progress(Activity activity, int id) {
        return ((SeekBar) activity.findViewById(id)).getProgress();
    }

    /** A finger down and up on the view: unlike performClick, nothing happens if it is not clickable. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Both events share the down time, so they make one gesture, and the up comes 50 ms later;
        // a clickable view handles the up by posting its click, which Game.idle then runs.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        Game.idle();
    }

    private static Stadium stadium(Activity activity, int team) {
        SQLHandler_stadium stadiums = new SQLHandler_stadium(activity);
        Stadium stadium = stadiums.getStadiumByID(team);
        stadiums.close();
        return stadium;
    }

    private static int cash(Activity activity, int team) {
        SQLHandler_team teams = new SQLHandler_team(activity);
        int cash = teams.getTeamByID(team).getCash();
        teams.close();
        return cash;
    }

    private static int fullStars(String stars) {
        String full = RuntimeEnvironment.getApplication().getString(R.string.font_awesome_full_stars_icon);
        // Counts occurrences of the icon string by how much the text shrinks when every copy is
        // removed; for example, a 1-character icon in a 5-character text that drops to 2
        // characters gives (5 - 2) / 1 = 3.
        return (stars.length() - stars.replace(full, "").length()) / full.length();
    }

    /** Taps players of the bench screen that are in no saved slot, goalkeepers first. */
    private static void addSubstitutes(Squad_lineup_addSUB addSUB, int count) {
        ListView[] lists = {(ListView) addSUB.findViewById(R.id.listview_lineup_addsub_gk),
                (ListView) addSUB.findViewById(R.id.listview_lineup_addsub_fp)};
        // The keeper list is walked first and then the field list; count is checked in both loops,
        // so tapping stops as soon as enough substitutes are added.
        for (ListView list : lists) {
            for (int i = 0; i < list.getAdapter().getCount() && count > 0; i++) {
                // The saved lineup is read again for each row, so a player tapped a moment ago, or
                // already a starter, is skipped.
                if (!chosen(addSUB).contains(((Player) list.getAdapter().getItem(i)).getId_jog())) {
                    Game.clickRow(list, i);
                    count--;
                }
            }
        }
    }

    /** Player ids in the saved lineup's slots. */
    private static Collection<Integer> chosen(Activity activity) {
        Set<Integer> ids = new HashSet<>(lineup(activity).values());
        // An id of 0 is dropped, so a slot holding 0 counts as no player.
        ids.remove(0);
        return ids;
    }

    private static int squadSize(Activity activity, int team) {
        SQLHandler_player players = new SQLHandler_player(activity);
        int size = players.getPlayers(team).size();
        players.close();
        return size;
    }

    private static void tab(Activity activity, int item) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        Game.idle();
    }
}
