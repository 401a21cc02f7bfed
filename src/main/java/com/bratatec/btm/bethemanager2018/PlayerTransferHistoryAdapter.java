/*
 * Turns each TransferHistory record into a list row showing season, week, destination team name,
 * and the player's base value and transfer fee in millions. getView formats the numbers, looks up
 * the team name in the id-to-name map supplied by the activity, and recycles rows through a
 * ViewHolder stored in the view tag.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class PlayerTransferHistoryAdapter extends ArrayAdapter<TransferHistory> {

    private final Context context;
    /**
     * Same list passed to the superclass, indexed directly by getCount and getView.
     */
    private ArrayList<TransferHistory> transfers = new ArrayList<TransferHistory>();
    /**
     * Team id to team name, read per row to name the destination team.
     */
    private HashMap<Integer, String> teamNames = new HashMap<>();


    public PlayerTransferHistoryAdapter(Context context, ArrayList<TransferHistory> transfers,HashMap<Integer, String> teamNameHash) {
        super(context, 0, transfers);
        this.context = context;
        this.transfers = transfers;
        this.teamNames = teamNameHash;

    }

    @Override
    public int getCount() {
        return transfers.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // nvol prints whole numbers for season and week; nvol1 always prints one decimal, so 2
        // million shows as 2.0M rather than 2M.
        NumberFormat nvol = NumberFormat.getInstance();
        nvol.setMaximumFractionDigits(0);
        nvol.setMinimumFractionDigits(0);
        NumberFormat nvol1 = NumberFormat.getInstance();
        nvol1.setMaximumFractionDigits(1);
        nvol1.setMinimumFractionDigits(1);

        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_player__transfer_history_listview,
                    parent, false);
            viewHolder = new ViewHolder();
            viewHolder.season = (TextView) convertView.findViewById(R.id.history_season);
            viewHolder.week = (TextView) convertView.findViewById(R.id.history_week);
            viewHolder.transferto = (TextView) convertView.findViewById(R.id.history_tranferto);
            viewHolder.base = (TextView) convertView.findViewById(R.id.history_basevalue);
            viewHolder.transferValue = (TextView) convertView.findViewById(R.id.history_transfervalue);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Dividing by 100000 and rounding gives tenths of a million, and dividing by 10 then gives
        // millions. Example: 2,345,678 becomes 23.45678, rounds to 23, and shows as 2.3M.
        double baseVal = transfers.get(position).getPlayerValue();
        baseVal = Math.round(baseVal/100000);
        baseVal = Math.round(baseVal);
        baseVal = baseVal/10;

        // The transfer fee goes through the same tenths-of-a-million rounding as the base value.
        double transferVal = transfers.get(position).getTransferValue();
        transferVal = Math.round(transferVal/100000);
        transferVal = Math.round(transferVal);
        transferVal = transferVal/10;

        viewHolder.season.setText(nvol.format(transfers.get(position).getSeason()));
        viewHolder.week.setText(nvol.format(transfers.get(position).getWeek()));
        // An id missing from the map makes HashMap.get return null.
        viewHolder.transferto.setText(teamNames.get(transfers.get(position).getNewTeamID()));
        viewHolder.base.setText((nvol1.format(baseVal) + "M"));
        viewHolder.transferValue.setText((nvol1.format(transferVal) + "M"));

        return convertView;

    }

    @Override
    public long getItemId(int position) {
        // The item id is the row position.
        return position;
    }

    /**
     * Holds the row's TextViews so recycled rows skip findViewById.
     */
    private class ViewHolder {
        TextView season;
        TextView week;
        TextView transferto;
        TextView base;
        TextView transferValue;
    }
}
