/*
 * Lists stadium capacity upgrades as end-of-season news, one row per entry in nameOfTeamsSeatsUPG.
 * Four parallel lists are read at the same position: team name, stadium name, and the old and new
 * capacity. Capacities are formatted with the locale's digit grouping and no decimals. With no
 * upgrades, one placeholder row is shown.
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

public class EndOfSeason_NewsAdapter3 extends ArrayAdapter<String> {


    private final Context context;

    /**
     * All four lists line up by index: row i uses element i of each, so the other three need at
     * least as many entries as this one.
     */
    private ArrayList<String> nameOfTeamsSeatsUPG =new ArrayList<String>();
    private ArrayList<String> nameOfStadiumsSeatsUPG = new ArrayList<String>();
    private ArrayList<Integer> oldCapacity = new ArrayList<Integer>();
    private ArrayList<Integer> newCapacity = new ArrayList<Integer>();

    public EndOfSeason_NewsAdapter3(Context context,  ArrayList<String> nameOfTeamsSeatsUPG, ArrayList<String> nameOfStadiumsSeatsUPG, ArrayList<Integer> oldCapacity, ArrayList<Integer> newCapacity) {
        super(context, 0, nameOfTeamsSeatsUPG );
        this.context = context;
        this.nameOfTeamsSeatsUPG = nameOfTeamsSeatsUPG;
        this.nameOfStadiumsSeatsUPG = nameOfStadiumsSeatsUPG;
        this.oldCapacity = oldCapacity;
        this.newCapacity = newCapacity;
    }


    private class ViewHolder {
        TextView title;
        TextView body;

    }
    @Override
    public int getCount() {

        // An empty list reports one row so the placeholder can appear.
        if (nameOfTeamsSeatsUPG.size() > 0) {
            return nameOfTeamsSeatsUPG.size();
        }else {
            return 1;
        }
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Whole numbers with grouping: in an English locale, 25000 is formatted as "25,000".
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        if (nameOfTeamsSeatsUPG.size() > 0) {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // This uses its own layout, listview2, with stadium-specific view ids, unlike the
                // two manager news adapters.
                convertView = inflater.inflate(R.layout.activity_end_of_season__news_listview2, parent,
                        false);
                holder = new ViewHolder();

                holder.title = (TextView) convertView.findViewById(R.id.eos_news_stadium_title);
                holder.body = (TextView) convertView.findViewById(R.id.eos_news_stadium_body);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The title leads with the stadium name rather than the team name.
            String titleString = nameOfStadiumsSeatsUPG.get(position) + context.getString(R.string.endSeason_news_title0_3);
            holder.title.setText(titleString);

            // Text order is team, stad0, stadium, stad1, old capacity, "to", new capacity and a
            // period. For example, capacities 20000 and 25000 read "...20,000" + to + "25,000." in
            // an English locale.
            String bodyString = nameOfTeamsSeatsUPG.get(position) + context.getString(R.string.endSeason_news_stad0) + nameOfStadiumsSeatsUPG.get(position) + context.getString(R.string.endSeason_news_stad1) + formatter.format(oldCapacity.get(position)) + context.getString(R.string.to) + formatter.format(newCapacity.get(position)) + ".";
            holder.body.setText(bodyString);

        }else{
            // The placeholder row is inflated fresh each time and carries no holder.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_end_of_season__news_listview_empty, parent, false);

        }

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }






}
