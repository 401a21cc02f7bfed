/*
 * Lets the user choose the ten field players of a lineup from the team's field players, and keeps
 * the lineup map and the per-position counters in step as rows are tapped. onCreate loads the
 * players and the slot-to-player map through the database handlers, sorts the players and fills
 * the counters with countNumFP. It then gives the same list and map objects to the list adapter,
 * so the in-place map changes made by taps are what the adapter reads when it redraws rows. Each
 * tap animates the row's badge colours and then moves the player into or out of slots 2 to 11. The
 * map is written back to the database only in onBackPressed.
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
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class Squad_lineup_addFP extends AppCompatActivity {

    private ListView listviewFP;
    private ArrayList<Player> fieldplayers = new ArrayList<Player>();
    private int id_team;
    /**
     * Maps a slot number to a player id, where 0 marks an empty slot; slots 2 to 11 are the field
     * slots edited here and slots 12 to 18 are the substitute slots.
     */
    private HashMap<Integer, Integer> lineup;
    /**
     * Filled by countNumFP and then adjusted by hand on each tap: nFP counts players in slots 2 to
     * 11, and the others count position ids 1, 2 and 3.
     */
    private int nFP, nDEF, nMID, nFOR;
    protected TextView numFP, numDEF, numMID, numFOR;
    private Toolbar toolbar;
    private ActionBar ab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_squad_lineup_add_fp);

        numFP = (TextView) findViewById(R.id.addFP_numFP);
        numDEF = (TextView) findViewById(R.id.addFP_numDEF);
        numMID = (TextView) findViewById(R.id.addFP_numMID);
        numFOR = (TextView) findViewById(R.id.addFP_numFOR);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setToolBar();

        // The team id comes from the "id_user" extra; when it is absent the query uses 0.
        id_team = getIntent().getIntExtra("id_user", 0);

        //get field players from db
        SQLHandler_player sqlhandler = new SQLHandler_player(this);
        fieldplayers = sqlhandler.getFieldPlayers(id_team);
        sqlhandler.close();

        //get lineup from db
        SQLHandler_lineup sqlhandlerlu = new SQLHandler_lineup(this);
        lineup = sqlhandlerlu.getLineup();
        sqlhandlerlu.close();

        //order by position
        Comparator<Player> compareTeam = new Comparator<Player>() {
            @Override
            public int compare(Player p1, Player p2) {
                // Orders by position id only; the subtraction gives a negative, zero or positive
                // result for ascending ids.
                return p1.getPosicao_id() - p2.getPosicao_id();
            }
        };

        //order by position and name
        Comparator<Player> compareTeamName = new Comparator<Player>() {
            @Override
            public int compare(Player p1, Player p2) {
                // Treats players of different positions as equal and compares names only when
                // their position ids match.
                int t = 0;
                if (p1.getPosicao_id() == p2.getPosicao_id()) {
                    t = p1.getName().compareTo(p2.getName());
                }
                return t;
            }
        };

        // order players by position, then by name within each position
        Collections.sort(fieldplayers, compareTeam);
        Collections.sort(fieldplayers, compareTeamName);

        // Must run after both the lineup and fieldplayers are loaded, because it matches slot
        // values against the players' ids.
        countNumFP();

        numFP.setText(Integer.toString(nFP));
        numDEF.setText(Integer.toString(nDEF));
        numMID.setText(Integer.toString(nMID));
        numFOR.setText(Integer.toString(nFOR));


        listviewFP = (ListView) findViewById(R.id.listview_lineup_addfp);
        // The adapter holds these same list and map objects, not copies, so later edits to lineup
        // are visible to it.
        myCustomAdapterFP = new Squad_lineup_addFPadapter(Squad_lineup_addFP.this, fieldplayers, lineup);

        listviewFP.setAdapter(myCustomAdapterFP);

        listviewFP.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                //change players ball position color in the lineup or add to the substitutes
                //change color animation
                final Context mContext = getApplication().getApplicationContext();

                // The three colours are read on each tap, and new animators are built each time,
                // so listeners from earlier taps never pile up on them.
                final int color_prim = ContextCompat.getColor(mContext, R.color.primary);
                final int color_acc = ContextCompat.getColor(mContext, R.color.accent);
                final int color_scolor = ContextCompat.getColor(mContext, R.color.subscolor);

                // pa runs primary to accent, ap runs accent to primary and asc runs subscolor to
                // accent, each over 550 ms.
                final ValueAnimator colorAnimationpa = ValueAnimator.ofObject(new ArgbEvaluator(), color_prim, color_acc);
                colorAnimationpa.setDuration(550);

                final ValueAnimator colorAnimationap = ValueAnimator.ofObject(new ArgbEvaluator(), color_acc, color_prim);
                colorAnimationap.setDuration(550);

                final ValueAnimator colorAnimationasc = ValueAnimator.ofObject(new ArgbEvaluator(), color_scolor, color_acc);
                colorAnimationasc.setDuration(550);

                // The badge of the tapped row is recoloured directly by the animators; the map
                // edits further down reach other rows only when the adapter redraws them.
                final CircularTextView ball_pos = (CircularTextView) view.findViewById(R.id.addfp_circle);

                // get section category (1=substitutes; 0=lineup; 2=outside lineup)
                int section = 2;
                // Checks every entry, so if the id sits in several slots the last match in HashMap
                // iteration order decides. Any slot up to 11 counts as lineup, including slots 0
                // and 1.
                for (HashMap.Entry<Integer, Integer> l : lineup.entrySet()) {
                    if (l.getValue() == fieldplayers.get(position).getId_jog() && l.getKey() > 11)
                        section = 1;
                    else if (l.getValue() == fieldplayers.get(position).getId_jog() && l.getKey() <= 11)
                        section = 0;
                }

                // The player is already in the lineup: the badge fill animates from accent to
                // primary and its text from primary to accent.
                if (section == 0) {
                    //remove player from lineup
                    colorAnimationap.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            ball_pos.setSolidColor((int) animator.getAnimatedValue());
                        }
                    });

                    colorAnimationap.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }
                    });
                    // Both animators start together, so fill and text change at the same time.
                    colorAnimationap.start();

                    colorAnimationpa.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            ball_pos.setTextColor((int) animator.getAnimatedValue());
                        }
                    });

                    colorAnimationpa.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }
                    });
                    colorAnimationpa.start();
                } else if (nFP < 10 && section > 0) {
                    //change players ball position color to show it in the lineup
                    if (section == 1) {
                        // A substitute being promoted: the fill and stroke go from the substitute
                        // colour to accent, and the text goes from accent to primary.
                        colorAnimationasc.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                ball_pos.setSolidColor((int) animator.getAnimatedValue());
                            }
                        });

                        colorAnimationasc.start();

                        colorAnimationap.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                ball_pos.setTextColor((int) animator.getAnimatedValue());
                            }
                        });
                        colorAnimationap.start();

                        colorAnimationasc.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                ball_pos.setStrokeColor((int) animator.getAnimatedValue());
                            }
                        });
                        colorAnimationasc.start();
                    } else {
                        // A player from outside the lineup: the fill goes from primary to accent
                        // and the text from accent to primary.
                        colorAnimationpa.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                ball_pos.setSolidColor((int) animator.getAnimatedValue());
                            }
                        });

                        colorAnimationpa.start();

                        colorAnimationap.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                ball_pos.setTextColor((int) animator.getAnimatedValue());
                            }
                        });
                        colorAnimationap.start();
                    }
                } else {
                    // Reached when the player is not in the lineup and nFP is already 10 or more;
                    // setCancelable(false) means the dialog can be closed only with its OK button.
                    AlertDialog.Builder alert = new AlertDialog.Builder(Squad_lineup_addFP.this);

                    alert.setTitle(getResources().getString(R.string.Info));
                    alert.setMessage(getResources().getString(R.string.lineuup_alert));

                    alert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                        }
                    });
                    alert.setCancelable(false);
                    alert.create().show();
                }
                //update the lineup and the position counters
                if (section == 0) {
                    // Only slots 2 to 11 are searched, so a player whom the section loop found in
                    // slot 0 or 1 leaves both the map and the counters unchanged.
                    for (int i = 2; i < 12; i++) {
                        if (lineup.get(i) == fieldplayers.get(position).getId_jog()) {
                            lineup.put(i, 0);
                            //change the total of the respective players position
                            if(fieldplayers.get(position).getPosicao_id() == 1){
                                nDEF = nDEF -1;
                                numDEF.setText(Integer.toString(nDEF));
                            }else if(fieldplayers.get(position).getPosicao_id() == 2){
                                nMID = nMID -1;
                                numMID.setText(Integer.toString(nMID));
                            }else if(fieldplayers.get(position).getPosicao_id() == 3){
                                nFOR = nFOR -1;
                                numFOR.setText(Integer.toString(nFOR));
                            }

                            // For example, nFP dropping from 10 to 9 makes the next add pass the
                            // nFP < 10 check again.
                            nFP = nFP - 1;
                            numFP.setText(Integer.toString(nFP));
                            break;
                        }
                    }
                } else if (section == 1 && nFP < 10) {
                    // Fills the first slot from 2 to 11 that holds 0. Unboxing lineup.get(i)
                    // requires every slot from 2 to 11 to be present in the map.
                    for (int i = 2; i < 12; i++) {
                        //put ball on selected position
                        if (lineup.get(i) == 0) {
                            lineup.put(i, fieldplayers.get(position).getId_jog());
                            if(fieldplayers.get(position).getPosicao_id() == 1){
                                nDEF = nDEF +1;
                                numDEF.setText(Integer.toString(nDEF));
                            }else if(fieldplayers.get(position).getPosicao_id() == 2){
                                nMID = nMID +1;
                                numMID.setText(Integer.toString(nMID));
                            }else if(fieldplayers.get(position).getPosicao_id() == 3){
                                nFOR = nFOR +1;
                                numFOR.setText(Integer.toString(nFOR));
                            }
                            nFP = nFP + 1;
                            numFP.setText(Integer.toString(nFP));
                            break;
                        }
                    }
                    // The same player is then cleared from its substitute slot, so it is not held
                    // in both a field slot and a substitute slot.
                    for (int i = 12; i <= 18; i++) {
                        //remove ball from substitutes
                        if (lineup.get(i) == fieldplayers.get(position).getId_jog()) {
                            lineup.put(i, 0);
                            break;
                        }
                    }
                } else {
                    // Covers the remaining cases (section 2, or section 1 once nFP is 10 or more).
                    // It puts the player into the first empty slot from 2 to 11, if one exists,
                    // and leaves the substitute slots untouched.
                    for (int i = 2; i < 12; i++) {
                        //put ball on selected position
                        if (lineup.get(i) == 0) {
                            lineup.put(i, fieldplayers.get(position).getId_jog());
                            nFP = nFP + 1;
                            numFP.setText(Integer.toString(nFP));
                            if(fieldplayers.get(position).getPosicao_id() == 1) {
                                nDEF = nDEF + 1;
                                numDEF.setText(Integer.toString(nDEF));
                            }else if(fieldplayers.get(position).getPosicao_id() == 2) {
                                nMID = nMID + 1;
                                numMID.setText(Integer.toString(nMID));
                            }else if(fieldplayers.get(position).getPosicao_id() == 3) {
                                nFOR = nFOR + 1;
                                numFOR.setText(Integer.toString(nFOR));
                            }
                            break;
                        }
                    }
                }

            }
        });

        //select players in the lineup
        myCustomAdapterFP.newSelection(lineup);
    }


    /**
     * Rebuilds all four counters from zero. nFP counts slots 2 to 11 whose id belongs to a field
     * player, while the position counters count every slot below 12, so a field player in slot 0
     * or 1 adds to a position total but not to nFP. Example: slots 2, 3 and 5 holding two
     * defenders and one forward give nFP 3, nDEF 2 and nFOR 1.
     */
    public void countNumFP() {
        nFP = 0;nDEF = 0; nMID = 0; nFOR=0;
        for (HashMap.Entry<Integer, Integer> l : lineup.entrySet()) {
            if (l.getKey() > 1 && l.getKey() <= 11) {
                boolean insert = false;
                for (int i = 0; i < fieldplayers.size(); i++) {
                    if (fieldplayers.get(i).getId_jog() == l.getValue())
                        insert = true;
                }
                if (insert) {
                    nFP++;
                }
            }
        }
        for (HashMap.Entry<Integer, Integer> l : lineup.entrySet()) {
            if (l.getKey() < 12) {
                for (int i = 0; i < fieldplayers.size(); i++) {
                    if (fieldplayers.get(i).getId_jog() == l.getValue()) {
                        if(fieldplayers.get(i).getPosicao_id() == 1)
                            nDEF++;
                        else if(fieldplayers.get(i).getPosicao_id() == 2)
                            nMID++;
                        else if(fieldplayers.get(i).getPosicao_id() == 3)
                            nFOR++;
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        //save lineup and go back
        SQLHandler_lineup sqlhandlerlu = new SQLHandler_lineup(this);
        // The edits made on this screen are written to the database only here, before the default
        // back handling finishes the screen.
        sqlhandlerlu.changeLineup(lineup);
        sqlhandlerlu.close();

        super.onBackPressed();
    }

    //open info dialog
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the lineup item opens the info dialog, but the method returns true for every item,
        // so every selection counts as handled.
        if (item.getItemId() == R.id.action_lineup) {
            View alertLayout1 = LayoutInflater.from(this).inflate(
                    R.layout.info_lineup, null);
            final AlertDialog alertDialog_info = new AlertDialog.Builder(this).create();
            alertDialog_info.setView(alertLayout1);
            alertLayout1.findViewById(R.id.bt_info_dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog_info.dismiss();
                }
            });
            alertDialog_info.show();

        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.lineup_menu, menu);

        //Change menu icon colors
        for (int i = 0; i < menu.size(); i++) {
            // Each icon is mutated before tinting so that the colour filter applies to this menu's
            // drawable rather than to state shared with other uses of the same resource.
            Drawable drawable = menu.getItem(i).getIcon();
            if (drawable != null) {
                drawable.mutate();
                drawable.setColorFilter(getResources().getColor(R.color.primary), PorterDuff.Mode.SRC_ATOP);
            }
        }
        return true;
    }


    /**
     * Created in onCreate and used there both to bind the list and to push the first selection.
     */
    private Squad_lineup_addFPadapter myCustomAdapterFP;

    /***
     * Set ActionBar
     */
    private void setToolBar() {
        // Installs the toolbar as the action bar and hides the up arrow and all title text.
        setSupportActionBar(toolbar);
        ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(false);
            ab.setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitle("");
        toolbar.setSubtitle("");
    }
}
