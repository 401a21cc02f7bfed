/*
 * Runs the end-of-season rewards screen. It loads teams, the week-22 cup result and all field
 * players through the database handler classes, then shows league, cup and top-scorer prizes in
 * three fully expanded lists. The sorted teams list is shared state: the prize, stadium and
 * manager steps all pick clubs by fixed positions in it, reading each block of twelve as one
 * division in final-place order. Tapping Continue starts an AsyncTask that runs update() and then
 * updateStadiums() off the UI thread behind a non-cancelable progress dialog. Each of these
 * rewrites its table by deleting every row and re-adding the edited list, after which the activity
 * opens the season summary and finishes.
 */
package com.bratatec.btm.bethemanager2018;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * The activity is its own click listener, so onCreate can register this for the Continue button,
 * and onClick tells sources apart by comparing the view reference.
 */
public class EndOfSeason_Rewards extends AppCompatActivity implements View.OnClickListener {
    /**
     * Adapters for the league, cup and top-scorer lists. Each is built once in onCreate from data
     * that must already be loaded, so it is constructed only after getTeams, getCupIds and
     * getGoalScorer have run.
     */
    EndOfSeason_RewardsAdapter myCustomAdapter = null;
    EndOfSeason_RewardsAdapter2 myCustomAdapter2 = null;
    EndOfSeason_RewardsAdapter3 myCustomAdapter3 = null;
    /**
     * ExpandableHeightListView instances from the layout, one per adapter, each set to expanded so
     * all rows are laid out at full height.
     */
    ExpandableHeightListView listView = null;
    ExpandableHeightListView listView2 = null;
    ExpandableHeightListView listView3 = null;

    /**
     * Filled by getTeams and reordered by division, then by final place. Every later step
     * addresses clubs by index, so with twelve clubs per division index 0 is the division 1
     * winner, index 12 the division 2 winner and index 59 the last of division 5.
     */
    private ArrayList<Team> teams = new ArrayList<>();
    /**
     * Loaded and edited only in updateStadiums, then written back to the stadium table as a whole.
     */
    private ArrayList<Stadium> stadiums = new ArrayList<>();

    /**
     * Badge and name maps returned by SQLHandler_team. getTeams replaces them outright rather than
     * merging, and they are passed unchanged to the adapters.
     */
    private HashMap<Integer, Drawable> teambadges = new HashMap<>();
    private HashMap<Integer, String> teamNames = new HashMap<>();

    /**
     * Team ids of the cup winner and runner-up (both 0 when no week-22 cup result exists) and of
     * the top scorer's club. They are set in onCreate on the UI thread and read later by update()
     * in the background task.
     */
    private int id_cupWinner, id_cupRunnerUp, id_team_goalscorer;

    protected Button bt_continue;
    /**
     * Created on first use by showProgressDialog and reused by later calls; dismissProgressDialog
     * only closes it.
     */
    ProgressDialog progress = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is fixed, so rotating the device does not cause an orientation change that
        // would rebuild the screen and reload the data.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_end_of_season__rewards);

        // Order matters here. Teams and both maps must be loaded and sorted before the first two
        // adapters receive them, and getCupIds must set the finalist ids before the second adapter
        // is built.
        getTeams();
        getCupIds();

        // getGoalScorer returns index 0 of the sorted player list, so at least one field player
        // must exist. The player's team id is kept for the 7,000,000 scorer prize that update()
        // pays out.
        Player p = getGoalScorer();
        id_team_goalscorer = p.getId_team();

        bt_continue = (Button) findViewById(R.id.bt_continue);
        bt_continue.setOnClickListener(this);

        // The league adapter gets the sorted list itself, so it sees the same index order that
        // update() later relies on.
        myCustomAdapter = new EndOfSeason_RewardsAdapter(this, 1, teams, teambadges);
        listView = (ExpandableHeightListView) findViewById(R.id.listview_eos_prizes_champ);
        listView.setAdapter(myCustomAdapter);
        // setExpanded(true) makes the list measure every row instead of scrolling internally, so
        // all three lists can sit one under another in one layout.
        listView.setExpanded(true);

        // The cup adapter gets the finalist ids as they stand after getCupIds, including 0 for
        // both when no final was found.
        myCustomAdapter2 = new EndOfSeason_RewardsAdapter2(this, 1, teams, teamNames, teambadges, id_cupWinner, id_cupRunnerUp);
        listView2 = (ExpandableHeightListView) findViewById(R.id.listview_eos_prizes_cup);
        listView2.setAdapter(myCustomAdapter2);
        listView2.setExpanded(true);

        // The scorer adapter gets the player object and the club id, and looks up name and badge
        // through the shared maps.
        myCustomAdapter3 = new EndOfSeason_RewardsAdapter3(this, p.getId_team(), teamNames, teambadges, p);
        listView3 = (ExpandableHeightListView) findViewById(R.id.listview_eos_prizes_goalscorer);
        listView3.setAdapter(myCustomAdapter3);
        listView3.setExpanded(true);
    }

    /**
     * Sets the cup winner and runner-up from the results stored for week 22. Only the first result
     * of that week is used, and any other result in the list is ignored.
     */
    private void getCupIds() {
        int match_week = 22;

        SQLHandler_resultCup db = new SQLHandler_resultCup(this);
        // The handler is closed straight after reading, so the result list is used without an open
        // connection.
        ArrayList<Result> resultsCup = db.getAllResultsCupDataByWeek(match_week);
        db.close();

        if (resultsCup.size() > 0) {
            // Goals decide first. For example, a 2-1 result makes the home team the winner and the
            // away team the runner-up.
            if (resultsCup.get(0).getGoalsHome() > resultsCup.get(0).getGoalsAway()) {
                //home team wins
                id_cupWinner = resultsCup.get(0).getId_home();
                id_cupRunnerUp = resultsCup.get(0).getId_away();
            } else if (resultsCup.get(0).getGoalsHome() < resultsCup.get(0).getGoalsAway()) {
                //away team wins
                id_cupRunnerUp = resultsCup.get(0).getId_home();
                id_cupWinner = resultsCup.get(0).getId_away();
            } else {
                //tied goals
                if (resultsCup.get(0).getPenaltiesHome() < resultsCup.get(0).getPenaltiesAway()) {
                    //away team wins
                    id_cupRunnerUp = resultsCup.get(0).getId_home();
                    // When goals are level, penalties decide. The away team wins only with
                    // strictly more penalties, such as 3 against 4. Equal counts, including 0-0
                    // when no penalty data is stored, fall to the else branch and give the cup to
                    // the home team.
                    id_cupWinner = resultsCup.get(0).getId_away();
                } else {
                    //home team wins
                    id_cupWinner = resultsCup.get(0).getId_home();
                    id_cupRunnerUp = resultsCup.get(0).getId_away();
                }
            }
        } else {
            // Without a week-22 result, 0 marks "no finalist". The manager step checks
            // id_cupWinner > 0 before handing out cup rewards.
            id_cupWinner = 0;
            id_cupRunnerUp = 0;
        }
    }

    /**
     * Loads every team and the name and badge maps. It then orders the list so each division's
     * clubs are contiguous and, within a division, run from first place to last.
     */
    private void getTeams() {
        // Empties the old list; the field then points at the new list that getAllTeamData returns.
        teams.clear();

        SQLHandler_team db = new SQLHandler_team(this);
        teams = db.getAllTeamData();
        teamNames = db.getTeamNamesHashMap();
        teambadges = db.getTeamBadgesHashMap(this);
        db.close();

        //sort array
        Comparator<Team> comparatorDivision = new Comparator<Team>() {
            // Ascending division number, so division 1 clubs come first.
            public int compare(Team c1, Team c2) {
                return c1.getDivision() - c2.getDivision();
            }
        };

        // reverseOrder swaps the arguments, so inside one division this becomes c1.place -
        // c2.place, which puts place 1 first. Clubs from different divisions compare as equal and
        // are left where the first sort put them.
        Comparator<Team> comparatorPlace = Collections.reverseOrder(new Comparator<Team>() {
            public int compare(Team c1, Team c2) {
                if (c1.getDivision() == c2.getDivision()) {
                    return c2.getPlace() - c1.getPlace();
                }
                return 0;
            }
        });
        // Collections.sort is stable, so the place sort keeps the division grouping from the
        // division sort. For example, the division 3 winner ends at index 24 and the division 1
        // eleventh-placed club at index 10.
        Collections.sort(teams, comparatorDivision);
        Collections.sort(teams, comparatorPlace);
    }

    /**
     * Chooses the season's top scorer among field players. It ranks by most season goals, then
     * most games for ties on goals, then highest value for ties on both.
     */
    private Player getGoalScorer() {
        SQLHandler_player ply = new SQLHandler_player(this);
        ArrayList<Player> listaJogadores = ply.getFieldPlayers();
        ply.close();

        // Descending season goals: c2 minus c1 puts the larger count first.
        Comparator<Player> comparatorGoals = new Comparator<Player>() {
            public int compare(Player c1, Player c2) {
                return c2.getGolos_epoca() - c1.getGolos_epoca();
            }
        };

        // reverseOrder turns this into c2.games - c1.games, so among players level on goals the
        // one with more games ranks first. For example, 20 goals in 30 games comes before 20 goals
        // in 28.
        Comparator<Player> comparatorGames = Collections.reverseOrder(new Comparator<Player>() {
            public int compare(Player c1, Player c2) {
                if (c1.getGolos_epoca() == c2.getGolos_epoca()) {
                    return c1.getJogos_epoca() - c2.getJogos_epoca();
                }

                return 0;
            }
        });

        // Also reversed, so among players level on goals and games the higher value ranks first.
        // Players who differ on goals or games compare as 0 and keep their order.
        Comparator<Player> comparatorValor = Collections.reverseOrder(new Comparator<Player>() {
            public int compare(Player c1, Player c2) {
                if (c1.getGolos_epoca() == c2.getGolos_epoca() && c1.getJogos_epoca() == c2.getJogos_epoca()) {
                    return c1.getValor() - c2.getValor();
                }
                return 0;
            }
        });

        // Three stable sorts applied in this order build the tie-break chain. Each later
        // comparator only reorders players tied on every earlier key, so reordering these calls
        // changes which player wins.
        Collections.sort(listaJogadores, comparatorGoals);
        Collections.sort(listaJogadores, comparatorGames);
        Collections.sort(listaJogadores, comparatorValor);

        // getFieldPlayers must return at least one player; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        return listaJogadores.get(0);
    }

    @Override
    public void onClick(View v) {
        // Only the Continue button is registered with this listener; each accepted tap starts a
        // new MyAsyncTask.
        if (v == bt_continue) {
            new MyAsyncTask().execute();
        }
    }

    /**
     * Creates the dialog once with a title and message, then shows it on every call.
     * setCancelable(false) stops a back press from dismissing it while the database writes run.
     */
    private void showProgressDialog() {
        if (progress == null) {
            progress = new ProgressDialog(this);
            progress.setTitle(R.string.Waiting);
            String strText = getResources().getString(R.string.endSeason_rewards_givingawayprizes);
            progress.setMessage(strText);
            progress.setIndeterminate(false);
            progress.setCancelable(false);
        }
        progress.show();
    }

    /**
     * Runs the two write steps off the UI thread. onPreExecute and onPostExecute run on the UI
     * thread before and after doInBackground, so the dialog is shown and dismissed from the UI
     * thread only.
     */
    public class MyAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Measures how long the two writes take and prints it to standard output.
            long startTime = System.nanoTime();

            //do things in background
            update();
            // update() runs first and writes teams and managers. updateStadiums then reads only
            // the in-memory teams list, so both steps use the order set by getTeams in onCreate.
            updateStadiums();

            long estimatedTime = System.nanoTime() - startTime;
            System.out.println("------------");
            System.out.println("------------");
            // Integer division gives whole seconds. For example, 2,700,000,000 ns prints 2, and
            // anything under one second prints 0.
            System.out.println(estimatedTime / 1000000000);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // When the activity was destroyed while the task ran, the dialog and navigation are
            // skipped. The database writes in doInBackground have already completed by this point.
            if (isDestroyed()) {
                // Do not update the window
                return;
            }
            dismissProgressDialog();
            // Navigation happens only after both writes have finished and the dialog is closed.
            goToSummary();
        }

    }

    /**
     * The null and isShowing checks let this run safely when the dialog was never created or was
     * already closed.
     */
    private void dismissProgressDialog() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    private void goToSummary() {
        //go to season summary activity
        Intent myIntent;
        myIntent = new Intent(this, EndOfSeason_Summary.class);
        startActivity(myIntent);
        // finish() takes this screen off the back stack, so going back from the summary does not
        // return here.
        finish();
    }

    /**
     * Scales each club's stadium average attendance by the club's final place, using the same
     * index layout as update(). It then replaces the whole stadium table with the edited list.
     */
    private void updateStadiums() {
        SQLHandler_stadium db = new SQLHandler_stadium(this);
        // The handler stays open while the list is edited; it is used again for the delete and
        // re-add at the end.
        stadiums = db.getAllStadiumData();

        // Index i is read as (division - 1) * 12 + (place - 1). Indices past teams.size() are
        // simply never reached, so a shorter list gets fewer adjustments.
        for (int i = 0; i < teams.size(); i++) {

            // First place in each division: indices 0, 12, 24, 36 and 48.
            if (i == 0 || i == 12 || i == 24 || i == 36 || i == 48) {
                //champions

                for (int s = 0; s < stadiums.size(); s++) {
                    // Stadiums are matched to the club through getId_e, and every stadium carrying
                    // that id is adjusted.
                    if (teams.get(i).getId() == stadiums.get(s).getId_e()) {
                        double media_assistencia = stadiums.get(s).getMedia_assistencia();
                        media_assistencia *= 1.17;
                        if (media_assistencia < 25000) {
                            // The bonus is tested after the multiplication. For example, 20,000 *
                            // 1.17 = 23,400, which is below 25,000, so it becomes 25,900; 30,000
                            // becomes 35,100 with no bonus.
                            media_assistencia += 2500;
                        }

                        // The int cast truncates, so 999 * 1.17 = 1,168.83 plus 2,500 is stored as
                        // 3,668.
                        stadiums.get(s).setMedia_assistencia((int) media_assistencia);;
                    }
                }
            }

            // Second place in each division: indices 1, 13, 25, 37 and 49.
            if (i == 1 || i == 13 || i == 25 || i == 37 || i == 49) {
                //runners up

                for (int s = 0; s < stadiums.size(); s++) {
                    if (teams.get(i).getId() == stadiums.get(s).getId_e()) {
                        double media_assistencia = stadiums.get(s).getMedia_assistencia();
                        media_assistencia *= 1.11;
                        if (media_assistencia < 1500) {
                            // Example: 1,000 * 1.11 = 1,110, still below 1,500, so 1,500 is added
                            // to give 2,610.
                            media_assistencia += 1500;
                        }

                        stadiums.get(s).setMedia_assistencia((int) media_assistencia);;
                    }
                }
            }

            // Third place in each division: indices 2, 14, 26, 38 and 50.
            if (i == 2 || i == 14 || i == 26 || i == 38 || i == 50) {
                //3rd place

                for (int s = 0; s < stadiums.size(); s++) {
                    if (teams.get(i).getId() == stadiums.get(s).getId_e()) {
                        double media_assistencia = stadiums.get(s).getMedia_assistencia();
                        media_assistencia *= 1.04;
                        if (media_assistencia < 750) {
                            // Example: 600 * 1.04 = 624, below 750, so it becomes 1,374.
                            media_assistencia += 750;
                        }

                        stadiums.get(s).setMedia_assistencia((int) media_assistencia);;
                    }
                }
            }

            // Indices 10 and 11 of every block of twelve are the last two places in each of the
            // five divisions; they lose 12% with no floor.
            if (i == 11 || i == 23 || i == 35 || i == 47 || i == 59 || i == 10 || i == 22 || i == 34 || i == 46 || i == 58) {
                //last two places

                for (int s = 0; s < stadiums.size(); s++) {
                    if (teams.get(i).getId() == stadiums.get(s).getId_e()) {
                        double media_assistencia = stadiums.get(s).getMedia_assistencia();
                        // Example: 10,000 * 0.88 stores 8,800.
                        media_assistencia *= 0.88;

                        stadiums.get(s).setMedia_assistencia((int) media_assistencia);;
                    }
                }
            }

            // Index 9 of each block, tenth place, loses 7%; for example, 10,000 becomes 9,300.
            if (i == 9 || i == 21 || i == 33 || i == 45 || i == 57) {
                //10th place

                for (int s = 0; s < stadiums.size(); s++) {
                    if (teams.get(i).getId() == stadiums.get(s).getId_e()) {
                        double media_assistencia = stadiums.get(s).getMedia_assistencia();
                        media_assistencia *= 0.93;

                        stadiums.get(s).setMedia_assistencia((int) media_assistencia);;
                    }
                }
            }

            // Index 8 of each block, ninth place, loses 2.5%; for example, 10,000 becomes 9,750.
            // Places 4 to 8 are left unchanged.
            if (i == 8 || i == 20 || i == 32 || i == 44 || i == 56) {
                //9th place

                for (int s = 0; s < stadiums.size(); s++) {
                    if (teams.get(i).getId() == stadiums.get(s).getId_e()) {
                        double media_assistencia = stadiums.get(s).getMedia_assistencia();
                        media_assistencia *= 0.975;

                        stadiums.get(s).setMedia_assistencia((int) media_assistencia);;
                    }
                }
            }
        }

        // The table is emptied and refilled from the in-memory list, so the list must still hold
        // every stadium read above, changed or not.
        db.deleteAll();
        db.addStadiums(stadiums);
        db.close();
    }

    /**
     * Pays league prizes by fixed index into both cash and the yearly injection total: 35M, 15M
     * and 8M to the division 1 top three, then the top two of divisions 2 to 5. It then pays cup
     * and scorer prizes, counts titles and rewrites the team table, and adjusts every manager
     * before rewriting the manager table.
     */
    private void update() {
        //update cash/injections(prizes)
        teams.get(0).setCash(teams.get(0).getCash() + 35000000);
        teams.get(1).setCash(teams.get(1).getCash() + 15000000);
        teams.get(2).setCash(teams.get(2).getCash() + 8000000);

        // Division 2 winner and runner-up at indices 12 and 13, paid 12M and 7.5M. Lower divisions
        // follow at indices 24, 36 and 48 with falling amounts.
        teams.get(12).setCash(teams.get(12).getCash() + 12000000);
        teams.get(13).setCash(teams.get(13).getCash() + 7500000);

        teams.get(24).setCash(teams.get(24).getCash() + 7500000);
        teams.get(25).setCash(teams.get(25).getCash() + 4500000);

        teams.get(36).setCash(teams.get(36).getCash() + 5000000);
        teams.get(37).setCash(teams.get(37).getCash() + 3250000);

        teams.get(48).setCash(teams.get(48).getCash() + 4250000);
        teams.get(49).setCash(teams.get(49).getCash() + 3000000);

        // Yearly injection totals rise by exactly the same amounts as cash, so the two stay in
        // step for every prize.
        teams.get(0).setInjectionYear(teams.get(0).getInjectionYear() + 35000000);
        teams.get(1).setInjectionYear(teams.get(1).getInjectionYear() + 15000000);
        teams.get(2).setInjectionYear(teams.get(2).getInjectionYear() + 8000000);

        teams.get(12).setInjectionYear(teams.get(12).getInjectionYear() + 12000000);
        teams.get(13).setInjectionYear(teams.get(13).getInjectionYear() + 7500000);

        teams.get(24).setInjectionYear(teams.get(24).getInjectionYear() + 7500000);
        teams.get(25).setInjectionYear(teams.get(25).getInjectionYear() + 4500000);

        teams.get(36).setInjectionYear(teams.get(36).getInjectionYear() + 5000000);
        teams.get(37).setInjectionYear(teams.get(37).getInjectionYear() + 3250000);

        teams.get(48).setInjectionYear(teams.get(48).getInjectionYear() + 4250000);
        teams.get(49).setInjectionYear(teams.get(49).getInjectionYear() + 3000000);

        // Three independent ifs rather than else-if, so one club can collect several of these. For
        // example, a cup winner whose player also topped the scorers gains 18M + 7M = 25M.
        for (int i = 0; i < teams.size(); i++) {
            if (teams.get(i).getId() == id_cupWinner) {
                //updated cash
                teams.get(i).setCash(teams.get(i).getCash() + 18000000);
                teams.get(i).setInjectionYear(teams.get(i).getInjectionYear() + 18000000);
                // Only the cup winner gets a cup added to its count; the runner-up gets money
                // only.
                teams.get(i).setCups(teams.get(i).getCups() + 1);
            }

            if (teams.get(i).getId() == id_cupRunnerUp) {
                //updated cash
                teams.get(i).setCash(teams.get(i).getCash() + 8500000);
                teams.get(i).setInjectionYear(teams.get(i).getInjectionYear() + 8500000);
            }

            if (teams.get(i).getId() == id_team_goalscorer) {
                //updated cash
                teams.get(i).setCash(teams.get(i).getCash() + 7000000);
                teams.get(i).setInjectionYear(teams.get(i).getInjectionYear() + 7000000);
            }
        }

        //set league championship wins
        teams.get(0).setChampionship_1div(teams.get(0).getChampionship_1div() + 1);
        // Division winners at indices 12, 24, 36 and 48 each get one title in their own division's
        // counter, matching index 0 for division 1.
        teams.get(12).setChampionship_2div(teams.get(12).getChampionship_2div() + 1);
        teams.get(24).setChampionship_3div(teams.get(24).getChampionship_3div() + 1);
        teams.get(36).setChampionship_4div(teams.get(36).getChampionship_4div() + 1);
        teams.get(48).setChampionship_5div(teams.get(48).getChampionship_5div() + 1);

        // The team table is deleted and rebuilt from the in-memory list, so every team loaded in
        // getTeams is written back, whether changed or not.
        SQLHandler_team db = new SQLHandler_team(this);
        db.deleteAll();
        db.add(teams);
        db.close();

        SQLHandler_manager mng = new SQLHandler_manager(this);
        // The handler stays open through the whole manager update and is closed only after the
        // rewrite at the end.
        ArrayList<Manager> managers = mng.getAllManagerData();

        // Each manager is checked against every reward slot, and the checks are independent, so
        // effects stack. For example, a division 1 champion who also won the cup goes from 2.0 to
        // 2.0 + 1.2 + 0.7 = 3.9, with the 5.5 cap applied after each step. The teams.get calls
        // reach index 59, so sixty clubs are needed whenever a manager exists.
        for (int i = 0; i < managers.size(); i++) {
            //champions!

            //updated stars value
            //updated division card
            //updated manoeuvre value
            //updated nr of championships
            //updated nr of promotions + division

            if (managers.get(i).getId_team() == teams.get(0).getId()) {
                //update manager
                double stars_indice = managers.get(i).getStars_indice();
                // The division 1 champion gains 1.2 on the star index, capped at 5.5.
                stars_indice += 1.2;

                if (stars_indice > 5.5) {
                    stars_indice = 5.5;
                }

                // The star index maps to stars in bands: [0.5, 1.5) is 1 star up to [3.5, 4.5) for
                // 4 stars, and anything else keeps the default of 5. For example, 3.3 + 1.2 = 4.5
                // is not below 4.5, so it gives 5. Every branch below repeats this ladder, so a
                // change to the bands has to be made in each copy.
                int resultado = 5;
                if (stars_indice >= 0.5 && stars_indice < 1.5) {
                    resultado = 1;
                } else if (stars_indice >= 1.5 && stars_indice < 2.5) {
                    resultado = 2;
                } else if (stars_indice >= 2.5 && stars_indice < 3.5) {
                    resultado = 3;
                } else if (stars_indice >= 3.5 && stars_indice < 4.5) {
                    resultado = 4;
                }

                managers.get(i).setStars(resultado);
                managers.get(i).setStars_indice(stars_indice);

                int m_manobra = managers.get(i).getM_manobra();
                // The manoeuvre value rises by 10 with no upper limit applied here.
                managers.get(i).setM_manobra(m_manobra + 10);

                int campeonatos_1div = managers.get(i).getCampeonatos_1div();
                // Counts a division 1 title for the manager, alongside the team counter
                // incremented earlier.
                managers.get(i).setCampeonatos_1div(campeonatos_1div + 1);

            }

            if (managers.get(i).getId_team() == teams.get(1).getId()) {
                //update manager
                double stars_indice = managers.get(i).getStars_indice();
                // The division 1 runner-up gains 0.6 and 5 manoeuvre points but no title.
                stars_indice += 0.6;

                if (stars_indice > 5.5) {
                    stars_indice = 5.5;
                }

                int resultado = 5;
                if (stars_indice >= 0.5 && stars_indice < 1.5) {
                    resultado = 1;
                } else if (stars_indice >= 1.5 && stars_indice < 2.5) {
                    resultado = 2;
                } else if (stars_indice >= 2.5 && stars_indice < 3.5) {
                    resultado = 3;
                } else if (stars_indice >= 3.5 && stars_indice < 4.5) {
                    resultado = 4;
                }

                managers.get(i).setStars(resultado);
                managers.get(i).setStars_indice(stars_indice);

                int m_manobra = managers.get(i).getM_manobra();
                managers.get(i).setM_manobra(m_manobra + 5);
            }

            if (managers.get(i).getId_team() == teams.get(2).getId()) {
                //update manager
                double stars_indice = managers.get(i).getStars_indice();
                // Third in division 1 gains only 0.2 stars, with no manoeuvre change.
                stars_indice += 0.2;

                if (stars_indice > 5.5) {
                    stars_indice = 5.5;
                }

                int resultado = 5;
                if (stars_indice >= 0.5 && stars_indice < 1.5) {
                    resultado = 1;
                } else if (stars_indice >= 1.5 && stars_indice < 2.5) {
                    resultado = 2;
                } else if (stars_indice >= 2.5 && stars_indice < 3.5) {
                    resultado = 3;
                } else if (stars_indice >= 3.5 && stars_indice < 4.5) {
                    resultado = 4;
                }

                managers.get(i).setStars(resultado);
                managers.get(i).setStars_indice(stars_indice);
            }

            //rebaixados

            if (managers.get(i).getId_team() == teams.get(10).getId()) {
                //update manager
                double stars_indice = managers.get(i).getStars_indice();
                // Indices 10 and 11 are relegated from division 1. The index drops by 1 with a
                // floor of 0.5, so 1.2 becomes 0.5 and gives 1 star.
                stars_indice -= 1;

                if (stars_indice < 0.5) {
                    stars_indice = 0.5;
                }

                int resultado = 5;
                if (stars_indice >= 0.5 && stars_indice < 1.5) {
                    resultado = 1;
                } else if (stars_indice >= 1.5 && stars_indice < 2.5) {
                    resultado = 2;
                } else if (stars_indice >= 2.5 && stars_indice < 3.5) {
                    resultado = 3;
                } else if (stars_indice >= 3.5 && stars_indice < 4.5) {
                    resultado = 4;
                }

                managers.get(i).setStars(resultado);
                managers.get(i).setStars_indice(stars_indice);

                // The new division is stored now, so the second loop below judges the manager
                // against division 2.
                managers.get(i).setDivision(2);

                int rebaixado = managers.get(i).getN_despromovido();
                managers.get(i).setN_despromovido(rebaixado + 1);

                int m_manobra = managers.get(i).getM_manobra();
                // Relegation costs 8 manoeuvre points, with no lower limit applied here.
                managers.get(i).setM_manobra(m_manobra - 8);
            }

            if (managers.get(i).getId_team() == teams.get(11).getId()) {
                //update manager
                double stars_indice = managers.get(i).getStars_indice();
                // Same relegation effects for index 11, the last place in division 1.
                stars_indice -= 1;

                if (stars_indice < 0.5) {
                    stars_indice = 0.5;
                }

                int resultado = 5;
                if (stars_indice >= 0.5 && stars_indice < 1.5) {
                    resultado = 1;
                } else if (stars_indice >= 1.5 && stars_indice < 2.5) {
                    resultado = 2;
                } else if (stars_indice >= 2.5 && stars_indice < 3.5) {
                    resultado = 3;
                } else if (stars_indice >= 3.5 && stars_indice < 4.5) {
                    resultado = 4;
                }

                managers.get(i).setStars(resultado);
                managers.get(i).setStars_indice(stars_indice);

                managers.get(i).setDivision(2);

                int rebaixado = managers.get(i).getN_despromovido();
                managers.get(i).setN_despromovido(rebaixado + 1);

                int m_manobra = managers.get(i).getM_manobra();
                managers.get(i).setM_manobra(m_manobra - 8);
            }

            //promotions

            if (managers.get(i).getId_team() == teams.get(12).getId()) {
                //update manager
                double stars_indice = managers.get(i).getStars_indice();
                // The division 2 winner, index 12, gains 1, moves up to division 1, adds a
                // promotion and a division 2 title, and gets 10 manoeuvre points.
                stars_indice += 1;

                if (stars_indice > 5.5) {
                    stars_indice = 5.5;
                }

                int resultado = 5;
                if (stars_indice >= 0.5 && stars_indice < 1.5) {
                    resultado = 1;
                } else if (stars_indice >= 1.5 && stars_indice < 2.5) {
                    resultado = 2;
                } else if (stars_indice >= 2.5 && stars_indice < 3.5) {
                    resultado = 3;
                } else if (stars_indice >= 3.5 && stars_indice < 4.5) {
                    resultado = 4;
                }

                managers.get(i).setDivision(1);
                managers.get(i).setStars(resultado);
                managers.get(i).setStars_indice(stars_indice);

                int m_manobra = managers.get(i).getM_manobra();
                managers.get(i).setM_manobra(m_manobra + 10);

                int promocoes = managers.get(i).getN_promovido();
                managers.get(i).setN_promovido(promocoes + 1);

                int campeonatos_2div = managers.get(i).getCampeonatos_2div();
                managers.get(i).setCampeonatos_2div(campeonatos_2div + 1);
            }

            if (managers.get(i).getId_team() == teams.get(13).getId()) {
                //update manager
                double stars_indice = managers.get(i).getStars_indice();
                // Second in division 2 is also promoted, with 0.75 and 5 manoeuvre points but no
                // title. Two clubs go up from each division.
                stars_indice += 0.75;

                if (stars_indice > 5.5) {
                    stars_indice = 5.5;
                }

                int resultado = 5;
                if (stars_indice >= 0.5 && stars_indice < 1.5) {
                    resultado = 1;
                } else if (stars_indice >= 1.5 && stars_indice < 2.5) {
                    resultado = 2;
                } else if (stars_indice >= 2.5 && stars_indice < 3.5) {
                    resultado = 3;
                } else if (stars_indice >= 3.5 && stars_indice < 4.5) {
                    resultado = 4;
                }

                managers.get(i).setDivision(1);
                managers.get(i).setStars(resultado);
                managers.get(i).setStars_indice(stars_indice);

                int m_manobra = managers.get(i).getM_manobra();
                managers.get(i).setM_manobra(m_manobra + 5);

                int promocoes = managers.get(i).getN_promovido();
                managers.get(i).setN_promovido(promocoes + 1);
            }

            if (managers.get(i).getId_team() == teams.get(14).getId()) {
                //update manager
                double stars_indice = managers.get(i).getStars_indice();
                // Third in division 2 gains 0.25 and stays in its division.
                stars_indice += 0.25;

                if (stars_indice > 5.5) {
                    stars_indice = 5.5;
                }

                int resultado = 5;
                if (stars_indice >= 0.5 && stars_indice < 1.5) {
                    resultado = 1;
                } else if (stars_indice >= 1.5 && stars_indice < 2.5) {
                    resultado = 2;
                } else if (stars_indice >= 2.5 && stars_indice < 3.5) {
                    resultado = 3;
                } else if (stars_indice >= 3.5 && stars_indice < 4.5) {
                    resultado = 4;
                }

                managers.get(i).setStars(resultado);
                managers.get(i).setStars_indice(stars_indice);
            }

            //2 division

//rebaixados

            if (managers.get(i).getId_team() == teams.get(22).getId()) {
                //update manager
                double stars_indice = managers.get(i).getStars_indice();
                // Indices 22 and 23, the bottom two of division 2, drop to division 3 with the
                // same penalties as the division 1 relegations.
                stars_indice -= 1;

                if (stars_indice < 0.5) {
                    stars_indice = 0.5;
                }

                int resultado = 5;
                if (stars_indice >= 0.5 && stars_indice < 1.5) {
                    resultado = 1;
                } else if (stars_indice >= 1.5 && stars_indice < 2.5) {
                    resultado = 2;
                } else if (stars_indice >= 2.5 && stars_indice < 3.5) {
                    resultado = 3;
                } else if (stars_indice >= 3.5 && stars_indice < 4.5) {
                    resultado = 4;
                }

                managers.get(i).setStars(resultado);
                managers.get(i).setStars_indice(stars_indice);

                managers.get(i).setDivision(3);

                int rebaixado = managers.get(i).getN_despromovido();
                managers.get(i).setN_despromovido(rebaixado + 1);

                int m_manobra = managers.get(i).getM_manobra();
                managers.get(i).setM_manobra(m_manobra - 8);
            }

            if (managers.get(i).getId_team() == teams.get(23).getId()) {
                //update manager
                double stars_indice = managers.get(i).getStars_indice();
                // Last place in division 2 is handled the same way as index 22.
                stars_indice -= 1;

                if (stars_indice < 0.5) {
                    stars_indice = 0.5;
                }

                int resultado = 5;
                if (stars_indice >= 0.5 && stars_indice < 1.5) {
                    resultado = 1;
                } else if (stars_indice >= 1.5 && stars_indice < 2.5) {
                    resultado = 2;
                } else if (stars_indice >= 2.5 && stars_indice < 3.5) {
                    resultado = 3;
                } else if (stars_indice >= 3.5 && stars_indice < 4.5) {
                    resultado = 4;
                }

                managers.get(i).setStars(resultado);
                managers.get(i).setStars_indice(stars_indice);

                managers.get(i).setDivision(3);

                int rebaixado = managers.get(i).getN_despromovido();
                managers.get(i).setN_despromovido(rebaixado + 1);

                int m_manobra = managers.get(i).getM_manobra();
                managers.get(i).setM_manobra(m_manobra - 8);
            }

            //promotions

            if (managers.get(i).getId_team() == teams.get(24).getId()) {
                //update manager
                double stars_indice = managers.get(i).getStars_indice();
                // The division 3 winner, index 24, moves up to division 2 and gets a division 3
                // title.
                stars_indice += 1;

                if (stars_indice > 5.5) {
                    stars_indice = 5.5;
                }

                int resultado = 5;
                if (stars_indice >= 0.5 && stars_indice < 1.5) {
                    resultado = 1;
                } else if (stars_indice >= 1.5 && stars_indice < 2.5) {
                    resultado = 2;
                } else if (stars_indice >= 2.5 && stars_indice < 3.5) {
                    resultado = 3;
                } else if (stars_indice >= 3.5 && stars_indice < 4.5) {
                    resultado = 4;
                }

                managers.get(i).setDivision(2);
                managers.get(i).setStars(resultado);
                managers.get(i).setStars_indice(stars_indice);

                int m_manobra = managers.get(i).getM_manobra();
                managers.get(i).setM_manobra(m_manobra + 10);

                int promocoes = managers.get(i).getN_promovido();
                managers.get(i).setN_promovido(promocoes + 1);

                int campeonatos_3div = managers.get(i).getCampeonatos_3div();
                managers.get(i).setCampeonatos_3div(campeonatos_3div + 1);
            }

            if (managers.get(i).getId_team() == teams.get(25).getId()) {
                //update manager
                double stars_indice = managers.get(i).getStars_indice();
                // Second in division 3 moves up to division 2 with 0.75.
                stars_indice += 0.75;

                if (stars_indice > 5.5) {
                    stars_indice = 5.5;
                }

                int resultado = 5;
                if (stars_indice >= 0.5 && stars_indice < 1.5) {
                    resultado = 1;
                } else if (stars_indice >= 1.5 && stars_indice < 2.5) {
                    resultado = 2;
                } else if (stars_indice >= 2.5 && stars_indice < 3.5) {
                    resultado = 3;
                } else if (stars_indice >= 3.5 && stars_indice < 4.5) {
                    resultado = 4;
                }

                managers.get(i).setDivision(2);
                managers.get(i).setStars(resultado);
                managers.get(i).setStars_indice(stars_indice);

                int m_manobra = managers.get(i).getM_manobra();
                managers.get(i).setM_manobra(m_manobra + 5);

                int promocoes = managers.get(i).getN_promovido();
                managers.get(i).setN_promovido(promocoes + 1);
            }

            if (managers.get(i).getId_team() == teams.get(26).getId()) {
                //update manager
                double stars_indice = managers.get(i).getStars_indice();
                // Third in division 3 gains 0.25 and stays.
                stars_indice += 0.25;

                if (stars_indice > 5.5) {
                    stars_indice = 5.5;
                }

                int resultado = 5;
                if (stars_indice >= 0.5 && stars_indice < 1.5) {
                    resultado = 1;
                } else if (stars_indice >= 1.5 && stars_indice < 2.5) {
                    resultado = 2;
                } else if (stars_indice >= 2.5 && stars_indice < 3.5) {
                    resultado = 3;
                } else if (stars_indice >= 3.5 && stars_indice < 4.5) {
                    resultado = 4;
                }

                managers.get(i).setStars(resultado);
                managers.get(i).setStars_indice(stars_indice);
            }

            //3 division

//rebaixados

            if (managers.get(i).getId_team() == teams.get(34).getId()) {
                //update manager
                double stars_indice = managers.get(i).getStars_indice();
                // Indices 34 and 35, the bottom two of division 3, drop to division 4.
                stars_indice -= 1;

                if (stars_indice < 0.5) {
                    stars_indice = 0.5;
                }

                int resultado = 5;
                if (stars_indice >= 0.5 && stars_indice < 1.5) {
                    resultado = 1;
                } else if (stars_indice >= 1.5 && stars_indice < 2.5) {
                    resultado = 2;
                } else if (stars_indice >= 2.5 && stars_indice < 3.5) {
                    resultado = 3;
                } else if (stars_indice >= 3.5 && stars_indice < 4.5) {
                    resultado = 4;
                }

                managers.get(i).setStars(resultado);
                managers.get(i).setStars_indice(stars_indice);

                managers.get(i).setDivision(4);

                int rebaixado = managers.get(i).getN_despromovido();
                managers.get(i).setN_despromovido(rebaixado + 1);

                int m_manobra = managers.get(i).getM_manobra();
                managers.get(i).setM_manobra(m_manobra - 8);
            }

            if (managers.get(i).getId_team() == teams.get(35).getId()) {
                //update manager
                double stars_indice = managers.get(i).getStars_indice();
                // Last place in division 3 gets the same relegation as index 34.
                stars_indice -= 1;

                if (stars_indice < 0.5) {
                    stars_indice = 0.5;
                }

                int resultado = 5;
                if (stars_indice >= 0.5 && stars_indice < 1.5) {
                    resultado = 1;
                } else if (stars_indice >= 1.5 && stars_indice < 2.5) {
                    resultado = 2;
                } else if (stars_indice >= 2.5 && stars_indice < 3.5) {
                    resultado = 3;
                } else if (stars_indice >= 3.5 && stars_indice < 4.5) {
                    resultado = 4;
                }

                managers.get(i).setStars(resultado);
                managers.get(i).setStars_indice(stars_indice);

                managers.get(i).setDivision(4);

                int rebaixado = managers.get(i).getN_despromovido();
                managers.get(i).setN_despromovido(rebaixado + 1);

                int m_manobra = managers.get(i).getM_manobra();
                managers.get(i).setM_manobra(m_manobra - 8);
            }

            //promotions
            if (managers.get(i).getId_team() == teams.get(36).getId()) {
                //update manager
                double stars_indice = managers.get(i).getStars_indice();
                // The division 4 winner, index 36, moves up to division 3 and gets a division 4
                // title.
                stars_indice += 1;

                if (stars_indice > 5.5) {
                    stars_indice = 5.5;
                }

                int resultado = 5;
                if (stars_indice >= 0.5 && stars_indice < 1.5) {
                    resultado = 1;
                } else if (stars_indice >= 1.5 && stars_indice < 2.5) {
                    resultado = 2;
                } else if (stars_indice >= 2.5 && stars_indice < 3.5) {
                    resultado = 3;
                } else if (stars_indice >= 3.5 && stars_indice < 4.5) {
                    resultado = 4;
                }

                managers.get(i).setDivision(3);
                managers.get(i).setStars(resultado);
                managers.get(i).setStars_indice(stars_indice);

                int m_manobra = managers.get(i).getM_manobra();
                managers.get(i).setM_manobra(m_manobra + 10);

                int promocoes = managers.get(i).getN_promovido();
                managers.get(i).setN_promovido(promocoes + 1);

                int campeonatos_4div = managers.get(i).getCampeonatos_4div();
                managers.get(i).setCampeonatos_4div(campeonatos_4div + 1);
            }

            if (managers.get(i).getId_team() == teams.get(37).getId()) {
                //update manager
                double stars_indice = managers.get(i).getStars_indice();
                // Second in division 4 moves up to division 3 with 0.75.
                stars_indice += 0.75;

                if (stars_indice > 5.5) {
                    stars_indice = 5.5;
                }

                int resultado = 5;
                if (stars_indice >= 0.5 && stars_indice < 1.5) {
                    resultado = 1;
                } else if (stars_indice >= 1.5 && stars_indice < 2.5) {
                    resultado = 2;
                } else if (stars_indice >= 2.5 && stars_indice < 3.5) {
                    resultado = 3;
                } else if (stars_indice >= 3.5 && stars_indice < 4.5) {
                    resultado = 4;
                }

                managers.get(i).setDivision(3);
                managers.get(i).setStars(resultado);
                managers.get(i).setStars_indice(stars_indice);

                int m_manobra = managers.get(i).getM_manobra();
                managers.get(i).setM_manobra(m_manobra + 5);

                int promocoes = managers.get(i).getN_promovido();
                managers.get(i).setN_promovido(promocoes + 1);
            }

            if (managers.get(i).getId_team() == teams.get(38).getId()) {
                //update manager
                double stars_indice = managers.get(i).getStars_indice();
                // Third in division 4 gains 0.25 and stays.
                stars_indice += 0.25;

                if (stars_indice > 5.5) {
                    stars_indice = 5.5;
                }

                int resultado = 5;
                if (stars_indice >= 0.5 && stars_indice < 1.5) {
                    resultado = 1;
                } else if (stars_indice >= 1.5 && stars_indice < 2.5) {
                    resultado = 2;
                } else if (stars_indice >= 2.5 && stars_indice < 3.5) {
                    resultado = 3;
                } else if (stars_indice >= 3.5 && stars_indice < 4.5) {
                    resultado = 4;
                }

                managers.get(i).setStars(resultado);
                managers.get(i).setStars_indice(stars_indice);
            }

            //4 division

//rebaixados

            if (managers.get(i).getId_team() == teams.get(46).getId()) {
                //update manager
                double stars_indice = managers.get(i).getStars_indice();
                // Indices 46 and 47, the bottom two of division 4, drop to division 5, the lowest
                // one set here.
                stars_indice -= 1;

                if (stars_indice < 0.5) {
                    stars_indice = 0.5;
                }

                int resultado = 5;
                if (stars_indice >= 0.5 && stars_indice < 1.5) {
                    resultado = 1;
                } else if (stars_indice >= 1.5 && stars_indice < 2.5) {
                    resultado = 2;
                } else if (stars_indice >= 2.5 && stars_indice < 3.5) {
                    resultado = 3;
                } else if (stars_indice >= 3.5 && stars_indice < 4.5) {
                    resultado = 4;
                }

                managers.get(i).setStars(resultado);
                managers.get(i).setStars_indice(stars_indice);

                managers.get(i).setDivision(5);

                int rebaixado = managers.get(i).getN_despromovido();
                managers.get(i).setN_despromovido(rebaixado + 1);

                int m_manobra = managers.get(i).getM_manobra();
                managers.get(i).setM_manobra(m_manobra - 8);
            }

            if (managers.get(i).getId_team() == teams.get(47).getId()) {
                //update manager
                double stars_indice = managers.get(i).getStars_indice();
                // Last place in division 4 gets the same relegation as index 46.
                stars_indice -= 1;

                if (stars_indice < 0.5) {
                    stars_indice = 0.5;
                }

                int resultado = 5;
                if (stars_indice >= 0.5 && stars_indice < 1.5) {
                    resultado = 1;
                } else if (stars_indice >= 1.5 && stars_indice < 2.5) {
                    resultado = 2;
                } else if (stars_indice >= 2.5 && stars_indice < 3.5) {
                    resultado = 3;
                } else if (stars_indice >= 3.5 && stars_indice < 4.5) {
                    resultado = 4;
                }

                managers.get(i).setStars(resultado);
                managers.get(i).setStars_indice(stars_indice);

                managers.get(i).setDivision(5);

                int rebaixado = managers.get(i).getN_despromovido();
                managers.get(i).setN_despromovido(rebaixado + 1);

                int m_manobra = managers.get(i).getM_manobra();
                managers.get(i).setM_manobra(m_manobra - 8);
            }

            //promotions

            if (managers.get(i).getId_team() == teams.get(48).getId()) {
                //update manager
                double stars_indice = managers.get(i).getStars_indice();
                // The division 5 winner, index 48, moves up to division 4 and gets a division 5
                // title.
                stars_indice += 1;

                if (stars_indice > 5.5) {
                    stars_indice = 5.5;
                }

                int resultado = 5;
                if (stars_indice >= 0.5 && stars_indice < 1.5) {
                    resultado = 1;
                } else if (stars_indice >= 1.5 && stars_indice < 2.5) {
                    resultado = 2;
                } else if (stars_indice >= 2.5 && stars_indice < 3.5) {
                    resultado = 3;
                } else if (stars_indice >= 3.5 && stars_indice < 4.5) {
                    resultado = 4;
                }

                managers.get(i).setDivision(4);
                managers.get(i).setStars(resultado);
                managers.get(i).setStars_indice(stars_indice);

                int m_manobra = managers.get(i).getM_manobra();
                managers.get(i).setM_manobra(m_manobra + 10);

                int promocoes = managers.get(i).getN_promovido();
                managers.get(i).setN_promovido(promocoes + 1);

                int campeonatos_5div = managers.get(i).getCampeonatos_5div();
                managers.get(i).setCampeonatos_5div(campeonatos_5div + 1);
            }

            if (managers.get(i).getId_team() == teams.get(49).getId()) {
                //update manager
                double stars_indice = managers.get(i).getStars_indice();
                // Second in division 5 moves up to division 4 with 0.75.
                stars_indice += 0.75;

                if (stars_indice > 5.5) {
                    stars_indice = 5.5;
                }

                int resultado = 5;
                if (stars_indice >= 0.5 && stars_indice < 1.5) {
                    resultado = 1;
                } else if (stars_indice >= 1.5 && stars_indice < 2.5) {
                    resultado = 2;
                } else if (stars_indice >= 2.5 && stars_indice < 3.5) {
                    resultado = 3;
                } else if (stars_indice >= 3.5 && stars_indice < 4.5) {
                    resultado = 4;
                }

                managers.get(i).setDivision(4);
                managers.get(i).setStars(resultado);
                managers.get(i).setStars_indice(stars_indice);

                int m_manobra = managers.get(i).getM_manobra();
                managers.get(i).setM_manobra(m_manobra + 5);

                int promocoes = managers.get(i).getN_promovido();
                managers.get(i).setN_promovido(promocoes + 1);
            }

            if (managers.get(i).getId_team() == teams.get(50).getId()) {
                //update manager
                double stars_indice = managers.get(i).getStars_indice();
                // Third in division 5 gains 0.25 and stays.
                stars_indice += 0.25;

                if (stars_indice > 5.5) {
                    stars_indice = 5.5;
                }

                int resultado = 5;
                if (stars_indice >= 0.5 && stars_indice < 1.5) {
                    resultado = 1;
                } else if (stars_indice >= 1.5 && stars_indice < 2.5) {
                    resultado = 2;
                } else if (stars_indice >= 2.5 && stars_indice < 3.5) {
                    resultado = 3;
                } else if (stars_indice >= 3.5 && stars_indice < 4.5) {
                    resultado = 4;
                }

                managers.get(i).setStars(resultado);
                managers.get(i).setStars_indice(stars_indice);
            }

            //5 division

//last places

            if (managers.get(i).getId_team() == teams.get(58).getId()) {
                //update manager
                double stars_indice = managers.get(i).getStars_indice();
                // The bottom two of division 5, indices 58 and 59, have no lower division. They
                // lose 0.5 stars (floor 0.5) and 8 manoeuvre points but keep their division and
                // relegation count.
                stars_indice -= 0.5;

                if (stars_indice < 0.5) {
                    stars_indice = 0.5;
                }

                int resultado = 5;
                if (stars_indice >= 0.5 && stars_indice < 1.5) {
                    resultado = 1;
                } else if (stars_indice >= 1.5 && stars_indice < 2.5) {
                    resultado = 2;
                } else if (stars_indice >= 2.5 && stars_indice < 3.5) {
                    resultado = 3;
                } else if (stars_indice >= 3.5 && stars_indice < 4.5) {
                    resultado = 4;
                }

                managers.get(i).setStars(resultado);
                managers.get(i).setStars_indice(stars_indice);

                int m_manobra = managers.get(i).getM_manobra();
                managers.get(i).setM_manobra(m_manobra - 8);
            }

            if (managers.get(i).getId_team() == teams.get(59).getId()) {
                //update manager
                double stars_indice = managers.get(i).getStars_indice();
                stars_indice -= 0.5;

                if (stars_indice < 0.5) {
                    stars_indice = 0.5;
                }

                int resultado = 5;
                if (stars_indice >= 0.5 && stars_indice < 1.5) {
                    resultado = 1;
                } else if (stars_indice >= 1.5 && stars_indice < 2.5) {
                    resultado = 2;
                } else if (stars_indice >= 2.5 && stars_indice < 3.5) {
                    resultado = 3;
                } else if (stars_indice >= 3.5 && stars_indice < 4.5) {
                    resultado = 4;
                }

                managers.get(i).setStars(resultado);
                managers.get(i).setStars_indice(stars_indice);

                int m_manobra = managers.get(i).getM_manobra();
                managers.get(i).setM_manobra(m_manobra - 8);
            }

            //cups + runners up
            if (managers.get(i).getId_team() == id_cupWinner && id_cupWinner > 0) {
                //update manager
                double stars_indice = managers.get(i).getStars_indice();
                // Cup winner rewards apply only when a final was found (id above 0): 0.7 stars,
                // one more cup and 8 manoeuvre points. These come after any league effects for the
                // same manager.
                stars_indice += 0.7;

                if (stars_indice > 5.5) {
                    stars_indice = 5.5;
                }

                int resultado = 5;
                if (stars_indice >= 0.5 && stars_indice < 1.5) {
                    resultado = 1;
                } else if (stars_indice >= 1.5 && stars_indice < 2.5) {
                    resultado = 2;
                } else if (stars_indice >= 2.5 && stars_indice < 3.5) {
                    resultado = 3;
                } else if (stars_indice >= 3.5 && stars_indice < 4.5) {
                    resultado = 4;
                }

                managers.get(i).setStars(resultado);
                managers.get(i).setStars_indice(stars_indice);

                int taças = managers.get(i).getTacas();
                managers.get(i).setTacas(taças + 1);

                int m_manobra = managers.get(i).getM_manobra();
                managers.get(i).setM_manobra(m_manobra + 8);
            }

            if (managers.get(i).getId_team() == id_cupRunnerUp) {
                //update manager
                double stars_indice = managers.get(i).getStars_indice();
                // The cup runner-up gains 0.30 and 4 manoeuvre points.
                stars_indice += 0.30;

                if (stars_indice > 5.5) {
                    stars_indice = 5.5;
                }

                int resultado = 5;
                if (stars_indice >= 0.5 && stars_indice < 1.5) {
                    resultado = 1;
                } else if (stars_indice >= 1.5 && stars_indice < 2.5) {
                    resultado = 2;
                } else if (stars_indice >= 2.5 && stars_indice < 3.5) {
                    resultado = 3;
                } else if (stars_indice >= 3.5 && stars_indice < 4.5) {
                    resultado = 4;
                }

                managers.get(i).setStars(resultado);
                managers.get(i).setStars_indice(stars_indice);

                int m_manobra = managers.get(i).getM_manobra();
                managers.get(i).setM_manobra(m_manobra + 4);
            }
        }

        // This second pass runs after every manager's division has been updated, so the stars
        // compared here are checked against the new divisions.
        for (int i = 0; i < managers.size(); i++) {

            // && binds tighter than ||, so each star test pairs with its own division. With the
            // whole-number stars set above, this raises managers with 4 or fewer stars in division
            // 1, 3 or fewer in division 2, 2 or fewer in division 3, and 1 in division 4. Division
            // 5 managers are never raised here.
            if (managers.get(i).getStars() < 4.6 && managers.get(i).getDivision() == 1 || managers.get(i).getStars() < 3.6 && managers.get(i).getDivision() == 2 ||
                    managers.get(i).getStars() < 2.6 && managers.get(i).getDivision() == 3 || managers.get(i).getStars() < 1.6 && managers.get(i).getDivision() == 4) {
                //update manager
                double stars_indice = managers.get(i).getStars_indice();
                // A raise of 0.33 changes the stars only when the index is within 0.33 of the next
                // band. For example, 3.2 becomes 3.53 and goes from 3 to 4 stars, while 2.6
                // becomes 2.93 and stays at 3.
                stars_indice += 0.33;

                if (stars_indice > 5.5) {
                    stars_indice = 5.5;
                }

                int resultado = 5;
                if (stars_indice >= 0.5 && stars_indice < 1.5) {
                    resultado = 1;
                } else if (stars_indice >= 1.5 && stars_indice < 2.5) {
                    resultado = 2;
                } else if (stars_indice >= 2.5 && stars_indice < 3.5) {
                    resultado = 3;
                } else if (stars_indice >= 3.5 && stars_indice < 4.5) {
                    resultado = 4;
                }

                managers.get(i).setStars(resultado);
                managers.get(i).setStars_indice(stars_indice);
            }

            // This lowers managers above the level of their division: 5 stars in division 2, 4 or
            // more in division 3, 3 or more in division 4, and 2 or more in division 5. Division 1
            // managers are never lowered here.
            if (managers.get(i).getStars() > 4.5 && managers.get(i).getDivision() == 2 || managers.get(i).getStars() > 3.5 && managers.get(i).getDivision() == 3 ||
                    managers.get(i).getStars() > 2.6 && managers.get(i).getDivision() == 4 || managers.get(i).getStars() > 1.6 && managers.get(i).getDivision() == 5) {
                //update manager
                double stars_indice = managers.get(i).getStars_indice();
                // Example: 4.6 becomes 4.27, so 5 stars fall to 4. The floor of 0.5 keeps the
                // index in the lowest band.
                stars_indice -= 0.33;

                if (stars_indice < 0.5) {
                    stars_indice = 0.5;
                }

                int resultado = 5;
                if (stars_indice >= 0.5 && stars_indice < 1.5) {
                    resultado = 1;
                } else if (stars_indice >= 1.5 && stars_indice < 2.5) {
                    resultado = 2;
                } else if (stars_indice >= 2.5 && stars_indice < 3.5) {
                    resultado = 3;
                } else if (stars_indice >= 3.5 && stars_indice < 4.5) {
                    resultado = 4;
                }

                managers.get(i).setStars(resultado);
                managers.get(i).setStars_indice(stars_indice);
            }
        }

        // Every manager read above is written back, changed or not, by emptying the table and
        // re-adding the list.
        mng.deleteAll();
        mng.addManagers(managers);
        mng.close();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back only shows a toast, and the screen can be left only through
        // Continue.
        Toast.makeText(getApplicationContext(), getString(R.string.backpressed), Toast.LENGTH_SHORT).show();
    }

}
