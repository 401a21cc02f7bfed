package com.bratatec.btm.bethemanager2018;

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

/**
 * Players tab of the Squad screen: the players of the team given as "team_id", sorted by position
 * and then by name. Tapping a row opens the player's profile.
 */
public class Squad_players_frag extends Fragment {

    private ListView listview;
    private ArrayList<Player> players = new ArrayList<>();
    private Market_search_fragAdapter myCustomAdapter = null;

    public static Squad_players_frag newInstance() {
        Squad_players_frag f = new Squad_players_frag();

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Squad always sets the arguments with the team shown in the drawer.
        int id_team = getArguments().getInt("team_id");

        View rootView = inflater.inflate(R.layout.fragment_squad_players_frag, container, false);

        listview = (ListView) rootView.findViewById(R.id.squad_players_listView);

        //get players of the team
        SQLHandler_player sql_player = new SQLHandler_player(getActivity());
        players = sql_player.getPlayers(id_team);
        sql_player.close();

        //sort players: by position id, then by name within each position
        Comparator<Player> comparator = new Comparator<Player>() {
            @Override
            public int compare(Player p1, Player p2) {
                if (p1.getPosicao_id() == p2.getPosicao_id()) {
                    return p1.getName().compareTo(p2.getName());
                } else {
                    return p1.getPosicao_id() - p2.getPosicao_id();
                }
            }
        };
        Collections.sort(players, comparator);

        myCustomAdapter = new Market_search_fragAdapter(getActivity(), players);
        listview.setAdapter(myCustomAdapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), PlayerProfile.class);
                intent.putExtra("player_id", myCustomAdapter.getItem(position).getId_jog());
                startActivity(intent);
            }
        });

        return rootView;
    }
}
