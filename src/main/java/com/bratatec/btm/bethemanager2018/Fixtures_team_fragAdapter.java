/*
 * Shows the given list as it is, in its given order, without the week and division filtering of
 * the champ adapter. The same list also backs the ArrayAdapter base. Each row is worked out from
 * team_id: whichever side of the fixture is not that team is the opponent, and its name comes from
 * teamNames.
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
import java.util.HashMap;

/**
 * One row per fixture of a team, league and cup together: week, competition, home or away,
 * opponent and, once played, the score (home goals first). Cup fixtures are stored with division 99.
 */
public class Fixtures_team_fragAdapter extends ArrayAdapter<Result> {

    private final Context context;
    private ArrayList<Result> results = new ArrayList<>();
    private HashMap<Integer, String> teamNames = new HashMap<>();
    private int team_id;

    public Fixtures_team_fragAdapter(Context context, ArrayList<Result> results, HashMap<Integer, String> teamNames, int team_id) {
        // The list is handed to the base class and also kept in the field. Both refer to the same
        // object, so a change made through either one shows up in getCount.
        super(context, 0, results);
        this.context = context;
        this.results = results;
        this.teamNames = teamNames;
        this.team_id = team_id;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        TextView week, competition, homeAway, opponent, score;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NumberFormat f = NumberFormat.getInstance();
        f.setMaximumFractionDigits(0);
        f.setMinimumFractionDigits(0);

        ViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.fragment_fixtures_team_frag_listview, parent, false);

            holder = new ViewHolder();
            holder.week = (TextView) convertView.findViewById(R.id.fix_team_week);
            holder.competition = (TextView) convertView.findViewById(R.id.fix_team_competition);
            holder.homeAway = (TextView) convertView.findViewById(R.id.fix_team_homeaway);
            holder.opponent = (TextView) convertView.findViewById(R.id.fix_team_opponent);
            holder.score = (TextView) convertView.findViewById(R.id.fix_team_score);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Result result = results.get(position);
        // Any fixture where the team is not at home is shown as away. For example, with team_id 7,
        // a game with home 3 and away 7 gives isHome false and opponent 3. If team_id were on
        // neither side, the home team would be named as the opponent.
        boolean isHome = result.getId_home() == team_id;
        int opponent_id = isHome ? result.getId_away() : result.getId_home();

        // Week is formatted like the goals, as a whole number in the device locale.
        holder.week.setText(f.format(result.getWeek()));

        // Division 99 marks a cup tie.
        if (result.getDivision() == 99) {
            holder.competition.setText(context.getString(R.string.label_cup));
        } else {
            holder.competition.setText(context.getString(R.string.label_tab_league));
        }

        if (isHome) {
            holder.homeAway.setText(context.getString(R.string.label_home_short));
        } else {
            holder.homeAway.setText(context.getString(R.string.label_away_short));
        }

        holder.opponent.setText(teamNames.get(opponent_id));

        // The score is always home goals first, whichever side the team played. For example, a
        // league win 2-1 shows "2 - 1". A cup tie at 1-1 with penalties 4-3 shows "1 - 1 (4 - 3 "
        // followed by the label_pen text and ")".
        if (result.isDone()) {
            String score = f.format(result.getGoalsHome()) + " - " + f.format(result.getGoalsAway());
            // A cup tie level after extra time was settled on penalties.
            if (result.getDivision() == 99 && result.getGoalsHome() == result.getGoalsAway()
                    && result.getPenaltiesHome() != result.getPenaltiesAway()) {
                score = score + " (" + f.format(result.getPenaltiesHome()) + " - "
                        + f.format(result.getPenaltiesAway()) + " " + context.getString(R.string.label_pen) + ")";
            }
            holder.score.setText(score);
        } else {
            // Cleared because a recycled row may still hold another fixture's score.
            holder.score.setText("");
        }

        return convertView;
    }
}
