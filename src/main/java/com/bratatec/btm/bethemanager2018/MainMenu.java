/*
 * The hub screen of a football-management game. On every resume it reloads the current save's
 * week, season, team and manager from the local databases, repairs and then validates the user's
 * lineup, decides whether this week is a cup week, and draws any cup round that is due. It then
 * rebuilds the fixture banner and the expandable side menu. The tiles open other screens and pass
 * the user's team id, division or week as extras. The match button chooses the league pre-match,
 * the cup pre-match, the end-of-season screen or a warning, using the flags set during resume.
 * Saving copies every working table into per-save tables keyed by the save id, on a background
 * task behind a progress dialog. The isCup and isLineUpOK fields are shared by the resume checks,
 * setUI and onClick, so the checks must run before the other two read them.
 */
package com.bratatec.btm.bethemanager2018;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dxjia.library.ImageTextButton;
import com.fangxu.allangleexpandablebutton.AllAngleExpandableButton;
import com.fangxu.allangleexpandablebutton.ButtonData;
import com.fangxu.allangleexpandablebutton.ButtonEventListener;
import com.github.martarodriguezm.rateme.RateMeDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is the click listener for every tile and the two plain buttons; onClick tells them
 * apart by comparing view references.
 */
public class MainMenu extends AppCompatActivity implements View.OnClickListener {

    protected TextView calendarTextView;

    protected ImageView homeBadge, awayBadge;
    protected TextView homeTeam, awayTeam,vs_label;

    protected Button bt_match, bt_save;

    /**
     * Each of these tiles is wired to this activity in onCreate, and onClick maps each one to the
     * screen it opens.
     */
    protected ImageTextButton bt_fixtures, bt_league, bt_stadiums, bt_manager, bt_squad, bt_finances,
            bt_statistics, bt_training, bt_market, bt_store;

    /**
     * Its entries are not set in the layout: setUI fills them each time it runs, and setListener
     * maps their indexes to actions.
     */
    protected AllAngleExpandableButton button;

    /**
     * Loaded in onCreate and loaded again in onResume; the onResume copy is what setUI, the
     * checks, the cup draw and the save routines read.
     */
    private int week;
    private int season;
    private int id_user;
    /**
     * Key under which every save routine deletes and rewrites its rows, so all tables of one save
     * share it.
     */
    private int id_savegame;
    private int div_user;
    private String teamName;
    private String managerName;

    /**
     * Set only by checkCupWeek. It is true when the user's league match for one of the six cup
     * weeks is done and the cup match for that week is not.
     */
    boolean isCup = false;
    /**
     * Set by checkCreateCalendarCup in a draw week whose round has fewer stored cup matches than
     * its threshold; onResume then calls createCalendarCup.
     */
    boolean isCreateCalendarCup = false;
    /**
     * Set by checkLineUpforMatch; both match paths in onClick require it, and the season-end path
     * does not.
     */
    boolean isLineUpOK = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so this layout is only ever laid out in that orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main_menu);

        //Set up GUI
        calendarTextView = (TextView) findViewById(R.id.main_week);
        homeTeam = (TextView) findViewById(R.id.main_homeName);
        awayTeam = (TextView) findViewById(R.id.main_AwayName);
        homeBadge = (ImageView) findViewById(R.id.main_badgeHome);
        awayBadge = (ImageView) findViewById(R.id.main_badgeAway);
        vs_label = (TextView) findViewById(R.id.main_vs);

        button = (AllAngleExpandableButton) findViewById(R.id.button_expandable);

        bt_fixtures = (ImageTextButton) findViewById(R.id.bt_fixtures);
        bt_fixtures.setOnClickListener(this);

        bt_league = (ImageTextButton) findViewById(R.id.bt_league);
        bt_league.setOnClickListener(this);

        bt_stadiums = (ImageTextButton) findViewById(R.id.bt_stadium);
        bt_stadiums.setOnClickListener(this);

        bt_manager = (ImageTextButton) findViewById(R.id.bt_manager);
        bt_manager.setOnClickListener(this);

        bt_squad = (ImageTextButton) findViewById(R.id.bt_squad);
        bt_squad.setOnClickListener(this);

        bt_store = (ImageTextButton) findViewById(R.id.bt_store);
        bt_store.setOnClickListener(this);

        bt_finances = (ImageTextButton) findViewById(R.id.bt_finances);
        bt_finances.setOnClickListener(this);

        bt_statistics = (ImageTextButton) findViewById(R.id.bt_statistics);
        bt_statistics.setOnClickListener(this);

        bt_training = (ImageTextButton) findViewById(R.id.bt_training);
        bt_training.setOnClickListener(this);

        bt_save = (Button) findViewById(R.id.bt_save);
        bt_save.setOnClickListener(this);

        bt_market= (ImageTextButton) findViewById(R.id.bt_market);
        bt_market.setOnClickListener(this);

        bt_match = (Button) findViewById(R.id.bt_match);
        bt_match.setOnClickListener(this);

        // DB
        SQLHandler_info db_info = new SQLHandler_info(this);
        // The user's team id from the info table is also the key for the division, the team name
        // and the manager name read below.
        id_user = db_info.getPlayerId();
        id_savegame = db_info.getIdSavegame();
        week = db_info.getWeek();
        season = db_info.getSeason();
        db_info.close();

        SQLHandler_team db_team = new SQLHandler_team(this);
        div_user = db_team.getDivByID(id_user);
        teamName = db_team.getTeamNameByID(id_user);
        db_team.close();

        SQLHandler_manager db_manager = new SQLHandler_manager(this);
        managerName= db_manager.getManagerNameByID(id_user);
        db_manager.close();
    }

    /**
     * Needs onResume's checks to have run first, because it reads isCup and isPlayerInCup to
     * choose the banner. Runs on the UI thread and opens database handlers directly.
     */
    public void setUI() {
        // Before season 2 the menu has four entries. From season 2 on, a fifth star entry is
        // added. setListener maps index 4, like any index other than 1 to 3, to the rating dialog,
        // so the rating entry exists only from season 2.
        if(season < 2){
            List<ButtonData> buttonDatas = new ArrayList<>();

            int[] drawable = {R.drawable.plus, R.drawable.exit128, R.drawable.leaderboard128, R.drawable.achiev128};
            int[] color = {R.color.primary_dark, R.color.primary, R.color.primary, R.color.primary};

            for (int i = 0; i < drawable.length; i++) {
                ButtonData buttonData;
                // Entry 0 is the toggle the other entries open from, and it is the only one built
                // with 15 as the last argument; the others use 0.
                if (i == 0) {
                    buttonData = ButtonData.buildIconButton(this, drawable[i], 15);
                } else {
                    buttonData = ButtonData.buildIconButton(this, drawable[i], 0);
                }
                buttonData.setBackgroundColorId(this, color[i]);
                buttonDatas.add(buttonData);
            }

            button.setButtonDatas(buttonDatas);
            setListener(button);
        } else {
            List<ButtonData> buttonDatas = new ArrayList<>();

            int[] drawable = {R.drawable.plus, R.drawable.exit128, R.drawable.leaderboard128, R.drawable.achiev128, R.drawable.star};
            int[] color = {R.color.primary_dark, R.color.primary, R.color.primary, R.color.primary, R.color.primary};

            for (int i = 0; i < drawable.length; i++) {
                ButtonData buttonData;
                if (i == 0) {
                    buttonData = ButtonData.buildIconButton(this, drawable[i], 15);
                } else {
                    buttonData = ButtonData.buildIconButton(this, drawable[i], 0);
                }
                buttonData.setBackgroundColorId(this, color[i]);
                buttonDatas.add(buttonData);
            }

            button.setButtonDatas(buttonDatas);
            setListener(button);
        }

        // The icon font is applied to the week label so that the ball glyph string shows as an
        // icon between season, week and competition.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        String ballIcon = getString(R.string.font_awesome_ball);
        calendarTextView.setTypeface(tf);

        // matches week type
        if (isCup && isPlayerInCup()) {

           // Cup banner. It is reached only in a cup week while the user still has an unplayed cup
           // match, and in week 4 only for a team ranked 5 or lower.
           vs_label.setText("VS");
            homeBadge.setVisibility(View.VISIBLE);
            awayBadge.setVisibility(View.VISIBLE);

            String cupRound = "";
            // The round name comes from the week. For example, week 10 gives round 3 and week 18
            // the semi-final. Any other week, which in practice is 22, the last cup week
            // checkCupWeek accepts, falls through to the final.
            if(week == 4 ) { cupRound = getResources().getString(R.string.endSeason_summary_round1);}
            else if(week == 8 ) { cupRound = getResources().getString(R.string.endSeason_summary_round2);}
            else if(week == 10) { cupRound = getResources().getString(R.string.endSeason_summary_round3);}
            else if(week == 14) { cupRound = getResources().getString(R.string.endSeason_summary_qf);}
            else if(week == 18) { cupRound = getResources().getString(R.string.endSeason_summary_sf);}
            else { cupRound = getResources().getString(R.string.endSeason_summary_final);}

            SQLHandler_resultCup db_resultCup = new SQLHandler_resultCup(this);
            // Reads the user's cup fixture for this week from the cup results table; its home and
            // away ids drive the names and badges below.
            Result r  = db_resultCup.getResult(week, id_user);
            db_resultCup.close();

            calendarTextView.setText(getResources().getString(R.string.Season2) + season
                    + " " + ballIcon + getResources().getString(R.string.Week2)
                    + week +" " + ballIcon + getResources().getString(R.string.Cup2) + cupRound);

            SQLHandler_team db_team = new SQLHandler_team(this);
            String homeName = db_team.getTeamNameByID(r.getId_home());
            String awayName = db_team.getTeamNameByID(r.getId_away());
            homeTeam.setText(homeName);
            awayTeam.setText(awayName);

            Resources res = this.getResources();
            String sHomeTeamBadge = db_team.getTeamBadgeByID(r.getId_home());
            String sAwayTeamBadge = db_team.getTeamBadgeByID(r.getId_away());
            // The team table stores badge names as drawable resource names, resolved at runtime.
            // getIdentifier returns 0 for a name with no matching drawable, and getDrawable then
            // throws, so every stored name must match a drawable.
            int idHomeTeamBadge = res.getIdentifier(sHomeTeamBadge, "drawable", this.getPackageName());
            int idAwayTeamBadge = res.getIdentifier(sAwayTeamBadge, "drawable", this.getPackageName());
            Drawable homeBadgeImage = res.getDrawable(idHomeTeamBadge);
            Drawable awayBadgeImage = res.getDrawable(idAwayTeamBadge);
            homeBadge.setImageDrawable(homeBadgeImage);
            awayBadge.setImageDrawable(awayBadgeImage);

            bt_match.setText(getResources().getString(R.string.mainmenu_gotomatch));
            db_team.close();

        } else {

            // League banner for weeks 1 to 22 that are not cup weeks; it shows the user's division
            // instead of a cup round.
            if (!isCup && week < 23) {

                vs_label.setText("VS");
                homeBadge.setVisibility(View.VISIBLE);
                awayBadge.setVisibility(View.VISIBLE);

                calendarTextView.setText(getResources().getString(R.string.Season2) + season
                        + " " + ballIcon + getResources().getString(R.string.Week2)
                        + week +" " + ballIcon + getResources().getString(R.string.Division_a) + div_user);

                SQLHandler_result db_result = new SQLHandler_result(this);
                // Same lookup as the cup banner but from the league results table, keyed by week
                // and the user's team id.
                Result r = db_result.getResult(week, id_user);
                db_result.close();

                SQLHandler_team db_team = new SQLHandler_team(this);
                String homeName = db_team.getTeamNameByID(r.getId_home());
                String awayName = db_team.getTeamNameByID(r.getId_away());
                homeTeam.setText(homeName);
                awayTeam.setText(awayName);

                Resources res = this.getResources();
                String sHomeTeamBadge = db_team.getTeamBadgeByID(r.getId_home());
                String sAwayTeamBadge = db_team.getTeamBadgeByID(r.getId_away());
                int idHomeTeamBadge = res.getIdentifier(sHomeTeamBadge, "drawable", this.getPackageName());
                int idAwayTeamBadge = res.getIdentifier(sAwayTeamBadge, "drawable", this.getPackageName());
                Drawable homeBadgeImage = res.getDrawable(idHomeTeamBadge);
                Drawable awayBadgeImage = res.getDrawable(idAwayTeamBadge);
                homeBadge.setImageDrawable(homeBadgeImage);
                awayBadge.setImageDrawable(awayBadgeImage);

                bt_match.setText(getResources().getString(R.string.mainmenu_gotomatch));
                db_team.close();

            }
        }

        // Week 23 is the close of the season and has no fixture. Because this check runs after the
        // branches above, it overrides them. The badges become INVISIBLE rather than GONE, so they
        // keep their space in the layout, and the match button becomes the finalize-season action.
        if(week == 23) {

            vs_label.setText("");
            homeBadge.setVisibility(View.INVISIBLE);
            awayBadge.setVisibility(View.INVISIBLE);

            homeTeam.setText("");
            awayTeam.setText("");

            calendarTextView.setText(getResources().getString(R.string.Season2) + season
                    + " " + ballIcon + getResources().getString(R.string.Week2)
                    + week);

            bt_match.setText(getResources().getString(R.string.mainmenu_finalizeseason));
        }
    }

    /**
     * Index 0 is the toggle entry. Index 1 leads to the same exit confirmation as the back key, 2
     * opens rankings and 3 opens achievements. Every other index, which means only the season-2
     * star at 4, opens the rating dialog.
     */
    private void setListener(AllAngleExpandableButton button) {
        button.setButtonEventListener(new ButtonEventListener() {
            @Override
            public void onButtonClicked(int index) {
                if (index == 1) {
                    // Goes through the overridden onBackPressed, so leaving from the menu also
                    // asks for confirmation.
                    MainMenu.this.onBackPressed();
                } else {
                    if (index == 2) {
                        MainMenu.this.goToRanking();
                    } else {
                        if (index == 3) {
                            MainMenu.this.goToAchievements();
                        } else {
                            MainMenu.this.rating();
                        }
                    }
                }
            }

            @Override
            public void onExpand() {
            }

            @Override
            public void onCollapse() {
            }
        });
    }

    /**
     * Opens the rankings screen without extras, unlike the tiles in onClick.
     */
    private void goToRanking() {
        startActivity(new Intent(this,Rankings.class));
    }

    private void goToAchievements() {
        startActivity(new Intent(this,Achievements.class));
    }

    private void rating() {
        // The dialog gets the app's package and display name, enables feedback by email, shows the
        // share button, and takes its colours from the app's theme resources.
        RateMeDialog data = new RateMeDialog.Builder("com.bratatec.btm.bethemanager2018", getString(R.string.app_name))
                .enableFeedbackByEmail("feedback@mail.example")
                .setHeaderBackgroundColor(getResources().getColor(R.color.primary_dark))
                .setBodyBackgroundColor(getResources().getColor(R.color.primary_dark))
                .setBodyTextColor(getResources().getColor(R.color.primary))
                .setRateButtonBackgroundColor(getResources().getColor(R.color.accent))
                .showAppIcon(R.mipmap.ic_launcher)
                .setShowShareButton(true)
                .build();
        // Shown through the framework fragment manager under a fixed tag.
        data.show(getFragmentManager(), "custom-dialog");
    }

    /**
     * Each check is a separate if with no early return. A view matches at most one field, so only
     * one branch runs. The extra keys are the names the target screens must read.
     */
    @Override
    public void onClick(View v) {

        if (v == bt_save) {
            // Saving runs on a background task so the many table copies do not block the UI
            // thread; the task shows its own progress dialog.
            new MyAsyncTask().execute();
        }

        if (v == bt_fixtures) {
            Intent myIntent = new Intent(MainMenu.this, Fixtures.class);
            myIntent.putExtra("id_user", id_user);
            MainMenu.this.startActivity(myIntent);
        }

        if (v == bt_league) {
            Intent myIntent = new Intent(MainMenu.this, League.class);
            myIntent.putExtra("div_user", div_user);
            MainMenu.this.startActivity(myIntent);
        }

        if (v == bt_stadiums) {
            Intent myIntent = new Intent(MainMenu.this, Stadiums.class);
            myIntent.putExtra("id_user", id_user);
            myIntent.putExtra("div_user", div_user);
            MainMenu.this.startActivity(myIntent);
        }

        if (v == bt_manager) {
            Intent myIntent = new Intent(MainMenu.this, userManager.class);
            myIntent.putExtra("id_user", id_user);
            MainMenu.this.startActivity(myIntent);
        }

        if (v == bt_squad) {
            Intent myIntent = new Intent(MainMenu.this, Squad.class);
            myIntent.putExtra("id_user", id_user);
            myIntent.putExtra("week", week);
            MainMenu.this.startActivity(myIntent);
        }

        if (v == bt_finances) {
            Intent myIntent = new Intent(MainMenu.this, Finances.class);
            myIntent.putExtra("id_user", id_user);
            MainMenu.this.startActivity(myIntent);
        }

        if (v == bt_statistics) {
            Intent myIntent = new Intent(MainMenu.this, Statistics.class);
            MainMenu.this.startActivity(myIntent);
        }

        if (v == bt_training) {
            Intent myIntent = new Intent(MainMenu.this, Training.class);
            myIntent.putExtra("id_user", id_user);
            MainMenu.this.startActivity(myIntent);
        }

        if (v == bt_market) {
            Intent myIntent = new Intent(MainMenu.this, Market.class);
            myIntent.putExtra("id_user", id_user);
            MainMenu.this.startActivity(myIntent);
        }

        if (v == bt_store) {
            Intent myIntent = new Intent(MainMenu.this, Store.class);
            MainMenu.this.startActivity(myIntent);
        }

        if (v == bt_match) {
            // The checks run in order: the cup comes first, then the league, then the season end,
            // and the warning popup is the fallback. For example, in week 8, if the league match
            // is played, the cup match is not, the user is still in the cup and the lineup is
            // valid, PreMatchCup opens. In week 7, isCup is false, so PreMatch opens if the lineup
            // is valid and the popup appears if not.
            if (isCup && isLineUpOK && isPlayerInCup()) {
                Intent myIntent = new Intent(MainMenu.this, PreMatchCup.class);
                myIntent.putExtra("id_user", id_user);
                myIntent.putExtra("div_user", div_user);
                MainMenu.this.startActivity(myIntent);
            } else {
                if (!isCup && week < 23 && isLineUpOK) {
                    Intent myIntent = new Intent(MainMenu.this, PreMatch.class);
                    myIntent.putExtra("id_user", id_user);
                    myIntent.putExtra("div_user", div_user);
                    MainMenu.this.startActivity(myIntent);
                } else {
                    // The season-end screen needs no lineup check and is given only the division.
                    if(week == 23) {
                        Intent myIntent = new Intent(MainMenu.this, EndOfSeason_League.class);
                        myIntent.putExtra("div_user", div_user);
                        MainMenu.this.startActivity(myIntent);
                    } else {
                        showPopUp();
                    }
                }
            }
        }
    }

    // POPUP ALERT

    public void showPopUp() {
        // A blocking alert that the squad or lineup is not ready. setCancelable(false) means only
        // the OK button closes it, and OK only dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainMenu.this);
        builder.setTitle(getResources().getString(R.string.Alert));
        builder.setMessage(getResources().getString(R.string.mainmenu_alertsquad));
        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.setCancelable(false);
        AlertDialog alert1 = builder.create();
        alert1.show();
    }

    // SAVE GAME TABLES

    //save_info and savegame
    private void saveInfoAndFileDB() {

        SQLHandler_info db_info = new SQLHandler_info(this);
        // Week and season are read again from the info table into locals, which hide the fields.
        // The save therefore records what the table holds now, even if the fields are stale.
        int week = db_info.getWeek();
        int season = db_info.getSeason();
        db_info.close();

        SQLHandler_save_info dbOnline_info = new SQLHandler_save_info(this);
        dbOnline_info.updateInfo(id_user, week, season, id_savegame);
        dbOnline_info.close();

        // Updates the save-file listing entry with the team and manager names loaded on resume,
        // along with the week and season.
        SQLHandler_savegamesInfo dbFile = new SQLHandler_savegamesInfo(this);
        dbFile.updateSavegameFile(id_savegame, teamName, managerName, week, season);
        dbFile.close();
    }

    //save_players
    private void savePlayerDB() {
        // delete players from database and insert new
        SQLHandler_player db_player = new SQLHandler_player(this);
        // The same pattern is used by each save routine below. It reads the whole working table
        // and closes that handler. It then deletes the rows stored under id_savegame and inserts
        // the full list under the same id. Deleting first means a repeated save replaces the
        // earlier rows instead of adding to them.
        ArrayList<Player> allPlayers = db_player.getPlayers();
        db_player.close();

        SQLHandler_save_players dbOnline_player = new SQLHandler_save_players(this);
        dbOnline_player.deleteSave(id_savegame);
        dbOnline_player.addPlayer(allPlayers, id_savegame);
        dbOnline_player.close();
    }

    //save_teams
    private void saveTeamsDB() {
        // delete teams from database and insert new
        SQLHandler_team db_team = new SQLHandler_team(this);
        // Teams are copied in full, including rank and division data that the cup draw and banners
        // read back after a load.
        ArrayList<Team> allTeam = db_team.getAllTeamData();
        db_team.close();

        SQLHandler_save_teams dbOnline_team = new SQLHandler_save_teams(this);
        dbOnline_team.deleteSave(id_savegame);
        dbOnline_team.addTeams(allTeam, id_savegame);
        dbOnline_team.close();
    }

    //save_managers
    private void saveManagersDB() {
        // delete manager from database and insert new
        SQLHandler_manager db_manager = new SQLHandler_manager(this);
        ArrayList<Manager> allManager = db_manager.getAllManagerData();
        db_manager.close();

        SQLHandler_save_managers dbOnline_manager = new SQLHandler_save_managers(this);
        dbOnline_manager.deleteSave(id_savegame);
        dbOnline_manager.addManagers(allManager, id_savegame);
        dbOnline_manager.close();
    }

    //save_stadiums
    private void saveStadiumsDB() {
        // delete stadiums from database and insert new
        SQLHandler_stadium db_stadium = new SQLHandler_stadium(this);
        ArrayList<Stadium> allStadium = db_stadium.getAllStadiumData();
        db_stadium.close();

        SQLHandler_save_stadiums dbOnline_stadium = new SQLHandler_save_stadiums(this);
        dbOnline_stadium.deleteSave(id_savegame);
        dbOnline_stadium.addStadiums(allStadium, id_savegame);
        dbOnline_stadium.close();
    }

    //save_results
    private void saveResultsDB() {
        // delete results from database and insert new
        SQLHandler_result db_result = new SQLHandler_result(this);
        // League results hold every fixture of the season, played or not, because
        // getAllResultsData returns the whole table.
        ArrayList<Result> allResults = db_result.getAllResultsData();
        db_result.close();

        SQLHandler_save_results dbOnline_result = new SQLHandler_save_results(this);
        dbOnline_result.deleteSave(id_savegame);
        dbOnline_result.addResults(allResults, id_savegame);
        dbOnline_result.close();
    }

    //save_resultsCup
    private void saveResultsCupDB() {
        // delete resultsCup from database and insert new
        SQLHandler_resultCup db_resultCup = new SQLHandler_resultCup(this);
        // Cup results are copied separately from league results. Their row count is what
        // checkCreateCalendarCup compares against its thresholds after a load.
        ArrayList<Result> allResultsCup = db_resultCup.getAllResultsCupData();
        db_resultCup.close();

        SQLHandler_save_resultsCup dbOnline_resultCup = new SQLHandler_save_resultsCup(this);
        dbOnline_resultCup.deleteSave(id_savegame);
        dbOnline_resultCup.addResultsCup(allResultsCup, id_savegame);
        dbOnline_resultCup.close();
    }

    //save_transferCentre
    private void saveTransfersDB() {
        // delete transfers from database and insert new
        SQLHandler_transferCentre db_transferCentre = new SQLHandler_transferCentre(this);
        ArrayList<TransferCentre> allTransfers = db_transferCentre.getAllTransfers();
        db_transferCentre.close();

        SQLHandler_save_transferCentre dbOnline_transferCentre = new SQLHandler_save_transferCentre(this);
        dbOnline_transferCentre.deleteSave(id_savegame);
        dbOnline_transferCentre.add(allTransfers, id_savegame);
        dbOnline_transferCentre.close();
    }

    //save_transferHistory
    private void saveTransferHistoryDB() {
        // delete transfers from database and insert new
        SQLHandler_transferHistory db_history = new SQLHandler_transferHistory(this);
        ArrayList<TransferHistory> allTransfers = db_history.getAllTransfers();
        db_history.close();

        SQLHandler_save_transferHistory dbOnline_history = new SQLHandler_save_transferHistory(this);
        dbOnline_history.deleteSave(id_savegame);
        dbOnline_history.add(allTransfers, id_savegame);
        dbOnline_history.close();
    }

    /**
     * The lineup is a map from slot number to player id: slots 1 to 11 are starters, 12 to 18 are
     * substitutes, and 0 marks an empty slot. It is copied as it stands after checkLineUP's
     * repair.
     */
    public void saveLineup() {

        SQLHandler_lineup db_lineup = new SQLHandler_lineup(this);
        HashMap<Integer, Integer> lineup = db_lineup.getLineup();
        db_lineup.close();

        SQLHandler_save_lineup dbOnline_lineup = new SQLHandler_save_lineup(this);
        dbOnline_lineup.deleteSave(id_savegame);
        dbOnline_lineup.addLineup(lineup, id_savegame);
        dbOnline_lineup.close();
    }

    public void saveTactics() {

        // This handler stays open while its four getters are read, and it is closed only after the
        // save handler.
        SQLHandler_tactics db_tactics = new SQLHandler_tactics(this);

        SQLHandler_save_tactics dbOnline_tactics = new SQLHandler_save_tactics(this);
        dbOnline_tactics.deleteSave(id_savegame);
        dbOnline_tactics.addTactic(db_tactics.getPlayingStyle(), db_tactics.getPassingStyle(), db_tactics.getAggressiveness(),
                db_tactics.getTraining(), id_savegame);

        dbOnline_tactics.close();
        db_tactics.close();
    }

    // SAVING ASYNCTASK
    public class MyAsyncTask extends AsyncTask<Void, Void, Void> {

        /**
         * Created when the task is constructed, and it needs the activity as its context, so the
         * task must be built on the UI thread. onClick and onResume both do that.
         */
        ProgressDialog progress = new ProgressDialog(MainMenu.this);

        @Override
        protected void onPreExecute() {
            // setCancelable(false) keeps the user from dismissing the dialog while doInBackground
            // is still writing.
            progress.setTitle(getResources().getString(R.string.Saving));
            progress.setMessage(getResources().getString(R.string.Waitwhilesaving));
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // The copies run one after another on the worker thread. Each opens and closes its own
            // handlers, so none of them holds a handler open across another.
            saveInfoAndFileDB();
            savePlayerDB();
            saveTeamsDB();
            saveManagersDB();
            saveStadiumsDB();
            saveResultsDB();
            saveResultsCupDB();
            saveTransfersDB();
            saveTransferHistoryDB();
            saveLineup();
            saveTactics();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Checks that the dialog is still showing before dismissing it, so it is not dismissed
            // twice.
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        }

    }

    // Checks
    private void checkLineUP() {
        /*
        Checking lineup if a player left the squad.
         */
        // get saved lineup squad
        SQLHandler_player db_player = new SQLHandler_player(this);
        // Ids of the players currently in the user's team. Any lineup slot that points at a player
        // not in this list is cleared below.
        ArrayList<Integer> myPlayersId = db_player.getPlayerIdsByTeam(id_user);
        db_player.close();

        boolean checking;

        SQLHandler_lineup db_lineup = new SQLHandler_lineup(this);
        HashMap<Integer,Integer> lineup = db_lineup.getLineup();
        // For example, if slot 7 holds player 1203 and 1203 has left the team, no id matches, so
        // slot 7 is set to 0. A slot already at 0 matches nothing but is skipped by the
        // greater-than-0 test, so it is not written again.
        for (Map.Entry<Integer, Integer> entry : lineup.entrySet()) {
            checking = false;
            for(int i = 0; i < myPlayersId.size(); i++) {
                if(entry.getValue().intValue() == myPlayersId.get(i).intValue()) {
                    checking = true;
                }
            }
            if(!checking){
                if(entry.getValue()> 0) {
                    db_lineup.changeLineupPlace(entry.getKey(), 0);
                }
            }
        }
        db_lineup.close();
    }

    /**
     * Cup matches are played in weeks 4, 8, 10, 14, 18 and 22, after that week's league match. So
     * a cup week counts as cup only once the league match is done and the cup match is not. For
     * example, in week 8 with the league played and the cup tie pending, isCup is true. In week 5,
     * isLeagueDone stays false, so isCup is false.
     */
    private void checkCupWeek() {
        /*
        Check if cup week
         */
        isCup = false;
        boolean isLeagueDone = false;
        if (week == 4 || week == 8 || week == 10 || week == 14 || week == 18 || week == 22) {
            SQLHandler_result db_result = new SQLHandler_result(this);
            isLeagueDone = db_result.isDone(week, id_user);
            db_result.close();
        }

        boolean isLeagueCupDone;
        SQLHandler_resultCup db_resultCup = new SQLHandler_resultCup(this);
        // The cup query runs in every week, but it only matters when isLeagueDone is true, which
        // only a cup week can make it.
        isLeagueCupDone = db_resultCup.isDone(week, id_user);
        db_resultCup.close();

        if (isLeagueDone && !isLeagueCupDone) {
            isCup = true;
        }
    }

    /**
     * Only starters are counted, so an empty or wrong slot among 1 to 11 makes startersCount fall
     * below 11.
     */
    private void checkLineUpforMatch() {
        /*
        Check if your lineup is correct / a starting xi + substitutes
         */
        isLineUpOK = false;

        // all team players Id
        SQLHandler_player db_player = new SQLHandler_player(this);
        ArrayList<Integer> myPlayersId = db_player.getPlayerIdsByTeam(id_user);
        db_player.close();

        SQLHandler_lineup db_lineup = new SQLHandler_lineup(this);
        HashMap<Integer,Integer> lineup = db_lineup.getLineup();

        // get starter player Id and check if team contains that player
        int startersCount = 0;
        // A starter is counted once for each matching id in the team list. Only slots 1 to 11 are
        // counted here, and only 12 to 18 in the second loop.
        for (Map.Entry<Integer, Integer> starter : lineup.entrySet()) {
            int starterId = starter.getValue();
            if(starter.getKey() >= 1 && starter.getKey() <= 11){
                for(int i = 0; i < myPlayersId.size(); i++) {
                    if(starterId == myPlayersId.get(i)) {
                        startersCount++;
                    }
                }
            }
        }
        // get substitution player Id and check if team contains that player
        int substitutionsCount = 0;
        for (Map.Entry<Integer, Integer> substitution : lineup.entrySet()) {
            int substitutionId = substitution.getValue();
            if(substitution.getKey() >= 12 && substitution.getKey() <= 18){
                for(int i = 0; i < myPlayersId.size(); i++) {
                    if(substitutionId == myPlayersId.get(i)) {
                        substitutionsCount++;
                    }
                }
            }
        }

        // Seven substitutes are required, but with fewer than 18 players a full bench is
        // impossible. So the required number drops to squad size minus 11, with at least 16
        // players. For example, 17 players with 11 starters and 6 substitutes passes, but 17
        // players with 5 substitutes does not. A squad of 15 never passes.
        if(startersCount == 11 && substitutionsCount == 5 && myPlayersId.size() == 16 ) {
            isLineUpOK = true;
        }
        if(startersCount == 11 && substitutionsCount == 6 && myPlayersId.size() == 17 ) {
            isLineUpOK = true;
        }
        if(startersCount == 11 && substitutionsCount == 7 && myPlayersId.size() >= 18 ) {
            isLineUpOK = true;
        }
        db_lineup.close();
    }

    /**
     * Cup rounds are drawn in weeks 1, 5, 9, 11, 15 and 19, and each is played in the next cup
     * week. Each threshold is the running total of cup matches once that round is drawn: 28, then
     * 28+16=44, 44+8=52, 52+4=56, 56+2=58 and 58+1=59. For example, in week 9 with 44 cup rows, 44
     * is less than 52, so the round of 16 is drawn once. After that the count is 52, so later
     * resumes skip the draw.
     */
    private void checkCreateCalendarCup() {
        /*
        Check if need to create CalendarCup
         */

        SQLHandler_resultCup db_resultCup = new SQLHandler_resultCup(this);
        int resultsCupNr = db_resultCup.getResultsCupCount();
        db_resultCup.close();

        isCreateCalendarCup = false;
        if( week == 1 && resultsCupNr < 28 ) { isCreateCalendarCup = true; }     //create 28 games for the first round
        else if( week == 5 && resultsCupNr < 44 ) { isCreateCalendarCup = true;} //create 16 game for next round of 32 teams
        else if( week == 9 && resultsCupNr < 52 ) { isCreateCalendarCup = true;} //create 8 game for next round of 16 teams
        else if( week == 11 && resultsCupNr < 56 ) { isCreateCalendarCup = true;}//create 4 game for next round of 8 teams
        else if( week == 15 && resultsCupNr < 58 ) { isCreateCalendarCup = true;}//create 2 game for semifinals
        else if( week == 19 && resultsCupNr < 59 ) { isCreateCalendarCup = true;}//create 1 game for final
    }

    /**
     * The week-1 draw uses fixed index pairs. The later rounds pair the shuffled team list two at
     * a time. Each new match is stored with the current season, 99 and the week it will be played
     * in.
     */
    private void createCalendarCup() {
        /*
        Create Calendar Cup
        */

        SQLHandler_resultCup db_resultCup = new SQLHandler_resultCup(this);

        ArrayList<Team> teamsInCup = new ArrayList<>();
        ArrayList<Result> results = new ArrayList<>();

        // get teams for current round
        SQLHandler_team db_team = new SQLHandler_team(this);
        // The teams that take part in the draw for the current week come from this query.
        ArrayList<Team> teams = db_team.getAllTeamDataToCup();
        db_team.close();

        if(week == 1) {

            // A second guard on top of checkCreateCalendarCup: the first round is written only
            // into an empty cup table.
            if(db_resultCup.getResultsCupCount() == 0) {
                // week 1 -> 56 teams for 28 games
                // check against teamRanking cup rules
                for(int i = 0; i < teams.size(); i++) {
                    // Teams ranked 1 to 4 skip the first round; isPlayerInCup keeps the same teams
                    // out of the week-4 tie. The code reads indexes 0 to 55, so this filter must
                    // leave at least 56 teams.
                    if(teams.get(i).getRank() > 4 ) {
                        teamsInCup.add(teams.get(i));
                    }
                }

                Collections.shuffle(teamsInCup);
                // The shuffled list is split into 28 consecutive pairs, with the odd index at home
                // and the even index away. All these matches are played in week 4.
                Result result_1 = new Result(teamsInCup.get(3).getId(), teamsInCup.get(2).getId(),season,99,4);
                Result result_2 = new Result(teamsInCup.get(5).getId(), teamsInCup.get(4).getId(),season,99,4);
                Result result_3 = new Result(teamsInCup.get(7).getId(), teamsInCup.get(6).getId(),season,99,4);
                Result result_4 = new Result(teamsInCup.get(9).getId(), teamsInCup.get(8).getId(),season,99,4);
                Result result_5 = new Result(teamsInCup.get(11).getId(), teamsInCup.get(10).getId(),season,99,4);
                Result result_6 = new Result(teamsInCup.get(13).getId(), teamsInCup.get(12).getId(),season,99,4);
                Result result_7 = new Result(teamsInCup.get(15).getId(), teamsInCup.get(14).getId(),season,99,4);
                Result result_8 = new Result(teamsInCup.get(17).getId(), teamsInCup.get(16).getId(),season,99,4);
                Result result_9 = new Result(teamsInCup.get(19).getId(), teamsInCup.get(18).getId(),season,99,4);
                Result result_10 = new Result(teamsInCup.get(21).getId(), teamsInCup.get(20).getId(),season,99,4);
                Result result_11 = new Result(teamsInCup.get(23).getId(), teamsInCup.get(22).getId(),season,99,4);
                Result result_12 = new Result(teamsInCup.get(25).getId(), teamsInCup.get(24).getId(),season,99,4);
                Result result_13 = new Result(teamsInCup.get(27).getId(), teamsInCup.get(26).getId(),season,99,4);
                Result result_14 = new Result(teamsInCup.get(29).getId(), teamsInCup.get(28).getId(),season,99,4);
                Result result_15 = new Result(teamsInCup.get(31).getId(), teamsInCup.get(30).getId(),season,99,4);

                Result result_16 = new Result(teamsInCup.get(1).getId(), teamsInCup.get(0).getId(),season,99,4);

                Result result_17 = new Result(teamsInCup.get(33).getId(), teamsInCup.get(32).getId(),season,99,4);
                Result result_18 = new Result(teamsInCup.get(35).getId(), teamsInCup.get(34).getId(),season,99,4);
                Result result_19 = new Result(teamsInCup.get(37).getId(), teamsInCup.get(36).getId(),season,99,4);
                Result result_20 = new Result(teamsInCup.get(39).getId(), teamsInCup.get(38).getId(),season,99,4);
                Result result_21 = new Result(teamsInCup.get(41).getId(), teamsInCup.get(40).getId(),season,99,4);
                Result result_22 = new Result(teamsInCup.get(43).getId(), teamsInCup.get(42).getId(),season,99,4);
                Result result_23 = new Result(teamsInCup.get(45).getId(), teamsInCup.get(44).getId(),season,99,4);
                Result result_24 = new Result(teamsInCup.get(47).getId(), teamsInCup.get(46).getId(),season,99,4);
                Result result_25 = new Result(teamsInCup.get(49).getId(), teamsInCup.get(48).getId(),season,99,4);
                Result result_26 = new Result(teamsInCup.get(51).getId(), teamsInCup.get(50).getId(),season,99,4);
                Result result_27 = new Result(teamsInCup.get(53).getId(), teamsInCup.get(52).getId(),season,99,4);
                Result result_28 = new Result(teamsInCup.get(55).getId(), teamsInCup.get(54).getId(),season,99,4);

                results.add(result_1); results.add(result_2); results.add(result_3); results.add(result_4);
                results.add(result_5); results.add(result_6); results.add(result_7); results.add(result_8);
                results.add(result_9); results.add(result_10); results.add(result_11); results.add(result_12);
                results.add(result_13); results.add(result_14); results.add(result_15); results.add(result_16);
                results.add(result_17); results.add(result_18); results.add(result_19); results.add(result_20);
                results.add(result_21); results.add(result_22); results.add(result_23); results.add(result_24);
                results.add(result_25); results.add(result_26); results.add(result_27); results.add(result_28);

                db_resultCup.addResultCup(results);
                db_resultCup.close();
            }

        } else {

            //week cup is round of 32, 16, qfs, sfs, final
            int numberOfWeek = 0;
            // Maps the draw week to the cup week the round is played in: 5 gives 8, 9 gives 10, 11
            // gives 14, 15 gives 18 and 19 gives 22.
            if(week == 5) { numberOfWeek = 8; }
            else if(week == 9) { numberOfWeek = 10; }
            else if(week == 11) { numberOfWeek = 14; }
            else if(week == 15) { numberOfWeek = 18; }
            else if(week == 19) { numberOfWeek = 22; }

            Collections.shuffle(teams);
            // Consecutive shuffled teams are paired, with the first of each pair at home, so the
            // list must have an even number of teams. For example, 16 teams give 8 matches.
            for(int i = 0; i < teams.size(); i += 2) {
                Result result = new Result(teams.get(i).getId(), teams.get(i + 1).getId(), season, 99, numberOfWeek);
                results.add(result);
            }
            db_resultCup.addResultCup(results);
            db_resultCup.close();
        }
    }

    /**
     * True when the user's team has at least one cup row not yet played. In week 4, a team ranked
     * 1 to 4 is reported as out, because those teams do not play the first round.
     */
    private boolean isPlayerInCup(){
        /*
        Check if your team in cup or not - according rules
         */

        boolean ok = false;

        SQLHandler_team db_team = new SQLHandler_team(this);
        int teamRank = db_team.getTeamRankByID(id_user);
        db_team.close();

        SQLHandler_resultCup db_resultCup = new SQLHandler_resultCup(this);
        int cupCountIsNotDone = db_resultCup.getCupCountisNotDone(id_user);
        db_resultCup.close();

        if(cupCountIsNotDone>0) {
            ok = true;
        }

        if(week == 4) {
            if(teamRank < 5) {
                ok = false;
            }
        }
        return ok;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the save state each time the screen returns, because the screens opened from
        // here can advance the week, change the squad or load another save.
        SQLHandler_info db_info = new SQLHandler_info(this);
        id_user = db_info.getPlayerId();
        id_savegame = db_info.getIdSavegame();
        week = db_info.getWeek();
        season = db_info.getSeason();
        db_info.close();

        SQLHandler_team db_team = new SQLHandler_team(this);
        div_user = db_team.getDivByID(id_user);
        teamName = db_team.getTeamNameByID(id_user);
        db_team.close();

        SQLHandler_manager db_manager = new SQLHandler_manager(this);
        managerName= db_manager.getManagerNameByID(id_user);
        db_manager.close();

        // Repairs the lineup before checkLineUpforMatch validates it, so slots pointing at
        // departed players are already 0 when they are counted.
        checkLineUP();
        checkCupWeek();
        checkLineUpforMatch();

        // isCreateCalendarCup is recomputed on every resume; it is true only in a draw week whose
        // round is not drawn yet.
        checkCreateCalendarCup();
        // The draw must come before the save below, so that a new game's first save already holds
        // the week-1 cup matches.
        if(isCreateCalendarCup) {
            createCalendarCup();
        }

        // A new game opens here from newSavegame, which asks for its slot to be written once,
        // after the week-1 cup draw so that the slot holds it.
        if (getIntent().getBooleanExtra("saveGame", false)) {
            // The extra is removed from the activity's own intent, so later resumes, such as
            // returning from a tile's screen, do not save again.
            getIntent().removeExtra("saveGame");
            new MyAsyncTask().execute();
        }

        // Runs last because it reads every field and flag set above.
        setUI();
    }


    // Exit confirmation
    @Override
    public void onBackPressed() {
        // Back, and menu entry 1, ask before leaving. Yes closes the dialog and finishes this
        // activity, and No only closes the dialog. The dialog cannot be dismissed any other way.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainMenu.this);
        builder.setTitle(getResources().getString(R.string.Info));
        builder.setMessage(getResources().getString(R.string.mainmenu_exitalert));
        builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                finish();
            }
        });
        builder.setCancelable(false);
        AlertDialog alert1 = builder.create();
        alert1.show();
    }
}
