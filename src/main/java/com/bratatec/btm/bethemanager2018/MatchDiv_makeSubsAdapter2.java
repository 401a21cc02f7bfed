/*
 * Fills each list row with a player's position badge, name and rounded current ratings for the
 * substitute list, using the same row layout as MatchDiv_makeSubsAdapter. The caller supplies the
 * players and a list of chosen row indexes, and newSelection swaps that list and redraws. Unlike
 * the line-up adapter, the handling and concentration columns are chosen per player from
 * getPosicao_id rather than from the row position. Rows are recycled through a ViewHolder kept in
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

public class MatchDiv_makeSubsAdapter2 extends ArrayAdapter<Player> {
        private final Context context;
        /**
         * The same list object given to the superclass; getCount and getView index into it
         * directly.
         */
        private ArrayList<Player> fieldplayers = new ArrayList<Player>();
        /**
         * Row positions of the chosen substitutes, read only for the user's team.
         */
        private ArrayList<Integer> indexSubsChosen;
        private boolean isUserTeam;


        /**
         * As in the line-up adapter, team tells whether the list is the user's own, whose chosen
         * rows are drawn red.
         */
        public MatchDiv_makeSubsAdapter2(Context context, ArrayList<Player> values, ArrayList<Integer> subsIndex,boolean team) {
        super(context, 0, values);
        this.context = context;
        this.fieldplayers = values;
        this.indexSubsChosen = subsIndex;
        this.isUserTeam = team;
    }

        public void newSelection(ArrayList<Integer> values) {
            // Stored by reference; notifyDataSetChanged makes the ListView call getView again for
            // the visible rows.
            indexSubsChosen = values;
            notifyDataSetChanged(); // This is to refresh the ListView as data is being changed.
        }

        @Override
        public int getCount() {
            return fieldplayers.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Zero fraction digits print each rating as a whole number in the device locale.
            NumberFormat nvol = NumberFormat.getInstance();
            nvol.setMaximumFractionDigits(0);
            nvol.setMinimumFractionDigits(0);

            ViewHolder viewHolder;
            // Inflation and view lookups happen only for a new row; recycled rows reuse the holder
            // from the tag.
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
            // A player whose getPosicao_id is 0 or less shows handling and concentration in the
            // defence and passing columns, wherever that player sits in the list.
            if(fieldplayers.get(position).getPosicao_id()>0) {
                viewHolder.defend.setText(nvol.format(fieldplayers.get(position).getDefence_now()));
                viewHolder.pass.setText(nvol.format(fieldplayers.get(position).getPassing_now()));
            } else {
                viewHolder.defend.setText(nvol.format(fieldplayers.get(position).getHandling_now()));
                viewHolder.pass.setText(nvol.format(fieldplayers.get(position).getConcentration_now()));
            }
            viewHolder.attack.setText(nvol.format(fieldplayers.get(position).getAttacking_now()));
            viewHolder.skill.setText(nvol.format(fieldplayers.get(position).getSkill_now()));
            // Math.round runs before formatting, so a fitness of 64.5 shows as 65%.
            viewHolder.fitness.setText(nvol.format(Math.round(fieldplayers.get(position).getFitness())) + "%");
            // change the row color based on selected state

            if (isUserTeam) {
                boolean usedPlayer = false;
                // Compares the row position with each chosen index after unboxing; an empty list
                // marks nothing, and repeated indexes change nothing.
                for (int i = 0; i < indexSubsChosen.size(); i++) {
                    if (position == indexSubsChosen.get(i)) {
                        usedPlayer = true;
                    }
                }
                // Both branches set text colour, fill, stroke colour and stroke width, so a
                // recycled row never keeps the previous row's marking.
                if (!usedPlayer) {
                        viewHolder.ball_pos.setTextColor(ContextCompat.getColor(context, R.color.accent));
                        viewHolder.ball_pos.setSolidColor("#FEF5E3");
                        viewHolder.ball_pos.setStrokeColor("#C34928");
                        viewHolder.ball_pos.setStrokeWidth(1);
                } else {
                        viewHolder.ball_pos.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                        viewHolder.ball_pos.setSolidColor("#E32000");
                        viewHolder.ball_pos.setStrokeColor("#E32000");
                        viewHolder.ball_pos.setStrokeWidth(1);

                }
            }  else {
                // For the rival team every row is drawn unmarked, whatever the index list holds.
                viewHolder.ball_pos.setTextColor(ContextCompat.getColor(context, R.color.accent));
                viewHolder.ball_pos.setSolidColor("#FEF5E3");
                viewHolder.ball_pos.setStrokeColor("#C34928");
                viewHolder.ball_pos.setStrokeWidth(1);
            }
            return convertView;

        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id, the same key the index list uses.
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
