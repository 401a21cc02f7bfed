/*
 * Hosts the team's training screen in portrait mode, with a bottom navigation bar that switches
 * between a training fragment and a progress fragment. The team id arrives from the calling
 * activity under "id_user" and is passed to whichever fragment is built, as the "team_id"
 * argument. Every selection creates a new fragment and replaces the contents of the container. At
 * the end of onCreate, a programmatic click on the first menu item runs the same listener, so the
 * first tab is loaded without user input.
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

/*
*     Activity that display the "Train Team Tab".
**/

public class Training extends AppCompatActivity {
    private FragmentManager fragmentManager;
    /**
     * Records which of the two branches built a fragment, so the transaction below commits that
     * fragment; it starts at 1, matching the tab opened at startup.
     */
    private int opc = 1;
    private int id_team;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_training);

        //Get user choice (team) from calling activity
        id_team = getIntent().getIntExtra("id_user", 0);

        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        fragmentManager = getSupportFragmentManager();

        //Instantiate implementation of bottom navigation listener
        if (navigation != null) {
            // Each tap builds a fresh fragment with its own arguments bundle rather than reusing
            // one, so the fragment always reads the current team id when it creates its view.
            navigation.setOnNavigationItemSelectedListener(
                    new BottomNavigationView.OnNavigationItemSelectedListener() {

                        @Override
                        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                            Training_training_frag frag1 = null;
                            Training_progress_frag frag2 = null;
                            switch (item.getItemId()) {
                                case R.id.action_training_straining:
                                    frag1 = Training_training_frag.newInstance();
                                    //send id_team to fragment
                                    Bundle args = new Bundle();
                                    args.putInt("team_id", id_team);
                                    frag1.setArguments(args);
                                    opc = 1;
                                    break;
                                case R.id.action_training_progress:
                                    frag2 = Training_progress_frag.newInstance();
                                    //send id_team to fragment
                                    Bundle args2 = new Bundle();
                                    args2.putInt("team_id", id_team);
                                    frag2.setArguments(args2);
                                    opc = 2;
                                    break;
                            }
                            // Replace removes whatever fragment currently sits in
                            // container_training, so only one tab's content is shown at a time.
                            FragmentTransaction transcation = fragmentManager.beginTransaction();
                            if(opc == 1)
                                transcation.replace(R.id.container_training, frag1).commit();
                            else
                                transcation.replace(R.id.container_training, frag2).commit();
                            return true;
                        }
                    });
        }
        // The first child of the BottomNavigationView is its menu view, and that view's first
        // child is the first tab. Clicking it triggers the listener above, which loads the
        // training fragment on start.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigation.getChildAt(0);
        View v = menuView.getChildAt(0);
        v.performClick();
    }

}
