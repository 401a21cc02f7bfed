/*
 * Filters the given results once, in the constructor, into its own list, and getCount, getItem and
 * getView read only that list, while the ArrayAdapter base holds no items. Team names and badges
 * come from two maps keyed by team id that the caller builds. Each row's views are looked up once,
 * kept in a ViewHolder tagged on the row, and reused when the ListView recycles the row.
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

/**
 * Rows of one league week of one division: home badge and name, the score once played, away name
 * and badge. The list passed in may hold every week of the division; only the chosen week's games
 * are shown.
 */
public class Fixtures_champ_fragAdapter extends ArrayAdapter<Result> {

    private final Context context;
    private ArrayList<Result> results = new ArrayList<>();
    /**
     * Both maps are keyed by team id. An id missing from a map gives null, which leaves that name
     * or badge empty rather than failing.
     */
    private HashMap<Integer, String> teamNames = new HashMap<>();
    private HashMap<Integer, Drawable> teamBadges = new HashMap<>();
    private int div;
    private int week;

    public Fixtures_champ_fragAdapter(Context context, ArrayList<Result> allResults, HashMap<Integer, String> teamNames,
                                      int div, HashMap<Integer, Drawable> teamBadges, int week) {
        // No list is passed to the base class; the overrides below stand in for it. Adding to or
        // clearing this adapter through ArrayAdapter's own methods would not change what is shown.
        super(context, 0);
        this.context = context;
        this.teamNames = teamNames;
        this.teamBadges = teamBadges;
        this.div = div;
        this.week = week;

        // Keeps only this division's games of the chosen week, in stored order.
        for (int i = 0; i < allResults.size(); i++) {
            // Both tests must pass. For example, with week 3 and division 2, a week 3 game of
            // division 1 and a week 4 game of division 2 are both skipped.
            if (allResults.get(i).getWeek() == week && allResults.get(i).getDivision() == div) {
                this.results.add(allResults.get(i));
            }
        }
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Result getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, because the results carry no id of their own here.
        return position;
    }

    private class ViewHolder {
        TextView nameHome, nameAway, goalsHome, goalsAway;
        ImageView badgeHome, badgeAway;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new formatter is built for each row. With zero fraction digits, goals print as whole
        // numbers using the device locale's digits.
        NumberFormat f = NumberFormat.getInstance();
        f.setMaximumFractionDigits(0);
        f.setMinimumFractionDigits(0);

        ViewHolder holder;

        // A row is inflated only when the ListView has none to recycle. Its views are found once
        // and stored in the tag for later reuse.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.fragment_fixtures_champ_frag_listview, parent, false);

            holder = new ViewHolder();
            holder.badgeHome = (ImageView) convertView.findViewById(R.id.fix_champ_badgeHome);
            holder.nameHome = (TextView) convertView.findViewById(R.id.fix_champ_nameHome);
            holder.goalsHome = (TextView) convertView.findViewById(R.id.fix_champ_goalsHome);
            holder.goalsAway = (TextView) convertView.findViewById(R.id.fix_champ_goalsAway);
            holder.nameAway = (TextView) convertView.findViewById(R.id.fix_champ_nameAway);
            holder.badgeAway = (ImageView) convertView.findViewById(R.id.fix_champ_badgeAway);

            convertView.setTag(holder);
        } else {
            // A recycled row still shows its old game until every field below is overwritten.
            holder = (ViewHolder) convertView.getTag();
        }

        Result result = results.get(position);

        holder.nameHome.setText(teamNames.get(result.getId_home()));
        holder.nameAway.setText(teamNames.get(result.getId_away()));
        holder.badgeHome.setImageDrawable(teamBadges.get(result.getId_home()));
        holder.badgeAway.setImageDrawable(teamBadges.get(result.getId_away()));

        // Games not played yet show no score; both fields are set because rows are recycled.
        if (result.isDone()) {
            holder.goalsHome.setText(f.format(result.getGoalsHome()));
            holder.goalsAway.setText(f.format(result.getGoalsAway()));
        } else {
            holder.goalsHome.setText("");
            holder.goalsAway.setText("");
        }

        return convertView;
    }
}
