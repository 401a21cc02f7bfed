/*
 * Shows one news row per injured player on the user's team, or a single placeholder row when
 * nobody is injured. Player ids and injury lengths arrive as two parallel lists read at the same
 * position, and names come from an id-to-name map.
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

public class PosMatchNews_injuriesAdapter extends ArrayAdapter<Integer> {

    private final Context context;
    private HashMap<Integer, String> playersNames = new HashMap<>();
    /**
     * Injury length per player. Its size drives the row count, so the id list must be at least as
     * long.
     */
    private ArrayList<Double> injuryUserPlayers = new ArrayList<>();
    private ArrayList<Integer> injuryUserPlayers_id = new ArrayList<>();



    /**
     * The ids list is what the ArrayAdapter superclass holds. The random argument is not stored.
     */
    public PosMatchNews_injuriesAdapter(Context context, ArrayList<Integer> injuryUserPlayers_id, ArrayList<Double> injuryUserPlayers, HashMap<Integer, String> playersNames, int random) {
        super(context, 0, injuryUserPlayers_id);

        this.context = context;
        this.injuryUserPlayers_id = injuryUserPlayers_id;
        this.injuryUserPlayers = injuryUserPlayers;
        this.playersNames = playersNames;
    }

    @Override
    public int getCount(){
        // Returning 1 for an empty list makes getView run once, and that call inflates the "no
        // injuries" layout instead of a news row.
        if(injuryUserPlayers.size()>0){
            return injuryUserPlayers.size();
        }else{
            return 1;
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        NumberFormat f = NumberFormat.getInstance();
        f.setMaximumFractionDigits(0);
        f.setMinimumFractionDigits(0);
        ViewHolder holder;

        // 1. Create inflater
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The same size test as getCount picks between the news row and the placeholder row.
        if(injuryUserPlayers.size()>0) {

            // 2. Get rowView from inflater
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.activity_pos_match_news_injuries_listview, parent, false);

                holder = new ViewHolder();
                holder.title = (TextView) convertView.findViewById(R.id.news_injury_title);
                holder.body = (TextView) convertView.findViewById(R.id.news_injury_body);


                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            // 3. Get texts views and populate them

            String player_name = playersNames.get(injuryUserPlayers_id.get(position))+ context.getString(R.string.news_injury_title);
            holder.title.setText(player_name);


            String body;

            // Opening sentence depends on how long the injury lasts
            if (injuryUserPlayers.get(position) < 6)
                body = context.getString(R.string.news_injury_0) + playersNames.get(injuryUserPlayers_id.get(position));
            else if (injuryUserPlayers.get(position) >= 6 && injuryUserPlayers.get(position) < 13)
                body = context.getString(R.string.news_injury_1) + playersNames.get(injuryUserPlayers_id.get(position));
            else if (injuryUserPlayers.get(position) >= 13 && injuryUserPlayers.get(position) < 20)
                body = context.getString(R.string.news_injury_2) + playersNames.get(injuryUserPlayers_id.get(position));
            else if (injuryUserPlayers.get(position) >= 20 && injuryUserPlayers.get(position) < 30)
                body = context.getString(R.string.news_injury_3) + playersNames.get(injuryUserPlayers_id.get(position));
            else
                body = context.getString(R.string.news_injury_4) + playersNames.get(injuryUserPlayers_id.get(position));

            // The length is printed without decimals through NumberFormat rounding, so 7.6 appears
            // as "8" between the news_injury_5 and news_injury_6 strings.
            body += context.getString(R.string.news_injury_5) + f.format(injuryUserPlayers.get(position)) + context.getString(R.string.news_injury_6);

            holder.body.setText(body);
        }else{
            // The placeholder row is inflated fresh every time and gets no ViewHolder tag.
            convertView = inflater.inflate(R.layout.activity_pos_match_news_injuries_listview2, parent, false);
        }

        // 4. Return rowView
        return convertView;
    }

    private class ViewHolder {

        TextView title, body;
    }
}
