/*
 * Lets the user pick outgoing players from one side's first eleven and incoming players from its
 * bench during a match, then applies the swap. onCreate turns the player ids passed in the Intent
 * into Player lists for both sides. It also reads the remaining substitution counts and team
 * names, and shows one team per tab, where only the tab matching isHome lets selections change.
 * The two item-click listeners toggle list positions in indexLineUpChosen and indexSubsChosen and
 * animate the row's circle. Pressing bt_change runs validationCalculus and then definePopUp_buy,
 * which checks the picks through checkIfsubValid; a confirmed valid choice reaches commitChanges,
 * which updates the outgoing players' stats, swaps the players and stores the new counts.
 */
package com.bratatec.btm.bethemanager2018;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * All state lives in fields shared by onCreate's anonymous listeners, the dialog callbacks and the
 * private helpers, so each step reads whatever the previous user action left there. The activity
 * is its own click listener for bt_change.
 */
public class MatchDiv_makeSubs extends AppCompatActivity implements View.OnClickListener {

    private NavigationTabStrip mTopNavigationTabStrip;
    private ExpandableHeightListView listviewInField;
    private ExpandableHeightListView listviewSUB;

    /**
     * Player objects for each side, built in onCreate from the id lists in the Intent. The
     * position-counting loops treat the first eleven entries of each lineup list as the players on
     * the field. commitChanges removes, appends and re-sorts the managed side's lists in place, so
     * list positions shift after every confirmed swap.
     */
    private ArrayList<Player> indexLineUpChosenHome = new ArrayList<Player>();
    private ArrayList<Player> indexLineUpChosenAway = new ArrayList<Player>();
    private ArrayList<Player> indexSubsChosenHome = new ArrayList<Player>();
    private ArrayList<Player> indexSubsChosenAway = new ArrayList<Player>();

    /**
     * True when the user manages the home side. It decides which tab accepts selections and which
     * pair of lists commitChanges edits. onCreate overwrites it from the Intent, and a missing
     * extra there makes it true.
     */
    private boolean isHome=false;
    /**
     * goalsH and goalsA hold the current score; commitChanges compares them to choose between a
     * win and a loss morale update, or neither on a draw.
     */
    private int id_team, goalsH, goalsA;
    protected Button bt_change;

    private MatchDiv_makeSubsAdapter myCustomAdapterField = null;
    private MatchDiv_makeSubsAdapter2 myCustomAdapterSUB = null;

    /**
     * Remaining substitutions per side, read from SQLHandler_matchSubs in onCreate. commitChanges
     * lowers the managed side's value by the number of swaps and writes both values back, and
     * checkIfsubValid compares the picked counts against it.
     */
    private int nSubsHome, nSubsAway;
    String homeName = "", awayName = "";
    protected TextView numDefHome_label, numMidHome_label, numForHome_label, numDefAway_label, numMidAway_label, numForAway_label
                    , numSubsHome_label, numSubsAway_label;
    /**
     * Per-side counts of players with position ids 1, 2 and 3 among lineup indices 0 to 10;
     * position id 0 is not counted here. They are computed in onCreate, recomputed from zero after
     * each commit, and shown in the matching labels.
     */
    int numDefHome  = 0, numMidHome  = 0, numForHome  = 0;
    int numDefAway  = 0, numMidAway  = 0, numForAway  = 0;


    /**
     * Index of the tab currently shown: 0 lists the home lineup and bench, 1 the away ones. The
     * click listeners compare it with isHome to decide whether a click may change the selection.
     */
    int tabChosen = 1;
    /**
     * Filled by validationCalculus and read only by checkIfsubValid: how many outgoing and
     * incoming players were picked, and how many of each have position id 0.
     */
    int numIn_chosen = 0, numOut_chosen = 0, numGkIn_chosen = 0, numGkOut_chosen = 0;
    /**
     * Selections held as list positions, not player ids: indexLineUpChosen indexes into the shown
     * lineup list and indexSubsChosen into the shown bench list. The toggle logic adds a position
     * only when it is absent, so each appears at most once. commitChanges sorts both ascending
     * before use, which its removal loops depend on. Both tabs share these same two lists.
     */
    ArrayList<Integer> indexLineUpChosen = new ArrayList<>();
    ArrayList<Integer> indexSubsChosen = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_match_div_make_subs);

        // Zero fraction digits make every count print as a whole number in the default locale's
        // format; the same setup is repeated in commitChanges and definePopUp_buy.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        Intent intent = getIntent();
        // The id read under the "idPlayer" key goes into id_team. A missing isHome extra defaults
        // to the home side, and missing score extras count as zero goals.
        id_team = intent.getIntExtra("idPlayer", 0);
        isHome = intent.getBooleanExtra("isHome", true);
        goalsH = intent.getIntExtra("goalsH", 0);
        goalsA = intent.getIntExtra("goalsA", 0);
        ArrayList<Integer> indexLineUpChosenHome_id = intent.getIntegerArrayListExtra("indexLineUpChosenHome");
        ArrayList<Integer> indexLineUpChosenAway_id = intent.getIntegerArrayListExtra("indexLineUpChosenAway");
        ArrayList<Integer> indexSubsChosenHome_id = intent.getIntegerArrayListExtra("indexSubsChosenHome");
        ArrayList<Integer> indexSubsChosenAway_id = intent.getIntegerArrayListExtra("indexSubsChosenAway");

        // getPlayers turns each id list into Player objects. Each lineup result must then hold at
        // least eleven players, because the counting loop below reads indices 0 to 10 of both.
        SQLHandler_player db2 = new SQLHandler_player(this);
        indexLineUpChosenHome = db2.getPlayers(indexLineUpChosenHome_id);
        indexLineUpChosenAway = db2.getPlayers(indexLineUpChosenAway_id);
        indexSubsChosenHome = db2.getPlayers(indexSubsChosenHome_id);
        indexSubsChosenAway = db2.getPlayers(indexSubsChosenAway_id);

        db2.close();


        // The commit store's deleteAll runs on every creation of this screen, before any
        // commitChanges call can add rows to it through addSubs.
        SQLHandler_matchSubs_commit db4 = new SQLHandler_matchSubs_commit(this);
        db4.deleteAll();
        db4.close();

        // Counts defenders, midfielders and forwards (position ids 1, 2 and 3) in each lineup. A
        // lineup with fewer than eleven players throws IndexOutOfBoundsException here. Example:
        // ids [0,1,1,1,1,2,2,2,2,3,3] give 4 defenders, 4 midfielders and 2 forwards; the single 0
        // adds to none of them.
        for (int t=0; t<=10; t++){
            if (indexLineUpChosenAway.get(t).getPosicao_id() == 1) numDefAway++;
            if (indexLineUpChosenAway.get(t).getPosicao_id() == 2) numMidAway++;
            if (indexLineUpChosenAway.get(t).getPosicao_id() == 3) numForAway++;

            if (indexLineUpChosenHome.get(t).getPosicao_id() == 1) numDefHome++;
            if (indexLineUpChosenHome.get(t).getPosicao_id() == 2) numMidHome++;
            if (indexLineUpChosenHome.get(t).getPosicao_id() == 3) numForHome++;
        }

        numDefHome_label = (TextView) findViewById(R.id.matchSub_numDEF_home);
        numMidHome_label = (TextView) findViewById(R.id.matchSub_numMID_home);
        numForHome_label = (TextView) findViewById(R.id.matchSub_numFOR_home);
        numDefAway_label = (TextView) findViewById(R.id.matchSub_numDEF_away);
        numMidAway_label = (TextView) findViewById(R.id.matchSub_numMID_away);
        numForAway_label = (TextView) findViewById(R.id.matchSub_numFOR_away);
        numSubsHome_label = (TextView) findViewById(R.id.matchSub_numSub_home);
        numSubsAway_label = (TextView) findViewById(R.id.matchSub_numSub_away);
        mTopNavigationTabStrip = (NavigationTabStrip) findViewById(R.id.matchSub_tabstrip);
        listviewInField = (ExpandableHeightListView) findViewById(R.id.listview_matchSub_inField);
        listviewSUB = (ExpandableHeightListView) findViewById(R.id.listview_matchSub_subs);
        bt_change = (Button) findViewById(R.id.bt_matchSub);
        // Clicks on bt_change go to this activity's onClick.
        bt_change.setOnClickListener(this);


        // Remaining substitutions and the two team names, which become the tab titles, come from
        // the match-subs store. commitChanges later replaces that store's contents with the
        // updated counts.
        SQLHandler_matchSubs db3 = new SQLHandler_matchSubs(this);
        nSubsHome = db3.getSubsHome();
        nSubsAway = db3.getSubsAway();
        homeName = db3.getHomeName();
        awayName = db3.getAwayName();
        db3.close();

        numSubsHome_label.setText(nf.format(nSubsHome));
        numSubsAway_label.setText(nf.format(nSubsAway));
        numDefHome_label.setText(nf.format(numDefHome));
        numMidHome_label.setText(nf.format(numMidHome));
        numForHome_label.setText(nf.format(numForHome));
        numDefAway_label.setText(nf.format(numDefAway));
        numMidAway_label.setText(nf.format(numMidAway));
        numForAway_label.setText(nf.format(numForAway));





        // onStartTabSelected only records the new index; onEndTabSelected rebuilds both adapters
        // from it. Each of the four branches pairs the tab's lists (0 home, 1 away) with a flag
        // that is true only when the tab belongs to the managed side. It enables bt_change with
        // the bt_brown background in exactly those cases and shows bt_disabled otherwise.
        mTopNavigationTabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {

                tabChosen = index;


            }

            @Override
            public void onEndTabSelected(String title, int index) {

                // New adapters are created on every tab change, but all of them receive the same
                // indexLineUpChosen and indexSubsChosen objects. Positions picked on one tab are
                // therefore still in the lists passed to the other tab's adapters.
                if (tabChosen==0) {

                    if (isHome) {

                        listviewInField.setFocusable(false);
                        myCustomAdapterField = new MatchDiv_makeSubsAdapter(getApplication().getApplicationContext(), indexLineUpChosenHome, indexLineUpChosen, true);
                        listviewInField.setAdapter(myCustomAdapterField);
                        listviewInField.setExpanded(true);
                        myCustomAdapterField.notifyDataSetChanged();

                        listviewSUB.setFocusable(false);
                        myCustomAdapterSUB = new MatchDiv_makeSubsAdapter2(getApplication().getApplicationContext(), indexSubsChosenHome, indexSubsChosen, true);
                        listviewSUB.setAdapter(myCustomAdapterSUB);
                        listviewSUB.setExpanded(true);
                        myCustomAdapterSUB.notifyDataSetChanged();

                        bt_change.setClickable(true);
                        bt_change.setBackground(ContextCompat.getDrawable(getApplication().getApplicationContext(), R.drawable.bt_brown));



                    } else {
                        // Tab 0 still shows the home lists when the user manages the away side,
                        // with the flag false and the button disabled; neither click listener
                        // changes a selection in this case.
                        listviewInField.setFocusable(false);
                        myCustomAdapterField = new MatchDiv_makeSubsAdapter(getApplication().getApplicationContext(), indexLineUpChosenHome, indexLineUpChosen, false);
                        listviewInField.setAdapter(myCustomAdapterField);
                        listviewInField.setExpanded(true);
                        myCustomAdapterField.notifyDataSetChanged();

                        listviewSUB.setFocusable(false);
                        myCustomAdapterSUB = new MatchDiv_makeSubsAdapter2(getApplication().getApplicationContext(), indexSubsChosenHome, indexSubsChosen, false);
                        listviewSUB.setAdapter(myCustomAdapterSUB);
                        listviewSUB.setExpanded(true);
                        myCustomAdapterSUB.notifyDataSetChanged();

                        bt_change.setClickable(false);
                        bt_change.setBackground(ContextCompat.getDrawable(getApplication().getApplicationContext(), R.drawable.bt_disabled));

                    }

                } else {
                    // Tab 1 always shows the away lists; only the flag and the button state depend
                    // on isHome.
                    if (isHome) {

                        listviewInField.setFocusable(false);
                        myCustomAdapterField = new MatchDiv_makeSubsAdapter(getApplication().getApplicationContext(), indexLineUpChosenAway, indexLineUpChosen, false);
                        listviewInField.setAdapter(myCustomAdapterField);
                        listviewInField.setExpanded(true);
                        myCustomAdapterField.notifyDataSetChanged();

                        listviewSUB.setFocusable(false);
                        myCustomAdapterSUB = new MatchDiv_makeSubsAdapter2(getApplication().getApplicationContext(), indexSubsChosenAway, indexSubsChosen, false);
                        listviewSUB.setAdapter(myCustomAdapterSUB);
                        listviewSUB.setExpanded(true);
                        myCustomAdapterSUB.notifyDataSetChanged();

                        bt_change.setClickable(false);
                        bt_change.setBackground(ContextCompat.getDrawable(getApplication().getApplicationContext(), R.drawable.bt_disabled));



                    } else {
                        listviewInField.setFocusable(false);
                        myCustomAdapterField = new MatchDiv_makeSubsAdapter(getApplication().getApplicationContext(), indexLineUpChosenAway, indexLineUpChosen, true);
                        listviewInField.setAdapter(myCustomAdapterField);
                        listviewInField.setExpanded(true);
                        myCustomAdapterField.notifyDataSetChanged();

                        listviewSUB.setFocusable(false);
                        myCustomAdapterSUB = new MatchDiv_makeSubsAdapter2(getApplication().getApplicationContext(), indexSubsChosenAway, indexSubsChosen, true);
                        listviewSUB.setAdapter(myCustomAdapterSUB);
                        listviewSUB.setExpanded(true);
                        myCustomAdapterSUB.notifyDataSetChanged();

                        bt_change.setClickable(true);
                        bt_change.setBackground(ContextCompat.getDrawable(getApplication().getApplicationContext(), R.drawable.bt_brown));


                    }
                }


            }
        });

        // tabChosen is assigned directly after setTabIndex, so the block below sees the right
        // index whether or not the tab strip's listener has run by then.
        mTopNavigationTabStrip.setTitles(homeName, awayName);
        if (isHome) {
            mTopNavigationTabStrip.setTabIndex(0, true);
            tabChosen = 0;
        } else {
            mTopNavigationTabStrip.setTabIndex(1, true);
            tabChosen = 1;
        }


        // Same four-way choice as onEndTabSelected, run once at start so the first tab shown is
        // populated. Every branch assigns both adapters. That is required because newSelection is
        // called on myCustomAdapterField and myCustomAdapterSUB further down in onCreate.
        if (tabChosen ==0) {

            if (isHome) {

                listviewInField.setFocusable(false);
                myCustomAdapterField = new MatchDiv_makeSubsAdapter(getApplication().getApplicationContext(), indexLineUpChosenHome, indexLineUpChosen, true);
                listviewInField.setAdapter(myCustomAdapterField);
                listviewInField.setExpanded(true);
                myCustomAdapterField.notifyDataSetChanged();

                listviewSUB.setFocusable(false);
                myCustomAdapterSUB = new MatchDiv_makeSubsAdapter2(getApplication().getApplicationContext(), indexSubsChosenHome, indexSubsChosen, true);
                listviewSUB.setAdapter(myCustomAdapterSUB);
                listviewSUB.setExpanded(true);
                myCustomAdapterSUB.notifyDataSetChanged();

                bt_change.setClickable(true);
                bt_change.setBackground(ContextCompat.getDrawable(getApplication().getApplicationContext(), R.drawable.bt_brown));



            } else {
                listviewInField.setFocusable(false);
                myCustomAdapterField = new MatchDiv_makeSubsAdapter(getApplication().getApplicationContext(), indexLineUpChosenHome, indexLineUpChosen, false);
                listviewInField.setAdapter(myCustomAdapterField);
                listviewInField.setExpanded(true);
                myCustomAdapterField.notifyDataSetChanged();

                listviewSUB.setFocusable(false);
                myCustomAdapterSUB = new MatchDiv_makeSubsAdapter2(getApplication().getApplicationContext(), indexSubsChosenHome, indexSubsChosen, false);
                listviewSUB.setAdapter(myCustomAdapterSUB);
                listviewSUB.setExpanded(true);
                myCustomAdapterSUB.notifyDataSetChanged();

                bt_change.setClickable(false);
                bt_change.setBackground(ContextCompat.getDrawable(getApplication().getApplicationContext(), R.drawable.bt_disabled));

            }

        } else {
            if (isHome) {

                listviewInField.setFocusable(false);
                myCustomAdapterField = new MatchDiv_makeSubsAdapter(getApplication().getApplicationContext(), indexLineUpChosenAway, indexLineUpChosen, false);
                listviewInField.setAdapter(myCustomAdapterField);
                listviewInField.setExpanded(true);
                myCustomAdapterField.notifyDataSetChanged();

                listviewSUB.setFocusable(false);
                myCustomAdapterSUB = new MatchDiv_makeSubsAdapter2(getApplication().getApplicationContext(), indexSubsChosenAway, indexSubsChosen, false);
                listviewSUB.setAdapter(myCustomAdapterSUB);
                listviewSUB.setExpanded(true);
                myCustomAdapterSUB.notifyDataSetChanged();

                bt_change.setClickable(false);
                bt_change.setBackground(ContextCompat.getDrawable(getApplication().getApplicationContext(), R.drawable.bt_disabled));



            } else {
                // Away side managed and shown on the away tab: the only tab-1 case in which the
                // flag is true and the button starts enabled.
                listviewInField.setFocusable(false);
                myCustomAdapterField = new MatchDiv_makeSubsAdapter(getApplication().getApplicationContext(), indexLineUpChosenAway, indexLineUpChosen, true);
                listviewInField.setAdapter(myCustomAdapterField);
                listviewInField.setExpanded(true);
                myCustomAdapterField.notifyDataSetChanged();

                listviewSUB.setFocusable(false);
                myCustomAdapterSUB = new MatchDiv_makeSubsAdapter2(getApplication().getApplicationContext(), indexSubsChosenAway, indexSubsChosen, true);
                listviewSUB.setAdapter(myCustomAdapterSUB);
                listviewSUB.setExpanded(true);
                myCustomAdapterSUB.notifyDataSetChanged();

                bt_change.setClickable(true);
                bt_change.setBackground(ContextCompat.getDrawable(getApplication().getApplicationContext(), R.drawable.bt_brown));


            }
        }




        // Toggles the clicked lineup position in indexLineUpChosen, but only when the shown tab
        // belongs to the managed side; on the other tab a click only keeps bt_change disabled. The
        // position argument is stored as is, so it indexes the lineup list of the tab that was
        // shown when it was picked.
        listviewInField.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> a, View v, final int position, long id) {



                // Three colour roles for the row's circle: the variables orange, green and grey
                // hold R.color.primary, R.color.ball_darkgreen and R.color.accent. Picking a
                // player runs the anim_in set: fill orange to green, stroke grey to green, text
                // grey to orange. Undoing a pick runs the anim_on set, the same three changes in
                // reverse.
                final Context context = getApplication().getApplicationContext();
                int orange = ContextCompat.getColor(context, R.color.primary);
                int green = ContextCompat.getColor(context, R.color.ball_darkgreen);
                int grey = ContextCompat.getColor(context, R.color.accent);


                // All six animators are built on every click, each lasting 550 ms, but only one
                // set of three is started, chosen by whether the position was already selected.
                ValueAnimator anim_in1 = ValueAnimator.ofObject(new ArgbEvaluator(), orange, green);
                anim_in1.setDuration(550);

                ValueAnimator anim_in2 = ValueAnimator.ofObject(new ArgbEvaluator(), grey, green);
                anim_in2.setDuration(550);

                ValueAnimator anim_in3 = ValueAnimator.ofObject(new ArgbEvaluator(), grey, orange);
                anim_in3.setDuration(550);

                ValueAnimator anim_on1 = ValueAnimator.ofObject(new ArgbEvaluator(), green, orange);
                anim_on1.setDuration(550);

                ValueAnimator anim_on2 = ValueAnimator.ofObject(new ArgbEvaluator(), green, grey);
                anim_on2.setDuration(550);

                ValueAnimator anim_on3 = ValueAnimator.ofObject(new ArgbEvaluator(), orange, grey);
                anim_on3.setDuration(550);

                // get a circle
                final CircularTextView circle = (CircularTextView) v.findViewById(R.id.addfp_circle);


                // On the home tab the button is enabled first and then disabled again below when
                // the user manages the away side, so after a click it stays clickable only on the
                // managed tab.
                if (tabChosen ==0) {

                    bt_change.setClickable(true);
                    bt_change.setBackground(ContextCompat.getDrawable(context, R.drawable.bt_brown));

                    if (isHome) {

                        // Linear scan for the clicked position. Because position is an int, the
                        // Integer from the list is unboxed and compared by value, not by
                        // reference.
                        boolean isNew = true;
                        for (int i = 0; i < indexLineUpChosen.size(); i++) {
                            if (indexLineUpChosen.get(i)==position) {
                                isNew = false;
                            }

                        }

                        // The second scan removes by index: i is an int, so remove(int) deletes
                        // the element at i, not the value i, and break stops after the single
                        // match. Example: selection [3, 7] and a click on row 3 leave [7], and the
                        // reverse colour change runs.
                        if (!isNew) {
                            // se tiver já selecionado, retira
                            for (int i = 0; i < indexLineUpChosen.size(); i++) {
                                if (indexLineUpChosen.get(i) == position) {
                                    indexLineUpChosen.remove(i);
                                    break;
                                }
                            }


                            // Each animation frame writes the interpolated ARGB value to the
                            // circle's fill. The end listener has an empty body, so the circle
                            // keeps whatever colour the last update wrote.
                            anim_on1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setSolidColor((int) animation.getAnimatedValue());
                                }

                            });

                            anim_on1.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });

                            // The three animators are started one after another and run at the
                            // same time, each driving one property of the same circle.
                            anim_on1.start();


                            anim_on2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setStrokeColor((int) animation.getAnimatedValue());
                                }

                            });

                            anim_on2.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });

                            anim_on2.start();



                            anim_on3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setTextColor((int) animation.getAnimatedValue());
                                }

                            });

                            anim_on3.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });

                            anim_on3.start();

                        } else {
                            // se não estiver selecionado, acrescenta
                            indexLineUpChosen.add(position);

                            anim_in1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setSolidColor((int) animation.getAnimatedValue());
                                }

                            });

                            anim_in1.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });

                            anim_in1.start();

                            anim_in2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setStrokeColor((int) animation.getAnimatedValue());
                                }

                            });

                            anim_in2.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });

                            anim_in2.start();


                            anim_in3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setTextColor((int) animation.getAnimatedValue());
                                }

                            });

                            anim_in3.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });

                            anim_in3.start();


                        }
                    } else {
                        // Managed side is away: a click on the home tab leaves the selection
                        // untouched and keeps the button disabled.
                        bt_change.setClickable(false);
                        bt_change.setBackground(ContextCompat.getDrawable(context, R.drawable.bt_disabled));

                    }


                } else {

                    // On the away tab the roles flip. Clicks toggle only when the user manages the
                    // away side, with the same scan, removal and animation steps as the home-tab
                    // branch.
                    if (isHome) {

                        bt_change.setClickable(false);
                        bt_change.setBackground(ContextCompat.getDrawable(context, R.drawable.bt_disabled));

                    } else {

                        bt_change.setClickable(true);
                        bt_change.setBackground(ContextCompat.getDrawable(context, R.drawable.bt_brown));


                        // Same presence scan as on the home tab, against the same shared selection
                        // list.
                        boolean isNew = true;
                        for (int i = 0; i < indexLineUpChosen.size(); i++) {
                            if (indexLineUpChosen.get(i)==position) {
                                isNew = false;
                            }

                        }

                        if (!isNew) {

                            for (int i = 0; i < indexLineUpChosen.size(); i++) {
                                if (indexLineUpChosen.get(i) == position) {
                                    indexLineUpChosen.remove(i);
                                    break;
                                }
                            }


                            anim_on1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setSolidColor((int) animation.getAnimatedValue());
                                }

                            });

                            anim_on1.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });

                            anim_on1.start();


                            anim_on2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setStrokeColor((int) animation.getAnimatedValue());
                                }

                            });

                            anim_on2.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });

                            anim_on2.start();



                            anim_on3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setTextColor((int) animation.getAnimatedValue());
                                }

                            });

                            anim_on3.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });

                            anim_on3.start();

                        } else {

                            // Appending keeps click order; the ascending order that commitChanges
                            // needs comes from its own sort, not from here.
                            indexLineUpChosen.add(position);

                            anim_in1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setSolidColor((int) animation.getAnimatedValue());
                                }

                            });

                            anim_in1.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });

                            anim_in1.start();

                            anim_in2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setStrokeColor((int) animation.getAnimatedValue());
                                }

                            });

                            anim_in2.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });

                            anim_in2.start();


                            anim_in3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setTextColor((int) animation.getAnimatedValue());
                                }

                            });

                            anim_in3.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });

                            anim_in3.start();


                        }

                    }

                }

            }

        });
        // Passes the lineup selection to the field adapter. This needs the adapter to be non-null,
        // which every branch of the initial tab block above ensures.
        myCustomAdapterField.newSelection(indexLineUpChosen);


        // Bench counterpart of the lineup listener: it toggles positions in indexSubsChosen with
        // the same animation pattern, except that the variable green here holds R.color.ball_red.
        // It never changes bt_change, and clicks on the unmanaged side's tab do nothing.
        listviewSUB.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> a, View v, final int position, long id) {

                // isNew is set once per click and only cleared by the scan below, so a position
                // already in indexSubsChosen is removed and any other position is added.
                boolean isNew = true;

                final Context context = getApplication().getApplicationContext();
                int orange = ContextCompat.getColor(context, R.color.primary);
                int green = ContextCompat.getColor(context, R.color.ball_red);
                int grey = ContextCompat.getColor(context, R.color.accent);


                ValueAnimator anim_in1 = ValueAnimator.ofObject(new ArgbEvaluator(), orange, green);
                anim_in1.setDuration(550);

                ValueAnimator anim_in2 = ValueAnimator.ofObject(new ArgbEvaluator(), grey, green);
                anim_in2.setDuration(550);

                ValueAnimator anim_in3 = ValueAnimator.ofObject(new ArgbEvaluator(), grey, orange);
                anim_in3.setDuration(550);

                ValueAnimator anim_on1 = ValueAnimator.ofObject(new ArgbEvaluator(), green, orange);
                anim_on1.setDuration(550);

                ValueAnimator anim_on2 = ValueAnimator.ofObject(new ArgbEvaluator(), green, grey);
                anim_on2.setDuration(550);

                ValueAnimator anim_on3 = ValueAnimator.ofObject(new ArgbEvaluator(), orange, grey);
                anim_on3.setDuration(550);

                // get a circle
                final CircularTextView circle = (CircularTextView) v.findViewById(R.id.addfp_circle);


                // The home tab accepts bench picks only when isHome; without it the click falls
                // through with no effect.
                if (tabChosen ==0) {

                    if (isHome) {

                        for (int i = 0; i < indexSubsChosen.size(); i++) {
                            if (indexSubsChosen.get(i)==position) {
                                isNew = false;
                            }

                        }

                        if (!isNew) {
                            // se tiver já selecionado, retira
                            for (int i = 0; i < indexSubsChosen.size(); i++) {
                                if (indexSubsChosen.get(i) == position) {
                                    indexSubsChosen.remove(i);
                                    break;
                                }
                            }


                            anim_on1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setSolidColor((int) animation.getAnimatedValue());
                                }

                            });

                            anim_on1.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });

                            anim_on1.start();


                            anim_on2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setStrokeColor((int) animation.getAnimatedValue());
                                }

                            });

                            anim_on2.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });

                            anim_on2.start();



                            anim_on3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setTextColor((int) animation.getAnimatedValue());
                                }

                            });

                            anim_on3.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });

                            anim_on3.start();

                        } else {

                            // Added positions later index indexSubsChosenHome or
                            // indexSubsChosenAway in validationCalculus and commitChanges. They
                            // refer to the bench as it stands until commitChanges changes it and
                            // clears the selection.
                            indexSubsChosen.add(position);

                            anim_in1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setSolidColor((int) animation.getAnimatedValue());
                                }

                            });

                            anim_in1.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });

                            anim_in1.start();

                            anim_in2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setStrokeColor((int) animation.getAnimatedValue());
                                }

                            });

                            anim_in2.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });

                            anim_in2.start();


                            anim_in3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setTextColor((int) animation.getAnimatedValue());
                                }

                            });

                            anim_in3.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });

                            anim_in3.start();


                        }
                    }



                } else {


                    // The away tab accepts bench picks only when the user manages the away side.
                    if (!isHome) {


                        for (int i = 0; i < indexSubsChosen.size(); i++) {
                            if (indexSubsChosen.get(i)==position) {
                                isNew = false;
                            }

                        }

                        if (!isNew) {

                            for (int i = 0; i < indexSubsChosen.size(); i++) {
                                if (indexSubsChosen.get(i) == position) {
                                    indexSubsChosen.remove(i);
                                    break;
                                }
                            }


                            anim_on1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setSolidColor((int) animation.getAnimatedValue());
                                }

                            });

                            anim_on1.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });

                            anim_on1.start();


                            anim_on2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setStrokeColor((int) animation.getAnimatedValue());
                                }

                            });

                            anim_on2.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });

                            anim_on2.start();



                            anim_on3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setTextColor((int) animation.getAnimatedValue());
                                }

                            });

                            anim_on3.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });

                            anim_on3.start();

                        } else {

                            // Added in click order, like the home-tab bench branch; commitChanges
                            // sorts before use.
                            indexSubsChosen.add(position);

                            anim_in1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setSolidColor((int) animation.getAnimatedValue());
                                }

                            });

                            anim_in1.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });

                            anim_in1.start();

                            anim_in2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setStrokeColor((int) animation.getAnimatedValue());
                                }

                            });

                            anim_in2.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });

                            anim_in2.start();


                            anim_in3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setTextColor((int) animation.getAnimatedValue());
                                }

                            });

                            anim_in3.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });

                            anim_in3.start();


                        }

                    }

                }

            }

        });

        // Passes the bench selection to the bench adapter, which the initial tab block has
        // likewise already created.
        myCustomAdapterSUB.newSelection(indexSubsChosen);


    }


    /**
     * validationCalculus must run first, because checkIfsubValid, reached through definePopUp_buy,
     * reads only the four counters that validationCalculus resets and fills.
     */
    @Override
    public void onClick(View v) {

        if (v == bt_change) {

            validationCalculus();
            definePopUp_buy();


        }
    }


    /**
     * Applies a confirmed substitution to the managed side. Its only caller is the Yes button of
     * the result-0 dialog, so the validated in and out counts are equal and non-zero. It records
     * the pairs, updates the outgoing players' stats, and swaps players between the lineup and
     * bench lists in place. It then re-sorts the lineup, lowers the remaining count, refreshes the
     * labels, clears both selections and rewrites the match-subs store.
     */
    private void commitChanges() {

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        // Ascending order is needed twice: the i-th outgoing position pairs with the i-th incoming
        // one in addSubs, and the removal loops below subtract i to make up for earlier removals.
        Collections.sort(indexLineUpChosen);
        Collections.sort(indexSubsChosen);

        ArrayList<Integer> idPlayerLineup = new ArrayList<Integer>();
        ArrayList<Integer> idPlayerSubs = new ArrayList<Integer>();
        if (isHome) {
            // Loops over the bench selection size and reads the lineup selection at the same i,
            // relying on both holding the same number of picks. The ids are read before any list
            // changes, so the positions still point at the chosen players.
            for (int i=0; i<indexSubsChosen.size(); i++) {

                idPlayerLineup.add(indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getId_jog());
                idPlayerSubs.add(indexSubsChosenHome.get(indexSubsChosen.get(i)).getId_jog());

            }

            // Records the pairs as two parallel id lists, outgoing and incoming at matching
            // indices.
            SQLHandler_matchSubs_commit db1 = new SQLHandler_matchSubs_commit(this);
            db1.addSubs(idPlayerLineup, idPlayerSubs);
            db1.close();

            // db3 stays open through the stat writes and the getPlayerByID calls below, and is
            // closed only at the end of this branch.
            SQLHandler_player db3 = new SQLHandler_player(this);

            // Stats are written while the selected positions still point at the outgoing players;
            // after the removal loop below they would point at others. Each outgoing player gets
            // 4.50 fitness and, unless the score is level, a morale change scaled by the goal
            // difference. Example: goalsH 3 and goalsA 1 on the home side call addMoralVitoria(2,
            // true); at 1-1 neither morale call runs.
            for (int i=0; i<indexLineUpChosen.size(); i++) {

                indexLineUpChosenHome.get(indexLineUpChosen.get(i)).addFitness(4.50);

                if (goalsH>goalsA) {
                    indexLineUpChosenHome.get(indexLineUpChosen.get(i)).addMoralVitoria(goalsH-goalsA, true);

                } else if (goalsH<goalsA) {
                    indexLineUpChosenHome.get(indexLineUpChosen.get(i)).addMoralLoss(goalsA-goalsH, true);

                }

                // Writes the player's values back by id. Only the season and total games counters
                // are incremented here; the goals, conceded, morale and overall fields are saved
                // as the Player object holds them after the updates above.
                db3.setFitness(indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getFitness());
                db3.setJogosEpoca(indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getJogos_epoca()+1);
                db3.setJogosTotal(indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getJogos_total()+1);
                db3.setGolosTotal(indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getGolos_total());
                db3.setGolosEpoca(indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getGolos_epoca());
                db3.setGolosInThisTeam(indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getGolos_inThisTeam());
                db3.setGolosConcedidosEpoca(indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getGolos_concedidos_epoca());
                db3.setGolosConcedidosTotal(indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getGolos_concedidos_total());
                db3.setMoral(indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getMoral());
                db3.setOVR_Real(indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getOverall_real());

            }

            // Removes outgoing players by lowering each index by the number already removed.
            // Example: sorted selection [2, 5] removes index 2, then index 5 − 1 = 4, which held
            // the player originally at 5. Unsorted input would remove different players.
            for (int i=0; i<indexLineUpChosen.size(); i++) {
                indexLineUpChosenHome.remove(indexLineUpChosen.get(i)-i);
            }

            // Incoming players are reloaded by id through getPlayerByID and appended to the
            // lineup. This must run before the bench removal below, while indexSubsChosen still
            // points at them.
            for (int i=0; i<indexSubsChosen.size(); i++) {

                Player p = db3.getPlayerByID(indexSubsChosenHome.get(indexSubsChosen.get(i)).getId_jog());
                indexLineUpChosenHome.add(p);

            }

            // Same index shift as the lineup removal, now taking the picked players off the bench.
            for (int i=0; i<indexSubsChosen.size(); i++) {
                indexSubsChosenHome.remove(indexSubsChosen.get(i)-i);
            }

            // porPosicao orders players by ascending position id.
            Comparator porPosicao = new Comparator() {
                public int compare(Object o1, Object o2) {
                    Player p1 = (Player) o1;
                    Player p2 = (Player) o2;
                    return p1.getPosicao_id() - p2.getPosicao_id();
                }
            };

            // porNome returns 0 for players in different positions and a name comparison for
            // players sharing one.
            Comparator porNome = new Comparator() {
                public int compare(Object o1, Object o2) {
                    Player p1 = (Player) o1;
                    Player p2 = (Player) o2;

                    int naocoisa = 0;

                    if (p1.getPosicao_id() == p2.getPosicao_id()) {
                        naocoisa = p1.getName().compareTo(p2.getName());
                    }

                    return naocoisa;

                }
            };

            // Sorted by position first, then with porNome; Collections.sort is stable, and porNome
            // treats players of different positions as equal, so the second pass only compares
            // names of players that share a position.
            Collections.sort(indexLineUpChosenHome, porPosicao);
            Collections.sort(indexLineUpChosenHome, porNome);

            // Each swap uses one substitution. Example: 3 remaining and 2 pairs confirmed leave 1.
            nSubsHome = nSubsHome - indexSubsChosen.size();

            numSubsHome_label.setText(nf.format(nSubsHome));

            numDefHome = 0;
            numMidHome = 0;
            numForHome = 0;

            // Recounts from zero over the new first eleven, since sorting can move the appended
            // substitutes anywhere in the list.
            for (int t = 0; t <= 10; t++) {
                if (indexLineUpChosenHome.get(t).getPosicao_id() == 1) numDefHome++;
                if (indexLineUpChosenHome.get(t).getPosicao_id() == 2) numMidHome++;
                if (indexLineUpChosenHome.get(t).getPosicao_id() == 3) numForHome++;
            }

            numDefHome_label.setText(nf.format(numDefHome));
            numMidHome_label.setText(nf.format(numMidHome));
            numForHome_label.setText(nf.format(numForHome));


            // Clearing both shared selections starts the next round empty; the dialog's Yes
            // handler then calls notifyDataSetChanged on both adapters.
            indexSubsChosen.clear();
            indexLineUpChosen.clear();


            db3.close();


        } else {

            // Away branch: the same steps on the away lists, except that the morale calls compare
            // goalsA against goalsH and pass false as their second argument.
            for (int i=0; i<indexSubsChosen.size(); i++) {

                idPlayerLineup.add(indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getId_jog());
                idPlayerSubs.add(indexSubsChosenAway.get(indexSubsChosen.get(i)).getId_jog());

            }

            SQLHandler_matchSubs_commit db1 = new SQLHandler_matchSubs_commit(this);
            db1.addSubs(idPlayerLineup, idPlayerSubs);
            db1.close();

            SQLHandler_player db3 = new SQLHandler_player(this);

            for (int i=0; i<indexLineUpChosen.size(); i++) {

                indexLineUpChosenAway.get(indexLineUpChosen.get(i)).addFitness(4.50);

                // Example: goalsA 0 and goalsH 2 call addMoralLoss(2, false) for each outgoing
                // away player.
                if (goalsA>goalsH) {
                    indexLineUpChosenAway.get(indexLineUpChosen.get(i)).addMoralVitoria(goalsA-goalsH, false);

                } else if (goalsA<goalsH) {
                    indexLineUpChosenAway.get(indexLineUpChosen.get(i)).addMoralLoss(goalsH-goalsA, false);

                }

                db3.setFitness(indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getFitness());
                db3.setJogosEpoca(indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getJogos_epoca()+1);
                db3.setJogosTotal(indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getJogos_total()+1);
                db3.setGolosTotal(indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getGolos_total());
                db3.setGolosEpoca(indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getGolos_epoca());
                db3.setGolosInThisTeam(indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getGolos_inThisTeam());
                db3.setGolosConcedidosEpoca(indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getGolos_concedidos_epoca());
                db3.setGolosConcedidosTotal(indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getGolos_concedidos_total());
                db3.setMoral(indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getMoral());
                db3.setOVR_Real(indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getOverall_real());

            }


            // Same shifted removal as the home branch; it relies on the sort at the top of this
            // method.
            for (int i=0; i<indexLineUpChosen.size(); i++) {
                indexLineUpChosenAway.remove(indexLineUpChosen.get(i)-i);
            }

            for (int i=0; i<indexSubsChosen.size(); i++) {

                // Reloaded by id before the bench removal below, while the selected bench
                // positions still point at these players.
                Player p = db3.getPlayerByID(indexSubsChosenAway.get(indexSubsChosen.get(i)).getId_jog());
                indexLineUpChosenAway.add(p);

            }

            for (int i=0; i<indexSubsChosen.size(); i++) {
                indexSubsChosenAway.remove(indexSubsChosen.get(i)-i);
            }

            Comparator porPosicao = new Comparator() {
                public int compare(Object o1, Object o2) {
                    Player p1 = (Player) o1;
                    Player p2 = (Player) o2;
                    return p1.getPosicao_id() - p2.getPosicao_id();
                }
            };

            Comparator porNome = new Comparator() {
                public int compare(Object o1, Object o2) {
                    Player p1 = (Player) o1;
                    Player p2 = (Player) o2;

                    int naocoisa = 0;

                    if (p1.getPosicao_id() == p2.getPosicao_id()) {
                        naocoisa = p1.getName().compareTo(p2.getName());
                    }

                    return naocoisa;

                }
            };

            // Same two-pass sort as the home branch.
            Collections.sort(indexLineUpChosenAway, porPosicao);
            Collections.sort(indexLineUpChosenAway, porNome);

            // Same deduction for the away side, one substitution per swap.
            nSubsAway = nSubsAway - indexSubsChosen.size();

            numSubsAway_label.setText(nf.format(nSubsAway));

            numDefAway = 0;
            numMidAway = 0;
            numForAway = 0;

            // The first eleven are recounted after the sort, as in the home branch.
            for (int t = 0; t <= 10; t++) {
                if (indexLineUpChosenAway.get(t).getPosicao_id() == 1) numDefAway++;
                if (indexLineUpChosenAway.get(t).getPosicao_id() == 2) numMidAway++;
                if (indexLineUpChosenAway.get(t).getPosicao_id() == 3) numForAway++;
            }

            numDefAway_label.setText(nf.format(numDefAway));
            numMidAway_label.setText(nf.format(numMidAway));
            numForAway_label.setText(nf.format(numForAway));


            indexSubsChosen.clear();
            indexLineUpChosen.clear();


            db3.close();

        }

        /// atualizar subs numa matchDiv

        SQLHandler_matchSubs db2 = new SQLHandler_matchSubs(this);
        // The store is emptied and refilled by one addSubs call with both names and both remaining
        // counts; the unmanaged side's count goes back unchanged.
        db2.deleteAll();
        db2.addSubs(homeName, awayName, nSubsHome, nSubsAway);
        db2.close();

    }




    /**
     * Counts the picks by position. For each selected lineup position, the inner loop matches it
     * against 0 to 10, so only positions within the first eleven are counted. Each bench pick is
     * matched against every bench index, and players with position id 0 also raise the Gk
     * counters. All four counters restart at zero, so repeated presses never accumulate. Example:
     * lineup picks [0, 4], where index 0 has position id 0, and bench pick [2] with position id 0
     * give out 2, gk out 1, in 1, gk in 1.
     */
    private void validationCalculus() {

        numIn_chosen = 0;
        numOut_chosen = 0;
        numGkIn_chosen = 0;
        numGkOut_chosen = 0;

        if (isHome) {
            // OUTS
            for (int i = 0; i < indexLineUpChosen.size(); i++) {
                // Comparing with the int j unboxes each stored Integer, so the match is by value.
                for (int j = 0; j < 11; j++) {
                    if (indexLineUpChosen.get(i) == j) {
                        if (indexLineUpChosenHome.get(j).getPosicao_id() == 0) {
                            numGkOut_chosen++;
                            numOut_chosen++;
                        } else {
                            numOut_chosen++;
                        }
                    }
                }

            }
            // INs
            for (int i = 0; i < indexSubsChosen.size(); i++) {
                // Bench positions are matched against the managed bench's current size, so every
                // stored position inside the bench counts.
                for (int j = 0; j < indexSubsChosenHome.size(); j++) {
                    if (indexSubsChosen.get(i) == j) {
                        if (indexSubsChosenHome.get(j).getPosicao_id() == 0) {
                            numGkIn_chosen++;
                            numIn_chosen++;
                        } else {
                            numIn_chosen++;
                        }
                    }
                }

            }

        } else {
            // OUTS
            for (int i = 0; i < indexLineUpChosen.size(); i++) {
                for (int j = 0; j < 11; j++) {
                    if (indexLineUpChosen.get(i) == j) {
                        if (indexLineUpChosenAway.get(j).getPosicao_id() == 0) {
                            numGkOut_chosen++;
                            numOut_chosen++;
                        } else {
                            numOut_chosen++;
                        }
                    }
                }

            }
            // INs
            for (int i = 0; i < indexSubsChosen.size(); i++) {
                for (int j = 0; j < indexSubsChosenAway.size(); j++) {
                    if (indexSubsChosen.get(i) == j) {
                        if (indexSubsChosenAway.get(j).getPosicao_id() == 0) {
                            numGkIn_chosen++;
                            numIn_chosen++;
                        } else {
                            numIn_chosen++;
                        }
                    }
                }

            }

        }


    }



    /**
     * Returns the first rule broken, checked in this order: both sides have picks but the counts
     * differ; the position-0 counts differ; ins exceed the managed side's remaining substitutions;
     * outs exceed them; no ins; no outs. Example: a single out with position id 0 and no ins skips
     * the first check because ins are zero, and gk counts of 1 and 0 return 2 before the empty-ins
     * check is reached.
     */
    private int checkIfsubValid() {


        int result;

        // Both counts must be non-zero for this check; with one of them zero, the later checks
        // report the empty side instead.
        if (numOut_chosen != numIn_chosen && numIn_chosen > 0 && numOut_chosen > 0) {
            result = 1;

        } else {

            if (numGkOut_chosen != numGkIn_chosen) {
                result = 2;

            } else {

                // Reached only with equal position-0 counts. Example: nSubsHome 1 with two ins and
                // two outs on the home side gives 1 < 2, so 3.
                if ((isHome && nSubsHome < numIn_chosen && numIn_chosen > 0) || (!isHome && nSubsAway < numIn_chosen && numIn_chosen > 0)) {
                    result = 3;

                } else {

                    if ((isHome && nSubsHome < numOut_chosen && numOut_chosen > 0) || (!isHome && nSubsAway < numOut_chosen && numOut_chosen > 0)) {
                        result = 4;

                    } else {

                        // With nothing selected every earlier check passes, so the empty case
                        // returns 5.
                        if (numIn_chosen == 0) {
                            result = 5;
                        } else {

                            if (numOut_chosen == 0) {
                                result = 6;
                            } else {
                                result = 0;

                            }

                        }


                    }

                }

            }


        }

        return result;

    }



    /**
     * Shows one non-cancelable dialog for the result of checkIfsubValid; only result 0 offers Yes
     * and No, and every other result offers only an Ok that closes the dialog without changing any
     * selection.
     */
    private void definePopUp_buy() {

        // pode ser 0, que está tudo ok; 1, número de saídas diferente do de entradas; 2, GKs diferentes;
        // 3, entradas demais; 4, saídas demais; 5, nenhuma entrada; 6, nenhuma saída

        int result = checkIfsubValid();

        /// textos
        String pleaseConfirm_str = getResources().getString(R.string.Pleaseconfirm);
        // Message mapping: result 1 shows change_lineup_popup_1, result 2 popup_5, result 5
        // popup_7 and result 6 popup_6. Results 3 and 4 both build popup_3, then the remaining
        // count, then popup_4.
        String no_str =  getResources().getString(R.string.No);
        String yes_str =  getResources().getString(R.string.Yes);
        String warning_str =  getResources().getString(R.string.Warning);
        String change_lineup_popup_0_str =  getResources().getString(R.string.change_lineup_popup_0);
        String change_lineup_popup_1_str =  getResources().getString(R.string.change_lineup_popup_1);
        String change_lineup_popup_3_str =  getResources().getString(R.string.change_lineup_popup_3);
        String change_lineup_popup_4_str =  getResources().getString(R.string.change_lineup_popup_4);
        String change_lineup_popup_5_str =  getResources().getString(R.string.change_lineup_popup_5);
        String change_lineup_popup_6_str =  getResources().getString(R.string.change_lineup_popup_6);
        String change_lineup_popup_7_str =  getResources().getString(R.string.change_lineup_popup_7);



        // Formats the remaining-substitution count that is placed into the result 3 and 4
        // messages.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        String dialog;
        if (result==0) {

            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(pleaseConfirm_str);
            dialog = change_lineup_popup_0_str;

            alert.setMessage(dialog);
            alert.setNegativeButton(no_str, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.cancel();
                }
            });



            // commitChanges removes, appends and sorts within the existing list objects without
            // reassigning them, and the two current adapters are then told their data changed.
            alert.setPositiveButton(yes_str, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {

                    commitChanges();
                    myCustomAdapterField.notifyDataSetChanged();
                    myCustomAdapterSUB.notifyDataSetChanged();

                }
            });

            // Not cancelable, so the dialog closes only through No or Yes.
            alert.setCancelable(false);
            AlertDialog alertDialog = alert.create();
            alertDialog.show();


        } else if (result==1) {

            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(warning_str);
            dialog = change_lineup_popup_1_str;

            alert.setMessage(dialog);
            alert.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.cancel();
                }
            });
            // The error dialogs leave both selections as they are, so the user can change the
            // picks and press the button again.
            alert.setCancelable(false);
            AlertDialog alertDialog = alert.create();
            alertDialog.show();

        } else if (result==2) {

            /// GK diferente
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(warning_str);
            dialog = change_lineup_popup_5_str;

            alert.setMessage(dialog);
            alert.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.cancel();
                }
            });
            alert.setCancelable(false);
            AlertDialog alertDialog = alert.create();
            alertDialog.show();

        } else if (result==3 && isHome) {

            // Results 3 and 4 show the same text around the managed side's remaining count; the
            // isHome tests in the else-if chain choose nSubsHome or nSubsAway.
            dialog = change_lineup_popup_3_str + nf.format(nSubsHome) + change_lineup_popup_4_str;
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(warning_str);


            alert.setMessage(dialog);
            alert.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.cancel();
                }
            });


            alert.setCancelable(false);
            AlertDialog alertDialog = alert.create();
            alertDialog.show();

        } else if (result==3) {

            // Reached for result 3 when the away side is managed, showing nSubsAway.
            dialog = change_lineup_popup_3_str + nf.format(nSubsAway) + change_lineup_popup_4_str;
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(warning_str);


            alert.setMessage(dialog);
            alert.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.cancel();
                }
            });


            alert.setCancelable(false);
            AlertDialog alertDialog = alert.create();
            alertDialog.show();




        } else if (result==4 && isHome) {

            // Result 4 reuses the result-3 text with the home side's remaining count.
            dialog = change_lineup_popup_3_str + nf.format(nSubsHome) + change_lineup_popup_4_str;
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(warning_str);


            alert.setMessage(dialog);
            alert.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.cancel();
                }
            });


            alert.setCancelable(false);
            AlertDialog alertDialog = alert.create();
            alertDialog.show();

        } else if (result==4) {

            // Result 4 for the away side, again with nSubsAway.
            dialog = change_lineup_popup_3_str + nf.format(nSubsAway) + change_lineup_popup_4_str;
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(warning_str);


            alert.setMessage(dialog);
            alert.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.cancel();
                }
            });


            alert.setCancelable(false);
            AlertDialog alertDialog = alert.create();
            alertDialog.show();


        } else if (result==5) {

            // Result 5: no incoming player was counted.
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(warning_str);
            dialog = change_lineup_popup_7_str;

            alert.setMessage(dialog);
            alert.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.cancel();
                }
            });
            alert.setCancelable(false);
            AlertDialog alertDialog = alert.create();
            alertDialog.show();

        } else if (result==6) {

            // Result 6: no outgoing player was counted.
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(warning_str);
            dialog = change_lineup_popup_6_str;

            alert.setMessage(dialog);
            alert.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.cancel();
                }
            });
            alert.setCancelable(false);
            AlertDialog alertDialog = alert.create();
            alertDialog.show();

        }




    }



}
