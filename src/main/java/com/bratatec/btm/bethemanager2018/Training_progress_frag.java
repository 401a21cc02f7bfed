/*
 * Shows a team's players in two full-height lists, one for goalkeepers and one for field players.
 * onCreateView reads the team id from the fragment arguments and loads both groups from the player
 * database. It then closes the database, sorts the two lists and binds each to its own adapter.
 * Field players end up grouped by position id and ordered by name within each position.
 */
package com.bratatec.btm.bethemanager2018;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link Training_progress_frag#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Training_progress_frag extends Fragment {
    protected ExpandableHeightListView listView_gk;
    protected ExpandableHeightListView listView_fp;
    /**
     * Both lists are reassigned from database results on every onCreateView, so any earlier
     * contents are discarded.
     */
    private ArrayList<Player> goalkeepers = new ArrayList<> ();
    private ArrayList<Player> fieldplayers = new ArrayList<> ();

    private Training_progress_fragAdapter myCustomAdapterGK = null;
    private Training_progress_fragAdapter2 myCustomAdapterFP = null;

    public static Training_progress_frag newInstance() {
        Training_progress_frag fragment = new Training_progress_frag();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Get user choice (team) from calling activity
        final int id_team = getArguments().getInt("team_id");

        goalkeepers.clear();
        fieldplayers.clear();

        //Get progress data
        SQLHandler_player dbhp = new SQLHandler_player(getActivity());
        goalkeepers = dbhp.getGoalkeepers (id_team);
        fieldplayers = dbhp.getFieldPlayers (id_team);
        dbhp.close();

        //Sort players by position
        final Comparator comparator = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Player p1 = (Player)o1;
                Player p2 = (Player)o2;
                return (p1.getPosicao_id()-p2.getPosicao_id());
            }
        };

        //Sort alphabetically
        final Comparator comparator2 = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Player p1 = (Player)o1;
                Player p2 = (Player)o2;
                return p1.getName().compareTo(p2.getName());
            }
        };

        //Sort alphabetically, field players then by position
        Collections.sort(goalkeepers, comparator2);
        Collections.sort(fieldplayers, comparator2);
        Collections.sort(fieldplayers, comparator);

        View v = inflater.inflate(R.layout.fragment_training_progress_frag, container, false);

        //Customize listview
        listView_gk = (ExpandableHeightListView)v.findViewById(R.id.progress_listview_gk);
        listView_fp = (ExpandableHeightListView)v.findViewById(R.id.progress_listview_fp);

        myCustomAdapterGK = new Training_progress_fragAdapter (getActivity(), goalkeepers);
        listView_gk.setAdapter (myCustomAdapterGK);
        // Expanding the list makes it measure every row instead of scrolling internally, so each
        // list shows all of its players.
        listView_gk.setExpanded(true);
        myCustomAdapterFP = new Training_progress_fragAdapter2 (getActivity(), fieldplayers);
        listView_fp.setAdapter (myCustomAdapterFP);
        listView_fp.setExpanded(true);

        return v;
    }

}
