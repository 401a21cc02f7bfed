/*
 * Shows statistics in five sections picked from a bottom navigation bar, which swap the squad,
 * stadium, manager, player and transfer fragments, and a side drawer that lists the single
 * statistics of the current section. A drawer tap stores the entry's identifier in statOpc and
 * then clicks the bottom item of the current section in code. The bottom navigation listener then
 * clamps statOpc to that section's range, builds the section's fragment with statOpc as its
 * argument, rebuilds the drawer list if the section changed, and swaps the fragment into the
 * container. Two fields hold the shared state: opc for the current section (1 to 5) and statOpc
 * for the chosen statistic. The flow starts at the end of onCreate, where selecting identifier 0
 * in the drawer runs the first drawer click.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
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

/**
 * A portrait-only activity whose whole flow is wired up inside onCreate through two nested
 * anonymous listeners, one on the drawer and one on the bottom navigation bar.
 */
public class Statistics extends AppCompatActivity {

    /**
     * Kept as a field because setToolBar needs it after onCreate has looked it up, and because the
     * drawer is attached to it.
     */
    private Toolbar toolbar;
    /**
     * Set by setToolBar. It can be null, so every use below checks it before changing the home
     * indicator or title.
     */
    private ActionBar ab;
    /**
     * Current bottom section: 1 squad, 2 stadium, 3 manager, 4 player, 5 transfers. It starts at
     * 1, so the first automatic click lands on the squad section and the drawer built in onCreate,
     * which already holds the squad entries, is kept as is.
     */
    private int opc=1;

    /**
     * Identifier of the drawer entry last chosen. It is written by the drawer listener and may be
     * reset to 0 by the bottom listener when the new section has fewer entries.
     */
    private int statOpc = 0;

    /**
     * The side drawer. It is built once in onCreate, and its items are later replaced wholesale
     * whenever the section changes.
     */
    private Drawer result = null;

    /**
     * Looked up again on every drawer tap rather than once in onCreate.
     */
    protected BottomNavigationView bottomNavigationView;

    /**
     * Assigned on each drawer tap and read when the bottom listener commits its fragment
     * transaction.
     */
    private FragmentManager fragmentManager;

    /**
     * Locks the screen to portrait, inflates the layout, sets up the toolbar, and builds the
     * drawer with its click listener. It finishes by selecting drawer identifier 0, which shows
     * the first squad statistic.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //para que se quede bloqueado solo en vertical(portrait)
        // The layout must provide the toolbar, bottom_navigation and container_statistics ids that
        // the code below looks up.
        setContentView(R.layout.activity_statistics);
        //Creación del toolbar flecha
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Runs before the drawer is built. The builder below is given the toolbar, and the
        // listeners later read the ab field that this call fills. The initial drawer holds a
        // section header, a divider, and the eight squad entries with identifiers 0 to 7.
        setToolBar();
        //Creación del panel lateral con las estadisticas
        result = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .addDrawerItems(
                        new SectionDrawerItem()
                                .withName(getResources().getString(R.string.CHOOSEASTATISTIC)),
                        new DividerDrawerItem(),
                        new PrimaryDrawerItem()
                                .withName(getResources().getString(R.string.statistics_title_team_0))
                                .withIdentifier(0),
                        new PrimaryDrawerItem()
                                .withName(getResources().getString(R.string.statistics_title_team_1))
                                .withIdentifier(1),
                        new PrimaryDrawerItem()
                                .withName(getResources().getString(R.string.statistics_title_team_2))
                                .withIdentifier(2),
                        new PrimaryDrawerItem()
                                .withName(getResources().getString(R.string.statistics_title_team_3))
                                .withIdentifier(3),
                        new PrimaryDrawerItem()
                                .withName(getResources().getString(R.string.statistics_title_team_4))
                                .withIdentifier(4),
                        new PrimaryDrawerItem()
                                .withName(getResources().getString(R.string.statistics_title_team_5))
                                .withIdentifier(5),
                        new PrimaryDrawerItem()
                                .withName(getResources().getString(R.string.SquadValue))
                                .withIdentifier(6),
                        new PrimaryDrawerItem()
                                .withName(getResources().getString(R.string.statistics_title_team_7))
                                .withIdentifier(7)
                )
                //por si se presiona algun valor del panel
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    // Runs on each drawer tap, and once at startup through setSelection. It reads
                    // the entry's identifier rather than its list position, installs a new bottom
                    // listener bound to new fragment holders, and then clicks the bottom item of
                    // the current section. That click lets the listener build and show the
                    // fragment for the chosen statistic.
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {

                        // If the layout has no bottom navigation, no listener is installed on this
                        // pass.
                        bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigation);
                        // Stored in the field so the bottom listener, which runs later, can begin
                        // a transaction with it.
                        fragmentManager = getSupportFragmentManager();
                        // Each holder is a one-element array because the anonymous listener can
                        // only capture effectively final locals. The slot lets the listener store
                        // the fragment it creates, and the code after its switch reads it back.
                        // New holders are made on each drawer tap.
                        final Statistics_squad_frag[] states_squad = {null};
                        final Statistics_stadium_frag[] states_stadium = {null};
                        final Statistics_manager_frag[] states_manager = {null};
                        final Statistics_player_frag[] states_player = {null};
                        final Statistics_transfer_frag[] states_transfer = {null};
                        //recuperamos el dato para statOpc
                        int idx = (int)drawerItem.getIdentifier();
                        // statOpc is how the drawer choice reaches the fragment. For example,
                        // tapping the entry with identifier 4 sets it to 4, and the next bottom
                        // click passes 4 along unless that section clamps it.
                        statOpc = idx;
                        //si existe el menu inferior
                        if (bottomNavigationView != null){
                            //cuando se hace click en alguna de las opcioones cambia el fragmento
                            bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                                // Handles the chosen section. It clamps statOpc to the section's
                                // identifier range, puts statOpc into the new fragment's arguments
                                // under a key specific to that section, rebuilds the drawer if the
                                // section differs from opc, records the section in opc, and
                                // reapplies the action bar look. After the switch it replaces the
                                // container with the new fragment. Returning true tells
                                // BottomNavigationView to show the item as selected.
                                @Override
                                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                                    // One bundle per call. It carries only the statistic index,
                                    // under a key that differs for each section.
                                    Bundle bundle;
                                    // Each case below follows the same order: clamp, create,
                                    // bundle, rebuild if the section changed, then set opc. The
                                    // check against opc must come before opc is updated.
                                    switch (item.getItemId()) {
                                        case R.id.action_statistics_squad:
                                            // Squad entries use identifiers 0 to 7. For example, 9
                                            // left by the transfer section becomes 0 here, while 5
                                            // passes through unchanged.
                                            if (statOpc>7){ //si la opcion no existe en este menu, vuelve a la primera
                                                statOpc=0;
                                            }
                                            // The fragment is created here, but it is only put on
                                            // screen by the transaction after the switch.
                                            states_squad[0] = Statistics_squad_frag.newInstance();
                                            //para transferir un valor
                                            bundle = new Bundle();
                                            // The statistic index reaches the fragment only
                                            // through this argument, so the value here must
                                            // already be clamped.
                                            bundle.putInt("team_opc",statOpc);
                                            //enviamos
                                            states_squad[0].setArguments(bundle);
                                            // On the first automatic click opc is still 1, so the
                                            // squad list that onCreate built stays in place and is
                                            // not built twice.
                                            if (opc != 1) { //solo se rehace el panel si cambia de seccion
                                                // The list is cleared and rebuilt at explicit
                                                // ascending positions: the header at 0, the divider
                                                // at 1, and each entry at its identifier plus 2.
                                                // These items repeat the onCreate list exactly, so
                                                // the names and identifiers must stay in step with
                                                // it.
                                                result.removeAllItems();
                                                result.addItemAtPosition(new SectionDrawerItem()
                                                        .withName(getResources().getString(R.string.CHOOSEASTATISTIC)), 0);
                                                result.addItemAtPosition(new DividerDrawerItem(),1);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_team_0))
                                                        .withIdentifier(0),2);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_team_1))
                                                        .withIdentifier(1),3);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_team_2))
                                                        .withIdentifier(2),4);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_team_3))
                                                        .withIdentifier(3),5);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_team_4))
                                                        .withIdentifier(4),6);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_team_5))
                                                        .withIdentifier(5),7);
                                                // Identifier 6 uses a different string resource from
                                                // its neighbours but keeps the 0 to 7 sequence.
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.SquadValue))
                                                        .withIdentifier(6),8);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_team_7))
                                                        .withIdentifier(7),9);
                                                //selecciona la opcion actual
                                                result.setSelection(statOpc);

                                            }
                                            // Must stay after the comparison above. Setting it
                                            // first would make the check always false, and the
                                            // drawer would never be rebuilt on a section change.
                                            opc=1;
                                            // Reapplies the same menu icon and hidden title that
                                            // setToolBar sets, on every section switch.
                                            if (ab!= null) {
                                                ab.setHomeAsUpIndicator(R.drawable.ic_menu_24dp);
                                                ab.setDisplayHomeAsUpEnabled(true);
                                                ab.setDisplayShowTitleEnabled(false);
                                            }
                                            break;
                                        // The stadium section has three statistics.
                                        case R.id.action_statistics_stadium:
                                            // Stadium entries use identifiers 0 to 2. For example,
                                            // a manager choice of 10 becomes 0 here, while 2 stays
                                            // 2.
                                            if (statOpc>2){ //si la opcion no existe en este menu, vuelve a la primera
                                                statOpc=0;
                                            }
                                            states_stadium[0] = Statistics_stadium_frag.newInstance();
                                            //para transferir un valor
                                            bundle = new Bundle();
                                            // The argument key is specific to the stadium
                                            // fragment.
                                            bundle.putInt("stadium_opc",statOpc);
                                            //enviamos
                                            states_stadium[0].setArguments(bundle);
                                            // The rebuilt list holds the header, the divider and
                                            // three entries at positions 2 to 4.
                                            if (opc != 2) { //solo se rehace el panel si cambia de seccion
                                                result.removeAllItems();
                                                result.addItemAtPosition(new SectionDrawerItem()
                                                        .withName(getResources().getString(R.string.CHOOSEASTATISTIC)), 0);
                                                result.addItemAtPosition(new DividerDrawerItem(),1);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.AverageAttendance))
                                                        .withIdentifier(0),2);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.Capacity))
                                                        .withIdentifier(1),3);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.percentFull))
                                                        .withIdentifier(2),4);
                                                //selecciona la opcion actual
                                                result.setSelection(statOpc);
                                            }
                                            // Set only after the rebuild check, as in the squad
                                            // case.
                                            opc=2;
                                            if (ab!= null) {
                                                ab.setHomeAsUpIndicator(R.drawable.ic_menu_24dp);
                                                ab.setDisplayHomeAsUpEnabled(true);
                                                ab.setDisplayShowTitleEnabled(false);
                                            }
                                            break;
                                        // Manager identifiers span 0 to 12, which covers every
                                        // value the other sections leave in statOpc (at most 9),
                                        // so this case does no reset.
                                        case R.id.action_statistics_manager:
                                            // No clamp here, so statOpc arrives exactly as the
                                            // drawer or an earlier section left it.
                                            states_manager[0] = Statistics_manager_frag.newInstance();
                                            //para transferir un valor
                                            bundle = new Bundle();
                                            // The argument key is specific to the manager
                                            // fragment.
                                            bundle.putInt("manager_opc",statOpc);
                                            //enviamos
                                            states_manager[0].setArguments(bundle);
                                            // The manager list is the longest, with thirteen
                                            // entries at positions 2 to 14 and identifiers 0 to
                                            // 12.
                                            if (opc != 3) { //solo se rehace el panel si cambia de seccion

                                                result.removeAllItems();
                                                result.addItemAtPosition(new SectionDrawerItem()
                                                        .withName(getResources().getString(R.string.CHOOSEASTATISTIC)), 0);
                                                result.addItemAtPosition(new DividerDrawerItem(),1);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_manager_0))
                                                        .withIdentifier(0),2);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_manager_1))
                                                        .withIdentifier(1),3);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_manager_2))
                                                        .withIdentifier(2),4);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_manager_3))
                                                        .withIdentifier(3),5);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_manager_4))
                                                        .withIdentifier(4),6);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_manager_5))
                                                        .withIdentifier(5),7);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_manager_6))
                                                        .withIdentifier(6),8);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_manager_7))
                                                        .withIdentifier(7),9);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_manager_8))
                                                        .withIdentifier(8),10);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_manager_9))
                                                        .withIdentifier(9),11);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_manager_10))
                                                        .withIdentifier(10),12);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_manager_11))
                                                        .withIdentifier(11),13);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_manager_12))
                                                        .withIdentifier(12),14);
                                                //selecciona la opcion actual
                                                result.setSelection(statOpc);
                                            }
                                            // Recorded after the rebuild check, so the next
                                            // manager click leaves the thirteen-entry list alone.
                                            opc=3;
                                            if (ab!= null) {
                                                ab.setHomeAsUpIndicator(R.drawable.ic_menu_24dp);
                                                ab.setDisplayHomeAsUpEnabled(true);
                                                ab.setDisplayShowTitleEnabled(false);
                                            }
                                            break;
                                        // The player section has eight statistics.
                                        case R.id.action_statistics_player:
                                            // Player entries use identifiers 0 to 7. For example,
                                            // a manager choice of 12 becomes 0 here, while 7
                                            // passes through.
                                            if (statOpc>7){ //si la opcion no existe en este menu, vuelve a la primera
                                                statOpc=0;
                                            }
                                            // Created fresh on each click, like the other
                                            // sections' fragments, and so the previous instance is
                                            // never reused.
                                            states_player[0] = Statistics_player_frag.newInstance();
                                            //para transferir un valor
                                            bundle = new Bundle();
                                            // The argument key is specific to the player fragment.
                                            bundle.putInt("player_opc",statOpc);
                                            //enviamos
                                            states_player[0].setArguments(bundle);
                                            // The rebuilt list holds eight entries at positions 2
                                            // to 9.
                                            if (opc != 4) { //solo se rehace el panel si cambia de seccion

                                                result.removeAllItems();
                                                result.addItemAtPosition(new SectionDrawerItem()
                                                        .withName(getResources().getString(R.string.CHOOSEASTATISTIC)), 0);
                                                result.addItemAtPosition(new DividerDrawerItem(),1);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_player_0))
                                                        .withIdentifier(0),2);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_player_1))
                                                        .withIdentifier(1),3);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_player_2))
                                                        .withIdentifier(2),4);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_player_3))
                                                        .withIdentifier(3),5);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_player_4))
                                                        .withIdentifier(4),6);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_player_5))
                                                        .withIdentifier(5),7);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_player_6))
                                                        .withIdentifier(6),8);
                                                // The last player entry, identifier 7, uses a
                                                // different string resource from its neighbours but
                                                // keeps the numbering.
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.Salary))
                                                        .withIdentifier(7),9);
                                                //selecciona la opcion actual
                                                result.setSelection(statOpc);
                                            }
                                            // Set after the rebuild check, for the same reason as
                                            // in the other cases.
                                            opc=4;
                                            if (ab!= null) {
                                                ab.setHomeAsUpIndicator(R.drawable.ic_menu_24dp);
                                                ab.setDisplayHomeAsUpEnabled(true);
                                                ab.setDisplayShowTitleEnabled(false);
                                            }
                                            break;
                                        // The transfer section has ten statistics.
                                        case R.id.action_statistics_transfers:
                                            // Transfer entries use identifiers 0 to 9. For
                                            // example, a manager choice of 11 becomes 0 here,
                                            // while 9 passes through.
                                            if (statOpc>9){ //si la opcion no existe en este menu, vuelve a la primera
                                                statOpc=0;
                                            }
                                            // Created fresh and held in its slot until the
                                            // transaction below reads it.
                                            states_transfer[0] = Statistics_transfer_frag.newInstance();
                                            //para transferir un valor
                                            bundle = new Bundle();
                                            // The argument key is specific to the transfer
                                            // fragment.
                                            bundle.putInt("transfer_opc",statOpc);
                                            //enviamos
                                            states_transfer[0].setArguments(bundle);
                                            // The rebuilt list holds ten entries at positions 2 to
                                            // 11.
                                            if (opc != 5) { //solo se rehace el panel si cambia de seccion

                                                result.removeAllItems();
                                                result.addItemAtPosition(new SectionDrawerItem()
                                                        .withName(getResources().getString(R.string.CHOOSEASTATISTIC)), 0);
                                                result.addItemAtPosition(new DividerDrawerItem(),1);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_transfer_0))
                                                        .withIdentifier(0),2);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_transfer_1))
                                                        .withIdentifier(1),3);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_transfer_2))
                                                        .withIdentifier(2),4);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_transfer_3))
                                                        .withIdentifier(3),5);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_transfer_4))
                                                        .withIdentifier(4),6);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_transfer_5))
                                                        .withIdentifier(5),7);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_transfer_6))
                                                        .withIdentifier(6),8);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_transfer_7))
                                                        .withIdentifier(7),9);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_transfer_8))
                                                        .withIdentifier(8),10);
                                                result.addItemAtPosition(new PrimaryDrawerItem()
                                                        .withName(getResources().getString(R.string.statistics_title_transfer_9))
                                                        .withIdentifier(9),11);
                                                //selecciona la opcion actual
                                                result.setSelection(statOpc);
                                            }
                                            // Set after the rebuild check, for the same reason as
                                            // in the other cases.
                                            opc=5;
                                            if (ab!= null) {
                                                ab.setHomeAsUpIndicator(R.drawable.ic_menu_24dp);
                                                ab.setDisplayHomeAsUpEnabled(true);
                                                ab.setDisplayShowTitleEnabled(false);
                                            }
                                            break;
                                        // Any other menu id leaves opc unchanged and clears every
                                        // holder.
                                        default:
                                            states_squad[0] = null;
                                            states_stadium[0] = null;
                                            states_manager[0] = null;
                                            states_player[0] = null;
                                            states_transfer[0] = null;
                                            break;

                                    }

                                    // The holder to show is picked by opc, not by the menu item.
                                    // Any opc other than 1 to 4 falls through to the transfer
                                    // branch.
                                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                                    //Para inicializar el fragment correspondiente
                                    if (opc==1) {
                                        // replace swaps out whatever fragment the container held
                                        // before, and commit schedules the change rather than
                                        // running it at once.
                                        transaction.replace(R.id.container_statistics, states_squad[0]).commit();
                                    }else if (opc==2){
                                        transaction.replace(R.id.container_statistics, states_stadium[0]).commit();
                                    }else if (opc==3){
                                        transaction.replace(R.id.container_statistics, states_manager[0]).commit();
                                    }else if (opc==4){
                                        transaction.replace(R.id.container_statistics, states_player[0]).commit();
                                    }else {
                                        transaction.replace(R.id.container_statistics, states_transfer[0]).commit();
                                    }
                                    // Lets the bottom bar mark the tapped item as selected.
                                    return true;

                                }
                            });
                        }

                        //activa automaticamente la opcion actual del menu inferior
                        ((BottomNavigationMenuView) bottomNavigationView
                                .getChildAt(0))
                                .getChildAt(opc - 1)
                                .performClick();

                        // The event is left unconsumed, so the drawer library goes on with its own
                        // default handling of the tap.
                        return false;
                    }
                })
                .build();

        // statOpc is still 0 here, so this selects the first squad entry. That selection runs the
        // drawer click listener, which installs the bottom listener and clicks the squad item,
        // putting the first fragment on screen.
        result.setSelection(statOpc);


    }

    /**
     * Makes the toolbar the support action bar and keeps a reference in ab. It shows the menu icon
     * as the home indicator and hides the title, matching the settings each section switch
     * reapplies.
     */
    private void setToolBar(){
        setSupportActionBar(toolbar);
        // This can return null, which is why ab is checked here and in every listener branch.
        ab = getSupportActionBar();
        if (ab!= null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_menu_24dp);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        // The toolbar's own title and subtitle are also blanked, in addition to hiding the action
        // bar title above.
        toolbar.setTitle("");
        toolbar.setSubtitle("");
    }


    /**
     * Back first closes an open drawer. Only when the drawer is closed or was never built does
     * Back fall through to the default behaviour.
     */
    @Override
    public void onBackPressed() {
        // The null check covers a Back press that arrives before the drawer is built.
        if(result != null && result.isDrawerOpen()) result.closeDrawer();
        else super.onBackPressed();
    }

}
