/*
 * Backs a transfer list whose rows reuse the wage list layout, writing the week and transfer value
 * as whole numbers. Both getCount and getView branch on the size of the list reference kept here,
 * so the row count and the kind of row drawn always agree.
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

/**
 * Transfer adapter that always reports at least one row; an empty list shows the placeholder
 * layout. It is given no player or team names, so a row shows the transfer's week and value.
 */
public class Finances_transfers_fragAdapter3 extends ArrayAdapter<TransferHistory> {
    private final Context context;
    /**
     * The same list object the superclass receives; its size alone selects data rows or the
     * placeholder.
     */
    private ArrayList<TransferHistory> transfers = new ArrayList<>();

    public Finances_transfers_fragAdapter3(Context context, ArrayList<TransferHistory> transfers) {
        super(context, 0, transfers);
        this.context = context;
        this.transfers = transfers;
    }

    /**
     * For an empty list this returns 1, so exactly one placeholder row is requested; for five
     * transfers it returns 5.
     */
    public int getCount() {
        if (transfers.size() > 0){ // Check size of list
            return transfers.size();
        }
        else
            return 1;
    }

    /**
     * Positions double as row ids.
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

        // Whole numbers only, grouped according to the default locale.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        if (transfers.size() > 0){ // Check size of list

            final ViewHolder holder;
            if(convertView == null){

                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The wage row layout is reused: its circle view carries the week and its value
                // view the transfer value.
                convertView = inflater.inflate(R.layout.fragment_finances_wages_frag_listview, parent, false);

                holder = new ViewHolder();

                holder.week = (TextView) convertView.findViewById(R.id.wages_pos_circle);
                holder.name = (TextView) convertView.findViewById(R.id.wages_name);
                holder.value = (TextView) convertView.findViewById(R.id.wages_value);
                holder.transferFrom = (TextView) convertView.findViewById(R.id.wages_salary);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The name and team views are looked up but not written here, so they show the
            // layout's text or a recycled row's.
            holder.week.setText(formatter.format(transfers.get(position).getWeek()));
            holder.value.setText(formatter.format(transfers.get(position).getTransferValue()));

        }

        else{

            // Empty list: show a single placeholder row
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.fragment_finances_transfers_frag_listview2, parent, false);
            // The placeholder height is the parent height over getCount, which is 1 here, so it
            // fills the whole list area.
            convertView.getLayoutParams().height = parent.getHeight()/getCount();
            convertView.requestLayout();

        }

        return convertView;

    }
}
