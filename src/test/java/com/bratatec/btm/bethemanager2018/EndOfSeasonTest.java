/*
 * Runs whole end-of-season flows without playing matches. playSeason writes every league result,
 * the final places, a top scorer and week 23 straight through the program's SQL handlers. A
 * MainMenu controller built after that starts the chain: toSummary and toJobs walk the shared
 * screens, and each test then takes its own route through jobs, news and contracts. The menu is
 * paused and stopped while the chain runs, and backToMenu restarts and resumes it so the season-2
 * state can be read from it and the database. Game.next builds only the activity that the last
 * click started, so clicks and dialog answers must follow the screen order exactly.
 */
package com.bratatec.btm.bethemanager2018;

import android.app.Activity;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The end of the season, from the main menu of week 23 through the final table, prizes, summary,
 * new values, job offers, news and contracts, back to the main menu of season 2.
 */
@RunWith(RobolectricTestRunner.class)
public class EndOfSeasonTest {

    /**
     * JUnit runs this after every test, failed ones included, so leftover animation ticks are
     * drained either way.
     */
    @After
    public void finishAnimations() {
        Game.awaitThreads();
    }

    @Test
    public void seasonEndsInTheMainMenuOfSeasonTwoWithPromotionNewCalendarAndCupDraw() {
        // Division 3, first row: winning the league here is expected to promote the team to
        // division 2.
        MainMenu newGame = Game.newGame("Alex Doe", 3, 0);
        int team = Game.userTeam(newGame);
        // The user's team wins every game 2-0, so it finishes first in division 3.
        playSeason(newGame, true);
        // The TV contract runs out with this season, so its screen comes before the end.
        SQLHandler_team teams = new SQLHandler_team(newGame);
        Team before = teams.getTeamByID(team);
        // Keeps the same TV contract id and sets only its seasons left to 1. The route below
        // expects a TV screen but no sponsor screen, so the sponsor contract from the new game
        // must last longer.
        teams.updateTVcontract(team, before.getId_tvRights(), 1);
        teams.close();
        // Taken before the chain so that the title and promotion counters can be checked as plus
        // one rather than as absolute values.
        Manager managerBefore = manager(newGame, team);

        // Built after playSeason set week 23, which is why the match button already reads as the
        // season's final step.
        ActivityController<MainMenu> menu = Robolectric.buildActivity(MainMenu.class).setup();
        assertEquals(newGame.getString(R.string.mainmenu_finalizeseason),
                ((Button) menu.get().findViewById(R.id.bt_match)).getText().toString());
        // The 3 checks that the final table opens on the user's division.
        EndOfSeason_Summary summary = toSummary(menu, 3);
        EndOfSeason_Jobs jobs = toJobs(summary, team);

        // Declining the offers keeps the team.
        Game.click(jobs, R.id.bt_continue);
        // The positive answer confirms leaving without signing any offer.
        Game.answer(true);
        EndOfSeason_News news = Game.next(jobs, EndOfSeason_News.class);
        Game.click(news, R.id.bt_eos_news);
        EndOfSeason_ContractTV tv = Game.next(news, EndOfSeason_ContractTV.class);
        // Signs the first TV offer; its exact terms are checked only in the contracts test, so
        // here only a lower bound is asserted.
        Game.clickInRow((ListView) tv.findViewById(R.id.newTV_listview), 0, R.id.bt_sign_tv);
        Game.answer(true);
        EndOfSeason_End end = Game.next(tv, EndOfSeason_End.class);
        assertEquals("Season 2", Game.text(end, R.id.endSeason_end_season));
        assertEquals(before.getName(), Game.text(end, R.id.endSeason_end_team));
        assertEquals("Division 2", Game.text(end, R.id.endSeason_end_division));
        // Back must not close the end screen; only continue finishes it and lets the menu come
        // back.
        end.onBackPressed();
        assertFalse(end.isFinishing());
        Game.click(end, R.id.bt_continue);
        assertTrue(end.isFinishing());

        // Only now, with EndOfSeason_End finishing, is the stopped menu restarted.
        MainMenu mainMenu = backToMenu(menu);
        SQLHandler_info info = new SQLHandler_info(mainMenu);
        assertEquals(team, info.getPlayerId());
        assertEquals(1, info.getWeek());
        assertEquals(2, info.getSeason());
        info.close();
        String week = Game.text(mainMenu, R.id.main_week);
        assertTrue(week, week.contains("Season 2") && week.contains("Week 1") && week.contains("Div. 2"));
        // homeOrAway returns whichever side's name matches, so this passes when the team plays its
        // first fixture either at home or away.
        assertEquals(before.getName(), homeOrAway(mainMenu, before.getName()));

        SQLHandler_result results = new SQLHandler_result(mainMenu);
        Result fixture = results.getResult(1, team);
        // 660 fits sixty teams in twelve-team divisions playing home and away: 6 games a week × 22
        // weeks × 5 divisions.
        assertEquals(660, results.getResultsCount());
        results.close();
        assertFalse(fixture.isDone());
        assertEquals(2, fixture.getDivision());
        SQLHandler_resultCup cup = new SQLHandler_resultCup(mainMenu);
        // All 28 cup games of the new season are drawn into week 4.
        assertEquals(28, cup.getResultsCupCount());
        assertEquals(28, cup.getAllResultsCupDataByWeek(4).size());
        cup.close();

        // Team, cash and records carry over: the division 3 title and the top scorer's prize.
        teams = new SQLHandler_team(mainMenu);
        Team after = teams.getTeamByID(team);
        teams.close();
        assertEquals(2, after.getDivision());
        assertEquals(before.getCash() + 7500000 + 7000000, after.getCash());
        assertEquals(before.getChampionship_3div() + 1, after.getChampionship_3div());
        // Only a lower bound, because the length comes from whatever the first TV offer was.
        assertTrue(after.getNumSeasonsLeft_tvRights() >= 2);
        Manager managerAfter = manager(mainMenu, team);
        assertEquals("Alex Doe", managerAfter.getName());
        // Both counters move by exactly one: one title and one promotion for this season.
        assertEquals(managerBefore.getCampeonatos_3div() + 1, managerAfter.getCampeonatos_3div());
        assertEquals(managerBefore.getN_promovido() + 1, managerAfter.getN_promovido());
    }

    @Test
    public void relegatedManagerWhoTakesAnOfferMovesToThatTeam() {
        MainMenu newGame = Game.newGame("Alex Doe", 3, 0);
        int team = Game.userTeam(newGame);
        // The user's team loses every game 0-2 and finishes last, which relegates it to division 4
        // (asserted below).
        playSeason(newGame, false);

        ActivityController<MainMenu> menu = Robolectric.buildActivity(MainMenu.class).setup();
        EndOfSeason_Jobs jobs = toJobs(toSummary(menu, 3), team);
        // Read from the activity's field: the offer stored in id_offer1 is the one shown with the
        // "2" widgets, so its name and sign button pair with it.
        int offer = jobs.id_offer1;
        assertNotEquals(team, offer);
        String offerName = Game.text(jobs, R.id.eos_jobs_TeamName2);

        // The positive answer accepts this offer and hands the old team to another manager.
        Game.click(jobs, R.id.bt_sign2);
        Game.answer(true);
        EndOfSeason_News news = Game.next(jobs, EndOfSeason_News.class);
        Game.click(news, R.id.bt_eos_news);
        // The offered team's contracts run two seasons at least, so no contract screen comes.
        EndOfSeason_End end = Game.next(news, EndOfSeason_End.class);
        assertEquals(offerName, Game.text(end, R.id.endSeason_end_team));
        Game.click(end, R.id.bt_continue);

        MainMenu mainMenu = backToMenu(menu);
        // The info table now names the new team as the user's.
        assertEquals(offer, Game.userTeam(mainMenu));
        assertEquals("Alex Doe", manager(mainMenu, offer).getName());
        assertNotEquals("Alex Doe", manager(mainMenu, team).getName());
        SQLHandler_team teams = new SQLHandler_team(mainMenu);
        // The old team is still relegated, even though the user has left it.
        assertEquals(4, teams.getDivByID(team));
        int division = teams.getDivByID(offer);
        teams.close();
        String week = Game.text(mainMenu, R.id.main_week);
        // The menu header uses the new team's division, whatever that is.
        assertTrue(week, week.contains("Season 2") && week.contains("Div. " + division));
        assertEquals(offerName, homeOrAway(mainMenu, offerName));
    }

    @Test
    public void contractsThatBothRanOutAreSignedAgainBeforeTheEnd() {
        MainMenu newGame = Game.newGame("Alex Doe", 3, 0);
        int team = Game.userTeam(newGame);
        playSeason(newGame, true);
        SQLHandler_team teams = new SQLHandler_team(newGame);
        Team before = teams.getTeamByID(team);
        teams.updateTVcontract(team, before.getId_tvRights(), 1);
        // Both contracts end with this season, so the TV screen comes first and then the sponsor
        // screen.
        teams.updateSponsorcontract(team, before.getId_sponsorship(), 1);
        teams.close();

        ActivityController<MainMenu> menu = Robolectric.buildActivity(MainMenu.class).setup();
        EndOfSeason_Jobs jobs = toJobs(toSummary(menu, 3), team);
        Game.click(jobs, R.id.bt_continue);
        Game.answer(true);
        EndOfSeason_News news = Game.next(jobs, EndOfSeason_News.class);
        Game.click(news, R.id.bt_eos_news);

        EndOfSeason_ContractTV tv = Game.next(news, EndOfSeason_ContractTV.class);
        ListView tvList = (ListView) tv.findViewById(R.id.newTV_listview);
        // The adapters are kept so that the stored contract can be compared with the row the user
        // actually signed.
        EndOfSeason_ContractTVAdapter tvOffers = (EndOfSeason_ContractTVAdapter) tvList.getAdapter();
        // Row 1 rather than 0 shows that the chosen row is stored, and not simply the first one.
        Game.clickInRow(tvList, 1, R.id.bt_sign_tv);
        Game.answer(true);
        EndOfSeason_ContractSponsor sponsor = Game.next(tv, EndOfSeason_ContractSponsor.class);
        ListView sponsorList = (ListView) sponsor.findViewById(R.id.newSponsor_listview);
        EndOfSeason_ContractSponsorAdapter sponsorOffers = (EndOfSeason_ContractSponsorAdapter) sponsorList.getAdapter();
        // The sponsor rows use the same button id as the TV rows; row 2 is picked for the same
        // reason as row 1 above.
        Game.clickInRow(sponsorList, 2, R.id.bt_sign_tv);
        Game.answer(true);
        EndOfSeason_End end = Game.next(sponsor, EndOfSeason_End.class);
        Game.click(end, R.id.bt_continue);

        backToMenu(menu);
        // The finished end activity still serves as a Context for opening the database.
        teams = new SQLHandler_team(end);
        Team after = teams.getTeamByID(team);
        teams.close();
        assertEquals(tvOffers.getContractId(1), after.getId_tvRights());
        assertEquals(tvOffers.getNumSeasons(1), after.getNumSeasonsLeft_tvRights());
        assertEquals(sponsorOffers.getContractId(2), after.getId_sponsorship());
        assertEquals(sponsorOffers.getNumSeasons(2), after.getNumSeasonsLeft_sponsorship());
    }

    @Test
    public void firstLeagueTitleAndACupReadAsWonOnceWithTheirPrizes() {
        // Division 1 unlocked, as the store does it.
        SQLHandler_unlocks unlocks = new SQLHandler_unlocks(RuntimeEnvironment.getApplication());
        // Creates the unlocks table before setting the flag; a new game in division 1 depends on
        // that flag.
        unlocks.createUnlocks();
        unlocks.setDiv1(1);
        unlocks.close();
        MainMenu newGame = Game.newGame("Alex Doe", 1, 0);
        int team = Game.userTeam(newGame);
        playSeason(newGame, true);
        // The user's team won the cup final of week 22.
        ArrayList<Result> cupFinal = new ArrayList<>();
        // Picks team 2 as the opponent when the user is team 1, and team 1 otherwise, so the final
        // never pits a team against itself.
        cupFinal.add(new Result(team, team == 1 ? 2 : 1, 1, 99, 22, 2, 1, 1000, true));
        SQLHandler_resultCup cup = new SQLHandler_resultCup(newGame);
        cup.addResultCup(cupFinal);
        cup.close();
        SQLHandler_team teams = new SQLHandler_team(newGame);
        Team before = teams.getTeamByID(team);
        teams.close();
        Manager managerBefore = manager(newGame, team);

        // Stops at the summary: prizes are already paid by then, so jobs and contracts are not
        // needed for these checks.
        EndOfSeason_Summary summary = toSummary(Robolectric.buildActivity(MainMenu.class).setup(), 1);
        String champ = Game.text(summary, R.id.review_champ);
        assertTrue(champ, champ.contains("1st league title"));
        assertEquals("Cup winners! Alex Doe led " + before.getName() + " to victory in the cup final.",
                Game.text(summary, R.id.review_cup));

        teams = new SQLHandler_team(summary);
        Team after = teams.getTeamByID(team);
        teams.close();
        // Three prize amounts are added to the cash that the team held before the chain began.
        assertEquals(before.getCash() + 35000000 + 18000000 + 7000000, after.getCash());
        assertEquals(before.getChampionship_1div() + 1, after.getChampionship_1div());
        assertEquals(before.getCups() + 1, after.getCups());
        Manager managerAfter = manager(summary, team);
        assertEquals(managerBefore.getCampeonatos_1div() + 1, managerAfter.getCampeonatos_1div());
        assertEquals(managerBefore.getTacas() + 1, managerAfter.getTacas());
    }

    // ---- helpers

    /**
     * Plays the league to its end by the program's own handlers: every fixture done, the user's
     * team winning (or losing) each game 2-0, every other game 1-1, a user player the top scorer,
     * then points and places set as MatchDiv sets them, and week 23.
     */
    private static void playSeason(Activity context, boolean userWins) {
        // Every standing is rebuilt only from these results, so the user's side of each score
        // decides where the team finishes.
        int user = Game.userTeam(context);
        SQLHandler_team db_team = new SQLHandler_team(context);
        ArrayList<Team> teams = db_team.getAllTeamData();
        HashMap<Integer, Team> byId = new HashMap<>();
        // Fixtures carry only team ids; the map lets each result update the same Team object that
        // is written back later.
        for (Team t : teams) byId.put(t.getId(), t);

        SQLHandler_result db_result = new SQLHandler_result(context);
        for (Result r : db_result.getAllResultsData()) {
            // Games without the user's team end 1-1. With the user's team, its side gets 2 or 0
            // and the other side gets 2 minus that, e.g. away and losing gives away 0, home 2.
            int home = 1, away = 1;
            if (r.getId_home() == user) { home = userWins ? 2 : 0; away = 2 - home; }
            if (r.getId_away() == user) { away = userWins ? 2 : 0; home = 2 - away; }
            // The row is found by week and home team; done is set so the table and the calendar
            // see the fixture as played.
            db_result.updateResult(r.getWeek(), home, away, r.getId_home(), true, 1000);
            // Totals build up in memory across every fixture and are written once after sorting.
            score(byId.get(r.getId_home()), home, away);
            score(byId.get(r.getId_away()), away, home);
        }
        db_result.close();

        // Orders by division ascending, then points descending, then goal difference descending;
        // ties beyond that keep the load order, because Collections.sort is stable.
        Collections.sort(teams, new Comparator<Team>() {
            public int compare(Team t1, Team t2) {
                if (t1.getDivision() != t2.getDivision()) return t1.getDivision() - t2.getDivision();
                if (t1.getPoints() != t2.getPoints()) return t2.getPoints() - t1.getPoints();
                return (t2.getGoalScored() - t2.getGoalConceded()) - (t1.getGoalScored() - t1.getGoalConceded());
            }
        });
        // Assumes twelve teams per division, lying next to each other after the sort; e.g. k = 13
        // gives place 2 of the second division.
        for (int k = 0; k < teams.size(); k++) teams.get(k).setPlace(k % 12 + 1);
        db_team.updateTeamssWithArrayMatch(teams);
        db_team.close();

        SQLHandler_player db_player = new SQLHandler_player(context);
        // Gives 30 season goals to the user's first field player, making him the league's top
        // scorer.
        db_player.setGolosEpoca(db_player.getFieldPlayers(user).get(0).getId_jog(), 30);
        db_player.close();

        SQLHandler_info info = new SQLHandler_info(context);
        // Set last: week 23 is what turns the match button into the end-of-season step.
        info.setWeek(23);
        info.close();
    }

    /**
     * Three points for a win and one for a draw: 2-0 adds 3, 1-1 adds 1, 0-2 adds nothing.
     */
    private static void score(Team team, int scored, int conceded) {
        team.setGoalScored(team.getGoalScored() + scored);
        team.setGoalConceded(team.getGoalConceded() + conceded);
        if (scored > conceded) team.setPoints(team.getPoints() + 3);
        if (scored == conceded) team.setPoints(team.getPoints() + 1);
    }

    /** Week 23's match button, the final table and the prizes, to the season summary. */
    private static EndOfSeason_Summary toSummary(ActivityController<MainMenu> menu, int division) {
        Game.click(menu.get(), R.id.bt_match);
        // Moves the menu as far as stopped, as if the started screen covered it, so that the later
        // restart is a valid lifecycle step.
        menu.pause().stop();
        EndOfSeason_League league = Game.next(menu.get(), EndOfSeason_League.class);
        // div_chosen is the division the final table opens on; the list then shows that division's
        // 12 teams.
        assertEquals(division, league.div_chosen);
        assertEquals(12, ((ListView) league.findViewById(R.id.listview_league)).getAdapter().getCount());
        Game.click(league, R.id.bt_continue);
        EndOfSeason_Rewards rewards = Game.next(league, EndOfSeason_Rewards.class);
        Game.click(rewards, R.id.bt_continue);
        return Game.next(rewards, EndOfSeason_Summary.class);
    }

    /** The summary, the players' new values, to the job offers of the user's manager. */
    private static EndOfSeason_Jobs toJobs(EndOfSeason_Summary summary, int team) {
        Game.click(summary, R.id.bt_continue);
        EndOfSeason_updateValues values = Game.next(summary, EndOfSeason_updateValues.class);
        Game.click(values, R.id.bt_continue);
        EndOfSeason_Jobs jobs = Game.next(values, EndOfSeason_Jobs.class);
        // Checks that the offers are addressed to the user's manager and name his current team.
        assertEquals("Alex Doe", Game.text(jobs, R.id.eos_jobs_name));
        assertEquals(teamName(jobs, team), Game.text(jobs, R.id.eos_jobs_team_name));
        return jobs;
    }

    /** The main menu that waited below the chain comes back to the front. */
    private static MainMenu backToMenu(ActivityController<MainMenu> menu) {
        // Runs onRestart and onResume, then the looper, so the menu is redrawn with the new season
        // before it is read.
        menu.restart().resume();
        Game.idle();
        return menu.get();
    }

    /**
     * Returns the home name if it matches, otherwise the away name; callers compare the result
     * with the name they passed.
     */
    private static String homeOrAway(MainMenu menu, String name) {
        String home = Game.text(menu, R.id.main_homeName);
        return home.equals(name) ? home : Game.text(menu, R.id.main_AwayName);
    }

    private static String teamName(Activity context, int team) {
        SQLHandler_team teams = new SQLHandler_team(context);
        String name = teams.getTeamNameByID(team);
        teams.close();
        return name;
    }

    private static Manager manager(Activity context, int team) {
        SQLHandler_manager managers = new SQLHandler_manager(context);
        // Managers are looked up by team id here, so this returns whoever manages that team right
        // now.
        Manager manager = managers.getManagerByID(team);
        managers.close();
        return manager;
    }
}
