/*
 * Robolectric tests for the launch-menu flows: a new game, the save slot it writes, loading that
 * slot back, choosing or overwriting a slot for a second game, and the unlock dialog when choosing
 * a team. State is checked through the info, team, manager, savegame and cup-result handlers, each
 * closed after reading. Screens are driven with Game's open, click, answer and next helpers.
 */
package com.bratatec.btm.bethemanager2018;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * New game, save and load, from the launch menu.
 */
@RunWith(RobolectricTestRunner.class)
public class NewGameTest {

    @Test
    public void newGameEndsInTheMainMenuOfSeasonOneWithTheChosenTeam() {
        // Arguments are the manager name, division 3 and the first team row.
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);

        SQLHandler_info info = new SQLHandler_info(mainMenu);
        // getPlayerId holds the user's team id, used below for the division and manager lookups.
        int team = info.getPlayerId();
        assertEquals(1, info.getWeek());
        assertEquals(1, info.getSeason());
        assertEquals(1, info.getIdSavegame());
        info.close();
        SQLHandler_team teams = new SQLHandler_team(mainMenu);
        assertEquals(3, teams.getDivByID(team));
        String teamName = teams.getTeamNameByID(team);
        teams.close();
        SQLHandler_manager managers = new SQLHandler_manager(mainMenu);
        assertEquals("Alex Doe", managers.getManagerNameByID(team));
        managers.close();

        String week = ((TextView) mainMenu.findViewById(R.id.main_week)).getText().toString();
        assertTrue(week, week.contains("1"));
        // Home and away names are joined, so the check passes whichever side the user plays on.
        String fixture = ((TextView) mainMenu.findViewById(R.id.main_homeName)).getText() + " "
                + ((TextView) mainMenu.findViewById(R.id.main_AwayName)).getText();
        assertTrue(fixture, fixture.contains(teamName));

        // The slot was written by the save task: Load game lists it.
        SQLHandler_savegamesInfo files = new SQLHandler_savegamesInfo(mainMenu);
        assertEquals(teamName, files.getAllSaves().get(0).getTeamName());
        assertEquals("Alex Doe", files.getAllSaves().get(0).getManagerName());
        files.close();

        // The slot holds the 28 round-one cup ties in play, and loading it keeps them.
        SQLHandler_resultCup cup = new SQLHandler_resultCup(mainMenu);
        // The joined id pairs keep table order, so equal strings mean the same ties in the same
        // order.
        String drawn = ties(cup.getAllResultsCupData());
        cup.close();
        SQLHandler_save_resultsCup savedCup = new SQLHandler_save_resultsCup(mainMenu);
        assertEquals(28, savedCup.getAllResultsCupData(1).size());
        assertEquals(drawn, ties(savedCup.getAllResultsCupData(1)));
        savedCup.close();
        Loadgame load = Game.open(Loadgame.class);
        Game.clickRow((ListView) load.findViewById(R.id.loadgame_listview), 0);
        // Yes confirms the load. The live cup table is then read again to show it matches the
        // slot.
        Game.answer(true);
        Game.next(load, MainMenu.class);
        cup = new SQLHandler_resultCup(mainMenu);
        assertEquals(drawn, ties(cup.getAllResultsCupData()));
        cup.close();
    }

    private static String ties(ArrayList<Result> results) {
        StringBuilder ties = new StringBuilder();
        // For example, ties 3 vs 7 and 12 vs 1 give "3-7 12-1 ", trailing space included.
        for (Result r : results) ties.append(r.getId_home()).append('-').append(r.getId_away()).append(' ');
        return ties.toString();
    }

    @Test
    public void savedWeekIsLoadedBackFromItsSlot() {
        MainMenu mainMenu = Game.newGame("Alex Doe", 3, 0);
        SQLHandler_info info = new SQLHandler_info(mainMenu);
        // The week is moved to 2 before saving, so the load can be told apart from a fresh game.
        info.setWeek(2);
        int saved = info.getPlayerId();
        info.close();
        // Two buys so far: 8M in all, the larger one 5M.
        SQLHandler_team teams = new SQLHandler_team(mainMenu);
        teams.setTransferIn(8000000, saved);
        teams.setTopTransferIn(5000000, saved);
        teams.close();
        // Saving is pressed on a newly opened main menu that reads the same database.
        Game.click(Game.open(MainMenu.class), R.id.bt_save);

        // Another new game overwrites slot 1 only after the question; here it takes a new slot.
        newSavegame save = Game.newGameToSlots("Other Name", 4, 0);
        ListView slots = (ListView) save.findViewById(R.id.newsavegame_listview);
        Game.clickRow(slots, 0);
        // Declining the overwrite starts no activity, which the null check below confirms.
        Game.answer(false);
        assertNull(shadowOf(save).getNextStartedActivity());
        // Slot row 1 is empty, so the new game starts directly, without a question.
        Game.clickRow(slots, 1);
        Game.next(save, MainMenu.class);
        info = new SQLHandler_info(mainMenu);
        assertEquals(2, info.getIdSavegame());
        info.close();

        Loadgame load = Game.open(Loadgame.class);
        ListView list = (ListView) load.findViewById(R.id.loadgame_listview);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Alex Doe", Game.text(row, R.id.managername));
        // The time status is Season2, the season, Week2 and the week, concatenated without
        // separators.
        assertEquals(load.getString(R.string.Season2) + 1 + load.getString(R.string.Week2) + 2, Game.text(row, R.id.timestatus));
        Game.clickRow(list, 0);
        Game.answer(true);
        MainMenu loaded = Game.next(load, MainMenu.class);
        assertTrue(Game.text(loaded, R.id.main_week).contains(load.getString(R.string.Week2).trim() + " 2"));

        info = new SQLHandler_info(mainMenu);
        assertEquals(2, info.getWeek());
        // Loading switches the current slot back to 1, away from the second game's slot 2.
        assertEquals(1, info.getIdSavegame());
        int team = info.getPlayerId();
        info.close();
        SQLHandler_manager managers = new SQLHandler_manager(mainMenu);
        assertEquals("Alex Doe", managers.getManagerNameByID(team));
        managers.close();
        teams = new SQLHandler_team(mainMenu);
        // The top transfer value comes back from the slot, so team fields are restored along with
        // the week.
        assertEquals(5000000, teams.getTopTransferIn(team));
        teams.close();
    }

    @Test
    public void overwritingASlotAsksFirst() {
        Game.newGame("Alex Doe", 3, 0);
        newSavegame save = Game.newGameToSlots("Other Name", 4, 0);
        Game.clickRow((ListView) save.findViewById(R.id.newsavegame_listview), 0);
        // Yes overwrites slot row 0, so only one save remains and it has the new manager.
        Game.answer(true);
        Game.next(save, MainMenu.class);

        SQLHandler_savegamesInfo files = new SQLHandler_savegamesInfo(save);
        assertEquals(1, files.getAllSaves().size());
        assertEquals("Other Name", files.getAllSaves().get(0).getManagerName());
        files.close();
    }

    @Test
    public void lockedDivisionShowsTheUnlockDialogAndFallsBackToDivisionThree() {
        // The first menu's new-game button is pressed, then InsertName is opened directly for the
        // name step.
        Game.click(Game.open(firstMenu.class), R.id.bt_newgame);
        InsertName insertName = Game.open(InsertName.class);
        ((TextView) insertName.findViewById(R.id.insertname_name)).setText("Alex Doe");
        Game.click(insertName, R.id.insertname_bt_continue);
        Choose_team chooseTeam = Game.next(insertName, Choose_team.class);

        // Selecting tab 0 brings up an unlockDialog, which is read as the latest dialog.
        Game.selectTab((NavigationTabStrip) chooseTeam.findViewById(R.id.choose_team_tabstrip), 0);
        unlockDialog dialog = (unlockDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_close).performClick();
        Game.idle();

        // After the dialog is closed, the chosen division is back at 3.
        assertEquals(3, chooseTeam.div_chosen);
    }
}
