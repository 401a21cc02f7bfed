/*
 * Robolectric tests that start a fresh game, drive the market, negotiation, profile and transfer
 * history screens, and check both the screens and the team, player and transfer tables. Listings
 * are seeded by writing transfer-centre rows directly. The screens are then walked with Game's
 * click, answer and next helpers. Each database read opens a short-lived SQL handler and closes it
 * again. The package-visible helpers cash, teamName, tab and money are kept non-private so other
 * tests in the package can call them.
 */
package com.bratatec.btm.bethemanager2018;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.NumberFormat;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The market tile, the bid on a listed player and the player profile, from a new game.
 * The user plays team 25 (division 3, first row: 22 players, 46.2M cash) unless a test says
 * otherwise. After a new game no team has listed anyone yet: CPU teams list players after a match
 * (PosMatchNews), so the tests list one the same way, a row with no buyer and no offer.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    @After
    public void finishAnimations() {
        // Runs after every test, so background work started by one test has finished before the
        // next one builds a new game.
        Game.awaitThreads();
    }

    @Test
    public void marketplaceListsThePlayersOtherTeamsPutUpForSale() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);
        // Takes the first player with position id 1 in the order getPlayers(26) returns them. In
        // this class position 1 means defenders and 0 means keepers.
        Player listed = playerOf(mainMenu, 26, 1);
        putUpForSale(mainMenu, listed);

        Market market = openMarket(mainMenu);

        ListView list = (ListView) market.findViewById(R.id.listview_market);
        // A count of one shows the seeded row is the whole market, so row 0 is that player.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(listed.getName(), Game.text(row, R.id.market_playerName));
        assertEquals(teamName(mainMenu, 26), Game.text(row, R.id.market_teamName));
        assertEquals(money(listed.getValor()), Game.text(row, R.id.market_playersValue));
        // The cash label belongs to the user's team 25, not to the seller, and is formatted the
        // same way as money().
        assertEquals(money(cash(mainMenu, 25)), Game.text(market, R.id.market_cash));
        // Buy stays on because the seller is another team and, from the class comment, a team-26
        // defender's value is within the 46.2M cash.
        assertTrue(row.findViewById(R.id.bt_buy).isClickable());
    }

    @Test
    public void searchFindsAnyPlayerByNameAndOpensHisProfile() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);
        Player wanted = playerOf(mainMenu, 40, 3);
        Market market = openMarket(mainMenu);
        tab(market, R.id.action_market_search);

        ListView list = (ListView) market.findViewById(R.id.search_listView);
        // With an empty query the search tab lists every player in the database, not only the
        // listed ones.
        assertEquals(new SQLHandler_player(mainMenu).getPlayers().size(), list.getAdapter().getCount());
        // The lowercased query still finds the player, which shows the match ignores case. The
        // single-row assertion below also relies on the name being unique.
        search(market, list, wanted.getName().toLowerCase());

        assertEquals(1, list.getAdapter().getCount());
        Game.clickRow(list, 0);
        // The profile is read from the activity started by the row click, not from a new Intent.
        PlayerProfile profile = Game.next(market, PlayerProfile.class);
        assertEquals(wanted.getName(), Game.text(profile, R.id.player_name));
        assertEquals(teamName(mainMenu, 40), Game.text(profile, R.id.player_team_name));
    }

    @Test
    public void finalBidOnAListedPlayerIsStoredAsTheUsersOfferAndPaidFromCash() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);
        Player listed = playerOf(mainMenu, 26, 1);
        putUpForSale(mainMenu, listed);
        int cash = cash(mainMenu, 25);
        Market market = openMarket(mainMenu);

        PlayerNegotiations negotiation = bid(market, PlayerNegotiations.class);
        assertEquals(listed.getName(), Game.text(negotiation, R.id.negotiations_playerName));
        // Offering 100,000 over the value clears the minimum-bid check that is tested separately
        // below. It still stays under the starting cash.
        int offer = listed.getValor() + 100000;
        propose(negotiation, offer);
        Game.answer(true); // make it the final offer

        // Rows come back for this player in insertion order: the seeded listing first (buyer 0,
        // offer 0), then the user's offer. So the last row is the one to check.
        ArrayList<TransferCentre> rows = new SQLHandler_transferCentre(mainMenu).getTransfersById(listed.getId_jog());
        TransferCentre users = rows.get(rows.size() - 1);
        assertEquals(25, users.getId_team_buyer());
        assertEquals(26, users.getId_team_seller());
        assertEquals(offer, users.getofferValue());
        // The offer is taken from cash as soon as it is made final, without waiting for a match or
        // the seller.
        assertEquals(cash - offer, cash(mainMenu, 25));
        assertEquals(money(cash - offer), Game.text(negotiation, R.id.negotiations_cashAvailable));
        // Once the final offer is made, the proposal button is switched off, so a second offer
        // can't be sent from this screen.
        assertFalse(negotiation.findViewById(R.id.bt_proposal).isClickable());

        // Back in the market the player shows the user's offer: no second bid.
        market = openMarket(mainMenu);
        ListView list = (ListView) market.findViewById(R.id.listview_market);
        // The listed row now carries a buyer, so its buy button is off even though the user can
        // still afford it.
        assertFalse(list.getAdapter().getView(0, null, list).findViewById(R.id.bt_buy).isClickable());

        // The week's news counts real bids only: the user's is the only one, then a CPU bid makes two.
        assertTrue(transferNews().contains(mainMenu.getString(R.string.news_transfer_3)));
        SQLHandler_transferCentre centre = new SQLHandler_transferCentre(mainMenu);
        // Arguments are player, buyer, offer and seller, the same order putUpForSale uses. Team 27
        // bids 100,000 less than the user.
        centre.addTransfer(listed.getId_jog(), 27, offer - 100000, 26);
        centre.close();
        // The news line is news_transfer_1, the count and news_transfer_2. The count is 2 because
        // the seeded listing row with buyer 0 is not counted as a bid.
        assertTrue(transferNews().contains(mainMenu.getString(R.string.news_transfer_1) + "2" + mainMenu.getString(R.string.news_transfer_2)));
    }

    @Test
    public void bidBelowTheValueOrAboveTheCashIsRefusedAndNothingIsPaid() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);
        Player listed = playerOf(mainMenu, 26, 1);
        putUpForSale(mainMenu, listed);
        int cash = cash(mainMenu, 25);
        PlayerNegotiations negotiation = bid(openMarket(mainMenu), PlayerNegotiations.class);

        // One unit over the cash is refused with the popup_1 message. Each refusal is dismissed
        // with "no" before the next try.
        propose(negotiation, cash + 1);
        assertTrue(lastMessage(), lastMessage().startsWith(negotiation.getString(R.string.negotiations_popup_1)));
        Game.answer(false);
        // One unit under the value is refused with popup_0, so the minimum accepted bid is exactly
        // the value.
        propose(negotiation, listed.getValor() - 1);
        assertTrue(lastMessage(), lastMessage().startsWith(negotiation.getString(R.string.negotiations_popup_0)));
        Game.answer(false);

        assertEquals(cash, cash(mainMenu, 25));
        // Nothing was invested on the market by team 25, which shows neither refused bid left a
        // transfer row for the user.
        assertEquals(0, new SQLHandler_transferCentre(mainMenu).getMoneyInvestedOnMarketById(25));
        assertTrue(negotiation.findViewById(R.id.bt_proposal).isClickable());
    }

    @Test
    public void aProposalBeforeTheFinalOfferOnlyMovesTheRoundOn() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);
        Player listed = playerOf(mainMenu, 26, 1);
        putUpForSale(mainMenu, listed);
        int cash = cash(mainMenu, 25);
        PlayerNegotiations negotiation = bid(openMarket(mainMenu), PlayerNegotiations.class);

        propose(negotiation, listed.getValor());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Game.idle();

        // The offered label shows the amount even though no money moved.
        assertEquals(money(listed.getValor()), Game.text(negotiation, R.id.negotiations_playerOffered));
        assertEquals(cash, cash(mainMenu, 25));
        assertTrue(negotiation.findViewById(R.id.bt_proposal).isClickable());
        // The seller answers, one character at a time.
        TypeWriter talk = (TypeWriter) negotiation.findViewById(R.id.negotiations_oppositonTalk);
        // The text only needs to have started; the test does not wait for the whole sentence.
        assertTrue(talk.getText().length() > 0);
    }

    @Test
    public void bidOnAGoalkeeperGoesThroughTheGoalkeeperNegotiation() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);
        // Position id 0 selects a keeper, and a keeper's bid opens PlayerNegotiations_GK instead
        // of PlayerNegotiations.
        Player keeper = playerOf(mainMenu, 26, 0);
        putUpForSale(mainMenu, keeper);
        int cash = cash(mainMenu, 25);

        PlayerNegotiations_GK negotiation = bid(openMarket(mainMenu), PlayerNegotiations_GK.class);
        assertEquals(keeper.getName(), Game.text(negotiation, R.id.negotiations_playerName));
        propose(negotiation, keeper.getValor());
        Game.answer(true);

        // The bid equals the value, so the amount invested and the amount deducted are both
        // exactly getValor().
        assertEquals(keeper.getValor(), new SQLHandler_transferCentre(mainMenu).getMoneyInvestedOnMarketById(25));
        assertEquals(cash - keeper.getValor(), cash(mainMenu, 25));
    }

    @Test
    public void buyIsOffForTheUsersOwnPlayersAndForPlayersAboveHisCash() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);
        Player own = playerOf(mainMenu, 25, 1);
        Player other = playerOf(mainMenu, 26, 1);
        putUpForSale(mainMenu, own);
        putUpForSale(mainMenu, other);
        SQLHandler_team teams = new SQLHandler_team(mainMenu);
        // Cash is set one below the other player's value, so that player is unaffordable by
        // exactly 1.
        teams.setCash(other.getValor() - 1, 25);
        teams.close();

        Market market = openMarket(mainMenu);

        ListView list = (ListView) market.findViewById(R.id.listview_market);
        assertEquals(2, list.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            // Both rows are off for different reasons: row of team 25 because it is the user's own
            // player, row of team 26 because of the cash.
            assertFalse(list.getAdapter().getView(i, null, list).findViewById(R.id.bt_buy).isClickable());
        }
    }

    @Test
    public void userListsHisPlayerForSaleFromHisProfileAndTheSquadKeepsItsMinimum() {
        // Team 26 (second row) has 21 players: 3 keepers, 7 defenders, 7 midfielders, 4 forwards.
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 1);
        assertEquals(26, Game.userTeam(mainMenu));
        ArrayList<Player> keepers = playersOf(mainMenu, 26, 0);
        ArrayList<Player> defenders = playersOf(mainMenu, 26, 1);

        // Three keepers can spare one, and then two can't.
        PlayerProfile profile = profileFromWages(mainMenu, keepers.get(0));
        assertTrue(profile.findViewById(R.id.bt_buy_sell).isClickable());
        Game.click(profile, R.id.bt_buy_sell);
        // Answering yes lists the keeper. The button then goes off on that profile and on the
        // other keepers' profiles, because two keepers must stay.
        Game.answer(true);
        SQLHandler_transferCentre centre = new SQLHandler_transferCentre(mainMenu);
        assertTrue(centre.getUserPlayersSellingIds(26).contains(keepers.get(0).getId_jog()));
        centre.close();
        assertFalse(profile.findViewById(R.id.bt_buy_sell).isClickable());
        assertFalse(profileFromWages(mainMenu, keepers.get(1)).findViewById(R.id.bt_buy_sell).isClickable());

        // Two defenders are listed the same way, giving three listed players out of 21.
        for (int i = 0; i < 2; i++) {
            profile = profileFromWages(mainMenu, defenders.get(i));
            assertTrue(profile.findViewById(R.id.bt_buy_sell).isClickable());
            Game.click(profile, R.id.bt_buy_sell);
            Game.answer(true);
        }

        // With three listed, 18 would be left: no other player can be listed.
        profile = profileFromWages(mainMenu, playersOf(mainMenu, 26, 2).get(0));
        assertFalse(profile.findViewById(R.id.bt_buy_sell).isClickable());
    }

    @Test
    public void playerBoughtOnHisProfileJoinsTheUserAndShowsTheTransferInHisHistory() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);
        // Team 27 has 9 defenders, so it can spare one.
        Player bought = cheapest(playersOf(mainMenu, 27, 1));
        int cash = cash(mainMenu, 25);
        PlayerProfile profile = Game.open(PlayerProfile.class,
                new Intent(mainMenu, PlayerProfile.class).putExtra("player_id", bought.getId_jog()));
        // Past transfers is off while the player has no transfer history.
        assertFalse(profile.findViewById(R.id.bt_past_transfers).isClickable());

        Game.click(profile, R.id.bt_buy_sell);
        Game.answer(true);

        // The price is value × 3.824 rounded to the nearest 100,000. For example, a value of
        // 1,000,000 gives 3,824,000, which is 38.24 steps and rounds to 38, so 3,800,000.
        int price = (int) Math.round(Math.round(bought.getValor() * 3.824 / 100000.0) * 100000.0);
        assertEquals(25, new SQLHandler_player(mainMenu).getPlayerByID(bought.getId_jog()).getId_team());
        assertEquals(cash - price, cash(mainMenu, 25));
        // The profile closes itself after the purchase, so it is opened again to see the new team.
        assertTrue(profile.isFinishing());

        profile = Game.open(PlayerProfile.class,
                new Intent(mainMenu, PlayerProfile.class).putExtra("player_id", bought.getId_jog()));
        assertEquals(teamName(mainMenu, 25), Game.text(profile, R.id.player_team_name));
        Game.click(profile, R.id.bt_past_transfers);
        PlayerTransferHistory history = Game.next(profile, PlayerTransferHistory.class);
        ListView list = (ListView) history.findViewById(R.id.listview_transferhistory);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(teamName(mainMenu, 25), Game.text(row, R.id.history_tranferto));
        // The history row names the buyer and season 1, the season of a new game.
        assertEquals("1", Game.text(row, R.id.history_season));
    }

    // --- helpers ---

    private static Market openMarket(MainMenu mainMenu) {
        // Presses the main menu's market button and returns the Market activity that press
        // started.
        Game.click(mainMenu, R.id.bt_market);
        return Game.next(mainMenu, Market.class);
    }

    /** Presses buy on the first market row, says yes and returns the negotiation it opens. */
    private static <T extends Activity> T bid(Market market, Class<T> screen) {
        ListView list = (ListView) market.findViewById(R.id.listview_market);
        Game.clickInRow(list, 0, R.id.bt_buy);
        Game.answer(true);
        return Game.next(market, screen);
    }

    /**
     * Only types the offer and presses the proposal button. The caller answers whatever dialog
     * follows.
     */
    private static void propose(Activity negotiation, int offer) {
        ((EditText) negotiation.findViewById(R.id.nego_editText)).setText(String.valueOf(offer));
        Game.click(negotiation, R.id.bt_proposal);
    }

    /**
     * Goes through Finances, then the wages tab, so the profile is opened the way the user reaches
     * his own players.
     */
    private static PlayerProfile profileFromWages(MainMenu mainMenu, Player player) {
        Game.click(mainMenu, R.id.bt_finances);
        Finances finances = Game.next(mainMenu, Finances.class);
        tab(finances, R.id.action_finances_wages);
        ListView list = (ListView) finances.findViewById(R.id.listview_finances_wages);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are matched by player id, because the wages list order is not assumed.
            if (((Player) list.getAdapter().getItem(i)).getId_jog() == player.getId_jog()) {
                Game.clickRow(list, i);
                return Game.next(finances, PlayerProfile.class);
            }
        }
        // Fails the test instead of returning null when the player is not on the user's wages
        // list.
        throw new AssertionError(player.getName() + " not in the wages list");
    }

    static void tab(Activity activity, int item) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        Game.idle();
    }

    /** Types into the search box; the filter runs on its own thread, so wait for its result. */
    private static void search(Market market, ListView list, String query) {
        int before = list.getAdapter().getCount();
        ((SearchView) market.findViewById(R.id.searchView1)).setQuery(query, false);
        // Polls up to 100 times at 10 ms, about one second, until the row count changes. If it
        // never changes the loop just ends and the caller's assertion fails.
        for (int i = 0; i < 100 && list.getAdapter().getCount() == before; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
            Game.idle();
        }
    }

    private static String transferNews() {
        // Opens the post-match news screen and returns the body of its first transfer row.
        PosMatchNews news = Game.open(PosMatchNews.class);
        ListView list = (ListView) news.findViewById(R.id.listView_news_transfers);
        return Game.text(list.getAdapter().getView(0, null, list), R.id.news_transfer_body);
    }

    private static String lastMessage() {
        // Reads the message of the most recent alert dialog, which the bid-refusal checks compare
        // by prefix.
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    private static void putUpForSale(Context c, Player player) {
        SQLHandler_transferCentre centre = new SQLHandler_transferCentre(c);
        // Buyer 0 and offer 0 with the player's own team as seller is the shape of a fresh
        // listing.
        centre.addTransfer(player.getId_jog(), 0, 0, player.getId_team());
        centre.close();
    }

    static int cash(Context c, int team) {
        // Each call opens and closes its own handler, so values written since the last read are
        // picked up.
        SQLHandler_team teams = new SQLHandler_team(c);
        int cash = teams.getTeamCashByID(team);
        teams.close();
        return cash;
    }

    static String teamName(Context c, int team) {
        SQLHandler_team teams = new SQLHandler_team(c);
        String name = teams.getTeamNameByID(team);
        teams.close();
        return name;
    }

    private static ArrayList<Player> playersOf(Context c, int team, int position) {
        SQLHandler_player players = new SQLHandler_player(c);
        ArrayList<Player> found = new ArrayList<>();
        // Filters the team's players by position id and keeps getPlayers' order, so index 0 is
        // stable between calls.
        for (Player p : players.getPlayers(team)) {
            if (p.getPosicao_id() == position) {
                found.add(p);
            }
        }
        players.close();
        return found;
    }

    private static Player playerOf(Context c, int team, int position) {
        // Throws IndexOutOfBoundsException if the team has no player in that position.
        return playersOf(c, team, position).get(0);
    }

    private static Player cheapest(ArrayList<Player> players) {
        Player cheapest = players.get(0);
        for (Player p : players) {
            // The strict comparison keeps the first of several equally cheap players. An empty
            // list throws at get(0).
            if (p.getValor() < cheapest.getValor()) {
                cheapest = p;
            }
        }
        return cheapest;
    }

    static String money(long value) {
        // Uses the default locale's grouping and no fraction digits, matching the screens' money
        // labels; 46200000 prints as 46,200,000 in an English locale.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        return nf.format(value);
    }
}
