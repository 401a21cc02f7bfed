/*
 * Turns a list of field players into list rows that show position, name and the change in defence,
 * passing, attacking and skill from each base value to its current value. getView inflates a row
 * only when no recycled view is given, and caches its six text views in a ViewHolder held as the
 * view's tag. It then fills them for the requested position. All four stats follow one rule: zero
 * shows "-" in the accent color, a negative change shows the formatter's signed number in red, and
 * a positive change gets a leading "+" in green.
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
public class Training_progress_fragAdapter2 extends ArrayAdapter<Player> {
    private ArrayList<Player> fieldplayers = new ArrayList<>();
    private final Context context;

    public Training_progress_fragAdapter2(Context context, ArrayList<Player> fieldplayers) {
        // Layout id 0 is passed because getView inflates fragment_training_progress_frag_listview2
        // itself and never uses the superclass's row layout.
        super(context, 0, fieldplayers);
        this.context = context;
        this.fieldplayers = fieldplayers;
    }

    @Override
    public int getCount() {
        // The row count is the size of the list passed to the constructor.
        return fieldplayers.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change whenever rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Created on each call. The fraction settings make the int differences print as whole
        // numbers in the default locale's style.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.fragment_training_progress_frag_listview2, parent, false);

            holder = new ViewHolder();
            holder.pos  = (TextView) convertView.findViewById(R.id.progress_fp_pos);
            holder.name = (TextView) convertView.findViewById(R.id.progress_fp_name);
            holder.def  = (TextView) convertView.findViewById(R.id.progress_defending);
            holder.pass = (TextView) convertView.findViewById(R.id.progress_passing);
            holder.att  = (TextView) convertView.findViewById(R.id.progress_attacking);
            holder.skl  = (TextView) convertView.findViewById(R.id.progress_skill);

            convertView.setTag(holder);
        } else {
            // A recycled row reuses the holder stored when it was inflated, which skips the six
            // view lookups.
            holder = (ViewHolder) convertView.getTag();
        }

        // Fill position and name
        holder.pos .setText(fieldplayers.get(position).getPosicao_description(getContext()));
        holder.name.setText(fieldplayers.get(position).getName());

        // Each change is current minus base. For example, defence_now 61 and defence 58 give 3,
        // shown as "+3" in green, while passing_now 40 and passing 44 give -4, shown as "-4" in
        // red.
        int diff_Def  = fieldplayers.get(position).getDefence_now()  - fieldplayers.get(position).getDefence();
        int diff_Pass = fieldplayers.get(position).getPassing_now()  - fieldplayers.get(position).getPassing();
        int diff_Att  = fieldplayers.get(position).getAttacking_now()- fieldplayers.get(position).getAttacking();
        int diff_Skl  = fieldplayers.get(position).getSkill_now()    - fieldplayers.get(position).getSkill();

        //FILL DEF, PASS, ATK, SKL
        if (diff_Def == 0) {
            // An unchanged stat shows a dash rather than "0".
            holder.def.setText("-");
            holder.def.setTextColor(ContextCompat.getColor(context, R.color.accent));
        }
        else if (diff_Def < 0) {
            holder.def.setText(formatter.format(diff_Def));
            holder.def.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
        }
        else {
            // Positive values need the "+" added by hand, because the formatter prints only a
            // minus sign.
            holder.def.setText("+" + formatter.format(diff_Def));
            holder.def.setTextColor(ContextCompat.getColor(context, R.color.moneygreen));
        }

        if (diff_Pass == 0) {
            holder.pass.setText("-");
            holder.pass.setTextColor(ContextCompat.getColor(context, R.color.accent));
        }
        else if (diff_Pass < 0) {
            holder.pass.setText(formatter.format(diff_Pass));
            holder.pass.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
        }
        else {
            holder.pass.setText("+" + formatter.format(diff_Pass));
            holder.pass.setTextColor(ContextCompat.getColor(context, R.color.moneygreen));
        }

        if (diff_Att == 0) {
            holder.att.setText("-");
            holder.att.setTextColor(ContextCompat.getColor(context, R.color.accent));
        }
        else if (diff_Att < 0) {
            holder.att.setText(formatter.format(diff_Att));
            holder.att.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
        }
        else {
            holder.att.setText("+" + formatter.format(diff_Att));
            holder.att.setTextColor(ContextCompat.getColor(context, R.color.moneygreen));
        }

        if (diff_Skl == 0) {
            holder.skl.setText("-");
            holder.skl.setTextColor(ContextCompat.getColor(context, R.color.accent));
        }
        else if (diff_Skl < 0) {
            holder.skl.setText(formatter.format(diff_Skl));
            holder.skl.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
        }
        else {
            holder.skl.setText("+" + formatter.format(diff_Skl));
            holder.skl.setTextColor(ContextCompat.getColor(context, R.color.moneygreen));
        }

        // This row may come back later as convertView for another player, so every text and color
        // is set again on each call.
        return convertView;
    }

    //HOLDER CLASS for getView
    private class ViewHolder{
        TextView pos;
        TextView name;
        TextView def;
        TextView pass;
        TextView att;
        TextView skl;
    }

}
