/*
 * Robolectric tests for everything that earns or spends coins: the launch-menu stores, the unlock
 * dialog shown in team choice, the coins popup, the in-game store, achievements and rankings. Each
 * test drives real activities through the Game helper and then checks two things, the text on
 * screen and the value stored in the SQLHandler tables, which it reads by opening a handler of its
 * own. Balances are set in the coins table before the screen that shows them is opened or
 * reopened. In-game tests start with Game.newGame, edit the working tables and then press save,
 * because achievements are read from the saved slots.
 */
package com.bratatec.btm.bethemanager2018;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fangxu.allangleexpandablebutton.AllAngleExpandableButton;
import com.gigamole.navigationtabstrip.NavigationTabStrip;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Coins: the stores, the coins popup, achievements and rankings.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinsTest {

    /**
     * JUnit runs this after every test, so the wait in Game.awaitThreads falls between tests
     * rather than inside one.
     */
    @After
    public void finishAnimations() {
        Game.awaitThreads();
    }

    /**
     * This is the one context the table helpers at the bottom use; each helper opens its handler,
     * reads or writes, and closes it again.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    // ---- from the launch menu ----

    @Test
    public void storeOutsideWithTooFewCoinsRefusesAndOffersCoins() {
        firstMenu menu = Game.open(firstMenu.class);
        Game.click(menu, R.id.bt_store);
        StoreOutside store = Game.next(menu, StoreOutside.class);
        // A fresh launch starts with no coins, so any unlock must be refused.
        assertEquals("0", Game.text(store, R.id.outsideCoins));

        Game.click(store, R.id.bt_unlock_div1);
        assertEquals(store.getString(R.string.store_popup_8), dialogMessage());
        // Answering yes to the too-few-coins message leads to the coin store; nothing is spent or
        // unlocked on the way.
        Game.answer(true);

        Game.next(store, StoreCoins.class);
        assertEquals(0, coins());
        assertEquals(0, div1());
    }

    @Test
    public void rewardedVideoAddsItsCoinsAndShowsThem() {
        firstMenu menu = Game.open(firstMenu.class);
        Game.click(menu, R.id.bt_store);
        StoreOutside outside = Game.next(menu, StoreOutside.class);
        Game.click(outside, R.id.bt_get_coins);
        StoreCoins store = Game.next(outside, StoreCoins.class);
        Button ad = (Button) store.findViewById(R.id.bt_ad);
        // The ad button stays disabled until the video has loaded, which only happens once the
        // loopers are run idle.
        assertFalse(ad.isClickable());

        Game.idle();
        assertTrue(ad.isClickable());
        assertEquals(store.getString(R.string.store_bt_showad), ad.getText().toString());
        Game.click(store, R.id.bt_ad);

        // One rewarded video gives 100 coins: they show on this screen, are written to the table,
        // and still show after StoreOutside is reopened.
        assertEquals("100", Game.text(store, R.id.storeCoins_coins));
        assertEquals(100, coins());
        assertEquals("100", Game.text(Game.open(StoreOutside.class), R.id.outsideCoins));
    }

    @Test
    public void unlockingDivisionOneSpendsTheCoinsAndLetsChooseTeamPickIt() {
        Game.open(firstMenu.class);
        // The balance is set after the menu is open but before the store opens, so the store reads
        // 3,600 when it starts.
        setCoins(3600);
        StoreOutside store = Game.open(StoreOutside.class);
        assertEquals("3,600", Game.text(store, R.id.outsideCoins));
        Game.click(store, R.id.bt_unlock_div1);
        Game.answer(true);

        // 3,600 minus the 100 left means division 1 costs 3,500.
        assertEquals(100, coins());
        assertEquals(1, div1());
        assertEquals("100", Game.text(store, R.id.outsideCoins));
        assertFalse(store.findViewById(R.id.bt_unlock_div1).isClickable());
        // With division 1 owned, the bundle that includes it is also switched off, while division
        // 2 can still be bought alone.
        assertFalse(store.findViewById(R.id.bt_unlock_div12).isClickable());
        assertTrue(store.findViewById(R.id.bt_unlock_div2).isClickable());

        // Game.newGame picks the first team of division 1 in Choose_team.
        Game.newGame("Alex Doe", 1, 0);
        SQLHandler_team teams = new SQLHandler_team(context);
        // The new game's team must come from division 1, so the unlock reaches Choose_team as well
        // as the store.
        assertEquals(1, teams.getDivByID(Game.userTeam(context)));
        teams.close();
    }

    @Test
    public void bothDivisionsCostFiveThousandAndNoTakesNothing() {
        Game.open(firstMenu.class);
        setCoins(5000);
        StoreOutside store = Game.open(StoreOutside.class);

        // The bundle takes exactly the 5,000 held. Answering no first shows that declining leaves
        // both coins and unlocks as they were.
        Game.click(store, R.id.bt_unlock_div12);
        Game.answer(false);
        assertEquals(5000, coins());
        assertEquals(0, div1());

        Game.click(store, R.id.bt_unlock_div12);
        Game.answer(true);
        assertEquals(0, coins());
        SQLHandler_unlocks unlocks = new SQLHandler_unlocks(context);
        assertEquals(1, unlocks.getDiv1());
        assertEquals(1, unlocks.getDiv2());
        unlocks.close();
        // The store is reopened so its buttons are built again from the unlock table after the
        // purchase.
        store = Game.open(StoreOutside.class);
        assertFalse(store.findViewById(R.id.bt_unlock_div1).isClickable());
        assertFalse(store.findViewById(R.id.bt_unlock_div2).isClickable());
        assertFalse(store.findViewById(R.id.bt_unlock_div12).isClickable());
    }

    @Test
    public void lockedDivisionInChooseTeamShowsTheCoinsAndLeadsToTheStore() {
        firstMenu menu = Game.open(firstMenu.class);
        // 1,200 coins are set so the unlock dialog's balance line can be checked with a thousands
        // separator.
        setCoins(1200);
        Game.click(menu, R.id.bt_newgame);
        InsertName insertName = Game.next(menu, InsertName.class);
        ((EditText) insertName.findViewById(R.id.insertname_name)).setText("Alex Doe");
        Game.click(insertName, R.id.insertname_bt_continue);
        Choose_team chooseTeam = Game.next(insertName, Choose_team.class);
        // Choosing tab 1 while that division is still locked opens unlockDialog instead of listing
        // its teams.
        Game.selectTab((NavigationTabStrip) chooseTeam.findViewById(R.id.choose_team_tabstrip), 1);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof unlockDialog);
        assertEquals("1,200", ((TextView) dialog.findViewById(R.id.coins_txt)).getText().toString());
        // Game.idle lets the click's work run, so the dialog can close and the store can start
        // before the next checks.
        dialog.findViewById(R.id.bt_unlock).performClick();
        Game.idle();

        Game.next(chooseTeam, StoreOutside.class);
        assertFalse(dialog.isShowing());
        // Meanwhile the list falls back to division 3.
        ListView list = (ListView) chooseTeam.findViewById(R.id.listview_chooseTeam);
        SQLHandler_team teams = new SQLHandler_team(context);
        assertEquals(3, teams.getDivByID(((Team) list.getAdapter().getItem(0)).getId()));
        teams.close();
    }

    @Test
    public void storeCoinsShowsItsPacksUnavailable() {
        Game.open(firstMenu.class);
        StoreCoins store = Game.open(StoreCoins.class);
        // The six coin packs on the launch store are checked together; each must show the INACTIVE
        // text and ignore clicks.
        int[] packs = {R.id.storeCoins_180, R.id.storeCoins_380, R.id.storeCoins_570,
                R.id.storeCoins_900, R.id.storeCoins_2000, R.id.storeCoins_4000};
        for (int id : packs) {
            Button pack = (Button) store.findViewById(id);
            assertEquals(store.getString(R.string.INACTIVE), pack.getText().toString());
            assertFalse(pack.isClickable());
        }
    }

    @Test
    public void coinsDialogShowsTheBalanceItWasGiven() {
        coinsDialog dialog = new coinsDialog(Game.open(firstMenu.class), 12345);
        dialog.show();
        // The dialog shows the number it was built with, not the stored balance: 12345 is
        // formatted as 12,345.
        assertEquals("12,345", ((TextView) dialog.findViewById(R.id.coins_txt)).getText().toString());
    }

    // ---- in a game ----

    @Test
    public void storeTurnsCoinsIntoCashAndSavesTheSlot() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);
        int team = Game.userTeam(context);
        int cash = cash(team);
        // The user's cash is read before the coins are set, so the expected cash after the
        // purchases is that value plus the bought sums.
        setCoins(38000);

        Game.click(mainMenu, R.id.bt_store);
        Store store = Game.next(mainMenu, Store.class);
        for (int id : new int[] {R.id.bt_180, R.id.bt_380, R.id.bt_570, R.id.bt_900, R.id.bt_1800,
                R.id.bt_3600, R.id.bt_stad105000, R.id.bt_stad120000}) {
            assertTrue(store.findViewById(id).isShown());
        }
        // Buying the 3,600 pack leaves too few coins for the 1,800 pack, so that click gets the
        // too-few-coins message and is declined.
        Game.click(store, R.id.bt_3600);
        Game.answer(true);
        Game.click(store, R.id.bt_1800);
        assertEquals(store.getString(R.string.store_popup_8), dialogMessage());
        Game.answer(false);
        Game.click(store, R.id.bt_180);
        Game.answer(true);

        // After two accepted purchases, one declined, and starting from 38,000, 200 coins remain.
        assertEquals(200, coins());
        assertEquals("200", Game.text(store, R.id.storeCoins));
        // Both accepted packs together add 515,000,000 to the team's cash.
        cash += 515000000;
        assertEquals(cash, cash(team));
        // The cash is also looked up in save slot 1, which shows that the store saves the slot
        // itself instead of waiting for the save button.
        SQLHandler_save_teams saved = new SQLHandler_save_teams(context);
        int savedCash = -1;
        for (Team t : saved.getAllTeamData(1)) {
            if (t.getId() == team) savedCash = t.getCash();
        }
        saved.close();
        assertEquals(cash, savedCash);
    }

    @Test
    public void storeSellsStadiumSeatsOnlyForEnoughCoins() {
        Game.newGame("Alex Doe", 3, 0);
        int team = Game.userTeam(context);
        setCoins(2000);
        Store store = Game.open(Store.class);

        // 2,000 coins are not enough for 120,000 seats, and declining the message must leave the
        // balance at 2,000.
        Game.click(store, R.id.bt_stad120000);
        assertEquals(store.getString(R.string.store_popup_8), dialogMessage());
        Game.answer(false);
        assertEquals(2000, coins());

        // 2,000 minus the 200 left means the 105,000-seat offer costs 1,800.
        Game.click(store, R.id.bt_stad105000);
        Game.answer(true);
        assertEquals(200, coins());
        SQLHandler_stadium stadiums = new SQLHandler_stadium(context);
        assertEquals(105000, stadiums.getStadiumCapacityByID(team));
        stadiums.close();
        assertEquals("105,000", Game.text(store, R.id.storeCap));

        // Once the 120,000 seats are bought, the smaller offer is off.
        setCoins(3800);
        // The store is reopened with 3,800 coins so the 120,000 offer can be bought on top of the
        // smaller one.
        store = Game.open(Store.class);
        Game.click(store, R.id.bt_stad120000);
        Game.answer(true);
        assertEquals("120,000", Game.text(store, R.id.storeCap));
        // A capacity of 120,000 switches the 105,000 offer off.
        assertFalse(store.findViewById(R.id.bt_stad105000).isEnabled());
    }

    @Test
    public void reachedAchievementIsShownAndItsButtonPaysOnce() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);
        Manager manager = userManager();
        // 10 wins, 2 draws and 3 losses give 15 matches: enough for the 10-wins reward but not for
        // 50 wins or 30 matches.
        manager.setN_wins(10);
        manager.setN_draws(2);
        manager.setN_losses(3);
        saveManager(mainMenu, manager);

        Achievements achievements = openAchievements(mainMenu);
        assertEquals("10", Game.text(achievements, R.id.achiev_numWins));
        assertEquals("15", Game.text(achievements, R.id.achiev_numMatches));
        SQLHandler_achievements reached = new SQLHandler_achievements(context);
        assertEquals(1, reached.getVictories_10());
        assertEquals(0, reached.getVictories_50());
        assertEquals(0, reached.getMatches_30());
        reached.close();
        assertFalse(achievements.findViewById(R.id.bt_vic_50).isClickable());
        assertFalse(achievements.findViewById(R.id.bt_matches_30).isClickable());

        // Claiming pays 50 coins once, and the button turns off straight away without reopening
        // the screen.
        Button button = (Button) achievements.findViewById(R.id.bt_vic_10);
        assertTrue(button.isClickable());
        Game.click(achievements, R.id.bt_vic_10);
        assertEquals(50, coins());
        assertEquals("50", Game.text(achievements, R.id.achiev_numCoins));
        assertFalse(button.isClickable());

        // After reopening, the button shows the done text and stays off, so the claim is kept in
        // storage and not just on the screen.
        achievements = openAchievements(mainMenu);
        button = (Button) achievements.findViewById(R.id.bt_vic_10);
        assertFalse(button.isClickable());
        assertEquals(achievements.getString(R.string.done), button.getText().toString());
        assertEquals(50, coins());
    }

    @Test
    public void firstTitleCupAndThirtyMatchesEachPayTheirReward() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);
        Manager manager = userManager();
        manager.setN_draws(30);
        manager.setCampeonatos_1div(1);
        manager.setCampeonatos_3div(4);
        manager.setTacas(1);
        saveManager(mainMenu, manager);

        Achievements achievements = openAchievements(mainMenu);
        // The 5 trophies are the one division 1 title plus the four division 3 titles; the cup is
        // not in this count.
        assertEquals("5", Game.text(achievements, R.id.achiev_numTrophies));
        assertEquals("1", Game.text(achievements, R.id.achiev_numDiv1));
        // Titles of other divisions do not count towards the first-division ones.
        assertFalse(achievements.findViewById(R.id.bt_div1_5).isClickable());
        Game.click(achievements, R.id.bt_div1_1);
        Game.click(achievements, R.id.bt_cup_1);
        Game.click(achievements, R.id.bt_matches_30);
        // The first title and the first cup give 150 coins each, and 30 matches give 50, for 350.
        assertEquals(150 + 150 + 50, coins());
    }

    @Test
    public void achievementsAddUpTheRecordsOfEverySave() {
        // Each newGame has its own save, 3 and then 4, each saved with 5 wins.
        MainMenu first = Game.newGame("Alex Doe", 3, 0);
        Manager manager = userManager();
        manager.setN_wins(5);
        saveManager(first, manager);
        MainMenu second = Game.newGame("Alex Doe", 4, 0);
        manager = userManager();
        manager.setN_wins(5);
        saveManager(second, manager);

        Achievements achievements = openAchievements(second);
        // The screen shows 10, the 5 + 5 of both saves, and that total is enough to open the
        // 10-wins reward.
        assertEquals("10", Game.text(achievements, R.id.achiev_numWins));
        assertTrue(achievements.findViewById(R.id.bt_vic_10).isClickable());
    }

    @Test
    public void rankingsShowTheRecordsAndScoreAndOpenTheLeaderboard() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);
        Manager manager = userManager();
        manager.setN_wins(10);
        manager.setN_draws(4);
        manager.setN_losses(6);
        manager.setCampeonatos_1div(1);
        manager.setTacas(1);
        manager.setN_promovido(2);
        saveManager(mainMenu, manager);

        // Entry 2 of the round button opens Rankings; entry 3 opens Achievements.
        expandableButton(mainMenu, 2);
        Rankings rankings = Game.next(mainMenu, Rankings.class);

        // 10 wins x 2 + 4 draws + a title (30) in division 1 (15) + a cup (22) + 2 promotions x 5
        assertEquals("101", Game.text(rankings, R.id.score));
        assertEquals("1", Game.text(rankings, R.id.n_champs));
        assertEquals("1", Game.text(rankings, R.id.n_div1));
        assertEquals("1", Game.text(rankings, R.id.n_cups));
        assertEquals("2", Game.text(rankings, R.id.n_promoted));
        assertTrue(rankings.findViewById(R.id.bt_leaderboard).isClickable());
        Game.click(rankings, R.id.bt_leaderboard);
        // The leaderboard is opened by an activity started for a result, and its id is read from
        // that intent's extra.
        assertEquals("CggI7ZvBjhUQAhAB",
                shadowOf(rankings).getNextStartedActivityForResult().intent.getStringExtra("leaderboard_id"));
    }

    // ---- helpers ----

    /** The user's manager as the working tables hold it. */
    private Manager userManager() {
        // The manager row is found by the user's team id, which Game.userTeam reads from the
        // context.
        SQLHandler_manager managers = new SQLHandler_manager(context);
        Manager manager = managers.getManagerByID(Game.userTeam(context));
        managers.close();
        return manager;
    }

    /** Writes the manager back as the end of a season does (all rows again), then saves the slot. */
    private void saveManager(MainMenu mainMenu, Manager manager) {
        SQLHandler_manager managers = new SQLHandler_manager(context);
        ArrayList<Manager> all = managers.getAllManagerData();
        // The row is replaced where it stands, so the rewritten table keeps its order; rows of
        // other teams are written back unchanged.
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getId_team() == manager.getId_team()) all.set(i, manager);
        }
        // The table is cleared and refilled in full, which matches a season end, rather than one
        // row being updated.
        managers.deleteAll();
        managers.addManagers(all);
        managers.close();
        // The save button copies the working tables into the slot, where achievements and rankings
        // look for the records.
        Game.click(mainMenu, R.id.bt_save);
    }

    /** Expands the main menu's round button and clicks its entry. */
    private static void expandableButton(MainMenu mainMenu, int index) {
        AllAngleExpandableButton button = (AllAngleExpandableButton) mainMenu.findViewById(R.id.button_expandable);
        // Child 0 opens the button, then the child at index becomes clickable; the idle run lets
        // the started activity be seen.
        button.getChildAt(0).performClick();
        button.getChildAt(index).performClick();
        Game.idle();
    }

    /** Opens Achievements from the main menu and lets its sign-in finish. */
    private static Achievements openAchievements(MainMenu mainMenu) {
        expandableButton(mainMenu, 3);
        Achievements achievements = Game.next(mainMenu, Achievements.class);
        // This idle run lets the sign-in finish before the checks read the reached flags and the
        // button states.
        Game.idle();
        return achievements;
    }

    private static String dialogMessage() {
        // Only the newest dialog is read, so this is called right after the click that opens it.
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    /**
     * The coin balance is read straight from the table, not from any screen.
     */
    private int coins() {
        SQLHandler_coins db = new SQLHandler_coins(context);
        int coins = db.getCoins();
        db.close();
        return coins;
    }

    /**
     * Writes the balance in the table directly; screens that are already open will not show it
     * until they are opened again.
     */
    private void setCoins(int coins) {
        SQLHandler_coins db = new SQLHandler_coins(context);
        db.setCoins(coins);
        db.close();
    }

    private int div1() {
        SQLHandler_unlocks unlocks = new SQLHandler_unlocks(context);
        int div1 = unlocks.getDiv1();
        unlocks.close();
        return div1;
    }

    private int cash(int team) {
        SQLHandler_team teams = new SQLHandler_team(context);
        int cash = teams.getTeamCashByID(team);
        teams.close();
        return cash;
    }
}
