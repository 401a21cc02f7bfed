/*
 * Shows the league prize table: eleven fixed rows giving each award's label, team name, team badge
 * and prize money. The rows cover first, second and third place in the first division and first
 * and second place in divisions two to five. Teams are picked by fixed index from one list, which
 * must hold blocks of twelve teams per division, ordered by division and sorted by place within
 * each block, starting at indices 0, 12, 24, 36 and 48. The list therefore needs at least fifty
 * entries. Badges are looked up by team id in teambadges.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class EndOfSeason_RewardsAdapter extends ArrayAdapter<Team> {

    /**
     * Maps team id to badge; an id without an entry gives null, and that null is passed to
     * setImageDrawable.
     */
    private HashMap<Integer, Drawable> teambadges = new HashMap<Integer, Drawable>();

    private final Context context;
    private ArrayList<Team> teams;


    /**
     * teams is a raw ArrayList; any elements that are not Team fail when get(...).getName() is
     * called through the typed field.
     */
    public EndOfSeason_RewardsAdapter(Context context, int textViewResourceId, ArrayList teams, HashMap<Integer, Drawable> teambadges) {
        super(context, textViewResourceId, teams);
        this.context = context;
        this.teams = teams;
        this.teambadges = teambadges;
    }


    private class ViewHolder {
        ImageView badge;
        TextView label;
        TextView teamName;
        TextView prize;
        TextView textViewLine;
    }


    /**
     * Always eleven rows, whatever the size of teams: one per prize listed in getView.
     */
    @Override
    public int getCount() {
        return 11;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);
        ViewHolder holder;

        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = vi.inflate(R.layout.activity_end_of_season__rewards_listview, null);
            holder = new ViewHolder();

            holder.label = (TextView) convertView.findViewById(R.id.eos_reward_champ_label);
            holder.teamName = (TextView) convertView.findViewById(R.id.eos_reward_champ_name);
            holder.badge = (ImageView) convertView.findViewById(R.id.eos_reward_champ_badge);
            holder.prize = (TextView) convertView.findViewById(R.id.eos_reward_champ_money);
            holder.textViewLine = (TextView) convertView.findViewById(R.id.textViewLine);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Each position maps to one award and one fixed index in teams. The first three rows read
        // indices 0 to 2, the top three of the first division's block.
        if (position == 0) {
            holder.label.setText(context.getResources().getString(R.string.firsDivisionChampion));
            holder.teamName.setText(teams.get(0).getName());
            holder.badge.setImageDrawable(teambadges.get(teams.get(0).getId()));
            // Prize amounts are fixed here and formatted without decimals; 35000000 shows as
            // "35,000,000" in an English locale.
            holder.prize.setText(formatter.format(35000000));
            // It is set on each row because a recycled view may come from row
            // 10, which hides the line.
            holder.textViewLine.setVisibility(View.VISIBLE);

        }
        if (position == 1) {
            holder.label.setText(context.getResources().getString(R.string.firstDivisionSecondplace));
            holder.teamName.setText(teams.get(1).getName());
            holder.badge.setImageDrawable(teambadges.get(teams.get(1).getId()));
            holder.prize.setText(formatter.format(15000000));
            holder.textViewLine.setVisibility(View.VISIBLE);
        }
        if (position == 2) {
            holder.label.setText(context.getResources().getString(R.string.firstDivision3rdplace));
            holder.teamName.setText(teams.get(2).getName());
            holder.badge.setImageDrawable(teambadges.get(teams.get(2).getId()));
            holder.prize.setText(formatter.format(8000000));
            holder.textViewLine.setVisibility(View.VISIBLE);
        }
        // Index 12 is the first team of the second twelve-team block, which is the second
        // division's champion when the block is sorted by place.
        if (position == 3) {
            holder.label.setText(context.getResources().getString(R.string.secondDivisionChampion));
            holder.teamName.setText(teams.get(12).getName());
            holder.badge.setImageDrawable(teambadges.get(teams.get(12).getId()));
            holder.prize.setText(formatter.format(12000000));
            holder.textViewLine.setVisibility(View.VISIBLE);
        }
        if (position == 4) {
            holder.label.setText(context.getResources().getString(R.string.secondDivision2ndplace));
            holder.teamName.setText(teams.get(13).getName());
            holder.badge.setImageDrawable(teambadges.get(teams.get(13).getId()));
            holder.prize.setText(formatter.format(7500000));
            holder.textViewLine.setVisibility(View.VISIBLE);
        }
        // Index 24 starts the third division's block; 25 is its runner-up.
        if (position == 5) {
            holder.label.setText(context.getResources().getString(R.string.thirdDivisionChampion));
            holder.teamName.setText(teams.get(24).getName());
            holder.badge.setImageDrawable(teambadges.get(teams.get(24).getId()));
            holder.prize.setText(formatter.format(7500000));
            holder.textViewLine.setVisibility(View.VISIBLE);
        }
        if (position == 6) {
            holder.label.setText(context.getResources().getString(R.string.thirdDivision2ndplace));
            holder.teamName.setText(teams.get(25).getName());
            holder.badge.setImageDrawable(teambadges.get(teams.get(25).getId()));
            holder.prize.setText(formatter.format(4500000));
            holder.textViewLine.setVisibility(View.VISIBLE);
        }
        // Index 36 starts the fourth division's block.
        if (position == 7) {
            holder.label.setText(context.getResources().getString(R.string.fourthDivisionChampion));
            holder.teamName.setText(teams.get(36).getName());
            holder.badge.setImageDrawable(teambadges.get(teams.get(36).getId()));
            holder.prize.setText(formatter.format(5000000));
            holder.textViewLine.setVisibility(View.VISIBLE);
        }
        if (position == 8) {
            holder.label.setText(context.getResources().getString(R.string.fourthDivision2ndplace));
            holder.teamName.setText(teams.get(37).getName());
            holder.badge.setImageDrawable(teambadges.get(teams.get(37).getId()));
            holder.prize.setText(formatter.format(3250000));
            holder.textViewLine.setVisibility(View.VISIBLE);
        }
        // Index 48 starts the fifth division's block; 49 is read by the last row.
        if (position == 9) {
            holder.label.setText(context.getResources().getString(R.string.fifthDivisionChampion));
            holder.teamName.setText(teams.get(48).getName());
            holder.badge.setImageDrawable(teambadges.get(teams.get(48).getId()));
            holder.prize.setText(formatter.format(4250000));
            holder.textViewLine.setVisibility(View.VISIBLE);
        }
        if (position == 10) {
            holder.label.setText(context.getResources().getString(R.string.fifthDivision2ndplace));
            holder.teamName.setText(teams.get(49).getName());
            holder.badge.setImageDrawable(teambadges.get(teams.get(49).getId()));
            holder.prize.setText(formatter.format(3000000));
            // INVISIBLE hides the separator under the final row while keeping its space, so the
            // row height stays the same as the others.
            holder.textViewLine.setVisibility(View.INVISIBLE);
        }

        return convertView;

    }


}
