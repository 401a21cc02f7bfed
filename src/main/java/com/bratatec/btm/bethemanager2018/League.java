/*
 * Loads one division's teams, sorted by table place, into a ListView through LeagueAdapter. The
 * division comes from the "div_user" extra and then from the tab strip. Changing tabs runs in two
 * steps: onStartTabSelected reloads the teams list when the division differs, and onEndTabSelected
 * binds a new adapter to whatever list teams then holds.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Shows the table of one division, switchable by tab (tab index + 1 = division).
 */
public class League extends AppCompatActivity {
    LeagueAdapter myCustomAdapter = null;
    ListView listView = null;
    private ArrayList<Team> teams = new ArrayList<>();
    int div_chosen;
    private NavigationTabStrip mTopNavigationTabStrip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_league);
        Intent intent = getIntent();
        // Must be set before getTeams runs, because getTeams reads it to pick which division to
        // load.
        div_chosen = intent.getIntExtra("div_user", 0);
        getTeams();
        myCustomAdapter = new LeagueAdapter(this,
                1, teams);

        this.listView = (ListView) findViewById(R.id.listview_league);
        listView.setAdapter(myCustomAdapter);
        this.mTopNavigationTabStrip = (NavigationTabStrip) findViewById(R.id.league_tabstrip);

        // The listener is attached only after this call, so this initial selection cannot reach
        // it; the teams were already loaded above.
        mTopNavigationTabStrip.setTabIndex(div_chosen - 1, true);
        mTopNavigationTabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {
                // Reload only when a different division is picked.
                if (index + 1 != div_chosen) {
                    div_chosen = index + 1;
                    getTeams();
                }
            }

            @Override
            public void onEndTabSelected(String title, int index) {
                // getTeams points the teams field at a new list, so a new adapter is bound.
                myCustomAdapter = new LeagueAdapter(League.this,
                        1, teams);
                // This runs on every tab end, even when the same tab is picked again; in that case
                // the unchanged list is simply rebound.
                listView.setAdapter(myCustomAdapter);
                myCustomAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Replaces the teams field with a fresh list rather than filling the old one, so an adapter
     * already bound to the old list keeps showing stale rows until a new adapter is set.
     */
    private void getTeams() {
        SQLHandler_team sqlHandler_team = new SQLHandler_team(this);
        teams = sqlHandler_team.getAllTeamDataByDiv(div_chosen);
        Comparator comp = new Comparator() {
            @Override
            public int compare(Object firstObj, Object secondObj) {
                Team p1 = (Team) firstObj;
                Team p2 = (Team) secondObj;
                // Sorts ascending by place: with places 3, 1 and 2, the comparator orders them as
                // 1, 2, 3, so the leader comes first.
                return (p1.getPlace() - p2.getPlace());
            }
        };
        Collections.sort(teams, comp);
        sqlHandler_team.close();
    }
}
