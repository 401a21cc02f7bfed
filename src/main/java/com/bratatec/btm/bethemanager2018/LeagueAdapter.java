/*
 * Renders a 12-row league table in a ListView from a list of Team objects, one row per list index.
 * getView inflates or recycles a row layout and caches its ten TextViews in a ViewHolder stored as
 * the view's tag. It then fills the row from the team at that index and colours it by its position
 * and by the division of the first team. The list order is taken as the standings order, since the
 * shown position is just the index plus one.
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

public class LeagueAdapter extends ArrayAdapter<Team> {

    /**
     * Kept so getView can reach the inflater service; teams is the list passed to the constructor
     * and is read directly by getView.
     */
    private final Context context;
    private ArrayList<Team> teams;

    public LeagueAdapter(Context context, int resource, ArrayList teams) {
        super(context, resource, teams);
        this.context=context;
        this.teams = teams;
    }

    /**
     * Caches the row's TextView lookups so a recycled row skips findViewById; one holder is
     * created per inflated row and kept as its tag.
     */
    private class ViewHolder {
        TextView teamName;
        TextView teamPos;
        TextView teamGP;
        TextView teamW;
        TextView teamD;
        TextView teamL;
        TextView teamGF;
        TextView teamGA;
        TextView teamGD;
        TextView teamPTS;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new formatter is built on every call, using the default locale, with zero fraction
        // digits so the counts print as whole numbers.
        NumberFormat myFormat = NumberFormat.getInstance();
        myFormat.setMaximumFractionDigits(0);
        myFormat.setMinimumFractionDigits(0);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_league_listview, null);

            holder = new ViewHolder();
            holder.teamName = (TextView) convertView.findViewById(R.id.league_team);
            holder.teamPos = (TextView) convertView.findViewById(R.id.league_pos);
            holder.teamGP = (TextView) convertView.findViewById(R.id.league_GP);
            holder.teamW = (TextView) convertView.findViewById(R.id.league_win);
            holder.teamD = (TextView) convertView.findViewById(R.id.league_draw);
            holder.teamL = (TextView) convertView.findViewById(R.id.league_loses);
            holder.teamGF = (TextView) convertView.findViewById(R.id.league_gf);
            holder.teamGA = (TextView) convertView.findViewById(R.id.league_ga);
            holder.teamGD = (TextView) convertView.findViewById(R.id.league_gd);
            holder.teamPTS = (TextView) convertView.findViewById(R.id.league_pts);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Games played is derived, not stored: 5 wins, 3 draws and 2 losses give 10.
        int gpl = teams.get(position).getWins()+teams.get(position).getDraws()+teams.get(position).getLosses();

        holder.teamPos.setText(myFormat.format(position+1));
        holder.teamName.setText(teams.get(position).getName());
        holder.teamGP.setText(myFormat.format(gpl));
        holder.teamW.setText(myFormat.format(teams.get(position).getWins()));
        holder.teamD.setText(myFormat.format(teams.get(position).getDraws()));
        holder.teamL.setText(myFormat.format(teams.get(position).getLosses()));
        holder.teamGF.setText(myFormat.format(teams.get(position).getGoalScored()));
        holder.teamGA.setText(myFormat.format(teams.get(position).getGoalConceded()));
        // Goal difference can be negative: 20 scored and 25 conceded gives -5.
        int gd = teams.get(position).getGoalScored()-teams.get(position).getGoalConceded();
        holder.teamGD.setText(myFormat.format(gd));
        holder.teamPTS.setText(myFormat.format(teams.get(position).getPoints()));

        // Every branch sets a background because a recycled row keeps the colour of the row it
        // last showed. The first row is always marked up, and the second one too unless the first
        // team's division is 1. Positions 10 and 11 are marked down while that division is below
        // 5. In division 3, positions 0, 1, 10 and 11 are all coloured.
        if(position==0) {
            convertView.setBackgroundResource(R.color.leagueup);
        }
        else if (position==1 && teams.get(0).getDivision() > 1) {
            convertView.setBackgroundResource(R.color.leagueup);
        }
        else if (position==11 && teams.get(0).getDivision() < 5) {
            convertView.setBackgroundResource(R.color.leaguedown);
        }
        else if (position==10 && teams.get(0).getDivision() < 5) {
            convertView.setBackgroundResource(R.color.leaguedown);
        }
        else {
            convertView.setBackgroundResource(R.color.primary);
        }
        return convertView;
    }

    /**
     * Fixed at 12 rows whatever the list size, so getView asks for indexes 0 to 11 and the list
     * must hold at least 12 teams or teams.get throws.
     */
    public int getCount() {
        return 12;
    }
}
