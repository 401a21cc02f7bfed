/*
 * Lets the user choose substitutions for one side of a match in progress, with the home and away
 * squads under two tabs. onCreate loads both elevens and both benches from the player database,
 * using integer lists passed in the launching Intent. It counts defenders, midfielders and
 * forwards in each eleven, reads the remaining substitution counts and team names, and wires two
 * list views. Their click handlers toggle row positions in the shared lists indexLineUpChosen and
 * indexSubsChosen and animate each row's circle. The button runs validationCalculus and then
 * definePopUp_buy, which checks checkIfsubValid and either shows a warning or, on confirmation,
 * calls commitChanges. commitChanges writes the swaps and player stats to the database, rebuilds
 * the edited eleven and bench in memory, and stores the new remaining counts.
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
 * The activity is also its own button listener. Only the side named by isHome can be edited; the
 * other tab shows adapters built with a false flag and keeps the button disabled.
 */
public class MatchCup_makeSubs extends AppCompatActivity implements View.OnClickListener {

    // 1STS
    protected Button bt_change;
    /**
     * Shows the substitutions still available to each side. onCreate fills them from nSubsHome and
     * nSubsAway, and commitChanges refreshes the edited side's label after each confirmed batch.
     */
    protected TextView numSubsHome_label, numSubsAway_label;
    /**
     * Shows counts of position ids 1, 2 and 3 in the home eleven. onCreate writes them once, and
     * commitChanges recomputes them after home swaps; the away labels on the next line work the
     * same way for the away eleven.
     */
    protected TextView numDefHome_label, numMidHome_label, numForHome_label;
    protected TextView numDefAway_label, numMidAway_label, numForAway_label;
    /**
     * Its titles are the two team names. Index 0 selects the home lists and index 1 the away
     * lists, and the selection listener rebuilds both adapters for the chosen side.
     */
    private NavigationTabStrip mTopNavigationTabStrip;
    /**
     * The upper list shows the eleven on the field for the current tab and the lower list shows
     * that side's bench. Both get new adapters on every tab change and on first display.
     */
    private ExpandableHeightListView listviewInField, listviewSUB;
    // NON-1STS
    private int id_team, goalsH, goalsA;
    /**
     * Substitutions still available to each side. A commit reduces the edited side's count by the
     * number of bench players who enter, and the end of commitChanges stores both counts.
     */
    private int nSubsHome, nSubsAway;
    // OTHERS
    private ArrayList<Player> indexLineUpChosenHome = new ArrayList<>();
    /**
     * Player objects for each side's eleven and bench, loaded in onCreate. commitChanges removes
     * entries from these lists and appends new ones, so a row position refers to a different
     * player after every commit.
     */
    private ArrayList<Player> indexLineUpChosenAway = new ArrayList<>();
    private ArrayList<Player> indexSubsChosenHome = new ArrayList<>();
    private ArrayList<Player> indexSubsChosenAway = new ArrayList<>();
    /**
     * True when the user controls the home side. Only that side's tab gets editable adapters and
     * an enabled button, and commitChanges edits only that side's lists.
     */
    private boolean isHome = false;
    /**
     * Both adapters are recreated on every tab change. The confirm dialog calls
     * notifyDataSetChanged on whichever instances are current when Yes is pressed.
     */
    private MatchDiv_makeSubsAdapter myCustomAdapterField = null;
    private MatchDiv_makeSubsAdapter2 myCustomAdapterSUB = null;
    /**
     * Used as the tab titles, and written back to the database together with the remaining
     * substitution counts.
     */
    String homeName = "", awayName = "";
    /**
     * Position counters behind the six labels. They are reset and recounted in commitChanges, so
     * they always describe the first eleven entries of each lineup list.
     */
    int numDefHome = 0, numMidHome = 0, numForHome = 0;
    int numDefAway = 0, numMidAway = 0, numForAway = 0;
    /**
     * 0 means the home tab and 1 the away tab. onStartTabSelected updates it, and both item click
     * handlers read it to decide whether a tap may change the selection.
     */
    int tabChosen = 1;
    /**
     * validationCalculus fills these counters and checkIfsubValid reads them. They are reset to
     * zero on every button press, so they describe only the current selection.
     */
    int numIn_chosen = 0, numOut_chosen = 0;
    int numGkIn_chosen = 0, numGkOut_chosen = 0;
    /**
     * Positions of the rows the user has marked in the displayed field list and bench list. Each
     * position is held at most once, because a second tap on a row removes it. Both tabs hand
     * these same lists to their adapters, so marks stay in place when the user switches tabs.
     */
    ArrayList<Integer> indexLineUpChosen = new ArrayList<>();
    ArrayList<Integer> indexSubsChosen = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 1- SCREEN MODE STUFFS
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The orientation is fixed to portrait before the layout is set; every findViewById below
        // depends on this layout.
        setContentView(R.layout.activity_match_div_make_subs);

        // Formats counts with no fraction digits. NumberFormat.getInstance follows the default
        // locale, so grouping separators in large values follow it too.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);
        // 3- SQL -------------------------------------------------------------------------------------------------------------------------------------
        Intent actualIntent = getIntent();
        // A missing "isHome" extra defaults to true, so the user then edits the home side. Missing
        // score extras default to 0, which counts as a draw and leaves morale unchanged.
        id_team = actualIntent.getIntExtra("idPlayer", 0);
        isHome = actualIntent.getBooleanExtra("isHome", true);
        goalsH = actualIntent.getIntExtra("goalsH", 0);
        goalsA = actualIntent.getIntExtra("goalsA", 0);
        // Each integer list goes to SQLHandler_player.getPlayers to build the matching Player
        // list. The counting loop below reads entries 0 to 10 of both lineups, so each lineup
        // needs at least 11 players or get(i) throws IndexOutOfBoundsException.
        ArrayList<Integer> receivedLineUpChosenHome = actualIntent.getIntegerArrayListExtra("indexLineUpChosenHome");
        ArrayList<Integer> receivedLineUpChosenAway = actualIntent.getIntegerArrayListExtra("indexLineUpChosenAway");
        ArrayList<Integer> receivedSubsChosenHome = actualIntent.getIntegerArrayListExtra("indexSubsChosenHome");
        ArrayList<Integer> receivedSubsChosenAway = actualIntent.getIntegerArrayListExtra("indexSubsChosenAway");

        SQLHandler_player SQLHandler_player = new SQLHandler_player(this);
        indexLineUpChosenHome = SQLHandler_player.getPlayers(receivedLineUpChosenHome);
        indexLineUpChosenAway = SQLHandler_player.getPlayers(receivedLineUpChosenAway);
        indexSubsChosenHome = SQLHandler_player.getPlayers(receivedSubsChosenHome);
        indexSubsChosenAway = SQLHandler_player.getPlayers(receivedSubsChosenAway);
        // The helper is closed as soon as the four lists are loaded; commitChanges opens its own
        // instance.
        SQLHandler_player.close();

        // The committed substitutions table is emptied every time this screen is created.
        // commitChanges then adds the out and in id pairs of each confirmed batch through addSubs.
        SQLHandler_matchSubs_commit SQLHandler_matchSubs_commit = new SQLHandler_matchSubs_commit(this);
        SQLHandler_matchSubs_commit.deleteAll();
        SQLHandler_matchSubs_commit.close();

        // Counts position ids 1, 2 and 3 among the first eleven entries of each lineup; id 0,
        // which validationCalculus counts as goalkeeper, has no label here. Example: ids
        // 0,1,1,1,1,2,2,2,3,3,2 give 4 defenders, 4 midfielders and 2 forwards.
        for (int i = 0; i <= 10; i++) {
            if (indexLineUpChosenAway.get(i).getPosicao_id() == 1)
                numDefAway++;
            if (indexLineUpChosenAway.get(i).getPosicao_id() == 2)
                numMidAway++;
            if (indexLineUpChosenAway.get(i).getPosicao_id() == 3)
                numForAway++;
            if (indexLineUpChosenHome.get(i).getPosicao_id() == 1)
                numDefHome++;
            if (indexLineUpChosenHome.get(i).getPosicao_id() == 2)
                numMidHome++;
            if (indexLineUpChosenHome.get(i).getPosicao_id() == 3)
                numForHome++;
        }

        // 1STS
        numDefHome_label = findViewById(R.id.matchSub_numDEF_home);
        numMidHome_label = findViewById(R.id.matchSub_numMID_home);
        numForHome_label = findViewById(R.id.matchSub_numFOR_home);
        numDefAway_label = findViewById(R.id.matchSub_numDEF_away);
        numMidAway_label = findViewById(R.id.matchSub_numMID_away);
        numForAway_label = findViewById(R.id.matchSub_numFOR_away);

        // Labels, tab strip and list views are looked up before the database read, so the counts
        // can be shown as soon as they are loaded.
        numSubsHome_label = findViewById(R.id.matchSub_numSub_home);
        numSubsAway_label = findViewById(R.id.matchSub_numSub_away);
        mTopNavigationTabStrip = findViewById(R.id.matchSub_tabstrip);
        listviewInField = findViewById(R.id.listview_matchSub_inField);
        listviewSUB = findViewById(R.id.listview_matchSub_subs);

        bt_change = findViewById(R.id.bt_matchSub);
        // The activity handles the button in onClick. The button's clickable state changes with
        // the tab and with field taps, so only the controlled side can submit.
        bt_change.setOnClickListener(this);

        // The remaining substitution counts and team names come from the match substitutions
        // table. commitChanges later empties that table and writes the updated counts back.
        SQLHandler_matchSubs SQLHandler = new SQLHandler_matchSubs(this);
        nSubsHome = SQLHandler.getSubsHome();
        nSubsAway = SQLHandler.getSubsAway();
        homeName = SQLHandler.getHomeName();
        awayName = SQLHandler.getAwayName();
        SQLHandler.close();

        // All eight labels are written once here; after that only commitChanges rewrites the
        // labels of the side it edited.
        numSubsHome_label.setText(formatter.format(nSubsHome));
        numSubsAway_label.setText(formatter.format(nSubsAway));
        numDefHome_label.setText(formatter.format(numDefHome));
        numMidHome_label.setText(formatter.format(numMidHome));
        numForHome_label.setText(formatter.format(numForHome));
        numDefAway_label.setText(formatter.format(numDefAway));
        numMidAway_label.setText(formatter.format(numMidAway));
        numForAway_label.setText(formatter.format(numForAway));
        // The strip reports both the start and the end of each selection. The start saves the new
        // index, so the end handler and both item click handlers see the tab the user moved to.
        mTopNavigationTabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {
                tabChosen = index;
            }

            @Override
            public void onEndTabSelected(String title, int index) {
                // Tab 0 shows the home lists and tab 1 the away lists. The last adapter argument
                // is true only when the shown side is the one the user controls, and the button is
                // enabled or disabled to match. Both branches pass the same shared selection
                // lists.
                if (tabChosen == 0) {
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

                        // Enabling the button also switches its background to the brown drawable;
                        // the disabled drawable is used whenever the shown side cannot be edited.
                        bt_change.setClickable(true);
                        bt_change.setBackground(ContextCompat.getDrawable(getApplication().getApplicationContext(), R.drawable.bt_brown));
                    } else {
                        listviewInField.setFocusable(false);
                        // The home side is shown read-only here because the user controls the away
                        // side; the adapters get false as their last argument.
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
                    // Away tab: editable only when the user controls the away side, which mirrors
                    // the home tab test with isHome inverted.
                    if (!isHome) {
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
                    } else {
                        listviewInField.setFocusable(false);
                        // The away side is shown read-only because the user controls the home
                        // side.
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
                    }
                }
            }
        });

        // 4- TABS -------------------------------------------------------------------------------------------------------------------------------------
        mTopNavigationTabStrip.setTitles(homeName, awayName);
        // The tab is set from isHome after the listener is registered. tabChosen is also set here,
        // so the list setup below uses the right index without relying on the listener.
        if (isHome) {
            mTopNavigationTabStrip.setTabIndex(0, true);
            tabChosen = 0;
        } else {
            mTopNavigationTabStrip.setTabIndex(1, true);
            tabChosen = 1;
        }

        // 5- LIST -------------------------------------------------------------------------------------------------------------------------------------
        if (tabChosen == 0) {
            // Same adapter setup as in the tab listener, for the starting tab. It must run before
            // the click listeners are set up, because newSelection is called on both adapters
            // right after them and would find null fields otherwise.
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
            // Away tab at start-up, built with the same editable flag rule as the tab listener.
            if (!isHome) {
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
            } else {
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
            }
        }

        // A tap on a field row toggles that row's position in indexLineUpChosen, but only on the
        // tab of the side the user controls; on the other tab it only keeps the button disabled.
        // Each tap builds six color animators and starts three of them, each lasting 550 ms.
        listviewInField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                int original = 0;
                int accent_color = 0, original_semitransparent = 0;
                Context context = getApplication().getApplicationContext();
                // Resting colors: primary fill, accent stroke and accent text. Selected field
                // colors: ball_darkgreen fill and stroke with primary text.
                original = ContextCompat.getColor(context, R.color.primary);
                original_semitransparent = ContextCompat.getColor(context, R.color.ball_darkgreen);
                accent_color = ContextCompat.getColor(context, R.color.accent);

                ArgbEvaluator argbEvaluator = new ArgbEvaluator();
                // The "On" animators move from the resting colors to the selected ones, and the
                // "Off" animators run the reverse path, so a deselected row returns to its
                // starting colors.
                final ValueAnimator strokeOn = ValueAnimator.ofObject(argbEvaluator, accent_color, original_semitransparent);
                strokeOn.setDuration(550L);
                final ValueAnimator textOn = ValueAnimator.ofObject(new ArgbEvaluator(), accent_color, original);
                textOn.setDuration(550L);
                final ValueAnimator strokeOff = ValueAnimator.ofObject(new ArgbEvaluator(), original_semitransparent, accent_color);
                strokeOff.setDuration(550L);
                final ValueAnimator solidOn = ValueAnimator.ofObject(new ArgbEvaluator(), original, original_semitransparent);
                solidOn.setDuration(550L);
                final ValueAnimator solidOff = ValueAnimator.ofObject(new ArgbEvaluator(), original_semitransparent, original);
                solidOff.setDuration(550L);
                final ValueAnimator textOff = ValueAnimator.ofObject(new ArgbEvaluator(), original, accent_color);
                textOff.setDuration(550L);

                // The circle inside the tapped row; each update listener below writes the
                // interpolated ARGB value into it on every animation frame.
                final CircularTextView circle = view.findViewById(R.id.addfp_circle);

                // On the home tab the button is enabled first, then disabled again in the else
                // branch when the user controls the away side.
                if (tabChosen == 0) {
                    bt_change.setClickable(true);
                    bt_change.setBackground(ContextCompat.getDrawable(getApplication().getApplicationContext(), R.drawable.bt_brown));
                    if (isHome) {
                        // isChosed stays true when the position is not yet in the list, meaning
                        // this tap selects it; any match turns it false, and the tap then
                        // deselects the row.
                        boolean isChosed = true;
                        for (int i = 0; i < indexLineUpChosen.size(); i++)
                            if (indexLineUpChosen.get(i) == position)
                                isChosed = false;
                        if (!isChosed) {
                            for (int i = 0; i < indexLineUpChosen.size(); i++)
                                if (indexLineUpChosen.get(i) == position) {
                                    // Removes by list index i, not by value, and stops at the
                                    // first match. A position is never stored twice, so one
                                    // removal clears the row.
                                    indexLineUpChosen.remove(i);
                                    break;
                                }
                            solidOff.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setSolidColor(((Integer) animation.getAnimatedValue()));
                                }
                            });
                            solidOff.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                }
                            });
                            // The fill, stroke and text animators are started one after another in
                            // the same call, so all three run together over the same 550 ms.
                            solidOff.start();
                            strokeOff.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setStrokeColor(((Integer) animation.getAnimatedValue()));
                                }
                            });
                            strokeOff.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                }
                            });
                            strokeOff.start();
                            textOff.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setTextColor(((Integer) animation.getAnimatedValue()));
                                }
                            });
                            textOff.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                }
                            });
                            textOff.start();
                        } else {
                            // Appends the tapped position. The order of selection does not matter,
                            // because commitChanges sorts the list before it pairs or removes
                            // anything.
                            indexLineUpChosen.add(position);
                            solidOn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setSolidColor(((Integer) animation.getAnimatedValue()));
                                }
                            });
                            solidOn.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                }
                            });
                            solidOn.start();
                            strokeOn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setStrokeColor(((Integer) animation.getAnimatedValue()));
                                }
                            });
                            strokeOn.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                }
                            });
                            strokeOn.start();
                            textOn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setTextColor(((Integer) animation.getAnimatedValue()));
                                }
                            });
                            textOn.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                }
                            });
                            textOn.start();
                        }
                    } else {
                        // The user controls the away side, so the home tab is view-only and the
                        // button stays disabled.
                        bt_change.setClickable(false);
                        bt_change.setBackground(ContextCompat.getDrawable(getApplication().getApplicationContext(), R.drawable.bt_disabled));
                    }
                } else {
                    // The away tab repeats the home logic with isHome inverted: the button is
                    // enabled, and the position is toggled only when the user controls the away
                    // side.
                    if (!isHome) {
                        bt_change.setClickable(true);
                        bt_change.setBackground(ContextCompat.getDrawable(getApplication().getApplicationContext(), R.drawable.bt_brown));
                        // Presence check over the same shared list the home tab uses; the field
                        // list on this tab shows away players, so its positions refer to
                        // indexLineUpChosenAway.
                        boolean isChosed = true;
                        for (int i = 0; i < indexLineUpChosen.size(); i++)
                            if (indexLineUpChosen.get(i) == position)
                                isChosed = false;
                        if (!isChosed) {
                            for (int i = 0; i < indexLineUpChosen.size(); i++)
                                if (indexLineUpChosen.get(i) == position) {
                                    indexLineUpChosen.remove(i);
                                    break;
                                }
                            solidOff.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setSolidColor(((Integer) animation.getAnimatedValue()));
                                }
                            });
                            solidOff.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                }
                            });
                            solidOff.start();

                            strokeOff.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setStrokeColor(((Integer) animation.getAnimatedValue()));
                                }
                            });
                            strokeOff.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                }
                            });
                            strokeOff.start();
                            textOff.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setTextColor(((Integer) animation.getAnimatedValue()));
                                }
                            });
                            textOff.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                }
                            });
                            textOff.start();
                        } else {
                            // Selects the row; the matching "On" animations follow, exactly as on
                            // the home tab.
                            indexLineUpChosen.add(position);
                            solidOn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setSolidColor(((Integer) animation.getAnimatedValue()));
                                }
                            });
                            solidOn.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                }
                            });
                            solidOn.start();
                            strokeOn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setStrokeColor(((Integer) animation.getAnimatedValue()));
                                }
                            });
                            strokeOn.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                }
                            });
                            strokeOn.start();
                            textOn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setTextColor(((Integer) animation.getAnimatedValue()));
                                }
                            });
                            textOn.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                }
                            });
                            textOn.start();
                        }
                    } else {
                        // The user controls the home side, so a tap on the away tab changes
                        // nothing except keeping the button disabled.
                        bt_change.setClickable(false);
                        bt_change.setBackground(ContextCompat.getDrawable(getApplication().getApplicationContext(), R.drawable.bt_disabled));
                    }
                }
            }
        });
        // Hands the shared field selection to the adapter created above. myCustomAdapterField is
        // never null here, because each branch of the list setup assigns it.
        myCustomAdapterField.newSelection(indexLineUpChosen);

        // A tap on a bench row toggles its position in indexSubsChosen with the same on and off
        // animation scheme. Unlike field taps, bench taps never change the button state, and on
        // the other side's tab they do nothing at all.
        listviewSUB.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                int original = 0;
                int accent_color = 0, original_semitransparent = 0;
                Context context = getApplication().getApplicationContext();
                original = ContextCompat.getColor(context, R.color.primary);
                // The selected fill and stroke use ball_red instead of ball_darkgreen, so marked
                // bench players look different from marked field players.
                original_semitransparent = ContextCompat.getColor(context, R.color.ball_red);
                accent_color = ContextCompat.getColor(context, R.color.accent);

                ArgbEvaluator argbEvaluator = new ArgbEvaluator();
                final ValueAnimator strokeOn = ValueAnimator.ofObject(argbEvaluator, accent_color, original_semitransparent);
                strokeOn.setDuration(550L);
                final ValueAnimator textOn = ValueAnimator.ofObject(new ArgbEvaluator(), accent_color, original);
                textOn.setDuration(550L);
                final ValueAnimator strokeOff = ValueAnimator.ofObject(new ArgbEvaluator(), original_semitransparent, accent_color);
                strokeOff.setDuration(550L);
                final ValueAnimator solidOn = ValueAnimator.ofObject(new ArgbEvaluator(), original, original_semitransparent);
                solidOn.setDuration(550L);
                final ValueAnimator solidOff = ValueAnimator.ofObject(new ArgbEvaluator(), original_semitransparent, original);
                solidOff.setDuration(550L);
                final ValueAnimator textOff = ValueAnimator.ofObject(new ArgbEvaluator(), original, accent_color);
                textOff.setDuration(550L);

                final CircularTextView circle = view.findViewById(R.id.addfp_circle);
                // Tab 0 accepts the tap only when the user controls home; there is no else branch,
                // so the tap is ignored otherwise.
                if (tabChosen == 0) {
                    if (isHome) {
                        // Same presence check as the field list, run over indexSubsChosen.
                        boolean isChosed = true;
                        for (int i = 0; i < indexSubsChosen.size(); i++)
                            if (indexSubsChosen.get(i) == position)
                                isChosed = false;
                        // The tapped position is already marked, so it is removed and the "Off"
                        // animations restore the resting colors.
                        if (!isChosed) {
                            for (int i = 0; i < indexSubsChosen.size(); i++)
                                if (indexSubsChosen.get(i) == position) {
                                    indexSubsChosen.remove(i);
                                    break;
                                }
                            solidOff.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setSolidColor(((Integer) animation.getAnimatedValue()));
                                }
                            });
                            solidOff.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                }
                            });
                            solidOff.start();
                            strokeOff.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setStrokeColor(((Integer) animation.getAnimatedValue()));
                                }
                            });
                            strokeOff.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                }
                            });
                            strokeOff.start();
                            textOff.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setTextColor(((Integer) animation.getAnimatedValue()));
                                }
                            });
                            textOff.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                }
                            });
                            textOff.start();
                        } else {
                            // Marks the bench row; commitChanges pairs it with a field row by rank
                            // after sorting.
                            indexSubsChosen.add(position);
                            solidOn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setSolidColor(((Integer) animation.getAnimatedValue()));
                                }
                            });
                            solidOn.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                }
                            });
                            solidOn.start();
                            strokeOn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setStrokeColor(((Integer) animation.getAnimatedValue()));
                                }
                            });
                            strokeOn.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                }
                            });
                            strokeOn.start();
                            textOn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setTextColor(((Integer) animation.getAnimatedValue()));
                                }
                            });
                            textOn.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                }
                            });
                            textOn.start();
                        }
                    }
                } else {
                    // Away tab: the bench selection changes only when the user controls the away
                    // side.
                    if (!isHome) {
                        boolean isChosed = true;
                        for (int i = 0; i < indexSubsChosen.size(); i++)
                            if (indexSubsChosen.get(i) == position)
                                isChosed = false;
                        if (!isChosed) {
                            for (int i = 0; i < indexSubsChosen.size(); i++)
                                if (indexSubsChosen.get(i) == position) {
                                    indexSubsChosen.remove(i);
                                    break;
                                }
                            solidOff.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setSolidColor(((Integer) animation.getAnimatedValue()));
                                }
                            });
                            solidOff.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                }
                            });
                            solidOff.start();

                            strokeOff.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setStrokeColor(((Integer) animation.getAnimatedValue()));
                                }
                            });
                            strokeOff.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                }
                            });
                            strokeOff.start();
                            textOff.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setTextColor(((Integer) animation.getAnimatedValue()));
                                }
                            });
                            textOff.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                }
                            });
                            textOff.start();
                        } else {
                            indexSubsChosen.add(position);
                            solidOn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setSolidColor(((Integer) animation.getAnimatedValue()));
                                }
                            });
                            solidOn.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                }
                            });
                            solidOn.start();
                            strokeOn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setStrokeColor(((Integer) animation.getAnimatedValue()));
                                }
                            });
                            strokeOn.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                }
                            });
                            strokeOn.start();
                            textOn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    circle.setTextColor(((Integer) animation.getAnimatedValue()));
                                }
                            });
                            textOn.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                }
                            });
                            textOn.start();
                        }
                    }
                }
            }
        });
        // Hands the shared bench selection to the bench adapter, which exists by now for the same
        // reason as the field adapter.
        myCustomAdapterSUB.newSelection(indexSubsChosen);
    }

    @Override
    public void onClick(View view) {
        // The button is the only view registered with this listener, but the check keeps other
        // views from triggering a commit flow.
        if (view == bt_change) {
            // The order matters: validationCalculus fills the counters that checkIfsubValid reads
            // inside definePopUp_buy. Reversed, the dialog would judge the counts from the
            // previous press.
            validationCalculus();
            definePopUp_buy();
        }
    }

    /**
     * Applies a confirmed selection to the controlled side. It is reached only from the Yes button
     * of the dialog shown for code 0, which means equal, nonzero numbers of players in and out.
     * Both selection lists are sorted and paired by rank: the lowest marked field row leaves for
     * the lowest marked bench row, and so on.
     */
    private void commitChanges() {
        // OBTAINING RELEVANT CHOICES INFORMATION
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);
        // The removal loops below rely on this sort, because they subtract the loop index to make
        // up for earlier removals. Example: field marks [7, 2] and bench marks [4, 1] become [2,
        // 7] and [1, 4], so field row 2 pairs with bench row 1 and field row 7 with bench row 4.
        Collections.sort(indexLineUpChosen);
        Collections.sort(indexSubsChosen);
        // Player ids of the players leaving and entering, aligned by index so that outArray.get(k)
        // is replaced by inArray.get(k).
        ArrayList<Integer> outArray = new ArrayList<>(), inArray = new ArrayList<>();

        // HOME COMMITS
        if (isHome) {
            //----------------------------------------------------------
            // INFORMING SQL ALL THE SUBS ONE BY ONE !!!!!!!!!
            //----------------------------------------------------------
            for (int i = 0; i < indexSubsChosen.size(); i++) {
                // The loop runs over the size of the bench selection and reads the field selection
                // at the same i, so it relies on both lists having the same length.
                outArray.add(indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getId_jog());
                inArray.add(indexSubsChosenHome.get(indexSubsChosen.get(i)).getId_jog());
            }
            // A new commit helper records the aligned id pairs for this batch; onCreate had
            // emptied its table, so these rows add to this visit's earlier commits.
            SQLHandler_matchSubs_commit SQLHandler_matchSubs_commit = new SQLHandler_matchSubs_commit(this);
            SQLHandler_matchSubs_commit.addSubs(outArray, inArray);
            SQLHandler_matchSubs_commit.close();

            // This helper stays open through the stat writes and the reload of the entering
            // players, and is closed after the counters are refreshed.
            SQLHandler_player SQLHandler_player = new SQLHandler_player(this);

            //----------------------------------------------------------
            // UPDATING STATS OF THE HOME PLAYERS THAT LEFT THE FIELD !!!!!!!!
            //----------------------------------------------------------
            for (int i = 0; i < indexLineUpChosen.size(); i++) {
                // Each player leaving gets addFitness(4.5) and, unless the score is level, a
                // morale change sized by the goal difference, with true marking the home side.
                // Example: goalsH 3 and goalsA 1 call addMoralVitoria(2, true); a score of 1-1
                // leaves morale alone.
                indexLineUpChosenHome.get(indexLineUpChosen.get(i)).addFitness(4.5);

                if (goalsH > goalsA) {
                    indexLineUpChosenHome.get(indexLineUpChosen.get(i)).addMoralVitoria(goalsH - goalsA, true);
                } else if (goalsH < goalsA) {
                    indexLineUpChosenHome.get(indexLineUpChosen.get(i)).addMoralLoss(goalsA - goalsH, true);
                }

                // Writes the leaving player's in-memory values back by id. Games this season and
                // total games are raised by one, while goals, goals conceded, morale and real
                // overall are stored as the Player object holds them after the fitness and morale
                // updates above.
                SQLHandler_player.setFitness(indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getFitness());
                SQLHandler_player.setJogosEpoca(indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getJogos_epoca() + 1);
                SQLHandler_player.setJogosTotal(indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getJogos_total() + 1);
                SQLHandler_player.setGolosTotal(indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getGolos_total());
                SQLHandler_player.setGolosEpoca(indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getGolos_epoca());
                SQLHandler_player.setGolosInThisTeam(indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getGolos_inThisTeam());
                SQLHandler_player.setGolosConcedidosEpoca(indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getGolos_concedidos_epoca());
                SQLHandler_player.setGolosConcedidosTotal(indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getGolos_concedidos_total());
                SQLHandler_player.setMoral(indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getMoral());
                SQLHandler_player.setOVR_Real(indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenHome.get(indexLineUpChosen.get(i)).getOverall_real());
            }

            //----------------------------------------------------------
            // TAKING OUT OF LINEUP THE PLAYERS THAT LEFT THE FIELD !!!
            // (indexes are sorted, so each removal shifts the next ones by one)
            //----------------------------------------------------------
            for (int i = 0; i < indexLineUpChosen.size(); i++)
                indexLineUpChosenHome.remove(indexLineUpChosen.get(i) - i);

            //----------------------------------------------------------
            // ADDING TO /linuep/ ALL SUBS THAT HAD SUCCESSFULLY ENTERED THE FIELD !!!
            // ----------------
            // 1- Take from SQL the players that had entered into the lineup arraylist
            //----------------------------------------------------------
            for (int i = 0; i < indexSubsChosen.size(); i++) {
                // Each entering player is fetched again from the database by id through
                // getPlayerByID and appended to the end of the lineup, so the lineup regains the
                // size it had before the removals.
                Player jogo = SQLHandler_player.getPlayerByID(indexSubsChosenHome.get(indexSubsChosen.get(i)).getId_jog());
                indexLineUpChosenHome.add(jogo);
            }
            // Uses the same index shift as the lineup removal: bench marks [1, 4] call remove(1)
            // and then remove(3), which is the original row 4 after the first removal moved it
            // down.
            for (int i = 0; i < indexSubsChosen.size(); i++)
                indexSubsChosenHome.remove(indexSubsChosen.get(i) - i);

            //----------------------------------------------------------
            // SORTING THE LINEUP BY POSITION AND NAME
            //----------------------------------------------------------
            Comparator comparer = new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return ((Player) o1).getPosicao_id() - ((Player) o2).getPosicao_id();
                }
            };
            // The first comparator orders players by position id. This one compares names only for
            // players with the same position id and returns 0 for any other pair. Both are raw
            // Comparators that cast their arguments to Player.
            Comparator comparer2 = new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    int result = 0;
                    if (((Player) o1).getPosicao_id() == ((Player) o2).getPosicao_id())
                        result = ((Player) o1).getName().compareTo(((Player) o2).getName());
                    return result;
                }
            };
            // Two passes: first by position id, then by name. Collections.sort is stable, so any
            // pair the second comparator reports as equal keeps its order from the first pass.
            Collections.sort(indexLineUpChosenHome, comparer);
            Collections.sort(indexLineUpChosenHome, comparer2);

            //----------------------------------------------------------
            // UPDATING REMAINING SUBS AND POSITION COUNTERS
            //----------------------------------------------------------
            nSubsHome = nSubsHome - indexSubsChosen.size();
            // The remaining count drops by the number of bench players who entered. Example: 3
            // left and 2 entering leave 1.
            numSubsHome_label.setText(formatter.format(nSubsHome));

            // The counters are rebuilt from scratch over the first 11 entries of the rebuilt
            // lineup, so the lineup must still hold at least 11 players after the swap.
            numDefHome = 0;
            numMidHome = 0;
            numForHome = 0;
            for (int i = 0; i < 11; i++) {
                if (indexLineUpChosenHome.get(i).getPosicao_id() == 1)
                    numDefHome++;
                if (indexLineUpChosenHome.get(i).getPosicao_id() == 2)
                    numMidHome++;
                if (indexLineUpChosenHome.get(i).getPosicao_id() == 3)
                    numForHome++;
            }
            numDefHome_label.setText(formatter.format(numDefHome));
            numMidHome_label.setText(formatter.format(numMidHome));
            numForHome_label.setText(formatter.format(numForHome));

            // CLEANING
            indexSubsChosen.clear();
            // Emptying the selections readies the shared lists for the next batch. The dialog then
            // calls notifyDataSetChanged on both adapters so the lists redraw.
            indexLineUpChosen.clear();
            SQLHandler_player.close();
        }
        // AWAY COMMITS
        else {
            //----------------------------------------------------------
            // INFORMING SQL ALL THE SUBS ONE BY ONE !!!!!!!!!
            //----------------------------------------------------------
            for (int i = 0; i < indexSubsChosen.size(); i++) {
                // The away branch repeats the home steps on the away lists, with false as the
                // morale flag.
                outArray.add(indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getId_jog());
                inArray.add(indexSubsChosenAway.get(indexSubsChosen.get(i)).getId_jog());
            }
            SQLHandler_matchSubs_commit SQLHandler_matchSubs_commit = new SQLHandler_matchSubs_commit(this);
            // Records the away id pairs in the same commit table as home batches.
            SQLHandler_matchSubs_commit.addSubs(outArray, inArray);
            SQLHandler_matchSubs_commit.close();

            SQLHandler_player SQLHandler_player = new SQLHandler_player(this);

            //----------------------------------------------------------
            // UPDATING STATS OF THE AWAY PLAYERS THAT LEFT THE FIELD !!!!!!!!
            //----------------------------------------------------------
            for (int i = 0; i < indexLineUpChosen.size(); i++) {
                // The fitness gain is the same 4.5 as for home players leaving.
                indexLineUpChosenAway.get(indexLineUpChosen.get(i)).addFitness(4.5);

                // Example: with the user on the away side, goalsA 0 and goalsH 2 call
                // addMoralLoss(2, false); a level score skips both calls.
                if (goalsA > goalsH)
                    indexLineUpChosenAway.get(indexLineUpChosen.get(i)).addMoralVitoria(goalsA - goalsH, false);
                else if (goalsA < goalsH)
                    indexLineUpChosenAway.get(indexLineUpChosen.get(i)).addMoralLoss(goalsH - goalsA, false);

                SQLHandler_player.setFitness(indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getFitness());
                SQLHandler_player.setJogosEpoca(indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getJogos_epoca() + 1);
                SQLHandler_player.setJogosTotal(indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getJogos_total() + 1);
                SQLHandler_player.setGolosTotal(indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getGolos_total());
                SQLHandler_player.setGolosEpoca(indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getGolos_epoca());
                SQLHandler_player.setGolosInThisTeam(indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getGolos_inThisTeam());
                SQLHandler_player.setGolosConcedidosEpoca(indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getGolos_concedidos_epoca());
                SQLHandler_player.setGolosConcedidosTotal(indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getGolos_concedidos_total());
                SQLHandler_player.setMoral(indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getMoral());
                SQLHandler_player.setOVR_Real(indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getId_jog(), indexLineUpChosenAway.get(indexLineUpChosen.get(i)).getOverall_real());
            }

            //----------------------------------------------------------
            // TAKING OUT OF LINEUP THE PLAYERS THAT LEFT THE FIELD !!!
            //----------------------------------------------------------
            for (int i = 0; i < indexLineUpChosen.size(); i++) {
                // Index shift example: marks [3, 5, 9] remove rows 3, 4 and 7 of the shrinking
                // list, which are the original rows 3, 5 and 9.
                indexLineUpChosenAway.remove(indexLineUpChosen.get(i) - i);
            }

            //----------------------------------------------------------
            // ADDING TO /linuep/ ALL SUBS THAT HAD SUCCESSFULLY ENTERED THE FIELD !!!
            //----------------------------------------------------------
            for (int i = 0; i < indexSubsChosen.size(); i++) {
                // The entering away players are reloaded by id and appended, as in the home
                // branch.
                Player jogo = SQLHandler_player.getPlayerByID(indexSubsChosenAway.get(indexSubsChosen.get(i)).getId_jog());
                indexLineUpChosenAway.add(jogo);
            }
            // The bench removal uses the same sorted-index shift as the lineup removal.
            for (int i = 0; i < indexSubsChosen.size(); i++)
                indexSubsChosenAway.remove(indexSubsChosen.get(i) - i);

            //----------------------------------------------------------
            // SORTING THE LINEUP BY POSITION AND NAME
            //----------------------------------------------------------
            Comparator comparer = new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return ((Player) o1).getPosicao_id() - ((Player) o2).getPosicao_id();
                }
            };
            Comparator comparer2 = new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    int result = 0;
                    if (((Player) o1).getPosicao_id() == ((Player) o2).getPosicao_id())
                        result = ((Player) o1).getName().compareTo(((Player) o2).getName());
                    return result;
                }
            };
            // The same two-pass sort by position id and then by name as the home branch.
            Collections.sort(indexLineUpChosenAway, comparer);
            Collections.sort(indexLineUpChosenAway, comparer2);

            //----------------------------------------------------------
            // UPDATING REMAINING SUBS AND POSITION COUNTERS
            //----------------------------------------------------------
            nSubsAway = nSubsAway - indexSubsChosen.size();
            // Shows the reduced away count right away; it is stored in the database at the end of
            // this method.
            numSubsAway_label.setText(formatter.format(nSubsAway));

            numDefAway = 0;
            numMidAway = 0;
            numForAway = 0;
            // Recounts the position labels from the first 11 entries of the rebuilt away lineup.
            for (int i = 0; i < 11; i++) {
                if (indexLineUpChosenAway.get(i).getPosicao_id() == 1)
                    numDefAway++;
                if (indexLineUpChosenAway.get(i).getPosicao_id() == 2)
                    numMidAway++;
                if (indexLineUpChosenAway.get(i).getPosicao_id() == 3)
                    numForAway++;
            }
            numDefAway_label.setText(formatter.format(numDefAway));
            numMidAway_label.setText(formatter.format(numMidAway));
            numForAway_label.setText(formatter.format(numForAway));

            // CLEANING
            indexSubsChosen.clear();
            // Both selections are emptied and the player helper is closed, just as in the home
            // branch.
            indexLineUpChosen.clear();
            SQLHandler_player.close();
        }

        //----------------------------------------------------------------------------------
        // STORING THE REMAINING NUMBER OF SUBSTITUTIONS
        //----------------------------------------------------------------------------------
        SQLHandler_matchSubs SQLHandler = new SQLHandler_matchSubs(this);
        // The table is emptied and then rewritten with one addSubs call holding both names and
        // both remaining counts, so the stored counts match nSubsHome and nSubsAway.
        SQLHandler.deleteAll();
        SQLHandler.addSubs(homeName, awayName, nSubsHome, nSubsAway);
        SQLHandler.close();
    }

    /**
     * Counts the marked players leaving and entering for the controlled side, and how many of each
     * have position id 0, which the counters name as goalkeepers. The inner loops count a marked
     * position only if it lies in 0 to 10 for the field or within the bench size, so marks outside
     * those ranges are never counted.
     */
    private void validationCalculus() {
        // All four counters are reset first; without this they would keep adding up across button
        // presses.
        numIn_chosen = 0;
        numOut_chosen = 0;
        numGkIn_chosen = 0;
        numGkOut_chosen = 0;

        // Only the controlled side's lists are inspected, matching the side commitChanges edits.
        if (isHome) {
            for (int i = 0; i < indexLineUpChosen.size(); i++)
                for (int j = 0; j < 11; j++)
                    if (indexLineUpChosen.get(i) == j) {
                        // A marked field row with position id 0 counts toward both the goalkeeper
                        // total and the overall out total; any other position counts only toward
                        // the overall total.
                        if (indexLineUpChosenHome.get(j).getPosicao_id() == 0) {
                            numGkOut_chosen++;
                            numOut_chosen++;
                        } else
                            numOut_chosen++;
                    }
            // The bench loop is bounded by the current bench size, which shrinks after each
            // commit.
            for (int i = 0; i < indexSubsChosen.size(); i++)
                for (int j = 0; j < indexSubsChosenHome.size(); j++)
                    if (indexSubsChosen.get(i) == j) {
                        // Same split for entering players: position id 0 counts toward both the
                        // goalkeeper total and the overall in total.
                        if (indexSubsChosenHome.get(j).getPosicao_id() == 0) {
                            numGkIn_chosen++;
                            numIn_chosen++;
                        } else
                            numIn_chosen++;
                    }
        } else {
            // The away branch counts against indexLineUpChosenAway and indexSubsChosenAway, with
            // the same bounds.
            for (int i = 0; i < indexLineUpChosen.size(); i++)
                for (int j = 0; j < 11; j++)
                    if (indexLineUpChosen.get(i) == j) {
                        if (indexLineUpChosenAway.get(j).getPosicao_id() == 0) {
                            numGkOut_chosen++;
                            numOut_chosen++;
                        } else
                            numOut_chosen++;
                    }
            // Bench marks are counted against the away bench.
            for (int i = 0; i < indexSubsChosen.size(); i++)
                for (int j = 0; j < indexSubsChosenAway.size(); j++)
                    if (indexSubsChosen.get(i) == j) {
                        if (indexSubsChosenAway.get(j).getPosicao_id() == 0) {
                            numGkIn_chosen++;
                            numIn_chosen++;
                        } else
                            numIn_chosen++;
                    }
        }
    }

    /**
     * Returns 0 when the selection may be committed and otherwise a code that definePopUp_buy
     * turns into a warning; the first rule that matches wins. Examples: 2 out and 1 in give 1; 1
     * keeper out with 1 outfield player in gives 2; 0 out and 2 in, with 3 remaining, give 6.
     */
    private int checkIfsubValid() {
        // 0 is the only code that leads to the confirm dialog and then to commitChanges.
        int result = 0;	//Is valid
        // Unequal counts trigger rule 1 only when both counts are nonzero; if one count is zero,
        // the check falls through to the later rules and usually ends at 5 or 6. && binds tighter
        // than || in the rule 3 and rule 4 tests, so each checks the remaining count of the
        // controlled side only.
        if (numOut_chosen != numIn_chosen && numIn_chosen > 0 && numOut_chosen > 0)
            result = 1; // Se número de entradas ou saídas diferente, retornar 1
        else if (numGkOut_chosen != numGkIn_chosen)
            result = 2; // Se n de entradas ou saídas do guarda-redes diferente, retornar 2
        else if (isHome && nSubsHome < numIn_chosen || !isHome && nSubsAway < numIn_chosen)
            result = 3; // Se se pretender incluir mais do que o permitido, retornar 3
        else if (isHome && nSubsHome < numOut_chosen || !isHome && nSubsAway < numOut_chosen)
            result = 4; // Se se pretender retirar mais do que o permitido, retornar 4
        else if (numIn_chosen == 0) // NO SUBS AT ALL POPUP ALERT LINE UP
            result = 5;
        else if (numOut_chosen == 0)    // IF NO CHANGE POPUP ALERT LINE UP
            result = 6;
        // Example for rule 3: with 1 substitution left and 2 players marked in and out, rules 1
        // and 2 pass and rule 3 returns 3.
        return result;
    }

    /**
     * Builds the dialog for the code returned by checkIfsubValid. Only code 0 offers Yes and No,
     * and Yes commits and then refreshes both adapters. Every other code shows a single Ok button
     * with a warning and changes nothing.
     */
    private void definePopUp_buy() {
        // The code is computed from the counters that validationCalculus has just filled.
        int integer = checkIfsubValid();
        String popUptitle = getResources().getString(R.string.Pleaseconfirm), popUpNo = getResources().getString(R.string.No), popUpYes = getResources().getString(R.string.Yes);
        // The warning strings map to codes as follows: 1 uses popup_1, 2 uses popup_5, 3 and 4
        // both build popup_3 plus the remaining count plus popup_4, 5 uses popup_7, and 6 uses
        // popup_6.
        String popUpInfo = getResources().getString(R.string.change_lineup_popup_0), popUpWarning1 = getResources().getString(R.string.change_lineup_popup_1),
                popUpWarning3 = getResources().getString(R.string.change_lineup_popup_3), popUpWarning4 = getResources().getString(R.string.change_lineup_popup_4),
                popUpWarning5 = getResources().getString(R.string.change_lineup_popup_5), popUpWarning6 = getResources().getString(R.string.change_lineup_popup_6), popUpWarning7 = getResources().getString(R.string.change_lineup_popup_7),
                popUpTitle3 = getResources().getString(R.string.Warning);

        // Formats the remaining count inserted into the code 3 and code 4 messages.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        // FORMATION IS CORRECT
        if (integer == 0) {
            // Code 0: the confirmation text is popup_0, and No simply closes the dialog, leaving
            // the selection marked.
            AlertDialog.Builder popUpBuilder = new AlertDialog.Builder(this);
            popUpBuilder.setTitle(popUptitle);
            popUpBuilder.setMessage(popUpInfo);
            popUpBuilder.setNegativeButton(popUpNo, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            popUpBuilder.setPositiveButton(popUpYes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // commitChanges runs first so the adapters redraw from the rebuilt lists and
                    // the cleared selections.
                    commitChanges();
                    myCustomAdapterField.notifyDataSetChanged();
                    myCustomAdapterSUB.notifyDataSetChanged();
                }
            });
            // Not cancelable, so the dialog closes only through its buttons, not through Back or a
            // tap outside.
            popUpBuilder.setCancelable(false);
            popUpBuilder.create().show();
        }
        // +SPECIFIC RULES
        // IF Nº OF FIELD PLAYERS.CHOSEN != NºOF SUBS.CHOSEN
        else if (integer == 1) {
            // Code 1: the numbers of players in and out differ while both are nonzero.
            AlertDialog.Builder popupBuilder = new AlertDialog.Builder(this);
            popupBuilder.setTitle(popUpTitle3);
            popupBuilder.setMessage(popUpWarning1);
            popupBuilder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            popupBuilder.setCancelable(false);
            popupBuilder.create().show();
        }
        // IF Nº OF GOALKEEPERS RULE IS NOT RESPECTED
        else if (integer == 2) {
            // Code 2: the number of goalkeepers leaving differs from the number entering.
            AlertDialog.Builder popupBuilder = new AlertDialog.Builder(this);
            popupBuilder.setTitle(popUpTitle3);
            popupBuilder.setMessage(popUpWarning5);
            popupBuilder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            popupBuilder.setCancelable(false);
            popupBuilder.create().show();
        }
        // IF Nº OF CHOSEN SUBS.ENTERED > NºdeSUBS.AINDA.DISPONIVEIS
        else if (integer == 3 && isHome) {
            // Codes 3 and 4 show the same text, with the controlled side's remaining count in the
            // middle. Example: with 2 left, the message is popup_3, then "2", then popup_4.
            String popUpInfo3 = popUpWarning3 + formatter.format(nSubsHome) + popUpWarning4;
            AlertDialog.Builder popupBuilder = new AlertDialog.Builder(this);
            popupBuilder.setTitle(popUpTitle3);
            popupBuilder.setMessage(popUpInfo3);
            popupBuilder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            popupBuilder.setCancelable(false);
            popupBuilder.create().show();
        } else if (integer == 3) {
            // Away version of code 3, built from nSubsAway.
            String popUpInfo3 = popUpWarning3 + formatter.format(nSubsAway) + popUpWarning4;
            AlertDialog.Builder popupBuilder = new AlertDialog.Builder(this);
            popupBuilder.setTitle(popUpTitle3);
            popupBuilder.setMessage(popUpInfo3);
            popupBuilder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            popupBuilder.setCancelable(false);
            popupBuilder.create().show();
        }
        // IF Nº OF CHOSEN SUBS.OUT > NºdeSUBS.AINDA.DISPONIVEIS
        else if (integer == 4 && isHome) {
            // Code 4 for the home side: more players marked to leave than substitutions remain.
            String popUpInfo3 = popUpWarning3 + formatter.format(nSubsHome) + popUpWarning4;
            AlertDialog.Builder popupBuilder = new AlertDialog.Builder(this);
            popupBuilder.setTitle(popUpTitle3);
            popupBuilder.setMessage(popUpInfo3);
            popupBuilder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            popupBuilder.setCancelable(false);
            popupBuilder.create().show();
        } else if (integer == 4) {
            // Away version of code 4.
            String popUpInfo3 = popUpWarning3 + formatter.format(nSubsAway) + popUpWarning4;
            AlertDialog.Builder popupBuilder = new AlertDialog.Builder(this);
            popupBuilder.setTitle(popUpTitle3);
            popupBuilder.setMessage(popUpInfo3);
            popupBuilder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            popupBuilder.setCancelable(false);
            popupBuilder.create().show();
        }
        // IF USER HAS NOT INTRODUCED ANY SUBS AT ALL
        else if (integer == 5) {
            // Code 5: no bench player is marked to enter.
            AlertDialog.Builder popupBuilder = new AlertDialog.Builder(this);
            popupBuilder.setTitle(popUpTitle3);
            popupBuilder.setMessage(popUpWarning7);
            popupBuilder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            popupBuilder.setCancelable(false);
            popupBuilder.create().show();
        }
        // IF USER HAS NOT TRIGGERED ANY CHANGE AT ALL
        else if (integer == 6) {
            // Code 6: bench players are marked but no field player is marked to leave.
            AlertDialog.Builder popupBuilder = new AlertDialog.Builder(this);
            popupBuilder.setTitle(popUpTitle3);
            popupBuilder.setMessage(popUpWarning6);
            popupBuilder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            popupBuilder.setCancelable(false);
            popupBuilder.create().show();
        }
    }
}
