/*
 * Shows the end-of-season screen that recalculates player values and salaries from current
 * ratings, then rewrites the player and team tables for the next season. On creation it reads the
 * user's id and that user's players, runs the position-based formulas, and fills five parallel
 * lists with only the players whose value or salary would move past a margin; an adapter shows
 * these lists. The continue button starts an AsyncTask that, behind a dialog the user cannot
 * cancel, recalculates the full list returned by getPlayers(), then reorders teams by division and
 * place, swaps two teams between each pair of adjacent divisions and renumbers ranks. When the
 * task ends the activity opens EndOfSeason_Jobs with the user id and finishes, and the back key
 * only shows a toast.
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
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * An activity that is its own click listener. Its state is the user id, the user's players and the
 * preview lists, all filled in onCreate before the continue button gets its listener.
 */
public class EndOfSeason_updateValues extends AppCompatActivity implements View.OnClickListener {

    /**
     * onClick compares the clicked view with this reference, so it must be assigned before any
     * click can arrive.
     */
    protected Button bt_continue;

    /**
     * Read from SQLHandler_info in onCreate. It selects the players for the preview and is passed
     * to the next activity as the "user_id" extra.
     */
    private int user_id;

    /**
     * Five parallel lists: entry k of each describes the same player, because
     * defineSalAndValofPlayer appends to all five together. The adapter receives these lists, so
     * their order and equal length must be kept.
     */
    private ArrayList<Integer> newSalOfPlayers=new ArrayList<>();
    private ArrayList<Integer> oldSalOfPlayers=new ArrayList<>();
    private ArrayList<Integer> newValOfPlayers=new ArrayList<>();
    private ArrayList<Integer> oldValOfPlayers=new ArrayList<>();
    private ArrayList<String> namesOfPlayers=new ArrayList<>();
    /**
     * The user's squad as returned by getPlayers(user_id). It is null until loadTeam runs, so
     * defineSalAndValofPlayer must be called after it.
     */
    private ArrayList<Player> userPlayers;

    /**
     * Created on first use by showProgressDialog and reused afterwards; null means it has never
     * been shown.
     */
    ProgressDialog progress = null;

    /**
     * Locks portrait and then builds the preview on the main thread: id lookup, squad load,
     * calculation and list binding, in that order, because each step reads what the one before
     * set. Nothing is written to the database until the continue button is pressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_end_of_season_update_values);

        SQLHandler_info db = new SQLHandler_info(this);
        user_id = db.getPlayerId(); //obtain user info
        db.close();

        // loadTeam needs user_id from the lines above, and the calculation below loops over the
        // players it loads.
        loadTeam();

        defineSalAndValofPlayer();

        ListView myList = findViewById(R.id.teamUpdate_listview);
        // The adapter takes the name list first, then new and old salary, then new and old value.
        // Each list must stay aligned with the name list by index.
        EndOfSeason_updateValuesAdapter adapter = new EndOfSeason_updateValuesAdapter(this,namesOfPlayers,newSalOfPlayers, oldSalOfPlayers,newValOfPlayers,oldValOfPlayers);
        myList.setAdapter(adapter);

        // The listener is set last, so a click can only reach onClick after the preview lists are
        // complete.
        bt_continue = findViewById(R.id.bt_continue);
        bt_continue.setOnClickListener(this);
    }

    /**
     * Fills userPlayers with the players that belong to user_id and closes the handler. It runs
     * once, from onCreate.
     */
    private void loadTeam() {
        SQLHandler_player db = new SQLHandler_player(this);
        userPlayers = db.getPlayers(user_id);
        db.close();
    }

    /**
     * Computes a new value and salary for each player in userPlayers without storing them. It
     * appends a row to the preview lists only for players whose change crosses a margin. Each
     * position has its own band multipliers and cubic weights, and updatePlayers repeats the same
     * steps when it writes.
     */
    private void defineSalAndValofPlayer(){ //define value and Salary based on points of each player
        for(int i=0; i<userPlayers.size();i++){

            // All six current ratings are read up front, but each position uses only some of them.
            // Goalkeepers use handling and concentration; every other position uses defence,
            // passing, attacking and skill.
            int player_handling_now = userPlayers.get(i).getHandling_now();
            int player_concentration_now = userPlayers.get(i).getConcentration_now();
            int player_defense_now = userPlayers.get(i).getDefence_now();
            int player_passing_now = userPlayers.get(i).getPassing_now();
            int player_attacking_now = userPlayers.get(i).getAttacking_now();
            int player_skill_now = userPlayers.get(i).getSkill_now();

            // The branch is chosen by id: 0 goalkeeper, 1 defender, 2 midfielder. Any other id
            // falls through to the forward branch.
            if(userPlayers.get(i).getPosicao_id() == 0){ //Goalkeeper

                // The local goalkeeping starts from the handling rating and handling starts from
                // the concentration rating. Each is then scaled by its band below.
                double goalkeeping = player_handling_now;
                double handling = player_concentration_now;

                // Handling bands: below 40 times 0.65, 40-59 times 0.8, 60-74 unchanged, 75-79
                // times 1.1, 80-87 times 1.3, 88-94 times 1.48, 95 and above times 1.7. The checks
                // are not in ascending order, but the ranges do not overlap, so at most one
                // applies.
                if(player_handling_now < 40){
                    // Only this band casts the product to int, which drops the fraction. For
                    // example, a rating of 39 gives 25.35, stored as 25.0.
                    goalkeeping = (int)(goalkeeping*0.65); //reduce handling
                }
                else{
                    if(player_handling_now > 87 && player_handling_now<95){
                        goalkeeping = goalkeeping*1.48; //increase handling
                    }
                    else{
                        if(player_handling_now > 39 && player_handling_now<60){
                            goalkeeping = goalkeeping*0.8; //reduce handling
                        }
                        else{
                            if(player_handling_now > 74 && player_handling_now<80){
                                goalkeeping = goalkeeping*1.1; //increase handling
                            }
                            else{
                                if(player_handling_now > 94){
                                    goalkeeping = goalkeeping*1.7; //increase handling
                                }
                                else{
                                    if(player_handling_now > 79 && player_handling_now<88){
                                        goalkeeping = goalkeeping*1.3; //increase handling
                                    }
                                }
                            }
                        }
                    }
                }

                // Concentration bands are shifted slightly from the handling bands: below 40 times
                // 0.65, 40-59 times 0.8, 60-72 unchanged, 73-77 times 1.1, 78-87 times 1.3, 88-94
                // times 1.48, 95 and above times 1.7.
                if (player_concentration_now < 40) {
                    handling = handling * 0.65; //reduce concentration
                } else {
                    if (player_concentration_now > 87 && player_concentration_now < 95) {
                        handling = handling * 1.48; //increase concentration
                    } else {
                        if (player_concentration_now > 39 && player_concentration_now < 60) {
                            handling = handling * 0.8; //reduce concentration
                        } else {
                            if (player_concentration_now > 72 && player_concentration_now < 78) {
                                handling = handling * 1.1;
                            } else {
                                if (player_concentration_now > 77 && player_concentration_now < 88) {
                                    handling = handling * 1.3; //increase concentration
                                } else {
                                    if (player_concentration_now > 94) {
                                        handling = handling * 1.7; //increase concentration
                                    }
                                }
                            }
                        }
                    }
                }

                // Cubing makes value grow steeply with rating. Example with both ratings 50: each
                // adjusted figure is 40 and 40³ is 64000, so 10·64000 + 25·64000 = 2240000. Times
                // 1.0833 that is about 2426667, and divided by 3.8 and rounded it is 638596.
                double playValInter=10*handling*handling*handling+25*goalkeeping*goalkeeping*goalkeeping; //Value
                playValInter=playValInter*1.0833333333333333;
                playValInter=Math.round(playValInter/3.8);
                int playerVal=(int) Math.round(playValInter);

                // Same example for salary: 0.12·64000 + 0.32·64000 = 28160. Times 1.0833 that is
                // about 30507, and divided by 4 and rounded it is 7627.
                double playSalInter=0.12*handling*handling*handling+0.32*goalkeeping*goalkeeping*goalkeeping; //Salary
                playSalInter=playSalInter*1.0833333333333333;
                playSalInter=Math.round(playSalInter/4);
                int playerSal=(int) Math.round(playSalInter);
                // playerSal/100 is integer division, so the remainder is dropped before Math.round
                // sees it. With the line below, 7627 becomes 76 and then 7600, so salaries move in
                // steps of 100.
                playerSal=Math.round(playerSal/100); //round salary
                playerSal=100*playerSal;

                //Find value
                playerVal=Math.round(playerVal/10000);
                // With the integer division above, value is cut down to a multiple of 10000. In
                // the example, 638596 becomes 63 and then 630000.
                playerVal=10000*playerVal;

                //list only players whose value or salary changed substantially
                if (playerVal <= userPlayers.get(i).getValor()+100000 && playerSal <= userPlayers.get(i).getSalario()+5000){
                    // This is reached only when neither figure rose beyond its margin. The player
                    // is listed if value fell by more than 100000 or salary fell by more than
                    // 5000. For example, a stored value of 800000 and a new value of 630000 lists
                    // the player even if salary barely moved.
                    if (playerVal < userPlayers.get(i).getValor()-100000 || playerSal < userPlayers.get(i).getSalario()-5000){
                        // All five lists are appended together in each branch, which keeps their
                        // indexes aligned for the adapter.
                        namesOfPlayers.add(userPlayers.get(i).getName());
                        newSalOfPlayers.add(playerSal);
                        newValOfPlayers.add(playerVal);
                        oldSalOfPlayers.add(userPlayers.get(i).getSalario());
                        oldValOfPlayers.add(userPlayers.get(i).getValor());
                    }
                }
                else {
                    // This is reached when value rose by more than 100000 or salary rose by more
                    // than 5000, so a rise past either margin is listed. Changes inside both
                    // margins add no row.
                    namesOfPlayers.add(userPlayers.get(i).getName());
                    newSalOfPlayers.add(playerSal);
                    newValOfPlayers.add(playerVal);
                    oldSalOfPlayers.add(userPlayers.get(i).getSalario());
                    oldValOfPlayers.add(userPlayers.get(i).getValor());
                }
            }
            else{
                // Defender weights: value counts shooting 60, passing 80, creativity 60 and
                // defending 160. Salary also gives defending the largest share.
                if(userPlayers.get(i).getPosicao_id() == 1){ //Defender

                    // Outfield branches map the defence, passing, attacking and skill ratings to
                    // defending, passing, shooting and creativity. Every outfield position uses
                    // the same mapping.
                    double defending = player_defense_now;
                    double passing = player_passing_now;
                    double shooting = player_attacking_now;
                    double creativity = player_skill_now;

                    // Defending uses the same seven bands as goalkeeper handling, but without the
                    // int cast in the lowest band, so 39 gives 25.35.
                    if(player_defense_now < 40){
                        defending=defending*0.65; //reduce defending
                    }
                    else{
                        if(player_defense_now > 87 && player_defense_now<95){
                            defending = defending*1.48; //increase defending
                        }
                        else{
                            if(player_defense_now > 39 && player_defense_now<60){
                                defending = defending*0.8; //reduce defending
                            }
                            else{
                                if(player_defense_now > 74 && player_defense_now<80){
                                    defending = defending*1.1; //increase defending
                                }
                                else{
                                    if(player_defense_now > 79 && player_defense_now<88){
                                        defending = defending*1.3; //increase defending
                                    }
                                    else{
                                        if(player_defense_now > 94){
                                            defending = defending*1.7; //increase defending
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Passing here has five bands: below 40 times 0.65, 40-59 times 0.8, 60-77
                    // unchanged, 78-87 times 1.1, 88 and above times 1.4. This attribute has no
                    // separate band above 94.
                    if(player_passing_now < 40){
                        passing=passing*0.65; //reduce passing
                    }
                    else{
                        if(player_passing_now > 87){
                            passing = passing*1.4; //increase passing
                        }
                        else{
                            if(player_passing_now > 39 && player_passing_now<60){
                                passing = passing*0.8; //reduce passing
                            }
                            else{
                                if(player_passing_now > 77 && player_passing_now<88){
                                    passing = passing*1.1; //increase passing
                                }
                            }
                        }
                    }

                    // Shooting, and creativity below it, use the same five bands as defender
                    // passing.
                    if(player_attacking_now < 40){
                        shooting=shooting*0.65; //reduce shooting
                    }
                    else{
                        if(player_attacking_now > 87){
                            shooting = shooting*1.4; //increase shooting
                        }
                        else{
                            if(player_attacking_now > 39 && player_attacking_now<60){
                                shooting = shooting*0.8; //reduce shooting
                            }
                            else{
                                if(player_attacking_now > 77 && player_attacking_now<88){
                                    shooting = shooting*1.1; //increase shooting
                                }
                            }
                        }
                    }

                    if(player_skill_now < 40){
                        creativity=creativity*0.65; //reduce creativity
                    }
                    else{
                        if(player_skill_now > 87){
                            creativity = creativity*1.4; //increase creativity
                        }
                        else{
                            if(player_skill_now > 39 && player_skill_now<60){
                                creativity = creativity*0.8; //reduce creativity
                            }
                            else{
                                if(player_skill_now > 77 && player_skill_now<88){
                                    creativity = creativity*1.1; //increase creativity
                                }
                            }
                        }
                    }

                    // The last term cubes the adjusted defending, as the salary formula below
                    // does. Example: rating 90 gives 133.2³.
                    double playValInter=60*shooting*shooting*shooting+80*passing*passing*passing+60*creativity*creativity*creativity+160*defending*defending*defending; //Value
                    // Outfield values are divided by 18 with no extra multiplier before the
                    // division. Example with all four ratings 50: each adjusted figure is 40 with
                    // cube 64000, so (60+80+60+160)·64000 = 23040000, and 23040000/18 = 1280000.
                    playValInter=Math.round(playValInter/18);
                    int playerVal=(int) Math.round(playValInter);

                    double playSalInter=0.2*shooting*shooting*shooting+0.25*passing*passing*passing+0.25*creativity*creativity*creativity+0.6*defending*defending*defending; //Salary
                    // The outfield salary multiplier is 1.08. Same example:
                    // (0.2+0.25+0.25+0.6)·64000 = 83200, times 1.08 is 89856, and divided by 4
                    // that is 22464.
                    playSalInter=playSalInter*1.08;
                    playSalInter=Math.round(playSalInter/4);
                    int playerSal=(int) Math.round(playSalInter);
                    // Integer division followed by a multiply by 100: 22464 becomes 224 and then
                    // 22400.
                    playerSal=Math.round(playerSal/100); //round salary
                    playerSal=100*playerSal;

                    //Find value
                    playerVal=Math.round(playerVal/10000);
                    // In the example, 1280000 is already a multiple of 10000, so this step leaves
                    // it at 1280000.
                    playerVal=10000*playerVal;

                    //list only players whose value or salary changed substantially
                    if (playerVal <= userPlayers.get(i).getValor()+100000 && playerSal <= userPlayers.get(i).getSalario()+5000){
                        // Defenders follow the goalkeeper listing rule: listed on a fall of more
                        // than 100000 in value or more than 5000 in salary.
                        if (playerVal < userPlayers.get(i).getValor()-100000 || playerSal < userPlayers.get(i).getSalario()-5000){
                            namesOfPlayers.add(userPlayers.get(i).getName());
                            newSalOfPlayers.add(playerSal);
                            newValOfPlayers.add(playerVal);
                            oldSalOfPlayers.add(userPlayers.get(i).getSalario());
                            oldValOfPlayers.add(userPlayers.get(i).getValor());
                        }
                    }
                    else {
                        // A rise past either margin also lists the defender, with both new
                        // figures.
                        namesOfPlayers.add(userPlayers.get(i).getName());
                        newSalOfPlayers.add(playerSal);
                        newValOfPlayers.add(playerVal);
                        oldSalOfPlayers.add(userPlayers.get(i).getSalario());
                        oldValOfPlayers.add(userPlayers.get(i).getValor());
                    }
                }
                else{
                    // Midfielder weights favour passing: value counts shooting 110, passing 200,
                    // creativity 100 and defending 70.
                    if(userPlayers.get(i).getPosicao_id() == 2) { //Mid

                        double defending = player_defense_now;
                        double passing = player_passing_now;
                        double shooting = player_attacking_now;
                        double creativity = player_skill_now;

                        // Midfield defending uses the five-band table (above 87 times 1.4, 78-87
                        // times 1.1, 60-77 unchanged). Passing, below, gets the seven-band table
                        // that defenders use for defending.
                        if (player_defense_now < 40) {
                            defending = defending * 0.65; //reduce defending
                        } else {
                            if (player_defense_now > 87) {
                                defending = defending * 1.4; //increase defending
                            } else {
                                if (player_defense_now > 39 && player_defense_now < 60) {
                                    defending = defending * 0.8; //reduce defending
                                } else {
                                    if (player_defense_now > 77 && player_defense_now < 88) {
                                        defending = defending * 1.1; //increase defending
                                    }
                                }
                            }
                        }

                        // Passing bands: below 40 times 0.65, 40-59 times 0.8, 60-74 unchanged,
                        // 75-79 times 1.1, 80-87 times 1.3, 88-94 times 1.48, 95 and above times
                        // 1.7. For example, 90 gives 133.2.
                        if (player_passing_now < 40) {
                            passing = passing * 0.65; //reduce passing
                        } else {
                            if (player_passing_now > 87 && player_passing_now < 95) {
                                passing = passing * 1.48; //increase passing
                            } else {
                                if (player_passing_now > 39 && player_passing_now < 60) {
                                    passing = passing * 0.8; //reduce passing
                                } else {
                                    if (player_passing_now > 74 && player_passing_now < 80) {
                                        passing = passing * 1.1; //increase passing
                                    } else {
                                        if (player_passing_now > 79 && player_passing_now < 88) {
                                            passing = passing * 1.3; //increase passing
                                        } else {
                                            if (player_passing_now > 94) {
                                                passing = passing * 1.7; //increase passing
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Midfield shooting and creativity keep the five-band table.
                        if (player_attacking_now < 40) {
                            shooting = shooting * 0.65; //reduce shooting
                        } else {
                            if (player_attacking_now > 87) {
                                shooting = shooting * 1.4; //increase shooting
                            } else {
                                if (player_attacking_now > 39 && player_attacking_now < 60) {
                                    shooting = shooting * 0.8; //reduce shooting
                                } else {
                                    if (player_attacking_now > 77 && player_attacking_now < 88) {
                                        shooting = shooting * 1.1; //increase shooting
                                    }
                                }
                            }
                        }

                        if (player_skill_now < 40) {
                            creativity = creativity * 0.65; //reduce creativity
                        } else {
                            if (player_skill_now > 87) {
                                creativity = creativity * 1.4; //increase creativity
                            } else {
                                if (player_skill_now > 39 && player_skill_now < 60) {
                                    creativity = creativity * 0.8; //reduce creativity
                                } else {
                                    if (player_skill_now > 77 && player_skill_now < 88) {
                                        creativity = creativity * 1.1; //increase creativity
                                    }
                                }
                            }
                        }

                        // Example with all ratings 50: (110+200+100+70)·64000 = 30720000. Divided
                        // by 18 that is about 1706667, which the steps below cut to 1700000.
                        double playValInter=110*shooting*shooting*shooting+200*passing*passing*passing+100*creativity*creativity*creativity+70*defending*defending*defending; //Value
                        playValInter=Math.round(playValInter/18);
                        int playerVal=(int) Math.round(playValInter);

                        // Same example: (0.3+0.55+0.3+0.06)·64000 = 77440, times 1.08 is 83635.2,
                        // and divided by 4 and rounded that is 20909. The steps below cut it to
                        // 20900.
                        double playSalInter=0.3*shooting*shooting*shooting+0.55*passing*passing*passing+0.3*creativity*creativity*creativity+0.06*defending*defending*defending; //Salary
                        playSalInter=playSalInter*1.08;
                        playSalInter=Math.round(playSalInter/4);
                        int playerSal=(int) Math.round(playSalInter);
                        playerSal=Math.round(playerSal/100); //round salary
                        playerSal=100*playerSal;

                        //Find value
                        playerVal=Math.round(playerVal/10000);
                        playerVal=10000*playerVal;

                        //list only players whose value or salary changed substantially
                        if (playerVal <= userPlayers.get(i).getValor()+100000 && playerSal <= userPlayers.get(i).getSalario()+5000){
                            // Midfielders follow the same listing rule as the other positions,
                            // with margins of 100000 in value and 5000 in salary.
                            if (playerVal < userPlayers.get(i).getValor()-100000 || playerSal < userPlayers.get(i).getSalario()-5000){
                                namesOfPlayers.add(userPlayers.get(i).getName());
                                newSalOfPlayers.add(playerSal);
                                newValOfPlayers.add(playerVal);
                                oldSalOfPlayers.add(userPlayers.get(i).getSalario());
                                oldValOfPlayers.add(userPlayers.get(i).getValor());
                            }
                        }
                        else {
                            namesOfPlayers.add(userPlayers.get(i).getName());
                            newSalOfPlayers.add(playerSal);
                            newValOfPlayers.add(playerVal);
                            oldSalOfPlayers.add(userPlayers.get(i).getSalario());
                            oldValOfPlayers.add(userPlayers.get(i).getValor());
                        }
                    }
                    else{ //forward

                        // This branch is reached for every position id other than 0, 1 and 2. Its
                        // weights favour shooting: value counts shooting 270, passing 80,
                        // creativity 160 and defending 10.
                        double defending = player_defense_now;
                        double passing = player_passing_now;
                        double shooting = player_attacking_now;
                        double creativity = player_skill_now;

                        // Forward defending and passing use the five-band table. Shooting gets
                        // seven bands and creativity gets six, below.
                        if (player_defense_now < 40) {
                            defending = defending * 0.65; //reduce defending
                        } else {
                            if (player_defense_now > 87) {
                                defending = defending * 1.4; //increase defending
                            } else {
                                if (player_defense_now > 39 && player_defense_now < 60) {
                                    defending = defending * 0.8; //reduce defending
                                } else {
                                    if (player_defense_now > 77 && player_defense_now < 88) {
                                        defending = defending * 1.1; //increase defending
                                    }
                                }
                            }
                        }

                        if (player_passing_now < 40) {
                            passing = passing * 0.65; //reduce passing
                        } else {
                            if (player_passing_now > 87) {
                                passing = passing * 1.4; //increase passing
                            } else {
                                if (player_passing_now > 39 && player_passing_now < 60) {
                                    passing = passing * 0.8; //reduce passing
                                } else {
                                    if (player_passing_now > 77 && player_passing_now < 88) {
                                        passing = passing * 1.1; //increase passing
                                    }
                                }
                            }
                        }

                        // Forward shooting bands match goalkeeper handling: 60-74 unchanged, 75-79
                        // times 1.1, 80-87 times 1.3, 88-94 times 1.48, 95 and above times 1.7.
                        if (player_attacking_now < 40) {
                            shooting = shooting * 0.65; //reduce shooting
                        } else {
                            if (player_attacking_now > 87 && player_attacking_now < 95) {
                                shooting = shooting * 1.48; //increase shooting
                            } else {
                                if (player_attacking_now > 39 && player_attacking_now < 60) {
                                    shooting = shooting * 0.8; //reduce shooting
                                } else {
                                    if (player_attacking_now > 74 && player_attacking_now < 80) {
                                        shooting = shooting * 1.1;
                                    } else {
                                        if (player_attacking_now > 79 && player_attacking_now < 88) {
                                            shooting = shooting * 1.3; //increase shooting
                                        } else {
                                            if (player_attacking_now > 94) {
                                                shooting = shooting * 1.7; //increase shooting
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Forward creativity has its own top band: 95 and above times 1.7, 88-94
                        // times 1.4, 78-87 times 1.1, 60-77 unchanged, 40-59 times 0.8, below 40
                        // times 0.65.
                        if (player_skill_now < 40) {
                            creativity = creativity * 0.65; //reduce creativity
                        } else {
                            if (player_skill_now > 94) {
                                creativity = creativity * 1.7; //increase creativity
                            } else {
                                if (player_skill_now > 87 && player_skill_now < 95) {
                                    creativity = creativity * 1.4;
                                } else {
                                    if (player_skill_now > 39 && player_skill_now < 60) {
                                        creativity = creativity * 0.8; //reduce creativity
                                    } else {
                                        if (player_skill_now > 77 && player_skill_now < 88) {
                                            creativity = creativity * 1.1; //increase creativity
                                        }
                                    }
                                }
                            }
                        }

                        // Example with all ratings 50: (270+80+160+10)·64000 = 33280000. Divided
                        // by 18 that is about 1848889, which the steps below cut to 1840000.
                        double playValInter=270*shooting*shooting*shooting+80*passing*passing*passing+160*creativity*creativity*creativity+10*defending*defending*defending; //Value
                        playValInter=Math.round(playValInter/18);
                        int playerVal=(int) Math.round(playValInter);

                        // Same example: (0.7+0.14+0.3+0.02)·64000 = 74240, times 1.08 is 80179.2,
                        // and divided by 4 and rounded that is 20045. The steps below cut it to
                        // 20000.
                        double playSalInter=0.7*shooting*shooting*shooting+0.14*passing*passing*passing+0.3*creativity*creativity*creativity+0.02*defending*defending*defending; //Salary
                        playSalInter=playSalInter*1.08;
                        playSalInter=Math.round(playSalInter/4);
                        int playerSal=(int) Math.round(playSalInter);

                        // Only forwards get a salary floor, and it is applied before the cut to
                        // hundreds. Example with all ratings 20: each adjusted figure is 13 with
                        // cube 2197, salary 1.16·2197·1.08/4 rounds to 688, and that is raised to
                        // 2000.
                        if(playerSal < 2000){
                            playerSal=2000;
                        }

                        playerSal=Math.round(playerSal/100); //round salary
                        playerSal=100*playerSal;

                        //Find value
                        playerVal=Math.round(playerVal/10000);
                        playerVal=10000*playerVal;

                        //list only players whose value or salary changed substantially
                        if (playerVal <= userPlayers.get(i).getValor()+100000 && playerSal <= userPlayers.get(i).getSalario()+5000){
                            // The floored salary is what gets compared, so a forward's new salary
                            // in this test is never below 2000.
                            if (playerVal < userPlayers.get(i).getValor()-100000 || playerSal < userPlayers.get(i).getSalario()-5000){
                                namesOfPlayers.add(userPlayers.get(i).getName());
                                newSalOfPlayers.add(playerSal);
                                newValOfPlayers.add(playerVal);
                                oldSalOfPlayers.add(userPlayers.get(i).getSalario());
                                oldValOfPlayers.add(userPlayers.get(i).getValor());
                            }
                        }
                        else {
                            namesOfPlayers.add(userPlayers.get(i).getName());
                            newSalOfPlayers.add(playerSal);
                            newValOfPlayers.add(playerVal);
                            oldSalOfPlayers.add(userPlayers.get(i).getSalario());
                            oldValOfPlayers.add(userPlayers.get(i).getValor());
                        }
                    }
                }
            }
        }

    }

    /**
     * Only the continue button is handled, and its click starts the background update task.
     */
    @Override
    public void onClick(View v) {
        if(v==bt_continue){
            new MyAsyncTask().execute();
        }
    }

    /**
     * Builds the dialog once and shows it. setCancelable(false) stops the user from dismissing it,
     * so the screen stays blocked until dismissProgressDialog runs.
     */
    private void showProgressDialog() {
        if (progress == null) {
            progress = new ProgressDialog(this);
            progress.setTitle("Waiting");
            progress.setMessage(getString(R.string.endSeason_updateValues_updAlert));
            progress.setIndeterminate(false);
            progress.setCancelable(false);
        }
        progress.show();
    }

    /**
     * Dismisses the dialog only if it exists and is showing, so it is a no-op when none was shown.
     */
    private void dismissProgressDialog() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    /**
     * Runs the database rewrite off the main thread: onPreExecute and onPostExecute run on the UI
     * thread and doInBackground on a worker thread. As an inner class it uses the activity as the
     * context for the handlers and for navigation.
     */
    public class MyAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Times the two updates; the elapsed time is only printed to standard output.
            long startTime = System.nanoTime();

            //update all value and salary of all players
            updatePlayers();
            // Players are rewritten before teams. The two calls use separate handlers and share no
            // data in memory.
            updateTeams();

            long endTime = System.nanoTime();
            long duration = endTime - startTime;
            System.out.println("------------");
            System.out.println("------------");
            // Long division by one billion gives whole seconds with the fraction dropped, so 2.7
            // seconds prints 2.
            System.out.println(duration/(1000000000));

            return null;
        }


        /**
         * Runs on the UI thread after both updates. If the activity was destroyed in the meantime,
         * it returns before touching the dialog or starting the next screen.
         */
        @Override
        protected void onPostExecute(Void feed) {
            //Dismiss progress dialog and start new activity with results
            if (isDestroyed()) {
                // Activity already destroyed, return immediately
                return;
            }
            dismissProgressDialog();

            // Navigation happens only after the dialog is dismissed, so the next screen never
            // opens with the dialog still showing.
            advanceToJobCentre();
        }
    }

    /**
     * Opens EndOfSeason_Jobs with the user id under the key "user_id", then finishes this activity
     * so it leaves the back stack and the update cannot be reached again with the back key.
     */
    private void advanceToJobCentre(){
        Intent myIntention = new Intent(EndOfSeason_updateValues.this, EndOfSeason_Jobs.class);
        myIntention.putExtra("user_id",user_id);
        startActivity(myIntention);
        finish();
    }


    /**
     * Recalculates value and salary for the whole list from getPlayers() and writes new figures
     * only where they cross the margins used in the preview. It then replaces the stored rows with
     * the updated list. It runs on the AsyncTask's worker thread.
     */
    private void updatePlayers(){
        SQLHandler_player db = new SQLHandler_player(this);
        // This handler stays open for the whole loop and is closed only after the rows are written
        // back.
        ArrayList<Player> allPlayers = db.getPlayers();

        for(int i=0; i<allPlayers.size();i++){
            // The ratings are copied into locals before resetPlayer is called, so the formulas
            // below use the values held before that call, whatever it changes on the object.
            int player_handling_now = allPlayers.get(i).getHandling_now();
            int player_concentration_now = allPlayers.get(i).getConcentration_now();
            int player_defense_now = allPlayers.get(i).getDefence_now();
            int player_passing_now = allPlayers.get(i).getPassing_now();
            int player_attacking_now = allPlayers.get(i).getAttacking_now();
            int player_skill_now = allPlayers.get(i).getSkill_now();

            allPlayers.get(i).resetPlayer();

            // From here each position repeats the preview's bands, weights and rounding step for
            // step. A change on one side must be made on the other as well, or the preview shows
            // figures that differ from the ones stored.
            if(allPlayers.get(i).getPosicao_id() == 0){ //Goalkeeper
                double goalkeeping = player_handling_now;
                double handling = player_concentration_now;

                if(player_handling_now < 40){
                    goalkeeping = (int)(goalkeeping*0.65); //reduce handling
                }
                else{
                    if(player_handling_now > 87 && player_handling_now<95){
                        goalkeeping = goalkeeping*1.48; //increase handling
                    }
                    else{
                        if(player_handling_now > 39 && player_handling_now<60){
                            goalkeeping = goalkeeping*0.8; //reduce handling
                        }
                        else{
                            if(player_handling_now > 74 && player_handling_now<80){
                                goalkeeping = goalkeeping*1.1; //increase handling
                            }
                            else{
                                if(player_handling_now > 94){
                                    goalkeeping = goalkeeping*1.7; //increase handling
                                }
                                else{
                                    if(player_handling_now > 79 && player_handling_now<88){
                                        goalkeeping = goalkeeping*1.3; //increase handling
                                    }
                                }
                            }
                        }
                    }
                }

                if (player_concentration_now < 40) {
                    handling = handling * 0.65; //reduce concentration
                } else {
                    if (player_concentration_now > 87 && player_concentration_now < 95) {
                        handling = handling * 1.48; //increase concentration
                    } else {
                        if (player_concentration_now > 39 && player_concentration_now < 60) {
                            handling = handling * 0.8; //reduce concentration
                        } else {
                            if (player_concentration_now > 72 && player_concentration_now < 78) {
                                handling = handling * 1.1;
                            } else {
                                if (player_concentration_now > 77 && player_concentration_now < 88) {
                                    handling = handling * 1.3; //increase concentration
                                } else {
                                    if (player_concentration_now > 94) {
                                        handling = handling * 1.7; //increase concentration
                                    }
                                }
                            }
                        }
                    }
                }

                double playValInter=10*handling*handling*handling+25*goalkeeping*goalkeeping*goalkeeping; //Value
                playValInter=playValInter*1.0833333333333333;
                playValInter=Math.round(playValInter/3.8);
                int playerVal=(int) Math.round(playValInter);

                double playSalInter=0.12*handling*handling*handling+0.32*goalkeeping*goalkeeping*goalkeeping; //Salary
                playSalInter=playSalInter*1.0833333333333333;
                playSalInter=Math.round(playSalInter/4);
                int playerSal=(int) Math.round(playSalInter);
                playerSal=Math.round(playerSal/100); //round salary
                playerSal=100*playerSal;

                //Find value
                playerVal=Math.round(playerVal/10000);
                playerVal=10000*playerVal;

                //Bounds salary
                if (playerVal <= allPlayers.get(i).getValor()+100000 && playerSal <= allPlayers.get(i).getSalario()+5000){
                    // This is the preview's test: a fall beyond either margin here, or a rise
                    // beyond either margin in the else branch, replaces both figures. Otherwise
                    // the stored value and salary are kept, although resetPlayer above has still
                    // been applied.
                    if (playerVal < allPlayers.get(i).getValor()-100000 || playerSal < allPlayers.get(i).getSalario()-5000){
                        allPlayers.get(i).setSalario(playerSal);
                        allPlayers.get(i).setValor(playerVal);
                    }
                }
                else {
                    // Either figure rose past its margin, so both are replaced together; value and
                    // salary are never updated one without the other.
                    allPlayers.get(i).setSalario(playerSal);
                    allPlayers.get(i).setValor(playerVal);
                }
            }
            else{
                // The defender calculation matches the preview's exactly, including its five-band
                // tables for passing, shooting and creativity.
                if(allPlayers.get(i).getPosicao_id() == 1){ //Defender

                    double defending = player_defense_now;
                    double passing = player_passing_now;
                    double shooting = player_attacking_now;
                    double creativity = player_skill_now;

                    if(player_defense_now < 40){
                        defending=defending*0.65; //reduce defending
                    }
                    else{
                        if(player_defense_now > 87 && player_defense_now<95){
                            defending = defending*1.48; //increase defending
                        }
                        else{
                            if(player_defense_now > 39 && player_defense_now<60){
                                defending = defending*0.8; //reduce defending
                            }
                            else{
                                if(player_defense_now > 74 && player_defense_now<80){
                                    defending = defending*1.1; //increase defending
                                }
                                else{
                                    if(player_defense_now > 79 && player_defense_now<88){
                                        defending = defending*1.3; //increase defending
                                    }
                                    else{
                                        if(player_defense_now > 94){
                                            defending = defending*1.7; //increase defending
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if(player_passing_now < 40){
                        passing=passing*0.65; //reduce passing
                    }
                    else{
                        if(player_passing_now > 87){
                            passing = passing*1.4; //increase passing
                        }
                        else{
                            if(player_passing_now > 39 && player_passing_now<60){
                                passing = passing*0.8; //reduce passing
                            }
                            else{
                                if(player_passing_now > 77 && player_passing_now<88){
                                    passing = passing*1.1; //increase passing
                                }
                            }
                        }
                    }

                    if(player_attacking_now < 40){
                        shooting=shooting*0.65; //reduce shooting
                    }
                    else{
                        if(player_attacking_now > 87){
                            shooting = shooting*1.4; //increase shooting
                        }
                        else{
                            if(player_attacking_now > 39 && player_attacking_now<60){
                                shooting = shooting*0.8; //reduce shooting
                            }
                            else{
                                if(player_attacking_now > 77 && player_attacking_now<88){
                                    shooting = shooting*1.1; //increase shooting
                                }
                            }
                        }
                    }

                    if(player_skill_now < 40){
                        creativity=creativity*0.65; //reduce creativity
                    }
                    else{
                        if(player_skill_now > 87){
                            creativity = creativity*1.4; //increase creativity
                        }
                        else{
                            if(player_skill_now > 39 && player_skill_now<60){
                                creativity = creativity*0.8; //reduce creativity
                            }
                            else{
                                if(player_skill_now > 77 && player_skill_now<88){
                                    creativity = creativity*1.1; //increase creativity
                                }
                            }
                        }
                    }

                    // Same cubed term as in the preview.
                    double playValInter=60*shooting*shooting*shooting+80*passing*passing*passing+60*creativity*creativity*creativity+160*defending*defending*defending; //Value
                    playValInter=Math.round(playValInter/18);
                    int playerVal=(int) Math.round(playValInter);

                    double playSalInter=0.2*shooting*shooting*shooting+0.25*passing*passing*passing+0.25*creativity*creativity*creativity+0.6*defending*defending*defending; //Salary
                    playSalInter=playSalInter*1.08;
                    playSalInter=Math.round(playSalInter/4);
                    int playerSal=(int) Math.round(playSalInter);
                    playerSal=Math.round(playerSal/100); //round salary
                    playerSal=100*playerSal;

                    //Find value
                    playerVal=Math.round(playerVal/10000);
                    playerVal=10000*playerVal;

                    //Bounds salary
                    if (playerVal <= allPlayers.get(i).getValor()+100000 && playerSal <= allPlayers.get(i).getSalario()+5000){
                        if (playerVal < allPlayers.get(i).getValor()-100000 || playerSal < allPlayers.get(i).getSalario()-5000){
                            allPlayers.get(i).setSalario(playerSal);
                            allPlayers.get(i).setValor(playerVal);
                        }
                    }
                    else {
                        allPlayers.get(i).setSalario(playerSal);
                        allPlayers.get(i).setValor(playerVal);
                    }
                }
                else{
                    // The midfielder calculation matches the preview's, with seven bands for
                    // passing and five for the other three attributes.
                    if(allPlayers.get(i).getPosicao_id() == 2) { //Mid

                        double defending = player_defense_now;
                        double passing = player_passing_now;
                        double shooting = player_attacking_now;
                        double creativity = player_skill_now;

                        if (player_defense_now < 40) {
                            defending = defending * 0.65; //reduce defending
                        } else {
                            if (player_defense_now > 87) {
                                defending = defending * 1.4; //increase defending
                            } else {
                                if (player_defense_now > 39 && player_defense_now < 60) {
                                    defending = defending * 0.8; //reduce defending
                                } else {
                                    if (player_defense_now > 77 && player_defense_now < 88) {
                                        defending = defending * 1.1; //increase defending
                                    }
                                }
                            }
                        }

                        if (player_passing_now < 40) {
                            passing = passing * 0.65; //reduce passing
                        } else {
                            if (player_passing_now > 87 && player_passing_now < 95) {
                                passing = passing * 1.48; //increase passing
                            } else {
                                if (player_passing_now > 39 && player_passing_now < 60) {
                                    passing = passing * 0.8; //reduce passing
                                } else {
                                    if (player_passing_now > 74 && player_passing_now < 80) {
                                        passing = passing * 1.1; //increase passing
                                    } else {
                                        if (player_passing_now > 79 && player_passing_now < 88) {
                                            passing = passing * 1.3; //increase passing
                                        } else {
                                            if (player_passing_now > 94) {
                                                passing = passing * 1.7; //increase passing
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        if (player_attacking_now < 40) {
                            shooting = shooting * 0.65; //reduce shooting
                        } else {
                            if (player_attacking_now > 87) {
                                shooting = shooting * 1.4; //increase shooting
                            } else {
                                if (player_attacking_now > 39 && player_attacking_now < 60) {
                                    shooting = shooting * 0.8; //reduce shooting
                                } else {
                                    if (player_attacking_now > 77 && player_attacking_now < 88) {
                                        shooting = shooting * 1.1; //increase shooting
                                    }
                                }
                            }
                        }

                        if (player_skill_now < 40) {
                            creativity = creativity * 0.65; //reduce creativity
                        } else {
                            if (player_skill_now > 87) {
                                creativity = creativity * 1.4; //increase creativity
                            } else {
                                if (player_skill_now > 39 && player_skill_now < 60) {
                                    creativity = creativity * 0.8; //reduce creativity
                                } else {
                                    if (player_skill_now > 77 && player_skill_now < 88) {
                                        creativity = creativity * 1.1; //increase creativity
                                    }
                                }
                            }
                        }

                        double playValInter=110*shooting*shooting*shooting+200*passing*passing*passing+100*creativity*creativity*creativity+70*defending*defending*defending; //Value
                        playValInter=Math.round(playValInter/18);
                        int playerVal=(int) Math.round(playValInter);

                        double playSalInter=0.3*shooting*shooting*shooting+0.55*passing*passing*passing+0.3*creativity*creativity*creativity+0.06*defending*defending*defending; //Salary
                        playSalInter=playSalInter*1.08;
                        playSalInter=Math.round(playSalInter/4);
                        int playerSal=(int) Math.round(playSalInter);
                        playerSal=Math.round(playerSal/100); //round salary
                        playerSal=100*playerSal;

                        //Find value
                        playerVal=Math.round(playerVal/10000);
                        playerVal=10000*playerVal;

                        //Bounds salary
                        if (playerVal <= allPlayers.get(i).getValor()+100000 && playerSal <= allPlayers.get(i).getSalario()+5000){
                            if (playerVal < allPlayers.get(i).getValor()-100000 || playerSal < allPlayers.get(i).getSalario()-5000){
                                allPlayers.get(i).setSalario(playerSal);
                                allPlayers.get(i).setValor(playerVal);
                            }
                        }
                        else {
                            allPlayers.get(i).setSalario(playerSal);
                            allPlayers.get(i).setValor(playerVal);
                        }
                    }
                    else{ //forward

                        // The forward calculation covers any other position id and matches the
                        // preview's, including the 2000 salary floor below.
                        double defending = player_defense_now;
                        double passing = player_passing_now;
                        double shooting = player_attacking_now;
                        double creativity = player_skill_now;

                        if (player_defense_now < 40) {
                            defending = defending * 0.65; //reduce defending
                        } else {
                            if (player_defense_now > 87) {
                                defending = defending * 1.4; //increase defending
                            } else {
                                if (player_defense_now > 39 && player_defense_now < 60) {
                                    defending = defending * 0.8; //reduce defending
                                } else {
                                    if (player_defense_now > 77 && player_defense_now < 88) {
                                        defending = defending * 1.1; //increase defending
                                    }
                                }
                            }
                        }

                        if (player_passing_now < 40) {
                            passing = passing * 0.65; //reduce passing
                        } else {
                            if (player_passing_now > 87) {
                                passing = passing * 1.4; //increase passing
                            } else {
                                if (player_passing_now > 39 && player_passing_now < 60) {
                                    passing = passing * 0.8; //reduce passing
                                } else {
                                    if (player_passing_now > 77 && player_passing_now < 88) {
                                        passing = passing * 1.1; //increase passing
                                    }
                                }
                            }
                        }

                        if (player_attacking_now < 40) {
                            shooting = shooting * 0.65; //reduce shooting
                        } else {
                            if (player_attacking_now > 87 && player_attacking_now < 95) {
                                shooting = shooting * 1.48; //increase shooting
                            } else {
                                if (player_attacking_now > 39 && player_attacking_now < 60) {
                                    shooting = shooting * 0.8; //reduce shooting
                                } else {
                                    if (player_attacking_now > 74 && player_attacking_now < 80) {
                                        shooting = shooting * 1.1;
                                    } else {
                                        if (player_attacking_now > 79 && player_attacking_now < 88) {
                                            shooting = shooting * 1.3; //increase shooting
                                        } else {
                                            if (player_attacking_now > 94) {
                                                shooting = shooting * 1.7; //increase shooting
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        if (player_skill_now < 40) {
                            creativity = creativity * 0.65; //reduce creativity
                        } else {
                            if (player_skill_now > 94) {
                                creativity = creativity * 1.7; //increase creativity
                            } else {
                                if (player_skill_now > 87 && player_skill_now < 95) {
                                    creativity = creativity * 1.4;
                                } else {
                                    if (player_skill_now > 39 && player_skill_now < 60) {
                                        creativity = creativity * 0.8; //reduce creativity
                                    } else {
                                        if (player_skill_now > 77 && player_skill_now < 88) {
                                            creativity = creativity * 1.1; //increase creativity
                                        }
                                    }
                                }
                            }
                        }

                        double playValInter=270*shooting*shooting*shooting+80*passing*passing*passing+160*creativity*creativity*creativity+10*defending*defending*defending; //Value
                        playValInter=Math.round(playValInter/18);
                        int playerVal=(int) Math.round(playValInter);

                        double playSalInter=0.7*shooting*shooting*shooting+0.14*passing*passing*passing+0.3*creativity*creativity*creativity+0.02*defending*defending*defending; //Salary
                        playSalInter=playSalInter*1.08;
                        playSalInter=Math.round(playSalInter/4);
                        int playerSal=(int) Math.round(playSalInter);

                        // The floor is applied before rounding to hundreds, as in the preview, so
                        // a floored salary stays exactly 2000.
                        if(playerSal < 2000){
                            playerSal=2000;
                        }

                        playerSal=Math.round(playerSal/100); //round salary
                        playerSal=100*playerSal;

                        //Find value
                        playerVal=Math.round(playerVal/10000);
                        playerVal=10000*playerVal;

                        //Bounds salary
                        if (playerVal <= allPlayers.get(i).getValor()+100000 && playerSal <= allPlayers.get(i).getSalario()+5000){
                            if (playerVal < allPlayers.get(i).getValor()-100000 || playerSal < allPlayers.get(i).getSalario()-5000){
                                allPlayers.get(i).setSalario(playerSal);
                                allPlayers.get(i).setValor(playerVal);
                            }
                        }
                        else {
                            allPlayers.get(i).setSalario(playerSal);
                            allPlayers.get(i).setValor(playerVal);
                        }
                    }
                }
            }
        }
        // The table is emptied and every player in allPlayers is written back, including those
        // whose figures were kept, so the list must hold all players at this point.
        db.deleteAll(); //Clear values
        db.addPlayer(allPlayers);
        db.close();
    }

    /**
     * Moves teams between divisions at season end and renumbers their ranks. It reads the list by
     * fixed indexes, so it depends on the team count and on the list being ordered by division and
     * place. At least 50 teams must exist, or get(49) throws IndexOutOfBoundsException.
     */
    private void updateTeams(){
        SQLHandler_team db = new SQLHandler_team(this);
        ArrayList<Team> teams = db.getAllTeamData();

        // Orders by division number, lowest first. The difference of two small division numbers
        // cannot overflow an int.
        Comparator comparatorDivision =new Comparator(){
            public int compare(Object o1, Object o2) {
                Team n1 = (Team)o1;
                Team n2 = (Team)o2;
                return (n1.getDivision() - n2.getDivision());
            }
        };

        // Within one division the inner comparator puts higher places first, and reverseOrder
        // flips that, so place 1 comes before place 2. Teams in different divisions compare as
        // equal.
        Comparator comparatorPlacement= Collections.reverseOrder(new Comparator(){
            public int compare(Object o1, Object o2) {
                Team n1 = (Team)o1;
                Team n2 = (Team)o2;
                if(n1.getDivision() == n2.getDivision()){
                    return( n2.getPlace() - n1.getPlace());
                }
                else{
                    return 0;
                }
            }
        });

        // The indexes below read the list as division 1 by place, then division 2 by place, and so
        // on, with twelve teams per division.
        Collections.sort(teams, comparatorDivision);
        Collections.sort(teams, comparatorPlacement);

        //relegation
        teams.get(10).setDivision(2);
        // With twelve teams per division, indexes 10 and 11 are places 11 and 12 of division 1.
        // They drop to division 2 and take places 1 and 2, which the two promoted teams leave
        // free.
        teams.get(10).setPlace(1);

        teams.get(11).setDivision(2);
        teams.get(11).setPlace(2);

        //promotion
        teams.get(12).setDivision(1);
        // Indexes 12 and 13, places 1 and 2 of division 2, move up and take places 11 and 12 freed
        // by the relegated teams, so division 1 still holds each of places 1 to 12 once.
        teams.get(12).setPlace(11);

        teams.get(13).setDivision(1);
        teams.get(13).setPlace(12);

        //relegation
        teams.get(22).setDivision(3);
        // The same swap repeats for each lower pair of divisions, offset by 12: indexes 22 and 23
        // drop to division 3, and 24 and 25 rise to division 2.
        teams.get(22).setPlace(1);

        teams.get(23).setDivision(3);
        teams.get(23).setPlace(2);

        //promotion
        teams.get(24).setDivision(2);
        teams.get(24).setPlace(11);

        teams.get(25).setDivision(2);
        teams.get(25).setPlace(12);

        //relegation
        teams.get(34).setDivision(4);
        // Divisions 3 and 4 swap: indexes 34 and 35 go down, and 36 and 37 go up.
        teams.get(34).setPlace(1);

        teams.get(35).setDivision(4);
        teams.get(35).setPlace(2);

        //promotion
        teams.get(36).setDivision(3);
        teams.get(36).setPlace(11);

        teams.get(37).setDivision(3);
        teams.get(37).setPlace(12);

        //relegation
        teams.get(46).setDivision(5);
        // Divisions 4 and 5 swap: indexes 46 and 47 go down, and 48 and 49 go up. No team is moved
        // below division 5.
        teams.get(46).setPlace(1);

        teams.get(47).setDivision(5);
        teams.get(47).setPlace(2);

        //promotion
        teams.get(48).setDivision(4);
        teams.get(48).setPlace(11);

        teams.get(49).setDivision(4);
        teams.get(49).setPlace(12);

        // Sorting again regroups the moved teams into their new divisions, with relegated teams
        // first and promoted teams last in their division, before ranks are numbered.
        Collections.sort(teams, comparatorDivision);
        Collections.sort(teams, comparatorPlacement);

        // Rank is the 1-based position in the reordered list. Rank 1 is division 1 place 1, and
        // with twelve teams per division rank 13 is division 2 place 1.
        for(int i=0; i<teams.size();i++){
            teams.get(i).setRank(i+1);
            teams.get(i).reset();
        }

        // The team table is emptied and refilled from the list, and the list is cleared only after
        // the handler is closed.
        db.deleteAll(); //Clear values
        db.add(teams);
        db.close();
        teams.clear();
    }

    /**
     * super.onBackPressed() is not called, so the back key never leaves this screen; it only shows
     * a short toast.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(getApplicationContext(), getString(R.string.backpressed), Toast.LENGTH_SHORT).show();
    }
}
