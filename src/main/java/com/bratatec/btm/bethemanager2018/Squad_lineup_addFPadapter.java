/*
 * Draws one row per field player with a position abbreviation, name, current ratings and rounded
 * fitness, and colours a round badge by where the player sits in the lineup map. The map object is
 * shared with the owning screen, which edits it in place. newSelection replaces the reference and
 * asks for a redraw so that rows read it again. Rows reuse inflated views through a holder kept in
 * each view's tag.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class Squad_lineup_addFPadapter extends ArrayAdapter<Player> {
    private final Context context;
    private ArrayList<Player> fieldplayers = new ArrayList<Player>();
    private HashMap<Integer, Integer> lineup;

    public Squad_lineup_addFPadapter(Context context, ArrayList<Player> fieldplayers, HashMap<Integer, Integer> lineup) {
        // Passes 0 as the layout resource because getView inflates its own row layout.
        super(context, 0, fieldplayers);
        this.context = context;
        this.fieldplayers = fieldplayers;
        this.lineup = lineup;
    }

    @Override
    public int getCount() {
        return fieldplayers.size();
    }

    /**
     * Replaces the map reference and notifies the list so that visible rows are rebound with the
     * new lineup state.
     */
    public void newSelection(HashMap<Integer, Integer> lineup) {
        this.lineup = lineup;

        notifyDataSetChanged();
    }

    // Viewholder pattern to efficiently render the list
    private class ViewHolder {
        CircularTextView ball_pos;
        TextView name, defend, pass, attack, skill, fitness;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated and its child views are looked up once. Recycled rows take those
        // views back from the tag, which avoids repeating findViewById.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_squad_lineup_add_fp_listview, parent, false);

            holder = new ViewHolder();

            holder.ball_pos = (CircularTextView) convertView.findViewById(R.id.addfp_circle);
            holder.name = (TextView) convertView.findViewById(R.id.addfp_name);
            holder.defend = (TextView) convertView.findViewById(R.id.addfp_def);
            holder.pass = (TextView) convertView.findViewById(R.id.addfp_pass);
            holder.attack = (TextView) convertView.findViewById(R.id.addfp_fatk);
            holder.skill = (TextView) convertView.findViewById(R.id.addfp_skl);
            holder.fitness = (TextView) convertView.findViewById(R.id.addfp_fit);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.ball_pos.setText(fieldplayers.get(position).getPosicao_description_resume(getContext()));
        holder.name.setText(fieldplayers.get(position).getName());
        holder.defend.setText(Integer.toString(fieldplayers.get(position).getDefence_now()));
        holder.pass.setText(Integer.toString(fieldplayers.get(position).getPassing_now()));
        holder.attack.setText(Integer.toString(fieldplayers.get(position).getAttacking_now()));
        holder.skill.setText(Integer.toString(fieldplayers.get(position).getSkill_now()));
        // Fitness is rounded to the nearest whole number before the percent sign is added, so 87.6
        // shows as "88%".
        holder.fitness.setText(Integer.toString((int) Math.round(fieldplayers.get(position).getFitness())) + "%");

        // get section category (1=substitutes; 0=lineup; 2=outside lineup)
        int section = 2;
        // Uses the same rule as the screen's tap handler: a slot above 11 means substitute, any
        // other slot means lineup, and the last match in iteration order wins. The two copies must
        // stay in step.
        for (HashMap.Entry<Integer, Integer> l : lineup.entrySet()) {
            if (l.getValue() == fieldplayers.get(position).getId_jog() && l.getKey() > 11)
                section = 1;
            else if (l.getValue() == fieldplayers.get(position).getId_jog() && l.getKey() <= 11)
                section = 0;
        }
        //change colors in order to specify if the player is in the main field, substitutes or outside the lineup
        if (section == 0) {
            // Each of the three states sets text, fill and stroke together along with a stroke
            // width of 1. A recycled row therefore never keeps colours from the player it showed
            // before.
            holder.ball_pos.setTextColor(ContextCompat.getColor(context, R.color.primary));

            holder.ball_pos.setSolidColor("#C34928");
            holder.ball_pos.setStrokeColor("#C34928");
            holder.ball_pos.setStrokeWidth(1);

        } else if (section == 1) {
            holder.ball_pos.setTextColor(ContextCompat.getColor(context, R.color.primary_dark));
            holder.ball_pos.setSolidColor("#FDDF9E");
            holder.ball_pos.setStrokeColor("#FDDF9E");
            holder.ball_pos.setStrokeWidth(1);
        } else {
            holder.ball_pos.setTextColor(ContextCompat.getColor(context, R.color.accent));
            holder.ball_pos.setSolidColor("#FEF5E3");
            holder.ball_pos.setStrokeColor("#C34928");
            holder.ball_pos.setStrokeWidth(1);
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the item id, so ids follow the current order of the list
        // rather than the players.
        return position;
    }
}
