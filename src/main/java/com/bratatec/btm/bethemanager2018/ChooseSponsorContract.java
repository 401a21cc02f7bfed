/*
 * Picks three sponsor offers: it loads every contract of type 2 from the contracts database,
 * shuffles them, keeps the first three and hands them to ChooseSponsorContractAdapter, which shows
 * them in the list and handles signing.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;

public class ChooseSponsorContract extends AppCompatActivity {

    private ArrayList<Contract> arrayAllContracts = new ArrayList<>();
    /**
     * Holds exactly three contracts once getThreeContracts runs; the adapter reads this same list
     * by position.
     */
    private ArrayList<Contract> arrayThreeContracts = new ArrayList<>();
    ChooseSponsorContractAdapter myCustomAdapter = null;
    ListView listView = null;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_choose_sponsor_contract);

        SQLHandler_contracts db = new SQLHandler_contracts(this);
        arrayAllContracts = db.getContractsByType(2);

        getThreeContracts();

        myCustomAdapter = new ChooseSponsorContractAdapter(this, arrayThreeContracts);
        listView = (ListView) findViewById(R.id.chooseSponsor_listview);

        listView.setAdapter(myCustomAdapter);

        db.close();
    }


    /**
     * Needs at least three loaded contracts, since with fewer get(2) throws
     * IndexOutOfBoundsException; the shuffle makes any set of three equally likely.
     */
    private void getThreeContracts () {
        Collections.shuffle(arrayAllContracts);

        arrayThreeContracts.add(arrayAllContracts.get(0));
        arrayThreeContracts.add(arrayAllContracts.get(1));
        arrayThreeContracts.add(arrayAllContracts.get(2));
    }


}
