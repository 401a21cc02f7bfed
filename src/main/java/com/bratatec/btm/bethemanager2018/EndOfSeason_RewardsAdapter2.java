/*
 * Shows the cup prize table as two rows, the cup winner and the runner-up, each with its label,
 * team name, team badge and prize money. Both teams are given as ids and resolved through
 * teamNames and teambadges, while teams is only passed to the superclass. An id of zero or less
 * shows "Error", hides the badge and still shows the prize amount.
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

public class EndOfSeason_RewardsAdapter2 extends ArrayAdapter<Team> {

    private HashMap<Integer, Drawable> teambadges = new HashMap<Integer, Drawable>();
    /**
     * Maps team id to display name for the two cup rows.
     */
    private HashMap<Integer, String> teamNames;

    private final Context context;
    private ArrayList<Team> teams;
    /**
     * The cup ids are read only by value: a positive id selects the lookup branch, and zero or a
     * negative value selects the "Error" branch.
     */
    private int id_cupWinner;
    private int id_cupRunnerUp;



    public EndOfSeason_RewardsAdapter2(Context context, int textViewResourceId, ArrayList<Team> teams, HashMap<Integer, String> teamNames, HashMap<Integer, Drawable> teambadges, int id_cupWinner, int id_cupRunnerUp) {
        super(context, textViewResourceId, teams);
        this.context = context;
        this.teams = teams;
        this.teamNames = teamNames;
        this.teambadges = teambadges;
        this.id_cupWinner = id_cupWinner;
        this.id_cupRunnerUp = id_cupRunnerUp;
    }


    private class ViewHolder {
        ImageView badge;
        TextView label;
        TextView teamName;
        TextView prize;
        TextView textViewLine;
    }


    @Override
    public int getCount() {
        // Fixed at two rows, whatever the size of teams.
        return 2;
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

        if (position == 0) {
            holder.label.setText(context.getResources().getString(R.string.CupWinner));
            // For example, id_cupWinner 0 takes the else branch and shows "Error" with the
            // 18,000,000 prize.
            if (id_cupWinner > 0) {
                holder.teamName.setText(teamNames.get(id_cupWinner));
                holder.badge.setImageDrawable(teambadges.get(id_cupWinner));
                holder.prize.setText(formatter.format(18000000));
                // The separator is shown under the winner row.
                holder.textViewLine.setVisibility(View.VISIBLE);
            } else {
                holder.teamName.setText("Error");
                // Hiding the badge keeps a recycled row from showing another team's image.
                holder.badge.setVisibility(View.INVISIBLE);
                holder.prize.setText(formatter.format(18000000));
                holder.textViewLine.setVisibility(View.VISIBLE);
            }
        }
        if (position == 1) {
            holder.label.setText(context.getResources().getString(R.string.CupRunnerup));
            if (id_cupRunnerUp > 0) {
                holder.teamName.setText(teamNames.get(id_cupRunnerUp));
                holder.badge.setImageDrawable(teambadges.get(id_cupRunnerUp));
                holder.prize.setText(formatter.format(8500000));
                // The runner-up row is last, so its separator is hidden in both branches.
                holder.textViewLine.setVisibility(View.INVISIBLE);
            } else {
                holder.teamName.setText("Error");
                holder.badge.setVisibility(View.INVISIBLE);
                holder.prize.setText(formatter.format(8500000));
                holder.textViewLine.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;

    }


}
