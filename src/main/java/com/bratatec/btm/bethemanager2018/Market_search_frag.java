/*
 * Shows, in a dialog fragment, a searchable list of the players read from the player database. The
 * players are sorted by position id and then by name before being handed to
 * Market_search_fragAdapter. Each change of the search text is passed to the adapter's filter.
 * Tapping a row opens that player's profile, using the adapter's current, possibly filtered, list
 * to find the player.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Market_search_frag extends DialogFragment {

    protected SearchView sv;
    private ListView listview;
    private ArrayList<Player> players = new ArrayList<> ();
    private Market_search_fragAdapter myCustomAdapter = null;

    public static Market_search_frag newInstance() {
        Market_search_frag f = new Market_search_frag();

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        getArguments().getInt("team_id");

        View rootView = inflater.inflate(R.layout.fragment_market_search_frag, container, false);

        sv = (SearchView)rootView.findViewById(R.id.searchView1);
        listview = (ListView)rootView.findViewById(R.id.search_listView);

        //get players
        SQLHandler_player sql_player = new SQLHandler_player(getActivity());
        // This list becomes the adapter's backing list and the source the filter searches.
        players = sql_player.getPlayers();
        sql_player.close();

        //sort players
        Comparator<Player> comparator = new Comparator() {  //order by position id
            @Override
            public int compare(Object o1, Object o2) {
                return ( (Player)o1 ).getPosicao_id() -  ( (Player)o2 ).getPosicao_id() ;
            }
        };

        // Compares position first and breaks ties by name, so on its own it fixes the final order;
        // the earlier sort only groups by position.
        Comparator<Player> comparator2 = new Comparator() {  //order by name within each position
            @Override
            public int compare(Object o1, Object o2) {
                if ( ((Player) o1).getPosicao_id() == ((Player)o2).getPosicao_id() ) {
                    // String.compareTo compares UTF-16 values, so capitals sort before lower case,
                    // e.g. "Zoe" comes before "ana" in the same position.
                    return ( (Player)o1 ).getName().compareTo( ( (Player)o2 ).getName());
                } else {
                    return ( (Player)o1 ).getPosicao_id() -  ( (Player)o2 ).getPosicao_id();
                }
            }
        };

        Collections.sort(players,comparator);
        Collections.sort(players,comparator2);
        myCustomAdapter = new Market_search_fragAdapter(getActivity(),players);
        listview.setAdapter(myCustomAdapter);


        listview.setOnItemClickListener(new AdapterView.OnItemClickListener () {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), PlayerProfile.class);
                // getItem reads the adapter's filtered list, so the tapped position matches the
                // row shown, not the unfiltered order.
                intent.putExtra("player_id", myCustomAdapter.getItem(position).getId_jog());
                startActivity(intent);
            }
        });

        sv.setQueryHint("Search..");
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves the submit action to the SearchView's default handling;
                // filtering already happened while typing.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Runs on every keystroke; an empty query restores the full list (see the
                // adapter's filter).
                myCustomAdapter.getFilter().filter(s);
                return false;
            }
        });

        return rootView;
    }
}
