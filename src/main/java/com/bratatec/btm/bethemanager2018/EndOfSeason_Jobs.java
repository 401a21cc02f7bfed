/*
 * Shows the end-of-season job screen, where the user's manager either keeps the current team or
 * signs for one of two offered teams. onCreate loads the user's manager and all managers, then
 * setJobTeams loads every team, picks the two offers and fills their panels, and setUIUser fills
 * the user's own panel. setUIUser must run after setJobTeams because it reads the teams list that
 * setJobTeams loads. A button press opens a confirmation dialog. Confirming a new offer rewrites
 * team control and the full manager table through updateNewJob before moving on to the news
 * screen.
 */
package com.bratatec.btm.bethemanager2018;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/*** End of season job screen: the manager can keep the current team or sign
 * for one of two other teams offered.
 */

public class EndOfSeason_Jobs extends AppCompatActivity implements View.OnClickListener {

    /** Activity_end_of_season_jobs variables **/
    protected TextView managerName, teamName, managerStars, nationality, teamName2_txt, teamName3_txt,
            boardConfidence, teamCash_txt, teamCash2_txt, teamCash3_txt, teamValue_txt, teamValue2_txt, teamValue3_txt,
            teamDiv2_txt, teamDiv3_txt, training2_txt, training3_txt, capacity2_txt, capacity3_txt;
    /**
     * teamBadge shows the user's current team; teamBadge2 and teamBadge3 show the first and second
     * offers, in the same order as the sign buttons.
     */
    protected ImageView teamBadge, teamBadge2, teamBadge3, flag;
    /**
     * bt_sign_team1 and bt_sign_team2 sign for offer 1 and offer 2; bt_keep keeps the current
     * team.
     */
    protected Button bt_keep, bt_sign_team1, bt_sign_team2;

    /**
     * Team id of the user's manager, read from the intent; 0 means the manager has no team.
     */
    private int id_manager;

    /**
     * Every team, sorted by id in setJobTeams so that team id N is read at index N-1 throughout
     * this class.
     */
    private ArrayList<Team> teams;
    private Manager userManager;
    /**
     * Loaded once in onCreate. It is changed in memory by updateNewJob and then written back as
     * the whole manager table.
     */
    private ArrayList<Manager> allManagers = new ArrayList<>();
    /**
     * Teams whose rank meets the user's star threshold, excluding the user's own team, sorted by
     * rank from highest to lowest.
     */
    private ArrayList<Team> teamsToApply = new ArrayList<>();
    /**
     * Managers of the teams in teamsToApply; offers are drawn from their id_team values.
     */
    private ArrayList<Manager> managersToApply = new ArrayList<>();

    /**
     * An id of 0 means no offer has been picked yet; the pick loops test for that value.
     */
    int id_offer1 = 0;
    String teamNameOffer1 = "";
    double teamCashOffer1 = 0;
    int divisionOffer1 = 0;

    int id_offer2 = 0;
    String teamNameOffer2 = "";
    double teamCashOffer2 = 0;
    int divisionOffer2 = 0;

    /**
     * Builds the screen, reads the user id from the "user_id" extra (default 0, meaning
     * unemployed), and loads manager data before filling both panels.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /** Lock the screen to portrait **/
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_end_of_season_jobs);

        managerName = this.findViewById(R.id.eos_jobs_name);
        teamName = this.findViewById(R.id.eos_jobs_team_name);
        managerStars = this.findViewById(R.id.eos_jobs_stars);
        nationality = this.findViewById(R.id.eos_jobs_nation);
        teamBadge = this.findViewById(R.id.eos_jobs_teamBadge);
        teamBadge2 = this.findViewById(R.id.eos_jobs_teamBadge2);
        teamBadge3 = this.findViewById(R.id.eos_jobs_teamBadge3);
        flag = this.findViewById(R.id.eos_jobs_flag);

        boardConfidence = this.findViewById(R.id.eos_jobs_BoardconfidenceStatus);
        teamCash_txt = this.findViewById(R.id.eos_jobs_cash);
        teamName2_txt = this.findViewById(R.id.eos_jobs_TeamName2);
        teamName3_txt = this.findViewById(R.id.eos_jobs_TeamName3);

        teamCash2_txt = this.findViewById(R.id.eos_jobs_cash2);
        teamCash3_txt = this.findViewById(R.id.eos_jobs_cash3);
        teamValue_txt = this.findViewById(R.id.eos_jobs_teamvalue);
        teamValue2_txt = this.findViewById(R.id.eos_jobs_teamvalue2);
        teamValue3_txt = this.findViewById(R.id.eos_jobs_teamvalue3);
        teamDiv2_txt = this.findViewById(R.id.eos_jobs_div2);
        teamDiv3_txt = this.findViewById(R.id.eos_jobs_div3);
        capacity2_txt = this.findViewById(R.id.eos_jobs_stadiumCapacity2);
        capacity3_txt = this.findViewById(R.id.eos_jobs_stadiumCapacity3);
        training2_txt = this.findViewById(R.id.eos_jobs_training2);
        training3_txt = this.findViewById(R.id.eos_jobs_training3);
        bt_keep = this.findViewById(R.id.bt_continue);
        bt_sign_team1 = this.findViewById(R.id.bt_sign2);
        bt_sign_team2 = this.findViewById(R.id.bt_sign3);

        bt_keep.setOnClickListener(this);
        bt_sign_team1.setOnClickListener(this);
        bt_sign_team2.setOnClickListener(this);

        id_manager = getIntent().getIntExtra("user_id", 0);
        // The manager handler is closed before setJobTeams runs, so both allManagers and
        // userManager must be read here first.
        SQLHandler_manager dbHandler_manager = new SQLHandler_manager(this);
        userManager = dbHandler_manager.getManagerByID(id_manager);
        allManagers = dbHandler_manager.getAllManagerData();
        dbHandler_manager.close();
        // Order matters: setJobTeams fills teams, which setUIUser then indexes for the user's team
        // name and badge.
        setJobTeams();
        setUIUser();
    }

    /**
     * Fills the user's panel: name, nationality flag, team and badge or "Unemployed", board
     * confidence, star rating, and the state of the keep button.
     */
    private void setUIUser(){
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(1);
        formatter.setMinimumFractionDigits(1);

        Typeface myFont = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        managerStars.setTypeface(myFont);

        managerName.setText(userManager.getName());
        nationality.setText(userManager.getNacionality());
        // With id_manager 0 there is no team to index, so the name becomes "Unemployed" and the
        // badge is hidden.
        if(id_manager > 0) {
            teamName.setText(teams.get(id_manager-1).getName());
            Resources res = getResources();
            // getBadge returns a drawable name; getIdentifier turns it into a resource id in this
            // package.
            Drawable drawable = res.getDrawable(res.getIdentifier(teams.get(id_manager-1).getBadge(), "drawable", getPackageName()));
            teamBadge.setVisibility(View.VISIBLE);
            teamBadge.setImageDrawable(drawable);
        }else{
            teamName.setText(R.string.Unemployed);
            teamBadge.setVisibility(View.INVISIBLE);
        }

        SQLHandler_nacionality dbHandler_nacionality = new SQLHandler_nacionality(this);
        // The nationality table maps the manager's nationality to the name of a flag drawable,
        // resolved the same way as the badge.
        String nalocation = dbHandler_nacionality.getPNG(userManager.getNacionality());
        dbHandler_nacionality.close();
        Resources res = getResources();
        Drawable drawable = res.getDrawable(res.getIdentifier(nalocation, "drawable", getPackageName()));
        flag.setVisibility(View.VISIBLE);
        flag.setImageDrawable(drawable);

        boardConfidence.setText(userManager.boardConfidence(this));
        String emptystars = getString(R.string.font_awesome_empty_stars_icon);
        String fullstars = getString(R.string.font_awesome_full_stars_icon);
        // Draws five icon slots: for 3 stars that is three full and two empty. Any value other
        // than 1 to 4 falls to the last branch and shows five full stars.
        if(userManager.getStars() == 1) {
            managerStars.setText(fullstars + emptystars + emptystars + emptystars + emptystars);
        }else if(userManager.getStars() == 2) {
            managerStars.setText(fullstars + fullstars + emptystars + emptystars + emptystars);
        }else if(userManager.getStars() == 3) {
            managerStars.setText(fullstars + fullstars + fullstars + emptystars + emptystars);
        }else if(userManager.getStars() == 4) {
            managerStars.setText(fullstars + fullstars + fullstars + fullstars + emptystars);
        } else {
            managerStars.setText(fullstars + fullstars + fullstars + fullstars + fullstars);
        }

        // The keep label is the resource prefix followed by the current team name, or by
        // "Unemployed".
        String keep = getResources().getString(R.string.endSeason_jobs_keep) + userTeamName();
        bt_keep.setText(keep);

        // With m_manobra below 1 the keep button gets the disabled background and stops taking
        // clicks, so only the two offers can be chosen.
        if(userManager.getM_manobra() < 1){
            bt_keep.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
            bt_keep.setClickable(false);
        }
    }

    /**
     * The user's team name, or "Unemployed" when id_manager is 0, as setUIUser shows it.
     */
    private String userTeamName() {
        // teams must already be loaded and id-sorted, because team id N is read at index N-1.
        return id_manager > 0 ? teams.get(id_manager-1).getName() : getString(R.string.Unemployed);
    }

    /**
     * Loads all teams, filters them by the user's stars, ranks their managers, randomly picks two
     * distinct offer teams, then fills the user's cash and squad value and both offer panels.
     */
    private void setJobTeams(){

        Typeface myFont = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        training2_txt.setTypeface(myFont);
        training3_txt.setTypeface(myFont);
        String emptystars = getString(R.string.font_awesome_empty_stars_icon);
        String fullstars = getString(R.string.font_awesome_full_stars_icon);

        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(1);
        formatter.setMinimumFractionDigits(1);

        NumberFormat formatter3 = NumberFormat.getInstance();
        formatter3.setMaximumFractionDigits(0);
        formatter3.setMinimumFractionDigits(0);

        SQLHandler_team dbHandler_team = new SQLHandler_team(this);
        // teams is assigned here and then sorted by id below; setUIUser and definePopUp both
        // depend on that.
        teams = dbHandler_team.getAllTeamData();
        double teamCash = dbHandler_team.getTeamCashByID(id_manager);
        dbHandler_team.close();
        SQLHandler_player dbHandler = new SQLHandler_player(this);
        // The player handler stays open until the squad values of both offers have been read
        // further down.
        double teamValue = dbHandler.getTotalValue(id_manager);

        // Compare by ID from lowest to highest:
        Comparator tIDComparator = new Comparator(){
            @Override
            public int compare(Object o1, Object o2) {
                Team t1 = (Team) o1;
                Team t2 = (Team) o2;
                // Ascending by id, so teams.get(id-1) finds a team when ids run 1, 2, 3 and so on
                // without gaps.
                return t1.getId()-t2.getId();
            }
        };

        // Compare by rank from highest to lowest:
        Comparator tRankComparator = new Comparator(){
            @Override
            public int compare(Object o1, Object o2) {
                Team t1 = (Team) o1;
                Team t2 = (Team) o2;
                // Reversed subtraction gives descending rank: ranks 60 and 52 compare as 52-60 =
                // -8, so rank 60 comes first.
                return t2.getRank()-t1.getRank();
            }
        };

        Collections.sort(teams,tIDComparator);
        // The user's own team is never offered. Each star level only admits teams whose rank is at
        // least its threshold: 50 for 1 star, 38 for 2, 26 for 3, 14 for 4 and 3 for 5. With 3
        // stars, a team of rank 30 qualifies and one of rank 20 does not.
        for(int i = 0; i < teams.size(); i++){
            if(teams.get(i).getId() != id_manager) {
                if(userManager.getStars() == 1 && teams.get(i).getRank() >= 50){
                    teamsToApply.add(teams.get(i));
                }else if(userManager.getStars() == 2 && teams.get(i).getRank() >= 38){
                    teamsToApply.add(teams.get(i));
                }else if(userManager.getStars() == 3 && teams.get(i).getRank() >= 26){
                    teamsToApply.add(teams.get(i));
                }else if(userManager.getStars() == 4 && teams.get(i).getRank() >= 14){
                    teamsToApply.add(teams.get(i));
                }else if(userManager.getStars() == 5 && teams.get(i).getRank() >= 3){
                    teamsToApply.add(teams.get(i));
                }
            }
        }
        Collections.sort(teamsToApply,tRankComparator);

        // Every manager is checked against every candidate team, and each match is added once per
        // matching team.
        for(int i = 0; i < allManagers.size(); i++){
            for(int j = 0; j < teamsToApply.size(); j++){
                if(allManagers.get(i).getId_team() == teamsToApply.get(j).getId()){
                    managersToApply.add(allManagers.get(i));
                }
            }
        }

        // Compare by Division from lowest to highest:
        Comparator mDivisionComparator = new Comparator(){
            @Override
            public int compare(Object o1, Object o2) {
                Manager m1 = (Manager) o1;
                Manager m2 = (Manager) o2;
                // Ascending division, so division 1 managers come before division 2.
                return m1.getDivision()-m2.getDivision();
            }
        };

        // Compare by highest Manobra in the same division:
        Comparator mManobraComparator = Collections.reverseOrder(new Comparator(){
            @Override
            public int compare(Object o1, Object o2) {
                Manager m1 = (Manager) o1;
                Manager m2 = (Manager) o2;
                // Managers in different divisions compare as equal, and reverseOrder flips the
                // result to descending m_manobra within a division.
                if(m1.getDivision() == m2.getDivision()){
                    return m1.getM_manobra()-m2.getM_manobra();
                }
                return 0;
            }
        });

        // Collections.sort is stable. The second sort therefore reorders managers only within the
        // same division, by m_manobra from high to low, and leaves the division order from the
        // first sort in place.
        Collections.sort(managersToApply,mDivisionComparator);
        Collections.sort(managersToApply,mManobraComparator);

        // Defining job offers
        // ***  Offer 1 ***

        for(int i = 0; i < managersToApply.size(); i++){
            // Walks the ranked managers and gives each one a 50% chance; the first hit sets
            // id_offer1, and after that the id_offer1 == 0 test skips the rest.
            if(id_offer1 == 0 && Math.random() < 0.5){
                id_offer1 = managersToApply.get(i).getId_team();
                for (int j = 0; j < teamsToApply.size(); j++) {
                    if (teamsToApply.get(j).getId() == managersToApply.get(i).getId_team()) {
                        teamNameOffer1 = teamsToApply.get(j).getName();
                        teamCashOffer1 = teamsToApply.get(j).getCash();
                        double doublecash = teamCashOffer1;
                        // Cash is shown in millions with one decimal. For 12,345,678, dividing by
                        // 100000 gives 123.45678, rounding gives 123, and dividing by 10 gives
                        // 12.3.
                        doublecash = doublecash / 100000;
                        doublecash = Math.round(doublecash);
                        teamCashOffer1 = doublecash / 10;
                        divisionOffer1 = teamsToApply.get(j).getDivision();
                    }
                }
            }
        }

        // Just to make sure, in case the above block does not create the offer:
        if(id_offer1 == 0) {
            // If every draw failed, the first manager in ranked order supplies offer 1.
            id_offer1 = managersToApply.get(0).getId_team();
            for (int i = 0; i < teamsToApply.size(); i++) {
                if (teamsToApply.get(i).getId() == managersToApply.get(0).getId_team()) {
                    teamNameOffer1 = teamsToApply.get(i).getName();
                    teamCashOffer1 = teamsToApply.get(i).getCash();
                    double doublecash2 = teamCashOffer1;
                    doublecash2 = doublecash2 / 100000;
                    doublecash2 = Math.round(doublecash2);
                    teamCashOffer1 = doublecash2 / 10;
                    divisionOffer1 = teamsToApply.get(i).getDivision();
                }
            }
        }

        // *** Offer 2 ***
        for(int i = 0; i < managersToApply.size(); i++){
            // Same 50% walk as offer 1, but a manager whose team is already offer 1 is skipped, so
            // the two offers differ.
            if(id_offer2 == 0 && managersToApply.get(i).getId_team() != id_offer1 && Math.random() < 0.5){
                id_offer2 = managersToApply.get(i).getId_team();
                for (int j = 0; j < teamsToApply.size(); j++) {
                    if (teamsToApply.get(j).getId() == managersToApply.get(i).getId_team()) {
                        teamNameOffer2 = teamsToApply.get(j).getName();
                        teamCashOffer2 = teamsToApply.get(j).getCash();
                        double doublecash = teamCashOffer2;
                        doublecash = doublecash / 100000;
                        doublecash = Math.round(doublecash);
                        teamCashOffer2 = doublecash / 10;
                        divisionOffer2 = teamsToApply.get(j).getDivision();
                    }
                }
            }
        }

        // Just to make sure, in case the above block does not create the offer:
        if(id_offer2 == 0) {
            // Fallback when no draw hit: picks the first manager in ranked order whose team is not
            // offer 1.
            for (int i = 0; i < managersToApply.size(); i++) {
                if(id_offer2 == 0) {
                    if (id_offer2 == 0 && managersToApply.get(i).getId_team() != id_offer1) {
                        id_offer2 = managersToApply.get(i).getId_team();
                    }

                    // This lookup runs for the current manager on each pass while id_offer2 is
                    // still 0. The pass that sets id_offer2 fills the details from that same team,
                    // and the outer check stops any later pass.
                    for (int j = 0; j < teamsToApply.size(); j++) {
                        if (teamsToApply.get(j).getId() == managersToApply.get(i).getId_team()) {
                            teamNameOffer2 = teamsToApply.get(j).getName();
                            teamCashOffer2 = teamsToApply.get(j).getCash();
                            double doublecash = teamCashOffer2;
                            doublecash = doublecash / 100000;
                            doublecash = Math.round(doublecash);
                            teamCashOffer2 = doublecash / 10;
                            divisionOffer2 = teamsToApply.get(j).getDivision();
                        }
                    }
                }
            }
        }


        // >>>>>>>>>>>>>>>>>>>>> KEEP JOB <<<<<<<<<<<<<<<<<<<<<<<<<<<<<

        double doublecash = teamCash; // Manager team
        // The user's own cash and squad value use the same million rounding: 7,250,000 becomes
        // 72.5, then 73, then 7.3.
        doublecash = doublecash / 100000;
        doublecash = Math.round(doublecash);
        doublecash = doublecash / 10;
        // Keep-job values take their suffix from string resources, while the offer values below
        // use a literal "M".
        String Cash = formatter.format(doublecash) + getResources().getString(R.string.MInCash);
        teamCash_txt.setText(Cash);

        double doublesquad = teamValue;
        doublesquad = doublesquad / 100000;
        doublesquad = Math.round(doublesquad);
        doublesquad = doublesquad / 10;
        String squad = formatter.format(doublesquad) + getResources().getString(R.string.MInSquadValue);
        teamValue_txt.setText(squad);

        // >>>>>>>>>>>>>>>>>>>>> OFFER 1 <<<<<<<<<<<<<<<<<<<<<<<<<<<<<

        teamValue = dbHandler.getTotalValue(id_offer1); // Offer 1
        // Offer 1's squad value from the player table, rounded to millions with one decimal like
        // the cash.
        double doublesquad2 = teamValue;
        doublesquad2 = doublesquad2 / 100000;
        doublesquad2 = Math.round(doublesquad2);
        doublesquad2 = doublesquad2 / 10;
        String squa2 = formatter.format(doublesquad2) + "M";
        teamValue2_txt.setText(squa2);

        teamValue = dbHandler.getTotalValue(id_offer2); // Offer 2
        double doublesquad3 = teamValue;
        doublesquad3 = doublesquad3 / 100000;
        doublesquad3 = Math.round(doublesquad3);
        doublesquad3 = doublesquad3 / 10;
        String squa3 = formatter.format(doublesquad3) + "M";
        teamValue3_txt.setText(squa3);
        // Closed only now, after both offer squad values have been read.
        dbHandler.close();

        String cas = formatter.format(teamCashOffer1) + "M";  // Offer 1
        teamCash2_txt.setText(cas);

        String cas2 = formatter.format(teamCashOffer2) + "M"; // Offer 2
        teamCash3_txt.setText(cas2);

        // The label is the Division resource text followed by the offer's division number.
        String div2 = getResources().getString(R.string.Division) + divisionOffer1; // Offer 1
        teamDiv2_txt.setText(div2);

        String div3 = getResources().getString(R.string.Division) + divisionOffer2; // Offer 2
        teamDiv3_txt.setText(div3);


        // Training stars and stadium capacity for both offers come from the stadium table, keyed
        // by the offer team ids.
        SQLHandler_stadium dbHandler_stadium = new SQLHandler_stadium(this);
        int teamTraining2 = dbHandler_stadium.getStadiumTrainingStarsByID(id_offer1); // Offer 1
        int teamTraining3 = dbHandler_stadium.getStadiumTrainingStarsByID(id_offer2); // Offer 2
        int stadiumCapac2 = dbHandler_stadium.getStadiumCapacityByID(id_offer1); // Offer 1
        int stadiumCapac3 = dbHandler_stadium.getStadiumCapacityByID(id_offer2); // Offer 2
        dbHandler_stadium.close();

        teamName2_txt.setText(teamNameOffer1); // Offer 1
        teamName3_txt.setText(teamNameOffer2); // Offer 2

        Resources res = getResources();
        // Offer badges use the id-sorted teams list, so team id N is read at index N-1.
        Drawable drawable = res.getDrawable(res.getIdentifier(teams.get(id_offer1 - 1).getBadge(), "drawable", getPackageName())); // Offer 1
        teamBadge2.setVisibility(View.VISIBLE);
        teamBadge2.setImageDrawable(drawable);

        Resources res2 = getResources();
        Drawable drawable2 = res2.getDrawable(res2.getIdentifier(teams.get(id_offer2 - 1).getBadge(), "drawable", getPackageName())); // Offer 2
        teamBadge3.setVisibility(View.VISIBLE);
        teamBadge3.setImageDrawable(drawable2);

        // formatter3 shows no decimals, so capacities show as whole numbers with locale grouping.
        capacity2_txt.setText(formatter3.format(stadiumCapac2)); // Stadium Capacity Offer 1
        capacity3_txt.setText(formatter3.format(stadiumCapac3)); // Stadium Capacity Offer 2

        // Same five-slot star rendering as the manager rating; any value other than 1 to 4 shows
        // five full stars.
        if (teamTraining2 == 1) { // Offer 1
            training2_txt.setText(fullstars + emptystars + emptystars + emptystars + emptystars);
        } else if (teamTraining2 == 2) {
            training2_txt.setText(fullstars + fullstars + emptystars + emptystars + emptystars);
        } else if (teamTraining2 == 3) {
            training2_txt.setText(fullstars + fullstars + fullstars + emptystars + emptystars);
        } else if (teamTraining2 == 4) {
            training2_txt.setText(fullstars + fullstars + fullstars + fullstars + emptystars);
        } else {
            training2_txt.setText(fullstars + fullstars + fullstars + fullstars + fullstars);
        }

        if (teamTraining3 == 1) { // Offer 2
            training3_txt.setText(fullstars + emptystars + emptystars + emptystars + emptystars);
        } else if (teamTraining3 == 2) {
            training3_txt.setText(fullstars + fullstars + emptystars + emptystars + emptystars);
        } else if (teamTraining3 == 3) {
            training3_txt.setText(fullstars + fullstars + fullstars + emptystars + emptystars);
        } else if (teamTraining3 == 4) {
            training3_txt.setText(fullstars + fullstars + fullstars + fullstars + emptystars);
        } else {
            training3_txt.setText(fullstars + fullstars + fullstars + fullstars + fullstars);
        }
    }

    @Override
    public void onClick(View v) {

        // Maps each button to a dialog choice: 0 keeps the job, 1 is offer 1, 2 is offer 2.
        if (v == bt_keep){
            definePopUp(0);
        }
        if (v == bt_sign_team1){
            definePopUp(1);
        }
        if (v == bt_sign_team2){
            definePopUp(2);
        }
    }

    /**
     * Builds a confirmation dialog that cannot be dismissed by back or by tapping outside. Any
     * select other than 1 or 2 is treated as keeping the current job.
     */
    private void definePopUp(final int select){
        if(select == 1){
            AlertDialog.Builder popUp = new AlertDialog.Builder(this);
            popUp.setTitle(getResources().getString(R.string.Pleaseconfirm));
            // The message is made of the two resource pieces, the current team name or
            // "Unemployed", and the offered team's name from the id-sorted teams list.
            String message = getResources().getString(R.string.endSeason_jobs_areyousurequit) + userTeamName() + getResources().getString(R.string.endSeason_jobs_areyousurequit2) + teams.get(id_offer1-1).getName() + "?";
            popUp.setMessage(message);
            popUp.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            popUp.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The new job must be written before goToNews, because goToNews finishes this
                    // activity.
                    updateNewJob(id_offer1);
                    goToNews();
                    dialog.cancel();
                }
            });
            // Not cancelable, so only the Yes or No buttons close the dialog.
            popUp.setCancelable(false);
            popUp.create().show();
        } else if(select == 2){
            AlertDialog.Builder popUp = new AlertDialog.Builder(this);
            popUp.setTitle(getResources().getString(R.string.Pleaseconfirm));
            String message = getResources().getString(R.string.endSeason_jobs_areyousurequit) + userTeamName() + getResources().getString(R.string.endSeason_jobs_areyousurequit2) + teams.get(id_offer2-1).getName() + "?";
            popUp.setMessage(message);
            popUp.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            popUp.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    updateNewJob(id_offer2);
                    goToNews();
                    dialog.cancel();
                }
            });
            popUp.setCancelable(false);
            popUp.create().show();
        } else{
            AlertDialog.Builder popUp = new AlertDialog.Builder(this);
            popUp.setTitle(getResources().getString(R.string.Pleaseconfirm));
            // Keeping the job changes no data; Yes only moves on to the news screen.
            String message = getResources().getString(R.string.endSeason_jobs_keep2) + userTeamName() + "?";
            popUp.setMessage(message);
            popUp.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            popUp.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    goToNews();
                    dialog.cancel();
                }
            });
            popUp.setCancelable(false);
            popUp.create().show();
        }
    }

    /**
     * Opens the end-of-season news screen and finishes this one, so going back from there does not
     * return to the job choice.
     */
    private void goToNews(){
        Intent intent = new Intent(EndOfSeason_Jobs.this, EndOfSeason_News.class);
        startActivity(intent);
        finish();
    }

    /**
     * Moves the user to team id. Writes to the in-memory managers, then the info table, the team
     * CPU flags, and finally a full rewrite of the manager table.
     */
    private void updateNewJob(int id){
        for (int i = 0; i < allManagers.size(); i++){
            // The manager currently at the new team is let go: no team, inactive, m_manobra set to
            // 13, and one more firing and one more team counted.
            if (allManagers.get(i).getId_team() == id){
                allManagers.get(i).setId_team(0);
                allManagers.get(i).setActive(false);
                allManagers.get(i).setM_manobra(13);
                allManagers.get(i).setN_fired(allManagers.get(i).getN_fired() + 1);
                allManagers.get(i).setN_teams(allManagers.get(i).getN_teams() + 1);
            }
            // Managers whose team is id_manager take over the new team with m_manobra 20 and one
            // more team counted.
            if (allManagers.get(i).getId_team() == id_manager){
                allManagers.get(i).setId_team(id);
                allManagers.get(i).setActive(false);
                allManagers.get(i).setM_manobra(20);
                allManagers.get(i).setN_teams(allManagers.get(i).getN_teams() + 1);
            }
        }

        SQLHandler_info dbHandler_info = new SQLHandler_info(this);
        // The previous player team id is read before it is overwritten, so that team can be handed
        // back to CPU control.
        int currentPlayer = dbHandler_info.getPlayerId();
        dbHandler_info.setIdPlayer(id);
        dbHandler_info.close();

        SQLHandler_team dbHandler_team = new SQLHandler_team(this);
        // The old team becomes CPU-controlled and the new team becomes user-controlled.
        dbHandler_team.setIsCPU(true, currentPlayer);
        dbHandler_team.setIsCPU(false, id);
        dbHandler_team.close();

        SQLHandler_manager dbHandler_manager = new SQLHandler_manager(this);
        // The manager table is wiped and rebuilt from allManagers, so every manager row afterwards
        // matches the in-memory list.
        dbHandler_manager.deleteAll();
        dbHandler_manager.addManagers(allManagers);
        dbHandler_manager.close();
    }

    /*** Back button only shows a message ***/
    @Override
    public void onBackPressed(){
        // super is not called, so back never leaves this screen; the user has to confirm one of
        // the three choices.
        Toast.makeText(getApplicationContext(), getString(R.string.backpressed), Toast.LENGTH_SHORT).show();
    }
}
