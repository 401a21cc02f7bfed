/*
 * Shows one manager's profile and career record, picked from a side drawer, with three ring gauges
 * that animate the win, draw and defeat percentages. onCreate binds the views and loads managers
 * and teams through the SQL handlers. It sorts one manager list by team id, so a team id can serve
 * as the list index, and a second list by name for the drawer, then builds the drawer. setUI fills
 * every view for the manager at index id_manager and starts a background thread. That thread sends
 * mHandler one message every 25 ms, and mHandler moves each ring one percent toward its target on
 * the UI thread. A drawer click stores the item's team id in id_manager and calls setUI again.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The screen relies on the manager data holding one entry per team id counting up from 0, because
 * every lookup indexes the lists by that id.
 */
public class userManager extends AppCompatActivity {

    protected TextView managerName;
    protected TextView teamName;
    protected TextView managerStars;
    protected TextView nationality;
    protected TextView description;
    protected TextView boardConfidence;

    /**
     * Career totals, each shown as a plain whole number except the two value fields, which show
     * money sums with an M suffix.
     */
    protected TextView championships;
    protected TextView div1;
    protected TextView div2;
    protected TextView div3;
    protected TextView div4;
    protected TextView div5;
    protected TextView cups;
    protected TextView teams_promoted;
    protected TextView teams_relegated;
    protected TextView teams_managed;
    protected TextView teams_fired;
    protected TextView players_bought_num;
    protected TextView players_bought_value;
    protected TextView players_sold_num;
    protected TextView players_sold_value;

    protected ImageView teamBadge;
    protected ImageView flag;

    protected TextView n_wins;
    protected TextView n_draws;
    protected TextView n_defeats;

    /**
     * Sorted by team id in onCreate, and setUI reads managers.get(id_manager), so index i must
     * hold the manager of team i, with index 0 the one whose team id is 0.
     */
    private ArrayList<Manager> managers;
    /**
     * The same managers ordered by name, ignoring case; this order fixes the order of the drawer
     * items and of teamsBadges and teamsNames.
     */
    private ArrayList<Manager> managers_forDrawer;
    /**
     * Sorted by id, and teams.get(id - 1) is read as the team with that id, so ids must run 1, 2,
     * 3 and so on without gaps.
     */
    private ArrayList<Team> teams;

    /**
     * Ring gauges that mHandler fills one step at a time; setUI sets them back to 0 before each
     * animation.
     */
    protected RingProgressBar wins;
    protected RingProgressBar draws;
    protected RingProgressBar losses;

    private Toolbar toolbar;

    private ActionBar ab;

    /**
     * The side drawer, built once at the end of onCreate.
     */
    private Drawer result = null;

    /**
     * Index into managers, and so also the team id of the shown manager; 0 shows the one with no
     * team. It comes from the intent first and then from drawer clicks.
     */
    private int id_manager;

    /**
     * Parallel to managers_forDrawer: entry i holds the badge and the team name, or the unemployed
     * label, for the i-th manager in name order.
     */
    private ArrayList<Drawable> teamsBadges = new ArrayList<>();
    private ArrayList<String> teamsNames = new ArrayList<>();

    /**
     * Ring targets for the shown manager in whole percent, 0 to 100; setUI writes them and
     * mHandler reads them.
     */
    int percent_wins = 0;
    int percent_draws = 0;
    int percent_defeats = 0;

    /**
     * Values the rings have reached so far; mHandler raises each by one per message until it meets
     * its target.
     */
    int progress_current_wins = 0;
    int progress_current_draws = 0;
    int progress_current_losses = 0;
    /**
     * Largest of the three targets, which is the number of ticks the worker thread sends, so even
     * the ring with the highest target ends exactly on it.
     */
    int max_progress = 0;


    /**
     * Order matters here: views are bound before setUI writes to them, the lists are sorted before
     * any index lookup, and the drawer is built last from the badge and name lists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_user_manager);

        //frente Manager
        managerName = (TextView)findViewById(R.id.manager_name);
        teamName = (TextView)findViewById(R.id.manager_team_name);
        managerStars = (TextView)findViewById(R.id.manager_stars);
        nationality = (TextView)findViewById(R.id.manager_nation);
        teamBadge = (ImageView)findViewById(R.id.manager_teamBadge);
        flag = (ImageView)findViewById(R.id.manager_flag);
        description = (TextView) findViewById(R.id.manager_description);
        boardConfidence = (TextView)findViewById(R.id.manager_BoardconfidenceStatus);

        //trás Manager
        championships = (TextView)findViewById(R.id.n_champs);
        div1 = (TextView)findViewById(R.id.n_div1);
        div2 = (TextView)findViewById(R.id.n_div2);
        div3 = (TextView)findViewById(R.id.n_div3);
        div4 = (TextView)findViewById(R.id.n_div4);
        div5 = (TextView)findViewById(R.id.n_div5);
        cups = (TextView)findViewById(R.id.n_cups);
        teams_promoted = (TextView)findViewById(R.id.n_promoted);
        teams_relegated = (TextView)findViewById(R.id.n_relegated);
        teams_managed = (TextView)findViewById(R.id.n_managed);
        teams_fired = (TextView)findViewById(R.id.n_fired);
        players_bought_num = (TextView)findViewById(R.id.n_bought);
        players_bought_value = (TextView)findViewById(R.id.value_bought);
        players_sold_num = (TextView)findViewById(R.id.n_sold);
        players_sold_value = (TextView)findViewById(R.id.value_sold);

        // Each of these shows a count with its label on a second line, set in setUI.
        n_wins = (TextView)findViewById(R.id.manager_nwins);
        n_draws = (TextView)findViewById(R.id.manager_ndraws);
        n_defeats = (TextView)findViewById(R.id.manager_nlosses);

        wins = (RingProgressBar)findViewById(R.id.manager_progress_bar_wins);
        draws = (RingProgressBar)findViewById(R.id.manager_progress_bar_draws);
        losses = (RingProgressBar)findViewById(R.id.manager_progress_bar_lost);


        //Defenir valores iniciais
        id_manager = getIntent().getIntExtra("id_user", 0);


        // Each handler is closed right after its query; the lists it returns are kept in fields,
        // and only the flag lookup in setUI goes back to the database.
        SQLHandler_manager handler_manager = new SQLHandler_manager(this);
        // Both lists are sorted in place further down, one by team and one by name; setUI indexes
        // the first and the drawer walks the second.
        managers = handler_manager.getAllManagerData();
        managers_forDrawer = handler_manager.getAllManagerData();
        handler_manager.close();

        SQLHandler_team handler_team = new SQLHandler_team(this);
        teams = handler_team.getAllTeamData();;
        handler_team.close();

        // Orders managers by team id ascending; for example, with team ids 0 to 60 the manager of
        // team 7 ends up at index 7.
        Comparator<Manager> managerByTeam = new Comparator<Manager>() {
            public int compare(Manager o1, Manager o2) {
                return (o1.getId_team() - o2.getId_team());
            }
        };

        // Orders teams by id so that index id - 1 holds that team: team 1 lands at index 0 and
        // team 60 at index 59.
        Comparator<Team> teamById = new Comparator<Team>() {
            public int compare(Team o1, Team o2) {
                return (o1.getId() - o2.getId());
            }
        };

        // Both names are upper-cased first, because String.compareTo puts every upper-case letter
        // before every lower-case one; this way "b" still sorts after "A".
        Comparator<Manager> managerByName = new Comparator<Manager>() {
            public int compare(Manager o1, Manager o2) {
                return (o1.getName().toUpperCase().compareTo(o2.getName().toUpperCase()));
            }
        };

        // Both sorts must finish before setUI runs, since it reads managers.get(id_manager) and
        // teams.get(id_manager - 1).
        Collections.sort(managers, managerByTeam);
        Collections.sort(teams, teamById);

        // The loop below walks this list, so the badges and names it builds line up with the
        // drawer order.
        Collections.sort(managers_forDrawer, managerByName);

        // Builds one badge and one caption per drawer manager, in name order. A manager with team
        // id t above 0 takes the badge and name of teams.get(t - 1); a team id of 0 or below gets
        // the empty badge and the unemployed label.
        for (int i = 0; i < managers_forDrawer.size(); i++) {
            Resources res = getResources();
            if (managers_forDrawer.get(i).getId_team() > 0) {
                // The badge string is a drawable resource name turned into an id at run time by
                // getIdentifier; a name with no matching drawable gives 0, and getDrawable(0)
                // throws Resources.NotFoundException.
                final Drawable teamBadge = res.getDrawable(res.getIdentifier(teams.get(managers_forDrawer.get(i).getId_team()-1).getBadge(), "drawable", getPackageName()));
                teamsBadges.add(teamBadge);
                teamsNames.add(teams.get(managers_forDrawer.get(i).getId_team()-1).getName());
            } else { //unemployed
                final Drawable teamBadge = res.getDrawable(R.drawable.badge_empty);
                teamsBadges.add(teamBadge);
                teamsNames.add(getResources().getString(R.string.Unemployed));
            }
        }


        // Runs once before the drawer exists, to show the manager named by the intent.
        setUI();

        toolbar = findViewById(R.id.toolbar);
        // toolbar must be found before this call and before the drawer builder below, which is
        // handed the same toolbar.
        setToolBar();

        // The drawer lists the 61 entries of managers_forDrawer: one manager for each of the 60
        // teams and the one without a team. With fewer managers the get calls throw
        // IndexOutOfBoundsException. Each item's identifier is the team id, which the click listener reads back as
        // id_manager.
        result = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .addDrawerItems(
                        new SectionDrawerItem().withName(getResources().getString(R.string.CHOOSEAMANAGER)),
                        new DividerDrawerItem(),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(0).getName()).withIcon(teamsBadges.get(0)).withIdentifier(managers_forDrawer.get(0).getId_team())
                                .withDescription(teamsNames.get(0)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(1).getName()).withIcon(teamsBadges.get(1)).withIdentifier(managers_forDrawer.get(1).getId_team())
                                .withDescription(teamsNames.get(1)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(2).getName()).withIcon(teamsBadges.get(2)).withIdentifier(managers_forDrawer.get(2).getId_team())
                                .withDescription(teamsNames.get(2)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(3).getName()).withIcon(teamsBadges.get(3)).withIdentifier(managers_forDrawer.get(3).getId_team())
                                .withDescription(teamsNames.get(3)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(4).getName()).withIcon(teamsBadges.get(4)).withIdentifier(managers_forDrawer.get(4).getId_team())
                                .withDescription(teamsNames.get(4)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(5).getName()).withIcon(teamsBadges.get(5)).withIdentifier(managers_forDrawer.get(5).getId_team())
                                .withDescription(teamsNames.get(5)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(6).getName()).withIcon(teamsBadges.get(6)).withIdentifier(managers_forDrawer.get(6).getId_team())
                                .withDescription(teamsNames.get(6)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(7).getName()).withIcon(teamsBadges.get(7)).withIdentifier(managers_forDrawer.get(7).getId_team())
                                .withDescription(teamsNames.get(7)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(8).getName()).withIcon(teamsBadges.get(8)).withIdentifier(managers_forDrawer.get(8).getId_team())
                                .withDescription(teamsNames.get(8)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(9).getName()).withIcon(teamsBadges.get(9)).withIdentifier(managers_forDrawer.get(9).getId_team())
                                .withDescription(teamsNames.get(9)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(10).getName()).withIcon(teamsBadges.get(10)).withIdentifier(managers_forDrawer.get(10).getId_team())
                                .withDescription(teamsNames.get(10)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(11).getName()).withIcon(teamsBadges.get(11)).withIdentifier(managers_forDrawer.get(11).getId_team())
                                .withDescription(teamsNames.get(11)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(12).getName()).withIcon(teamsBadges.get(12)).withIdentifier(managers_forDrawer.get(12).getId_team())
                                .withDescription(teamsNames.get(12)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(13).getName()).withIcon(teamsBadges.get(13)).withIdentifier(managers_forDrawer.get(13).getId_team())
                                .withDescription(teamsNames.get(13)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(14).getName()).withIcon(teamsBadges.get(14)).withIdentifier(managers_forDrawer.get(14).getId_team())
                                .withDescription(teamsNames.get(14)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(15).getName()).withIcon(teamsBadges.get(15)).withIdentifier(managers_forDrawer.get(15).getId_team())
                                .withDescription(teamsNames.get(15)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(16).getName()).withIcon(teamsBadges.get(16)).withIdentifier(managers_forDrawer.get(16).getId_team())
                                .withDescription(teamsNames.get(16)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(17).getName()).withIcon(teamsBadges.get(17)).withIdentifier(managers_forDrawer.get(17).getId_team())
                                .withDescription(teamsNames.get(17)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(18).getName()).withIcon(teamsBadges.get(18)).withIdentifier(managers_forDrawer.get(18).getId_team())
                                .withDescription(teamsNames.get(18)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(19).getName()).withIcon(teamsBadges.get(19)).withIdentifier(managers_forDrawer.get(19).getId_team())
                                .withDescription(teamsNames.get(19)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(20).getName()).withIcon(teamsBadges.get(20)).withIdentifier(managers_forDrawer.get(20).getId_team())
                                .withDescription(teamsNames.get(20)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(21).getName()).withIcon(teamsBadges.get(21)).withIdentifier(managers_forDrawer.get(21).getId_team())
                                .withDescription(teamsNames.get(21)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(22).getName()).withIcon(teamsBadges.get(22)).withIdentifier(managers_forDrawer.get(22).getId_team())
                                .withDescription(teamsNames.get(22)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(23).getName()).withIcon(teamsBadges.get(23)).withIdentifier(managers_forDrawer.get(23).getId_team())
                                .withDescription(teamsNames.get(23)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(24).getName()).withIcon(teamsBadges.get(24)).withIdentifier(managers_forDrawer.get(24).getId_team())
                                .withDescription(teamsNames.get(24)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(25).getName()).withIcon(teamsBadges.get(25)).withIdentifier(managers_forDrawer.get(25).getId_team())
                                .withDescription(teamsNames.get(25)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(26).getName()).withIcon(teamsBadges.get(26)).withIdentifier(managers_forDrawer.get(26).getId_team())
                                .withDescription(teamsNames.get(26)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(27).getName()).withIcon(teamsBadges.get(27)).withIdentifier(managers_forDrawer.get(27).getId_team())
                                .withDescription(teamsNames.get(27)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(28).getName()).withIcon(teamsBadges.get(28)).withIdentifier(managers_forDrawer.get(28).getId_team())
                                .withDescription(teamsNames.get(28)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(29).getName()).withIcon(teamsBadges.get(29)).withIdentifier(managers_forDrawer.get(29).getId_team())
                                .withDescription(teamsNames.get(29)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(30).getName()).withIcon(teamsBadges.get(30)).withIdentifier(managers_forDrawer.get(30).getId_team())
                                .withDescription(teamsNames.get(30)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(31).getName()).withIcon(teamsBadges.get(31)).withIdentifier(managers_forDrawer.get(31).getId_team())
                                .withDescription(teamsNames.get(31)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(32).getName()).withIcon(teamsBadges.get(32)).withIdentifier(managers_forDrawer.get(32).getId_team())
                                .withDescription(teamsNames.get(32)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(33).getName()).withIcon(teamsBadges.get(33)).withIdentifier(managers_forDrawer.get(33).getId_team())
                                .withDescription(teamsNames.get(33)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(34).getName()).withIcon(teamsBadges.get(34)).withIdentifier(managers_forDrawer.get(34).getId_team())
                                .withDescription(teamsNames.get(34)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(35).getName()).withIcon(teamsBadges.get(35)).withIdentifier(managers_forDrawer.get(35).getId_team())
                                .withDescription(teamsNames.get(35)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(36).getName()).withIcon(teamsBadges.get(36)).withIdentifier(managers_forDrawer.get(36).getId_team())
                                .withDescription(teamsNames.get(36)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(37).getName()).withIcon(teamsBadges.get(37)).withIdentifier(managers_forDrawer.get(37).getId_team())
                                .withDescription(teamsNames.get(37)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(38).getName()).withIcon(teamsBadges.get(38)).withIdentifier(managers_forDrawer.get(38).getId_team())
                                .withDescription(teamsNames.get(38)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(39).getName()).withIcon(teamsBadges.get(39)).withIdentifier(managers_forDrawer.get(39).getId_team())
                                .withDescription(teamsNames.get(39)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(40).getName()).withIcon(teamsBadges.get(40)).withIdentifier(managers_forDrawer.get(40).getId_team())
                                .withDescription(teamsNames.get(40)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(41).getName()).withIcon(teamsBadges.get(41)).withIdentifier(managers_forDrawer.get(41).getId_team())
                                .withDescription(teamsNames.get(41)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(42).getName()).withIcon(teamsBadges.get(42)).withIdentifier(managers_forDrawer.get(42).getId_team())
                                .withDescription(teamsNames.get(42)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(43).getName()).withIcon(teamsBadges.get(43)).withIdentifier(managers_forDrawer.get(43).getId_team())
                                .withDescription(teamsNames.get(43)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(44).getName()).withIcon(teamsBadges.get(44)).withIdentifier(managers_forDrawer.get(44).getId_team())
                                .withDescription(teamsNames.get(44)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(45).getName()).withIcon(teamsBadges.get(45)).withIdentifier(managers_forDrawer.get(45).getId_team())
                                .withDescription(teamsNames.get(45)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(46).getName()).withIcon(teamsBadges.get(46)).withIdentifier(managers_forDrawer.get(46).getId_team())
                                .withDescription(teamsNames.get(46)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(47).getName()).withIcon(teamsBadges.get(47)).withIdentifier(managers_forDrawer.get(47).getId_team())
                                .withDescription(teamsNames.get(47)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(48).getName()).withIcon(teamsBadges.get(48)).withIdentifier(managers_forDrawer.get(48).getId_team())
                                .withDescription(teamsNames.get(48)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(49).getName()).withIcon(teamsBadges.get(49)).withIdentifier(managers_forDrawer.get(49).getId_team())
                                .withDescription(teamsNames.get(49)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(50).getName()).withIcon(teamsBadges.get(50)).withIdentifier(managers_forDrawer.get(50).getId_team())
                                .withDescription(teamsNames.get(50)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(51).getName()).withIcon(teamsBadges.get(51)).withIdentifier(managers_forDrawer.get(51).getId_team())
                                .withDescription(teamsNames.get(51)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(52).getName()).withIcon(teamsBadges.get(52)).withIdentifier(managers_forDrawer.get(52).getId_team())
                                .withDescription(teamsNames.get(52)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(53).getName()).withIcon(teamsBadges.get(53)).withIdentifier(managers_forDrawer.get(53).getId_team())
                                .withDescription(teamsNames.get(53)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(54).getName()).withIcon(teamsBadges.get(54)).withIdentifier(managers_forDrawer.get(54).getId_team())
                                .withDescription(teamsNames.get(54)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(55).getName()).withIcon(teamsBadges.get(55)).withIdentifier(managers_forDrawer.get(55).getId_team())
                                .withDescription(teamsNames.get(55)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(56).getName()).withIcon(teamsBadges.get(56)).withIdentifier(managers_forDrawer.get(56).getId_team())
                                .withDescription(teamsNames.get(56)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(57).getName()).withIcon(teamsBadges.get(57)).withIdentifier(managers_forDrawer.get(57).getId_team())
                                .withDescription(teamsNames.get(57)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(58).getName()).withIcon(teamsBadges.get(58)).withIdentifier(managers_forDrawer.get(58).getId_team())
                                .withDescription(teamsNames.get(58)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(59).getName()).withIcon(teamsBadges.get(59)).withIdentifier(managers_forDrawer.get(59).getId_team())
                                .withDescription(teamsNames.get(59)),
                        new PrimaryDrawerItem().withName(managers_forDrawer.get(60).getName()).withIcon(teamsBadges.get(60)).withIdentifier(managers_forDrawer.get(60).getId_team())
                                .withDescription(teamsNames.get(60))

                )
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                                                   @Override
                                                   public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                                                       // getIdentifier returns a long; the team ids stored
                                                       // there fit in an int, so the cast leaves them
                                                       // unchanged.
                                                       id_manager = (int)drawerItem.getIdentifier();
                                                       // Refills every view and restarts the ring animation
                                                       // for the chosen manager.
                                                       setUI();

                                                       // Returning false tells the drawer the click was not
                                                       // consumed, so it goes on with its own handling.
                                                       return false;
                                                   }

                                               }
                )
                .build();
        // Marks the drawer item whose identifier equals id_manager, which is the team id of the
        // manager shown at start.
        result.setSelection(id_manager);

    }

    /**
     * Makes the toolbar the action bar, with the menu icon in the home slot and no title text.
     */
    private void setToolBar() {
        setSupportActionBar(toolbar);
        ab = getSupportActionBar();
        // getSupportActionBar can return null; in that case only the toolbar's title and subtitle
        // are cleared.
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_menu_24dp);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitle("");
        toolbar.setSubtitle("");
    }

    /**
     * Fills every view from managers.get(id_manager) and restarts the ring animation. id_manager
     * must lie between 0 and managers.size() - 1, and when it is above 0 teams must hold at least
     * id_manager entries, or get throws IndexOutOfBoundsException. It runs again on each drawer
     * click, so the animation state is reset before anything else.
     */
    private void setUI() {

        //Typeface for stars
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");

        //format doubles to 1 decimal place
        NumberFormat f = NumberFormat.getInstance();
        // Caps the fraction at one digit for the transfer sums below; the default locale sets the
        // decimal and grouping separators.
        f.setMaximumFractionDigits(1);

        // Games played and titles won are summed once here: total_games is the divisor for the
        // percentages, and total_championships is shown as it is.
        int total_games = managers.get(id_manager).getN_wins() + managers.get(id_manager).getN_draws() + managers.get(id_manager).getN_losses();
        int total_championships = managers.get(id_manager).getCampeonatos_1div() + managers.get(id_manager).getCampeonatos_2div() + managers.get(id_manager).getCampeonatos_3div() + managers.get(id_manager).getCampeonatos_4div() + managers.get(id_manager).getCampeonatos_5div();

        // start the rings again for the newly shown manager
        percent_wins = 0; percent_draws = 0; percent_defeats = 0;
        // The counters return to 0 so mHandler climbs again from empty instead of stopping at the
        // previous manager's values.
        progress_current_wins = 0; progress_current_draws = 0; progress_current_losses = 0;
        wins.setProgress(0); draws.setProgress(0); losses.setProgress(0);

        // With no games played, all three targets stay 0, the division is skipped, and the rings
        // stay empty.
        if (total_games > 0) {
            // Each share is rounded on its own, so the three can add up to 99 or 101. For example,
            // 5 wins, 3 draws and 2 losses give 50, 30 and 20; 1, 1 and 1 give 33 each, 99 in all;
            // 1, 1 and 4 give 17, 17 and 67, 101 in all.
            percent_wins = (int)Math.round((double)managers.get(id_manager).getN_wins()/total_games*100.0);
            percent_draws = (int)Math.round((double)managers.get(id_manager).getN_draws()/total_games*100.0);
            percent_defeats = (int)Math.round((double)managers.get(id_manager).getN_losses()/total_games*100.0);
        }
        // Example: targets of 50, 30 and 20 give 50 ticks, so at 25 ms each the rings fill in
        // about 1.25 seconds.
        max_progress = Math.max(Math.max(percent_wins, percent_draws), percent_defeats);

        //Stars
        managerStars.setTypeface(myTypeface);
        managerName.setText(managers.get(id_manager).getName());
        // The nationality string is shown here and is also the key for the flag lookup below.
        nationality.setText(managers.get(id_manager).getNacionality());

        // Looks up the flag's resource name for this nationality, closing the handler straight
        // after the one query.
        SQLHandler_nacionality handler_nacionality = new SQLHandler_nacionality(this);
        String string_flag = handler_nacionality.getPNG(managers.get(id_manager).getNacionality());
        handler_nacionality.close();

        Resources res = getResources();
        // As with the badges, the flag name is turned into a drawable id at run time; an unknown
        // name gives id 0, and getDrawable then throws.
        Drawable flag_res = res.getDrawable(res.getIdentifier(string_flag, "drawable", getPackageName()));
        flag.setVisibility(View.VISIBLE);
        flag.setImageDrawable(flag_res);

        // Above 0 the index is a team id and teams.get(id_manager - 1) is that team; at 0 the team
        // name becomes the unemployed label and the badge is hidden.
        if (id_manager > 0) {
            teamName.setText(teams.get(id_manager-1).getName());
            Drawable teamBadge_res = res.getDrawable(res.getIdentifier(teams.get(id_manager-1).getBadge(), "drawable", getPackageName()));
            // Made visible again, because an earlier call for the unemployed manager may have
            // hidden it.
            teamBadge.setVisibility(View.VISIBLE);
            teamBadge.setImageDrawable(teamBadge_res);
        } else {
            teamName.setText(R.string.Unemployed);
            // INVISIBLE rather than GONE keeps the badge's space in the layout, so the views
            // around it do not shift.
            teamBadge.setVisibility(View.INVISIBLE);
        }

        // Both texts are built by the Manager itself, using this activity as the context.
        description.setText(managers.get(id_manager).description(this));
        boardConfidence.setText(managers.get(id_manager).boardConfidence(this));


        // Sum of the five division titles; cups are counted separately.
        championships.setText(Integer.toString(total_championships));
        div1.setText(Integer.toString(managers.get(id_manager).getCampeonatos_1div()));
        div2.setText(Integer.toString(managers.get(id_manager).getCampeonatos_2div()));
        div3.setText(Integer.toString(managers.get(id_manager).getCampeonatos_3div()));
        div4.setText(Integer.toString(managers.get(id_manager).getCampeonatos_4div()));
        div5.setText(Integer.toString(managers.get(id_manager).getCampeonatos_5div()));
        cups.setText(Integer.toString(managers.get(id_manager).getTacas()));
        teams_promoted.setText(Integer.toString((managers.get(id_manager).getN_promovido())));
        teams_relegated.setText(Integer.toString(managers.get(id_manager).getN_despromovido()));
        teams_managed.setText(Integer.toString(managers.get(id_manager).getN_teams()));
        teams_fired.setText(Integer.toString(managers.get(id_manager).getN_fired()));
        players_bought_num.setText(Integer.toString(managers.get(id_manager).getN_playersIn()));
        players_sold_num.setText(Integer.toString(managers.get(id_manager).getN_playersOut()));
        // Shown with at most one decimal and an M suffix; NumberFormat rounds half to even, so
        // 4.25 becomes "4.2M" in an English locale.
        players_bought_value.setText(f.format(managers.get(id_manager).getAllTransferIn()) + "M");
        players_sold_value.setText(f.format(managers.get(id_manager).getAllTransferOut()) + "M");

        // Both strings are glyphs of the icon font set on managerStars above; every rating shows
        // five glyphs.
        final String star = getString(R.string.font_awesome_empty_stars_icon);
        String fullStar = getString(R.string.font_awesome_full_stars_icon);

        // Ratings 1 to 4 give that many full stars followed by empty ones, so 3 gives three full
        // and two empty; any other value, including 0 or above 5, falls to the last branch and
        // shows five full stars.
        if (managers.get(id_manager).getStars() == 1) {
            managerStars.setText(fullStar + star + star + star + star);
        } else if (managers.get(id_manager).getStars() == 2) {
            managerStars.setText(fullStar + fullStar + star + star + star);
        } else if (managers.get(id_manager).getStars() == 3) {
            managerStars.setText(fullStar + fullStar + fullStar + star + star);
        } else if (managers.get(id_manager).getStars() == 4) {
            managerStars.setText(fullStar + fullStar + fullStar + fullStar + star);
        } else {
            managerStars.setText(fullStar + fullStar + fullStar + fullStar + fullStar);
        }

        // The count goes on the first line and the label on the second, joined by a newline.
        n_wins.setText(Integer.toString(managers.get(id_manager).getN_wins()) + "\n" + getResources().getString(R.string.rankings_WINS));
        n_draws.setText(Integer.toString(managers.get(id_manager).getN_draws()) + "\n" + getResources().getString(R.string.rankings_DRAWS));
        n_defeats.setText(Integer.toString(managers.get(id_manager).getN_losses()) + "\n" + getResources().getString(R.string.rankings_DEFEATS));

        // The pauses run off the UI thread so the screen keeps responding; this thread only sends
        // messages, and mHandler is the one that changes the views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // One message per percent step of the highest target, with max_progress read from
                // the field on each pass.
                for (int i = 0; i < max_progress; i++) {
                    try {
                        // The 25 ms gap sets the animation speed, since each message moves every
                        // unfinished ring by one percent.
                        Thread.sleep(25);
                        mHandler.sendEmptyMessage(0);//发送消息
                    } catch (InterruptedException e) {
                        // An interrupt skips only that tick's message, and the loop goes on to the
                        // next one.
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }//setUI()

    /**
     * Built with the no-argument constructor while the activity is being created, so it handles
     * messages on the UI thread's looper, where views may be changed.
     */
    private Handler mHandler = new Handler() {

        // Message 0 is one animation tick; any other code is ignored.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Each ring moves only while it is below its own target, so it stops at its
                    // percentage even though every ring receives max_progress ticks. With targets
                    // of 50, 30 and 20, the draws ring stops after tick 30 and the losses ring
                    // after tick 20.
                    if (progress_current_wins < percent_wins) {
                        progress_current_wins++;
                        wins.setProgress(progress_current_wins);
                        wins.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                            @Override
                            public void progressToComplete() {
                            }
                        });
                    }//if for wins
                    if (progress_current_draws < percent_draws) {
                        progress_current_draws++;
                        draws.setProgress(progress_current_draws);
                        draws.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                            @Override
                            public void progressToComplete() {
                            }
                        });
                    }//if for draws
                    if (progress_current_losses < percent_defeats) {
                        progress_current_losses++;
                        losses.setProgress(progress_current_losses);
                        losses.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                            @Override
                            public void progressToComplete() {
                            }
                        });
                    }//if for defeats
                    break;
                default:
                    break;
            }
        }
    };
}
