/*
 * Lets the user choose up to seven substitutes for a stored lineup, from the user's goalkeepers
 * and field players. onCreate loads the players and the lineup map, counts the current bench and
 * the starting defenders, midfielders and forwards, and binds one list per player group. Each row
 * click reads where that player sits in the map, plays a colour animation on the row's circle and
 * moves the player's id between starting, bench and empty slots, updating the counters on screen.
 * The map is held in memory while the screen is open and is written back through the lineup
 * handler when Back is pressed.
 */
package com.bratatec.btm.bethemanager2018;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class Squad_lineup_addSUB extends AppCompatActivity {
    private ExpandableHeightListView listviewGK_SUB;
    private ExpandableHeightListView listviewFP_SUB;
    /**
     * Both player lists are replaced in onCreate by the handler's results; the row index from a
     * click is used as an index into these lists, so they must stay in the order the adapters were
     * given.
     */
    private ArrayList<Player> gkPlayers = new ArrayList<Player>();
    private ArrayList<Player> fieldPlayers = new ArrayList<Player>();
    private Squad_lineup_addGKadapter myCustomAdapterGK_SUB = null;
    private Squad_lineup_addFPadapter myCustomAdapterFP_SUB = null;
    /**
     * Lineup slot number to player id. Slots 1 to 11 are treated as the starting XI and slots from
     * 12 up as the bench; a slot holding 0 is empty, which is how the click handlers both find
     * free bench slots and clear a slot.
     */
    private HashMap<Integer, Integer> lineup;
    private Toolbar toolbar;
    private ActionBar ab;
    /**
     * Bench size as counted by countNumSUB and then kept in step by the click handlers; the limit
     * of 7 is checked against this value, not against the map.
     */
    private int nSUB;
    /**
     * Starting field players per position id 1, 2 and 3. They go down when a starter is moved to
     * the bench and are not raised again when he leaves the bench.
     */
    private int nDEF;
    private int nMID;
    private int nFOR;
    protected TextView numSUB;
    protected TextView numDEF;
    protected TextView numMID;
    protected TextView numFOR;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_squad_lineup_add_sub);

        numSUB = (TextView) findViewById(R.id.addSUB_numSUB);
        numDEF = (TextView) findViewById(R.id.addSUB_numDEF);
        numMID = (TextView) findViewById(R.id.addSUB_numMID);
        numFOR = (TextView) findViewById(R.id.addSUB_numFOR);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setToolBar();

        // Falls back to 0 when the launching intent carries no user id.
        int id_user = getIntent().getIntExtra("id_user", 0);

        // Both player queries run before the handler is closed; the lists returned are used for
        // the life of the screen.
        SQLHandler_player playerDB = new SQLHandler_player(Squad_lineup_addSUB.this);
        this.fieldPlayers = playerDB.getFieldPlayers(id_user);
        this.gkPlayers = playerDB.getGoalkeepers(id_user);
        playerDB.close();

        // The map comes back from the handler as a HashMap, so its iteration order is not the slot
        // order; the code that needs slot order indexes it by number instead of iterating.
        SQLHandler_lineup lineupDB = new SQLHandler_lineup(Squad_lineup_addSUB.this);
        this.lineup = lineupDB.getLineup();
        lineupDB.close();

        // Orders field players by position id ascending, so for example ids 1, 1, 2, 3 keep
        // defenders before midfielders before forwards.
        Comparator hierarchy = new Comparator() {
            public int compare(Object obj1, Object obj2) {
                Player per1 = (Player) obj1;
                Player per2 = (Player) obj2;

                return  per1.getPosicao_id() - per2.getPosicao_id();
            }
        };

        // Compares names only between players with the same position id and reports any pair from
        // different positions as equal, so on its own it does not group positions.
        Comparator compName = new Comparator() {
            public int compare(Object obj1, Object obj2) {
                Player per1 = (Player) obj1;
                Player per2 = (Player) obj2;
                if (per1.getPosicao_id() == per2.getPosicao_id()) {
                    return per1.getName().compareTo(per2.getName());
                }
                return 0;
            }
        };

        // Position sort first, then the name pass; since Collections.sort is stable, the name pass
        // only reorders players inside each position block built by the first pass.
        Collections.sort(fieldPlayers, hierarchy);
        Collections.sort(fieldPlayers, compName);
        // Keepers get only the name pass, so they are ordered by name where their position ids
        // match and otherwise keep the handler's order.
        Collections.sort(gkPlayers, compName);

        // Must run after the lineup and both player lists are loaded, because it counts only ids
        // that match a loaded player.
        countNumSUB();

        numSUB.setText(Integer.toString(nSUB));
        numDEF.setText(Integer.toString(nDEF));
        numMID.setText(Integer.toString(nMID));
        numFOR.setText(Integer.toString(nFOR));

        listviewGK_SUB = (ExpandableHeightListView) findViewById(R.id.listview_lineup_addsub_gk);
        myCustomAdapterGK_SUB = new Squad_lineup_addGKadapter(Squad_lineup_addSUB.this, gkPlayers);
        listviewGK_SUB.setAdapter(myCustomAdapterGK_SUB);
        listviewGK_SUB.setExpanded(true);

        listviewFP_SUB = (ExpandableHeightListView) findViewById(R.id.listview_lineup_addsub_fp);
        // The field adapter receives the lineup map as well as the players.
        myCustomAdapterFP_SUB = new Squad_lineup_addFPadapter(Squad_lineup_addSUB.this, fieldPlayers, lineup);
        listviewFP_SUB.setAdapter(myCustomAdapterFP_SUB);
        listviewFP_SUB.setExpanded(true);

        // Set an item click listener for FP ListView
        listviewFP_SUB.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Per click, works out whether the player is starting, on the bench or out, animates
            // the row's circle for that case and then changes the map and counters. The visual
            // branch and the data branch are chosen separately from the same inLineup and nSUB
            // values, both read before anything changes.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                //Change color and increase or decrease SUB
                final Context context = getApplication().getApplicationContext();

                // Four theme colours taken from resources; every animator below moves between two
                // of them.
                final int starting_point = ContextCompat.getColor(context, R.color.primary);
                final int starting_point2 = ContextCompat.getColor(context, R.color.primary_dark);

                final int ending_point = ContextCompat.getColor(context, R.color.accent);
                final int ending_point2 = ContextCompat.getColor(context, R.color.subscolor);

                // Seven animators are built fresh on each click, each lasting 550 ms; only the
                // ones a branch needs get listeners and are started, the rest are discarded.
                ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), starting_point, ending_point2);
                colorAnim.setDuration(550);

                ValueAnimator colorAnimBack = ValueAnimator.ofObject(new ArgbEvaluator(), ending_point2, starting_point);
                colorAnimBack.setDuration(550);

                ValueAnimator colorAnim2 = ValueAnimator.ofObject(new ArgbEvaluator(), ending_point, ending_point2);
                colorAnim2.setDuration(550);

                ValueAnimator colorAnim22 = ValueAnimator.ofObject(new ArgbEvaluator(), ending_point, starting_point2);
                colorAnim22.setDuration(550);

                ValueAnimator colorAnim23 = ValueAnimator.ofObject(new ArgbEvaluator(), starting_point2, ending_point);
                colorAnim23.setDuration(550);

                ValueAnimator colorAnim25 = ValueAnimator.ofObject(new ArgbEvaluator(), starting_point, starting_point2);
                colorAnim25.setDuration(550);

                ValueAnimator colorAnim3 = ValueAnimator.ofObject(new ArgbEvaluator(), ending_point2, ending_point);
                colorAnim3.setDuration(550);

                // The circle belongs to the clicked row view, so the animation listeners change
                // that row only.
                final CircularTextView circle = (CircularTextView) view.findViewById(R.id.addfp_circle);
                // 2 means the id is in no slot, 1 a bench slot above 11, 0 a starting slot 1 to
                // 11. The whole map is scanned, so if the id is in more than one slot the last
                // entry visited decides.
                int inLineup = 2; //Out of the lineup
                for (Map.Entry<Integer, Integer> entry : lineup.entrySet()) {
                    if (entry.getValue() == fieldPlayers.get(position).getId_jog()) {
                        if (entry.getKey() > 11) {
                            inLineup = 1; //At SUB
                        } else {
                            inLineup = 0; //At Starting XI
                        }
                    }
                }

                // Starters and players outside the lineup get the "to bench" colours only while
                // fewer than seven are on the bench.
                if (nSUB < 7 && (inLineup == 0 || inLineup == 2)) {
                    if (inLineup == 0) {
                        // Starter going to the bench: fill goes from the accent colour to the sub
                        // colour.
                        colorAnim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
                            public void onAnimationUpdate(ValueAnimator animation)
                            {
                                circle.setSolidColor((int) animation.getAnimatedValue());
                            }
                        });
                        colorAnim2.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        colorAnim2.start();

                        // Text goes from the primary colour to the dark primary colour.
                        colorAnim25.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
                            public void onAnimationUpdate(ValueAnimator animation)
                            {
                                circle.setTextColor((int) animation.getAnimatedValue());
                            }
                        });
                        colorAnim25.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        colorAnim25.start();

                        // colorAnim2 now carries both the fill and the stroke listeners, so this
                        // second start drives both together from the accent colour to the sub
                        // colour.
                        colorAnim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
                            public void onAnimationUpdate(ValueAnimator animation)
                            {
                                circle.setStrokeColor((int) animation.getAnimatedValue());
                            }
                        });
                        colorAnim2.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        colorAnim2.start();

                    } else {
                        // Player from outside the lineup: fill starts at the primary colour rather
                        // than the accent colour; text and stroke end on the same colours as for a
                        // starter.
                        colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
                            public void onAnimationUpdate(ValueAnimator animation)
                            {
                                circle.setSolidColor((int) animation.getAnimatedValue());
                            }
                        });
                        colorAnim.start();

                        colorAnim22.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
                            public void onAnimationUpdate(ValueAnimator animation)
                            {
                                circle.setTextColor((int) animation.getAnimatedValue());
                            }
                        });
                        colorAnim22.start();

                        colorAnim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
                            public void onAnimationUpdate(ValueAnimator animation)
                            {
                                circle.setStrokeColor((int) animation.getAnimatedValue());
                            }
                        });
                        colorAnim2.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        colorAnim2.start();
                    }
                } else {
                    // At seven or more on the bench, a starter or outside player gets a
                    // non-cancelable notice with a single OK button and no colour change.
                    if (nSUB >= 7 && (inLineup == 0 || inLineup == 2)) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(Squad_lineup_addSUB.this);
                        builder.setTitle(getResources().getString(R.string.Info));
                        builder.setMessage(getResources().getString(R.string.lineuup_alert2));
                        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();
                            }
                        });
                        builder.setCancelable(false);
                        final AlertDialog alert = builder.create();
                        alert.show();
                    }
                }

                // Bench player leaving: fill, text and stroke run back from the bench colours to
                // the primary, accent and accent colours. This runs whatever nSUB is.
                if (inLineup == 1) {
                    colorAnimBack.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
                        public void onAnimationUpdate(ValueAnimator animation)
                        {
                            circle.setSolidColor((int) animation.getAnimatedValue());
                        }
                    });
                    colorAnimBack.start();

                    colorAnim23.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
                        public void onAnimationUpdate(ValueAnimator animation)
                        {
                            circle.setTextColor((int) animation.getAnimatedValue());
                        }
                    });
                    colorAnim23.start();

                    colorAnim3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
                        public void onAnimationUpdate(ValueAnimator animation)
                        {
                            circle.setStrokeColor((int) animation.getAnimatedValue());
                        }
                    });
                    colorAnim3.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {}
                    });
                    colorAnim3.start();

                }

                // Starter to bench while fewer than seven are on it: the first empty bench slot
                // gets the id, the matching position counter drops by one and nSUB rises by one.
                if (inLineup == 0 && nSUB < 7) {
                    boolean placed = false;
                    // Walks slots 12 up to the map size, so it assumes slots are numbered 1 to
                    // size without gaps; with 18 entries, slots 12 to 18 are checked in order and
                    // the first holding 0 is used.
                    for (int j=12; j<=lineup.size(); j++) {
                        if (lineup.get(j) == 0) {
                            lineup.put(j, fieldPlayers.get(position).getId_jog());
                            // Position ids 1, 2 and 3 map to the defender, midfielder and forward
                            // counters; any other id leaves them unchanged but still counts as
                            // placed.
                            if (fieldPlayers.get(position).getPosicao_id() == 1) {
                                nDEF--;
                                numDEF.setText(Integer.toString(nDEF));
                            } else if (fieldPlayers.get(position).getPosicao_id() == 2) {
                                nMID--;
                                numMID.setText(Integer.toString(nMID));
                            } else if (fieldPlayers.get(position).getPosicao_id() == 3) {
                                nFOR--;
                                numFOR.setText(Integer.toString(nFOR));
                            }
                            // Records that a bench slot was taken, so the starting slot is cleared
                            // only when the player now sits on the bench.
                            placed = true;
                            nSUB++;
                            numSUB.setText(Integer.toString(nSUB));
                            break;
                        }
                    }

                    // Once a sub slot was taken, frees the player's old starting slot by setting it
                    // to 0, so the id no longer counts in the XI.
                    for (int i=1; placed && i<=11; i++) {
                        if (lineup.get(i) == fieldPlayers.get(position).getId_jog()) {
                            lineup.put(i, 0);
                            break;
                        }
                    }
                } else if (inLineup == 1) {
                    // Bench player: the slot holding his id is set back to 0 and nSUB drops by
                    // one; no starting slot or position counter is touched.
                    for (int j=12; j<=lineup.size(); j++) {
                        if (lineup.get(j) == fieldPlayers.get(position).getId_jog()) {
                            lineup.put(j, 0);
                            nSUB--;
                            numSUB.setText(Integer.toString(nSUB));
                            break;
                        }
                    }
                } else {
                    // Every other case, including an outside player at a full count, puts the id
                    // into the first bench slot holding 0; if no bench slot holds 0 nothing
                    // changes.
                    for (int j=12; j<=lineup.size(); j++) {
                        if (lineup.get(j) == 0) {
                            lineup.put(j, fieldPlayers.get(position).getId_jog());
                            nSUB++;
                            numSUB.setText(Integer.toString(nSUB));
                            break;
                        }
                    }
                }
            }
        });
        // Same flow as the field list, with two differences: only slot 1 counts as a keeper's
        // starting place, and no position counter is changed when a keeper moves.
        listviewGK_SUB.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                //Change color and increase or decrease SUB
                Context context = getApplication().getApplicationContext();

                final int starting_point = ContextCompat.getColor(context, R.color.primary);
                final int starting_point2 = ContextCompat.getColor(context, R.color.primary_dark);

                final int ending_point = ContextCompat.getColor(context, R.color.accent);
                final int ending_point2 = ContextCompat.getColor(context, R.color.subscolor);

                ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), starting_point, ending_point2);
                colorAnim.setDuration(550);

                ValueAnimator colorAnimBack = ValueAnimator.ofObject(new ArgbEvaluator(), ending_point2, starting_point);
                colorAnimBack.setDuration(550);

                ValueAnimator colorAnim2 = ValueAnimator.ofObject(new ArgbEvaluator(), ending_point, ending_point2);
                colorAnim2.setDuration(550);

                ValueAnimator colorAnim22 = ValueAnimator.ofObject(new ArgbEvaluator(), ending_point, starting_point2);
                colorAnim22.setDuration(550);

                ValueAnimator colorAnim23 = ValueAnimator.ofObject(new ArgbEvaluator(), starting_point2, ending_point);
                colorAnim23.setDuration(550);

                ValueAnimator colorAnim25 = ValueAnimator.ofObject(new ArgbEvaluator(), starting_point, starting_point2);
                colorAnim25.setDuration(550);

                ValueAnimator colorAnim3 = ValueAnimator.ofObject(new ArgbEvaluator(), ending_point2, ending_point);
                colorAnim3.setDuration(550);

                // The circle id differs from the field row layout.
                final CircularTextView circle = (CircularTextView) view.findViewById(R.id.addgk_circle);
                // A keeper found in slots 2 to 11 matches neither branch and so stays at 2, which
                // sends him down the outside-player path below.
                int inLineup = 2; //Out of the lineup
                for (Map.Entry<Integer, Integer> entry : lineup.entrySet()) {
                    if (entry.getValue() == gkPlayers.get(position).getId_jog()) {
                        if (entry.getKey() > 11) {
                            inLineup = 1; //At SUB
                        } else if (entry.getKey() == 1) {
                            inLineup = 0; //At Starting XI
                        }
                    }
                }

                // Colour logic for the three cases is the same as in the field list.
                if (nSUB < 7 && (inLineup == 0 || inLineup == 2)) {
                    if (inLineup == 0) {
                        colorAnim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
                            public void onAnimationUpdate(ValueAnimator animation)
                            {
                                circle.setSolidColor((int) animation.getAnimatedValue());
                            }
                        });
                        colorAnim2.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        colorAnim2.start();

                        colorAnim25.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
                            public void onAnimationUpdate(ValueAnimator animation)
                            {
                                circle.setTextColor((int) animation.getAnimatedValue());
                            }
                        });
                        colorAnim25.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        colorAnim25.start();

                        colorAnim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
                            public void onAnimationUpdate(ValueAnimator animation)
                            {
                                circle.setStrokeColor((int) animation.getAnimatedValue());
                            }
                        });
                        colorAnim2.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        colorAnim2.start();

                    } else {
                        colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
                            public void onAnimationUpdate(ValueAnimator animation)
                            {
                                circle.setSolidColor((int) animation.getAnimatedValue());
                            }
                        });
                        colorAnim.start();

                        colorAnim22.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
                            public void onAnimationUpdate(ValueAnimator animation)
                            {
                                circle.setTextColor((int) animation.getAnimatedValue());
                            }
                        });
                        colorAnim22.start();

                        colorAnim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
                            public void onAnimationUpdate(ValueAnimator animation)
                            {
                                circle.setStrokeColor((int) animation.getAnimatedValue());
                            }
                        });
                        colorAnim2.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        colorAnim2.start();
                    }
                } else {
                    // Same full-bench notice as for field players.
                    if (nSUB >= 7 && (inLineup == 0 || inLineup == 2)) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(Squad_lineup_addSUB.this);
                        builder.setTitle(getResources().getString(R.string.Info));
                        builder.setMessage(getResources().getString(R.string.lineuup_alert2));
                        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();
                            }
                        });
                        builder.setCancelable(false);
                        final AlertDialog alert = builder.create();
                        alert.show();
                    }
                }

                // Bench keeper leaving gets the same reverse colours as a field player.
                if (inLineup == 1) {
                    colorAnimBack.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
                        public void onAnimationUpdate(ValueAnimator animation)
                        {
                            circle.setSolidColor((int) animation.getAnimatedValue());
                        }
                    });
                    colorAnimBack.start();

                    colorAnim23.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
                        public void onAnimationUpdate(ValueAnimator animation)
                        {
                            circle.setTextColor((int) animation.getAnimatedValue());
                        }
                    });
                    colorAnim23.start();

                    colorAnim3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
                        public void onAnimationUpdate(ValueAnimator animation)
                        {
                            circle.setStrokeColor((int) animation.getAnimatedValue());
                        }
                    });
                    colorAnim3.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {}
                    });
                    colorAnim3.start();
                }

                // Starting keeper to bench while it has room: fills an empty sub slot and, once one
                // was taken, clears slot 1 if it still holds this keeper. A full bench leaves him
                // in goal.
                if (inLineup == 0 && nSUB < 7) {
                    // Set only when a bench slot was actually filled, so a missing free slot
                    // leaves slot 1 as it was.
                    boolean placed = false;
                    for (int j=12; j<=lineup.size(); j++) {
                        if (lineup.get(j) == 0) {
                            lineup.put(j, gkPlayers.get(position).getId_jog());
                            placed = true;
                            nSUB++;
                            numSUB.setText(Integer.toString(nSUB));
                            break;
                        }
                    }
                    if (placed && lineup.get(1) == gkPlayers.get(position).getId_jog()) {
                        lineup.put(1, 0);
                    }
                } else if (inLineup == 1) {
                    // Clears the bench slot holding this keeper and lowers the bench count.
                    for (int j=12; j<=lineup.size(); j++) {
                        if (lineup.get(j) == gkPlayers.get(position).getId_jog()) {
                            lineup.put(j, 0);
                            nSUB--;
                            numSUB.setText(Integer.toString(nSUB));
                            break;
                        }
                    }
                } else {
                    // Keeper from outside the lineup, or from slots 2 to 11, takes the first empty
                    // bench slot.
                    for (int j=12; j<=lineup.size(); j++) {
                        if (lineup.get(j) == 0) {
                            lineup.put(j, gkPlayers.get(position).getId_jog());
                            nSUB++;
                            numSUB.setText(Integer.toString(nSUB));
                            break;
                        }
                    }
                }
            }
        });

        // Both adapters are given the lineup map once setup and listeners are in place.
        myCustomAdapterFP_SUB.newSelection(lineup);
        myCustomAdapterGK_SUB.newSelection(lineup);
    }

    /**
     * Recomputes all four counters from scratch by reading the lineup map against the loaded
     * player lists; it must run after both have been set.
     */
    public void countNumSUB() {
        nSUB = 0;
        nDEF = 0;
        nMID = 0;
        nFOR = 0;

        // Bench pass: a slot above 11 adds one to nSUB only if its id matches a loaded keeper or
        // field player, so empty slots and unknown ids are not counted. For example, bench slots
        // holding a keeper's id, a field player's id and 0 give nSUB = 2.
        for (Map.Entry<Integer, Integer> entry : lineup.entrySet()) {
            if (entry.getKey() > 11) {
                boolean isPlayer = false;
                for (int j = 0; j < gkPlayers.size(); j++) {
                    if (gkPlayers.get(j).getId_jog() == entry.getValue()) {
                        isPlayer = true;
                    }
                }
                for (int k = 0; k < fieldPlayers.size(); k++) {
                    if (fieldPlayers.get(k).getId_jog() == entry.getValue()) {
                        isPlayer = true;
                    }
                }
                if (isPlayer) {
                    nSUB++;
                }
            }
        }

        // Starting pass over slots 1 to 11: only field players are counted, by position id 1, 2 or
        // 3; keepers in starting slots and other position ids add nothing.
        for (Map.Entry<Integer, Integer> entry : lineup.entrySet()) {
            if (entry.getKey() < 12) {
                for (int i = 0; i < fieldPlayers.size(); i++) {
                    if (fieldPlayers.get(i).getId_jog() == entry.getValue()) {
                        if (fieldPlayers.get(i).getPosicao_id() == 1) {
                            nDEF++;
                        } else if (fieldPlayers.get(i).getPosicao_id() == 2) {
                            nMID++;
                        } else if (fieldPlayers.get(i).getPosicao_id() == 3) {
                            nFOR++;
                        }
                    }
                }
            }
        }
    }

    /**
     * The lineup action shows the info layout in a dialog closed by its dismiss button; true is
     * returned for every item, so the item counts as handled whichever it is.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_lineup) {
            LayoutInflater mInflater = LayoutInflater.from(this);
            View promptView = mInflater.inflate(R.layout.info_lineup, null);
            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setView(promptView);
            promptView.findViewById(R.id.bt_info_dismiss).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.lineup_menu, menu);

        // tint the icons with the primary color
        for(int i=0; i < menu.size(); i++){
            // Items without an icon are skipped.
            Drawable d = menu.getItem(i).getIcon();

            if (d != null) {
                // mutate gives this drawable its own state, so the tint is not shared with other
                // drawables loaded from the same resource; SRC_ATOP recolours the icon's visible
                // pixels with the primary colour.
                d.mutate();
                d.setColorFilter(getResources().getColor(R.color.primary), PorterDuff.Mode.SRC_ATOP);
            }
        }

        return true;
    }

    /**
     * Must run after the toolbar is found; with it set as the action bar, the up arrow and title
     * are hidden and the toolbar text is cleared.
     */
    private void setToolBar(){
        setSupportActionBar(toolbar);
        ab = getSupportActionBar();
        if (ab != null){
            ab.setDisplayHomeAsUpEnabled(false);
            ab.setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitle("");
        toolbar.setSubtitle("");
    }

    /**
     * The edits made by the click listeners are written back here through changeLineup, and the
     * super call comes last so the write happens before the activity finishes.
     */
    @Override
    public void onBackPressed() {
        SQLHandler_lineup lineupDB = new SQLHandler_lineup(Squad_lineup_addSUB.this);
        lineupDB.changeLineup(lineup);
        lineupDB.close();
        super.onBackPressed();
    }
}
