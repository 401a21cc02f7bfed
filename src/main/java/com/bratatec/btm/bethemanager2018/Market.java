/*
 * Transfer-market screen, locked to portrait, that shows one of two fragments in a container
 * selected through a bottom navigation bar. The team id comes from the launching intent and is
 * handed to each fragment as its "team_id" argument. Every tab selection builds a new fragment and
 * replaces the container's content. At the end of onCreate the first tab is clicked
 * programmatically, so the marketplace fragment is shown without user input.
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

public class Market extends AppCompatActivity {
    private FragmentManager fragmentManager;
    private int id_team;
    /**
     * Records which of the two fragments the current selection built; the transaction below uses
     * it to choose what to commit.
     */
    private int opc=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set activity layout to specific screen orientation - PORTRAIT
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_market);

        // Read from the extra "id_user" with 0 as the default, then forwarded to the fragments
        // under the key "team_id".
        id_team = getIntent().getIntExtra("id_user",0);
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);

        fragmentManager = getSupportFragmentManager();

        if (navigation != null) {
            navigation.setOnNavigationItemSelectedListener(
                    new BottomNavigationView.OnNavigationItemSelectedListener() {
                        @Override
                        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                            Market_market_frag fragment_market = null;
                            Market_search_frag fragment_market_search = null;
                            // Each case creates a fresh fragment with its own arguments Bundle, so
                            // earlier fragments are not reused between selections.
                            switch (item.getItemId()) {

                                case R.id.action_market_marketplace:
                                    fragment_market = Market_market_frag.newInstance();
                                    Bundle bundle_item = new Bundle();
                                    bundle_item.putInt("team_id", id_team);
                                    fragment_market.setArguments(bundle_item);
                                    opc=1;
                                    break;

                                case R.id.action_market_search:
                                    fragment_market_search = Market_search_frag.newInstance();
                                    Bundle bundle_item_search = new Bundle();
                                    bundle_item_search.putInt("team_id", id_team);
                                    fragment_market_search.setArguments(bundle_item_search);
                                    opc=2;
                                    break;
                            }
                            FragmentTransaction ft = fragmentManager.beginTransaction();

                            // Only one of the two local fragments is non-null per selection; opc
                            // picks the one that was just built (1 for marketplace, 2 for search).
                            if(opc==1)
                                ft.replace(R.id.container_market, fragment_market).commit();
                            else
                                ft.replace(R.id.container_market, fragment_market_search).commit();

                            return true;
                        }
                    });

        }

        // select the first tab
        BottomNavigationMenuView bottomNavigationMenuView =
                (BottomNavigationMenuView) navigation.getChildAt(0);

        // The first child of the navigation view is its menu view, and that view's first child is
        // the first tab; clicking it runs the listener above, which fills the container on start.
        bottomNavigationMenuView.getChildAt(0).performClick();
    }
}
