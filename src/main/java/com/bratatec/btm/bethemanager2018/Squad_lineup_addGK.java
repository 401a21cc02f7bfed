/*
 * Shows the team's goalkeepers in a list and lets the user pick the starting goalkeeper by tapping
 * a row. onCreate loads the keepers and the lineup map (slot number to player id) from the
 * database and binds the keepers to the adapter. The click listener classifies the tapped keeper
 * as starter, substitute or unselected, animates the row circles, and rewrites slot 1 of the
 * in-memory map. The edited map is written back to the database only in onBackPressed.
 * getViewByPosition lets the listener reach the row of the previous starter.
 */
package com.bratatec.btm.bethemanager2018;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Squad_lineup_addGK extends AppCompatActivity {
    /**
     * Slot number to player id, with 0 marking an emptied slot; the listener reads slots 1 to 18
     * with slot 1 as the goalkeeper, and onBackPressed saves the edited map.
     */
    private HashMap<Integer, Integer> lineup;
    private ListView listviewGK;
    private int id_team;
    private Toolbar toolbar;
    private ActionBar ab;
    private ArrayList<Player> goalkeepers = new ArrayList<>();
    private Squad_lineup_addGKadapter myCustomAdapterGK=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_squad_lineup_add_gk);
        Intent tomenu = getIntent();
        // The "id_user" extra is used as the team id for the goalkeeper query; it falls back to 0
        // when the extra is absent.
        id_team = tomenu.getIntExtra("id_user", 0);

        SQLHandler_player SQLdb_lineup = new SQLHandler_player(this);
        goalkeepers=SQLdb_lineup.getGoalkeepers(id_team);
        SQLdb_lineup.close();

        SQLHandler_lineup SQLdb_lineup2 = new SQLHandler_lineup(this);
        lineup=SQLdb_lineup2.getLineup();
        SQLdb_lineup2.close();

        listviewGK = (ListView) findViewById(R.id.listview_lineup_addgk);
        // The adapter loads its own lineup from the database in its constructor, so the initial
        // row colours come from the stored lineup, not from this map.
        myCustomAdapterGK = new  Squad_lineup_addGKadapter(this, goalkeepers);
        listviewGK.setAdapter(myCustomAdapterGK);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setToolBar();

        listviewGK.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                Context context = getApplication().getApplicationContext();
                int primary= ContextCompat.getColor(context, R.color.primary);
                int accent= ContextCompat.getColor(context, R.color.accent);
                int subscolor= ContextCompat.getColor(context, R.color.subscolor);
                // The animators are created anew on every click, so the listeners added below
                // never carry over to a later tap; each runs for 550 ms.
                ValueAnimator toaccent= ValueAnimator.ofObject(new ArgbEvaluator(), primary, accent);
                toaccent.setDuration(550);
                ValueAnimator toprimary= ValueAnimator.ofObject(new ArgbEvaluator(), accent, primary);
                toprimary.setDuration(550);
                ValueAnimator tosubstitute= ValueAnimator.ofObject(new ArgbEvaluator(), subscolor, accent);
                tosubstitute.setDuration(550);

                // Classification example: with lineup {1:7, 12:9}, tapping keeper 7 gives 0,
                // keeper 9 gives 1, and any other keeper keeps 2.
                int typeBT=2; //0 - starter; 1 - substitute, 2 - none
                final CircularTextView v1 = (CircularTextView) v.findViewById(R.id.addgk_circle);

                //Check type of button
                for(Map.Entry<Integer, Integer> entry : lineup.entrySet()) {
                    // Every entry is checked and a later match overwrites an earlier one, so a
                    // keeper found in both a starter slot (key up to 11) and a bench slot (key
                    // above 11) gets whichever type HashMap iteration reaches last.
                    if(entry.getValue() == goalkeepers.get(position).getId_jog() && entry.getKey() > 11) {
                        typeBT=1;
                    } else if(entry.getValue() == goalkeepers.get(position).getId_jog() && entry.getKey() <= 11){
                        typeBT=0;
                    }
                }


                // Tapping the current starter deselects him: the fill fades from accent to
                // primary, the text fades from primary to accent, and slot 1 is set to 0, leaving
                // no starting goalkeeper.
                if(typeBT==0) { //starter
                    toprimary.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            v1.setSolidColor((int) animation.getAnimatedValue());
                        }

                    });
                    toprimary.start();

                    toaccent.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            v1.setTextColor((int) animation.getAnimatedValue());
                        }

                    });
                    toaccent.start();

                    lineup.put(1,0);
                }
                else if(typeBT==1) { //substitute
                    tosubstitute.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            v1.setSolidColor((int) animation.getAnimatedValue());
                        }

                    });
                    tosubstitute.start();

                    toprimary.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            v1.setTextColor((int) animation.getAnimatedValue());
                        }

                    });
                    toprimary.start();

                    tosubstitute.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            v1.setStrokeColor((int) animation.getAnimatedValue());
                        }

                    });
                    tosubstitute.start();

                    //Change ex-starter goalkeeper
                    for(int i=0;i<goalkeepers.size();i++) {
                        if((goalkeepers.get(i).getId_jog()==lineup.get(1)) && (goalkeepers.get(i).getId_jog()!=goalkeepers.get(position).getId_jog())){
                            // The old starter's row may be off screen; in that case the view
                            // returned is a freshly built row that is not attached to the list.
                            final CircularTextView v3 = (CircularTextView) getViewByPosition(i, listviewGK).findViewById(R.id.addgk_circle);

                            toprimary.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    v3.setSolidColor((int) animation.getAnimatedValue());
                                }

                            });
                            toprimary.start();

                            toaccent.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    v3.setTextColor((int) animation.getAnimatedValue());
                                }

                            });
                            toaccent.start();
                        }
                    }
                    // Bench slots 12 to 18 are scanned and the first one holding the tapped keeper
                    // is set to 0, so the keeper does not stay on the bench once he starts. Slot 1
                    // then receives his id.
                    for(int i=12; i<=18; i++){
                        if(lineup.get(i)==goalkeepers.get(position).getId_jog()){
                            lineup.put(i, 0);
                            break;
                        }
                    }
                    //Change player
                    lineup.put(1,goalkeepers.get(position).getId_jog());
                } else { //none
                    // An unselected keeper becomes the starter. His circle takes the starter
                    // colours, the previous starter's row is reset, and his id replaces whatever
                    // id slot 1 held.
                    toaccent.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            v1.setSolidColor((int) animation.getAnimatedValue());
                        }

                    });
                    toaccent.start();

                    toprimary.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            v1.setTextColor((int) animation.getAnimatedValue());
                        }

                    });
                    toprimary.start();

                    //Change ex-starter goalkeeper
                    for(int i=0;i<goalkeepers.size();i++) {
                        // Same reset of the previous starter as in the substitute branch, again
                        // done before slot 1 is reassigned.
                        if((goalkeepers.get(i).getId_jog()==lineup.get(1)) && (goalkeepers.get(i).getId_jog()!=goalkeepers.get(position).getId_jog())){
                            final CircularTextView v4 = (CircularTextView) getViewByPosition(i, listviewGK).findViewById(R.id.addgk_circle);


                            toprimary.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    v4.setSolidColor((int) animation.getAnimatedValue());
                                }

                            });
                            toprimary.start();

                            toaccent.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    v4.setTextColor((int) animation.getAnimatedValue());
                                }

                            });
                            toaccent.start();
                        }
                    }

                    //Change player
                    lineup.put(1,goalkeepers.get(position).getId_jog());
                }
            }
        });
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {

        // Only the lineup action opens an info dialog built from the info_lineup layout; its
        // dismiss button closes it.
        if(item.getItemId() == R.id.action_lineup){
            View view= LayoutInflater.from(this).inflate(R.layout.info_lineup, null);
            final AlertDialog deleteDialog = new AlertDialog.Builder(this).create();
            deleteDialog.setView(view);

            View bt= view.findViewById(R.id.bt_info_dismiss);
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteDialog.dismiss();
                }
            });
            deleteDialog.show();
        }
        // True is returned for every item, so every menu selection counts as handled here,
        // including items other than the lineup action.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        this.getMenuInflater().inflate(R.menu.lineup_menu, menu);

        for (int i = 0; i < menu.size(); i++) {
            Drawable drawable = menu.getItem(i).getIcon();
            if(drawable != null) {
                // mutate() gives this icon its own drawable state, so the primary-colour tint does
                // not spread to other places that use the same icon resource.
                drawable.mutate();
                drawable.setColorFilter(getResources().getColor(R.color.primary), PorterDuff.Mode.SRC_ATOP);
            }
        }

        return true;
    }

    /**
     * Installs the toolbar as the action bar with no up arrow and no title; the title and subtitle
     * are also blanked on the toolbar itself.
     */
    private void setToolBar(){
        setSupportActionBar(toolbar);
        ab = getSupportActionBar();
        if(ab!=null){
            ab.setDisplayHomeAsUpEnabled(false);
            ab.setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitle("");
        toolbar.setSubtitle("");
    }

    @Override
    public void onBackPressed() {
        // Writes the edited lineup back before leaving, which is the only point in this class
        // where clicks in the list reach the database.
        SQLHandler_lineup SQLdb_lineup = new SQLHandler_lineup(this);
        SQLdb_lineup.changeLineup(lineup);
        SQLdb_lineup.close();
        super.onBackPressed();
    }

    /**
     * Example: with the first visible position at 3 and 5 children on screen, the last visible
     * position is 7. Position 5 maps to child index 2, while position 9 falls outside that range
     * and goes to the adapter instead.
     */
    public View getViewByPosition(int pos, ListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        if (pos < firstListItemPosition || pos > lastListItemPosition ) {
            // Passing a null convertView makes the adapter inflate and bind a brand-new row for
            // that position; it is not a row that is on screen.
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }

}
