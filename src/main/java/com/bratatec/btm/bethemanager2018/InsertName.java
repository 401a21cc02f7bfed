/*
 * Takes the typed name, rebuilds every working table through createNewGame, then opens Choose_team
 * and closes itself. createNewGame reads all source data from one Load_db and writes the
 * SQLHandler tables one after another. On the way it derives the nation list and a random TV and
 * sponsor contract for each team from that data. The team table is written before its contracts
 * are updated, and contracts are stored before they are looked up. The whole rebuild runs inside
 * the click, on the main thread.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * The first screen of a new game: the manager's name is typed here, then the working tables of a
 * new season are built from the asset files and the choice of a team follows.
 */
public class InsertName extends AppCompatActivity implements View.OnClickListener {

    private EditText managerName;
    private Button bt_continue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_insert_name);

        managerName = (EditText) findViewById(R.id.insertname_name);
        bt_continue = (Button) findViewById(R.id.insertname_bt_continue);
        bt_continue.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimming means a name of only spaces counts as empty, and the click then does nothing.
        String name = managerName.getText().toString().trim();
        if (name.isEmpty()) {
            return;
        }
        createNewGame(name);
        startActivity(new Intent(this, Choose_team.class));
        // Finishing keeps this screen off the back stack, so back from Choose_team does not return
        // to it.
        finish();
    }

    /**
     * Every working table is emptied, then filled for season 1, week 1, with the user's manager at
     * team 0 until he signs for a team.
     */
    private void createNewGame(String name) {
        // One loader supplies teams, players, stadiums, managers, contracts and the fixtures
        // below, so all the tables come from the same data.
        Load_db load = new Load_db(this, 1);

        SQLHandler_team db_team = new SQLHandler_team(this);
        db_team.deleteAll();
        // The rows follow the iteration order of the loader's maps.
        db_team.add(new ArrayList<>(load.getTeams().values()));
        db_team.close();

        SQLHandler_player db_player = new SQLHandler_player(this);
        db_player.deleteAll();
        db_player.addPlayer(new ArrayList<>(load.getPlayers().values()));
        db_player.close();

        SQLHandler_stadium db_stadium = new SQLHandler_stadium(this);
        db_stadium.deleteAll();
        db_stadium.addStadiums(new ArrayList<>(load.getStadiums().values()));
        db_stadium.close();

        // Each nation gets an id in the order it is met and a flag named after it.
        LinkedHashMap<String, Integer> nations = new LinkedHashMap<>();
        for (Manager manager : load.getManagers().values()) {
            // Managers are scanned before players, and ids follow first sighting. For example,
            // managers from A and B, then players from A and C, give A=1, B=2, C=3.
            if (!nations.containsKey(manager.getNacionality())) nations.put(manager.getNacionality(), nations.size() + 1);
        }
        for (Player player : load.getPlayers().values()) {
            if (!nations.containsKey(player.getNacionality())) nations.put(player.getNacionality(), nations.size() + 1);
        }
        SQLHandler_nacionality db_nation = new SQLHandler_nacionality(this);
        db_nation.deleteAll();
        for (String nation : nations.keySet()) {
            // Locale.ROOT keeps the lowercasing the same on every device language. For example,
            // "Costa Rica" becomes "flag_costa_rica".
            db_nation.addNacionality(nations.get(nation), nation, "flag_" + nation.toLowerCase(Locale.ROOT).replace(' ', '_'));
        }
        db_nation.close();

        ArrayList<Manager> managers = new ArrayList<>(load.getManagers().values());
        Manager user = new Manager(name, 0, 0, 1);
        // The user takes the first nation met, which is the first manager's nationality. If there
        // are no managers and no players, next() throws.
        user.setNacionality(nations.keySet().iterator().next());
        managers.add(user);
        SQLHandler_manager db_manager = new SQLHandler_manager(this);
        db_manager.deleteAll();
        db_manager.addManagers(managers);
        db_manager.close();

        SQLHandler_contracts db_contracts = new SQLHandler_contracts(this);
        db_contracts.deleteAll();
        // The contracts must be stored before getContractsByType can look them up.
        db_contracts.addContracts(load.getContracts());
        // As EndOfSeason_News chooses for the CPU teams: one contract of each type at random from
        // the team's division.
        HashMap<Integer, Integer> tvRights = new HashMap<>();
        HashMap<Integer, Integer> sponsors = new HashMap<>();
        for (Team team : load.getTeams().values()) {
            // Each team's division must have at least one contract of type 1 and one of type 2.
            // Otherwise randomContract is called with an empty list and throws.
            tvRights.put(team.getId(), randomContract(db_contracts.getContractsByType(1, team.getDivision())));
            sponsors.put(team.getId(), randomContract(db_contracts.getContractsByType(2, team.getDivision())));
        }
        db_contracts.close();
        // A fresh handler is opened because the first one was closed after the teams were
        // inserted. The teams must already be in the table for this update to find them.
        db_team = new SQLHandler_team(this);
        db_team.updateContracts(tvRights, sponsors);
        db_team.close();

        SQLHandler_info db_info = new SQLHandler_info(this);
        db_info.deleteAll();
        db_info.addInfo(0);
        db_info.close();

        SQLHandler_result db_result = new SQLHandler_result(this);
        db_result.deleteAll();
        // The league fixtures for the new season are built from the same loader, so they refer to
        // the team ids just stored.
        db_result.addResult(new Estrutura(load).getResults());
        db_result.close();

        // The cup table is only emptied here; nothing is added to it.
        SQLHandler_resultCup db_resultCup = new SQLHandler_resultCup(this);
        db_resultCup.deleteAll();
        db_resultCup.close();

        SQLHandler_lineup db_lineup = new SQLHandler_lineup(this);
        db_lineup.deleteAll();
        db_lineup.addLineup();
        db_lineup.close();

        SQLHandler_tactics db_tactics = new SQLHandler_tactics(this);
        db_tactics.deleteAll();
        db_tactics.addTactic();
        db_tactics.close();

        SQLHandler_transferCentre db_transferCentre = new SQLHandler_transferCentre(this);
        db_transferCentre.deleteAll();
        db_transferCentre.close();

        SQLHandler_transferHistory db_transferHistory = new SQLHandler_transferHistory(this);
        db_transferHistory.deleteAll();
        db_transferHistory.close();
    }

    private int randomContract(ArrayList<Contract> contracts) {
        // The product is truncated toward zero, so the index falls between 0 and size - 1. For
        // example, with 4 contracts, 0.99 gives 3.96 and index 3.
        return contracts.get((int) (Math.random() * contracts.size())).getId_contract();
    }
}
