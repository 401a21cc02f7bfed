/*
 * Lists one player's past transfers. It loads the transfers for the player id from the intent and
 * a map of team ids to names, sorts the list by season and then by week, and hands both to
 * PlayerTransferHistoryAdapter.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class PlayerTransferHistory extends AppCompatActivity {
    protected ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_player__transfer_history);
        Intent myIntent = getIntent();
        // The player whose transfers are shown; 0 when the extra is absent.
        int id_player = myIntent.getIntExtra("id_player", 0);

        SQLHandler_transferHistory transfer_history = new SQLHandler_transferHistory(this);
        ArrayList<TransferHistory> transfer_list = transfer_history.getAllTransfersByPlayer(id_player);
        transfer_history.close();

        SQLHandler_team team_club_info = new SQLHandler_team(this);
        // The full id-to-name map, so the adapter can name each destination team without further
        // queries.
        HashMap <Integer, String> teamPlayers = team_club_info.getTeamNamesHashMap();
        team_club_info.close();

        // sort by season
        Comparator<TransferHistory> compareSeason = new Comparator<TransferHistory>() {
            @Override
            public int compare(TransferHistory o1, TransferHistory o2) {
                int seasonEntry;
                // The subtraction is negative when o1 is from an earlier season, so seasons sort
                // ascending.
                seasonEntry = (o1.getSeason()) - (o2.getSeason());
                return seasonEntry;
            }
        };

        // sort by week within the same season
        Comparator<TransferHistory> compareWeek = new Comparator<TransferHistory>() {
            @Override
            public int compare(TransferHistory o1, TransferHistory o2) {
                int seasonEntry=0;
                // Transfers from different seasons compare as equal here, so this comparator by
                // itself says nothing about season order.
                if (o1.getSeason() == o2.getSeason()) {
                    // Example: weeks 10 and 4 in one season give 4 - 10 = -6, which puts week 10
                    // first until the reversal below turns it into week 4 first.
                    seasonEntry = (o2.getWeek()) - (o1.getWeek());
                }
                return seasonEntry;
            }
        };
        // reverse the week order
        compareWeek = Collections.reverseOrder(compareWeek);
        // The season sort runs first and the week sort second; the week comparator only ranks
        // entries that share a season.
        Collections.sort(transfer_list,compareSeason);
        Collections.sort(transfer_list,compareWeek);

        listView = (ListView) findViewById(R.id.listview_transferhistory);
        PlayerTransferHistoryAdapter rowAdapter = new PlayerTransferHistoryAdapter(PlayerTransferHistory.this, transfer_list,teamPlayers);
        listView.setAdapter(rowAdapter);

    }

}
