/*
 * Lists a team's players ordered by salary, highest first, and opens a player's profile when a row
 * is tapped. onCreateView loads and sorts the players before building the adapter, so the adapter
 * receives the list already sorted.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Finances_wages_frag extends Fragment {

    private ListView listview;
    private ArrayList<Player> players = new ArrayList<>();

    private Finances_wages_fragAdapter myCustomAdapter = null;

    public static Finances_wages_frag newInstance() {
        return new Finances_wages_frag();
    }

    public Finances_wages_frag() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires a "team_id" argument; newInstance sets none.
        final int teamID = getArguments().getInt("team_id");

        getPlayers(getActivity(), teamID);

        View rootView = inflater.inflate(R.layout.fragment_finances_wages_frag, container, false);

        listview = (ListView) rootView.findViewById(R.id.listview_finances_wages);

        myCustomAdapter = new Finances_wages_fragAdapter(getActivity(), players);
        listview.setAdapter(myCustomAdapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(getActivity(), PlayerProfile.class);
                // getItem returns the player at the tapped position of the sorted list, and its id
                // goes to the profile screen under "player_id".
                intent.putExtra("player_id", ((Player)myCustomAdapter.getItem(position)).getId_jog());
                startActivity(intent);
            }
        });

        return rootView;
    }

    public void getPlayers(Context c, int teamID){
        // The field is replaced by a fresh query result, so the adapter has to be built after this
        // call to see the new list.
        players.clear();

        SQLHandler_player db_player = new SQLHandler_player(c);
        players = db_player.getPlayers(teamID);
        db_player.close();

        Comparator<Player> comparator = new Comparator<Player>() {
            @Override
            public int compare(Player lhs, Player rhs) {
                // Descending order: comparing salaries 300 and 500 gives 200, so the 500 player
                // sorts first.
                return rhs.getSalario() - lhs.getSalario(); // highest salary first
            }
        };
        Collections.sort(players, comparator);
    }
}
