/*
 * Adapts a list of transfers into rows showing week, player name, the other team and transfer
 * value, or a single placeholder row when the list is empty. The fragment creates one instance for
 * arrivals and one for departures, with a flag that picks whether the other team is the old or the
 * new one. Player and team names come from id-to-name maps supplied by the caller, looked up with
 * the ids stored on each transfer.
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

public class Finances_transfers_fragAdapter extends ArrayAdapter<TransferHistory> {
    private final Context context;
    private ArrayList<TransferHistory> transfers = new ArrayList<>();

    private HashMap<Integer, String> playersNames = new HashMap<>();
    private HashMap<Integer, String> teamNames = new HashMap<>();

    /**
     * True for arrivals, where the row names the team the player left; false for departures, where
     * it names the team the player joined.
     */
    private boolean isArrival;

    public Finances_transfers_fragAdapter(Context context, ArrayList<TransferHistory> transfers, HashMap<Integer, String> playersNames, HashMap<Integer, String> teamNames, boolean isArrival) {
        super(context, 0, transfers);
        this.context = context;
        this.transfers = transfers;

        this.playersNames = playersNames;
        this.teamNames = teamNames;

        this.isArrival = isArrival;
    }

    /**
     * Reports one row for an empty list so that the placeholder is drawn; with three transfers it
     * returns 3.
     */
    public int getCount() {
        if (transfers.size() > 0){ // Check size of list
            return transfers.size();
        }
        else
            return 1;
    }

    /**
     * Row ids are just positions, so they change whenever the data changes.
     */
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        TextView week;
        TextView name;
        TextView value;
        TextView transferFrom;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // Zero fraction digits with the default locale's grouping, so a value of 1500000 shows as
        // "1,500,000" in an English locale.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        if (transfers.size() > 0){ // Check size of list

            final ViewHolder holder;
            // A new row is inflated only when no recycled view is offered; the holder kept in its
            // tag saves repeating the view lookups.
            if(convertView == null){

                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.fragment_finances_transfers_frag_listview, parent, false);

                holder = new ViewHolder();

                holder.week = (TextView) convertView.findViewById(R.id.finances_transfer_week);
                holder.name = (TextView) convertView.findViewById(R.id.finances_transfer_name);
                holder.value = (TextView) convertView.findViewById(R.id.finances_transfer_value);
                holder.transferFrom = (TextView) convertView.findViewById(R.id.finances_transfer_to);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.week.setText(formatter.format(transfers.get(position).getWeek()));
            if (isArrival)
                holder.transferFrom.setText(teamNames.get(transfers.get(position).getOldTeamID()));
            else
                holder.transferFrom.setText(teamNames.get(transfers.get(position).getNewTeamID()));
            holder.name.setText(playersNames.get(transfers.get(position).getPlayerID()));
            holder.value.setText(formatter.format(transfers.get(position).getTransferValue()));

        }

        else{

            // Empty list: show a single placeholder row
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.fragment_finances_transfers_frag_listview2, parent, false);
            // The placeholder takes the parent's height divided by getCount, which is 1 on this
            // path, so it fills the whole list area.
            convertView.getLayoutParams().height = parent.getHeight()/getCount();
            convertView.requestLayout();

        }

        return convertView;

    }
}
