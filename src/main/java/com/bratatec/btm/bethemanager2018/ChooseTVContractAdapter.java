/*
 * Lists the three offered TV contracts and records the one the player signs. Construction draws a
 * random length for each slot and fetches the player id. getView shows each contract's five
 * division amounts and its slot's length, and its sign button opens a confirmation dialog. Yes
 * stores the contract id and length through SQLHandler_team, starts ChooseSponsorContract and
 * finishes the hosting activity, so confirming here leads into the sponsor step. The slot lengths
 * stay fixed for the adapter's lifetime, so re-rendering rows never changes them.
 */
package com.bratatec.btm.bethemanager2018;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ChooseTVContractAdapter extends ArrayAdapter<Contract> {

    private final Context context;

    /**
     * Indexed by positions 0 to 2, so it must hold at least three contracts.
     */
    private ArrayList<Contract> contracts = new ArrayList<Contract>();

    /**
     * Season counts for rows 0, 1 and 2, drawn once by seasonCalculus during construction.
     */
    private int numSeasons1 = 0;
    private int numSeasons2 = 0;
    private int numSeasons3 = 0;

    /**
     * Player id from SQLHandler_info, read once and used as the key when the TV contract is saved.
     */
    private int id_player = 0;


    public ChooseTVContractAdapter(Context context, ArrayList<Contract> contracts) {
        super(context, 0, contracts);

        this.context = context;
        this.contracts = contracts;
        seasonCalculus();
        SQLHandler_info db = new SQLHandler_info(context);
        this.id_player = db.getPlayerId();
        db.close();
    }


    @Override
    public int getCount() {
        // Fixed at three rows; if the list held fewer, contracts.get(position) in getView would
        // throw.
        return 3;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getContractId(int position) {
        return contracts.get(position).getId_contract();
    }


    /**
     * Positions other than 0 and 1 all map to the third slot, so 7 returns numSeasons3.
     */
    public int getNumSeasons(int position) {
        if (position == 0) return numSeasons1;
        else if (position == 1) return numSeasons2;
        else return  numSeasons3;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        final ViewHolder holder;

        // Only a null convertView triggers inflation and the child lookups; a recycled row brings
        // its ViewHolder back through getTag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.activity_choose_tvcontract_listview, parent, false);

            // configure view holder
            holder = new ViewHolder();

            holder.titleNetwork = (TextView) rowView.findViewById(R.id.tvnetword_title);
            holder.value1 = (TextView) rowView.findViewById(R.id.value1);
            holder.value2 = (TextView) rowView.findViewById(R.id.value2);
            holder.value3 = (TextView) rowView.findViewById(R.id.value3);
            holder.value4 = (TextView) rowView.findViewById(R.id.value4);
            holder.value5 = (TextView) rowView.findViewById(R.id.value5);
            holder.value6 = (TextView) rowView.findViewById(R.id.value6);

            holder.bt_sign = (Button) rowView.findViewById(R.id.bt_sign_tv);

            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DecimalFormat numberFormat = new DecimalFormat("0.00");
        String tvnetwork = context.getString(R.string.tvnetwork);
        // set dynamic values
        holder.titleNetwork.setText(tvnetwork + " " + Integer.toString(position + 1));

        // Each amount is formatted to two decimals with an M appended, so 2.25 displays as 2.25M
        // and 3 as 3.00M.
        holder.value1.setText(numberFormat.format(contracts.get(position).getDivision1()) + "M");
        holder.value2.setText(numberFormat.format(contracts.get(position).getDivision2()) + "M");
        holder.value3.setText(numberFormat.format(contracts.get(position).getDivision3()) + "M");
        holder.value4.setText(numberFormat.format(contracts.get(position).getDivision4()) + "M");
        holder.value5.setText(numberFormat.format(contracts.get(position).getDivision5()) + "M");

        holder.bt_sign.isClickable();
        holder.bt_sign.setTag(Integer.valueOf(position));

        if (position == 0) {
            holder.value6.setText("   " +  numSeasons1);
        } else if (position == 1) {
            holder.value6.setText("   " + numSeasons2);
        } else {
            holder.value6.setText("   "+ numSeasons3);
        }

        // Rebinding the listener on each call keeps recycled rows tied to their current position
        // rather than the row they were first built for.
        holder.bt_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setTitle(context.getString(R.string.Info));
                dialog.setMessage(context.getString(R.string.tvrights_alert) +
                        Integer.toString(position + 1) + "?");
                dialog.setNegativeButton(context.getString(R.string.No), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

                dialog.setPositiveButton(context.getString(R.string.Yes), new DialogInterface.OnClickListener() {
                    public void onClick (DialogInterface dialog, int id) {
                        // The save runs before navigation; the Activity cast below needs a context
                        // that is an Activity, as ChooseTVContract supplies.
                        updateTVcontractToUser(position, context);

                        Intent intent = new Intent(context, ChooseSponsorContract.class);
                        context.startActivity(intent);
                        ((Activity)context).finish();
                    }
                });

                // Not cancellable, so Yes or No is the only way to close the dialog.
                dialog.setCancelable(false);
                dialog.create().show();

            }
        });


        return rowView;
    }

    /**
     * Three independent draws, one per slot: under 0.4 gives 3 seasons, 0.4 to 0.7 gives 4, 0.7 to
     * 0.85 gives 5, and 0.85 or above gives 2, so 3 has a 40% chance, 4 has 30%, and 5 and 2 have
     * 15% each. For example, 0.5 gives 4.
     */
    private void seasonCalculus () {
        double prob1 = Math.random();
        double prob2 = Math.random();
        double prob3 = Math.random();

        if (prob1 < 0.4) {
            numSeasons1 = 3;
        } else if (prob1 >= 0.4 && prob1 < 0.7) {
            numSeasons1 = 4;
        } else if (prob1 >= 0.7 && prob1 < 0.85) {
            numSeasons1 = 5;
        } else {
            numSeasons1 = 2;
        }

        if (prob2 < 0.4) {
            numSeasons2 = 3;
        } else if (prob2 >= 0.4 && prob2 < 0.7) {
            numSeasons2 = 4;
        } else if (prob2 >= 0.7 && prob2 < 0.85) {
            numSeasons2 = 5;
        } else {
            numSeasons2 = 2;
        }

        if (prob3 < 0.4) {
            numSeasons3 = 3;
        } else if (prob3 >= 0.4 && prob3 < 0.7) {
            numSeasons3 = 4;
        } else if (prob3 >= 0.7 && prob3 < 0.85) {
            numSeasons3 = 5;
        } else {
            numSeasons3 = 2;
        }
    }


    /**
     * Saves the chosen contract's id with the season count of its slot for the stored player; any
     * position past 1 uses numSeasons3.
     */
    private void updateTVcontractToUser (int position, Context context) {
        SQLHandler_team db = new SQLHandler_team(context);

        if (position == 0) {
            db.updateTVcontract(this.id_player, contracts.get(position).getId_contract(), numSeasons1);
        } else if (position == 1) {
            db.updateTVcontract(this.id_player, contracts.get(position).getId_contract(), numSeasons2);
        } else {
            db.updateTVcontract(this.id_player, contracts.get(position).getId_contract(), numSeasons3);
        }

        db.close();
    }



    private class ViewHolder{
        /**
         * Child views of one row, looked up once and reused through the row's tag.
         */
        TextView titleNetwork, value1, value2, value3, value4, value5, value6;
        Button bt_sign;
    }
}
