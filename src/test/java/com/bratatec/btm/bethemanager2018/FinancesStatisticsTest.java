/*
 * Checks the Finances and Statistics screens against values read directly from the SQL handlers,
 * using MarketTest's cash, money, tab and teamName helpers. Each test starts a new game from
 * division 3, row 0, and the literal team ids assume that this is team 25, with teams 26 and 27 as
 * other clubs. buyOnHisProfile makes one purchase through PlayerProfile, so the transfer lists and
 * statistics have exactly one entry. assertRanked combines a tab switch and a drawer choice, then
 * checks the title, the row count and non-increasing results; choose turns a drawer identifier
 * into an adapter position.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;

import static com.bratatec.btm.bethemanager2018.MarketTest.cash;
import static com.bratatec.btm.bethemanager2018.MarketTest.money;
import static com.bratatec.btm.bethemanager2018.MarketTest.tab;
import static com.bratatec.btm.bethemanager2018.MarketTest.teamName;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Finances and Statistics, opened from the main menu of a new game (team 25, division 3).
 */
@RunWith(RobolectricTestRunner.class)
public class FinancesStatisticsTest {

    @After
    public void finishAnimations() {
        Game.awaitThreads();
    }

    @Test
    public void financesShowTheUsersCashAndWagesAndTheWagesTabListsHisSquad() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);
        SQLHandler_player players = new SQLHandler_player(mainMenu);
        // Read before opening Finances so the expected wage bill comes from the same squad that
        // the screen shows.
        int wages = players.getTotalWages(25);
        ArrayList<Player> squad = players.getPlayers(25);
        players.close();

        Finances finances = openFinances(mainMenu);

        assertEquals(money(cash(mainMenu, 25)), Game.text(finances, R.id.finances_CashAvailable));
        assertEquals(money(wages), Game.text(finances, R.id.finances_Curretwages));
        // A new game has nothing tied up in the market yet.
        assertEquals("0", Game.text(finances, R.id.finances_CashTransferMarket));

        tab(finances, R.id.action_finances_wages);
        ListView list = (ListView) finances.findViewById(R.id.listview_finances_wages);
        assertEquals(squad.size(), list.getAdapter().getCount());
        Player best = squad.get(0);
        // Strict comparison keeps the first of equally paid players; the wages list is expected to
        // put the highest salary in row 0.
        for (Player p : squad) {
            if (p.getSalario() > best.getSalario()) {
                best = p;
            }
        }
        assertEquals(best.getName(), Game.text(list.getAdapter().getView(0, null, list), R.id.wages_name));

        tab(finances, R.id.action_finances_prizes);
        // Switching tabs removes the wages list from the view tree, so the prizes tab replaces the
        // content rather than adding to it.
        assertNull(finances.findViewById(R.id.listview_finances_wages));
    }

    @Test
    public void moneyOnTheMarketCountsTheFinalBidButNotAnOpenNegotiation() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);
        Player listed = new SQLHandler_player(mainMenu).getPlayers(26).get(5);
        SQLHandler_transferCentre centre = new SQLHandler_transferCentre(mainMenu);
        // Puts a team-26 player on the transfer list, so the market has an offer to buy.
        centre.addTransfer(listed.getId_jog(), 0, 0, 26);
        centre.close();
        Game.click(mainMenu, R.id.bt_market);
        Market market = Game.next(mainMenu, Market.class);
        Game.clickInRow((ListView) market.findViewById(R.id.listview_market), 0, R.id.bt_buy);
        Game.answer(true);
        PlayerNegotiations negotiation = Game.next(market, PlayerNegotiations.class);

        // Opening a negotiation alone reserves no money.
        assertEquals("0", Game.text(openFinances(mainMenu), R.id.finances_CashTransferMarket));

        ((EditText) negotiation.findViewById(R.id.nego_editText)).setText(String.valueOf(listed.getValor()));
        Game.click(negotiation, R.id.bt_proposal);
        Game.answer(true);
        Finances finances = openFinances(mainMenu);
        // Once a proposal is made, its amount counts as money on the market.
        assertEquals(money(listed.getValor()), Game.text(finances, R.id.finances_CashTransferMarket));
        // Cash available is unchanged: the bid is only counted, not paid.
        assertEquals(money(cash(mainMenu, 25)), Game.text(finances, R.id.finances_CashAvailable));
    }

    @Test
    public void transfersTabListsThePlayerBoughtThisSeason() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);
        Player bought = buyOnHisProfile(mainMenu);

        Finances finances = openFinances(mainMenu);
        tab(finances, R.id.action_finances_transfers);

        ListView arrivals = (ListView) finances.findViewById(R.id.listView_transfers_arrivals);
        // Exactly one arrival: the purchase made by buyOnHisProfile.
        assertEquals(1, arrivals.getAdapter().getCount());
        View row = arrivals.getAdapter().getView(0, null, arrivals);
        assertEquals(bought.getName(), Game.text(row, R.id.finances_transfer_name));
        // The destination column of an arrival shows the selling club, team 27.
        assertEquals(teamName(mainMenu, 27), Game.text(row, R.id.finances_transfer_to));
        ListView departures = (ListView) finances.findViewById(R.id.listView_transfers_Departures);
        // With no departures, the list still binds a row, but that row has no name view.
        assertNull(departures.getAdapter().getView(0, null, departures).findViewById(R.id.finances_transfer_name));
        // In the first season there is no earlier season to go back to.
        assertFalse(finances.findViewById(R.id.bt_transfers_season_back).isClickable());
    }

    @Test
    public void eachStatisticsTabRanksByTheOptionsOfItsDrawer() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);
        Player bought = buyOnHisProfile(mainMenu);
        Game.click(mainMenu, R.id.bt_statistics);
        Statistics stats = Game.next(mainMenu, Statistics.class);

        // Squad value and wage bill: the richest squad leads.
        assertRanked(stats, R.id.action_statistics_squad, 6, R.string.SquadValue, R.id.listview_stats_squad, 60, R.id.stats_squad_result);
        assertRanked(stats, R.id.action_statistics_squad, 7, R.string.statistics_title_team_7, R.id.listview_stats_squad, 60, R.id.stats_squad_result);
        // Capacity has values from the start; attendance is still 0 everywhere.
        assertRanked(stats, R.id.action_statistics_stadium, 1, R.string.Capacity, R.id.listview_stats_stadium, 60, R.id.stats_stadium_result);
        assertRanked(stats, R.id.action_statistics_stadium, 0, R.string.AverageAttendance, R.id.listview_stats_stadium, 60, R.id.stats_stadium_result);
        // The sixty managers of the data and the user.
        assertRanked(stats, R.id.action_statistics_manager, 6, R.string.statistics_title_manager_6, R.id.listview_stats_managers, 61, R.id.stats_managers_result);
        assertRanked(stats, R.id.action_statistics_manager, 9, R.string.statistics_title_manager_9, R.id.listview_stats_managers, 61, R.id.stats_managers_result);
        // The top sixty players: the most valuable leads, then goals conceded by the keepers.
        assertRanked(stats, R.id.action_statistics_player, 6, R.string.statistics_title_player_6, R.id.listview_stats_players, 60, R.id.stats_players_result);
        ListView list = (ListView) stats.findViewById(R.id.listview_stats_players);
        // Row 0 must be the most valuable player of all teams; with a tie for top value, this name
        // check depends on which player comes first.
        assertEquals(mostValuable(mainMenu).getName(), Game.text(list.getAdapter().getView(0, null, list), R.id.stats_players_name));
        assertRanked(stats, R.id.action_statistics_player, 2, R.string.statistics_title_player_2, R.id.listview_stats_players, 60, R.id.stats_players_result);
        // The user's purchase tops the money spent and is the only transfer so far.
        assertRanked(stats, R.id.action_statistics_transfers, 0, R.string.statistics_title_transfer_0, R.id.listview_stats_transfer, 60, R.id.stats_transfer_result);
        list = (ListView) stats.findViewById(R.id.listview_stats_transfer);
        assertEquals(teamName(mainMenu, 25), Game.text(list.getAdapter().getView(0, null, list), R.id.stats_transfer_name));
        // Option 8 lists single transfers, so only the one purchase appears.
        assertRanked(stats, R.id.action_statistics_transfers, 8, R.string.statistics_title_transfer_8, R.id.listview_stats_transfer, 1, R.id.stats_transfer_result);
        list = (ListView) stats.findViewById(R.id.listview_stats_transfer);
        assertEquals(bought.getName(), Game.text(list.getAdapter().getView(0, null, list), R.id.stats_transfer_name));
    }

    @Test
    public void anOptionTheNextTabLacksFallsBackToItsFirstBeforeTheTabUsesIt() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);
        Game.click(mainMenu, R.id.bt_statistics);
        Statistics stats = Game.next(mainMenu, Statistics.class);

        // Option 10 is picked on the manager tab, which is the only tab that has it.
        tab(stats, R.id.action_statistics_manager);
        choose(stats, 10); // times sacked: the player tab has no tenth option
        tab(stats, R.id.action_statistics_player);
        // The player tab shows its option-0 title rather than a missing tenth one.
        assertEquals(stats.getString(R.string.statistics_title_player_0), Game.text(stats, R.id.stats_players_label));

        tab(stats, R.id.action_statistics_manager);
        choose(stats, 10); // nor has the transfers tab, whose options end at 9
        tab(stats, R.id.action_statistics_transfers);
        assertEquals(stats.getString(R.string.statistics_title_transfer_0), Game.text(stats, R.id.stats_transfer_label));

        tab(stats, R.id.action_statistics_manager);
        // Option 12 exists only for managers, so the squad tab must fall back too.
        choose(stats, 12);
        tab(stats, R.id.action_statistics_squad);
        assertEquals(stats.getString(R.string.statistics_title_team_0), Game.text(stats, R.id.stats_squad_label));
    }

    // --- helpers ---

    private static Finances openFinances(MainMenu mainMenu) {
        // The click starts Finances, which Game.next then builds with the intent that was started.
        Game.click(mainMenu, R.id.bt_finances);
        return Game.next(mainMenu, Finances.class);
    }

    /** The user (team 25) buys the cheapest defender of team 27 (7 defenders) on his profile. */
    private static Player buyOnHisProfile(Context c) {
        Player cheapest = null;
        for (Player p : new SQLHandler_player(c).getPlayers(27)) {
            // Position id 1 marks defenders; the strict comparison keeps the first of equally
            // cheap players.
            if (p.getPosicao_id() == 1 && (cheapest == null || p.getValor() < cheapest.getValor())) {
                cheapest = p;
            }
        }
        // The profile learns which player to show from the player_id extra.
        PlayerProfile profile = Game.open(PlayerProfile.class,
                new Intent(c, PlayerProfile.class).putExtra("player_id", cheapest.getId_jog()));
        Game.click(profile, R.id.bt_buy_sell);
        // Confirms the purchase dialog; the returned player is the one that was bought.
        Game.answer(true);
        return cheapest;
    }

    private static Player mostValuable(Context c) {
        Player best = null;
        for (Player p : new SQLHandler_player(c).getPlayers()) {
            // Scans every player of every team; the strict comparison keeps the first player at
            // the top value.
            if (best == null || p.getValor() > best.getValor()) {
                best = p;
            }
        }
        return best;
    }

    /**
     * Opens the tab, picks the drawer option and checks the title, the number of rows and that the
     * results never rise down the list.
     */
    private static void assertRanked(Statistics stats, int tab, int option, int title, int listId, int rows, int resultId) {
        tab(stats, tab);
        choose(stats, option);
        ListView list = (ListView) stats.findViewById(listId);
        assertEquals(rows, list.getAdapter().getCount());
        // The label is a sibling of the list, so it is searched for from the list's parent.
        View label = ((View) list.getParent()).findViewById(labelOf(listId));
        assertEquals(stats.getString(title), ((android.widget.TextView) label).getText().toString());
        // Starting at Double.MAX_VALUE lets row 1 always pass; <= allows ties, e.g. attendance at
        // 0 in every row.
        double previous = Double.MAX_VALUE;
        for (int i = 0; i < rows; i++) {
            // Each row is bound fresh through the adapter and its displayed result is parsed back
            // into a number.
            double result = number(Game.text(list.getAdapter().getView(i, null, list), resultId));
            assertTrue(stats.getString(title) + " row " + (i + 1), result <= previous);
            previous = result;
        }
    }

    private static int labelOf(int listId) {
        // Any list id that does not match falls through to the transfer label.
        if (listId == R.id.listview_stats_squad) return R.id.stats_squad_label;
        if (listId == R.id.listview_stats_stadium) return R.id.stats_stadium_label;
        if (listId == R.id.listview_stats_managers) return R.id.stats_managers_label;
        if (listId == R.id.listview_stats_players) return R.id.stats_players_label;
        return R.id.stats_transfer_label;
    }

    private static double number(String shown) {
        try {
            // Uses the default locale's grouping, so "1,500" reads as 1500 where commas group
            // digits; parse stops at the first character it cannot read, so trailing units are
            // ignored.
            return NumberFormat.getInstance().parse(shown).doubleValue();
        } catch (ParseException e) {
            // Unparseable text fails the test and shows the text that was read.
            throw new AssertionError(shown);
        }
    }

    /** Clicks the drawer item with that identifier: the drawer lists a header, a divider, then the items. */
    private static void choose(Statistics stats, int identifier) {
        RecyclerView drawer = (RecyclerView) stats.findViewById(R.id.material_drawer_recycler_view);
        // Adapter position is the identifier plus 2, for the header and divider, e.g. option 10 is
        // at position 12. Scrolling first lays that item out; otherwise the view-holder lookup
        // returns null.
        drawer.scrollToPosition(identifier + 2);
        Game.idle();
        drawer.findViewHolderForAdapterPosition(identifier + 2).itemView.performClick();
        Game.idle();
    }
}
