/*
 * Turns a list of goalkeepers into list rows that show each player's position and name, and how
 * far handling and concentration have moved from a base value to a current value. getView inflates
 * a row only when no recycled view is passed in, and caches its four text views in a ViewHolder
 * stored as the view's tag. It then fills those views for the requested position. Each change
 * shows as "-" in the accent color when zero, as the formatter's signed number in red when
 * negative, and with a leading "+" in green when positive.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;

//CUSTOM ADAPTER
public class Training_progress_fragAdapter extends ArrayAdapter<Player> {
    private ArrayList<Player> goalkeepers = new ArrayList<>();
    private final Context context;

    public Training_progress_fragAdapter(Context context, ArrayList<Player> goalkeepers) {
        // The same list goes to ArrayAdapter with a layout id of 0, since getView inflates its own
        // row layout and never uses the superclass's.
        super(context, 0, goalkeepers);
        this.context = context;
        this.goalkeepers = goalkeepers;
    }

    @Override
    public int getCount() {
        // The row count is the size of the list given to the constructor.
        return goalkeepers.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id changes whenever rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Built on every call. Zero fraction digits print the ints as whole numbers in the default
        // locale's style.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.fragment_training_progress_frag_listview, parent, false);

            holder = new ViewHolder();
            holder.pos  = (TextView) convertView.findViewById(R.id.progress_gk_pos);
            holder.name = (TextView) convertView.findViewById(R.id.progress_gk_name);
            holder.hand = (TextView) convertView.findViewById(R.id.progress_handling);
            holder.conc = (TextView) convertView.findViewById(R.id.progress_concentration);

            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder set when it was first inflated, so the
            // findViewById lookups are not repeated.
            holder = (ViewHolder) convertView.getTag();
        }

        // Fill position and name
        holder.pos .setText(goalkeepers.get(position).getPosicao_description(getContext()));
        holder.name.setText(goalkeepers.get(position).getName());

        // Current minus base. For example, handling_now 52 against handling 49 gives 3, shown as
        // "+3" in green, while 47 against 49 gives -2, whose minus sign comes from the formatter.
        int diff_Hand = goalkeepers.get(position).getHandling_now() - goalkeepers.get(position).getHandling();
        int diff_Conc = goalkeepers.get(position).getConcentration_now() - goalkeepers.get(position).getConcentration();

        //FILL HANDLING, CONCENTRATION
        if (diff_Hand == 0) {
            // An unchanged stat shows a dash instead of "0".
            holder.hand.setText("-");
            holder.hand.setTextColor(ContextCompat.getColor(context, R.color.accent));
        }
        else if (diff_Hand < 0) {
            holder.hand.setText(formatter.format(diff_Hand));
            holder.hand.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
        }
        else {
            holder.hand.setText("+" + formatter.format(diff_Hand));
            holder.hand.setTextColor(ContextCompat.getColor(context, R.color.moneygreen));
        }

        if (diff_Conc == 0) {
            holder.conc.setText("-");
            holder.conc.setTextColor(ContextCompat.getColor(context, R.color.accent));
        }
        else if (diff_Conc < 0) {
            holder.conc.setText(formatter.format(diff_Conc));
            holder.conc.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
        }
        else {
            holder.conc.setText("+" + formatter.format(diff_Conc));
            holder.conc.setTextColor(ContextCompat.getColor(context, R.color.moneygreen));
        }

        // This view may return later as convertView for another position, so each call sets every
        // text and color again.
        return convertView;
    }

    //HOLDER CLASS for getView
    private class ViewHolder{
        TextView pos;
        TextView name;
        TextView hand;
        TextView conc;
    }
}
