package com.bratatec.btm.bethemanager2018;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * List rows for goalkeepers, each with a circle colored by the player's role in the lineup:
 * starter, substitute or none.
 */
public class Squad_lineup_addGKadapter extends ArrayAdapter<Player> {
    private final Context context;
    private ArrayList<Player> goalkeepers = new ArrayList<>();
    private HashMap<Integer, Integer> lineup;


    public Squad_lineup_addGKadapter(Context context, ArrayList<Player> goalkeepers) {
        super(context, 0, goalkeepers);
        this.context = context;
        this.goalkeepers =goalkeepers;
        SQLHandler_lineup SQLdb_lineup = new SQLHandler_lineup(context);
        // The adapter's own copy of the lineup, read once here; only newSelection replaces it.
        lineup=SQLdb_lineup.getLineup();
        SQLdb_lineup.close();
    }

    //newSelection will update the values shown
    public void newSelection(HashMap<Integer, Integer> lineup){
        // Keeps the caller's map itself, so later changes to that map show on the next redraw.
        this.lineup=lineup;
        notifyDataSetChanged();
    }

    //This inner class will represent the view of a single sub field in main list
    private class ViewHolder {
        CircularTextView ball_pos;
        TextView name;
        TextView handling;
        TextView concentration;
        TextView fitness;
    }

    @Override
    public int getCount() { //Return the size of our arrays
        return goalkeepers.size();
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder row_view = null;
        //convertView is null if no row has been inflated yet
        if (convertView == null) {
            //To inflate a xml, we need to get a LayoutInflater instance
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //Then we will inflate our layout into our view, without attaching it to the parent
            convertView = layoutInflater.inflate(R.layout.activity_squad_lineup_add_gk_listview, parent, false);

            //The inner class will maintain reference to each sub elements.
            row_view = new ViewHolder();
            row_view.ball_pos = (CircularTextView) convertView.findViewById(R.id.addgk_circle);
            row_view.name = (TextView) convertView.findViewById(R.id.addgk_name);
            row_view.handling = (TextView) convertView.findViewById(R.id.addgk_hand);
            row_view.concentration = (TextView) convertView.findViewById(R.id.addgk_conc);
            row_view.fitness = (TextView) convertView.findViewById(R.id.addgk_fit);


            // store the holder with the view.
            convertView.setTag(row_view);
        } else {
            // we've just avoided calling findViewById() on resource every time
            // just use the viewHolder
            row_view = (ViewHolder) convertView.getTag();
        }
        // object item based on the position
        row_view.ball_pos.setText(goalkeepers.get(position).getPosicao_description_resume(getContext()));
        row_view.name.setText(goalkeepers.get(position).getName());
        row_view.handling.setText(Integer.toString(goalkeepers.get(position).getHandling_now()));
        row_view.concentration.setText(Integer.toString(goalkeepers.get(position).getConcentration_now()));
        // Fitness is rounded to a whole percent, e.g. 87.6 becomes "88%".
        row_view.fitness.setText(Integer.toString((int) Math.round(goalkeepers.get(position).getFitness()))+"%");

        //Setting the colors of the Textview
        int typeBT=2; //0 - starter; 1 - substitute, 2 - none
        //Check type of button
        for(Map.Entry<Integer, Integer> entry : lineup.entrySet()) {
            // Same role rule as in Squad_lineup_addGK. The two must agree, or a row's colors
            // change between the click animation and the next redraw.
            if(entry.getValue() == goalkeepers.get(position).getId_jog() && entry.getKey() > 11) {
                typeBT=1;
            } else if(entry.getValue() == goalkeepers.get(position).getId_jog() && entry.getKey() <= 11){
                typeBT=0;
            }
        }
        // Every branch sets text color, fill, stroke and width, so a recycled row never keeps the
        // previous row's look.
        if(typeBT==0){
            row_view.ball_pos.setTextColor(ContextCompat.getColor(context, R.color.primary));
            row_view.ball_pos.setSolidColor("#C34928");
            row_view.ball_pos.setStrokeColor("#C34928");
            row_view.ball_pos.setStrokeWidth(1);
        } else if(typeBT==1){ //if isnt a starter but is a substitute
            row_view.ball_pos.setTextColor(ContextCompat.getColor(context, R.color.primary_dark));
            row_view.ball_pos.setSolidColor("#FDDF9E");
            row_view.ball_pos.setStrokeColor("#FDDF9E");
            row_view.ball_pos.setStrokeWidth(1);
        } else {
            row_view.ball_pos.setTextColor(ContextCompat.getColor(context, R.color.accent));
            row_view.ball_pos.setSolidColor("#FEF5E3");
            row_view.ball_pos.setStrokeColor("#C34928");
            row_view.ball_pos.setStrokeWidth(1);
        }
        return convertView;
    }
}
