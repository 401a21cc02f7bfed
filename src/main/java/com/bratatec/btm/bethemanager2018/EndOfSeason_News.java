/*
 * Runs the end-of-season news step of the game. On creation it loads managers, teams, stadiums and
 * per-team player totals, then sacks managers, moves managers between clubs and buys seat
 * upgrades, all in memory, and shows each outcome in one of three lists. Pressing Continue starts
 * a background task that saves managers, stadiums and team cash, advances week and season, and
 * rebuilds the fixtures for five divisions of twelve teams. The same task then lists computer
 * players for sale with generated bids and renews expired TV and sponsorship deals for the other
 * clubs. The lists allTeams, allManagers, allStadiums and the cash map are shared state: the
 * onCreate steps change them and the background steps write them, so the task depends on those
 * steps having run first.
 */
package com.bratatec.btm.bethemanager2018;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
 * Acts as its own click listener, so the single Continue button is routed through onClick. Every
 * field below lives only for this screen instance and is rebuilt from the database handlers in
 * each onCreate.
 */
public class EndOfSeason_News extends AppCompatActivity implements View.OnClickListener{

    private Button bt_continue;
    private int user_id;
    private int season;
    /**
     * Maps team id to team overall, read from the player handler. setProposalsToPlayers divides a
     * listed player's current overall by the bidding team's entry here to rate how much that
     * player would lift the squad.
     */
    private HashMap<Integer,Integer> allTeamsOVR=new HashMap<>();
    /**
     * Maps team id to cash as loaded. teamsForUpgradeStadium lowers an entry when it pays for
     * seats, so teamsForUpgradeTraining, which runs later on the background thread, tests
     * affordability against the cash left after any seat upgrade.
     */
    private HashMap<Integer,Integer> cashOfTeams;
    /**
     * Maps team id to total squad value. giveTeamaManager looks up both the vacant team and a
     * candidate's current team here, so every team id a manager can hold needs an entry.
     */
    private HashMap<Integer,Integer> valueOfTeams;

    /**
     * Working copies of the manager, team and stadium rows. The onCreate steps change them in
     * memory, and updateManagers, updateStadiums and updateteamCash write them back later, so
     * nothing changed here reaches the database until Continue is pressed.
     */
    private ArrayList<Manager> allManagers = new ArrayList<>();
    private ArrayList<Team> allTeams = new ArrayList<>();
    private ArrayList<Stadium> allStadiums=new ArrayList<>();
    /**
     * Maps team id to display name; it turns the team ids used by the decisions into the strings
     * stored in the news lists.
     */
    private HashMap<Integer,String> allTeamsNames;

    private EndOfSeason_NewsAdapter myCustomAdapter_sacked=null;
    private EndOfSeason_NewsAdapter2 myCustomAdapter_gotJob=null;
    private EndOfSeason_NewsAdapter3 myCustomAdapter_stadium=null;

    /**
     * Holds the fixtures built by createCalendar, which deleteAndloadResults saves in one call.
     * The list starts empty and is only appended to.
     */
    private ArrayList<com.bratatec.btm.bethemanager2018.Result> results = new ArrayList<com.bratatec.btm.bethemanager2018.Result>();
    /**
     * Maps team id to the value of Team.bankruptIndex. transferCentre_CPUputToSell fills it for
     * every team, the user's included, and setProposalsToPlayers unboxes it for each bidding team.
     */
    private HashMap<Integer,Double> bankruptIndexHash = new HashMap<>();

    //===================== ListView_sacked_teams

    private ExpandableHeightListView listviewSacked;
    /**
     * Parallel lists for the sacked-managers view. Index k holds the id of the team that lost a
     * manager and that manager's name; sackManagers appends both together.
     */
    private ArrayList<Integer> idTeamsWhickSacked=new ArrayList<>();
    private ArrayList<String> namesOfManagersSacked=new ArrayList<>();

    //===================== ListView_gotJob

    private ExpandableHeightListView listviewGotJob;
    /**
     * Three parallel lists for the hiring view. Each hire by giveTeamaManager or
     * giveTeamaManagerWithNoJob appends one entry to all three, so index k describes one move: the
     * manager, where they came from and the team they took.
     */
    private ArrayList<String> namesOfManagersPromoted=new ArrayList<>();
    private ArrayList<String> namesOfOldTeamOfPromoted=new ArrayList<>();
    private ArrayList<String> namesOfNewTeamOfPromoted=new ArrayList<>();

    //===================== ListView_stadium

    private ExpandableHeightListView listviewStadium;
    /**
     * Four parallel lists for the stadium view. Every seat upgrade appends the team name, the
     * stadium name, the capacity before the upgrade and the capacity after it, all at the same
     * index.
     */
    private ArrayList<String> nameOfTeamsSeatsUPG=new ArrayList<>();
    private ArrayList<String> nameOfStadiumsSeatsUPG=new ArrayList<>();
    private ArrayList<Integer> oldCapacity=new ArrayList<>();
    private ArrayList<Integer> newCapacity=new ArrayList<>();


    /**
     * Created on first use by showProgressDialog and reused on later runs of the task.
     */
    ProgressDialog progress=null;

    /**
     * Loads everything, runs the four end-of-season decisions in memory, then binds the three
     * result lists. The order matters. sackManagers runs first so that sacked managers' teams
     * count as vacant. managersDance runs before managersDance2 so employed managers get the first
     * chance at each vacancy. The adapters are created last so they receive lists that are already
     * filled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the orientation fixed, turning the device does not cause a configuration change
        // that would recreate the activity and rerun the decisions on freshly loaded data.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_end_of_season__news);

        bt_continue =  findViewById(R.id.bt_eos_news);
        bt_continue.setOnClickListener(this);

        // The stored player id is used throughout this class as a team id. It is compared with
        // team ids, stadium owner ids and manager team ids to keep the user's club out of the
        // computer-driven decisions.
        SQLHandler_info sql_info = new SQLHandler_info(this);
        user_id=sql_info.getPlayerId();
        sql_info.close();

        fillClasses();

        // All four steps work only on the in-memory lists. Their results reach the database when
        // Continue runs the background task; until then the stored rows still hold the
        // pre-decision data.
        sackManagers();
        managersDance();
        managersDance2();
        teamsForUpgradeStadium();

//======================== ListView_sacked_Teams

        listviewSacked = findViewById(R.id.listView_eos_sacked);
        myCustomAdapter_sacked = new EndOfSeason_NewsAdapter(this, idTeamsWhickSacked, namesOfManagersSacked,allTeamsNames);
        listviewSacked.setAdapter(myCustomAdapter_sacked);
        // setExpanded(true) makes each expandable list view measure all of its rows at full height
        // instead of clipping them to a fixed height.
        listviewSacked.setExpanded(true);

//======================== ListView_got_Job

        listviewGotJob = findViewById(R.id.listView_eos_gotjob);
        myCustomAdapter_gotJob = new EndOfSeason_NewsAdapter2(this, namesOfOldTeamOfPromoted,namesOfNewTeamOfPromoted,namesOfManagersPromoted);
        listviewGotJob.setAdapter(myCustomAdapter_gotJob);
        listviewGotJob.setExpanded(true);

//======================== ListView_stadium

        listviewStadium = findViewById(R.id.listView_eos_stadium);
        myCustomAdapter_stadium = new EndOfSeason_NewsAdapter3(this, nameOfTeamsSeatsUPG,nameOfStadiumsSeatsUPG,oldCapacity,newCapacity);
        listviewStadium.setAdapter(myCustomAdapter_stadium);
        listviewStadium.setExpanded(true);

    }

    private void fillClasses(){
        // Loads the working data from four handlers, opening and closing each in turn. Team names,
        // cash and squad values are keyed by team id, and the later steps look teams up in these
        // maps rather than searching the lists.
        SQLHandler_manager sqlHandler_manager = new SQLHandler_manager(this);
        allManagers=sqlHandler_manager.getAllManagerData();
        sqlHandler_manager.close();

        SQLHandler_team sqlHandler_team =new SQLHandler_team(this);
        allTeams=sqlHandler_team.getAllTeamData();
        allTeamsNames=sqlHandler_team.getTeamNamesHashMap();
        cashOfTeams=sqlHandler_team.getTeamCashHashMap();
        sqlHandler_team.close();

        SQLHandler_stadium sqlHandler_stadium =new SQLHandler_stadium(this);
        allStadiums=sqlHandler_stadium.getAllStadiumData();
        sqlHandler_stadium.close();

        SQLHandler_player sqlHandler_player = new SQLHandler_player(this);
        valueOfTeams=sqlHandler_player.getTotalTeamValueHash();
        allTeamsOVR=sqlHandler_player.overallByTeam();
        sqlHandler_player.close();

        // byDivision puts lower division numbers first. Subtracting two small ints cannot overflow
        // here.
        Comparator<Manager> byDivision = new Comparator<Manager>() {
            @Override
            public int compare(Manager c1, Manager c2) {
                return c1.getDivision() - c2.getDivision();
            }
        };

        // The reversed comparator only separates managers of the same division. For two such
        // managers a and b it returns a.m_manobra minus b.m_manobra, so a manager at 5 is placed
        // before one at 12. Managers in different divisions compare as equal. It is applied after
        // byDivision.
        Comparator<Manager> byDivisionThenManobraDesc = Collections.reverseOrder(new Comparator<Manager>() {
            @Override
            public int compare(Manager c1, Manager c2) {
                return c1.getDivision() == c2.getDivision() ?
                        c2.getM_manobra() - c1.getM_manobra() : 0;
            }
        });

        Collections.sort(allManagers, byDivision);
        Collections.sort(allManagers, byDivisionThenManobraDesc);

        SQLHandler_team sql_team = new SQLHandler_team(this);
        final ArrayList<Team> allTeams = sql_team.getAllTeamData();
        sql_team.close();

        Comparator<Team> teamByDivision = new Comparator<Team>() {
            @Override
            public int compare(Team c1, Team c2) {
                return c1.getDivision() - c2.getDivision();
            }
        };

        Comparator<Team> teamByDivisionThenPlaceDesc = Collections.reverseOrder(new Comparator<Team>() {
            @Override
            public int compare(Team c1, Team c2) {
                return c1.getDivision() == c2.getDivision() ?
                        c2.getPlace() - c1.getPlace() : 0;
            }
        });

        Collections.sort(allTeams, teamByDivision);
        Collections.sort(allTeams, teamByDivisionThenPlaceDesc);
    }

    //Managers with a team and m_manobra below 1 are sacked

    private void sackManagers(){
        // Runs before any hiring, so the teams emptied here are picked up as vacancies by
        // managersDance. Each sacked manager is marked inactive, has their fired count raised by
        // one and has their team id cleared to 0. A team id of 0 is what giveTeamaManagerWithNoJob
        // treats as unemployed, so a manager sacked here can be rehired in the same pass.
        for (int i=0; i<allManagers.size(); i++){
            if (allManagers.get(i).getId_team()>0 && allManagers.get(i).getM_manobra()<1){
                idTeamsWhickSacked.add(allManagers.get(i).getId_team());
                namesOfManagersSacked.add(allManagers.get(i).getName());
                allManagers.get(i).setActive(false);
                allManagers.get(i).setN_fired(allManagers.get(i).getN_fired()+1);
                allManagers.get(i).setId_team(0);
            }
        }
    }

    //Teams seen without manager

    private void managersDance(){
        // Finds every team whose id appears as no manager's team id and offers each one, in
        // team-list order, to a manager who is already in work. The vacancy list is fixed before
        // any move. A team left empty when its manager moves away is therefore not refilled here;
        // managersDance2 recomputes the vacancies afterwards and offers those teams to unemployed
        // managers.
        ArrayList<Integer> teamsWithoutManager=new ArrayList<>();
        for (int i=0;i<allTeams.size();i++){
            boolean haveManager=false;
            for (int j=0; j<allManagers.size(); j++){
                if (allTeams.get(i).getId()==allManagers.get(j).getId_team()){
                    haveManager=true;
                }
            }
            if (!haveManager){
                teamsWithoutManager.add(allTeams.get(i).getId());
            }
        }
        for (int i=0; i<teamsWithoutManager.size();i++){
            giveTeamaManager(teamsWithoutManager.get(i));
        }
    }

    //Teams still without manager after managersDance

    private void managersDance2(){
        // Uses the same vacancy scan as managersDance but repeats it afterwards, so it also
        // catches teams whose manager left for a bigger club there. Each remaining vacancy goes to
        // a manager with no team. A vacancy stays open if no unemployed manager is left.
        ArrayList<Integer> teamsWithoutManager=new ArrayList<>();
        for (int i=0;i<allTeams.size();i++){
            boolean haveManager=false;
            for (int j=0; j<allManagers.size(); j++){
                if (allTeams.get(i).getId()==allManagers.get(j).getId_team()){
                    haveManager=true;
                }
            }
            if (!haveManager){
                teamsWithoutManager.add(allTeams.get(i).getId());
            }
        }
        for (int i=0; i<teamsWithoutManager.size();i++){
            giveTeamaManagerWithNoJob(teamsWithoutManager.get(i));
        }
    }

    //Give a job - to a manager currently employed at a team of lower value

    private void giveTeamaManager(int id_e){
        int divTeam=getTeamDiv(id_e);
        // Once set, toSTOP makes the remaining loop iterations do nothing, so this vacancy is
        // assigned to at most one manager.
        boolean toSTOP=false;

        Comparator<Manager> byStars = new Comparator<Manager>() {
            @Override
            public int compare(Manager c1, Manager c2) {
                // Puts more stars first: c2 minus c1 is negative when c1 has more stars.
                return c2.getStars() - c1.getStars();
            }
        };

        // Within equal stars, the reversed comparator returns a.m_manobra minus b.m_manobra, so a
        // manager at 8 is placed before one at 30. Managers with different stars compare as equal.
        Comparator<Manager> byStarsThenManobraDesc = Collections.reverseOrder(new Comparator<Manager>() {
            @Override
            public int compare(Manager c1, Manager c2) {
                return c1.getStars() == c2.getStars() ?
                        c2.getM_manobra() - c1.getM_manobra() : 0;
            }
        });

        Collections.sort(allManagers, byStars);
        Collections.sort(allManagers, byStarsThenManobraDesc);

        for (int i=0;i<allManagers.size();i++){
            if (!toSTOP){
                // Star limits depend on the vacant team's division. Division 1 accepts any manager
                // with at least one star, division 2 at most four, division 3 at most three,
                // division 4 at most two and division 5 at most one; any other division matches
                // nobody. The candidate must also hold a team other than the user's, and that team
                // must be worth less than 80% of the vacant one: for a vacancy worth 50,000,000,
                // the candidate's team must be worth under 40,000,000.
                if (((divTeam==1 && allManagers.get(i).getStars()>=1) || (divTeam==2 && allManagers.get(i).getStars()<=4) || (divTeam==3 && allManagers.get(i).getStars()<=3) ||
                        (divTeam==4 && allManagers.get(i).getStars()<=2) || (divTeam==5 && allManagers.get(i).getStars()<=1)) && allManagers.get(i).getId_team()>0
                        && allManagers.get(i).getId_team()!=user_id && valueOfTeams.get(allManagers.get(i).getId_team())<(0.8 * valueOfTeams.get(id_e))){

                    toSTOP=true;
                    // The old team's name is read before the team id is overwritten, and the new
                    // name is read afterwards from the updated id. Both entries therefore line up
                    // with the manager's name at the same index.
                    namesOfOldTeamOfPromoted.add(allTeamsNames.get(allManagers.get(i).getId_team()));
                    allManagers.get(i).setId_team(id_e);
                    allManagers.get(i).setN_teams(allManagers.get(i).getN_teams()+1);
                    // A manager who moves starts at m_manobra 20, while an unemployed hire starts
                    // at 15. The division is copied from the new team so later per-division logic
                    // sees the manager where they now work.
                    allManagers.get(i).setM_manobra(20);
                    allManagers.get(i).setActive(true);
                    allManagers.get(i).setDivision(divTeam);
                    namesOfManagersPromoted.add(allManagers.get(i).getName());
                    namesOfNewTeamOfPromoted.add(allTeamsNames.get(allManagers.get(i).getId_team()));
                }
            }
        }
    }

    //Give a job - to a manager without a team

    private void giveTeamaManagerWithNoJob(int id_e){
        int divTeam=getTeamDiv(id_e);
        boolean toSTOP=false;

        Comparator<Manager> byStars = new Comparator<Manager>() {
            @Override
            public int compare(Manager c1, Manager c2) {
                return c2.getStars() - c1.getStars();
            }
        };

        Comparator<Manager> byStarsThenManobraDesc = Collections.reverseOrder(new Comparator<Manager>() {
            @Override
            public int compare(Manager c1, Manager c2) {
                return c1.getStars() == c2.getStars() ?
                        c2.getM_manobra() - c1.getM_manobra() : 0;
            }
        });

        // Applies the same two sorts as giveTeamaManager, so both hiring paths scan managers in
        // the same order.
        Collections.sort(allManagers, byStars);
        Collections.sort(allManagers, byStarsThenManobraDesc);

        for (int i=0;i<allManagers.size();i++){
            // toSTOP is checked first, so only the first unemployed manager in sorted order is
            // taken.
            if (!toSTOP && allManagers.get(i).getId_team()==0){
                toSTOP=true;
                namesOfOldTeamOfPromoted.add(getString(R.string.endSeason_news_hire3));
                allManagers.get(i).setId_team(id_e);
                allManagers.get(i).setN_teams(allManagers.get(i).getN_teams()+1);
                allManagers.get(i).setM_manobra(15);
                allManagers.get(i).setActive(true);
                allManagers.get(i).setDivision(divTeam);
                namesOfManagersPromoted.add(allManagers.get(i).getName());
                namesOfNewTeamOfPromoted.add(allTeamsNames.get(allManagers.get(i).getId_team()));
            }
        }
    }

    /**
     * Returns the division of the first team with the given id. An id not found in allTeams yields
     * 3, which in giveTeamaManager means the division 3 limit of at most three stars.
     */
    private int getTeamDiv(int id){
        int div=3;
        for (int i=0; i<allTeams.size(); i++){
            if (allTeams.get(i).getId()==id){
                div=allTeams.get(i).getDivision();
                break;
            }
        }
        return div;
    }

    // Simula Upgrade Obras
    private void teamsForUpgradeStadium(){
        // Decides seat upgrades for every stadium below level 10 that the user's team does not
        // own. A stadium qualifies when its season average attendance is above 93% of capacity or
        // leaves fewer than 2,500 seats free. For example, 28,500 of 30,000 is 95% and qualifies;
        // 40,000 of 50,000 is 80% with 10,000 free and does not; 9,000 of 11,000 is about 82% but
        // leaves 2,000 free and qualifies.
        for (int i=0; i<allStadiums.size();i++){
            boolean isToUPG=false;

            if (allStadiums.get(i).getNivel()<10 && allStadiums.get(i).getId_e()!=user_id){
                if (((double)allStadiums.get(i).getMedia_assistencia_season()/allStadiums.get(i).getLotacao_max())>0.93
                        || (allStadiums.get(i).getLotacao_max() - allStadiums.get(i).getMedia_assistencia_season())<2500){
                    isToUPG=true;
                }
            }
            if (isToUPG){
                // getId_e is the owning team's id and is the key into cashOfTeams and
                // allTeamsNames below.
                int id_s=allStadiums.get(i).getId_e();
                // The upgrade is bought only if it costs less than a third of the team's cash:
                // with 9,000,000 in cash, any cost under 2,970,000 goes ahead. The old capacity is
                // recorded before upgradeSeatsInClass changes the stadium and the new capacity
                // after it, so the pair shows the change.
                if (allStadiums.get(i).getUpgradeSeatsCost()<0.33*cashOfTeams.get(id_s)){
                    nameOfTeamsSeatsUPG.add(allTeamsNames.get(id_s));
                    nameOfStadiumsSeatsUPG.add(allStadiums.get(i).getName());
                    oldCapacity.add(allStadiums.get(i).getLotacao_max());

                    // Cash is reduced in two places. The cashOfTeams map is what the later
                    // training check reads; the matching entry in allTeams, changed through
                    // upgStadiumCashOut, is what updateteamCash writes back.
                    cashOfTeams.put(id_s,cashOfTeams.get(id_s)-allStadiums.get(i).getUpgradeSeatsCost());
                    upgStadiumCashOut(id_s,allStadiums.get(i).getUpgradeSeatsCost());
                    allStadiums.get(i).upgradeSeatsInClass();
                    newCapacity.add(allStadiums.get(i).getLotacao_max());
                }
            }
        }
    }

    /**
     * Subtracts upgCash from the cash of every team in allTeams whose id equals id_e. The
     * cashOfTeams map is not touched here.
     */
    private void upgStadiumCashOut(int id_e, int upgCash){
        for (int i=0; i<allTeams.size();i++){
            if (allTeams.get(i).getId()==id_e){
                allTeams.get(i).setCash(allTeams.get(i).getCash()-upgCash);
            }
        }
    }

    // Simula Upgrade Treino
    private void teamsForUpgradeTraining(){
        // Called from updateStadiums on the background thread, after the seat upgrades. Every
        // stadium, the user's included, first has its training facilities lowered for the season.
        // Then each computer team whose training level is below 5 upgrades if the cost is under
        // 15% of its cash in cashOfTeams, for example under 1,500,000 with 10,000,000 in cash. The
        // cost is paid from the allTeams entry through upgStadiumCashOut.
        for (int i=0; i<allStadiums.size();i++){
            allStadiums.get(i).downgradeSeasonTrainingFacilities();
            boolean isToUPG=false;

            if (allStadiums.get(i).getTrainingFacilities()<5 && allStadiums.get(i).getId_e()!=user_id){
                isToUPG=true;
            }

            if (isToUPG){
                int id_s=allStadiums.get(i).getId_e();
                if (allStadiums.get(i).getUpgradeTrainingCost()<0.15*cashOfTeams.get(id_s)){
                    upgStadiumCashOut(id_s,allStadiums.get(i).getUpgradeTrainingCost());
                    allStadiums.get(i).upgradeTrainingInClass();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Continue only starts the background save; the activity moves on from onPostExecute once
        // the task is done.
        if (v == bt_continue) {
            new MyAsyncTask().execute();
        }
    }

    /**
     * The dialog is built once and kept in progress. It cannot be cancelled by the user, so it
     * stays up until dismissProgressDialog runs at the end of the task.
     */
    private void showProgressDialog() {
        if (progress == null) {
            progress = new ProgressDialog(this);
            progress.setTitle("Waiting");
            progress.setMessage(getString(R.string.endSeason_news_startingAlert));
            progress.setIndeterminate(false);
            progress.setCancelable(false);
        }
        progress.show();
    }

    private void dismissProgressDialog() {
        // The isShowing check makes this do nothing when the dialog was never shown or is already
        // gone.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    /**
     * Runs the saving steps off the main thread while the dialog is up. The inner class works
     * directly on the activity's lists, which the onCreate steps filled.
     */
    public class MyAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground starts, so the dialog is visible for
            // the whole save.
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... args) {

            long start = System.nanoTime();

            updateManagers();
            updateStadiums();
            updateteamCash();
            updateInfo();
            deleteAndloadResults();

            transferCentre_CPUputToSell();

            updateContractsOtherTeams();

            // Prints elapsed time in whole seconds. Integer division by 1,000,000,000 drops the
            // fraction, so 2.7 seconds prints as 2.
            long elapsedTime = System.nanoTime() - start;
            System.out.println("------------");
            System.out.println("------------");
            System.out.println(elapsedTime / 1000000000L);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // The task can finish after the activity has been destroyed. This check avoids
            // touching the dialog or starting the next screen from an activity that is gone.
            if(!isDestroyed()) {
                dismissProgressDialog();
                advanceToEnd();
            }
        }
    }

    /**
     * Picks the next screen from the user's remaining contract seasons. With both TV and sponsor
     * seasons left, it goes to EndOfSeason_End and passes user_id. Otherwise TV renewal comes
     * first: a user with both contracts at 0 sees EndOfSeason_ContractTV, and the sponsor screen
     * is shown only when TV seasons remain. Every branch finishes this activity, so Back cannot
     * return here.
     */
    private void advanceToEnd(){

        SQLHandler_team sql_team = new SQLHandler_team(this);
        int seasonsLeftTV=sql_team.getSeasonsTVLeft(user_id);
        int seasonsLeftSponsor=sql_team.getSeasonsSponsorLeft(user_id);
        sql_team.close();

        if (seasonsLeftTV>0 && seasonsLeftSponsor>0){
            Intent i = new Intent(this, EndOfSeason_End.class);
            i.putExtra("user_id",user_id);
            startActivity(i);
            finish();
        }else if (seasonsLeftTV<=0){
            Intent i = new Intent(this, EndOfSeason_ContractTV.class);
            startActivity(i);
            finish();
        } else {
            Intent i = new Intent(this, EndOfSeason_ContractSponsor.class);
            startActivity(i);
            finish();
        }
    }

    /**
     * Replaces the whole manager table with deleteAll followed by addManagers. Every change made
     * in onCreate, sackings and moves alike, is stored in one step, and any stored manager not in
     * allManagers is dropped.
     */
    private void updateManagers(){
        SQLHandler_manager sql = new SQLHandler_manager(this);
        sql.deleteAll();
        sql.addManagers(allManagers);
        sql.close();
    }

    /**
     * Applies the training upgrades, calls reset on each stadium, then rewrites the stadium table
     * with deleteAll and addStadiums. reset runs only after both the seat decision in onCreate and
     * the training decision here have read the stadium values.
     */
    private void updateStadiums(){
        teamsForUpgradeTraining();
        for (int i=0; i<allStadiums.size(); i++){
            allStadiums.get(i).reset();
        }
        SQLHandler_stadium sql = new SQLHandler_stadium(this);
        sql.deleteAll();
        sql.addStadiums(allStadiums);
        sql.close();
    }

    /**
     * Stores cash from allTeams, which already has the seat and training costs taken off through
     * upgStadiumCashOut.
     */
    private void updateteamCash(){
        SQLHandler_team sql = new SQLHandler_team(this);
        sql.updateTeamsCashWithArrayCup(allTeams);
        sql.close();
    }

    /**
     * Resets the week to 1 and stores the season plus one. The season field keeps the value read
     * before the increment, and createCalendar stamps that value on every fixture. This step must
     * therefore run before deleteAndloadResults; otherwise the field would still hold its default
     * of 0.
     */
    private void updateInfo()
    {
        SQLHandler_info sql = new SQLHandler_info(this);
        sql.setWeek(1);
        season = sql.getSeason();
        sql.setSeason(season+1);
        sql.close();
    }

    /**
     * Clears league and cup results, then reorders allTeams so that each block of twelve holds one
     * division for createCalendar. The league handler sql stays open through the sort and the
     * calendar build, and is closed only after the new fixtures are added.
     */
    private void deleteAndloadResults(){
        SQLHandler_result sql = new SQLHandler_result(this);
        sql.deleteAll();

        // The cup handler is closed right after clearing; only the league handler is reused to
        // save the new fixtures.
        SQLHandler_resultCup sqlCup = new SQLHandler_resultCup(this);
        sqlCup.deleteAll();
        sqlCup.close();

        Comparator<Team> teamByDivision = new Comparator<Team>() {
            @Override
            public int compare(Team c1, Team c2) {
                return c1.getDivision() - c2.getDivision();
            }
        };

        // This comparator is applied after teamByDivision. For two teams in the same division, the
        // reversed comparator returns b.getPlace() minus a.getPlace(), so a team in place 12 is
        // put before one in place 1. Teams of different divisions compare as equal. createCalendar
        // picks teams purely by their positions in this order.
        Comparator<Team> teamByDivisionThenPlaceAsc = Collections.reverseOrder(new Comparator<Team>() {
            @Override
            public int compare(Team c1, Team c2) {
                return c1.getDivision() == c2.getDivision() ?
                        c1.getPlace() - c2.getPlace() : 0;
            }
        });

        // The field itself is sorted, so createCalendar reads allTeams in this order.
        Collections.sort(allTeams, teamByDivision);
        Collections.sort(allTeams, teamByDivisionThenPlaceAsc);

        createCalendar();
        sql.addResult(results);
        sql.close();
    }

    //createCalendar - função deleteAndloadResults

    private void createCalendar(){
        // Builds a 22-week calendar for five divisions using only index arithmetic. Division d
        // uses allTeams positions 12*(d-1) to 12*(d-1)+11; for d = 3 that is 24 to 35. The list
        // must therefore hold at least 60 teams in division blocks of twelve. Weeks 1 to 11 pair
        // each team with each of the other eleven exactly once, six matches a week. Each week w
        // from 12 to 22 repeats the pairs of week w-11 with the two team ids swapped. In all, 5 ×
        // 22 × 6 = 660 Result objects are appended to results.
        for (int d=1; d<=5;d++){
            for (int w=1; w<=22;w++){
                if (w==1){
                    // Each Result receives the two team ids, the season read in updateInfo, the
                    // division number d and the week number w.
                    com.bratatec.btm.bethemanager2018.Result um = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(0+12*(d-1)).getId(),allTeams.get(11+12*(d-1)).getId(),season,d,1);
                    com.bratatec.btm.bethemanager2018.Result dois = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(10+12*(d-1)).getId(),allTeams.get(1+12*(d-1)).getId(),season,d,1);
                    com.bratatec.btm.bethemanager2018.Result tres = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(2+12*(d-1)).getId(),allTeams.get(9+12*(d-1)).getId(),season,d,1);
                    com.bratatec.btm.bethemanager2018.Result quatro = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(8+12*(d-1)).getId(),allTeams.get(3+12*(d-1)).getId(),season,d,1);
                    com.bratatec.btm.bethemanager2018.Result cinco = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(4+12*(d-1)).getId(),allTeams.get(7+12*(d-1)).getId(),season,d,1);
                    com.bratatec.btm.bethemanager2018.Result seis = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(5+12*(d-1)).getId(),allTeams.get(6+12*(d-1)).getId(),season,d,1);
                    results.add(um);
                    results.add(dois);
                    results.add(tres);
                    results.add(quatro);
                    results.add(cinco);
                    results.add(seis);
                } else if (w==2) {
                    com.bratatec.btm.bethemanager2018.Result um = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(9+12*(d-1)).getId(),allTeams.get(0+12*(d-1)).getId(),season,d,2);
                    com.bratatec.btm.bethemanager2018.Result dois = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(3+12*(d-1)).getId(),allTeams.get(10+12*(d-1)).getId(),season,d,2);
                    com.bratatec.btm.bethemanager2018.Result tres = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(7+12*(d-1)).getId(),allTeams.get(2+12*(d-1)).getId(),season,d,2);
                    com.bratatec.btm.bethemanager2018.Result quatro = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(6+12*(d-1)).getId(),allTeams.get(8+12*(d-1)).getId(),season,d,2);
                    com.bratatec.btm.bethemanager2018.Result cinco = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(11+12*(d-1)).getId(),allTeams.get(4+12*(d-1)).getId(),season,d,2);
                    com.bratatec.btm.bethemanager2018.Result seis = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(1+12*(d-1)).getId(),allTeams.get(5+12*(d-1)).getId(),season,d,2);
                    results.add(um);
                    results.add(dois);
                    results.add(tres);
                    results.add(quatro);
                    results.add(cinco);
                    results.add(seis);
                } else if (w==3) {
                    com.bratatec.btm.bethemanager2018.Result um = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(0+12*(d-1)).getId(),allTeams.get(3+12*(d-1)).getId(),season,d,3);
                    com.bratatec.btm.bethemanager2018.Result dois = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(10+12*(d-1)).getId(),allTeams.get(7+12*(d-1)).getId(),season,d,3);
                    com.bratatec.btm.bethemanager2018.Result tres = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(2+12*(d-1)).getId(),allTeams.get(6+12*(d-1)).getId(),season,d,3);
                    com.bratatec.btm.bethemanager2018.Result quatro = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(8+12*(d-1)).getId(),allTeams.get(11+12*(d-1)).getId(),season,d,3);
                    com.bratatec.btm.bethemanager2018.Result cinco = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(4+12*(d-1)).getId(),allTeams.get(1+12*(d-1)).getId(),season,d,3);
                    com.bratatec.btm.bethemanager2018.Result seis = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(5+12*(d-1)).getId(),allTeams.get(9+12*(d-1)).getId(),season,d,3);
                    results.add(um);
                    results.add(dois);
                    results.add(tres);
                    results.add(quatro);
                    results.add(cinco);
                    results.add(seis);
                } else if (w==4) {
                    com.bratatec.btm.bethemanager2018.Result um = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(7+12*(d-1)).getId(),allTeams.get(0+12*(d-1)).getId(),season,d,4);
                    com.bratatec.btm.bethemanager2018.Result dois = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(6+12*(d-1)).getId(),allTeams.get(10+12*(d-1)).getId(),season,d,4);
                    com.bratatec.btm.bethemanager2018.Result tres = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(11+12*(d-1)).getId(),allTeams.get(2+12*(d-1)).getId(),season,d,4);
                    com.bratatec.btm.bethemanager2018.Result quatro = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(1+12*(d-1)).getId(),allTeams.get(8+12*(d-1)).getId(),season,d,4);
                    com.bratatec.btm.bethemanager2018.Result cinco = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(9+12*(d-1)).getId(),allTeams.get(4+12*(d-1)).getId(),season,d,4);
                    com.bratatec.btm.bethemanager2018.Result seis = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(3+12*(d-1)).getId(),allTeams.get(5+12*(d-1)).getId(),season,d,4);
                    results.add(um);
                    results.add(dois);
                    results.add(tres);
                    results.add(quatro);
                    results.add(cinco);
                    results.add(seis);
                } else if (w==5) {
                    com.bratatec.btm.bethemanager2018.Result um = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(0+12*(d-1)).getId(),allTeams.get(6+12*(d-1)).getId(),season,d,5);
                    com.bratatec.btm.bethemanager2018.Result dois = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(10+12*(d-1)).getId(),allTeams.get(11+12*(d-1)).getId(),season,d,5);
                    com.bratatec.btm.bethemanager2018.Result tres = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(2+12*(d-1)).getId(),allTeams.get(1+12*(d-1)).getId(),season,d,5);
                    com.bratatec.btm.bethemanager2018.Result quatro = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(8+12*(d-1)).getId(),allTeams.get(9+12*(d-1)).getId(),season,d,5);
                    com.bratatec.btm.bethemanager2018.Result cinco = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(4+12*(d-1)).getId(),allTeams.get(3+12*(d-1)).getId(),season,d,5);
                    com.bratatec.btm.bethemanager2018.Result seis = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(5+12*(d-1)).getId(),allTeams.get(7+12*(d-1)).getId(),season,d,5);
                    results.add(um);
                    results.add(dois);
                    results.add(tres);
                    results.add(quatro);
                    results.add(cinco);
                    results.add(seis);
                } else if (w==6) {
                    com.bratatec.btm.bethemanager2018.Result um = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(1+12*(d-1)).getId(),allTeams.get(0+12*(d-1)).getId(),season,d,6);
                    com.bratatec.btm.bethemanager2018.Result dois = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(9+12*(d-1)).getId(),allTeams.get(10+12*(d-1)).getId(),season,d,6);
                    com.bratatec.btm.bethemanager2018.Result tres = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(3+12*(d-1)).getId(),allTeams.get(2+12*(d-1)).getId(),season,d,6);
                    com.bratatec.btm.bethemanager2018.Result quatro = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(7+12*(d-1)).getId(),allTeams.get(8+12*(d-1)).getId(),season,d,6);
                    com.bratatec.btm.bethemanager2018.Result cinco = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(6+12*(d-1)).getId(),allTeams.get(4+12*(d-1)).getId(),season,d,6);
                    com.bratatec.btm.bethemanager2018.Result seis = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(5+12*(d-1)).getId(),allTeams.get(11+12*(d-1)).getId(),season,d,6);
                    results.add(um);
                    results.add(dois);
                    results.add(tres);
                    results.add(quatro);
                    results.add(cinco);
                    results.add(seis);
                } else if (w==7) {
                    com.bratatec.btm.bethemanager2018.Result um = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(0+12*(d-1)).getId(),allTeams.get(10+12*(d-1)).getId(),season,d,7);
                    com.bratatec.btm.bethemanager2018.Result dois = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(8+12*(d-1)).getId(),allTeams.get(2+12*(d-1)).getId(),season,d,7);
                    com.bratatec.btm.bethemanager2018.Result tres = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(4+12*(d-1)).getId(),allTeams.get(5+12*(d-1)).getId(),season,d,7);
                    com.bratatec.btm.bethemanager2018.Result quatro = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(11+12*(d-1)).getId(),allTeams.get(1+12*(d-1)).getId(),season,d,7);
                    com.bratatec.btm.bethemanager2018.Result cinco = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(9+12*(d-1)).getId(),allTeams.get(3+12*(d-1)).getId(),season,d,7);
                    com.bratatec.btm.bethemanager2018.Result seis = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(6+12*(d-1)).getId(),allTeams.get(7+12*(d-1)).getId(),season,d,7);
                    results.add(um);
                    results.add(dois);
                    results.add(tres);
                    results.add(quatro);
                    results.add(cinco);
                    results.add(seis);
                } else if (w==8) {
                    com.bratatec.btm.bethemanager2018.Result um = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(2+12*(d-1)).getId(),allTeams.get(0+12*(d-1)).getId(),season,d,8);
                    com.bratatec.btm.bethemanager2018.Result dois = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(5+12*(d-1)).getId(),allTeams.get(8+12*(d-1)).getId(),season,d,8);
                    com.bratatec.btm.bethemanager2018.Result tres = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(10+12*(d-1)).getId(),allTeams.get(4+12*(d-1)).getId(),season,d,8);
                    com.bratatec.btm.bethemanager2018.Result quatro = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(9+12*(d-1)).getId(),allTeams.get(11+12*(d-1)).getId(),season,d,8);
                    com.bratatec.btm.bethemanager2018.Result cinco = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(3+12*(d-1)).getId(),allTeams.get(6+12*(d-1)).getId(),season,d,8);
                    com.bratatec.btm.bethemanager2018.Result seis = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(1+12*(d-1)).getId(),allTeams.get(7+12*(d-1)).getId(),season,d,8);
                    results.add(um);
                    results.add(dois);
                    results.add(tres);
                    results.add(quatro);
                    results.add(cinco);
                    results.add(seis);
                } else if (w==9) {
                    com.bratatec.btm.bethemanager2018.Result um = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(0+12*(d-1)).getId(),allTeams.get(8+12*(d-1)).getId(),season,d,9);
                    com.bratatec.btm.bethemanager2018.Result dois = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(10+12*(d-1)).getId(),allTeams.get(5+12*(d-1)).getId(),season,d,9);
                    com.bratatec.btm.bethemanager2018.Result tres = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(2+12*(d-1)).getId(),allTeams.get(4+12*(d-1)).getId(),season,d,9);
                    com.bratatec.btm.bethemanager2018.Result quatro = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(11+12*(d-1)).getId(),allTeams.get(3+12*(d-1)).getId(),season,d,9);
                    com.bratatec.btm.bethemanager2018.Result cinco = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(1+12*(d-1)).getId(),allTeams.get(6+12*(d-1)).getId(),season,d,9);
                    com.bratatec.btm.bethemanager2018.Result seis = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(7+12*(d-1)).getId(),allTeams.get(9+12*(d-1)).getId(),season,d,9);
                    results.add(um);
                    results.add(dois);
                    results.add(tres);
                    results.add(quatro);
                    results.add(cinco);
                    results.add(seis);
                } else if (w==10) {
                    com.bratatec.btm.bethemanager2018.Result um = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(4+12*(d-1)).getId(),allTeams.get(0+12*(d-1)).getId(),season,d,10);
                    com.bratatec.btm.bethemanager2018.Result dois = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(5+12*(d-1)).getId(),allTeams.get(2+12*(d-1)).getId(),season,d,10);
                    com.bratatec.btm.bethemanager2018.Result tres = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(8+12*(d-1)).getId(),allTeams.get(10+12*(d-1)).getId(),season,d,10);
                    com.bratatec.btm.bethemanager2018.Result quatro = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(7+12*(d-1)).getId(),allTeams.get(11+12*(d-1)).getId(),season,d,10);
                    com.bratatec.btm.bethemanager2018.Result cinco = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(6+12*(d-1)).getId(),allTeams.get(9+12*(d-1)).getId(),season,d,10);
                    com.bratatec.btm.bethemanager2018.Result seis = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(3+12*(d-1)).getId(),allTeams.get(1+12*(d-1)).getId(),season,d,10);
                    results.add(um);
                    results.add(dois);
                    results.add(tres);
                    results.add(quatro);
                    results.add(cinco);
                    results.add(seis);
                } else if (w==11) {
                    com.bratatec.btm.bethemanager2018.Result um = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(0+12*(d-1)).getId(),allTeams.get(5+12*(d-1)).getId(),season,d,11);
                    com.bratatec.btm.bethemanager2018.Result dois = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(10+12*(d-1)).getId(),allTeams.get(2+12*(d-1)).getId(),season,d,11);
                    com.bratatec.btm.bethemanager2018.Result tres = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(4+12*(d-1)).getId(),allTeams.get(8+12*(d-1)).getId(),season,d,11);
                    com.bratatec.btm.bethemanager2018.Result quatro = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(11+12*(d-1)).getId(),allTeams.get(6+12*(d-1)).getId(),season,d,11);
                    com.bratatec.btm.bethemanager2018.Result cinco = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(1+12*(d-1)).getId(),allTeams.get(9+12*(d-1)).getId(),season,d,11);
                    com.bratatec.btm.bethemanager2018.Result seis = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(3+12*(d-1)).getId(),allTeams.get(7+12*(d-1)).getId(),season,d,11);
                    results.add(um);
                    results.add(dois);
                    results.add(tres);
                    results.add(quatro);
                    results.add(cinco);
                    results.add(seis);
                }

                // A separate if chain covers weeks 12 to 22, so each w from 1 to 22 matches
                // exactly one branch across the two chains.
                if (w==12){
                    com.bratatec.btm.bethemanager2018.Result um = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(11+12*(d-1)).getId(),allTeams.get(0+12*(d-1)).getId(),season,d,12);
                    com.bratatec.btm.bethemanager2018.Result dois = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(1+12*(d-1)).getId(),allTeams.get(10+12*(d-1)).getId(),season,d,12);
                    com.bratatec.btm.bethemanager2018.Result tres = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(9+12*(d-1)).getId(),allTeams.get(2+12*(d-1)).getId(),season,d,12);
                    com.bratatec.btm.bethemanager2018.Result quatro = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(3+12*(d-1)).getId(),allTeams.get(8+12*(d-1)).getId(),season,d,12);
                    com.bratatec.btm.bethemanager2018.Result cinco = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(7+12*(d-1)).getId(),allTeams.get(4+12*(d-1)).getId(),season,d,12);
                    com.bratatec.btm.bethemanager2018.Result seis = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(6+12*(d-1)).getId(),allTeams.get(5+12*(d-1)).getId(),season,d,12);
                    results.add(um);
                    results.add(dois);
                    results.add(tres);
                    results.add(quatro);
                    results.add(cinco);
                    results.add(seis);
                } else if (w==13) {
                    com.bratatec.btm.bethemanager2018.Result um = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(0+12*(d-1)).getId(),allTeams.get(9+12*(d-1)).getId(),season,d,13);
                    com.bratatec.btm.bethemanager2018.Result dois = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(10+12*(d-1)).getId(),allTeams.get(3+12*(d-1)).getId(),season,d,13);
                    com.bratatec.btm.bethemanager2018.Result tres = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(2+12*(d-1)).getId(),allTeams.get(7+12*(d-1)).getId(),season,d,13);
                    com.bratatec.btm.bethemanager2018.Result quatro = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(8+12*(d-1)).getId(),allTeams.get(6+12*(d-1)).getId(),season,d,13);
                    com.bratatec.btm.bethemanager2018.Result cinco = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(4+12*(d-1)).getId(),allTeams.get(11+12*(d-1)).getId(),season,d,13);
                    com.bratatec.btm.bethemanager2018.Result seis = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(5+12*(d-1)).getId(),allTeams.get(1+12*(d-1)).getId(),season,d,13);
                    results.add(um);
                    results.add(dois);
                    results.add(tres);
                    results.add(quatro);
                    results.add(cinco);
                    results.add(seis);
                } else if (w==14) {
                    com.bratatec.btm.bethemanager2018.Result um = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(3+12*(d-1)).getId(),allTeams.get(0+12*(d-1)).getId(),season,d,14);
                    com.bratatec.btm.bethemanager2018.Result dois = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(7+12*(d-1)).getId(),allTeams.get(10+12*(d-1)).getId(),season,d,14);
                    com.bratatec.btm.bethemanager2018.Result tres = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(6+12*(d-1)).getId(),allTeams.get(2+12*(d-1)).getId(),season,d,14);
                    com.bratatec.btm.bethemanager2018.Result quatro = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(11+12*(d-1)).getId(),allTeams.get(8+12*(d-1)).getId(),season,d,14);
                    com.bratatec.btm.bethemanager2018.Result cinco = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(1+12*(d-1)).getId(),allTeams.get(4+12*(d-1)).getId(),season,d,14);
                    com.bratatec.btm.bethemanager2018.Result seis = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(9+12*(d-1)).getId(),allTeams.get(5+12*(d-1)).getId(),season,d,14);
                    results.add(um);
                    results.add(dois);
                    results.add(tres);
                    results.add(quatro);
                    results.add(cinco);
                    results.add(seis);
                } else if (w==15) {
                    com.bratatec.btm.bethemanager2018.Result um = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(0+12*(d-1)).getId(),allTeams.get(7+12*(d-1)).getId(),season,d,15);
                    com.bratatec.btm.bethemanager2018.Result dois = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(10+12*(d-1)).getId(),allTeams.get(6+12*(d-1)).getId(),season,d,15);
                    com.bratatec.btm.bethemanager2018.Result tres = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(2+12*(d-1)).getId(),allTeams.get(11+12*(d-1)).getId(),season,d,15);
                    com.bratatec.btm.bethemanager2018.Result quatro = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(8+12*(d-1)).getId(),allTeams.get(1+12*(d-1)).getId(),season,d,15);
                    com.bratatec.btm.bethemanager2018.Result cinco = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(4+12*(d-1)).getId(),allTeams.get(9+12*(d-1)).getId(),season,d,15);
                    com.bratatec.btm.bethemanager2018.Result seis = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(5+12*(d-1)).getId(),allTeams.get(3+12*(d-1)).getId(),season,d,15);
                    results.add(um);
                    results.add(dois);
                    results.add(tres);
                    results.add(quatro);
                    results.add(cinco);
                    results.add(seis);
                } else if (w==16) {
                    com.bratatec.btm.bethemanager2018.Result um = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(6+12*(d-1)).getId(),allTeams.get(0+12*(d-1)).getId(),season,d,16);
                    com.bratatec.btm.bethemanager2018.Result dois = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(11+12*(d-1)).getId(),allTeams.get(10+12*(d-1)).getId(),season,d,16);
                    com.bratatec.btm.bethemanager2018.Result tres = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(1+12*(d-1)).getId(),allTeams.get(2+12*(d-1)).getId(),season,d,16);
                    com.bratatec.btm.bethemanager2018.Result quatro = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(9+12*(d-1)).getId(),allTeams.get(8+12*(d-1)).getId(),season,d,16);
                    com.bratatec.btm.bethemanager2018.Result cinco = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(3+12*(d-1)).getId(),allTeams.get(4+12*(d-1)).getId(),season,d,16);
                    com.bratatec.btm.bethemanager2018.Result seis = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(7+12*(d-1)).getId(),allTeams.get(5+12*(d-1)).getId(),season,d,16);
                    results.add(um);
                    results.add(dois);
                    results.add(tres);
                    results.add(quatro);
                    results.add(cinco);
                    results.add(seis);
                } else if (w==17) {
                    com.bratatec.btm.bethemanager2018.Result um = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(0+12*(d-1)).getId(),allTeams.get(1+12*(d-1)).getId(),season,d,17);
                    com.bratatec.btm.bethemanager2018.Result dois = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(10+12*(d-1)).getId(),allTeams.get(9+12*(d-1)).getId(),season,d,17);
                    com.bratatec.btm.bethemanager2018.Result tres = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(2+12*(d-1)).getId(),allTeams.get(3+12*(d-1)).getId(),season,d,17);
                    com.bratatec.btm.bethemanager2018.Result quatro = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(8+12*(d-1)).getId(),allTeams.get(7+12*(d-1)).getId(),season,d,17);
                    com.bratatec.btm.bethemanager2018.Result cinco = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(4+12*(d-1)).getId(),allTeams.get(6+12*(d-1)).getId(),season,d,17);
                    com.bratatec.btm.bethemanager2018.Result seis = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(11+12*(d-1)).getId(),allTeams.get(5+12*(d-1)).getId(),season,d,17);
                    results.add(um);
                    results.add(dois);
                    results.add(tres);
                    results.add(quatro);
                    results.add(cinco);
                    results.add(seis);
                } else if (w==18) {
                    com.bratatec.btm.bethemanager2018.Result um = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(10+12*(d-1)).getId(),allTeams.get(0+12*(d-1)).getId(),season,d,18);
                    com.bratatec.btm.bethemanager2018.Result dois = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(2+12*(d-1)).getId(),allTeams.get(8+12*(d-1)).getId(),season,d,18);
                    com.bratatec.btm.bethemanager2018.Result tres = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(5+12*(d-1)).getId(),allTeams.get(4+12*(d-1)).getId(),season,d,18);
                    com.bratatec.btm.bethemanager2018.Result quatro = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(1+12*(d-1)).getId(),allTeams.get(11+12*(d-1)).getId(),season,d,18);
                    com.bratatec.btm.bethemanager2018.Result cinco = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(3+12*(d-1)).getId(),allTeams.get(9+12*(d-1)).getId(),season,d,18);
                    com.bratatec.btm.bethemanager2018.Result seis = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(7+12*(d-1)).getId(),allTeams.get(6+12*(d-1)).getId(),season,d,18);
                    results.add(um);
                    results.add(dois);
                    results.add(tres);
                    results.add(quatro);
                    results.add(cinco);
                    results.add(seis);
                } else if (w==19) {
                    com.bratatec.btm.bethemanager2018.Result um = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(0+12*(d-1)).getId(),allTeams.get(2+12*(d-1)).getId(),season,d,19);
                    com.bratatec.btm.bethemanager2018.Result dois = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(8+12*(d-1)).getId(),allTeams.get(5+12*(d-1)).getId(),season,d,19);
                    com.bratatec.btm.bethemanager2018.Result tres = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(4+12*(d-1)).getId(),allTeams.get(10+12*(d-1)).getId(),season,d,19);
                    com.bratatec.btm.bethemanager2018.Result quatro = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(11+12*(d-1)).getId(),allTeams.get(9+12*(d-1)).getId(),season,d,19);
                    com.bratatec.btm.bethemanager2018.Result cinco = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(6+12*(d-1)).getId(),allTeams.get(3+12*(d-1)).getId(),season,d,19);
                    com.bratatec.btm.bethemanager2018.Result seis = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(7+12*(d-1)).getId(),allTeams.get(1+12*(d-1)).getId(),season,d,19);
                    results.add(um);
                    results.add(dois);
                    results.add(tres);
                    results.add(quatro);
                    results.add(cinco);
                    results.add(seis);
                } else if (w==20) {
                    com.bratatec.btm.bethemanager2018.Result um = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(8+12*(d-1)).getId(),allTeams.get(0+12*(d-1)).getId(),season,d,20);
                    com.bratatec.btm.bethemanager2018.Result dois = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(5+12*(d-1)).getId(),allTeams.get(10+12*(d-1)).getId(),season,d,20);
                    com.bratatec.btm.bethemanager2018.Result tres = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(4+12*(d-1)).getId(),allTeams.get(2+12*(d-1)).getId(),season,d,20);
                    com.bratatec.btm.bethemanager2018.Result quatro = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(3+12*(d-1)).getId(),allTeams.get(11+12*(d-1)).getId(),season,d,20);
                    com.bratatec.btm.bethemanager2018.Result cinco = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(6+12*(d-1)).getId(),allTeams.get(1+12*(d-1)).getId(),season,d,20);
                    com.bratatec.btm.bethemanager2018.Result seis = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(9+12*(d-1)).getId(),allTeams.get(7+12*(d-1)).getId(),season,d,20);
                    results.add(um);
                    results.add(dois);
                    results.add(tres);
                    results.add(quatro);
                    results.add(cinco);
                    results.add(seis);
                } else if (w==21) {
                    com.bratatec.btm.bethemanager2018.Result um = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(0+12*(d-1)).getId(),allTeams.get(4+12*(d-1)).getId(),season,d,21);
                    com.bratatec.btm.bethemanager2018.Result dois = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(2+12*(d-1)).getId(),allTeams.get(5+12*(d-1)).getId(),season,d,21);
                    com.bratatec.btm.bethemanager2018.Result tres = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(10+12*(d-1)).getId(),allTeams.get(8+12*(d-1)).getId(),season,d,21);
                    com.bratatec.btm.bethemanager2018.Result quatro = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(11+12*(d-1)).getId(),allTeams.get(7+12*(d-1)).getId(),season,d,21);
                    com.bratatec.btm.bethemanager2018.Result cinco = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(9+12*(d-1)).getId(),allTeams.get(6+12*(d-1)).getId(),season,d,21);
                    com.bratatec.btm.bethemanager2018.Result seis = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(1+12*(d-1)).getId(),allTeams.get(3+12*(d-1)).getId(),season,d,21);
                    results.add(um);
                    results.add(dois);
                    results.add(tres);
                    results.add(quatro);
                    results.add(cinco);
                    results.add(seis);
                } else if (w==22) {
                    com.bratatec.btm.bethemanager2018.Result um = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(5+12*(d-1)).getId(),allTeams.get(0+12*(d-1)).getId(),season,d,22);
                    com.bratatec.btm.bethemanager2018.Result dois = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(2+12*(d-1)).getId(),allTeams.get(10+12*(d-1)).getId(),season,d,22);
                    com.bratatec.btm.bethemanager2018.Result tres = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(8+12*(d-1)).getId(),allTeams.get(4+12*(d-1)).getId(),season,d,22);
                    com.bratatec.btm.bethemanager2018.Result quatro = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(6+12*(d-1)).getId(),allTeams.get(11+12*(d-1)).getId(),season,d,22);
                    com.bratatec.btm.bethemanager2018.Result cinco = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(9+12*(d-1)).getId(),allTeams.get(1+12*(d-1)).getId(),season,d,22);
                    com.bratatec.btm.bethemanager2018.Result seis = new com.bratatec.btm.bethemanager2018.Result(allTeams.get(7+12*(d-1)).getId(),allTeams.get(3+12*(d-1)).getId(),season,d,22);
                    results.add(um);
                    results.add(dois);
                    results.add(tres);
                    results.add(quatro);
                    results.add(cinco);
                    results.add(seis);
                }
            }
        }
    }

    /**
     * Chooses which computer teams list a player for sale. For each team it stores the bankruptcy
     * index, derives a probability from squad size, lowers it by that index and compares it with
     * Math.random()/2.7, which lies in [0, about 0.37). A probability p therefore succeeds with
     * chance min(1, 2.7p): 0.12 for 23 players gives about 32%, and 0.31 for 25 players about 84%.
     * Each selected team contributes one player, and the list goes to setProposalsToPlayers.
     */
    private void transferCentre_CPUputToSell(){
        ArrayList<Player> whoToTransfer = new ArrayList<>();
        SQLHandler_team sql_teams = new SQLHandler_team(this);
        ArrayList<Team> teams = sql_teams.getAllTeamData();
        sql_teams.close();

        for (int i=0; i<teams.size();i++){
            double rand=Math.random()/2.7;
            double indexBankruptcy = teams.get(i).bankruptIndex(this);
            // The index is stored before the user check, so the map has an entry for every team,
            // which setProposalsToPlayers reads for any bidding team.
            bankruptIndexHash.put(teams.get(i).getId(),indexBankruptcy);
            int nPlayers=teams.get(i).getNumPlayer(this);
            double prob = 0.0;

            if (teams.get(i).getId()!=user_id){
                // Maps squad size to a base probability: 19 players gives 0.015, 20 gives 0.04,
                // rising to 0.31 at 25, and more than 25 gives 1.00. A squad of 18 or fewer ends
                // with no chance of a listing.
                if (nPlayers==19){
                    prob=0.015;
                }
                if (nPlayers==20){
                    prob=0.04;
                }
                if (nPlayers==21){
                    prob=0.08;
                }
                if (nPlayers==22){
                    prob=0.10;
                }
                if (nPlayers==23){
                    prob=0.12;
                }
                if (nPlayers==24){
                    prob=0.16;
                }
                if (nPlayers==25){
                    prob=0.31;
                }
                if (nPlayers>25){
                    prob=1.00;
                }
                // The bankruptcy index lowers the chance. An index of 3,000,000 subtracts
                // 3,000,000 / 15,000,000 / 1.95, about 0.103, taking 23 players from 0.12 to about
                // 0.017; a negative index raises it. The 0.015 floor applies only above 19
                // players, so a 19-player squad can fall to zero or below and then never lists
                // anyone.
                prob=prob - (indexBankruptcy/15000000)/1.95;

                if (prob<0.015 && nPlayers>19){
                    prob=0.015;
                }
                if (nPlayers<=18){
                    prob=0.0;
                }
                if (rand<prob){
                    whoToTransfer.add(getPlayertoTransfer(teams.get(i).getId()));
                }
            }
        }
        setProposalsToPlayers(whoToTransfer,teams);
    }

    //getPlayertoTransfer - função transferCentre_CPUputToSell

    private Player getPlayertoTransfer(int idteam) {
        // Picks the player team idteam will list. It counts squad members by position id: 0, 1 and
        // 2 in their own counters, and any other id in numFOR. Only players whose group is above a
        // minimum get a random draw: more than 2 at id 0, more than 5 at id 1 or 2, and more than
        // 3 at id 3. The largest draw wins. Draws at id 0 are Math.random() times 1.13, which
        // favours that group. Players without a draw keep 0 and never win.
        double max=0.0;
        int i_max=-1;
        int numTotal=0;
        int numGK=0;
        int numDEF=0;
        int numMID=0;
        int numFOR=0;

        SQLHandler_player pls_team = new SQLHandler_player(this);
        ArrayList<Player> players = pls_team.getPlayers(idteam);
        pls_team.close();

        for (int i=0; i<players.size();i++){
            if (players.get(i).getPosicao_id()==0){
                numGK++;
            }else if (players.get(i).getPosicao_id()==1){
                numDEF++;
            }else if (players.get(i).getPosicao_id()==2){
                numMID++;
            }else {
                numFOR++;
            }
            numTotal++;
        }

        Comparator<Player> playerValueComparator = new Comparator<Player>()
        {
            @Override
            public int compare(Player pl, Player otherPl)
            {
                return pl.getValor() - otherPl.getValor();
            }
        };

        // Sorts the squad by value, cheapest first. A winner needs a strictly larger draw, so this
        // order only settles ties, where the cheaper player, seen first, keeps the pick.
        Collections.sort(players,playerValueComparator);

        for (int i=0; i<numTotal;i++){
            double probj=0.0;

            if (players.get(i).getPosicao_id()==0 && numGK>2){
                probj=Math.random()*1.13;
            } else if (players.get(i).getPosicao_id()==1 && numDEF>5){
                probj=Math.random();
            } else if (players.get(i).getPosicao_id()==2 && numMID>5){
                probj=Math.random();
            } else if (players.get(i).getPosicao_id()==3 && numFOR>3){
                probj=Math.random();
            }

            if (probj>max){
                max=probj;
                i_max=i;
            }
        }
        return players.get(i_max);
    }

    //setProposalsToPlayers - função transferCentre_CPUputToSell

    private void setProposalsToPlayers(ArrayList<Player> whoToTransfer, ArrayList<Team> allTeams){
        // Generates computer bids for the listed players in four passes and stores them through
        // the transfer-centre handler. Here allTeams is the parameter, the team list freshly
        // loaded in transferCentre_CPUputToSell, not the field; its cash drops as bids are placed
        // and is saved at the end. Round 1 only measures the best bid each player could attract.
        // Rounds 2 and 3 place bids, and the last pass stores a no-bid row for any player left.
        SQLHandler_transferCentre sqlHandler_transferCentre = new SQLHandler_transferCentre(this);
        // Maps player id to the best round-1 bid divided by the player's value: a player worth
        // 10,000,000 whose best bid is 9,800,000 gets 0.98. Later rounds bid only on players above
        // 0.95 or 0.92 and measure each bid against this ratio.
        HashMap<Integer,Double> bestOfferByPlayer_round1=new HashMap<>();

        for (int j=0;j<whoToTransfer.size();j++){
            int valueMaxOffer=0;

            for (int i=0;i<allTeams.size();i++){
                // A team may bid only if it is not the user's team, is not the player's current
                // team, and 80% of its cash exceeds the player's value. A 6,000,000 player
                // therefore needs a team with more than 7,500,000 in cash.
                if (allTeams.get(i).getId()!=user_id && allTeams.get(i).getId()!=whoToTransfer.get(j).getId_team()){
                    if (0.8*allTeams.get(i).getCash()>whoToTransfer.get(j).getValor()){

                        int numPlayers=allTeams.get(i).getNumPlayer(this);
                        double indexSalary=0.0;
                        double indexOverall=0.0;
                        double rand=Math.random()/5;
                        double bank=bankruptIndexHash.get(allTeams.get(i).getId());
                        // aux measures room for the salary: the team's bankruptcy index minus the
                        // player's salary, times 22, divided by 50,000,000. An index of 2,000,000
                        // and a salary of 500,000 give 1,500,000 × 22 / 50,000,000 = 0.66, which
                        // is above 0.5, so indexSalary is 1.65. Below -0.12, indexSalary is 0,
                        // which leaves the multiplier at rand minus 0.1, under 0.1.
                        double aux=(((bank) - whoToTransfer.get(j).getSalario())*22)/50000000;
                        // aux2 compares the player's current overall with the bidding team's
                        // overall from allTeamsOVR. The ladder below maps it to indexOverall, from
                        // 0.40 below 0.80 up to 1.50 at 1.20 or more.
                        double aux2=whoToTransfer.get(j).getOverall_now()/allTeamsOVR.get(allTeams.get(i).getId());

                        if (aux<-0.12){
                            indexSalary=0.0;
                        }else if (aux>=-0.12 && aux<-0.05){
                            indexSalary=0.4;
                        }else if (aux>=-0.05 && aux<0){
                            indexSalary=0.5;
                        }else if (aux>=0.0 && aux<0.05){
                            indexSalary=0.8;
                        }else if (aux>=0.05 && aux<0.1){
                            indexSalary=1.0;
                        }else if (aux>=0.1 && aux<0.2){
                            indexSalary=1.3;
                        }else if (aux>=0.2 && aux<0.5){
                            indexSalary=1.53;
                        }else if (aux>=0.5){
                            indexSalary=1.65;
                        }


                        if (aux2<0.60){
                            indexOverall=0.40;
                        }else if (aux2>=0.60 && aux2<0.80){
                            indexOverall=0.40;
                        }else if (aux2>=0.80 && aux2<0.90){
                            indexOverall=0.65;
                        }else if (aux2>=0.90 && aux2<0.95){
                            indexOverall=0.85;
                        }else if (aux2>=0.95 && aux2<1.00){
                            indexOverall=0.90;
                        }else if (aux2>=1.00 && aux2<1.05){
                            indexOverall=1.04;
                        }else if (aux2>=1.05 && aux2<1.10){
                            indexOverall=1.25;
                        }else if (aux2>=1.10 && aux2<1.20){
                            indexOverall=1.45;
                        }else if (aux2>=1.20){
                            indexOverall=1.50;
                        }

                        // The bid multiplier is (indexOverall + aux2/4.5) × indexSalary × 0.9 −
                        // 0.1 + rand, with rand in [0, 0.2). With aux2 at 1.0, indexOverall 1.04
                        // and indexSalary 1.0, it is 1.262 × 0.9 − 0.1 ≈ 1.036 plus rand, so a
                        // 10,000,000 player draws between about 10,360,000 and 12,360,000 before
                        // the cash cap. Squad size then scales it: by 1.05 under 19, 1.02 at
                        // exactly 19 and 0.95 at 24; 25 or more sets it to 0.
                        double indexTotal=(indexOverall+aux2/4.5)*indexSalary*0.9-0.1 + rand;

                        if (numPlayers<19){
                            indexTotal=indexTotal*1.05;
                        }
                        if (numPlayers==19){
                            indexTotal=indexTotal*1.02;
                        }
                        if (numPlayers==24){
                            indexTotal=indexTotal*0.95;
                        }
                        if (numPlayers>=25){
                            indexTotal=0;
                        }


                        // The offer is rounded to a whole amount. A negative multiplier gives a
                        // negative offer, which never beats the starting valueMaxOffer of 0.
                        int offer= (int) Math.round(whoToTransfer.get(j).getValor() * indexTotal);

                        // An offer above 80% of the team's cash is replaced by 80% of cash times
                        // (1 + rand/2), so a capped bid lies between 80% and 88% of cash. With
                        // 10,000,000 in cash and rand 0.1, it becomes 8,400,000.
                        if (offer>0.8*allTeams.get(i).getCash()){
                            offer=(int) Math.round(0.8*allTeams.get(i).getCash()*(1+(rand/2)));
                        }
                        if (offer>valueMaxOffer){
                            valueMaxOffer=offer;
                        }
                    }
                }
            }
            // The ratio is stored even when no team could bid. In that case it is 0, the player is
            // skipped in rounds 2 and 3, and the player reaches the final no-bid pass.
            bestOfferByPlayer_round1.put(whoToTransfer.get(j).getId_jog(), (((double)valueMaxOffer)/whoToTransfer.get(j).getValor()));
        }

        for (int i=0;i<allTeams.size();i++){
            // Round 2 walks the teams in list order and reshuffles the players for each team, so
            // the order in which a team reaches the listed players, while it still has cash, is
            // random.
            Collections.shuffle(whoToTransfer);
            for (int j=0;j<whoToTransfer.size();j++){
                if (allTeams.get(i).getId()!=user_id && allTeams.get(i).getId()!=whoToTransfer.get(j).getId_team()){
                    if (0.8*allTeams.get(i).getCash()>whoToTransfer.get(j).getValor()){
                        // Only players whose round-1 ratio exceeds 0.95 are bid on here. Nothing
                        // in this loop checks stored offers, so several teams can each add a bid
                        // for the same player.
                        if ((double)bestOfferByPlayer_round1.get(whoToTransfer.get(j).getId_jog())>0.95){

                            double indexSalary=0.0;
                            double indexOverall=0.0;
                            double rand=Math.random()/5;

                            int numPlayers=allTeams.get(i).getNumPlayer(this);
                            double bank=bankruptIndexHash.get(allTeams.get(i).getId());
                            double aux=(((bank) - whoToTransfer.get(j).getSalario())*22)/50000000;
                            double aux2=whoToTransfer.get(j).getOverall_now()/allTeamsOVR.get(allTeams.get(i).getId());

                            // Players this team is already buying through the transfer centre are
                            // added to its squad size, so pending purchases can damp or stop its
                            // bids through the size rules below.
                            numPlayers=numPlayers+sqlHandler_transferCentre.getPlayersBuyingIds(allTeams.get(i).getId()).size();

                            if (aux<-0.12){
                                indexSalary=0.0;
                            }else if (aux>=-0.12 && aux<-0.05){
                                indexSalary=0.4;
                            }else if (aux>=-0.05 && aux<0){
                                indexSalary=0.5;
                            }else if (aux>=0.0 && aux<0.05){
                                indexSalary=0.8;
                            }else if (aux>=0.05 && aux<0.1){
                                indexSalary=1.0;
                            }else if (aux>=0.1 && aux<0.2){
                                indexSalary=1.3;
                            }else if (aux>=0.2 && aux<0.5){
                                indexSalary=1.53;
                            }else if (aux>=0.5){
                                indexSalary=1.65;
                            }


                            if (aux2<0.6){
                                indexOverall=0.4;
                            }else if (aux2>=0.6 && aux2<0.8){
                                indexOverall=0.4;
                            }else if (aux2>=0.8 && aux2<0.9){
                                indexOverall=0.65;
                            }else if (aux2>=0.9 && aux2<0.95){
                                indexOverall=0.85;
                            }else if (aux2>=0.95 && aux2<1){
                                indexOverall=0.90;
                            }else if (aux2>=1 && aux2<1.050){
                                indexOverall=1.04;
                            }else if (aux2>=1.05 && aux2<1.10){
                                indexOverall=1.25;
                            }else if (aux2>=1.10 && aux2<1.20){
                                indexOverall=1.45;
                            }else if (aux2>=1.20){
                                indexOverall=1.50;
                            }

                            // These division adjustments are not used in round 1. A division 1
                            // team gets 4% more indexOverall for players worth at least
                            // 15,000,000. A team whose division number is above 3, with
                            // indexOverall above 1.4 on a player worth over 8,000,000, is cut to
                            // indexOverall 1.25 with indexSalary set to 1.3. A division 2 team
                            // with indexOverall above 1.4 gets 4% more for players worth between
                            // 8,000,000 and 15,000,000, both excluded.
                            if (allTeams.get(i).getDivision()==1 && whoToTransfer.get(j).getValor()>=15000000){
                                indexOverall=indexOverall*1.04;
                            }
                            if (allTeams.get(i).getDivision()>3 && indexOverall>1.4 && whoToTransfer.get(j).getValor()>8000000){
                                indexOverall=1.25;
                                indexSalary=1.3;
                            }
                            if (allTeams.get(i).getDivision()==2 && indexOverall>1.4 && whoToTransfer.get(j).getValor()>8000000 && whoToTransfer.get(j).getValor()<15000000){
                                indexOverall=indexOverall*1.04;
                            }

                            // The divisor here is 4.2 rather than 4.5, so aux2 weighs slightly
                            // more: at aux2 1.0 the term is about 0.238 instead of 0.222.
                            double indexTotal=(indexOverall+aux2/4.2)*indexSalary*0.9-0.1 + rand;

                            if (numPlayers<19){
                                indexTotal=indexTotal*1.05;
                            }
                            if (numPlayers==19){
                                indexTotal=indexTotal*1.02;
                            }
                            if (numPlayers==24){
                                indexTotal=indexTotal*0.95;
                            }
                            if (numPlayers>=25){
                                indexTotal=0;
                            }

                            int offer= (int) Math.round(whoToTransfer.get(j).getValor() * indexTotal);

                            if (offer>0.8*allTeams.get(i).getCash()){
                                offer=(int) Math.round(0.8*allTeams.get(i).getCash()*(1+(rand/2)));
                            }
                            // A bid is placed only if it reaches both 80% of the best round-1 bid
                            // and the player's full value. For any ratio up to 1.25, the value is
                            // the binding floor: with value 10,000,000 and ratio 1.1, the floor is
                            // max(8,800,000, 10,000,000) = 10,000,000. Placing the bid stores it
                            // and takes the amount off the team's cash at once, so later players
                            // in this round face the lower cash in the 80% eligibility test.
                            if (offer>=0.8 * (double)bestOfferByPlayer_round1.get(whoToTransfer.get(j).getId_jog()) * (double)whoToTransfer.get(j).getValor() && offer>=whoToTransfer.get(j).getValor()){

                                sqlHandler_transferCentre.addTransfer(whoToTransfer.get(j).getId_jog(),allTeams.get(i).getId(),offer,whoToTransfer.get(j).getId_team());
                                allTeams.get(i).setCash(allTeams.get(i).getCash()-offer);
                            }
                        }
                    }
                }
            }
        }

        // These are the player ids returned by getIDsOffers after round 2; round 3 only considers
        // listed players whose id is not among them.
        ArrayList<Integer> withOffer = sqlHandler_transferCentre.getIDsOffers();

        for (int l=0;l<whoToTransfer.size();l++){
            boolean haveOffer=false;
            for (int k=0; k<withOffer.size();k++){
                if (whoToTransfer.get(l).getId_jog()==withOffer.get(k)){
                    haveOffer=true;
                }
            }
            if (!haveOffer){
                for (int i=0;i<allTeams.size();i++){
                    if (allTeams.get(i).getId()!=user_id && allTeams.get(i).getId()!=whoToTransfer.get(l).getId_team()){
                        if (0.8*allTeams.get(i).getCash()>whoToTransfer.get(l).getValor()){
                            // Round 3 lowers the bar to a round-1 ratio above 0.92. It uses the
                            // round-1 formula with divisor 4.5 and skips the division adjustments
                            // and the pending-purchase count. Squad size only scales the
                            // multiplier by 1.02 under 19, or sets it to 0 at 25 or more.
                            // withOffer is not refreshed inside this loop, so several teams can
                            // bid on the same player here too.
                            if ((double)bestOfferByPlayer_round1.get(whoToTransfer.get(l).getId_jog())>0.92){

                                double indexSalary=0.0;
                                double indexOverall=0.0;
                                double rand=Math.random()/5;

                                int numPlayers=allTeams.get(i).getNumPlayer(this);
                                double bank=bankruptIndexHash.get(allTeams.get(i).getId());
                                double aux=(((bank) - whoToTransfer.get(l).getSalario())*22)/50000000;
                                double aux2=whoToTransfer.get(l).getOverall_now()/allTeamsOVR.get(allTeams.get(i).getId());

                                if (aux<-0.12){
                                    indexSalary=0.0;
                                }else if (aux>=-0.12 && aux<-0.05){
                                    indexSalary=0.4;
                                }else if (aux>=-0.05 && aux<0){
                                    indexSalary=0.5;
                                }else if (aux>=0.0 && aux<0.05){
                                    indexSalary=0.8;
                                }else if (aux>=0.05 && aux<0.1){
                                    indexSalary=1.0;
                                }else if (aux>=0.1 && aux<0.2){
                                    indexSalary=1.3;
                                }else if (aux>=0.2 && aux<0.5){
                                    indexSalary=1.53;
                                }else if (aux>=0.5){
                                    indexSalary=1.65;
                                }


                                if (aux2<0.6){
                                    indexOverall=0.4;
                                }else if (aux2>=0.6 && aux2<0.8){
                                    indexOverall=0.4;
                                }else if (aux2>=0.8 && aux2<0.9){
                                    indexOverall=0.65;
                                }else if (aux2>=0.9 && aux2<0.95){
                                    indexOverall=0.85;
                                }else if (aux2>=0.95 && aux2<1){
                                    indexOverall=0.90;
                                }else if (aux2>=1 && aux2<1.050){
                                    indexOverall=1.04;
                                }else if (aux2>=1.05 && aux2<1.10){
                                    indexOverall=1.25;
                                }else if (aux2>=1.10 && aux2<1.20){
                                    indexOverall=1.45;
                                }else if (aux2>=1.20){
                                    indexOverall=1.50;
                                }

                                double indexTotal=(indexOverall+aux2/4.5)*indexSalary*0.9-0.1 + rand;

                                if (numPlayers<19){
                                    indexTotal=indexTotal*1.02;
                                }
                                if (numPlayers>=25){
                                    indexTotal=0;
                                }

                                int offer= (int) Math.round(whoToTransfer.get(l).getValor() * indexTotal);

                                // This is the same cap as in the earlier rounds: a bid above 80%
                                // of cash becomes 80% to 88% of cash.
                                if (offer>0.8*allTeams.get(i).getCash()){
                                    offer=(int) Math.round(0.8*allTeams.get(i).getCash()*(1+(rand/2)));
                                }
                                // The floor is half the best round-1 bid, but never below the
                                // player's value. For any ratio up to 2, the value binds: at ratio
                                // 0.93 on 10,000,000, half of 9,300,000 is 4,650,000, so the floor
                                // stays at 10,000,000.
                                if (offer>=0.5 * (double)bestOfferByPlayer_round1.get(whoToTransfer.get(l).getId_jog()) * (double)whoToTransfer.get(l).getValor() && (offer>=whoToTransfer.get(l).getValor())){
                                    sqlHandler_transferCentre.addTransfer(whoToTransfer.get(l).getId_jog(),allTeams.get(i).getId(),offer,whoToTransfer.get(l).getId_team());
                                    allTeams.get(i).setCash(allTeams.get(i).getCash()-offer);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reloaded after round 3 so the final pass sees every offer placed in rounds 2 and 3.
        withOffer.clear();
        withOffer = sqlHandler_transferCentre.getIDsOffers();

        for (int l=0;l<whoToTransfer.size();l++){
            boolean haveOffer=false;
            for (int k=0; k<withOffer.size();k++){
                if (whoToTransfer.get(l).getId_jog()==withOffer.get(k)){
                    haveOffer=true;
                }
            }
            if (!haveOffer){
                // Each listed player still without an offer gets a transfer row with team 0 and
                // amount 0.
                sqlHandler_transferCentre.addTransfer(whoToTransfer.get(l).getId_jog(),0,0,whoToTransfer.get(l).getId_team());
            }
        }

        // Writes back the cash of the parameter list, which holds the amounts left after every bid
        // placed in rounds 2 and 3.
        SQLHandler_team sql_team = new SQLHandler_team(this);
        sql_team.updateTeamsCashWithArrayCup(allTeams);
        sql_team.close();
        sqlHandler_transferCentre.close();
    }

    /**
     * Reloads allTeams, replacing the field's list. For each computer team with 0 seasons left on
     * TV rights or sponsorship, it picks a new contract of that kind for the team's division and a
     * new length from seasonCalculus; when both have run out, both are renewed. All teams,
     * including the user's and those with seasons left, are passed to
     * updateTeamsContractWithArrayMatch with their loaded values.
     */
    private void updateContractsOtherTeams(){
        SQLHandler_team sql_team = new SQLHandler_team(this);
        // This handler stays open through the loop while the contract helpers open and close their
        // own handlers; it is closed after the write.
        allTeams = sql_team.getAllTeamData();

        for (int i=0; i<allTeams.size();i++){
            if (allTeams.get(i).getId()!=user_id){

                if (allTeams.get(i).getNumSeasonsLeft_tvRights()==0 || allTeams.get(i).getNumSeasonsLeft_sponsorship()==0){
                    if (allTeams.get(i).getNumSeasonsLeft_tvRights()==0){
                        allTeams.get(i).setId_tvRights(getTVforOtherTeam(allTeams.get(i).getDivision()));
                        allTeams.get(i).setNumSeasonsLeft_tvRights(seasonCalculus());
                    }
                    if (allTeams.get(i).getNumSeasonsLeft_sponsorship()==0){
                        allTeams.get(i).setId_sponsorship(getSponsorforOtherTeam(allTeams.get(i).getDivision()));
                        allTeams.get(i).setNumSeasonsLeft_sponsorship(seasonCalculus());
                    }
                }
            }
        }
        sql_team.updateTeamsContractWithArrayMatch(allTeams);
        sql_team.close();
    }

    /**
     * Chooses one sponsorship contract for division div from those returned for type 2. Each
     * contract gets a fresh Math.random() draw and the largest draw is kept, so every contract has
     * the same chance. An empty list returns 0.
     */
    private int getSponsorforOtherTeam(int div){
        SQLHandler_contracts allcontracts = new SQLHandler_contracts(this);
        ArrayList<Contract> arrayAllSponsorContracts = allcontracts.getContractsByType(2,div);
        allcontracts.close();

        double aux=0.0;
        int spc=0;
        for (int j=0;j<arrayAllSponsorContracts.size();j++){
            double rand = Math.random();
            if (aux<rand){
                aux=rand;
                spc = arrayAllSponsorContracts.get(j).getId_contract();
            }
        }
        return spc;
    }

    /**
     * Uses the same selection as getSponsorforOtherTeam, over the contracts returned for type 1
     * and division div; an empty list returns 0.
     */
    private int getTVforOtherTeam(int div){
        SQLHandler_contracts allcontracts = new SQLHandler_contracts(this);
        ArrayList<Contract> arrayAllTVContracts = allcontracts.getContractsByType(1,div);
        allcontracts.close();

        double aux=0.0;
        int tvc=0;
        for (int j=0;j<arrayAllTVContracts.size();j++){
            double rand = Math.random();
            if (aux<rand){
                aux=rand;
                tvc = arrayAllTVContracts.get(j).getId_contract();
            }
        }
        return tvc;
    }

    /**
     * Sets the contract length from one draw: below 0.4 gives 3 seasons (40%), 0.4 to 0.7 gives 4
     * (30%), 0.7 to 0.85 gives 5 (15%), and the rest gives 2 (15%). The mean is 0.4×3 + 0.3×4 +
     * 0.15×5 + 0.15×2 = 3.45 seasons.
     */
    private int seasonCalculus(){
        double rand=Math.random();
        int numSeasons;
        if (rand<0.4){
            numSeasons=3;
        }else if (rand>=0.4 && rand<0.7){
            numSeasons=4;
        }else if (rand>=0.7 && rand<0.85){
            numSeasons=5;
        }else{
            numSeasons=2;
        }

        return numSeasons;
    }

    /**
     * The superclass is not called, so Back only shows a toast. The only way forward from this
     * screen is Continue and the background task.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(getApplicationContext(), getString(R.string.backpressed), Toast.LENGTH_SHORT).show();
    }

}
