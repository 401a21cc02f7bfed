/*
 * Lists managers who were sacked as end-of-season news items, one row per entry in
 * idTeamsWhickSacked. Row i pairs the team id at index i with the manager name at the same index
 * and looks up the team's display name in allTeamsNames. With no sackings the adapter reports one
 * row and shows a placeholder layout in place of a news item.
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

public class EndOfSeason_NewsAdapter extends ArrayAdapter<Integer> {


    private final Context context;

    /**
     * Parallel to namesOfManagersSacked: index i of each list describes the same sacking, so the
     * names list needs at least as many entries as this one.
     */
    private ArrayList<Integer> idTeamsWhickSacked =new ArrayList<Integer>();
    private ArrayList<String> namesOfManagersSacked =new ArrayList<String>();
    /**
     * Maps team id to display name; a missing id yields null, which string concatenation renders
     * as "null".
     */
    private HashMap<Integer, String> allTeamsNames;

    public EndOfSeason_NewsAdapter(Context context,  ArrayList<Integer> idTeamsWhickSacked, ArrayList<String> namesOfManagersSacked, HashMap<Integer, String> allTeamsNames) {
        super(context, 0, idTeamsWhickSacked );
        this.context = context;
        this.idTeamsWhickSacked = idTeamsWhickSacked;
        this.namesOfManagersSacked = namesOfManagersSacked;
        this.allTeamsNames = allTeamsNames;
    }


    private class ViewHolder {
        TextView title;
        TextView body;

    }
    /**
     * Returning 1 for an empty list leaves room for the single placeholder row built in getView.
     */
    @Override
    public int getCount() {

        if (idTeamsWhickSacked.size() > 0) {
            return idTeamsWhickSacked.size();
        }else {
            return 1;
        }
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        // Only this branch reads or sets a ViewHolder tag. The placeholder branch inflates a fresh
        // view on every call and never reuses convertView.
        if (idTeamsWhickSacked.size() > 0) {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.activity_end_of_season__news_listview, parent,
                        false);
                holder = new ViewHolder();

                holder.title = (TextView) convertView.findViewById(R.id.eos_news_sacked_title);
                holder.body = (TextView) convertView.findViewById(R.id.eos_news_sacked_body);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
        String titleString = namesOfManagersSacked.get(position) + context.getString(R.string.endSeason_news_title0_1);
        holder.title.setText(titleString);

        // The body is built as badResults0, team name, badResults1, manager name, badResults2, so
        // the resource strings must read correctly around those two inserted names.
        String bodyString = context.getString(R.string.endSeason_news_badResults0) + allTeamsNames.get(idTeamsWhickSacked.get(position)) + context.getString(R.string.endSeason_news_badResults1) + namesOfManagersSacked.get(position) + context.getString(R.string.endSeason_news_badResults2);
        holder.body.setText(bodyString);

    }else{
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_end_of_season__news_listview_empty, parent, false);

        }

        return convertView;
    }

    /**
     * The row position doubles as the id because the rows have no stable key of their own.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }






}
