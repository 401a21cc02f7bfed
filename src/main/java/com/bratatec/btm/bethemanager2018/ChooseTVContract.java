/*
 * Offers three TV contracts ahead of the sponsor step: it loads every contract of type 1, shuffles
 * them, keeps the first three and shows them through ChooseTVContractAdapter, whose sign dialog
 * saves the choice and moves on to ChooseSponsorContract.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;

public class ChooseTVContract extends AppCompatActivity {

    private ArrayList<Contract> arrayAllContracts = new ArrayList<>();
    /**
     * Receives exactly three contracts and is handed to the adapter, which reads it by position.
     */
    private ArrayList<Contract> arrayThreeContracts = new ArrayList<>();
    ChooseTVContractAdapter myCustomAdapter = null;
    ListView listView = null;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_choose_tvcontract);

        SQLHandler_contracts db = new SQLHandler_contracts(this);
        arrayAllContracts = db.getContractsByType(1);

        getThreeContracts();

        myCustomAdapter = new ChooseTVContractAdapter(this, arrayThreeContracts);
        listView = (ListView) findViewById(R.id.chooseTVC_listview);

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



    /**
     * Takes the child at index 1 of the clicked view's parent; the parent must be a LinearLayout
     * or the cast throws ClassCastException.
     */
    public void onClick_tv_contract (View v) {

        ViewGroup buttonLayout2 = (LinearLayout) v.getParent();
        Button b = (Button) buttonLayout2.getChildAt(1);




    }
}
