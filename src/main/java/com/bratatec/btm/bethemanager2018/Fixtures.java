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

/**
 * Hosts the two fixture tabs in R.id.container_fixtures: the division's fixtures week by week
 * (fixtures_champ_frag) and the user's team fixtures (fixtures_team_frag).
 */
public class Fixtures extends AppCompatActivity {

    private FragmentManager fragmentManager;
    private int opc = 1;
    private int id_team;
    // Division shown by the champ tab. It starts as the user's division; fixtures_champ_frag
    // reports every division change through setDiv and setDiv_changed, so coming back to the tab
    // opens the division chosen last.
    private int div;
    private int div_user;
    private boolean div_changed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_fixtures);

        //Get user choice (team) from calling activity
        id_team = getIntent().getIntExtra("id_user", 0);

        SQLHandler_team sqLHandler_team = new SQLHandler_team(this);
        div_user = sqLHandler_team.getDivByID(id_team);
        sqLHandler_team.close();
        // Tabs of the strip are 1 to 5; a team that is not found would give 0.
        if (div_user < 1 || div_user > 5) {
            div_user = 1;
        }
        div = div_user;

        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        fragmentManager = getSupportFragmentManager();

        if (navigation != null) {
            navigation.setOnNavigationItemSelectedListener(
                    new BottomNavigationView.OnNavigationItemSelectedListener() {

                        @Override
                        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                            // Only the fragment for the selected item is created; opc records
                            // which one.
                            fixtures_champ_frag frag1 = null;
                            fixtures_team_frag frag2 = null;
                            switch (item.getItemId()) {
                                case R.id.action_fixtures_champ:
                                    frag1 = fixtures_champ_frag.newInstance();
                                    // Until the user picks another division the tab opens on
                                    // the user's own one.
                                    if (!div_changed) {
                                        div = div_user;
                                    }
                                    Bundle args = new Bundle();
                                    args.putInt("team_div", div);
                                    frag1.setArguments(args);
                                    opc = 1;
                                    break;
                                case R.id.action_fixtures_team:
                                    frag2 = fixtures_team_frag.newInstance();
                                    Bundle args2 = new Bundle();
                                    args2.putInt("team_id", id_team);
                                    frag2.setArguments(args2);
                                    opc = 2;
                                    break;
                            }
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            if (opc == 1)
                                transaction.replace(R.id.container_fixtures, frag1).commit();
                            else
                                transaction.replace(R.id.container_fixtures, frag2).commit();
                            return true;
                        }
                    });
        }
        // Clicking the first menu item in code fires the listener, so the champ tab loads on
        // start. This must come after the listener is set.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigation.getChildAt(0);
        View v = menuView.getChildAt(0);
        v.performClick();
    }

    public void setDiv(int div) {
        this.div = div;
    }

    public void setDiv_changed(boolean div_changed) {
        this.div_changed = div_changed;
    }
}
