/*
 * Offers three randomly picked TV contracts at season end. onCreate reads the current player id
 * and that player's remaining sponsor seasons, loads contracts of type 1, shuffles them and keeps
 * the first three. It then hands the three contracts and both values to
 * EndOfSeason_ContractTVAdapter.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;

public class EndOfSeason_ContractTV extends AppCompatActivity {

    /**
     * Passed to the adapter, which treats zero as the signal to send the player on to sponsor
     * selection.
     */
    int seasonsLeftSponsor;

    //DB
    private SQLHandler_contracts allTVcontracts = new SQLHandler_contracts(this);
    private ArrayList<Contract> arrayAllContracts = new ArrayList<>();
    private ArrayList<Contract> arrayThreeContracts = new ArrayList<>();

    //customAdapter
    EndOfSeason_ContractTVAdapter myCustomAdapter = null;

    //LisView&Views
    ListView listView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_end_of_season_contract_tv);

        SQLHandler_info dbInfo = new SQLHandler_info(this);
        int id_player =dbInfo.getPlayerId();
        dbInfo.close();

        SQLHandler_team sqlHandler = new SQLHandler_team(this);
        seasonsLeftSponsor= sqlHandler.getSeasonsSponsorLeft(id_player);
        sqlHandler.close();

        arrayAllContracts = allTVcontracts.getContractsByType(1);
        getThreeContracts();
        myCustomAdapter = new EndOfSeason_ContractTVAdapter(this,arrayThreeContracts, id_player, seasonsLeftSponsor);
        allTVcontracts.close();

        listView = (ListView) findViewById(R.id.newTV_listview);
        listView.setAdapter(myCustomAdapter);
    }

    /**
     * Shuffling in place and then taking indexes 0 to 2 gives three different list entries; fewer
     * than three loaded contracts makes get throw.
     */
    private void getThreeContracts(){
        Collections.shuffle(arrayAllContracts);
        arrayThreeContracts.add(arrayAllContracts.get(0));
        arrayThreeContracts.add(arrayAllContracts.get(1));
        arrayThreeContracts.add(arrayAllContracts.get(2));
    }

    @Override
    public void onBackPressed(){
        Toast.makeText(getApplicationContext(), getString(R.string.backpressed), Toast.LENGTH_SHORT).show();
    }

}
