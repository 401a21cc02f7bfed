/*
 * Robolectric tests of the game's data classes against the application context. They cover Load_db
 * building teams, players and divisions, Estrutura building the league calendar, and the SQLite
 * handlers for league results, cup results, managers and save slots. Each test writes data and
 * reads it back through the same handlers, then closes them.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The game's data layer: the asset files, the league calendar, the cup table, the managers and the
 * save slots.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * Robolectric's application context, shared by every handler these tests open.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loadDbPutsSixtyTeamsInFiveDivisionsAndSumsTheirValues() {
        Load_db load = new Load_db(context, 1);

        assertEquals(60, load.getTeams().size());
        HashMap<Integer, Team>[] divisions = new HashMap[]{load.getDivision1(), load.getDivision2(),
                load.getDivision3(), load.getDivision4(), load.getDivision5()};
        for (int d = 0; d < 5; d++) {
            assertEquals(12, divisions[d].size());
            for (int place = 1; place <= 12; place++) {
                // Each division map is keyed by place 1 to 12, and each team's stored division and
                // place agree with its key.
                assertEquals(d + 1, divisions[d].get(place).getDivision());
                assertEquals(place, divisions[d].get(place).getPlace());
            }
        }
        for (Team team : load.getTeams().values()) {
            int value = 0;
            for (Player player : load.getPlayers().values()) {
                // A team's value must equal the sum of its players' getValor values, and it must
                // be positive.
                if (player.getId_team() == team.getId()) value += player.getValor();
            }
            assertTrue(value > 0);
            assertEquals(value, team.getTeamValue());
        }
    }

    @Test
    public void calendarMeetsEveryPairTwiceHomeAndAwayAndIsStored() {
        ArrayList<Result> calendar = new Estrutura(new Load_db(context, 1)).getResults();
        assertEquals(660, calendar.size());

        Set<String> games = new HashSet<>();
        for (Result result : calendar) {
            // HashSet.add returns false on a repeat, so each ordered home-away pair appears only
            // once.
            assertTrue(games.add(result.getId_home() + "-" + result.getId_away()));
            // Team ids come in blocks of 12 per division. For example, id 25 gives (25-1)/12 = 2,
            // which is division 3.
            assertTrue((result.getId_home() - 1) / 12 == result.getDivision() - 1);
            assertTrue((result.getId_away() - 1) / 12 == result.getDivision() - 1);
        }
        // 5 divisions of 12 teams: 132 ordered pairs each, every one played once.
        assertEquals(660, games.size());

        SQLHandler_result db = new SQLHandler_result(context);
        db.addResult(calendar);
        assertEquals(660, db.getResultsCount());
        // Twelve teams give six games in a single week.
        assertEquals(6, db.getAllResultsByDivWeek(3, 1).size());
        db.close();
    }

    @Test
    public void cupTieIsDoneOnlyWhenTheTeamHasNoUnplayedTieThatWeek() {
        SQLHandler_resultCup db = new SQLHandler_resultCup(context);
        ArrayList<Result> round = new ArrayList<>();
        // Team 5 plays 6 in week 4 unplayed, 7 has beaten 8 2-1 in week 4, and 7 plays 9 in week 8
        // unplayed.
        round.add(new Result(5, 6, 1, 99, 4));
        round.add(new Result(7, 8, 1, 99, 4, 2, 1, 1000, true, 0, 0));
        round.add(new Result(7, 9, 1, 99, 8));
        db.addResultCup(round);

        assertFalse(db.isDone(4, 5));
        // Any unplayed tie that week, home or away, keeps a team from being done.
        assertFalse(db.isDone(4, 6));
        assertTrue(db.isDone(4, 7));
        // A team with no tie that week (a bye, or knocked out) is done.
        assertTrue(db.isDone(4, 1));
        assertNull(db.getResult(4, 1));
        assertEquals(2, db.getResult(4, 8).getGoalsHome());
        // Team 6 has one unplayed tie, and team 8's only tie is played.
        assertEquals(1, db.getCupCountisNotDone(6));
        assertEquals(0, db.getCupCountisNotDone(8));
        assertEquals(1, db.getAllResultsByRoundTrue(4).size());
        // Team 7's ties of both weeks, 4 and 8, are added.
        assertEquals(2, db.addCupResultsToaArray(new ArrayList<Result>(), 7).size());
        db.close();
    }

    @Test
    public void signingSwapsTheUserManagerWithTheTeamsManager() {
        SQLHandler_manager db = new SQLHandler_manager(context);
        ArrayList<Manager> managers = new ArrayList<>();
        managers.add(new Manager("User", 0, 0, 1));
        managers.add(new Manager("Cpu", 2, 30, 3));
        db.addManagers(managers);

        // Moving the user's manager to team 30 sends team 30's manager to team 0, which is why the
        // reads below are swapped.
        db.changeTeamID(30, 0);
        db.setAllTransferIn(2.5, 30);

        assertEquals("User", db.getManagerNameByID(30));
        assertEquals("Cpu", db.getManagerNameByID(0));
        assertEquals(2, db.getManagerTypeByID(0));
        assertEquals(2.5, db.getManagerByID(30).getAllTransferIn(), 0.0);
        // Ordered by team id, so the list's index is the team's position.
        assertEquals(0, db.getAllManagerData().get(0).getId_team());
        db.close();
    }

    @Test
    public void saveSlotIsWrittenAndReadBack() {
        SQLHandler_save_info info = new SQLHandler_save_info(context);
        info.updateInfo(30, 5, 2, 1);
        info.updateInfo(40, 7, 1, 2);
        // The third write replaces slot 1, so slot 1 ends with 31, 6 and 2.
        info.updateInfo(31, 6, 2, 1);
        assertEquals(31, info.getIDplayer(1));
        assertEquals(6, info.getWeek(1));
        assertEquals(2, info.getSeason(1));
        assertEquals(40, info.getIDplayer(2));
        info.close();

        SQLHandler_savegamesInfo files = new SQLHandler_savegamesInfo(context);
        files.updateSavegameFile(2, "Team B", "Manager B", 7, 1);
        files.updateSavegameFile(1, "Team A", "Manager A", 5, 2);
        // Rewriting slot 1 updates its row instead of adding one, so two saves remain. They come
        // back in slot order, even though slot 2 was written first.
        files.updateSavegameFile(1, "Team A", "Manager A", 6, 2);
        ArrayList<SavegameInfo> saves = files.getAllSaves();
        assertEquals(2, saves.size());
        assertEquals(1, saves.get(0).getId_savegame());
        assertEquals(6, saves.get(0).getWeek());
        assertEquals("Manager B", saves.get(1).getManagerName());
        files.close();

        SQLHandler_save_transferHistory history = new SQLHandler_save_transferHistory(context);
        ArrayList<TransferHistory> transfers = new ArrayList<>();
        transfers.add(new TransferHistory(1, 3, 100, 30, 31, 500000, 600000));
        history.add(transfers, 1);
        // Deleting slot 2 leaves the history of slot 1 untouched.
        history.deleteSave(2);
        assertEquals(100, history.getAllTransfers(1).get(0).getPlayerID());
        assertEquals(0, history.getAllTransfers(2).size());
        history.close();
    }
}
