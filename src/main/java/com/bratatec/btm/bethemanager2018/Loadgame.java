/*
 * Lets the player pick a saved game and copies it into the stores read through SQLHandler_player,
 * SQLHandler_team and the other handlers without "save" in their names. onCreate lists the saves
 * from SQLHandler_savegamesInfo. Tapping a row records its index in posChosen and asks for
 * confirmation, and Yes starts MyAsyncTask. The task reloads contracts from the asset file, then
 * for each kind of data clears the target handler and fills it from the matching SQLHandler_save_*
 * handler for slot posChosen + 1. Finally it closes the progress dialog and replaces this screen
 * with MainMenu.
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
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class Loadgame extends AppCompatActivity {

    /**
     * The row index plus one is used as the save slot number, so this list's order must match the
     * slot order.
     */
    private ArrayList<SavegameInfo> files;
    LoadgameAdapter myCustomAdapter = null;
    ListView listView = null;
    private int nSaves=0;
    ProgressDialog progress=null;
    /**
     * Set on the UI thread by showPopUp before the task starts, and read by doInBackground.
     */
    int posChosen = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_loadgame);

        getSavegamesInfo();

        nSaves = files.size();
        myCustomAdapter = new LoadgameAdapter(this, files);
        listView = (ListView) findViewById(R.id.loadgame_listview);
        listView.setAdapter(myCustomAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                showPopUp(position);
            }
        });

    }


    private void showPopUp(int pos) {

        posChosen = pos;

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setTitle(getResources().getString(R.string.Info));

        // The message shows the slot counted from 1, so row 0 reads as slot 1.
        alertDialogBuilder.setMessage(getResources().getString(R.string.loadgame_alert) + (posChosen + 1) + getResources().getString(R.string.loadgame_alert2));

        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        // Not cancelable, so only No or Yes closes the dialog.
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                new MyAsyncTask().execute();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    private void getSavegamesInfo() {
        SQLHandler_savegamesInfo dataBase = new SQLHandler_savegamesInfo(this);
        files = dataBase.getAllSaves();
        dataBase.close();
    }

    public class MyAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... params) {

            long startTime = System.nanoTime();

            try {

                // Contracts come from the asset file, not the save slot, and a read failure is
                // only printed, so the copies below still run.
                saveContractsDB();

            } catch (IOException e) {
                e.printStackTrace();
            }

            // Each call below opens its own handlers, clears the target with deleteAll, then
            // writes the data read for slot pos + 1; they run one after another on the background
            // thread.
            saveInfoDB(posChosen);
            savePlayerDB(posChosen);
            saveTeamsDB(posChosen);
            saveManagersDB(posChosen);
            saveStadiumsDB(posChosen);
            saveResultsDB(posChosen);
            saveResultsCupDB(posChosen);
            saveTransfersDB(posChosen);
            saveTransferHistory(posChosen);
            saveLineUp(posChosen);
            saveTactic(posChosen);

            long endTime = System.nanoTime();
            long duration = (endTime - startTime); //divide by 1000000 to get milliseconds.
            System.out.println("------------");
            System.out.println("------------");
            // Prints the elapsed time in whole seconds, cut short by integer division.
            System.out.println(duration/1000000000);

            return null;
        }

        @Override
        protected void onPostExecute(Void param) {

            // Skips the dialog and navigation when the activity was destroyed while the task ran.
            if(isDestroyed()){ return; }

            dismissProgressDialog();
            goToMainMenu();

        }
    }


    private void showProgressDialog() {

        // Created once and reused on later calls; the task publishes no progress, so the dialog
        // only shows the waiting message.
        if (progress == null) {
            progress = new ProgressDialog(this);
            progress.setTitle(getResources().getString(R.string.loading));
            progress.setMessage(getResources().getString(R.string.Waitwhileloading));
            progress.setIndeterminate(false);
            progress.setCancelable(false);
        }
        progress.show();
    }


    private void dismissProgressDialog() {

        // Guarded so both onDestroy and onPostExecute can call it, even before the dialog was ever
        // created.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }


    private void saveInfoDB(int pos) {

        // The save tables are addressed by slot number, one more than the list index.
        int i = pos+1;

        SQLHandler_info db = new SQLHandler_info(this);
        db.deleteAll();

        SQLHandler_save_info dbSave = new SQLHandler_save_info(this);

        // Player id, week and season are read from the slot, and the slot number itself is stored
        // as the last argument.
        db.addInfo(dbSave.getIDplayer(i), dbSave.getWeek(i), dbSave.getSeason(i), i);

        db.close();
        dbSave.close();
    }

    private void saveContractsDB() throws IOException {

        // Same ISO-8859-1 parse as Load_db.loadContracts; the parsed list replaces everything in
        // SQLHandler_contracts.
        BufferedReader in = new BufferedReader(new InputStreamReader(getAssets().open("contracts.txt"), "ISO-8859-1"));

        String line;
        String[] Info;

        ArrayList<Contract> cont_fixed = new ArrayList<>();

        while ((line = in.readLine()) != null) {
            Info = line.split("\\|");

            Contract cont = new Contract(Integer.parseInt(Info[0]), Integer.parseInt(Info[1]), Double.parseDouble(Info[2]), Double.parseDouble(Info[3]),
                    Double.parseDouble(Info[4]), Double.parseDouble(Info[5]), Double.parseDouble(Info[6]), Integer.parseInt(Info[7]));
            cont_fixed.add(cont);

        }

        in.close();

        SQLHandler_contracts db = new SQLHandler_contracts(this);
        db.deleteAll();
        db.addContracts(cont_fixed);
        db.close();
    }


    private void savePlayerDB(int pos) {

        SQLHandler_player db = new SQLHandler_player(this);
        db.deleteAll();

        SQLHandler_save_players dbSave = new SQLHandler_save_players(this);
        ArrayList<Player> players = dbSave.getPlayers(pos+1);
        db.addPlayer(players);
        db.close();
        dbSave.close();
    }


    private void saveTeamsDB(int pos) {

        SQLHandler_team db = new SQLHandler_team(this);
        db.deleteAll();

        SQLHandler_save_teams dbSave = new SQLHandler_save_teams(this);
        ArrayList<Team> teams = dbSave.getAllTeamData(pos+1);
        db.add(teams);
        db.close();
        dbSave.close();
    }

    private void saveManagersDB(int pos) {

        SQLHandler_manager db = new SQLHandler_manager(this);
        db.deleteAll();

        SQLHandler_save_managers dbSave = new SQLHandler_save_managers(this);
        ArrayList<Manager> managers = dbSave.getAllManagerData(pos+1);
        db.addManagers(managers);
        dbSave.close();
        db.close();
    }

    private void saveStadiumsDB(int pos) {

        SQLHandler_stadium db = new SQLHandler_stadium(this);
        db.deleteAll();

        SQLHandler_save_stadiums dbSave = new SQLHandler_save_stadiums(this);
        ArrayList<Stadium> stadiums = dbSave.getAllStadiumData(pos+1);
        db.addStadiums(stadiums);
        dbSave.close();
        db.close();
    }

    private void saveResultsDB(int pos) {

        SQLHandler_result db = new SQLHandler_result(this);
        db.deleteAll();

        SQLHandler_save_results dbSave = new SQLHandler_save_results(this);
        ArrayList<Result> results = dbSave.getAllResultsData(pos+1);
        db.addResult(results);
        db.close();
        dbSave.close();
    }

    private void saveResultsCupDB(int pos) {

        SQLHandler_resultCup db = new SQLHandler_resultCup(this);
        db.deleteAll();

        SQLHandler_save_resultsCup dbSave = new SQLHandler_save_resultsCup(this);
        ArrayList<Result> results = dbSave.getAllResultsCupData(pos+1);
        db.addResultCup(results);
        db.close();
        dbSave.close();
    }


    private void saveTransfersDB(int pos) {

        SQLHandler_transferCentre db = new SQLHandler_transferCentre(this);
        db.deleteAll();

        SQLHandler_save_transferCentre dbSave = new SQLHandler_save_transferCentre(this);
        ArrayList<TransferCentre> tCentre = dbSave.getAllTransfers(pos+1);
        db.add(tCentre);
        db.close();
        dbSave.close();
    }


    private void saveTransferHistory(int pos) {

        SQLHandler_transferHistory db = new SQLHandler_transferHistory(this);
        db.deleteAll();

        SQLHandler_save_transferHistory dbSave = new SQLHandler_save_transferHistory(this);
        ArrayList<TransferHistory> tFuture = dbSave.getAllTransfers(pos+1);
        db.add(tFuture);
        db.close();
        dbSave.close();
    }


    private void saveLineUp(int pos) {

        SQLHandler_lineup db = new SQLHandler_lineup(this);
        db.deleteAll();

        SQLHandler_save_lineup dbSave = new SQLHandler_save_lineup(this);
        HashMap<Integer, Integer> lineup = dbSave.getLineup(pos+1);
        db.addLineup(lineup);
        db.close();
        dbSave.close();
    }

    private void saveTactic(int pos) {

        int i = pos+1;

        SQLHandler_tactics db = new SQLHandler_tactics(this);
        db.deleteAll();

        SQLHandler_save_tactics dbSave = new SQLHandler_save_tactics(this);

        // Only four tactic values are carried over, each read separately for slot i.
        db.addTactic(dbSave.getPlayingStyle(i), dbSave.getPassingStyle(i), dbSave.getAggressiveness(i), dbSave.getTraining(i));

        db.close();
        dbSave.close();
    }

    private void goToMainMenu() {

        // finish removes this screen, so Back from MainMenu does not return to the load list.
        Intent intent = new Intent(this, MainMenu.class);
        startActivity(intent);
        finish();

    }


    @Override
    protected void onDestroy() {
        // Dismissed here so the progress dialog does not outlive the activity's window.
        dismissProgressDialog();
        super.onDestroy();
    }
}
