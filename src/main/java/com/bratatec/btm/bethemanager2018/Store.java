/*
 * Shop screen where the player spends coins either on a cash injection for their team or on a
 * larger stadium, then copies the live game tables into the save tables of the current savegame.
 * onCreate reads coins, the user and savegame ids, the team and manager names, the cash and the
 * stadium capacity, then routes every button to onClick. onClick compares the coin balance with
 * the item's price and shows either a confirmation dialog, whose Yes button calls upgrade, or a
 * shortage dialog that offers StoreCoins. upgrade changes the in-memory fields, writes cash or
 * stadium rows, refreshes the labels and starts MyAsyncTask, which stores the coin balance and
 * rewrites each save table for id_savegame. onResume reloads coins so the balance is current after
 * returning from StoreCoins.
 */
package com.bratatec.btm.bethemanager2018;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements the click listener itself so every store button shares one onClick, which tells
 * buttons apart by reference comparison.
 */
public class Store extends AppCompatActivity implements View.OnClickListener {

    protected Button bt_180, bt_380, bt_570, bt_900, bt_1800, bt_3600, bt_stad105k, bt_stad120k, bt_get_coins;
    protected TextView coins_txt, cash_txt, stadCap_txt, maxCash_txt;
    /**
     * coins, cash and stadCap are in-memory copies that upgrade changes before they are written
     * back; id_user is the key for the team, manager and stadium lookups, and id_savegame selects
     * which save rows are replaced.
     */
    private int coins, cash, stadCap, id_savegame, id_user, maxCash;
    private String managerName, teamName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_store);

        NumberFormat nf2 = NumberFormat.getInstance();
        nf2.setMaximumFractionDigits(0);
        nf2.setMinimumFractionDigits(0);
        // Cap applied to cash when adding an injection would overflow int; it sits just below
        // Integer.MAX_VALUE (2,147,483,647) and is also shown on screen.
        maxCash = 2100000000;

        // Each handler is opened, read once and closed straight away, so no database handle stays
        // open while the screen is shown.
        SQLHandler_coins dbSQLHandler_coins = new SQLHandler_coins(this);
        coins = dbSQLHandler_coins.getCoins();
        dbSQLHandler_coins.close();

        SQLHandler_info dbInfoHandler = new SQLHandler_info(this);
        id_user = dbInfoHandler.getPlayerId();
        id_savegame = dbInfoHandler.getIdSavegame();
        dbInfoHandler.close();
        SQLHandler_team dbTeamHandler = new SQLHandler_team(this);
        teamName = dbTeamHandler.getTeamNameByID(id_user);
        dbTeamHandler.close();
        SQLHandler_manager dbManagerHandler = new SQLHandler_manager(this);
        managerName = dbManagerHandler.getManagerNameByID(id_user);
        dbManagerHandler.close();
        SQLHandler_team dbSQLHandler_team = new SQLHandler_team(this);
        cash = dbSQLHandler_team.getTeamCashByID(id_user);
        dbSQLHandler_team.close();
        SQLHandler_stadium dbstadiumHandler = new SQLHandler_stadium(this);
        stadCap = dbstadiumHandler.getStadiumCapacityByID(id_user);
        dbstadiumHandler.close();

        // The views must be looked up before updateTextViews runs at the end of onCreate,
        // otherwise setText would hit null fields.
        coins_txt = (TextView) findViewById(R.id.storeCoins);
        cash_txt = (TextView) findViewById(R.id.storeCash);
        stadCap_txt = (TextView) findViewById(R.id.storeCap);

        bt_180 = (Button) findViewById(R.id.bt_180);
        bt_380 = (Button) findViewById(R.id.bt_380);
        bt_570 = (Button) findViewById(R.id.bt_570);
        bt_900 = (Button) findViewById(R.id.bt_900);
        bt_1800 = (Button) findViewById(R.id.bt_1800);
        bt_3600 = (Button) findViewById(R.id.bt_3600);

        bt_stad105k = (Button) findViewById(R.id.bt_stad105000);
        bt_stad120k = (Button) findViewById(R.id.bt_stad120000);

        bt_get_coins = (Button) findViewById(R.id.bt_get_coins);

        maxCash_txt = (TextView) findViewById(R.id.max_cash);

        bt_180.setOnClickListener(this);
        bt_380.setOnClickListener(this);
        bt_570.setOnClickListener(this);
        bt_900.setOnClickListener(this);
        bt_1800.setOnClickListener(this);
        bt_3600.setOnClickListener(this);

        bt_stad105k.setOnClickListener(this);
        bt_stad120k.setOnClickListener(this);

        bt_get_coins.setOnClickListener(this);

        updateTextViews();
    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs rather than else-ifs, but v equals at most one button, so
        // only one branch runs; the coin-shop button opens StoreCoins without any balance check.
        if (v == bt_get_coins) {
            Intent i = new Intent(Store.this, StoreCoins.class);
            startActivity(i);
        }
        // The coin check happens here, before any dialog; the second argument is the package code
        // that showPopUp and upgrade use to pick the text and the effect (1 to 6 are cash
        // packages, 7 and 8 stadium sizes).
        if (v == bt_180) {
            if (coins >= 1800) {
                showPopUp(1800, 1);
            } else {
                showPopUpNop();
            }
        }
        if (v == bt_380) {
            if (coins >= 3800) {
                showPopUp(3800, 2);
            } else {
                showPopUpNop();
            }
        }
        if (v == bt_570) {
            if (coins >= 5700) {
                showPopUp(5700, 3);
            } else {
                showPopUpNop();
            }
        }
        if (v == bt_900) {
            if (coins >= 9000) {
                showPopUp(9000, 4);
            } else {
                showPopUpNop();
            }
        }
        if (v == bt_1800) {
            if (coins >= 18000) {
                showPopUp(18000, 5);
            } else {
                showPopUpNop();
            }
        }
        if (v == bt_3600) {
            if (coins >= 36000) {
                showPopUp(36000, 6);
            } else {
                showPopUpNop();
            }
        }
        //Stadium
        if (v == bt_stad105k) {
            // Code 7 sets capacity 105,000 for 1,800 coins and code 8 sets 120,000 for 3,800
            // coins, the same prices as the first two cash packages.
            if (coins >= 1800) {
                showPopUp(1800, 7);
            } else {
                showPopUpNop();
            }
        }
        if (v == bt_stad120k) {
            if (coins >= 3800) {
                showPopUp(3800, 8);
            } else {
                showPopUpNop();
            }
        }
    }

    /**
     * _adder is final so the anonymous Yes listener can capture it and pass it to upgrade; any
     * code other than 1 to 7 takes the final else branch and is described as the 120,000 stadium.
     */
    private void showPopUp(int _coinsNeeded, final int _adder) {
        NumberFormat nf2 = NumberFormat.getInstance();
        nf2.setMaximumFractionDigits(0);
        nf2.setMinimumFractionDigits(0);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        String x;
        if (_adder == 1) {
            x = this.getResources().getString(R.string.store_popup_0);
        } else if (_adder == 2) {
            x = this.getResources().getString(R.string.store_popup_1);
        } else if (_adder == 3) {
            x = this.getResources().getString(R.string.store_popup_2);
        } else if (_adder == 4) {
            x = this.getResources().getString(R.string.store_popup_3);
        } else if (_adder == 5) {
            x = this.getResources().getString(R.string.store_popup_4);
        } else if (_adder == 6) {
            x = this.getResources().getString(R.string.store_popup_5);
        } else if (_adder == 7) {
            // nf2 formats with locale grouping and no decimals, so 105000 becomes "105,000" in an
            // English locale and is placed between the two stadium text pieces.
            x = this.getResources().getString(R.string.store_popup_6) + nf2.format(105000) + this.getResources().getString(R.string.store_popup_7);
        } else {
            x = this.getResources().getString(R.string.store_popup_6) + nf2.format(120000) + this.getResources().getString(R.string.store_popup_7);
        }
        builder.setTitle(this.getResources().getString(R.string.Info));
        // The message joins the confirmation prefix, the formatted coin price, the confirmation
        // suffix and the item text chosen above.
        builder.setMessage(this.getResources().getString(R.string.store_areyousure_0) + nf2.format(_coinsNeeded) + this.getResources().getString(R.string.store_areyousure_1) + x);
        builder.setNegativeButton(this.getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //when you click on cancel
                dialogInterface.cancel();
            }
        });
        // With cancelling off, Back or a tap outside cannot close the dialog, so only Yes or No
        // ends it.
        builder.setCancelable(false);

        builder.setPositiveButton(this.getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // upgrade runs only from this Yes button, so the purchase happens after the
                // confirmation and after the earlier balance check.
                upgrade(_adder);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * For codes 1 to 6, each branch deducts the price, adds the cash amount, writes the new cash,
     * then adds the same amount to the team's weekly and yearly injection totals; the other two
     * branches change the stadium instead.
     */
    private void upgrade(int _adder) {

        if (_adder == 1) {
            coins -= 1800;
            // cash is set to maxCash only when the int sum would overflow; otherwise the full
            // amount is added. Example: cash 2,140,000,000 plus 15,000,000 passes 2,147,483,647,
            // so cash becomes 2,100,000,000.
            if (willAdditionOverflow(15000000, cash)) {
                cash = maxCash;
            } else {
                cash += 15000000;
            }
            SQLHandler_team dbSQLHandler_team = new SQLHandler_team(this);
            dbSQLHandler_team.setCash(cash, id_user);
            // The injection totals are read from the same open handler after setCash and raised
            // through addInjection, which clamps at Integer.MAX_VALUE rather than maxCash.
            int currentInjectionWeek = dbSQLHandler_team.getInjectionWeek(id_user);
            int currentInjectionYear = dbSQLHandler_team.getInjectionYear(id_user);
            dbSQLHandler_team.setInjectionWeek(addInjection(currentInjectionWeek, 15000000), id_user);
            dbSQLHandler_team.setInjectionYear(addInjection(currentInjectionYear, 15000000), id_user);
            dbSQLHandler_team.close();
        } else if (_adder == 2) {
            coins -= 3800;
            if (willAdditionOverflow(35000000, cash)) {
                cash = maxCash;
            } else {
                cash += 35000000;
            }
            SQLHandler_team dbSQLHandler_team = new SQLHandler_team(this);
            dbSQLHandler_team.setCash(cash, id_user);
            int currentInjectionWeek = dbSQLHandler_team.getInjectionWeek(id_user);
            int currentInjectionYear = dbSQLHandler_team.getInjectionYear(id_user);
            dbSQLHandler_team.setInjectionWeek(addInjection(currentInjectionWeek, 35000000), id_user);
            dbSQLHandler_team.setInjectionYear(addInjection(currentInjectionYear, 35000000), id_user);
            dbSQLHandler_team.close();
        } else if (_adder == 3) {
            coins -= 5700;
            if (willAdditionOverflow(60000000, cash)) {
                cash = maxCash;
            } else {
                cash += 60000000;
            }
            SQLHandler_team dbSQLHandler_team = new SQLHandler_team(this);
            dbSQLHandler_team.setCash(cash, id_user);
            int currentInjectionWeek = dbSQLHandler_team.getInjectionWeek(id_user);
            int currentInjectionYear = dbSQLHandler_team.getInjectionYear(id_user);
            dbSQLHandler_team.setInjectionWeek(addInjection(currentInjectionWeek, 60000000), id_user);
            dbSQLHandler_team.setInjectionYear(addInjection(currentInjectionYear, 60000000), id_user);
            dbSQLHandler_team.close();
        } else if (_adder == 4) {
            coins -= 9000;
            if (willAdditionOverflow(110000000, cash)) {
                cash = maxCash;
            } else {
                cash += 110000000;
            }
            SQLHandler_team dbSQLHandler_team = new SQLHandler_team(this);
            dbSQLHandler_team.setCash(cash, id_user);
            int currentInjectionWeek = dbSQLHandler_team.getInjectionWeek(id_user);
            int currentInjectionYear = dbSQLHandler_team.getInjectionYear(id_user);
            dbSQLHandler_team.setInjectionWeek(addInjection(currentInjectionWeek, 110000000), id_user);
            dbSQLHandler_team.setInjectionYear(addInjection(currentInjectionYear, 110000000), id_user);
            dbSQLHandler_team.close();
        } else if (_adder == 5) {
            // In codes 5 and 6 the coin deduction comes after the cash update; both only change
            // fields, so the order has no effect.
            if (willAdditionOverflow(235000000, cash)) {
                cash = maxCash;
            } else {
                cash += 235000000;
            }
            coins -= 18000;
            SQLHandler_team dbSQLHandler_team = new SQLHandler_team(this);
            dbSQLHandler_team.setCash(cash, id_user);
            int currentInjectionWeek = dbSQLHandler_team.getInjectionWeek(id_user);
            int currentInjectionYear = dbSQLHandler_team.getInjectionYear(id_user);
            dbSQLHandler_team.setInjectionWeek(addInjection(currentInjectionWeek, 235000000), id_user);
            dbSQLHandler_team.setInjectionYear(addInjection(currentInjectionYear, 235000000), id_user);
            dbSQLHandler_team.close();
        } else if (_adder == 6) {
            if (willAdditionOverflow(500000000, cash)) {
                cash = maxCash;
            } else {
                cash += 500000000;
            }
            coins -= 36000;
            SQLHandler_team dbSQLHandler_team = new SQLHandler_team(this);
            dbSQLHandler_team.setCash(cash, id_user);
            int currentInjectionWeek = dbSQLHandler_team.getInjectionWeek(id_user);
            int currentInjectionYear = dbSQLHandler_team.getInjectionYear(id_user);
            dbSQLHandler_team.setInjectionWeek(addInjection(currentInjectionWeek, 500000000), id_user);
            dbSQLHandler_team.setInjectionYear(addInjection(currentInjectionYear, 500000000), id_user);
            dbSQLHandler_team.close();
        }
        //Stadium
        else if (_adder == 7) {
            // Only the coin field changes here; the coin table is updated later, when MyAsyncTask
            // runs saveCoinsDB.
            coins -= 1800;
            SQLHandler_stadium dbSQLHandler_stadium =
                    new SQLHandler_stadium(this);
            // The new capacity is written to the database and mirrored in stadCap, so
            // updateTextViews shows it and sets the 105,000 button's state without reading the
            // database again; setNivel is called with 10 for both stadium sizes.
            dbSQLHandler_stadium.setLotacaoMax(105000, id_user);
            stadCap = 105000;
            dbSQLHandler_stadium.setNivel(10, id_user);
            dbSQLHandler_stadium.close();
        } else {
            coins -= 3800;
            SQLHandler_stadium dbSQLHandler_stadium =
                    new SQLHandler_stadium(this);
            dbSQLHandler_stadium.setLotacaoMax(120000, id_user);
            stadCap = 120000;
            dbSQLHandler_stadium.setNivel(10, id_user);
            dbSQLHandler_stadium.close();
        }

        // Labels refresh before the save starts, so the new values appear while the progress
        // dialog is up.
        updateTextViews();
        // The task is started from the dialog click on the UI thread, which AsyncTask.execute
        // requires.
        new MyAsyncTask().execute();
    }

    /**
     * Shows a non-cancellable progress dialog, runs every save step on a worker thread, then
     * dismisses the dialog in onPostExecute back on the UI thread.
     */
    public class MyAsyncTask extends AsyncTask<Void, Void, Void> {

        /**
         * Created when the task is constructed, which is on the UI thread inside upgrade, using
         * the activity as the dialog context.
         */
        ProgressDialog progress = new ProgressDialog(Store.this);

        @Override
        protected void onPreExecute() {
            progress.setTitle(Store.this.getResources().getString(R.string.Saving));
            progress.setMessage(Store.this.getResources().getString(R.string.Waitwhilesaving));
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The coin balance goes first; every later step follows the same pattern: read the
            // live table, close it, delete the save rows for id_savegame, then insert the
            // snapshot.
            saveCoinsDB();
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
            // Dismisses only a dialog still on screen, so a dialog already closed is left alone.
            if (progress != null && progress.isShowing()) progress.dismiss();
        }

    }


    /**
     * Reached from the Yes button of the shortage dialog.
     */
    private void goToStoreCoins() {

        Intent i = new Intent(Store.this, StoreCoins.class);
        startActivity(i);

    }

    /**
     * Shown when the balance is below the price; Yes opens the coin shop and No just closes the
     * dialog.
     */
    private void showPopUpNop() {
        NumberFormat nf2 = NumberFormat.getInstance();
        nf2.setMaximumFractionDigits(0);
        nf2.setMinimumFractionDigits(0);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Info");
        builder.setMessage(this.getResources().getString(R.string.store_popup_8));
        builder.setNegativeButton(this.getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //when you click on cancel
                dialogInterface.cancel();
            }
        });
        builder.setCancelable(false);

        builder.setPositiveButton(this.getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                goToStoreCoins();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Every number is shown with locale grouping and no decimals, for example 15000000 as
     * "15,000,000".
     */
    private void updateTextViews() {
        NumberFormat nf2 = NumberFormat.getInstance();
        nf2.setMaximumFractionDigits(0);
        nf2.setMinimumFractionDigits(0);

        coins_txt.setText(nf2.format(coins));
        cash_txt.setText(nf2.format(cash));
        stadCap_txt.setText(nf2.format(stadCap));
        maxCash_txt.setText(nf2.format(maxCash));
        // The 105,000 stadium button stays enabled while capacity is at most 105,000; after buying
        // 120,000 it turns off, and the 120,000 button is never disabled here.
        bt_stad105k.setEnabled(stadCap <= 105000);
    }

    /**
     * Copies the current week and season into the save-info row and the savegame-file entry,
     * together with the team and manager names read in onCreate.
     */
    private void saveInfoAndFileDB() {
        //db save week season

        SQLHandler_info dbInfoHandler = new SQLHandler_info(this);
        int week = dbInfoHandler.getWeek();
        int currentSeason = dbInfoHandler.getSeason();

        dbInfoHandler.close();
        SQLHandler_save_info dbSaveInfoHandler = new SQLHandler_save_info(this);
        dbSaveInfoHandler.updateInfo(id_user, week, currentSeason, id_savegame);
        dbSaveInfoHandler.close();

        SQLHandler_savegamesInfo dbSavegamesInfoHandler = new SQLHandler_savegamesInfo(this);
        dbSavegamesInfoHandler.updateSavegameFile(id_savegame, teamName, managerName, week, currentSeason);
        dbSavegamesInfoHandler.close();
    }

    private void savePlayerDB() {
        SQLHandler_player dbSQLHandler_player = new SQLHandler_player(this);
        ArrayList<Player> players = dbSQLHandler_player.getPlayers();
        dbSQLHandler_player.close();

        SQLHandler_save_players dbSQLHandler_save_players = new SQLHandler_save_players(this);
        // Deleting this savegame's rows before inserting keeps exactly one snapshot per savegame
        // instead of adding a new copy on each purchase.
        dbSQLHandler_save_players.deleteSave(id_savegame);
        dbSQLHandler_save_players.addPlayer(players, id_savegame);
        dbSQLHandler_save_players.close();
    }

    private void saveTeamsDB() {
        SQLHandler_team dbSQLHandler_team = new SQLHandler_team(this);
        // The team snapshot includes the cash and injection totals that upgrade wrote just before
        // the task started.
        ArrayList<Team> teams = dbSQLHandler_team.getAllTeamData();
        dbSQLHandler_team.close();

        SQLHandler_save_teams dbSQLHandler_save_teams = new SQLHandler_save_teams(this);
        dbSQLHandler_save_teams.deleteSave(id_savegame);
        dbSQLHandler_save_teams.addTeams(teams, id_savegame);
        dbSQLHandler_save_teams.close();
    }

    private void saveManagersDB() {
        SQLHandler_manager dbSQLHandler_manager = new SQLHandler_manager(this);
        ArrayList<Manager> managers = dbSQLHandler_manager.getAllManagerData();
        dbSQLHandler_manager.close();

        SQLHandler_save_managers dbSQLHandler_save_managers = new SQLHandler_save_managers(this);
        dbSQLHandler_save_managers.deleteSave(id_savegame);
        dbSQLHandler_save_managers.addManagers(managers, id_savegame);
        dbSQLHandler_save_managers.close();
    }

    private void saveStadiumsDB() {
        SQLHandler_stadium dbSQLHandler_stadiums = new SQLHandler_stadium(this);
        // Includes the capacity written by a stadium purchase, since upgrade finishes its writes
        // before the task is created.
        ArrayList<Stadium> stadiums = dbSQLHandler_stadiums.getAllStadiumData();
        dbSQLHandler_stadiums.close();

        SQLHandler_save_stadiums dbSQLHandler_save_stadiums = new SQLHandler_save_stadiums(this);
        dbSQLHandler_save_stadiums.deleteSave(id_savegame);
        dbSQLHandler_save_stadiums.addStadiums(stadiums, id_savegame);
        dbSQLHandler_save_stadiums.close();
    }

    private void saveResultsDB() {
        SQLHandler_result dbSQLHandler_results = new SQLHandler_result(this);
        ArrayList<Result> results = dbSQLHandler_results.getAllResultsData();
        dbSQLHandler_results.close();

        SQLHandler_save_results dbSQLHandler_save_results = new SQLHandler_save_results(this);
        dbSQLHandler_save_results.deleteSave(id_savegame);
        dbSQLHandler_save_results.addResults(results, id_savegame);
        dbSQLHandler_save_results.close();
    }

    private void saveResultsCupDB() {
        SQLHandler_resultCup dbSQLHandler_resultCup = new SQLHandler_resultCup(this);
        // Cup results use the same Result type as league results but come from their own table and
        // go to their own save table.
        ArrayList<Result> results = dbSQLHandler_resultCup.getAllResultsCupData();
        dbSQLHandler_resultCup.close();

        SQLHandler_save_resultsCup dbSQLHandler_save_resultsCup = new SQLHandler_save_resultsCup(this);
        dbSQLHandler_save_resultsCup.deleteSave(id_savegame);
        dbSQLHandler_save_resultsCup.addResultsCup(results, id_savegame);
        dbSQLHandler_save_resultsCup.close();
    }

    private void saveTransfersDB() {
        SQLHandler_transferCentre dbSQLHandler_transferCentre = new SQLHandler_transferCentre(this);
        ArrayList<TransferCentre> transfers = dbSQLHandler_transferCentre.getAllTransfers();
        dbSQLHandler_transferCentre.close();

        SQLHandler_save_transferCentre dbSQLHandler_save_transferCentre = new SQLHandler_save_transferCentre(this);
        dbSQLHandler_save_transferCentre.deleteSave(id_savegame);
        dbSQLHandler_save_transferCentre.add(transfers, id_savegame);
        dbSQLHandler_save_transferCentre.close();
    }

    private void saveTransferHistoryDB() {
        SQLHandler_transferHistory dbSQLHandler_transferHistory = new SQLHandler_transferHistory(this);
        ArrayList<TransferHistory> transfers = dbSQLHandler_transferHistory.getAllTransfers();
        dbSQLHandler_transferHistory.close();

        SQLHandler_save_transferHistory dbSQLHandler_save_transferHistory = new SQLHandler_save_transferHistory(this);
        dbSQLHandler_save_transferHistory.deleteSave(id_savegame);
        dbSQLHandler_save_transferHistory.add(transfers, id_savegame);
        dbSQLHandler_save_transferHistory.close();
    }

    /**
     * The only place in this class that writes coins back, so a purchase's coin deduction is
     * stored only when MyAsyncTask runs.
     */
    private void saveCoinsDB() {
        SQLHandler_coins dbSQLHandler_coins = new SQLHandler_coins(this);
        dbSQLHandler_coins.setCoins(coins);
        dbSQLHandler_coins.close();
    }

    public void saveLineup() {
        SQLHandler_lineup dbGamePlayerPrepareHandler = new SQLHandler_lineup(this);
        // The lineup is read as a map of Integer to Integer and passed unchanged to the save
        // handler.
        HashMap<Integer, Integer> gamePlayers = dbGamePlayerPrepareHandler.getLineup();
        dbGamePlayerPrepareHandler.close();

        SQLHandler_save_lineup dbSaveGamePlayerHandler = new SQLHandler_save_lineup(this);
        dbSaveGamePlayerHandler.deleteSave(id_savegame);
        dbSaveGamePlayerHandler.addLineup(gamePlayers, id_savegame);
        dbSaveGamePlayerHandler.close();
    }

    public void saveTactics() {
        // The tactics handler stays open until after addTactic because its four getters are
        // evaluated as that call's arguments, and it is closed last.
        SQLHandler_tactics dbTacticsHandler = new SQLHandler_tactics(this);

        SQLHandler_save_tactics dbSaveTacticsHandler = new SQLHandler_save_tactics(this);
        dbSaveTacticsHandler.deleteSave(id_savegame);
        dbSaveTacticsHandler.addTactic(dbTacticsHandler.getPlayingStyle(), dbTacticsHandler.getPassingStyle(), dbTacticsHandler.getAggressiveness(), dbTacticsHandler.getTraining(), id_savegame);
        dbSaveTacticsHandler.close();
        dbTacticsHandler.close();
    }

    /**
     * Uses two's complement: a sum overflows exactly when both operands share a sign and the
     * result's sign differs. Example: 15,000,000 plus 2,140,000,000 wraps to -2,139,967,296, so
     * both XORs are negative and this returns true.
     */
    public static boolean willAdditionOverflow(int first, int second) {
        // A negative second operand is passed on as a subtraction of its negation, since first +
        // second equals first - (-second); Integer.MIN_VALUE is excluded because it has no
        // positive negation.
        if (second < 0 && second != Integer.MIN_VALUE) {
            return willSubtractionOverflow(first, -second);
        }
        int result = first + second;
        // The AND is negative only when the result's sign bit differs from both first and second.
        return ((first ^ result) & (second ^ result)) < 0;
    }

    /**
     * Subtraction overflows exactly when the operands differ in sign and the result's sign differs
     * from first; for example, 0 minus a positive number never overflows.
     */
    public static boolean willSubtractionOverflow(int first, int second) {
        // A negative second operand is passed to addition with its negation; when second is
        // Integer.MIN_VALUE the negation stays MIN_VALUE, which the guard in willAdditionOverflow
        // stops from being sent back here, so the two methods do not call each other forever.
        if (second < 0) {
            return willAdditionOverflow(first, -second);
        }
        int result = first - second;

        return ((first ^ result) & (first ^ second)) < 0;
    }

    /**
     * Adds amount to a running injection total and returns Integer.MAX_VALUE on overflow. Example:
     * current 2,140,000,000 plus 15,000,000 gives 2,147,483,647.
     */
    private static int addInjection(int current, int amount) {
        return willAdditionOverflow(amount, current) ? Integer.MAX_VALUE : current + amount;
    }

    /**
     * Runs after onCreate and again when returning from StoreCoins; only coins are reloaded, while
     * cash and stadCap keep their field values.
     */
    @Override
    public void onResume() {
        super.onResume();
        SQLHandler_coins dbSQLHandler_coins = new SQLHandler_coins(this);
        coins = dbSQLHandler_coins.getCoins();
        dbSQLHandler_coins.close();
        updateTextViews();

    }
}
