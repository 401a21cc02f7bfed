/*
 * Hosts the finance screen, locked to portrait, and swaps one of four fragments into
 * container_finances according to the bottom-navigation item picked. The team id is read from the
 * intent extra "id_user" and passed as "team_id" to the finances, wages and transfers fragments;
 * the prizes fragment gets no arguments. After the listener is registered, the first menu item
 * view is clicked programmatically, so the first tab's fragment is shown as soon as the activity
 * opens.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

public class Finances extends AppCompatActivity {

    /**
     * Stays 0 when the launching intent has no "id_user" extra.
     */
    private int id_team = 0;
    private FragmentManager fragmentManager;
    /**
     * Records the chosen tab: 1 finances, 2 prizes, 3 wages, 4 transfers. The switch sets it and
     * the code after the switch reads it to pick which fragment to commit.
     */
    private int opc = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Prevent the device from rotating.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        setContentView(R.layout.activity_finances);

        id_team = getIntent().getIntExtra("id_user", 0);

        BottomNavigationView navView = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        //MANAGE THE FRAGMENT CONTENTS BASED ON NAV ITEM PICKED/CLICKED
        fragmentManager = getSupportFragmentManager();

        if (navView != null) {
            // Every selection builds a new fragment instance and replaces the current one;
            // fragments are never reused.
            navView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    //CREATE NEW FRAGS
                    Finances_finances_frag fragFinances = null;
                    Finances_wages_frag fragWages = null;
                    Finances_transfers_frag fragTransfers = null;
                    Finances_prizes_frag fragPrizes = null;

                    switch (item.getItemId()) {
                        case R.id.action_finances_finances:
                            fragFinances = Finances_finances_frag.newInstance();
                            Bundle bundleFinances = new Bundle();
                            bundleFinances.putInt("team_id", id_team);
                            fragFinances.setArguments(bundleFinances);
                            opc = 1;
                            break;
                        case R.id.action_finances_prizes:
                            fragPrizes = Finances_prizes_frag.newInstance();
                            opc = 2;
                            break;
                        case R.id.action_finances_wages:
                            fragWages = Finances_wages_frag.newInstance();
                            Bundle bundleWages = new Bundle();
                            bundleWages.putInt("team_id", id_team);
                            fragWages.setArguments(bundleWages);
                            opc = 3;
                            break;
                        case R.id.action_finances_transfers:
                            fragTransfers = Finances_transfers_frag.newInstance();
                            Bundle bundleTransfers = new Bundle();
                            bundleTransfers.putInt("team_id", id_team);
                            fragTransfers.setArguments(bundleTransfers);
                            opc = 4;
                            break;
                    }
                    //BEGIN TRANSITION
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    // The only fragment that is non-null is the one matching opc. The final else
                    // handles opc 4 (transfers).
                    if(opc==1)
                        ft.replace(R.id.container_finances, fragFinances).commit();
                    else if(opc==2)
                        ft.replace(R.id.container_finances, fragPrizes).commit();
                    else if(opc==3)
                        ft.replace(R.id.container_finances,fragWages).commit();
                    else
                        ft.replace(R.id.container_finances, fragTransfers).commit();

                    // Returning true lets the navigation view mark the item as selected.
                    return true;
                }
            });
        }
        // The first child of the BottomNavigationView is its internal menu view, and that view's
        // first child is the first item. performClick goes through the listener above, just as a
        // user tap would.
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) navView.getChildAt(0);
        View view = bottomNavigationMenuView.getChildAt(0);
        view.performClick();
    }
}
