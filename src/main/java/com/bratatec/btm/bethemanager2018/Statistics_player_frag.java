/*
 * Shows a ranked list of players for one statistic chosen by the caller. onCreateView loads three
 * lists from SQLHandler_player (goalkeepers, field players and all players) and reads the option
 * from the "player_opc" argument. getTeamStats sorts the list that option concerns, and that list
 * goes to Statistics_player_fragAdapter before setLabel titles the screen. The sort chain in
 * getTeamStats and the list selection in onCreateView must pick the same list for the same option,
 * or the adapter shows a list that was not sorted by the displayed statistic.
 */
package com.bratatec.btm.bethemanager2018;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Statistics_player_frag extends Fragment {

    /**
     * Option number from "player_opc"; each value 0 to 7 picks one Player getter, listed with the
     * comparators below.
     */
    private int statOption;

    //players
    private ArrayList<Player> goalkeepers = new ArrayList<>();
    private ArrayList<Player> fieldplayers = new ArrayList<>();
    private ArrayList<Player> players = new ArrayList<>();
    private Statistics_player_fragAdapter myCustomAdapter = null;

    protected TextView stat_label;
    protected ListView listView;


    public static Statistics_player_frag newInstance(){
        Statistics_player_frag frag = new Statistics_player_frag();
        return frag;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        goalkeepers.clear();
        fieldplayers.clear();
        players.clear();

        // All three lists are read before the handler is closed; which one is displayed depends on
        // the option below.
        SQLHandler_player db = new SQLHandler_player(getActivity());
        goalkeepers = db.getGoalkeepers();
        fieldplayers = db.getFieldPlayers();
        players = db.getPlayers();
        db.close();

        // Needs arguments from the caller: newInstance sets none, so without setArguments
        // getArguments() is null here. A missing key reads as 0.
        statOption = this.getArguments().getInt("player_opc");

        View v = inflater.inflate(R.layout.fragment_statistics_player_frag, container, false);
        stat_label = (TextView) v.findViewById(R.id.stats_players_label);
        listView = (ListView) v.findViewById(R.id.listview_stats_players);

        //the stats will be ordered for one of the stat options (the user chose)
        getTeamStats(statOption);

        //see the correct array to apply to the adapter (depending on the stats the user chose)
        if ((statOption == 2) || (statOption == 3) || (statOption == 5)) {
            // Options 2, 3 and 5 sort goalkeepers in getTeamStats, so that list is the one shown.
            myCustomAdapter = new Statistics_player_fragAdapter(getActivity(), goalkeepers, statOption);
        } else if ((statOption == 6) || (statOption == 7)) {
            // Options 6 and 7 sort the full players list.
            myCustomAdapter = new Statistics_player_fragAdapter(getActivity(), players, statOption);
        } else {
            // Options 0, 1 and 4 sort field players.
            myCustomAdapter = new Statistics_player_fragAdapter(getActivity(), fieldplayers, statOption);
        }

        listView.setAdapter(myCustomAdapter);


        setLabel();

        return v;
    }


    //receives one of the stats options number
    private void getTeamStats(int option) {


        //1) rules to sort players according to their stats

        Comparator s1 = new Comparator() {
            //0) Goals this season
            public int compare(Object o1, Object o2) {
                Player u1 = (Player) o1;
                Player u2 = (Player) o2;
                // Returns u2 minus u1 so larger numbers come first; the other integer comparators
                // here use the same descending pattern.
                return u2.getGolos_epoca() - u1.getGolos_epoca();
            }

        };

        Comparator s2 = new Comparator() {
            //1) Total goals
            public int compare(Object o1, Object o2) {
                Player u1 = (Player) o1;
                Player u2 = (Player) o2;
                return u2.getGolos_total() - u1.getGolos_total();
            }

        };


        Comparator s3 = new Comparator() {
            //2) Goals conceded this season
            public int compare(Object o1, Object o2) {
                Player u1 = (Player) o1;
                Player u2 = (Player) o2;
                // Also descending, so the goalkeeper with the highest getGolos_concedidos_epoca is
                // ranked first.
                return u2.getGolos_concedidos_epoca() - u1.getGolos_concedidos_epoca();
            }

        };


        Comparator s4 = new Comparator() {
            //3) Total goals conceded
            public int compare(Object o1, Object o2) {
                Player u1 = (Player) o1;
                Player u2 = (Player) o2;
                return u2.getGolos_concedidos_total() - u1.getGolos_concedidos_total();
            }

        };

        Comparator s5 = new Comparator() {
            //4) Goals per Game
            public int compare(Object o1, Object o2) {
                Player u1 = (Player) o1;
                Player u2 = (Player) o2;
                // Per-game rates are doubles, so they are compared explicitly: 1.25 against 0.8
                // returns -1 and keeps the 1.25 player first.
                double cu1 = u1.getGoalsPerG();
                double cu2 = u2.getGoalsPerG();
                if (cu2 < cu1)
                    return -1;
                if (cu2 > cu1)
                    return 1;
                return 0;
            }

        };


        Comparator s6 = new Comparator() {
            //5) Conceded per Game
            public int compare(Object o1, Object o2) {
                Player u1 = (Player) o1;
                Player u2 = (Player) o2;
                double cu1 = u1.getGoalsCPerG();
                double cu2 = u2.getGoalsCPerG();
                if (cu2 < cu1)
                    return -1;
                if (cu2 > cu1)
                    return 1;
                return 0;
            }

        };


        Comparator s7 = new Comparator() {
            //6) Player Value
            public int compare(Object o1, Object o2) {
                Player u1 = (Player) o1;
                Player u2 = (Player) o2;
                return u2.getValor() - u1.getValor();
            }

        };


        Comparator s8 = new Comparator() {
            //7) Player Salary
            public int compare(Object o1, Object o2) {
                Player u1 = (Player) o1;
                Player u2 = (Player) o2;
                return u2.getSalario() - u1.getSalario();
            }

        };


        Comparator c2 = new Comparator() {
            //Ordem crescente
            public int compare(Object o1, Object o2) {
                Player u1 = (Player) o1;
                Player u2 = (Player) o2;

                // Case-sensitive String ordering; String.compareTo throws on a null argument, so
                // names must be non-null.
                return u1.getName().compareTo(u2.getName());
            }

        };


        //2) order for alphabetic order (initial order)
        Collections.sort(goalkeepers, c2);
        // Only goalkeepers and field players get the alphabetical pre-sort. The stable sorts below
        // keep that order among ties, while ties in the full players list keep the order the
        // handler returned.
        Collections.sort(fieldplayers, c2);

        //Order the results for the selected option (received in the arguments)
        if (option == 0) {
            Collections.sort(fieldplayers, s1);
        } else if (option == 1) {
            Collections.sort(fieldplayers, s2);
        } else if (option == 2) {
            Collections.sort(goalkeepers, s3);
        } else if (option == 3) {
            Collections.sort(goalkeepers, s4);
        } else if (option == 4) {
            Collections.sort(fieldplayers, s5);
        } else if (option == 5) {
            Collections.sort(goalkeepers, s6);
        } else if (option == 6) {
            Collections.sort(players, s7);
        } else {
            // Option 7 and any value not matched above sort players by getSalario.
            Collections.sort(players, s8);
        }

    }

    private void setLabel(){


        if (statOption == 0) {
            // Titles follow the same numbering as the sort chain in getTeamStats.
            stat_label.setText(getResources().getString(R.string.statistics_title_player_0));
        } else if (statOption == 1) {
            stat_label.setText(getResources().getString(R.string.statistics_title_player_1));
        } else if (statOption == 2) {
            stat_label.setText(getResources().getString(R.string.statistics_title_player_2));
        } else if (statOption == 3) {
            stat_label.setText(getResources().getString(R.string.statistics_title_player_3));
        } else if (statOption == 4) {
            stat_label.setText(getResources().getString(R.string.statistics_title_player_4));
        } else if (statOption == 5) {
            stat_label.setText(getResources().getString(R.string.statistics_title_player_5));
        }else if (statOption == 6) {
            stat_label.setText(getResources().getString(R.string.statistics_title_player_6));
        } else {
            // Option 7 and any other unmatched value use the Salary string.
            stat_label.setText(getResources().getString(R.string.Salary));
        }
    }
}
