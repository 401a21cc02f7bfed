/*
 * Shows one week of league fixtures for a division and lets the user step through weeks 1 to 22 or
 * switch division with a tab strip. onCreateView reads the division from the "team_div" argument.
 * It then loads the current week, team names, badges and that division's results and passes them
 * with the week to a Fixtures_champ_fragAdapter. Every week step or tab change builds a new
 * adapter from the shared fields week_chosen, div_id and results. A tab change also reports the
 * new division to the hosting Fixtures activity.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import java.util.ArrayList;
import java.util.HashMap;

public class fixtures_champ_frag extends Fragment {
    private int div_id;
    private NavigationTabStrip mTopNavigationTabStrip;
    private Fixtures_champ_fragAdapter myCustomAdapter = null;
    /**
     * getResults replaces this list with a new one rather than filling it, so an adapter built
     * earlier points at the old list until a new adapter is made.
     */
    private ArrayList<Result> results = new ArrayList<Result>();
    private HashMap<Integer, String> teamNames = new HashMap<>();
    private HashMap<Integer, Drawable> teambadges = new HashMap<>();
    private ListView listview;
    private int week_chosen;
    protected Button bt_back, bt_next;
    protected TextView week_txt;

    public fixtures_champ_frag() {
        // Required empty public constructor
    }


    public static fixtures_champ_frag newInstance() {
        fixtures_champ_frag fragment = new fixtures_champ_frag();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        div_id= this.getArguments().getInt("team_div");

        // The week is read before the adapter and the week label are built, because both use
        // week_chosen.
        getWeek(getActivity());
        View view = inflater.inflate(R.layout.fragment_fixtures_champ_frag, container, false);

        mTopNavigationTabStrip = (NavigationTabStrip) view.findViewById(R.id.fixtures_div_tabstrip);

        bt_back = (Button) view.findViewById(R.id.bt_fix_week_back);
        bt_next = (Button) view.findViewById(R.id.bt_fix_week_next);
        week_txt = (TextView) view.findViewById(R.id.fix_championship_week_textview);
        Typeface fontawe = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        bt_back.setTypeface(fontawe);
        bt_next.setTypeface(fontawe);

        getTeamsInfo(getActivity());
        getResults(getActivity(), div_id);


        listview = (ListView) view.findViewById(R.id.listview_fixtures_champ);
        myCustomAdapter = new Fixtures_champ_fragAdapter(getActivity(), results, teamNames, div_id, teambadges, week_chosen);
        listview.setAdapter(myCustomAdapter);

        // The label is the localised week prefix with the number appended, so week 5 shows that
        // prefix followed by "5".
        week_txt.setText(getResources().getString(R.string.Week4) + week_chosen);

        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Week 1 is the lower bound. A tap at week 2 moves to week 1, clears the back
                // arrow and makes it unclickable, and next keeps its current state.
                if (week_chosen != 1) {
                    week_chosen = week_chosen - 1;
                    week_txt.setText(getResources().getString(R.string.Week4) + week_chosen);
                    myCustomAdapter = new Fixtures_champ_fragAdapter(getActivity(), results, teamNames, div_id, teambadges, week_chosen);
                    listview.setAdapter(myCustomAdapter);
                    myCustomAdapter.notifyDataSetChanged();

                    if (week_chosen == 1) {
                        bt_back.setText("");
                        bt_back.setClickable(false);
                    } else if (week_chosen == 22) {
                        bt_next.setText("");
                        bt_next.setClickable(false);
                    } else {
                        bt_next.setText(R.string.font_awesome_nextarrow_icon);
                        bt_back.setText(R.string.font_awesome_backarrow_icon);
                        bt_next.setClickable(true);
                        bt_back.setClickable(true);

                    }
                }
            }
        });


        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Week 22 is the upper bound, matching the cap in getWeek. A tap at week 21 moves
                // to 22 and disables next, and at 22 the guard ignores further taps.
                if (week_chosen != 22) {
                    week_chosen = week_chosen + 1;
                    week_txt.setText(getResources().getString(R.string.Week4) + week_chosen);
                    myCustomAdapter = new Fixtures_champ_fragAdapter(getActivity(), results, teamNames, div_id, teambadges, week_chosen);
                    listview.setAdapter(myCustomAdapter);
                    myCustomAdapter.notifyDataSetChanged();

                    if (week_chosen == 1) {
                        bt_back.setText("");
                        bt_back.setClickable(false);
                    } else if (week_chosen == 22) {
                        bt_next.setText("");
                        bt_next.setClickable(false);
                    } else {
                        bt_next.setText(R.string.font_awesome_nextarrow_icon);
                        bt_back.setText(R.string.font_awesome_backarrow_icon);
                        bt_next.setClickable(true);
                        bt_back.setClickable(true);

                    }
                }
            }
        });

        // This starting state is set after the listeners are attached, because setOnClickListener
        // makes a view clickable again and would undo an earlier setClickable(false).
        if (week_chosen == 1) {
            bt_back.setText("");
            bt_back.setClickable(false);
        } else if (week_chosen == 22) {
            bt_next.setText("");
            bt_next.setClickable(false);
        } else {
            bt_next.setText(R.string.font_awesome_nextarrow_icon);
            bt_back.setText(R.string.font_awesome_backarrow_icon);
            bt_next.setClickable(true);
            bt_back.setClickable(true);

        }


        // Tabs count from 0 and divisions from 1, so division 2 selects tab index 1, and tab index
        // 1 maps back to division 2.
        mTopNavigationTabStrip.setTabIndex(div_id-1, true);
        mTopNavigationTabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {

                // Results are reloaded only when the division actually changes; the list on screen
                // is rebuilt later, in onEndTabSelected.
                int newdiv = index + 1;
                if (newdiv != div_id) {

                    div_id = newdiv;
                    getResults(getActivity(), div_id);

                }
            }

            @Override
            public void onEndTabSelected(String title, int index) {

                // The adapter is rebuilt at the end of every tab selection, even for the same tab,
                // so the list shows the results loaded at its start. The cast requires the host
                // activity to be Fixtures, which receives the division and a changed flag.
                myCustomAdapter = new Fixtures_champ_fragAdapter(getActivity(), results, teamNames, div_id, teambadges, week_chosen);
                listview.setAdapter(myCustomAdapter);
                myCustomAdapter.notifyDataSetChanged();
                Fixtures f = (Fixtures) getActivity();
                f.setDiv(div_id);
                f.setDiv_changed(true);
            }
        });

        return view;
    }

    /**
     * Reads the saved week through SQLHandler_info and caps it at 22, so a stored week such as 25
     * shows as week 22.
     */
    private void getWeek(Context context) {
        SQLHandler_info sqLHandler_info = new SQLHandler_info(context);
        week_chosen = sqLHandler_info.getWeek();
        sqLHandler_info.close();
        if (week_chosen > 22) {
            week_chosen = 22;
        }

    }

    /**
     * Replaces both maps with those from SQLHandler_team; the badge map is built with the hosting
     * activity rather than the context passed in.
     */
    private void getTeamsInfo(Context context) {
        SQLHandler_team sqLHandler_team = new SQLHandler_team(context);
        this.teamNames = sqLHandler_team.getTeamNamesHashMap();
        this.teambadges = sqLHandler_team.getTeamBadgesHashMap(getActivity());
        sqLHandler_team.close();
    }

    /**
     * Replaces results with every result of the given division and closes the handler; callers
     * must build a new adapter to show them.
     */
    public void getResults(Context context, int league_id) {
        SQLHandler_result sqLHandler_result = new SQLHandler_result(context);
        this.results = sqLHandler_result.getAllResultsByDivision(league_id);
        sqLHandler_result.close();
    }


}
