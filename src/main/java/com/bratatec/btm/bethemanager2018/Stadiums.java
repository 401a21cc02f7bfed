/*
 * Shows one club's stadium at a time and lets the player upgrade the capacity or comfort of their
 * own ground. onCreate loads stadiums, teams, the season and the player's team id through the SQL
 * handlers, sorts them, fills a side drawer with the stadiums, and draws the stadium named by the
 * launching intent through setUI. Picking a drawer entry changes id_stadium and div_stadium and
 * redraws through setUI. An upgrade button opens a confirmation dialog whose Yes writes new cash
 * and stadium values to the database, reloads the lists and redraws. Every lookup reads the lists
 * at index id_stadium minus one, so they must stay in id order with ids running from 1.
 */
package com.bratatec.btm.bethemanager2018;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Serves as the click listener for its own two upgrade buttons, so onClick below receives taps
 * from both of them.
 */
public class Stadiums extends AppCompatActivity implements View.OnClickListener {

    // toolBar
    private Toolbar toolbar; // Declaring the Toolbar Object
    /**
     * Kept from setToolBar so the home indicator and title settings are applied to the support
     * action bar that wraps the toolbar.
     */
    private ActionBar actionBar;

    // drawer
    private Drawer result = null;
    /**
     * Matches stadiums_forDrawer entry for entry: badge i belongs to the stadium at name-sorted
     * index i, and the drawer pairs them by that index.
     */
    private ArrayList<Drawable> teamsBadges = new ArrayList<>();

    // stadium
    private ArrayList<Stadium> stadiums;
    /**
     * Holds the same stadiums as the list above, sorted by upper-cased name, and is used only for
     * the drawer's entry order, names and identifiers.
     */
    private ArrayList<Stadium> stadiums_forDrawer;

    // teams
    private ArrayList<Team> teams;

    // ids
    private int id_user;             // the user's team id
    /**
     * Runs from 1, so the stadium and its team are read at index id_stadium - 1 in the id-sorted
     * lists.
     */
    private int id_stadium;         // id of the stadium currently shown
    /**
     * Drives getTicketPrice and the ticket price title, and is reset from the team's division
     * whenever another stadium is picked in the drawer.
     */
    private int div_stadium;         // division of the stadium currently shown

    // season
    private int season;              // season

    // teamInfo_stadium
    private int numMatches;

    // TextViews
    protected TextView     stad_name;
    protected TextView     location;
    protected TextView     capacity;
    protected TextView     avg_attend;
    protected TextView     percent_full;
    protected TextView     title_ticket_price;
    protected TextView     ticket_price;
    protected TextView     comfort_stars;
    protected TextView     avg_maintenance;
    protected TextView     avg_attend_record;
    protected TextView     min_attend_record;
    protected TextView     expansion_seats;
    protected TextView     expansion_cost;
    protected TextView     ticket_comfort;
    protected TextView     comfort_cost;
    protected TextView     cash;
    /**
     * The two buttons below are enabled or disabled by setUI from level, cash and ownership. They
     * are tapped only for the user's own stadium, because setUI hides them for any other club.
     */
    protected Button       bt_capacity;
    protected Button       bt_comfort;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With portrait fixed, turning the device does not recreate the activity, so the database
        // loads and list sorts below are not rerun.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must precede every findViewById below, since the views exist only once this layout is
        // inflated.
        setContentView(R.layout.activity_stadiums);

        stad_name = (TextView)findViewById(R.id.match_title);
        location = (TextView)findViewById(R.id.stadium_location);
        capacity = (TextView)findViewById(R.id.stadium_capacity);
        avg_attend = (TextView)findViewById(R.id.stadium_avgattend);
        percent_full = (TextView)findViewById(R.id.stadium_percent_full);
        title_ticket_price = (TextView)findViewById(R.id.stadium_title_ticket_price);
        ticket_price = (TextView)findViewById(R.id.stadium_ticket_price);
        comfort_stars = (TextView)findViewById(R.id.stadium_comfort);
        avg_maintenance = (TextView)findViewById(R.id.stadium_avg_maintenance);
        avg_attend_record = (TextView)findViewById(R.id.stadium_avg_attend_record);
        min_attend_record = (TextView)findViewById(R.id.stadium_min_attend_record);
        expansion_seats = (TextView)findViewById(R.id.stadium_expansion_seats);
        expansion_cost = (TextView)findViewById(R.id.stadium_expansion_cost);
        ticket_comfort = (TextView)findViewById(R.id.stadium_ticket_price_increase);
        comfort_cost = (TextView)findViewById(R.id.stadium_comfort_cost);
        cash = (TextView)findViewById(R.id.stadium_cash);
        bt_capacity = (Button)findViewById(R.id.bt_upg_capacity);
        bt_comfort = (Button)findViewById(R.id.bt_upg_comfort);

        // OnClickListeners
        bt_capacity.setOnClickListener(this);
        // Both buttons go to this activity's onClick, which tells them apart by comparing the view
        // with each field.
        bt_comfort.setOnClickListener(this);

        Intent i = getIntent();
        // The given team id doubles as the stadium id because stadium and team ids share one
        // numbering. A missing extra yields 0, and setUI would then call get(-1) and throw.
        id_stadium = i.getIntExtra("id_user", 0);
        // A missing extra gives 0, which getTicketPrice treats like any unlisted division and
        // prices at 20.
        div_stadium = i.getIntExtra("div_user", 0);

        // data
        SQLHandler_stadium s_data = new SQLHandler_stadium(this);
        // Two lists are fetched: this one is sorted by id below for index lookups, the next one by
        // name for the drawer.
        stadiums = s_data.getAllStadiumData();
        stadiums_forDrawer = s_data.getAllStadiumData();
        // Each handler is closed as soon as its data has been read. Later writes open a new
        // handler of their own.
        s_data.close();

        SQLHandler_team t_data = new SQLHandler_team(this);
        // Sorted by id below, so team n sits at index n-1. This lines teams up with the id-sorted
        // stadiums because both share one numbering.
        teams = t_data.getAllTeamData();
        t_data.close();

        SQLHandler_info info = new SQLHandler_info(this);
        // Read once here, and used by setUI to blank the average attendance record until a season
        // after the first.
        season = info.getSeason();
        // The user's team, whatever stadium is shown first, so the upgrade controls stay tied to
        // the user's own stadium.
        id_user = info.getPlayerId();
        info.close();

        // Ascending id order puts the stadium with id n at index n-1 when ids run 1..n without
        // gaps. Every get(id_stadium-1) in this class depends on that.
        Comparator comparator = new Comparator<Stadium>() {
            @Override
            public int compare(Stadium team1, Stadium team2) {
                return team1.getId_e() - team2.getId_e();
            }
        };

        Comparator comparator1 = new Comparator<Team>() {
            @Override
            public int compare(Team team1, Team team2) {
                return team1.getId() - team2.getId();
            }
        };

        // Upper-casing both names first keeps case from splitting the order: "arena" and "Bay"
        // compare as "ARENA" and "BAY", so "arena" comes first.
        Comparator comparator2 = new Comparator<Stadium>() {
            @Override
            public int compare(Stadium team1, Stadium team2) {
                return team1.getName().toUpperCase().compareTo(team2.getName().toUpperCase());
            }
        };

        // These sorts must run before the badge loop and setUI, which both index the lists by
        // position.
        Collections.sort(stadiums,comparator);
        Collections.sort(teams,comparator1);
        Collections.sort(stadiums_forDrawer,comparator2);

        // Builds one badge per team in drawer order. The loop runs to teams.size() but reads
        // stadiums_forDrawer, so both lists need the same length. The drawer below reads indices 0
        // through 59, so both lists need at least 60 entries.
        for(int i1 = 0; i1 < teams.size(); i1++) {
            Resources res2 = getResources();
            // Looks up the badge by the stadium's id through the id-sorted teams. If the first
            // name-sorted stadium has id 17, the badge comes from teams.get(16), which is team 17.
            // A badge name with no matching drawable gives identifier 0, and getDrawable rejects
            // that with a NotFoundException.
            Drawable drawable = res2.getDrawable(res2.getIdentifier(teams.get(stadiums_forDrawer.get(i1).getId_e() - 1).getBadge(), "drawable", getPackageName()));
            teamsBadges.add(drawable);
        }

        // set UI
        setUI();

        // toolBar
        toolbar = (Toolbar) findViewById(R.id.toolbar); // Attaching the layout to the toolbar object
        // The toolbar must be found before this call and before the drawer is built, because
        // setToolBar installs it as the action bar and the DrawerBuilder attaches its toggle to
        // it.
        setToolBar();


        // drawer
        result = (new DrawerBuilder())
                .withActivity(this)
                .withToolbar(toolbar)
                .addDrawerItems(
                        new SectionDrawerItem().withName(getResources().getString(R.string.CHOOSEASTADIUM)),
                        new DividerDrawerItem(),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(0).getName()).withIcon(teamsBadges.get(0)).withIdentifier(stadiums_forDrawer.get(0).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(1).getName()).withIcon(teamsBadges.get(1)).withIdentifier(stadiums_forDrawer.get(1).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(2).getName()).withIcon(teamsBadges.get(2)).withIdentifier(stadiums_forDrawer.get(2).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(3).getName()).withIcon(teamsBadges.get(3)).withIdentifier(stadiums_forDrawer.get(3).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(4).getName()).withIcon(teamsBadges.get(4)).withIdentifier(stadiums_forDrawer.get(4).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(5).getName()).withIcon(teamsBadges.get(5)).withIdentifier(stadiums_forDrawer.get(5).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(6).getName()).withIcon(teamsBadges.get(6)).withIdentifier(stadiums_forDrawer.get(6).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(7).getName()).withIcon(teamsBadges.get(7)).withIdentifier(stadiums_forDrawer.get(7).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(8).getName()).withIcon(teamsBadges.get(8)).withIdentifier(stadiums_forDrawer.get(8).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(9).getName()).withIcon(teamsBadges.get(9)).withIdentifier(stadiums_forDrawer.get(9).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(10).getName()).withIcon(teamsBadges.get(10)).withIdentifier(stadiums_forDrawer.get(10).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(11).getName()).withIcon(teamsBadges.get(11)).withIdentifier(stadiums_forDrawer.get(11).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(12).getName()).withIcon(teamsBadges.get(12)).withIdentifier(stadiums_forDrawer.get(12).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(13).getName()).withIcon(teamsBadges.get(13)).withIdentifier(stadiums_forDrawer.get(13).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(14).getName()).withIcon(teamsBadges.get(14)).withIdentifier(stadiums_forDrawer.get(14).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(15).getName()).withIcon(teamsBadges.get(15)).withIdentifier(stadiums_forDrawer.get(15).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(16).getName()).withIcon(teamsBadges.get(16)).withIdentifier(stadiums_forDrawer.get(16).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(17).getName()).withIcon(teamsBadges.get(17)).withIdentifier(stadiums_forDrawer.get(17).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(18).getName()).withIcon(teamsBadges.get(18)).withIdentifier(stadiums_forDrawer.get(18).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(19).getName()).withIcon(teamsBadges.get(19)).withIdentifier(stadiums_forDrawer.get(19).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(20).getName()).withIcon(teamsBadges.get(20)).withIdentifier(stadiums_forDrawer.get(20).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(21).getName()).withIcon(teamsBadges.get(21)).withIdentifier(stadiums_forDrawer.get(21).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(22).getName()).withIcon(teamsBadges.get(22)).withIdentifier(stadiums_forDrawer.get(22).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(23).getName()).withIcon(teamsBadges.get(23)).withIdentifier(stadiums_forDrawer.get(23).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(24).getName()).withIcon(teamsBadges.get(24)).withIdentifier(stadiums_forDrawer.get(24).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(25).getName()).withIcon(teamsBadges.get(25)).withIdentifier(stadiums_forDrawer.get(25).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(26).getName()).withIcon(teamsBadges.get(26)).withIdentifier(stadiums_forDrawer.get(26).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(27).getName()).withIcon(teamsBadges.get(27)).withIdentifier(stadiums_forDrawer.get(27).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(28).getName()).withIcon(teamsBadges.get(28)).withIdentifier(stadiums_forDrawer.get(28).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(29).getName()).withIcon(teamsBadges.get(29)).withIdentifier(stadiums_forDrawer.get(29).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(30).getName()).withIcon(teamsBadges.get(30)).withIdentifier(stadiums_forDrawer.get(30).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(31).getName()).withIcon(teamsBadges.get(31)).withIdentifier(stadiums_forDrawer.get(31).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(32).getName()).withIcon(teamsBadges.get(32)).withIdentifier(stadiums_forDrawer.get(32).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(33).getName()).withIcon(teamsBadges.get(33)).withIdentifier(stadiums_forDrawer.get(33).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(34).getName()).withIcon(teamsBadges.get(34)).withIdentifier(stadiums_forDrawer.get(34).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(35).getName()).withIcon(teamsBadges.get(35)).withIdentifier(stadiums_forDrawer.get(35).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(36).getName()).withIcon(teamsBadges.get(36)).withIdentifier(stadiums_forDrawer.get(36).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(37).getName()).withIcon(teamsBadges.get(37)).withIdentifier(stadiums_forDrawer.get(37).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(38).getName()).withIcon(teamsBadges.get(38)).withIdentifier(stadiums_forDrawer.get(38).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(39).getName()).withIcon(teamsBadges.get(39)).withIdentifier(stadiums_forDrawer.get(39).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(40).getName()).withIcon(teamsBadges.get(40)).withIdentifier(stadiums_forDrawer.get(40).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(41).getName()).withIcon(teamsBadges.get(41)).withIdentifier(stadiums_forDrawer.get(41).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(42).getName()).withIcon(teamsBadges.get(42)).withIdentifier(stadiums_forDrawer.get(42).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(43).getName()).withIcon(teamsBadges.get(43)).withIdentifier(stadiums_forDrawer.get(43).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(44).getName()).withIcon(teamsBadges.get(44)).withIdentifier(stadiums_forDrawer.get(44).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(45).getName()).withIcon(teamsBadges.get(45)).withIdentifier(stadiums_forDrawer.get(45).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(46).getName()).withIcon(teamsBadges.get(46)).withIdentifier(stadiums_forDrawer.get(46).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(47).getName()).withIcon(teamsBadges.get(47)).withIdentifier(stadiums_forDrawer.get(47).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(48).getName()).withIcon(teamsBadges.get(48)).withIdentifier(stadiums_forDrawer.get(48).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(49).getName()).withIcon(teamsBadges.get(49)).withIdentifier(stadiums_forDrawer.get(49).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(50).getName()).withIcon(teamsBadges.get(50)).withIdentifier(stadiums_forDrawer.get(50).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(51).getName()).withIcon(teamsBadges.get(51)).withIdentifier(stadiums_forDrawer.get(51).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(52).getName()).withIcon(teamsBadges.get(52)).withIdentifier(stadiums_forDrawer.get(52).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(53).getName()).withIcon(teamsBadges.get(53)).withIdentifier(stadiums_forDrawer.get(53).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(54).getName()).withIcon(teamsBadges.get(54)).withIdentifier(stadiums_forDrawer.get(54).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(55).getName()).withIcon(teamsBadges.get(55)).withIdentifier(stadiums_forDrawer.get(55).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(56).getName()).withIcon(teamsBadges.get(56)).withIdentifier(stadiums_forDrawer.get(56).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(57).getName()).withIcon(teamsBadges.get(57)).withIdentifier(stadiums_forDrawer.get(57).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(58).getName()).withIcon(teamsBadges.get(58)).withIdentifier(stadiums_forDrawer.get(58).getId_e()),
                        new PrimaryDrawerItem().withName(stadiums_forDrawer.get(59).getName()).withIcon(teamsBadges.get(59)).withIdentifier(stadiums_forDrawer.get(59).getId_e())
                )
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    // Each drawer entry carries its stadium's id_e as identifier, so a click
                    // switches the shown stadium without any position arithmetic on the
                    // name-sorted list.
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        // the item identifier is the stadium id
                        id_stadium = (int)drawerItem.getIdentifier();
                        // The division is taken from the picked club's team so the ticket price
                        // and its title follow the new stadium. Reading it before setUI is
                        // required, since setUI prices tickets from div_stadium.
                        div_stadium= teams.get(id_stadium-1).getDivision();
                        // Redraws every field and recomputes button states and ownership
                        // visibility for the newly picked stadium.
                        setUI();
                        // Returning false does not consume the click, so the drawer keeps its
                        // default handling after a selection.
                        return false;
                    }
                })
                .build();

        // Highlights the drawer entry whose identifier equals the stadium the screen opened on.
        result.setSelection(id_stadium);

    }

    // toolbar
    private void setToolBar() {
        // Installing the toolbar first is what makes getSupportActionBar return a bar for the
        // settings below.
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator (R.drawable.ic_menu_24dp);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title is hidden on the action bar and cleared on the toolbar below, so no title
            // text shows over the stadium screen.
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitle ("");
        toolbar.setSubtitle ("");

    }

    /**
     * Returns a fixed price per division: 1 gives 60, 2 gives 44, 3 gives 38 and 4 gives 30. Any
     * other value, including 0 from a missing intent extra, gives 20.
     */
    public int getTicketPrice() {
        if (div_stadium == 1) {
            return 60;
        } else if (div_stadium  == 2) {
            return 44;
        } else if (div_stadium  == 3) {
            return 38;
        } else if (div_stadium  == 4) {
            return 30;
        } else {
            return 20;
        }
    }

    /**
     * Fills every view for the stadium at id_stadium and its team, then decides the state of each
     * upgrade button and hides the finance fields for clubs other than the user's. It is called
     * from onCreate, from drawer clicks and after each upgrade, so it must rebuild every field
     * from the current lists.
     */
    public void setUI() {
        // The icon font is loaded from assets on each call. The comfort view needs it so the star
        // strings render as star glyphs.
        Typeface iconFont = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        // The default locale decides the separators, so 12345.678 shows as "12,345.68" in US
        // English with at most two decimals.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(2);

        // Games played by the club that owns this stadium. Zero means no home attendance exists
        // yet, so the two checks below show "-" instead of a figure.
        numMatches = teams.get(id_stadium-1).getWins() + teams.get(id_stadium-1).getDraws() + teams.get(id_stadium-1).getLosses();

        stad_name.setText(stadiums.get(id_stadium-1).getName());
        location.setText(stadiums.get(id_stadium-1).getCity());
        capacity.setText(formatter.format(stadiums.get(id_stadium-1).getLotacao_max()));

        if (numMatches == 0) {
            avg_attend.setText("-");
        } else {
            avg_attend.setText(formatter.format(stadiums.get(id_stadium-1).getMedia_assistencia_season()));
        }

        if (numMatches == 0) {
            percent_full.setText("-");
        } else {
            percent_full.setText(formatter.format(stadiums.get(id_stadium-1).getPercentFull())+"%");
        }

        // The title resource is followed directly by the division and a closing bracket, so
        // division 2 ends the title with "2)".
        title_ticket_price.setText(getResources().getString(R.string.stadium_ticketprice) + div_stadium + ")");
        ticket_price.setText(formatter.format(getTicketPrice()));
        // The font is set before the stars are written, because the star strings only render as
        // icons in this typeface.
        comfort_stars.setTypeface(iconFont);

        final String emptyStars = getString(R.string.font_awesome_empty_stars_icon);
        final String fullStars  = getString(R.string.font_awesome_full_stars_icon);

        // Comfort 1 to 4 gives that many full stars followed by empty ones; comfort 3 shows three
        // full and two empty. Any other value, including 5 or 0, falls to the last branch and
        // shows five full stars.
        if (stadiums.get(id_stadium-1).getConforto() == 1) {
            comfort_stars.setText(fullStars + emptyStars + emptyStars + emptyStars + emptyStars);
        } else if (stadiums.get(id_stadium-1).getConforto() == 2) {
            comfort_stars.setText(fullStars + fullStars + emptyStars + emptyStars + emptyStars);
        } else if (stadiums.get(id_stadium-1).getConforto() == 3) {
            comfort_stars.setText(fullStars + fullStars + fullStars + emptyStars + emptyStars);
        } else if (stadiums.get(id_stadium-1).getConforto() == 4) {
            comfort_stars.setText(fullStars + fullStars + fullStars + fullStars + emptyStars);
        } else {
            comfort_stars.setText(fullStars + fullStars + fullStars + fullStars + fullStars);
        }

        avg_maintenance.setText(formatter.format(stadiums.get(id_stadium-1).maintenanceStadiumAVG()));
        // The average attendance record is blanked in season 1 and below, since no earlier season
        // exists to hold a record.
        if (season <= 1) {
            avg_attend_record.setText("-");
        } else {
            avg_attend_record.setText(formatter.format(stadiums.get(id_stadium-1).getRecordAvgAttendance()));
        }

        // A minimum record of 0 is treated as not set yet and shown as "-".
        if (stadiums.get(id_stadium-1).getRecordMinAttendance() == 0) {
            min_attend_record.setText("-");
        } else {
            min_attend_record.setText(formatter.format(stadiums.get(id_stadium-1).getRecordMinAttendance()));
        }

        // The capacity button is live only below level 10 and when cash covers the cost. The
        // second branch is reached below level 10 when cash falls short, and at level 10 the
        // fully-upgraded text is shown.
        if (stadiums.get(id_stadium-1).getNivel() < 10 && teams.get(id_stadium-1).getCash() >= stadiums.get(id_stadium-1).getUpgradeSeatsCost()) {
            // upgradeSeats gives the seats the next level would add, shown with a leading plus
            // next to its cost.
            expansion_seats.setText("+" + formatter.format(stadiums.get(id_stadium-1).upgradeSeats()));
            expansion_cost.setText(formatter.format(stadiums.get(id_stadium-1).getUpgradeSeatsCost()));
            bt_capacity.setBackgroundResource(R.drawable.bt_brown);
            bt_capacity.setTextColor(getResources().getColor(R.color.colorPrimary));
            bt_capacity.setText(R.string.upgcapacity);
            bt_capacity.setClickable(true);
        } else if (stadiums.get(id_stadium-1).getNivel() < 10 && teams.get(id_stadium-1).getCash() < stadiums.get(id_stadium-1).getUpgradeSeatsCost()) {
            expansion_seats.setText("+" + formatter.format(stadiums.get(id_stadium-1).upgradeSeats()));
            expansion_cost.setText(formatter.format(stadiums.get(id_stadium-1).getUpgradeSeatsCost()));
            bt_capacity.setBackgroundResource(R.drawable.bt_disabled);
            bt_capacity.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_capacity.setText(R.string.upgcapacity);
            bt_capacity.setClickable(false);
        } else {
            // At level 10 or above nothing more can be bought, so both the seat gain and the cost
            // show the fully upgraded state.
            expansion_seats.setText(R.string.Fullyupgraded);
            expansion_cost.setText("-");
            bt_capacity.setBackgroundResource(R.drawable.bt_disabled);
            bt_capacity.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_capacity.setText(R.string.Fullyupgraded);
            bt_capacity.setClickable(false);
        }

        // The comfort bonus is shown as a raw number with "%" appended, without the formatter.
        ticket_comfort.setText(stadiums.get(id_stadium-1).getComfortBonus() + "%");

        // Comfort follows the same three-way rule as capacity, with 5 as its top level: below 5
        // with enough cash the button is live, below 5 without enough cash it is disabled, and at
        // 5 or above it reads fully upgraded.
        if (stadiums.get(id_stadium-1).getConforto() < 5 && teams.get(id_stadium-1).getCash() >= stadiums.get(id_stadium-1).getUpgradeComfortCost()) {
            comfort_cost.setText(formatter.format(stadiums.get(id_stadium-1).getUpgradeComfortCost()));
            bt_comfort.setBackgroundResource(R.drawable.bt_brown);
            bt_comfort.setTextColor(getResources().getColor(R.color.colorPrimary));
            bt_comfort.setText(R.string.Stadium_bt_updtinfra);
            bt_comfort.setClickable(true);
        } else if (stadiums.get(id_stadium-1).getConforto() < 5 && teams.get(id_stadium-1).getCash() < stadiums.get(id_stadium - 1).getUpgradeComfortCost()) {
            comfort_cost.setText(formatter.format(stadiums.get(id_stadium-1).getUpgradeComfortCost()));
            bt_comfort.setBackgroundResource(R.drawable.bt_disabled);
            bt_comfort.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_comfort.setText(R.string.Stadium_bt_updtinfra);
            bt_comfort.setClickable(false);
        } else {
            comfort_cost.setText("-");
            bt_comfort.setBackgroundResource(R.drawable.bt_disabled);
            bt_comfort.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_comfort.setText(R.string.Fullyupgraded);
            bt_comfort.setClickable(false);
        }

        // The team's cash is written first and may be blanked by the ownership check below.
        cash.setText(formatter.format(teams.get(id_stadium-1).getCash()));

        // This check must stay last, because it overwrites values set above. Only the user's own
        // stadium keeps its finance figures and visible upgrade buttons.
        if (id_user == id_stadium) {
            bt_capacity.setVisibility(View.VISIBLE);
            bt_comfort.setVisibility(View.VISIBLE);
        } else {
            // For other clubs, cash, expansion and comfort figures become "-". INVISIBLE keeps the
            // buttons' layout space, so the screen does not shift between stadiums.
            cash.setText("-");
            expansion_seats.setText("-");
            expansion_cost.setText("-");
            ticket_comfort.setText("-");
            comfort_cost.setText("-");
            bt_capacity.setVisibility(View.INVISIBLE);
            bt_comfort.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Asks the user to confirm a comfort upgrade for the shown stadium. Only Yes reaches
     * upgradeComfort, and the purchase happens inside that dialog callback, not when the button is
     * tapped.
     */
    private void definePopUp_up_comfort (){
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(1);
        formatter.setMinimumFractionDigits(1);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.Info));
        // The message is built from two string resources with the stadium name placed between
        // them.
        builder.setMessage(getResources().getString(R.string.Stadium_areyousure_0) + stadiums.get(id_stadium-1).getName() + getResources().getString(R.string.Stadium_areyousure_1));

        // No only dismisses the dialog, and nothing is written.
        builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // User cancelled the dialog
                dialog.cancel();
            }
        });

        builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The upgrade runs before the dialog is dismissed, so setUI has redrawn the screen
                // with the new level and cash by the time the dialog closes.
                upgradeComfort();
                dialog.cancel();
            }
        });
        // With cancelable off, Back and outside taps do not dismiss the dialog, so it closes only
        // through No or Yes.
        builder.setCancelable(false);
        AlertDialog alert11 = builder.create();
        alert11.show();

    }

    /**
     * Charges the upgrade cost to the club's cash, adds the same cost to the weekly and yearly
     * maintenance totals, and raises comfort by one, then reloads the data and redraws. With cash
     * 5,000,000, cost 1,200,000 and weekly maintenance 100,000, the stored cash becomes 3,800,000
     * and the weekly figure 1,300,000.
     */
    private void upgradeComfort() {
        // All inputs are read from the current lists before any write, because the lists are
        // replaced by fresh database reads further down.
        int id_stadium_ = stadiums.get(id_stadium-1).getId_e();
        int upgCost = stadiums.get(id_stadium-1).getUpgradeComfortCost();
        int week = stadiums.get(id_stadium-1).getManutencao_week();
        int year = stadiums.get(id_stadium-1).getManutencao_year();
        int comfort = stadiums.get(id_stadium-1).getConforto();
        int cash = teams.get(id_stadium-1).getCash();

        SQLHandler_team t_data = new SQLHandler_team(this);
        // The stadium's id_e is used as the team id here, which relies on stadiums and teams
        // sharing one numbering.
        t_data.setCash(cash - upgCost, id_stadium_);
        // The team list is reloaded so setUI reads the reduced cash from the database, not the
        // stale objects.
        teams = t_data.getAllTeamData();
        t_data.close();

        SQLHandler_stadium s_data = new SQLHandler_stadium(this);
        s_data.setMaintenanceWeek(week + upgCost, id_stadium_);
        s_data.setMaintenanceYear(year + upgCost, id_stadium_);
        // Comfort goes up by one level per purchase. setUI only offers the purchase while comfort
        // is below 5.
        s_data.setComfort(comfort+1, id_stadium_);
        // Both stadium lists are replaced with fresh reads so that setUI shows the new comfort and
        // maintenance values.
        stadiums = s_data.getAllStadiumData();
        stadiums_forDrawer = s_data.getAllStadiumData();
        s_data.close();

        // The redraw recomputes button states from the new cash, so a purchase that leaves too
        // little money disables the next upgrade.
        setUI();
    }

    /**
     * Asks the user to confirm a capacity upgrade and states how many seats it adds. Only Yes
     * reaches upgradeCapacity.
     */
    private void definePopUp_up_capacity (){
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(1);
        formatter.setMinimumFractionDigits(1);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.Info));
        // upgradeSeats is read from the stadium's current state, so the seat count shown is the
        // gain of the next level.
        builder.setMessage(getResources().getString(R.string.Stadium_areyousure_2) + stadiums.get(id_stadium-1).getName() + getResources().getString(R.string.Stadium_areyousure_3) + stadiums.get(id_stadium-1).upgradeSeats() + getResources().getString(R.string.Stadium_areyousure_4));

        builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // User cancelled the dialog
                dialog.cancel();
            }
        });

        // Yes runs the capacity purchase and then dismisses the dialog. No, above, leaves
        // everything unchanged.
        builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                upgradeCapacity();
                dialog.cancel();
            }
        });
        builder.setCancelable(false);
        AlertDialog alert11 = builder.create();
        alert11.show();

    }

    /**
     * Charges the seat upgrade to the club, adds the cost to both maintenance totals, grows
     * capacity and raises the level by one, then reloads and redraws. A stadium of 20,000 seats at
     * level 3 whose next step adds 2,500 is stored as 22,500 seats at level 4.
     */
    private void upgradeCapacity() {
        int id_stadium_ = stadiums.get(id_stadium-1).getId_e();
        // Capacity, cost, maintenance and level are taken from the current objects before the
        // database changes, so each write starts from the pre-upgrade values.
        int capa = stadiums.get(id_stadium-1).getLotacao_max();
        int upgCost = stadiums.get(id_stadium-1).getUpgradeSeatsCost();
        int week = stadiums.get(id_stadium-1).getManutencao_week();
        int year = stadiums.get(id_stadium-1).getManutencao_year();
        int nivel = stadiums.get(id_stadium-1).getNivel();
        int cash = teams.get(id_stadium-1).getCash();

        SQLHandler_team t_data = new SQLHandler_team(this);
        t_data.setCash(cash - upgCost, id_stadium_);
        teams = t_data.getAllTeamData();
        t_data.close();

        SQLHandler_stadium s_data = new SQLHandler_stadium(this);
        s_data.setMaintenanceWeek(week + upgCost, id_stadium_);
        s_data.setMaintenanceYear(year + upgCost, id_stadium_);
        // The seat gain is computed from the old stadium object before the reload, so the added
        // seats are those of the level being bought.
        s_data.setLotacaoMax(capa + stadiums.get(id_stadium-1).upgradeSeats(), id_stadium_);
        // The level rises by one per purchase, and setUI stops offering the upgrade once it
        // reaches 10.
        s_data.setNivel(nivel + 1, id_stadium_);
        stadiums = s_data.getAllStadiumData();
        stadiums_forDrawer = s_data.getAllStadiumData();
        s_data.close();

        // The redraw picks up the new capacity, level and cash and resets both buttons to match.
        setUI();
    }

    // onclick bts
    @Override
    public void onClick(View v) {
        // Views are compared by identity. Each tap matches at most one of the two buttons, so at
        // most one dialog opens.
        if (v == bt_comfort) {
            definePopUp_up_comfort ();
        }

        // The capacity dialog opens only for a tap on the capacity button. setUI turns off its
        // clicks when cash is short or the stadium is at its top level.
        if (v == bt_capacity) {
            definePopUp_up_capacity ();
        }
    }

}
