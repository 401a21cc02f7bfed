/*
 * Fills each list row with a player's position badge, name and rounded current ratings for a
 * line-up selection list. The caller passes the players and a list of chosen row indexes.
 * newSelection swaps that index list and redraws. When the list belongs to the user's team,
 * getView marks the rows whose position is in it. Rows are recycled through a ViewHolder stored as
 * the view tag.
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

public class MatchDiv_makeSubsAdapter extends ArrayAdapter<Player> {
    private final Context context;
    /**
     * Same list object handed to the ArrayAdapter superclass, read directly by getCount and
     * getView.
     */
    private ArrayList<Player> fieldplayers = new ArrayList<Player>();
    /**
     * Row positions, not player ids, of the chosen players; read only when isUserTeam is true.
     */
    private ArrayList<Integer> indexLineUpChosen;
    private boolean isUserTeam;


    public MatchDiv_makeSubsAdapter(Context context, ArrayList<Player> values, ArrayList<Integer> squadIndex, boolean aTeam) {
        super(context, 0, values);
        this.context = context;
        this.fieldplayers = values;
        this.indexLineUpChosen = squadIndex;
        isUserTeam = aTeam;
    }

    @Override
    public int getCount() {
        return fieldplayers.size();
    }

    /**
     * Replaces the index list by reference, so later changes the caller makes to that list also
     * show on the next redraw.
     */
    public void newSelection(ArrayList<Integer> values) {
        indexLineUpChosen = values;
        notifyDataSetChanged(); // This is to refresh the ListView as data is being changed.
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Zero fraction digits make every rating print as a whole number in the device locale.
        NumberFormat nvol = NumberFormat.getInstance();
        nvol.setMaximumFractionDigits(0);
        nvol.setMinimumFractionDigits(0);

        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder in the tag, so the view lookups happen
        // only when a new row is inflated.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_squad_lineup_add_fp_listview,
                    parent, false);
            viewHolder = new ViewHolder();
            viewHolder.ball_pos = (CircularTextView) convertView.findViewById(R.id.addfp_circle);
            viewHolder.name = (TextView) convertView.findViewById(R.id.addfp_name);
            viewHolder.defend = (TextView) convertView.findViewById(R.id.addfp_def);
            viewHolder.pass = (TextView) convertView.findViewById(R.id.addfp_pass);
            viewHolder.attack = (TextView) convertView.findViewById(R.id.addfp_fatk);
            viewHolder.skill = (TextView) convertView.findViewById(R.id.addfp_skl);
            viewHolder.fitness = (TextView) convertView.findViewById(R.id.addfp_fit);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.ball_pos.setText(fieldplayers.get(position).getPosicao_description_resume(getContext()));
        viewHolder.name.setText(fieldplayers.get(position).getName());
        // The first row, by list position, shows handling and concentration in the defence and
        // passing columns; every later row shows defence and passing.
        if(position>0) {
            viewHolder.defend.setText(nvol.format(fieldplayers.get(position).getDefence_now()));
            viewHolder.pass.setText(nvol.format(fieldplayers.get(position).getPassing_now()));
        } else {
            viewHolder.defend.setText(nvol.format(fieldplayers.get(position).getHandling_now()));
            viewHolder.pass.setText(nvol.format(fieldplayers.get(position).getConcentration_now()));
        }
        viewHolder.attack.setText(nvol.format(fieldplayers.get(position).getAttacking_now()));
        viewHolder.skill.setText(nvol.format(fieldplayers.get(position).getSkill_now()));
        // Fitness is rounded with Math.round before formatting, so 72.5 is shown as 73%.
        viewHolder.fitness.setText(nvol.format(Math.round(fieldplayers.get(position).getFitness())) + "%");
        // change the row color based on selected state

        if (isUserTeam) {
            boolean usedPlayer = false;
            // Scans the whole list with no early exit; duplicate indexes are harmless, and an
            // empty list leaves the row unmarked.
            for (int i = 0; i < indexLineUpChosen.size(); i++) {
                if (position == indexLineUpChosen.get(i)) {
                    usedPlayer = true;
                }
            }
            // Each branch sets all four badge styles because a recycled row may still carry the
            // other state's styling.
            if (!usedPlayer) {
                viewHolder.ball_pos.setTextColor(ContextCompat.getColor(context, R.color.accent));
                viewHolder.ball_pos.setSolidColor("#FEF5E3");
                viewHolder.ball_pos.setStrokeColor("#C34928");
                viewHolder.ball_pos.setStrokeWidth(1);
            } else {
                viewHolder.ball_pos.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                viewHolder.ball_pos.setSolidColor("#007800");
                viewHolder.ball_pos.setStrokeColor("#007800");
                viewHolder.ball_pos.setStrokeWidth(1);

            }
        }  else {
            // Rival lists never show a selection, whatever the index list holds.
            viewHolder.ball_pos.setTextColor(ContextCompat.getColor(context, R.color.accent));
            viewHolder.ball_pos.setSolidColor("#FEF5E3");
            viewHolder.ball_pos.setStrokeColor("#C34928");
            viewHolder.ball_pos.setStrokeWidth(1);
        }
        return convertView;

    }

        @Override
        public long getItemId(int position) {
            // The item id is the row position, the same key the index list uses for chosen rows.
            return position;
        }

        private class ViewHolder {
            CircularTextView ball_pos;
            TextView name;
            TextView defend;
            TextView pass;
            TextView attack;
            TextView skill;
            TextView fitness;
        }
    }
