/*
 * Builds the end-of-season review screen from saved game data. On creation it reads the user id
 * and season, loads the club, manager and played cup rounds, then writes five narrative labels in
 * turn. The loaders must run first because the label methods read the fields they fill: team from
 * setTeamNameAndBadge, userName and manobra from getManagerInfo, cupResults from loadCupResults,
 * and the transfer counts from setProfitTeamValue inside teamTransfersLabel. Each label is built
 * by joining string resources with formatted numbers, choosing among them by place, division,
 * rank, cup week, profit, cash or manobra. The continue button moves on to
 * EndOfSeason_updateValues and closes this screen, while back is blocked.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

public class EndOfSeason_Summary extends AppCompatActivity implements View.OnClickListener {

    //views
    protected TextView champ_label;
    protected TextView cup_label;
    protected TextView finances_label;
    protected TextView teamValue_label;
    protected TextView boardConfidence_label;
    private ImageView teamBadge;
    private TextView teamName;
    protected Button bt_continue;

    //values variables
    private int id_user;
    private int season;
    private String userName;
    //cup vars
    private ArrayList<Result> cupResults;
    /**
     * Name and rank of the opponent in the latest played cup round, set and read only inside
     * cupLabel.
     */
    private String teamNameRivalCupVar;
    private int rankRivalCup;
    /**
     * Read from the manager table and turned into a board message by boardConfidence.
     */
    private int manobra;
    private Team team;
    /**
     * Season result in millions with three decimals, set by financesLabel.
     */
    private double profit = 0;
    /**
     * Holds the raw squad total first, then the same value in whole millions.
     */
    private int userTeamValue = 0;
    /**
     * Whatever team.bankruptIndex returns, kept for the cash-band tests in financesLabel.
     */
    private int bankIndex;
    /**
     * Bought minus sold for this season, converted to whole millions in setProfitTeamValue before
     * the transfer label reads it.
     */
    private int profitValue = 0;
    private int numPlayersIn = 0;
    private int numPlayersOut = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_end_of_season__summary);

        //views iniciate
        champ_label = (TextView) findViewById(R.id.review_champ);
        cup_label = (TextView) findViewById(R.id.review_cup);
        finances_label = (TextView) findViewById(R.id.review_finances);
        teamValue_label = (TextView) findViewById(R.id.review_teamValue);
        teamName = (TextView) findViewById(R.id.review_TeamName);
        teamBadge = (ImageView) findViewById(R.id.review_teamBadge);
        boardConfidence_label = (TextView) findViewById(R.id.review_board);
        bt_continue = (Button) findViewById(R.id.bt_continue);
        bt_continue.setOnClickListener(this);

        //get vars
        SQLHandler_info info = new SQLHandler_info(this);
        // This one id serves as team id, manager id and cup-results id throughout the screen.
        id_user = info.getPlayerId();
        season = info.getSeason();
        info.close();

        //popula labels
        setTeamNameAndBadge(this, id_user);
        getManagerInfo();
        loadCupResults();
        champLabel();
        cupLabel();
        financesLabel();
        teamTransfersLabel();
        confidenceLabel();

    }

    //FUNCTIONS

    private void setTeamNameAndBadge(Context context, int id_team) {
        String badge;
        String name;
        SQLHandler_team db = new SQLHandler_team(context);

        name = db.getTeamNameByID(id_team);
        badge = db.getTeamBadgeByID(id_team);
        // Loads the Team object into the field using id_user rather than id_team; the two are
        // equal for the only call, in onCreate.
        team = db.getTeamByID(id_user);
        db.close();

        // load drawable from badge name
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no drawable has that name, and getDrawable then throws
        // Resources.NotFoundException.
        final int resourceId = resources.getIdentifier(badge, "drawable",
                context.getPackageName());

        //adds icon to imageView
        Drawable drawable = resources.getDrawable(resourceId);
        teamBadge.setImageDrawable(drawable);

        //adds title
        teamName.setText(name);
    }

    private void getManagerInfo() {

        SQLHandler_manager db = new SQLHandler_manager(this);
        userName = db.getManagerNameByID(id_user);
        manobra = db.getManagerManobraByID(id_user);
        db.close();

    }

    private void loadCupResults() {
        //get new cup results
        SQLHandler_resultCup db = new SQLHandler_resultCup(this);
        // Only rounds already played are loaded; an empty list gets its own message in cupLabel.
        cupResults = db.getAllisDoneResultsByID(id_user);
        db.close();
        //order match by rounds, latest first
        Comparator compareRounds = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                final Result result1 = (Result) o1;
                final Result result2 = (Result) o2;

                // Second week minus first week sorts descending, so index 0 is the latest round:
                // weeks 4, 14, 8 become 14, 8, 4.
                return result2.getWeek() - result1.getWeek();
            }
        };
        Collections.sort(cupResults, compareRounds);
    }

    private void champLabel() {

        NumberFormat df = NumberFormat.getInstance();
        df.setMaximumFractionDigits(0);
        df.setMinimumFractionDigits(0);
        String champText = "";

        // Branches test place and division in this order; the final else takes what is left, which
        // is places 3 to 10 and places above 10 when the division is 5 or more.
        if (team.getPlace() == 1 && team.getDivision() == 1) {
            //champion
            String divisionNumber = getString(R.string.endSeason_summary_th);

            // Rewards has already counted this title: 1 gives "1" with st, 3 gives "3" with rd,
            // and 4 or more keep th.
            if (team.getChampionship_1div() == 1) {
                divisionNumber = getString(R.string.endSeason_summary_st);
            } else if (team.getChampionship_1div() == 2) {
                divisionNumber = getString(R.string.endSeason_summary_nd);
            } else if (team.getChampionship_1div() == 3) {
                divisionNumber = getString(R.string.endSeason_summary_rd);
            }

            // The printed count comes from getChampionship_1div, paired with the suffix chosen
            // above.
            champText = getString(R.string.endSeason_summary_champion0) + team.getName() + getString(R.string.endSeason_summary_champion1) + team.getPoints() + getString(R.string.endSeason_summary_champion2) +
                    df.format(team.getChampionship_1div()) + divisionNumber +
                    getString(R.string.endSeason_summary_champion3) + df.format(season) +
                    getString(R.string.endSeason_summary_champion4) + userName + getString(R.string.endSeason_summary_champion5);

            //change text to view
            champ_label.setText(champText);

        } else if (team.getPlace() == 1 && team.getDivision() > 1) {
            //wins division

            champText = getString(R.string.endSeason_summary_champion6) + team.getName() + getString(R.string.endSeason_summary_champion7) + userName + getString(R.string.endSeason_summary_champion8)
                    + df.format(team.getDivision() - 1) + ".";
            //change text to view
            champ_label.setText(champText);

        } else if (team.getPlace() == 2 && team.getDivision() > 1) {
            //promotion
            String divisionNumber = getString(R.string.endSeason_summary_th);

            // The suffix follows the division moved up to, division minus one: 2 gives 1 with st,
            // 3 gives 2 with nd, 4 gives 3 with rd, and 5 or more keeps th.
            if (team.getDivision() == 2) {
                divisionNumber = getString(R.string.endSeason_summary_st);
            } else if (team.getDivision() == 3) {
                divisionNumber = getString(R.string.endSeason_summary_nd);
            } else if (team.getDivision() == 4) {
                divisionNumber = getString(R.string.endSeason_summary_rd);
            }

            champText = df.format(team.getPoints()) + getString(R.string.endSeason_summary_champion9) + team.getName() +
                    getString(R.string.endSeason_summary_champion10) + df.format(team.getDivision()) +
                    getString(R.string.endSeason_summary_champion11) + df.format(team.getDivision() - 1) +
                    divisionNumber + getString(R.string.endSeason_summary_champion12);

            //change text to view
            champ_label.setText(champText);

        } else if (team.getPlace() == 2 && team.getDivision() == 1) {

            // Second place in division 1 is split by rank: rank 1, rank above 6 and ranks 2 to 6
            // each get their own message.
            if (team.getRank() == 1) {
                //champion
                champText = getString(R.string.endSeason_summary_champion13) + team.getName() + getString(R.string.endSeason_summary_champion14);
                //change text to view
                champ_label.setText(champText);
            } else if (team.getRank() > 6) {
                //relegation battle

                champText = getString(R.string.endSeason_summary_champion15) + team.getName() + getString(R.string.endSeason_summary_champion16);
                //change text to view
                champ_label.setText(champText);

            } else {
                //Champions League

                champText = getString(R.string.endSeason_summary_champion17) + df.format(team.getPoints()) +
                        team.getName() + getString(R.string.endSeason_summary_champion18) + team.getName()
                        + getString(R.string.endSeason_summary_champion19) + userName + getString(R.string.endSeason_summary_champion20);
                //change text to view
                champ_label.setText(champText);

            }

        } else if (team.getPlace() > 10 && team.getDivision() < 5) {
            //relegation

            if (team.getRank() < team.getPlace() + (team.getDivision() - 1) * 12 - 4) {
                //lower division
                champText = getString(R.string.endSeason_summary_champion21) + df.format(season) +
                        getString(R.string.endSeason_summary_champion22) + team.getName()
                        + getString(R.string.endSeason_summary_champion23) + df.format(team.getPoints()) +
                        getString(R.string.endSeason_summary_champion18) + team.getName() +
                        getString(R.string.endSeason_summary_champion25) + df.format(team.getPlace()) +
                        getString(R.string.endSeason_summary_champion26);
                //change text to view
                champ_label.setText(champText);

            } else {
                // The test above compares rank with place + (division - 1) * 12 - 4. Division 2,
                // place 11 gives 19, so rank 18 or lower takes the first text and 19 or higher
                // reaches this one.
                String divisionNumber = getString(R.string.endSeason_summary_th);

                // The suffix follows the division dropped into, division plus one: 1 becomes 2
                // with nd, 2 becomes 3 with rd, and 3 or 4 keeps th.
                if (team.getDivision() == 1) {
                    divisionNumber = getString(R.string.endSeason_summary_nd);
                } else if (team.getDivision() == 2) {
                    divisionNumber = getString(R.string.endSeason_summary_rd);
                }

                champText = getString(R.string.endSeason_summary_champion0) + team.getName() + getString(R.string.endSeason_summary_champion28) +
                        df.format(team.getDivision() + 1) + divisionNumber + getString(R.string.endSeason_summary_champion29)
                        + df.format(team.getPoints()) + getString(R.string.endSeason_summary_champion30);
                //change text to view
                champ_label.setText(champText);

            }

        } else {

            // Uses the same rank measure with two margins. For division 2, place 5 the base is 17:
            // rank 12 or lower takes this text, rank 19 or higher the next one, and 13 to 18 the
            // last.
            if (team.getRank() < team.getPlace() + (team.getDivision() - 1) * 12 - 4) {
                //Europe League
                champText = getString(R.string.endSeason_summary_champion31) + team.getName() +
                        getString(R.string.endSeason_summary_champion32) + df.format(team.getPoints())
                        + getString(R.string.endSeason_summary_champion18) + team.getName()
                        + getString(R.string.endSeason_summary_champion34) + df.format(team.getPlace())
                        + getString(R.string.endSeason_summary_champion35);
                //change text to view
                champ_label.setText(champText);

            } else if (team.getRank() >= team.getPlace() + (team.getDivision() - 1) * 12 + 2) {

                String divisionNumber = getString(R.string.endSeason_summary_th);

                // Only place 3 takes rd; every other place reaching here keeps th.
                if (team.getPlace() == 3) {
                    divisionNumber = getString(R.string.endSeason_summary_rd);
                }

                champText = getString(R.string.endSeason_summary_champion36) + team.getName() +
                        getString(R.string.endSeason_summary_champion37) + df.format(team.getPoints()) +
                        getString(R.string.endSeason_summary_champion18) + team.getName() +
                        getString(R.string.endSeason_summary_champion39) + team.getPlace() +
                        divisionNumber + getString(R.string.endSeason_summary_champion40);
                //change text to view
                champ_label.setText(champText);

            } else {

                // Same suffix choice as the branch above, for the middle band of ranks.
                String divisionNumber = getString(R.string.endSeason_summary_th);

                if (team.getPlace() == 3) {
                    divisionNumber = getString(R.string.endSeason_summary_rd);
                }

                champText = getString(R.string.endSeason_summary_champion41) + df.format(team.getPoints()) +
                        getString(R.string.endSeason_summary_champion18) + team.getName() +
                        getString(R.string.endSeason_summary_champion43) + df.format(team.getPlace()) +
                        divisionNumber + getString(R.string.endSeason_summary_champion44);

                champ_label.setText(champText);

            }
        }
    }

    private void cupLabel() {

        //check if user is home
        boolean isHome = false;
        String textCupRound;
        String textCupRivalName = "";
        String textCupExtensive = "";

        // With no played round, one fixed message is shown and all rival lookups are skipped.
        if (cupResults.size() == 0) {
            textCupRound = getString(R.string.endSeason_summary_cup12);
            //change text to view
            cup_label.setText(textCupRound);

        } else {

            // Home or away is judged from the latest round only, and the rival is the other side
            // of that match.
            if (cupResults.get(0).getId_home() == id_user) {
                isHome = true;
            }

            if (isHome) {
                // The rival's name and rank are read by the opponent's id for use in the middle
                // text below.
                SQLHandler_team db = new SQLHandler_team(this);
                teamNameRivalCupVar = db.getTeamNameByID(cupResults.get(0).getId_away());
                rankRivalCup = db.getTeamRankByID(cupResults.get(0).getId_away());
                db.close();
            } else {
                SQLHandler_team db = new SQLHandler_team(this);
                teamNameRivalCupVar = db.getTeamNameByID(cupResults.get(0).getId_home());
                rankRivalCup = db.getTeamRankByID(cupResults.get(0).getId_home());
                db.close();
            }

            //Define round
            if (cupResults.get(0).getWeek() == 4) {
                // Each of weeks 4, 8, 10, 14 and 18 has its own round text; every other week, 22
                // included, gets the final text.
                textCupRound = getString(R.string.endSeason_summary_round1);
            } else if (cupResults.get(0).getWeek() == 8) {
                textCupRound = getString(R.string.endSeason_summary_round2);
            } else if (cupResults.get(0).getWeek() == 10) {
                textCupRound = getString(R.string.endSeason_summary_round3);
            } else if (cupResults.get(0).getWeek() == 14) {
                textCupRound = getString(R.string.endSeason_summary_qf);
            } else if (cupResults.get(0).getWeek() == 18) {
                textCupRound = getString(R.string.endSeason_summary_sf);
            } else {
                textCupRound = getString(R.string.endSeason_summary_final);
            }

            // Set only when the latest round is week 22 and the user's side leads on goals or on
            // penalties; home or away decides which side is checked.
            boolean winCup = false;

            if (isHome && cupResults.get(0).getWeek() == 22 && cupResults.get(0).getGoalsHome() > cupResults.get(0).getGoalsAway()) {
                //win home
                winCup = true;
            } else if (isHome && cupResults.get(0).getWeek() == 22 && cupResults.get(0).getPenaltiesHome() > cupResults.get(0).getPenaltiesAway()) {
                //win on penalties home
                winCup = true;
            } else if (!isHome && cupResults.get(0).getWeek() == 22 && cupResults.get(0).getGoalsHome() < cupResults.get(0).getGoalsAway()) {
                //win away
                winCup = true;
            } else if (!isHome && cupResults.get(0).getWeek() == 22 && cupResults.get(0).getPenaltiesHome() < cupResults.get(0).getPenaltiesAway()) {
                //win on penalties
                winCup = true;
            }

            //menssageCup
            String textCupChampion;

            // The tone is chosen by rank band and the week the club went out, first match wins.
            // Rank 5 out in week 18 gets cup0, rank 30 out in week 14 gets cup1, and rank 10 out
            // in week 8 fits no band and gets cup2.
            if (team.getRank() <= 8 && cupResults.get(0).getWeek() > 14 && cupResults.get(0).getWeek() < 22) {
                //champions league
                textCupChampion = getString(R.string.endSeason_summary_cup0);
            } else if (team.getRank() > 8 && team.getRank() < 25 && cupResults.get(0).getWeek() > 10 && cupResults.get(0).getWeek() < 18) {
                //europa league
                textCupChampion = getString(R.string.endSeason_summary_cup0);
            } else if (team.getRank() > 24 && team.getRank() < 40 && cupResults.get(0).getWeek() > 8 && cupResults.get(0).getWeek() < 14) {
                //no european cup 32 - ver 40
                textCupChampion = getString(R.string.endSeason_summary_cup0);
            } else if (team.getRank() >= 40 && cupResults.get(0).getWeek() < 14) {
                //no european cup lower 32 - ver 40
                textCupChampion = getString(R.string.endSeason_summary_cup0);
            } else if (team.getRank() > 24 && team.getRank() < 40 && cupResults.get(0).getWeek() >= 14) {
                //cup qualification 1
                textCupChampion = getString(R.string.endSeason_summary_cup1);
            } else if (team.getRank() >= 40 && cupResults.get(0).getWeek() >= 14) {
                //cup qualification lower 32
                textCupChampion = getString(R.string.endSeason_summary_cup1);
            } else if (team.getRank() > 8 && team.getRank() < 25 && cupResults.get(0).getWeek() >= 18) {
                //cup qualification lower 32
                textCupChampion = getString(R.string.endSeason_summary_cup1);
            } else if (team.getRank() <= 8 && cupResults.get(0).getWeek() == 22) {
                //cup qualification league 8
                textCupChampion = getString(R.string.endSeason_summary_cup1);
            } else {
                //after cup winner
                textCupChampion = getString(R.string.endSeason_summary_cup2);
            }

            //build beggining of label
            String cupText0 = getString(R.string.endSeason_summary_cup3) + team.getName() + getString(R.string.endSeason_summary_cup4)
                    + textCupRound + textCupChampion;


            // Rival name and rank comparison are added only for rounds up to week 18; later weeks
            // end the text after round and tone.
            if (cupResults.get(0).getWeek() <= 18) {
                //add middle text of label
                String cupText1;

                if (isHome) {
                    cupText1 = getString(R.string.endSeason_summary_cup5) + teamNameRivalCupVar + ", ";
                } else {
                    cupText1 = getString(R.string.endSeason_summary_cup6) + teamNameRivalCupVar + ", ";
                }
                textCupRivalName = cupText1;


                // Ranks are compared with a margin of 8. The second test equals team rank + 8 >
                // rival rank, so the else branch runs only when the rival's rank is exactly the
                // user's plus 8: user 10 against rival 18 fails both and falls to the home/away
                // choice.
                if ((team.getRank() + 8) < rankRivalCup) {
                    //lower rival
                    textCupExtensive = getString(R.string.endSeason_summary_cup7);
                } else if (team.getRank() > (rankRivalCup - 8)) {
                    //higher rival
                    textCupExtensive = getString(R.string.endSeason_summary_cup8);

                } else {
                    //same ranking rival
                    if (isHome) {
                        textCupExtensive = getString(R.string.endSeason_summary_cup7);
                    } else {
                        textCupExtensive = getString(R.string.endSeason_summary_cup8);
                    }
                }
            }

            // A cup win replaces the whole round text with the champion message.
            if (winCup) {
                //if champion

                String cupText3 = getString(R.string.endSeason_summary_cup9) + userName + getString(R.string.endSeason_summary_cup10) +
                        team.getName() + getString(R.string.endSeason_summary_cup11);

                //change text to view
                cup_label.setText(cupText3);

            } else {
                //if not champion
                String cup_label0 = cupText0;
                String cup_label1;
                String cup_label2;

                cup_label1 = textCupRivalName;
                cup_label2 = textCupExtensive;

                // After a lost final (week above 18) the rival and comparison parts are still
                // empty strings, so only cupText0 shows.
                String cup_label_text = cup_label0 + cup_label1 + cup_label2;
                //change text to view
                cup_label.setText(cup_label_text);
            }
        }
    }

    private void financesLabel() {

        NumberFormat df = NumberFormat.getInstance();
        df.setMaximumFractionDigits(3);
        df.setMinimumFractionDigits(3);

        SQLHandler_stadium db = new SQLHandler_stadium(this);
        // Yearly stadium maintenance is the only cost read from outside the Team object.
        double maintenance = db.getMaintenanceYear(id_user);
        db.close();
        bankIndex = team.bankruptIndex(this);
        // Sums the team's yearly figures: getBilheteiraYear, getMerchadisingYear, getSponsorYear,
        // getTvRightsYear, getInjectionYear and getTransfersOut add; getSalariesYear, maintenance
        // and getTransfersIn subtract.
        double yearProfit = (team.getBilheteiraYear() + team.getMerchadisingYear() - team.getTransfersIn() + team.getSponsorYear()
                - team.getSalariesYear() - maintenance + team.getTransfersOut() + team.getTvRightsYear() + team.getInjectionYear());
        // Rounded to thousands, then divided into millions with three decimals: 2,345,678 becomes
        // 2346, then 2.346, printed as "2.346M".
        double yearProfitDouble = Math.round(yearProfit / 1000);
        profit = yearProfitDouble / 1000;


        String financesText = "";

        // Results above 1 and below -1 get separate texts, and anything between goes to the
        // small-result pair, where exactly 0 takes the negative-side text. Negative values are
        // negated before printing, so the wording carries the sign.
        if (profit > 1) {
            financesText = getString(R.string.endSeason_summary_finances0) + team.getName() + getString(R.string.endSeason_summary_finances1) + df.format(profit) + "M. ";
        } else if (profit < -1) {
            financesText = getString(R.string.endSeason_summary_finances0) + team.getName() + getString(R.string.endSeason_summary_finances2) + df.format(-profit) + "M. ";
        } else {
            if (profit > 0) {
                financesText = getString(R.string.endSeason_summary_finances0) + team.getName() + getString(R.string.endSeason_summary_finances3) + getString(R.string.endSeason_summary_finances4) + df.format(profit) + "M. ";
            } else {
                financesText = getString(R.string.endSeason_summary_finances0) + team.getName() + getString(R.string.endSeason_summary_finances3) + getString(R.string.endSeason_summary_finances5) + df.format(-profit) + "M. ";
            }
        }

        // Cash is offset by multiples of bankIndex and the first matching test wins. With
        // bankIndex 100 and cash -3000, 2200-3000 is negative so the first test fails, and
        // 4400-3000 ≥ 0 picks finances7. With cash -5000 every earlier test fails and finances9 is
        // used.
        if (bankIndex * 22 + team.getCash() > 0 && bankIndex * 44 + team.getCash() < 0) {
            financesText = financesText + getString(R.string.endSeason_summary_finances6);
        } else if (bankIndex * 44 + team.getCash() >= 0) {
            financesText = financesText + getString(R.string.endSeason_summary_finances7);
        } else if (bankIndex * 22 + team.getCash() < 0 && bankIndex * 5 + team.getCash() > 0) {
            financesText = financesText + getString(R.string.endSeason_summary_finances8);
        } else {
            financesText = financesText + getString(R.string.endSeason_summary_finances9);
        }

        //change text to view
        finances_label.setText(financesText);

    }

    private void teamTransfersLabel() {

        //avaliar mercado
        //number format
        NumberFormat df = NumberFormat.getInstance();
        df.setMaximumFractionDigits(0);
        df.setMinimumFractionDigits(0);

        //compare value and end season squad

        SQLHandler_player db = new SQLHandler_player(this);
        // The squad total for the user's club, cut to whole millions below.
        userTeamValue = db.getTotalValue(id_user);
        db.close();

        // Two roundings give whole millions: 12,345,678 becomes 12346, then 12, shown as "12M".
        int roundUserTeamValue = (int) Math.round(userTeamValue / 1000.0);
        roundUserTeamValue = (int) Math.round(roundUserTeamValue / 1000.0);
        userTeamValue = roundUserTeamValue;

        // Must run before the texts below, since it fills profitValue, numPlayersIn and
        // numPlayersOut.
        setProfitTeamValue();

        String teamTransfers_label0 = team.getName() + getString(R.string.endSeason_summary_transfer0) +
                df.format(userTeamValue) + "M, ";

        String teamTransfers_label1 = "";

        // profitValue is bought minus sold, so a positive figure here means more was spent than
        // received.
        if (profitValue > 0) {
            teamTransfers_label1 = getString(R.string.endSeason_summary_transfer1) + df.format(profitValue) +
                    getString(R.string.endSeason_summary_transfer2);
        } else if (profitValue == 0) {
            teamTransfers_label1 = getString(R.string.endSeason_summary_transfer3);
        } else {
            teamTransfers_label1 = getString(R.string.endSeason_summary_transfer4) + df.format(-profitValue) +
                    getString(R.string.endSeason_summary_transfer2);
        }

        String teamTransfers_label2 = "";

        // The outgoing count picks plural, single or none wording.
        if (numPlayersOut > 1) {
            teamTransfers_label2 = getString(R.string.endSeason_summary_transfer6) + team.getName() +
                    getString(R.string.endSeason_summary_transfer7) + df.format(numPlayersOut) +
                    getString(R.string.endSeason_summary_transfer8);
        } else if (numPlayersOut == 1) {
            teamTransfers_label2 = getString(R.string.endSeason_summary_transfer6) + team.getName() +
                    getString(R.string.endSeason_summary_transfer9);
        } else {
            teamTransfers_label2 = getString(R.string.endSeason_summary_transfer6) + team.getName() +
                    getString(R.string.endSeason_summary_transfer10);
        }

        String teamTransfers_label3 = "";

        // Incoming wording depends on both counts: with players gone it continues the sentence
        // after ". ", and without them it opens with transfer13.
        if (numPlayersIn > 1 && numPlayersOut > 0) {
            teamTransfers_label3 = ". " + df.format(numPlayersIn) + getString(R.string.endSeason_summary_transfer11);
        } else if (numPlayersIn == 1 && numPlayersOut > 0) {
            teamTransfers_label3 = ". " + df.format(numPlayersIn) + getString(R.string.endSeason_summary_transfer12);
        } else if (numPlayersIn == 1 && numPlayersOut == 0) {
            teamTransfers_label3 = getString(R.string.endSeason_summary_transfer13) + df.format(numPlayersIn) + getString(R.string.endSeason_summary_transfer12);
        } else if (numPlayersIn > 1 && numPlayersOut == 0) {
            teamTransfers_label3 = getString(R.string.endSeason_summary_transfer13) + df.format(numPlayersIn) + getString(R.string.endSeason_summary_transfer11);
        } else if (numPlayersIn == 0 && numPlayersOut > 0) {
            teamTransfers_label3 = getString(R.string.endSeason_summary_transfer14);
        } else if (numPlayersIn == 0 && numPlayersOut == 0) {
            // With no moves either way, label2 is replaced by a combined message and label3 stays
            // empty; counts matching no branch also leave label3 empty.
            teamTransfers_label2 = getString(R.string.endSeason_summary_transfer6) + team.getName() +
                    getString(R.string.endSeason_summary_transfer15);
        }

        String teamTransfers_label = teamTransfers_label0 + teamTransfers_label1 + teamTransfers_label2 + teamTransfers_label3;

        //change text to view
        teamValue_label.setText(teamTransfers_label);

    }

    private void setProfitTeamValue() {
        SQLHandler_transferHistory db = new SQLHandler_transferHistory(this);
        int teamValueSold = db.getTotalValueSold(id_user, season);
        int teamValueBought = db.getTotalValueBought(id_user, season);
        numPlayersIn = db.getNumBought(id_user, season);
        numPlayersOut = db.getNumSold(id_user, season);
        db.close();

        // Integer difference of the two totals, then rounded twice to whole millions: 3,400,000
        // bought and 1,200,000 sold give 2,200,000, then 2200, then 2.
        profitValue = teamValueBought - teamValueSold;
        double profitValueDouble = Math.round(profitValue / 1000.0);
        profitValueDouble = Math.round(profitValueDouble / 1000.0);
        profitValue = (int) profitValueDouble;
    }

    private void confidenceLabel() {

        String confidenceMenssage = "";
        //get team confidence
        confidenceMenssage = confidenceMenssage + boardConfidence();
        //compíle confidence label message
        String confidenceLabel_txt = getString(R.string.endSeason_summary_board0) + confidenceMenssage +
                getString(R.string.endSeason_summary_board1) + userName + getString(R.string.endSeason_summary_board2);

        boardConfidence_label.setText(confidenceLabel_txt);
    }

    private String boardConfidence() {
        //variables to help
        String confidence = "";

        //check manoeuver parameter to change board reward
        if (manobra < 8) {
            // Each band of manobra selects one board message: below 8, 8 to 13, 14 to 29, 30 to
            // 37, and 38 or more. For example, 20 gets board5.
            confidence = getString(R.string.endSeason_summary_board3);
        } else if (manobra > 7 && manobra < 14) {
            confidence = getString(R.string.endSeason_summary_board4);
        } else if (manobra > 13 && manobra < 30) {
            confidence = getString(R.string.endSeason_summary_board5);
        } else if (manobra > 29 && manobra < 38) {
            confidence = getString(R.string.endSeason_summary_board6);
        } else {
            confidence = getString(R.string.endSeason_summary_board7);

        }
        return confidence;
    }

    //NAVIGATIONS

    @Override
    public void onClick(View view) {

        // Opens EndOfSeason_updateValues and finishes this activity, so back cannot return to the
        // summary.
        if (view == bt_continue) {
            Intent intent = new Intent(this, EndOfSeason_updateValues.class);
            startActivity(intent);
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back only shows a toast and the screen stays.
        Toast.makeText(getApplicationContext(), getString(R.string.backpressed), Toast.LENGTH_SHORT).show();
    }
}
