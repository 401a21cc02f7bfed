/*
 * Lets the user browse squads for every team in the league. A side drawer lists all teams
 * alphabetically with their badges, and a bottom navigation bar switches between three tabs: the
 * players list, the lineup and the strategy screen. The activity reads the user id and week from
 * its launch intent and loads teams from the local team database. The drawer's click handler
 * records the chosen team and installs the bottom-bar listener. That listener swaps a fragment
 * into the squad container, giving each fragment a team id in its argument bundle.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Activity holding the team drawer, the toolbar and the bottom-navigation fragment host; the
 * listeners created in onCreate read and write its fields.
 */
public class Squad extends AppCompatActivity {

    /**
     * Fetched again on each drawer click, before the bottom-bar listener that uses it is
     * installed.
     */
    private FragmentManager fragmentManager;
    /**
     * Support action bar taken from the toolbar in setToolBar; it may be null, so each use is
     * guarded.
     */
    private ActionBar ab;
    private Toolbar toolbar;

    /**
     * Drawer built at the end of onCreate; onBackPressed checks it for null before use.
     */
    private Drawer result = null;
    /**
     * Filled from the database and then sorted, so drawer order and index positions follow the
     * sorted names, not storage order.
     */
    private ArrayList<Team> teams = new ArrayList<>();
    /**
     * Parallel to teams: the badge at index i belongs to the team at index i, because the list is
     * built by walking the sorted teams in order.
     */
    private ArrayList<Drawable> teamsBadges = new ArrayList<>();

    /**
     * Last bottom tab picked: 1 players, 2 lineup, 3 strategy, and 0 before any tab has been
     * chosen.
     */
    private int opc = 0;

    private int id_user;
    /**
     * Team whose players tab is shown; starts equal to id_user and is overwritten by each drawer
     * click with the clicked item's identifier.
     */
    private int id_team;
    /**
     * Game week from the intent; it decides which strategy fragment is shown, with 23 as the
     * threshold.
     */
    private int week;

    /**
     * Reads the intent extras, sets up the toolbar, loads and sorts the teams, resolves their
     * badges, then builds the drawer and selects the user's own team in it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is forced, so the layout is only ever inflated in one orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_squad);

        Intent intent = getIntent();
        // A missing extra falls back to 0 for both the user id and the week.
        id_user = intent.getIntExtra("id_user", 0);
        // The user's team shares its id with the user, so the drawer starts on the user's own
        // team.
        id_team = id_user;
        week = intent.getIntExtra("week",0);

        //set toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Must run after the toolbar lookup, because setToolBar dereferences the toolbar field.
        setToolBar();

        //Get all team data
        SQLHandler_team dbHelper = new SQLHandler_team(Squad.this);
        // The drawer below reads indexes 0 through 59 directly, so this query must return at least
        // 60 teams or building the drawer throws IndexOutOfBoundsException. Each drawer item
        // carries its team's id as its identifier, which the click handler reads back.
        teams = dbHelper.getAllTeamData();
        // Results are already in the list, so the helper is closed right away.
        dbHelper.close();

        //Sort teams alphabetically
        Comparator<Team> comparator = new Comparator<Team>() {
            @Override
            public int compare(final Team t1, final Team t2) {
                // Upper-casing makes the order ignore case, so "athletic" sorts before "Betis"
                // because "ATHLETIC" is less than "BETIS".
                return t1.getName().toUpperCase().compareTo(t2.getName().toUpperCase());
            }
        };
        // Collections.sort is stable, so teams whose names differ only in case keep their database
        // order.
        Collections.sort(teams, comparator);

        //Get all team badges
        for (int i = 0; i < teams.size(); i++) {
            Resources res = getResources();
            // getBadge names a drawable resource in this package; if no drawable has that name,
            // getIdentifier returns 0 and getDrawable throws Resources.NotFoundException.
            Drawable badge = res.getDrawable(res.getIdentifier(teams.get(i).getBadge(), "drawable", getPackageName()));
            teamsBadges.add(badge);
        }

        //Build drawer
        result = new DrawerBuilder().withActivity(this).withToolbar(toolbar).addDrawerItems(
                new SectionDrawerItem().withName(getResources().getString(R.string.CHOOSEATEAM)),
                new DividerDrawerItem(),
                new PrimaryDrawerItem().withName(teams.get(0).getName()).withIcon(teamsBadges.get(0)).withIdentifier(teams.get(0).getId()),
                new PrimaryDrawerItem().withName(teams.get(1).getName()).withIcon(teamsBadges.get(1)).withIdentifier(teams.get(1).getId()),
                new PrimaryDrawerItem().withName(teams.get(2).getName()).withIcon(teamsBadges.get(2)).withIdentifier(teams.get(2).getId()),
                new PrimaryDrawerItem().withName(teams.get(3).getName()).withIcon(teamsBadges.get(3)).withIdentifier(teams.get(3).getId()),
                new PrimaryDrawerItem().withName(teams.get(4).getName()).withIcon(teamsBadges.get(4)).withIdentifier(teams.get(4).getId()),
                new PrimaryDrawerItem().withName(teams.get(5).getName()).withIcon(teamsBadges.get(5)).withIdentifier(teams.get(5).getId()),
                new PrimaryDrawerItem().withName(teams.get(6).getName()).withIcon(teamsBadges.get(6)).withIdentifier(teams.get(6).getId()),
                new PrimaryDrawerItem().withName(teams.get(7).getName()).withIcon(teamsBadges.get(7)).withIdentifier(teams.get(7).getId()),
                new PrimaryDrawerItem().withName(teams.get(8).getName()).withIcon(teamsBadges.get(8)).withIdentifier(teams.get(8).getId()),
                new PrimaryDrawerItem().withName(teams.get(9).getName()).withIcon(teamsBadges.get(9)).withIdentifier(teams.get(9).getId()),
                new PrimaryDrawerItem().withName(teams.get(10).getName()).withIcon(teamsBadges.get(10)).withIdentifier(teams.get(10).getId()),
                new PrimaryDrawerItem().withName(teams.get(11).getName()).withIcon(teamsBadges.get(11)).withIdentifier(teams.get(11).getId()),
                new PrimaryDrawerItem().withName(teams.get(12).getName()).withIcon(teamsBadges.get(12)).withIdentifier(teams.get(12).getId()),
                new PrimaryDrawerItem().withName(teams.get(13).getName()).withIcon(teamsBadges.get(13)).withIdentifier(teams.get(13).getId()),
                new PrimaryDrawerItem().withName(teams.get(14).getName()).withIcon(teamsBadges.get(14)).withIdentifier(teams.get(14).getId()),
                new PrimaryDrawerItem().withName(teams.get(15).getName()).withIcon(teamsBadges.get(15)).withIdentifier(teams.get(15).getId()),
                new PrimaryDrawerItem().withName(teams.get(16).getName()).withIcon(teamsBadges.get(16)).withIdentifier(teams.get(16).getId()),
                new PrimaryDrawerItem().withName(teams.get(17).getName()).withIcon(teamsBadges.get(17)).withIdentifier(teams.get(17).getId()),
                new PrimaryDrawerItem().withName(teams.get(18).getName()).withIcon(teamsBadges.get(18)).withIdentifier(teams.get(18).getId()),
                new PrimaryDrawerItem().withName(teams.get(19).getName()).withIcon(teamsBadges.get(19)).withIdentifier(teams.get(19).getId()),
                new PrimaryDrawerItem().withName(teams.get(20).getName()).withIcon(teamsBadges.get(20)).withIdentifier(teams.get(20).getId()),
                new PrimaryDrawerItem().withName(teams.get(21).getName()).withIcon(teamsBadges.get(21)).withIdentifier(teams.get(21).getId()),
                new PrimaryDrawerItem().withName(teams.get(22).getName()).withIcon(teamsBadges.get(22)).withIdentifier(teams.get(22).getId()),
                new PrimaryDrawerItem().withName(teams.get(23).getName()).withIcon(teamsBadges.get(23)).withIdentifier(teams.get(23).getId()),
                new PrimaryDrawerItem().withName(teams.get(24).getName()).withIcon(teamsBadges.get(24)).withIdentifier(teams.get(24).getId()),
                new PrimaryDrawerItem().withName(teams.get(25).getName()).withIcon(teamsBadges.get(25)).withIdentifier(teams.get(25).getId()),
                new PrimaryDrawerItem().withName(teams.get(26).getName()).withIcon(teamsBadges.get(26)).withIdentifier(teams.get(26).getId()),
                new PrimaryDrawerItem().withName(teams.get(27).getName()).withIcon(teamsBadges.get(27)).withIdentifier(teams.get(27).getId()),
                new PrimaryDrawerItem().withName(teams.get(28).getName()).withIcon(teamsBadges.get(28)).withIdentifier(teams.get(28).getId()),
                new PrimaryDrawerItem().withName(teams.get(29).getName()).withIcon(teamsBadges.get(29)).withIdentifier(teams.get(29).getId()),
                new PrimaryDrawerItem().withName(teams.get(30).getName()).withIcon(teamsBadges.get(30)).withIdentifier(teams.get(30).getId()),
                new PrimaryDrawerItem().withName(teams.get(31).getName()).withIcon(teamsBadges.get(31)).withIdentifier(teams.get(31).getId()),
                new PrimaryDrawerItem().withName(teams.get(32).getName()).withIcon(teamsBadges.get(32)).withIdentifier(teams.get(32).getId()),
                new PrimaryDrawerItem().withName(teams.get(33).getName()).withIcon(teamsBadges.get(33)).withIdentifier(teams.get(33).getId()),
                new PrimaryDrawerItem().withName(teams.get(34).getName()).withIcon(teamsBadges.get(34)).withIdentifier(teams.get(34).getId()),
                new PrimaryDrawerItem().withName(teams.get(35).getName()).withIcon(teamsBadges.get(35)).withIdentifier(teams.get(35).getId()),
                new PrimaryDrawerItem().withName(teams.get(36).getName()).withIcon(teamsBadges.get(36)).withIdentifier(teams.get(36).getId()),
                new PrimaryDrawerItem().withName(teams.get(37).getName()).withIcon(teamsBadges.get(37)).withIdentifier(teams.get(37).getId()),
                new PrimaryDrawerItem().withName(teams.get(38).getName()).withIcon(teamsBadges.get(38)).withIdentifier(teams.get(38).getId()),
                new PrimaryDrawerItem().withName(teams.get(39).getName()).withIcon(teamsBadges.get(39)).withIdentifier(teams.get(39).getId()),
                new PrimaryDrawerItem().withName(teams.get(40).getName()).withIcon(teamsBadges.get(40)).withIdentifier(teams.get(40).getId()),
                new PrimaryDrawerItem().withName(teams.get(41).getName()).withIcon(teamsBadges.get(41)).withIdentifier(teams.get(41).getId()),
                new PrimaryDrawerItem().withName(teams.get(42).getName()).withIcon(teamsBadges.get(42)).withIdentifier(teams.get(42).getId()),
                new PrimaryDrawerItem().withName(teams.get(43).getName()).withIcon(teamsBadges.get(43)).withIdentifier(teams.get(43).getId()),
                new PrimaryDrawerItem().withName(teams.get(44).getName()).withIcon(teamsBadges.get(44)).withIdentifier(teams.get(44).getId()),
                new PrimaryDrawerItem().withName(teams.get(45).getName()).withIcon(teamsBadges.get(45)).withIdentifier(teams.get(45).getId()),
                new PrimaryDrawerItem().withName(teams.get(46).getName()).withIcon(teamsBadges.get(46)).withIdentifier(teams.get(46).getId()),
                new PrimaryDrawerItem().withName(teams.get(47).getName()).withIcon(teamsBadges.get(47)).withIdentifier(teams.get(47).getId()),
                new PrimaryDrawerItem().withName(teams.get(48).getName()).withIcon(teamsBadges.get(48)).withIdentifier(teams.get(48).getId()),
                new PrimaryDrawerItem().withName(teams.get(49).getName()).withIcon(teamsBadges.get(49)).withIdentifier(teams.get(49).getId()),
                new PrimaryDrawerItem().withName(teams.get(50).getName()).withIcon(teamsBadges.get(50)).withIdentifier(teams.get(50).getId()),
                new PrimaryDrawerItem().withName(teams.get(51).getName()).withIcon(teamsBadges.get(51)).withIdentifier(teams.get(51).getId()),
                new PrimaryDrawerItem().withName(teams.get(52).getName()).withIcon(teamsBadges.get(52)).withIdentifier(teams.get(52).getId()),
                new PrimaryDrawerItem().withName(teams.get(53).getName()).withIcon(teamsBadges.get(53)).withIdentifier(teams.get(53).getId()),
                new PrimaryDrawerItem().withName(teams.get(54).getName()).withIcon(teamsBadges.get(54)).withIdentifier(teams.get(54).getId()),
                new PrimaryDrawerItem().withName(teams.get(55).getName()).withIcon(teamsBadges.get(55)).withIdentifier(teams.get(55).getId()),
                new PrimaryDrawerItem().withName(teams.get(56).getName()).withIcon(teamsBadges.get(56)).withIdentifier(teams.get(56).getId()),
                new PrimaryDrawerItem().withName(teams.get(57).getName()).withIcon(teamsBadges.get(57)).withIdentifier(teams.get(57).getId()),
                new PrimaryDrawerItem().withName(teams.get(58).getName()).withIcon(teamsBadges.get(58)).withIdentifier(teams.get(58).getId()),
                new PrimaryDrawerItem().withName(teams.get(59).getName()).withIcon(teamsBadges.get(59)).withIdentifier(teams.get(59).getId())

        ).withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
            @Override
            public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                // The drawer identifier is the team id set when the item was built; it is narrowed
                // to int because the library stores it as a long.
                id_team = (int) drawerItem.getIdentifier();

                // The bottom bar is looked up on each click, and its listener is replaced each
                // time so that it reads the freshly stored id_team.
                BottomNavigationView Nav = findViewById(R.id.bottom_navigation);
                fragmentManager = getSupportFragmentManager();
                if (Nav != null) {
                    Nav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                        // Builds the fragment for the tapped tab and replaces the container
                        // contents with it; returning true marks the tab as selected.
                        @Override
                        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                            Fragment fragment = null;
                            switch (item.getItemId()) {
                                // Only the players tab follows the drawer choice; it receives
                                // id_team and restores the menu icon so the drawer can be opened
                                // from the toolbar.
                                case R.id.action_squad_players:
                                    fragment = Squad_players_frag.newInstance();
                                    Bundle dataB1 = new Bundle();
                                    dataB1.putInt("team_id", id_team);
                                    fragment.setArguments(dataB1);
                                    opc = 1;
                                    if (ab!=null) {
                                        ab.setHomeAsUpIndicator(R.drawable.ic_menu_24dp);
                                        ab.setDisplayHomeAsUpEnabled(true);
                                        ab.setDisplayShowTitleEnabled(false);
                                    }
                                    break;
                                // Lineup always receives id_user, so it shows the user's own team
                                // whatever team is picked in the drawer, and the toolbar's
                                // navigation icon is removed.
                                case R.id.action_squad_lineup:
                                    opc = 2;
                                    fragment = Squad_lineup_frag.newInstance();
                                    Bundle dataB2 = new Bundle();
                                    dataB2.putInt("team_id", id_user);
                                    fragment.setArguments(dataB2);
                                    toolbar.setNavigationIcon(null);
                                    break;
                                // Example: week 22 passes the check and opens the first strategy
                                // fragment with the user's team id; week 23 or later opens the
                                // second fragment, which gets no argument bundle.
                                case R.id.action_squad_strategy:
                                    opc = 3;
                                    if(week < 23) {
                                        fragment = Squad_strategy_frag.newInstance();
                                        Bundle dataB3 = new Bundle();
                                        dataB3.putInt("team_id", id_user);
                                        fragment.setArguments(dataB3);
                                        toolbar.setNavigationIcon(null);
                                    } else {
                                        fragment = Squad_strategy_frag2.newInstance();
                                        toolbar.setNavigationIcon(null);
                                    }
                                    break;
                            }

                            // Every branch below commits a replace into container_squad, so
                            // exactly one tab fragment is shown at a time.
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            if (opc == 1) {
                                transaction.replace(R.id.container_squad, fragment).commit();
                            } else if (opc == 2) {
                                transaction.replace(R.id.container_squad, fragment).commit();
                            } else if (week == 23){
                                transaction.replace(R.id.container_squad, fragment).commit();
                            } else {
                                transaction.replace(R.id.container_squad, fragment).commit();
                            }

                            return true;
                        }
                    });
                }

                // To select the first item from the Bottom Navigation View
                BottomNavigationMenuView menuView = (BottomNavigationMenuView) Nav.getChildAt(0);
                // The first child of the menu view is the players tab, so clicking it makes each
                // drawer pick open that team's players list at once.
                View viewItem = menuView.getChildAt(0); // Specify the position here
                viewItem.performClick();

                // Returning false does not consume the click, so the drawer's default handling
                // still runs after the tab is opened.
                return false;
            }
        }).build();
        // Highlights the entry whose identifier equals id_team, which here is still the user's own
        // team id.
        result.setSelection(id_team);
    }

    /**
     * Always returns true, so every options item counts as handled by this activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (opc == 2) {
            item.getItemId();
        }
        return true;
    }

    /**
     * Installs the toolbar as the action bar with the menu icon as the home indicator. The toolbar
     * and action bar titles are blanked so only the icon shows.
     */
    private void setToolBar() {
        setSupportActionBar(toolbar);

        // The action bar is cached in ab so the players tab can restore the menu icon after the
        // lineup or strategy tab has removed it.
        ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_menu_24dp);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        // Both title and subtitle are set to empty strings so the toolbar shows no text.
        toolbar.setTitle("");
        toolbar.setSubtitle("");
    }

    /**
     * The back key closes an open drawer first; only when the drawer is closed does it fall
     * through to the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        // The null check covers a back press that arrives before the drawer has been built.
        if (result != null && result.isDrawerOpen()) {
            result.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }
}
