/*
 * Shows one division's results after a match week and, in cup weeks, plays the remaining
 * computer-only cup ties before moving on to the news screen. onCreate reads division, week and
 * the user's team id from the intent. It loads team names, badges and division results into fields
 * that the list adapter shares, and builds a new adapter when a tab changes division. The continue
 * button either opens PosMatchNews directly or first runs MyAsyncTask, which calls updateCup, then
 * checkCreateCalendarCup and, when that sets the flag, createCalendarCup, all on a background
 * thread. updateCup plays each open tie of the current round to a winner and writes player,
 * stadium, manager and team changes back through the SQL handlers.
 */
package com.bratatec.btm.bethemanager2018;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class PosMatchFixtures extends AppCompatActivity implements View.OnClickListener {

    /**
     * Rows shown in the list for one division at a time; getResults assigns a new list here
     * whenever the division changes.
     */
    private ArrayList<Result> results = new ArrayList<>();

    /**
     * Team id to name lookup; getTeamsInfo replaces this empty map before the first adapter is
     * built, and every adapter instance receives it.
     */
    private HashMap<Integer, String> teamNames = new HashMap<>();
    private HashMap<Integer, Drawable> teambadges = new HashMap<>();

    /**
     * div_id is 1-based while tab indexes are 0-based, so division 1 is tab 0. idPlayer is
     * compared with team ids in the cup code. week decides whether cup work runs, which round is
     * played and which ticket price applies. Each is 0 when its intent extra is missing.
     */
    private int div_id, week,  idPlayer;

    //UI Elements
    protected TextView week_txt;
    protected Button bt_continue;
    private ListView listview;
    private NavigationTabStrip mTopNavigationTabStrip;

    /**
     * Replaced by a new instance each time a tab selection ends.
     */
    private Fixtures_champ_fragAdapter myCustomAdapter = null;

    /**
     * Starts false. When week is 22 or more, checkCreateCalendarCup is skipped, so the value from
     * any earlier run in this activity stays.
     */
    boolean isCreateCalendarCup = false;
    /**
     * Created on first use by showProgressDialog and reused afterwards.
     */
    ProgressDialog progress=null;


    /**
     * Runs the cup simulation off the UI thread behind a non-cancelable dialog, then opens the
     * news screen.
     */
    public class MyAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute()
        {
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... params) {

            long startTime = System.nanoTime();

            // updateCup runs first so this round's results are stored before
            // checkCreateCalendarCup compares the stored cup result count with the threshold for
            // this week.
            updateCup();

            // From week 22 on the check is skipped, so no new round is scheduled after the last
            // cup week.
            if(week<22)checkCreateCalendarCup();

            if(isCreateCalendarCup)  createCalendarCup();

            //lastly calculate time
            long elapsedTime = System.nanoTime() - startTime;
            // Prints elapsed whole seconds: the integer division drops the fraction, so a 1.9 s
            // run prints 1.
            System.out.println("------------");
            System.out.println("------------");
            System.out.println(elapsedTime/1000000000);

            return null;
        }
        @Override
        protected void onPostExecute(Void result) {

            // The activity may have closed while the task ran; returning here avoids touching its
            // dialog or starting another activity from a destroyed one.
            if(isDestroyed())
            {
                return;
            }

            dismissProgressDialog();
            goToNews();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_pos_match_fixtures);

        //Intent
        Intent intent = getIntent();
        // Each extra falls back to 0 when absent.
        div_id = intent.getIntExtra("div_user", 0);
        week = intent.getIntExtra("week", 0);
        idPlayer = intent.getIntExtra("idPlayer", 0);


        //Setup Tabs
        mTopNavigationTabStrip = findViewById(R.id.posMatch_div_tabstrip);

        //views
        week_txt = findViewById(R.id.posMatch_week);
        listview = findViewById(R.id.posMatch_listview);
        bt_continue = findViewById(R.id.bt_posMatch);
        bt_continue.setOnClickListener(this);

        //week text set
        week_txt.setText(getResources().getString(R.string.Week3)+week);

        //get team info
        getTeamsInfo();

        //results
        getResults(this, div_id);

        //adapters
        myCustomAdapter = new Fixtures_champ_fragAdapter(this, results, teamNames, div_id, teambadges, week);
        listview.setAdapter(myCustomAdapter);

        //SET TAB listener
        mTopNavigationTabStrip.setTabIndex((div_id-1),true);
        mTopNavigationTabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {

                // Reloads only when a different division is picked, so selecting the current tab
                // keeps the list. The new list goes into results, but the list view keeps showing
                // the old adapter until onEndTabSelected builds a new one.
                if((index+1)!=div_id)
                {
                    div_id=index+1;
                    getResults(getApplication().getApplicationContext(),div_id);
                }
            }
            @Override
            public void onEndTabSelected(String title, int index) {
                // A fresh adapter is needed because getResults replaced the results reference. It
                // is built with the application context, not the activity.
                myCustomAdapter = new Fixtures_champ_fragAdapter(getApplication().getApplicationContext(), results, teamNames, div_id, teambadges, week);
                listview.setAdapter(myCustomAdapter);
                myCustomAdapter.notifyDataSetChanged();
            }
        });

    }

    private void getTeamsInfo()
    {
        // Opens the team handler, takes both lookups and closes it; the badge lookup also receives
        // this activity as its Context.
        SQLHandler_team dbTeams = new SQLHandler_team(this);
        teamNames = dbTeams.getTeamNamesHashMap();
        teambadges = dbTeams.getTeamBadgesHashMap(this);
        dbTeams.close();
    }

    /**
     * The results field is replaced by the handler's list for the given division. The old list,
     * which the current adapter still holds, is left as it is.
     */
    public void getResults(Context context,int div_id){
        // Opens and closes its own handler on each call; the context is the activity at start-up
        // and the application context when called from the tab listener.
        SQLHandler_result dbResults = new SQLHandler_result(context);
        results = dbResults.getAllResultsByDivision(div_id);
        dbResults.close();
    }




    @Override
    public void onClick(View v) {
        if(v == bt_continue)
        {
            // Only these six weeks are cup weeks. If the user's team is not in the cup, the
            // remaining ties are simulated before the news screen. Otherwise the news screen opens
            // at once and no simulation runs here.
            if(week == 4 || week ==8 || week ==10 || week ==14 || week ==18 || week ==22)
            {
                if(!isPlayerInCup())
                {
                    new MyAsyncTask().execute();
                }
                else
                {
                    goToNews();
                }
            }
            else {
                goToNews();
            }
        }
    }


    // HELP FUNCTIONS ///////////////////////////////////////////////////////////////

    private boolean isPlayerInCup(){
        // The user's team counts as in the cup while it has at least one cup result not yet
        // played.
        SQLHandler_team dbTeams= new SQLHandler_team(this);
        int rank = dbTeams.getTeamRankByID(idPlayer);
        dbTeams.close();

        SQLHandler_resultCup dbResultsCup=new SQLHandler_resultCup(this);
        int nResultsNotPlayed=dbResultsCup.getCupCountisNotDone(idPlayer);
        dbResultsCup.close();

        // os jogadores so podem estar fora da taça nesta 1 fase
        boolean isIn=(nResultsNotPlayed > 0);

        // At week 4, a league rank below 5 overrides the open-result count. Example: week 4, rank
        // 3 and two open results gives false; week 8, rank 3 and two open results gives true.
        if( week==4 && rank<5) {isIn=false; }

        return isIn;
    }

    /**
     * Sets isCreateCalendarCup when the stored number of cup results is below the threshold for
     * the current week. Each threshold applies only in its own week, and any other week leaves the
     * flag false. Example: week 8 with 50 stored results sets it; 52 or more does not.
     */
    private void checkCreateCalendarCup() {

        SQLHandler_resultCup dbResultsCup = new SQLHandler_resultCup(this);
        int N_ResultsCup = dbResultsCup.getResultsCupCount();
        dbResultsCup.close();

        // Reset first so that a true from an earlier call does not carry over.
        isCreateCalendarCup=false;

        if (week == 4 && N_ResultsCup < 44) {
            isCreateCalendarCup = true;
        } else if (week == 8 && N_ResultsCup < 52) {
            isCreateCalendarCup = true;
        } else if (week == 10 && N_ResultsCup < 56) {
            isCreateCalendarCup = true;
        } else if (week == 14 && N_ResultsCup < 58) {
            isCreateCalendarCup = true;
        } else if (week == 18 && N_ResultsCup < 59) {
            isCreateCalendarCup = true;
        }
    }

    private void createCalendarCup(){
        //Create Vars
        int season;
        // Set below from week: 4 gives 8, 8 gives 10, 10 gives 14, 14 gives 18, 18 gives 22, and
        // any other week gives 0.
        int nextRound;
        int id_home;
        int id_away;
        ArrayList<Team> allTeamIds;
        ArrayList<Result> allroundResults = new ArrayList<>();

        SQLHandler_resultCup dbResultsCup=new SQLHandler_resultCup(this);

        //get allTeams
        SQLHandler_team dbTeams = new SQLHandler_team(this);
        // Every team this query returns is drawn into the new round.
        allTeamIds=dbTeams.getAllTeamDataToCup();
        dbTeams.close();

        //get season
        SQLHandler_info dbInfo = new SQLHandler_info(this);
        season = dbInfo.getSeason();
        dbInfo.close();

        //get nextRound
        if(week==4) nextRound=8;
        else if(week==8) nextRound=10;
        else if(week==10) nextRound=14;
        else if(week==14) nextRound=18;
        else if(week==18) nextRound=22;
        else nextRound=0;

        // LOGICA DE PAIRING
        Collections.shuffle(allTeamIds);

        // After the shuffle, positions 0 and 1 meet, then 2 and 3, and so on, with the even
        // position at home. Because the loop steps by two and reads i+1, the list needs an even
        // number of teams; 16 teams give 8 results.
        for (int i = 0; i < allTeamIds.size(); i = i + 2) {
            id_home = allTeamIds.get(i).getId();
            id_away = allTeamIds.get(i + 1).getId();
            // Each result carries the season, the same fixed 99 that updateCup passes to Match,
            // and the next round's week. That week is the value updateCup later passes to
            // getAllResultsByRound, so these ties are played in that week.
            Result result= new Result(id_home, id_away, season, 99, nextRound);
            allroundResults.add(result);
        }

        /////// ADICIONAR RESULTADOS ///////
        dbResultsCup.addResultCup(allroundResults);
        // Closes the cup handler opened at the start; the team and info handlers were closed right
        // after their reads.
        dbResultsCup.close();
    }
    
    /**
     * Plays every unfinished tie of this week's cup round that does not involve the user's team,
     * then applies the outcomes. These cover cup scores, player games, morale and fitness, stadium
     * minimum attendance, manager records, and team cash and cup status. Each stage loads its
     * data, changes it in memory and writes it back through its own handler before the next stage
     * starts.
     */
    private void updateCup(){

        ArrayList<Team> allTeamData;
        ArrayList<Result> allRoundResultsCup=new ArrayList<>();
        ArrayList<Match> allMatchs = new ArrayList<>();
        ArrayList<Match> finishedMatchesList=new ArrayList<>();

        ArrayList<Player> players;

        /////////////////////////////////

        SQLHandler_resultCup dbResultsCup = new SQLHandler_resultCup(this);

        // The round value used for the query is the current week, the same value createCalendarCup
        // stores as a tie's round.
        allRoundResultsCup.addAll(dbResultsCup.getAllResultsByRound(week));

        //////////////////////////////////

        //se result not done e nenhuma equipa é MY TEAM
        for (int i = 0; i < allRoundResultsCup.size() ; i++) {
            // Ties already done or involving the user's team are left out; only the rest become
            // simulated matches.
            if(!allRoundResultsCup.get(i).isDone() &&
                    allRoundResultsCup.get(i).getId_home()!= idPlayer &&
                    allRoundResultsCup.get(i).getId_away()!= idPlayer
                ) {
                Match match = new Match(0,allRoundResultsCup.get(i).getId_home(),allRoundResultsCup.get(i).getId_away(),
                        week,99, this);
                allMatchs.add(match);
            }
        }

        /////////////////////////////////

        //SIMULO os 90 minutos do jogo
        for(int i=1;i<=90;i++){
            // Each minute, every match advances one step, updates fitness and sums, and then lets
            // both computer managers make subs and change strategy. The goal difference is given
            // from each side's view, so a home lead of 2 is +2 for home and -2 for away.
            for(int j=0;j<allMatchs.size();j++)
            {
                allMatchs.get(j).runGame();
                allMatchs.get(j).updateFitness();
                allMatchs.get(j).makeAllSomas();
                allMatchs.get(j).isCPUchangingSubs(true,allMatchs.get(j).getHome_goals()-allMatchs.get(j).getAway_goals(),
                        i,this );
                allMatchs.get(j).isCPUchangingStrat(true,allMatchs.get(j).getHome_goals()-allMatchs.get(j).getAway_goals(), i );
                allMatchs.get(j).isCPUchangingSubs(false,allMatchs.get(j).getAway_goals()-allMatchs.get(j).getHome_goals(),
                        i,this );
                allMatchs.get(j).isCPUchangingStrat(false,allMatchs.get(j).getAway_goals()-allMatchs.get(j).getHome_goals(), i );
            }

        }

        // Matches with different scores are finished and move out. remove(i) shifts the next match
        // into slot i, so i-- makes the loop check that slot again. Example: with A at 1-0, B at
        // 2-1 and C at 0-0, A and B move out and only C plays extra time.
        for(int i = 0; i< allMatchs.size(); i++){
            if(allMatchs.get(i).getAway_goals()!= allMatchs.get(i).getHome_goals()){
                finishedMatchesList.add(allMatchs.get(i));
                allMatchs.remove(i);
                i--;
            }
        }

        /////////////////////////////////

        //haverá prolongamento...
        for(int i=91;i<=120;i++){
            System.out.println(i);
            // Only matches still level after 90 minutes play minutes 91 to 120, with the same
            // steps each minute.
            for(int j=0;j<allMatchs.size();j++)
            {
                allMatchs.get(j).runGame();
                allMatchs.get(j).updateFitness();
                allMatchs.get(j).makeAllSomas();
                allMatchs.get(j).isCPUchangingSubs(true,allMatchs.get(j).getHome_goals()-allMatchs.get(j).getAway_goals(),
                        i,this );
                allMatchs.get(j).isCPUchangingStrat(true,allMatchs.get(j).getHome_goals()-allMatchs.get(j).getAway_goals(), i );
                allMatchs.get(j).isCPUchangingSubs(false,allMatchs.get(j).getAway_goals()-allMatchs.get(j).getHome_goals(),
                        i,this );
                allMatchs.get(j).isCPUchangingStrat(false,allMatchs.get(j).getAway_goals()-allMatchs.get(j).getHome_goals(), i );
            }
        }

        // Same split after extra time: matches with a winner leave, and only level matches stay
        // for penalties.
        for(int i = 0; i< allMatchs.size(); i++){
            if(allMatchs.get(i).getAway_goals()!= allMatchs.get(i).getHome_goals()){
                finishedMatchesList.add(allMatchs.get(i));
                allMatchs.remove(i);
                i--;
            }
        }

        /////////////////////////////////

        //ainda há jogos por decidir?
        for(int i=0; i<allMatchs.size();i++)
        {
            // aux marks the end of this match's shootout and roundAux counts rounds from 1. In
            // each round the home side scores with probability 0.77, then the away side does the
            // same.
            boolean aux=false;
            int roundAux=1;

            // Checked after the home kick: in round 4 a home lead above 2, in round 5 a home lead
            // above 1. Checked after the away kick: in round 3 a lead above 2 for either side, in
            // round 4 above 1, and from round 5 any difference. Setting aux does not stop the loop
            // body, so that round's away kick is still taken. Example: 5-4 at the end of round 5
            // ends with home ahead; 5-5 goes on to round 6.
            while(!aux){

                //home faz golo?
                if(Math.random()<0.77) allMatchs.get(i).setPenaltiesHome(allMatchs.get(i).getPenaltiesHome()+1);

                //acaba?
                if(roundAux==4&&allMatchs.get(i).getPenaltiesHome()-allMatchs.get(i).getPenaltiesAway()>2) {
                    aux=true;
                }

                //acaba?
                if(roundAux==5&&allMatchs.get(i).getPenaltiesHome()-allMatchs.get(i).getPenaltiesAway()>1) {
                    aux=true;
                }

                //away faz golo?
                if(Math.random()<0.77) allMatchs.get(i).setPenaltiesAway(allMatchs.get(i).getPenaltiesAway()+1);

                //acaba?
                if(roundAux==3&&allMatchs.get(i).getPenaltiesHome()-allMatchs.get(i).getPenaltiesAway()>2){
                    aux=true;
                }

                //acaba?
                if(roundAux==3&&allMatchs.get(i).getPenaltiesAway()-allMatchs.get(i).getPenaltiesHome()>2) aux=true;
                if(roundAux==4&&allMatchs.get(i).getPenaltiesHome()-allMatchs.get(i).getPenaltiesAway()>1) aux=true;
                if(roundAux==4&&allMatchs.get(i).getPenaltiesAway()-allMatchs.get(i).getPenaltiesHome()>1) aux=true;
                if(roundAux>=5&&allMatchs.get(i).getPenaltiesAway()-allMatchs.get(i).getPenaltiesHome()!=0) aux=true;

                roundAux++;
            }
        }

        /////////////

        for (int i = 0; i < allMatchs.size(); i++)
        {
            // Shootout matches join the list with level goals. Later stages use their penalty
            // counts only for cup status; managers record them as draws and players get no morale
            // change.
            finishedMatchesList.add(allMatchs.get(i));
        }
        // Writes every finished match of this round to the cup table in one call.
        dbResultsCup.updateResultWithArrayMatch(finishedMatchesList);
        dbResultsCup.close();

        /////////////////////////////////
        /////////////////////////////////

        //////////// UPDATE PLAYERS ////////////////////

        SQLHandler_player dbPlayers = new SQLHandler_player(this);

        // For each match, every player in both final elevens gets one more game this season and in
        // total, plus morale from the goal margin. A 3-1 home win calls addMoralVitoria(2, true)
        // for home players and addMoralLoss(2, false) for away players. The away eleven is read at
        // the same index k, so both lists need the same size.
        for (int i = 0; i < finishedMatchesList.size(); i++) {

            //UPDATE JOGOS
            for (int k = 0; k < finishedMatchesList.get(i).getActualEleven_home().size(); k++) {

                finishedMatchesList.get(i).getActualEleven_home().get(k).setJogos_epoca(finishedMatchesList.get(i).getActualEleven_home().get(k).getJogos_epoca() + 1);
                finishedMatchesList.get(i).getActualEleven_home().get(k).setJogos_total(finishedMatchesList.get(i).getActualEleven_home().get(k).getJogos_total() + 1);

                //MORAL
                if (finishedMatchesList.get(i).getHome_goals() > finishedMatchesList.get(i).getAway_goals()) finishedMatchesList.get(i).getActualEleven_home().get(k).addMoralVitoria(finishedMatchesList.get(i).getHome_goals() - finishedMatchesList.get(i).getAway_goals(), true);
                else if (finishedMatchesList.get(i).getHome_goals() < finishedMatchesList.get(i).getAway_goals()) finishedMatchesList.get(i).getActualEleven_home().get(k).addMoralLoss((finishedMatchesList.get(i).getAway_goals() - finishedMatchesList.get(i).getHome_goals()), true);

                //UPDATE JOGOS
                finishedMatchesList.get(i).getActualEleven_away().get(k).setJogos_epoca(finishedMatchesList.get(i).getActualEleven_away().get(k).getJogos_epoca() + 1);
                finishedMatchesList.get(i).getActualEleven_away().get(k).setJogos_total(finishedMatchesList.get(i).getActualEleven_away().get(k).getJogos_total() + 1);

                //MORAL
                if (finishedMatchesList.get(i).getAway_goals() > finishedMatchesList.get(i).getHome_goals()) finishedMatchesList.get(i).getActualEleven_away().get(k).addMoralVitoria(finishedMatchesList.get(i).getAway_goals() - finishedMatchesList.get(i).getHome_goals(), false);
                else if (finishedMatchesList.get(i).getAway_goals() < finishedMatchesList.get(i).getHome_goals()) finishedMatchesList.get(i).getActualEleven_away().get(k).addMoralLoss((finishedMatchesList.get(i).getHome_goals() - finishedMatchesList.get(i).getAway_goals()), false);
            }
            // Games and morale are saved first, then fitness for both elevens through a separate
            // handler call.
            dbPlayers.updatePlayersWithArrayListMatch(finishedMatchesList.get(i).getActualEleven_home());
            dbPlayers.updatePlayersWithArrayListMatch(finishedMatchesList.get(i).getActualEleven_away());

            //UPDATE FITNESS
            dbPlayers.updatePlayersWithArrayListMatcFitness(finishedMatchesList.get(i).getActualEleven_away());
            dbPlayers.updatePlayersWithArrayListMatcFitness(finishedMatchesList.get(i).getActualEleven_home());

        }


        /////////////////////////////////
        //////////  MORAL SUPLENTES

        for (int i = 0; i < finishedMatchesList.size(); i++) {

                // Home substitutes get morale from the result but no game count, and are saved per
                // match.
                for (int k = 0; k < finishedMatchesList.get(i).getSubs_home().size(); k++) {

                    //MORAL
                    if (finishedMatchesList.get(i).getHome_goals() > finishedMatchesList.get(i).getAway_goals())
                        finishedMatchesList.get(i).getSubs_home().get(k).addMoralVitoria(finishedMatchesList.get(i).getHome_goals() - finishedMatchesList.get(i).getAway_goals(), true);
                    else if (finishedMatchesList.get(i).getHome_goals() < finishedMatchesList.get(i).getAway_goals())
                        finishedMatchesList.get(i).getSubs_home().get(k).addMoralLoss((finishedMatchesList.get(i).getAway_goals() - finishedMatchesList.get(i).getHome_goals()), true);
                }
            dbPlayers.updatePlayersWithArrayListMatch(finishedMatchesList.get(i).getSubs_home());
        }

        for (int i = 0; i < finishedMatchesList.size(); i++) {
                // Same morale rule for away substitutes, with false marking the away side.
                for (int k = 0; k < finishedMatchesList.get(i).getSubs_away().size(); k++) {
                    //MORAL
                    if (finishedMatchesList.get(i).getAway_goals() > finishedMatchesList.get(i).getHome_goals())
                        finishedMatchesList.get(i).getSubs_away().get(k).addMoralVitoria(finishedMatchesList.get(i).getAway_goals() - finishedMatchesList.get(i).getHome_goals(), false);
                    else if (finishedMatchesList.get(i).getAway_goals() < finishedMatchesList.get(i).getHome_goals())
                        finishedMatchesList.get(i).getSubs_away().get(k).addMoralLoss((finishedMatchesList.get(i).getHome_goals() - finishedMatchesList.get(i).getAway_goals()), false);
                }
                dbPlayers.updatePlayersWithArrayListMatch(finishedMatchesList.get(i).getSubs_away());
        }

        ////////////// FITNESS JOGADORES /////////////

        //sql load
        players = dbPlayers.getPlayers();

        // Players are loaded after the writes above, so this adds to the fitness just saved for
        // the elevens. Each player whose team was home or away in a finished match gains 2.8 per
        // such match, and then all players are written back.
        for (int i = 0; i < players.size(); i++) {
            for (int j = 0; j < finishedMatchesList.size(); j++)
            {
                if (players.get(i).getId_team() == finishedMatchesList.get(j).getId_home())
                {
                    players.get(i).addFitness(2.8);
                }
                if (players.get(i).getId_team() == finishedMatchesList.get(j).getId_away())
                {
                    players.get(i).addFitness(2.8);
                }
            }
        }

        //sql update!!
        dbPlayers.updatePlayersWithArrayListMatcFitness(players);
        dbPlayers.close();

        ///////////////////////

        //sql load estadios
        SQLHandler_stadium dbStadiums = new SQLHandler_stadium(this);
        ArrayList<Stadium> allStadiums =dbStadiums.getAllStadiumData();

        // Only the home team's stadium is checked. A stored minimum of 0 means no record yet, so
        // the first attendance becomes the record; after that only a lower attendance replaces it.
        // Example: 0 then 12000 stores 12000, a later 9000 stores 9000, and a later 15000 leaves
        // it.
        for (int i = 0; i < finishedMatchesList.size(); i++) {
            for (int j = 0; j < allStadiums.size(); j++) {
                if (allStadiums.get(j).getId_e() == finishedMatchesList.get(i).getId_home()) {
                    int RecMin=allStadiums.get(j).getRecordMinAttendance();

                    if(RecMin==0) allStadiums.get(j).setRecordMinAttendance(finishedMatchesList.get(i).getAttendance());
                    else if (finishedMatchesList.get(i).getAttendance()<RecMin) allStadiums.get(j).setRecordMinAttendance(finishedMatchesList.get(i).getAttendance());
                }
            }
        }

        dbStadiums.updateStadiumsWithArrayMatch(allStadiums);
        dbStadiums.close();


        //////// SQL load managers

        SQLHandler_manager dbManagers = new SQLHandler_manager(this);
        ArrayList<Manager> allManagers = dbManagers.getAllManagerData();

        // Each manager whose team played gets a win, draw or loss, and shootout ties count as
        // draws. A home win adds 1 to m_manobra and an away win adds 2, each only when the value
        // is below 45 before the addition, so 44 plus an away win gives 46. A home loss takes 2
        // and an away loss takes 1, with no lower limit here.
        for (int i = 0; i < finishedMatchesList.size(); i++) {

            for (int j = 0; j < allManagers.size(); j++) {
                if (allManagers.get(j).getId_team() == finishedMatchesList.get(i).getId_home()) {
                    if (finishedMatchesList.get(i).getHome_goals() > finishedMatchesList.get(i).getAway_goals()) {
                        allManagers.get(j).setN_wins(allManagers.get(j).getN_wins() + 1);
                        if (allManagers.get(j).getM_manobra() < 45) {
                            allManagers.get(j).setM_manobra(allManagers.get(j).getM_manobra() + 1);
                        }
                    } else if (finishedMatchesList.get(i).getHome_goals() == finishedMatchesList.get(i).getAway_goals()) {
                        allManagers.get(j).setN_draws(allManagers.get(j).getN_draws() + 1);
                    } else {
                        allManagers.get(j).setN_losses(allManagers.get(j).getN_losses() + 1);
                        allManagers.get(j).setM_manobra(allManagers.get(j).getM_manobra() - 2);
                    }
                } else if (allManagers.get(j).getId_team() == finishedMatchesList.get(i).getId_away()) {
                    if (finishedMatchesList.get(i).getHome_goals() < finishedMatchesList.get(i).getAway_goals()) {
                        allManagers.get(j).setN_wins(allManagers.get(j).getN_wins() + 1);
                        if (allManagers.get(j).getM_manobra() < 45) {
                            allManagers.get(j).setM_manobra(allManagers.get(j).getM_manobra() + 2);
                        }
                    } else if (finishedMatchesList.get(i).getHome_goals() == finishedMatchesList.get(i).getAway_goals()) {
                        allManagers.get(j).setN_draws(allManagers.get(j).getN_draws() + 1);
                    } else {
                        allManagers.get(j).setN_losses(allManagers.get(j).getN_losses() + 1);
                        allManagers.get(j).setM_manobra(allManagers.get(j).getM_manobra() - 1);
                    }
                }
            }
        }

        // SQL UPDATE MANAGERS
        dbManagers.updateManagerWithArrayMatch(allManagers);
        dbManagers.close();


        /////////// others and UPDATE ALL TEAMS ///////////

        //sql load
        SQLHandler_team dbTeams = new SQLHandler_team(this);
        allTeamData=(ArrayList<Team>) dbTeams.getAllTeamData();

        //ids de equipas para loop
        for (int i = 0; i < finishedMatchesList.size(); i++) {

            for (int j = 0; j <allTeamData.size();j++)
            {
                // Both teams of a match get the gate: attendance times a price that rises by week,
                // 10 in week 4, 20 in week 8, 30 in week 10, 50 in week 14, 75 in week 18 and 100
                // otherwise. Example: 8000 at week 10 adds 240000 to cash and to the yearly
                // takings and sets the weekly takings to 240000, replacing the old value.
                if(finishedMatchesList.get(i).getId_home()==allTeamData.get(j).getId() || finishedMatchesList.get(i).getId_away()==allTeamData.get(j).getId())
                {
                    //incrementar lucros bilheteria!!
                    if(week==4) {
                        allTeamData.get(j).setCash(allTeamData.get(j).getCash()+(finishedMatchesList.get(i).getAttendance()*10));
                        allTeamData.get(j).setBilheteiraWeek(finishedMatchesList.get(i).getAttendance()*10);
                        allTeamData.get(j).setBilheteiraYear(finishedMatchesList.get(i).getAttendance()*10+allTeamData.get(j).getBilheteiraYear());
                    }
                    else if(week==8)
                    {
                        allTeamData.get(j).setCash(allTeamData.get(j).getCash()+(finishedMatchesList.get(i).getAttendance()*20));
                        allTeamData.get(j).setBilheteiraWeek(finishedMatchesList.get(i).getAttendance()*20);
                        allTeamData.get(j).setBilheteiraYear(finishedMatchesList.get(i).getAttendance()*20+allTeamData.get(j).getBilheteiraYear());
                    }
                    else if(week==10)
                    {
                        allTeamData.get(j).setCash(allTeamData.get(j).getCash()+(finishedMatchesList.get(i).getAttendance()*30));
                        allTeamData.get(j).setBilheteiraWeek(finishedMatchesList.get(i).getAttendance()*30);
                        allTeamData.get(j).setBilheteiraYear(finishedMatchesList.get(i).getAttendance()*30+allTeamData.get(j).getBilheteiraYear());
                    }
                    else if(week==14)
                    {
                        allTeamData.get(j).setCash(allTeamData.get(j).getCash()+(finishedMatchesList.get(i).getAttendance()*50));
                        allTeamData.get(j).setBilheteiraWeek(finishedMatchesList.get(i).getAttendance()*50);
                        allTeamData.get(j).setBilheteiraYear(finishedMatchesList.get(i).getAttendance()*50+allTeamData.get(j).getBilheteiraYear());
                    }
                    else if(week==18)
                    {
                        allTeamData.get(j).setCash(allTeamData.get(j).getCash()+(finishedMatchesList.get(i).getAttendance()*75));
                        allTeamData.get(j).setBilheteiraWeek(finishedMatchesList.get(i).getAttendance()*75);
                        allTeamData.get(j).setBilheteiraYear(finishedMatchesList.get(i).getAttendance()*75+allTeamData.get(j).getBilheteiraYear());
                    }
                    else {
                        allTeamData.get(j).setCash(allTeamData.get(j).getCash()+(finishedMatchesList.get(i).getAttendance()*100));
                        allTeamData.get(j).setBilheteiraWeek(finishedMatchesList.get(i).getAttendance()*100);
                        allTeamData.get(j).setBilheteiraYear(finishedMatchesList.get(i).getAttendance()*100+allTeamData.get(j).getBilheteiraYear());
                    }

                    //se team_home ganhou, selecionada é a home team
                    if (finishedMatchesList.get(i).getHome_goals() > finishedMatchesList.get(i).getAway_goals()) {
                        // The winner is set as in the cup and the other team as out. When goals
                        // are level, the penalty counts decide, and otherwise the away side is
                        // taken as the winner.
                        if(finishedMatchesList.get(i).getId_home()==allTeamData.get(j).getId()) allTeamData.get(j).setIsCup(true);
                        else allTeamData.get(j).setIsCup(false);
                    }
                    //se team_away ganhou, selecionada é a away team
                    else if (finishedMatchesList.get(i).getHome_goals() < finishedMatchesList.get(i).getAway_goals()) {
                        if(finishedMatchesList.get(i).getId_away()==allTeamData.get(j).getId()) allTeamData.get(j).setIsCup(true);
                        else allTeamData.get(j).setIsCup(false);
                    }
                    // decidido nos penaltis
                    //se team_home ganhou, selecionada é a home team
                    else if(finishedMatchesList.get(i).getPenaltiesHome()>finishedMatchesList.get(i).getPenaltiesAway())
                    {
                        if(finishedMatchesList.get(i).getId_home()==allTeamData.get(j).getId()) allTeamData.get(j).setIsCup(true);
                        else allTeamData.get(j).setIsCup(false);
                    }
                    //se team_away ganhou, selecionada é a away team
                    else
                    {
                        if(finishedMatchesList.get(i).getId_away()==allTeamData.get(j).getId()) allTeamData.get(j).setIsCup(true);
                        else allTeamData.get(j).setIsCup(false);
                    }
                }
            }
        }

        //sql update
        dbTeams.updateTeamssWithArrayCup(allTeamData);
        dbTeams.close();

        //////lastly clear arrayLists.... //////
        allTeamData.clear();
        players.clear();
    }



    //DIALOGS
    private void showProgressDialog()
    {
        // Built once and reused. It is not cancelable, so it stays until dismissProgressDialog
        // closes it.
        if (progress == null)
        {
            progress = new ProgressDialog(this);
            progress.setTitle(getString(R.string.Waiting2));
            progress.setMessage(getString(R.string.posmatch_cupmatchesbeingplayed));
            progress.setIndeterminate(false);
            progress.setCancelable(false);
        }
        progress.show();
    }

    private void dismissProgressDialog()
    {
        // Does nothing when no dialog was created or it is already hidden.
        if(progress!=null && progress.isShowing()) progress.dismiss();
    }

    //GO TO NEWS
    private void goToNews(){
        // This activity finishes after starting PosMatchNews, so it does not stay below the news
        // screen.
        Intent intent = new Intent(this, PosMatchNews.class);
        startActivity(intent);
        finish();
    }

    /**
     * super is not called, so back shows a message and this screen stays open.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(getApplicationContext(),getString(R.string.backpressed), Toast.LENGTH_SHORT).show();
    }
}
