/*
 * Lists managers hired by new teams as end-of-season news, one row per entry in
 * namesOfManagersPromoted. Three parallel lists are read at the same position: the manager's old
 * team, the new team and the manager's name. The superclass receives the old-team list, but
 * getCount and getView use the size of the manager list. With no entries, one placeholder row is
 * shown in place of a news item.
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

public class EndOfSeason_NewsAdapter2 extends ArrayAdapter<String> {


    private final Context context;

    /**
     * The three lists line up by index, so the two team lists need at least as many entries as
     * namesOfManagersPromoted, which sets the row count.
     */
    private ArrayList<String> namesOfOldTeamOfPromoted =new ArrayList<String>();
    private ArrayList<String> namesOfNewTeamOfPromoted =new ArrayList<String>();
    private ArrayList<String> namesOfManagersPromoted =new ArrayList<String>();

    public EndOfSeason_NewsAdapter2(Context context,  ArrayList<String> namesOfOldTeamOfPromoted, ArrayList<String> namesOfNewTeamOfPromoted, ArrayList<String> namesOfManagersPromoted) {
        super(context, 0, namesOfOldTeamOfPromoted );
        this.context = context;
        this.namesOfOldTeamOfPromoted = namesOfOldTeamOfPromoted;
        this.namesOfNewTeamOfPromoted = namesOfNewTeamOfPromoted;
        this.namesOfManagersPromoted = namesOfManagersPromoted;
    }


    private class ViewHolder {
        TextView title;
        TextView body;

    }
    @Override
    public int getCount() {

        // An empty manager list still reports one row, so the placeholder layout appears.
        if (namesOfManagersPromoted.size() > 0) {
            return namesOfManagersPromoted.size();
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

        if (namesOfManagersPromoted.size() > 0) {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The layout and view ids are the same ones the sacked-manager adapter uses; only
                // the text put into them differs.
                convertView = inflater.inflate(R.layout.activity_end_of_season__news_listview, parent,
                        false);
                holder = new ViewHolder();

                holder.title = (TextView) convertView.findViewById(R.id.eos_news_sacked_title);
                holder.body = (TextView) convertView.findViewById(R.id.eos_news_sacked_body);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The title is the manager name followed by the title0_2 string.
            String titleString = namesOfManagersPromoted.get(position) + context.getString(R.string.endSeason_news_title0_2);
            holder.title.setText(titleString);

            // Text order is new team, hire0, manager, hire1, old team, hire2. For example, manager
            // M moving from team A to team B reads B, hire0, M, hire1, A, hire2.
            String bodyString = namesOfNewTeamOfPromoted.get(position) + context.getString(R.string.endSeason_news_hire0) + namesOfManagersPromoted.get(position) + context.getString(R.string.endSeason_news_hire1) + namesOfOldTeamOfPromoted.get(position) + context.getString(R.string.endSeason_news_hire2);
            holder.body.setText(bodyString);

        }else{
            // The placeholder has no holder and is inflated again on every call.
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
