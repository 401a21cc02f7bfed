/*
 * Shows a team's transfer arrivals and departures for one season in two fully expanded lists, with
 * back and next buttons that step through seasons. onCreateView reads the current season from the
 * info database, loads both transfer lists and the shared player and team name maps, then binds
 * one adapter per list. Each button click changes the season and resets both buttons' icons and
 * clickability by the same two rules. It then reloads both lists from the transfer database and
 * binds fresh adapters. The season counter, the two lists and the name maps are fields shared by
 * the view setup and both click handlers.
 */
package com.bratatec.btm.bethemanager2018;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;

import java.util.ArrayList;
import java.util.HashMap;

public class Finances_transfers_frag extends Fragment {

    /**
     * Season currently shown; it starts at the database's current season and moves by one on each
     * button click.
     */
    private int season;
    private int team_id;
    /**
     * Upper bound for browsing, fixed at the current season when the view is created; next is
     * disabled once season reaches it.
     */
    private int max_season;

    /**
     * Player id to name and team id to name lookups, filled by getInfo and handed by reference to
     * each adapter.
     */
    private HashMap<Integer, String> playersNames = new HashMap<>();
    private HashMap<Integer, String> teamNames = new HashMap<>();
    /**
     * Transfers into and out of the team for the shown season; each season change points both
     * fields at new query results.
     */
    private ArrayList<TransferHistory> arrivals = new ArrayList<>();
    private ArrayList<TransferHistory> departures = new ArrayList<>();

    private Finances_transfers_fragAdapter myCustomAdapterArrival = null;
    private Finances_transfers_fragAdapter myCustomAdapterDeparture = null;

    protected Button bt_back;
    protected Button bt_next;

    protected TextView season_textview;
    protected ExpandableHeightListView listViewArrivals;
    protected ExpandableHeightListView listViewDepartures;


    public static Finances_transfers_frag newInstance() {
        return new Finances_transfers_frag();
    }

    public Finances_transfers_frag() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // The arguments must hold "team_id"; newInstance sets none, so whoever creates the
        // fragment has to attach them before it is shown.
        team_id = getArguments().getInt("team_id");

        //Get current season from dbinfo
        SQLHandler_info db = new SQLHandler_info(getActivity());
        season = db.getSeason();
        // The season at creation is the latest that can be browsed, so the next button starts
        // disabled.
        max_season = season;
        db.close();

        //Populate data
        SQLHandler_transferHistory db_1 = new SQLHandler_transferHistory(getActivity());
        arrivals = db_1.getAllTransfersArrivalsByTeamSeason(team_id, season);
        departures = db_1.getAllTransfersDeparturesByTeamSeason(team_id, season);
        db_1.close();

        // The icon font lets the buttons render their arrow strings as glyphs.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf" );

        // This must run before the adapters below are built, because getInfo replaces the map
        // fields and each adapter keeps the map objects it is given.
        getInfo();

        View rootView = inflater.inflate(R.layout.fragment_finances_transfers_frag, container, false);

        season_textview = (TextView) rootView.findViewById(R.id.transfers_season);

        bt_back = (Button) rootView.findViewById(R.id.bt_transfers_season_back);
        bt_next = (Button) rootView.findViewById(R.id.bt_transfers_season_next);

        listViewArrivals = (ExpandableHeightListView) rootView.findViewById(R.id.listView_transfers_arrivals);
        myCustomAdapterArrival = new Finances_transfers_fragAdapter(getActivity(), arrivals, playersNames, teamNames, true);
        listViewArrivals.setAdapter(myCustomAdapterArrival);
        // Expanded mode sizes the list to all of its rows instead of a fixed scrolling height.
        listViewArrivals.setExpanded(true);

        listViewDepartures = (ExpandableHeightListView) rootView.findViewById(R.id.listView_transfers_Departures);
        myCustomAdapterDeparture = new Finances_transfers_fragAdapter(getActivity(), departures, playersNames, teamNames, false);
        listViewDepartures.setAdapter(myCustomAdapterDeparture);
        listViewDepartures.setExpanded(true);

        season_textview.setText(getResources().getString(R.string.Season2) + season);

        bt_back.setTypeface(font);
        bt_next.setTypeface(font);

        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After stepping back, the checks below hide the back arrow at season 1 and show
                // the next arrow again, since season is now below max_season.
                season = season - 1;
                season_textview.setText(getResources().getString(R.string.Season2) + season);

                // A button is disabled by clearing its icon text and making it unclickable; the
                // same two checks repeat in both handlers and after setup.
                if (season == 1) {
                    bt_back.setText("");
                    bt_back.setClickable(false);
                } else {
                    bt_back.setText(R.string.font_awesome_backarrow_icon);
                    bt_back.setClickable(true);
                }
                if (season >= max_season) {
                    bt_next.setText("");
                    bt_next.setClickable(false);
                } else {
                    bt_next.setText(R.string.font_awesome_nextarrow_icon);
                    bt_next.setClickable(true);
                }

                // Clearing empties the list objects the current adapters hold, before the fields
                // are pointed at fresh query results.
                arrivals.clear();
                departures.clear();

                SQLHandler_transferHistory db = new SQLHandler_transferHistory(getActivity());
                arrivals = db.getAllTransfersArrivalsByTeamSeason(team_id, season);
                departures = db.getAllTransfersDeparturesByTeamSeason(team_id, season);
                db.close();

                //listview with dynamically sized height item
                myCustomAdapterArrival = new Finances_transfers_fragAdapter(getActivity(), arrivals, playersNames, teamNames, true);
                listViewArrivals.setAdapter(myCustomAdapterArrival);
                listViewArrivals.setExpanded(true);
                myCustomAdapterDeparture = new Finances_transfers_fragAdapter(getActivity(), departures, playersNames, teamNames, false);
                listViewDepartures.setAdapter(myCustomAdapterDeparture);
                listViewDepartures.setExpanded(true);

                myCustomAdapterArrival.notifyDataSetChanged();
                myCustomAdapterDeparture.notifyDataSetChanged();
            }
        });

        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stepping forward, with max_season 5, a move from 4 to 5 hides the next arrow and
                // keeps the back arrow.
                season = season + 1;
                season_textview.setText(getResources().getString(R.string.Season2) + season);

                if (season == 1) {
                    bt_back.setText("");
                    bt_back.setClickable(false);
                } else {
                    bt_back.setText(R.string.font_awesome_backarrow_icon);
                    bt_back.setClickable(true);
                }
                if (season >= max_season) {
                    bt_next.setText("");
                    bt_next.setClickable(false);
                } else {
                    bt_next.setText(R.string.font_awesome_nextarrow_icon);
                    bt_next.setClickable(true);
                }

                arrivals.clear();
                departures.clear();

                SQLHandler_transferHistory db = new SQLHandler_transferHistory(getActivity());
                arrivals = db.getAllTransfersArrivalsByTeamSeason(team_id, season);
                departures = db.getAllTransfersDeparturesByTeamSeason(team_id, season);
                db.close();

                //listview with dynamically sized height item
                myCustomAdapterArrival = new Finances_transfers_fragAdapter(getActivity(), arrivals, playersNames, teamNames, true);
                listViewArrivals.setAdapter(myCustomAdapterArrival);
                listViewArrivals.setExpanded(true);
                myCustomAdapterDeparture = new Finances_transfers_fragAdapter(getActivity(), departures, playersNames, teamNames, false);
                listViewDepartures.setAdapter(myCustomAdapterDeparture);
                listViewDepartures.setExpanded(true);

                myCustomAdapterArrival.notifyDataSetChanged();
                myCustomAdapterDeparture.notifyDataSetChanged();
            }
        });





        //if season_number < current_season -- then clickable_next
        //if season_number > 1 -- then clickable_previous

        if (season == 1){
            // At this point season equals max_season, so the second check always hides next, and
            // back is hidden only when the current season is 1.
            bt_back.setText("");
            bt_back.setClickable(false);
        }else{
            bt_back.setText(R.string.font_awesome_backarrow_icon);
            bt_back.setClickable(true);
        }
        if (season >= max_season){
            bt_next.setText("");
            bt_next.setClickable(false);
        }else{
            bt_next.setText(R.string.font_awesome_nextarrow_icon);
            bt_next.setClickable(true);
        }

        return rootView;

    }

    /**
     * Loads the full player and team name maps once per view creation; every season's rows resolve
     * names by id from these same maps.
     */
    private void getInfo() {
        SQLHandler_player db_player = new SQLHandler_player(getActivity());
        playersNames = db_player.getPlayerNamesHashMap();
        db_player.close();

        SQLHandler_team db_team = new SQLHandler_team(getActivity());
        teamNames = db_team.getTeamNamesHashMap();
        db_team.close();
    }



}
