/*
 * Builds one list row per cup tie. Team ids from each Result are looked up in the shared name,
 * badge and division maps, and the score, attendance and, for drawn ties, the penalty shoot-out
 * are shown. The winner's name is coloured primary_dark and the loser's colorBarDisable. Rows are
 * recycled through a ViewHolder stored as the view's tag.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class PosMatchCupFixturesAdapter extends ArrayAdapter<Result> {

    private final Context context;
    private ArrayList<Result> results = new ArrayList<>();
    private HashMap<Integer, String> teamNames = new HashMap<>();
    private HashMap<Integer, Integer> teamDivs = new HashMap<>();
    private HashMap<Integer, Drawable> teamsBadges = new HashMap<>();
    /**
     * Held but never read by getView.
     */
    private int week;


    /**
     * Keeps the caller's list and maps as given, so later changes the caller makes to those same
     * objects show up on the next redraw.
     */
    public PosMatchCupFixturesAdapter(Context context, ArrayList<Result> results, HashMap<Integer, String> teamsNames, HashMap<Integer, Drawable> teamsBadges, int week, HashMap<Integer, Integer> teamDivs ) {
        super(context, 0, results);

        this.context = context;
        this.results = results;
        this.teamNames = teamsNames;
        this.teamsBadges = teamsBadges;
        this.week = week;
        this.teamDivs = teamDivs;

    }

    @Override
    public int getCount(){
        // Counts the list held here, which is also the list given to the ArrayAdapter superclass.
        return results.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // 1. Create inflater
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Zero fraction digits with the default locale's grouping; for example, an attendance of
        // 12345 appears as "12,345" in an English locale.
        NumberFormat f = NumberFormat.getInstance();
        f.setMaximumFractionDigits(0);
        f.setMinimumFractionDigits(0);

        ViewHolder holder = null;

        // 2. Get rowView from inflater
        if (convertView == null){

            convertView = inflater.inflate(R.layout.activity_pos_matcg_cup_fixtures_listview, parent, false);
            holder = new ViewHolder();
            holder.resultHome = convertView.findViewById(R.id.posmatchcup_resultHome);
            holder.resultAway = convertView.findViewById(R.id.posmatchcup_resultAway);
            holder.nameHome = convertView.findViewById(R.id.posmatchcup_homeName);
            holder.nameAway = convertView.findViewById(R.id.posmatchcup_AwayName);
            holder.badgeHome = convertView.findViewById(R.id.posmatchcup_badgeHome);
            holder.badgeAway = convertView.findViewById(R.id.posmatchcup_badgeAway);
            holder.attend = convertView.findViewById(R.id.posmatchcup_attendance);
            holder.divHome = convertView.findViewById(R.id.posmatchcup_homeDiv);
            holder.divAway = convertView.findViewById(R.id.posmatchcup_AwayDiv);

            holder.penaltiesHome = convertView.findViewById(R.id.posmatchcup_penH);
            holder.penaltiesAway = convertView.findViewById(R.id.posmatchcup_penA);
            holder.penaltiesLabel = convertView.findViewById(R.id.posmatchcup_penalties_label);


            convertView.setTag(holder);

        }else{
            holder = (ViewHolder)convertView.getTag();
        }


        // 3. Get texts views and populate them
        holder.nameHome.setText(teamNames.get(results.get(position).getId_home()));
        holder.nameAway.setText(teamNames.get(results.get(position).getId_away()));

        holder.badgeHome.setImageDrawable(teamsBadges.get(results.get(position).getId_home()));
        holder.badgeAway.setImageDrawable(teamsBadges.get(results.get(position).getId_away()));

        holder.resultHome.setText(f.format(results.get(position).getGoalsHome()));
        holder.resultAway.setText(f.format(results.get(position).getGoalsAway()));

        holder.attend.setText(f.format(results.get(position).getAttendance()));

        holder.divHome.setText(context.getString(R.string.Division_a)+teamDivs.get(results.get(position).getId_home()));
        holder.divAway.setText(context.getString(R.string.Division_a)+teamDivs.get(results.get(position).getId_away()));

        // Ties decided in normal time hide the penalty label. A draw shows it and lets the
        // shoot-out pick the winner.
        if(results.get(position).getGoalsHome()>results.get(position).getGoalsAway()) {
          holder.penaltiesLabel.setVisibility(View.INVISIBLE);
          holder.nameAway.setTextColor(ContextCompat.getColor(context, R.color.colorBarDisable));
          holder.nameHome.setTextColor(ContextCompat.getColor(context, R.color.primary_dark));
      }
        else if(results.get(position).getGoalsHome()<results.get(position).getGoalsAway()) {
          holder.penaltiesLabel.setVisibility(View.INVISIBLE);
          holder.nameHome.setTextColor(ContextCompat.getColor(context, R.color.colorBarDisable));
          holder.nameAway.setTextColor(ContextCompat.getColor(context, R.color.primary_dark));
      }
      else{
          holder.penaltiesLabel.setVisibility(View.VISIBLE);
          // Equal penalty counts fall to the else branch, so they colour the home side as the
          // winner. For example, 4–4 on penalties marks the home team.
          if(results.get(position).getPenaltiesHome()<results.get(position).getPenaltiesAway()){
              holder.nameHome.setTextColor(ContextCompat.getColor(context, R.color.colorBarDisable));
              holder.nameAway.setTextColor(ContextCompat.getColor(context, R.color.primary_dark));
              // Penalty numbers are written only for drawn ties; in other rows the label holding
              // them is hidden, so values left from a recycled row are not seen.
              holder.penaltiesHome.setText(f.format(results.get(position).getPenaltiesHome()));
              holder.penaltiesAway.setText(f.format(results.get(position).getPenaltiesAway()));
          }else{
              holder.nameAway.setTextColor(ContextCompat.getColor(context, R.color.colorBarDisable));
              holder.nameHome.setTextColor(ContextCompat.getColor(context, R.color.primary_dark));
              holder.penaltiesHome.setText(f.format(results.get(position).getPenaltiesHome()));
              holder.penaltiesAway.setText(f.format(results.get(position).getPenaltiesAway()));
          }

      }


       // 4. Return rowView
        return convertView;
    }

    private class ViewHolder {

        TextView nameHome, nameAway, resultHome, resultAway, divHome, divAway, attend, penaltiesHome, penaltiesAway;
        ImageView badgeHome, badgeAway;
        LinearLayout penaltiesLabel;
    }
}
