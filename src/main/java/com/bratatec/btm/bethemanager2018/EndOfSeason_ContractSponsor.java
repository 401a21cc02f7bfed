/*
 * Offers three randomly chosen sponsor contracts at the end of a season. onCreate reads the player
 * id from SQLHandler_info and loads the contracts of type 2. It shuffles them and gives the first
 * three, together with the player id, to the list adapter. The contracts handler is closed once
 * the list is bound. The back button only shows a toast, so the player must leave through the
 * list.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;

public class EndOfSeason_ContractSponsor extends AppCompatActivity {

    /**
     * Built during field initialization with this as its context, used once in onCreate and closed
     * there after the adapter is bound.
     */
    private SQLHandler_contracts allTVcontracts = new SQLHandler_contracts(this);
    private ArrayList<Contract> arrayAllContracts = new ArrayList<>();
    private ArrayList<Contract> arrayThreeContracts = new ArrayList<>();

    EndOfSeason_ContractSponsorAdapter myCustomAdapter = null;
    ListView listView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_end_of_season__contract_sponsor);

        SQLHandler_info dbI = new SQLHandler_info(this);
        int id_user = dbI.getPlayerId();
        dbI.close();

        // Type 2 selects the sponsor contracts offered on this screen.
        arrayAllContracts = allTVcontracts.getContractsByType(2);

        getThreeContracts();
        myCustomAdapter = new EndOfSeason_ContractSponsorAdapter(EndOfSeason_ContractSponsor.this, arrayThreeContracts, id_user);

        listView = (ListView) findViewById(R.id.newSponsor_listview);
        listView.setAdapter(myCustomAdapter);

        allTVcontracts.close();

    }

    /**
     * Shuffling gives a random pick of three. At least three contracts are required, because
     * get(2) throws IndexOutOfBoundsException on a shorter list.
     */
    private void getThreeContracts() {
        Collections.shuffle(arrayAllContracts);

        arrayThreeContracts.add(arrayAllContracts.get(0));
        arrayThreeContracts.add(arrayAllContracts.get(1));
        arrayThreeContracts.add(arrayAllContracts.get(2));

    }

    /**
     * super.onBackPressed is not called, so pressing back only shows the toast and does not close
     * the screen.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(EndOfSeason_ContractSponsor.this.getApplicationContext(), getString(R.string.backpressed),
                Toast.LENGTH_SHORT).show();

    }
}
