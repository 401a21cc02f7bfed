/*
 * Shows one news row per user player whose attribute changed in training, or a single placeholder
 * row when the list of names is empty. Each row reads position-matched values from four parallel
 * lists: name, attribute index, whether it improved, and the current value. It then builds a
 * sentence from string resources.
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

public class PosMatchNews_trainingAdapter extends ArrayAdapter<Integer> {

    private final Context context;
    /**
     * The size of the names list drives the row count; the other three lists are read at the same
     * positions, so they must be at least as long.
     */
    private ArrayList<String> trainedUserPlayers_name = new ArrayList<>();
    private ArrayList<Integer> trainedUserPlayers_attribute = new ArrayList<>();
    private ArrayList<Boolean> trainedUserPlayers_improved = new ArrayList<>();
    private ArrayList<Integer> trainedUserPlayers_attribute_now = new ArrayList<>();

    public PosMatchNews_trainingAdapter(Context context, ArrayList<Integer> trainedUserPlayers_attribute, ArrayList<String> trainedUserPlayers_name, ArrayList<Boolean> trainedUserPlayers_improved, ArrayList<Integer> trainedUserPlayers_attribute_now) {
        // The attribute list is what the ArrayAdapter superclass holds, but getCount here counts
        // the names instead.
        super(context, 0, trainedUserPlayers_attribute);

        this.context = context;
        this.trainedUserPlayers_attribute = trainedUserPlayers_attribute;
        this.trainedUserPlayers_name = trainedUserPlayers_name;
        this.trainedUserPlayers_improved = trainedUserPlayers_improved;
        this.trainedUserPlayers_attribute_now = trainedUserPlayers_attribute_now;
    }

    @Override
    public int getCount(){
        // An empty list still yields one row, which getView fills with the placeholder layout.
        if(trainedUserPlayers_name.size()>0){
            return trainedUserPlayers_name.size();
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

        if(trainedUserPlayers_name.size()>0) {

            // 2. Get rowView from inflater
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.activity_pos_match_news_training_listview, parent, false);

                holder = new ViewHolder();
                holder.title = convertView.findViewById(R.id.news_training_title);
                holder.body = convertView.findViewById(R.id.news_training_body);


                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            // 3. Get texts views and populate them

            String player_name = trainedUserPlayers_name.get(position)+ context.getString(R.string.news_training_title);
            holder.title.setText(player_name);


            String body;


            //IMPROVED
            String improved = context.getString(R.string.news_training_1);
            String to = context.getString(R.string.to);
            //DECLINED
            String declined = context.getString(R.string.news_training_3);
            String from = context.getString(R.string.news_training_4);


            String name1 = context.getString(R.string.news_training_5);
            String name2 = context.getString(R.string.news_training_6);
            String name3 = context.getString(R.string.news_training_7);
            String name4 = context.getString(R.string.news_training_8);
            String name5 = context.getString(R.string.news_training_9);
            String name6 = context.getString(R.string.news_training_10);
            String name;

            // Attribute label chosen by the trained attribute index
            if(trainedUserPlayers_attribute.get(position)==0){
                name = name1;
            }else if(trainedUserPlayers_attribute.get(position)==1){
                name = name2;
            }else if(trainedUserPlayers_attribute.get(position)==2){
                name = name3;
            }else if(trainedUserPlayers_attribute.get(position)==3){
                name = name4;
            }else if(trainedUserPlayers_attribute.get(position)==4){
                name = name5;
            }else{
                name = name6;
            }


            //IMPROVED
            if(trainedUserPlayers_improved.get(position)){

                body = trainedUserPlayers_name.get(position) + improved + name + to + String.valueOf(trainedUserPlayers_attribute_now.get(position));

                holder.body.setText(body);

            }
            //DECLINED
            else{

                body = trainedUserPlayers_name.get(position) + declined + name + from + String.valueOf(trainedUserPlayers_attribute_now.get(position));

                holder.body.setText(body);
            }

        }else{
            // This layout is used only when there are no names, and it is inflated without a
            // ViewHolder.
            convertView = inflater.inflate(R.layout.activity_pos_match_news_training_listview2, parent, false);
        }

        // 4. Return rowView
        return convertView;
    }

    private class ViewHolder {

        TextView title, body;
    }
}
