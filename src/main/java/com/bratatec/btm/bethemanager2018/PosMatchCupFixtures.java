/*
 * Shows the results of one cup round, chosen by the "week" value passed in the launching intent,
 * and lets the player move the season on by one week. onCreate picks the round title and loads
 * team names, badges and divisions plus that round's results from the database, then hands them to
 * PosMatchCupFixturesAdapter for the list. The continue button stores week + 1. If the new week is
 * a draw week and the stored tie count shows the next round is missing, it creates that round's
 * fixtures. Back navigation stays blocked until that update has run.
 */
package com.bratatec.btm.bethemanager2018;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class PosMatchCupFixtures extends AppCompatActivity implements View.OnClickListener {




    /**
     * Round being shown, which is also the week the fixtures were played in; update() increments
     * it, so after a click it holds the new week.
     */
    private int week;

    protected TextView week_txt;

    protected Button bt_continue;

    /**
     * Results of the shown round; getResults() replaces this reference rather than filling it.
     */
    private ArrayList<Result> results = new ArrayList<>();

    /**
     * Lookup maps keyed by team id that the adapter reads for each row's names, badges and
     * divisions.
     */
    private HashMap<Integer, String> teamNames = new HashMap<>();

    private HashMap<Integer, Drawable> teambadges =new HashMap<>();

    private HashMap<Integer, Integer> teamDivs = new HashMap<>();

    private PosMatchCupFixturesAdapter myCustomAdapter = null;

    ProgressDialog progress = null;

    /**
     * Set only after the continue click has saved the new week; until then onBackPressed refuses
     * to leave.
     */
    private boolean dummy = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_pos_match_cup_fixtures);

        Intent in = getIntent();
        // A missing extra gives 0, which matches none of the round weeks and so falls to the
        // final's title.
        week = in.getIntExtra("week", 0);


        week_txt = findViewById(R.id.posMatchCup_week);
        bt_continue = findViewById(R.id.bt_posMatchCup);


        ListView lview = findViewById(R.id.posMatchCup_listview);

        bt_continue.setOnClickListener(this);

        String roundOf32 = getResources().getString(R.string.endSeason_summary_round1);
        String roundOf16 = getResources().getString(R.string.endSeason_summary_round2);
        String roundOf8 = getResources().getString(R.string.endSeason_summary_round3);
        String roundOf4 = getResources().getString(R.string.endSeason_summary_qf);
        String roundOf2 = getResources().getString(R.string.endSeason_summary_sf);
        String roundOf1 = getResources().getString(R.string.endSeason_summary_final);

        // The round weeks here are the stage numbers that createCalendarCup gives new ties: week 4
        // shows the first round, 8 the second, 10 the third, 14 the quarter-finals and 18 the
        // semi-finals. Any other week, such as 22, is titled as the final.
        if(week==4){
            week_txt.setText(roundOf32);
        }else if(week==8){
            week_txt.setText(roundOf16);
        }else if(week==10){
            week_txt.setText(roundOf8);
        }else if(week==14){
            week_txt.setText(roundOf4);
        }else if(week==18){
            week_txt.setText(roundOf2);
        }else{week_txt.setText(roundOf1);}


        // Both loads must finish before the adapter is built, because the adapter keeps the
        // references it is given and getResults swaps the results list for a new one.
        getTeamsInfo();

        getResults();

        myCustomAdapter = new PosMatchCupFixturesAdapter(this, results, teamNames, teambadges, week, teamDivs);
        lview.setAdapter(myCustomAdapter);

    }

    /**
     * Replaces the three team maps with fresh copies from the team table, then closes the handler.
     */
    private void getTeamsInfo(){

        SQLHandler_team db;

        db = new SQLHandler_team(this);

        teamNames = db.getTeamNamesHashMap();
        teambadges = db.getTeamBadgesHashMap(this);
        teamDivs = db.getTeamDivsHashMap();

        db.close();


    }

    //SQL HANDLERS
    public void getResults(){

        // This clears the old list, but the next assignment replaces it anyway; an adapter built
        // earlier would keep pointing at the cleared list.
        results.clear();
        SQLHandler_resultCup db = new SQLHandler_resultCup(this);


        // Loads only the ties whose round equals the current week.
        results = db.getAllResultsByRoundTrue(week);

        db.close();

    }


    @Override
    public void onClick(View view) {

        if (view == bt_continue){

            // The week must be saved before the activity closes, so update() runs first and dummy
            // is set last, just before leaving.
            update();
            dummy = true;
            onBackPressed();
        }

    }

    //SQL HANDLERS
    private void update (){


        SQLHandler_info db2 = new SQLHandler_info(this);
        // The stored week becomes week + 1 and the local field is incremented to match, so the two
        // checks below test the new week, not the one just shown.
        db2.setWeek(week+1);
        int season = db2.getSeason();
        week++;
        db2.close();

        // These are the weeks after each shown round (4, 8, 10, 14, 18) plus one. Each of them
        // builds the next round's ties.
        if(week==5 || week==9 || week ==11 || week == 15 || week==19){

            if(checkCreateCalendarCup()){

                this.createCalendarCup(season);

            }

        }

    }

    /**
     * Returns true only while the stored tie count is below the total expected once the new week's
     * round exists. The limits grow by halving rounds: 28, then 28 + 16 = 44, + 8 = 52, + 4 = 56,
     * + 2 = 58, + 1 = 59. For example, at week 9 with 44 ties stored, 44 < 52 holds and the third
     * round is created; once 52 are stored, a second call returns false and no round is
     * duplicated.
     */
    private boolean checkCreateCalendarCup(){

        SQLHandler_resultCup db = new SQLHandler_resultCup(this);
        int counter = db.getResultsCupCount();
        db.close();

        return (week==1 && counter<28) || (week==5 && counter<44) || (week==9 && counter<52) ||
                (week==11 && counter<56) || (week==15 && counter<58) || (week==19 && counter<59);
    }


    /**
     * Writes one round of ties for the given season through SQLHandler_resultCup, with each tie's
     * round number set to the week it will be shown in.
     */
    private void createCalendarCup(int season){

        SQLHandler_resultCup db1 = new SQLHandler_resultCup(this);
        ArrayList<Team> list = new ArrayList<>();
        ArrayList<Result> list1 = new ArrayList<>();

        //Na Team vamos buscar os nomes, Id. das equipas
        SQLHandler_team db2 = new SQLHandler_team(this);
        ArrayList<Team> teams_all = db2.getAllTeamDataToCup();
        db2.close();


        // The week 1 branch builds the first round, but only when the cup table is still empty.
        if(week==1){

            int counter = db1.getResultsCupCount();

            if(counter==0){

                // Keeps only teams whose rank is above 4. The pairing below reads indexes 0 to 55,
                // so this filter must leave at least 56 teams.
                for (int i =0; i<teams_all.size(); i++) if(teams_all.get(i).getRank()>4) list.add(teams_all.get(i));

                Collections.shuffle(list);



                // After shuffling, each tie takes an odd index as home and the even index before
                // it as away (3 vs 2, 5 vs 4, ..., 55 vs 54, with 1 vs 0 as r16), giving 28
                // stage-4 ties from 56 teams. Teams beyond index 55 are left out.
                Result r1 = new Result(list.get(3).getId(), list.get(2).getId(), season,99,4);
                Result r2 = new Result(list.get(5).getId(), list.get(4).getId(), season,99,4);
                Result r3 = new Result(list.get(7).getId(), list.get(6).getId(), season,99,4);
                Result r4 = new Result(list.get(9).getId(), list.get(8).getId(), season,99,4);
                Result r5 = new Result(list.get(11).getId(), list.get(10).getId(), season,99,4);
                Result r6 = new Result(list.get(13).getId(), list.get(12).getId(), season,99,4);
                Result r7 = new Result(list.get(15).getId(), list.get(14).getId(), season,99,4);
                Result r8 = new Result(list.get(17).getId(), list.get(16).getId(), season,99,4);
                Result r9 = new Result(list.get(19).getId(), list.get(18).getId(), season,99,4);
                Result r10 = new Result(list.get(21).getId(), list.get(20).getId(), season,99,4);
                Result r11= new Result(list.get(23).getId(), list.get(22).getId(), season,99,4);
                Result r12 = new Result(list.get(25).getId(), list.get(24).getId(), season,99,4);
                Result r13 = new Result(list.get(27).getId(), list.get(26).getId(), season,99,4);
                Result r14 = new Result(list.get(29).getId(), list.get(28).getId(), season,99,4);
                Result r15 = new Result(list.get(31).getId(), list.get(30).getId(), season,99,4);
                Result r16 = new Result(list.get(1).getId(), list.get(0).getId(), season,99,4);
                Result r17 = new Result(list.get(33).getId(), list.get(32).getId(), season,99,4);
                Result r18 = new Result(list.get(35).getId(), list.get(34).getId(), season,99,4);
                Result r19 = new Result(list.get(37).getId(), list.get(36).getId(), season,99,4);
                Result r20 = new Result(list.get(39).getId(), list.get(38).getId(), season,99,4);
                Result r21 = new Result(list.get(41).getId(), list.get(40).getId(), season,99,4);
                Result r22 = new Result(list.get(43).getId(), list.get(42).getId(), season,99,4);
                Result r23 = new Result(list.get(45).getId(), list.get(44).getId(), season,99,4);
                Result r24 = new Result(list.get(47).getId(), list.get(46).getId(), season,99,4);
                Result r25= new Result(list.get(49).getId(), list.get(48).getId(), season,99,4);
                Result r26 = new Result(list.get(51).getId(), list.get(50).getId(), season,99,4);
                Result r27 = new Result(list.get(53).getId(), list.get(52).getId(), season,99,4);
                Result r28 = new Result(list.get(55).getId(), list.get(54).getId(), season,99,4);

                list1.add(r1);
                list1.add(r2);
                list1.add(r3);
                list1.add(r4);
                list1.add(r5);
                list1.add(r6);
                list1.add(r7);
                list1.add(r8);
                list1.add(r9);
                list1.add(r10);
                list1.add(r11);
                list1.add(r12);
                list1.add(r13);
                list1.add(r14);
                list1.add(r15);
                list1.add(r16);
                list1.add(r17);
                list1.add(r18);
                list1.add(r19);
                list1.add(r20);
                list1.add(r21);
                list1.add(r22);
                list1.add(r23);
                list1.add(r24);
                list1.add(r25);
                list1.add(r26);
                list1.add(r27);
                list1.add(r28);

                db1.addResultCup(list1);

                // db1 is closed only inside the two inner paths, so at week 1 with ties already
                // stored it stays open.
                db1.close();
            }


        }else{

            // Maps the draw week to the week the new round will be shown: 5→8, 9→10, 11→14, 15→18,
            // 19→22.
            int stage = 0;
            if(week==5) stage=8;
            else if(week==9) stage = 10;
            else if(week==11) stage = 14;
            else if(week==15) stage = 18;
            else if(week==19) stage = 22;

            // Whatever getAllTeamDataToCup returns is drawn at random here with no further filter.
            Collections.shuffle(teams_all);

            // Pairs neighbours in the shuffled list: 0 vs 1, 2 vs 3, and so on. An odd team count
            // makes get(i + 1) go past the end, so the list must hold an even number of teams.
            for (int i =0; i<teams_all.size(); i+=2){

                Result new_result = new Result(teams_all.get(i).getId(), teams_all.get(i+1).getId(), season,99,stage);
                list1.add(new_result);
            }

            db1.addResultCup(list1);

            db1.close();

        }



    }

    /**
     * Blocks system back with a toast until onClick has set dummy, so the screen can only be left
     * through the continue button.
     */
    @Override
    public void onBackPressed() {

        if(!dummy){

            Toast.makeText(getApplicationContext(), "Back press is not allowed here!", Toast.LENGTH_SHORT).show();
        }else{

            super.onBackPressed();
        }
    }
}
