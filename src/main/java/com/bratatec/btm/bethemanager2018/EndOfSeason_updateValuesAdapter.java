/*
 * Builds one list row per player that sums up end-of-season changes: whether the player's value
 * rose, fell or stayed the same, and whether the salary changed. The names list and four Integer
 * lists are parallel and are read at the same index, with the names list setting the row count.
 * Each row's text is built from several string resources joined together. Rows are recycled
 * through a ViewHolder stored in the view tag, so findViewById runs only when a fresh row is
 * inflated.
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

public class EndOfSeason_updateValuesAdapter extends ArrayAdapter<String> {

    private final Context context;
    /**
     * The constructor replaces these empty defaults. Each list is indexed by row position and must
     * hold at least getCount() entries, or get() throws IndexOutOfBoundsException.
     */
    private ArrayList<Integer> newSalOfPlayers = new ArrayList<>();
    private ArrayList<Integer> oldSalOfPlayers = new ArrayList<>();
    private ArrayList<Integer> newValOfPlayers = new ArrayList<>();
    private ArrayList<Integer> oldValOfPlayers = new ArrayList<>();
    private ArrayList<String> namesOfPlayers = new ArrayList<>();

    private class ViewHolder {
        TextView textView;
        TextView line;
    }

    /**
     * The caller's lists are kept by reference, so later changes to them appear the next time a
     * row is drawn. The layout id of 0 passed to super is never used for inflation, because
     * getView is overridden.
     */
    public EndOfSeason_updateValuesAdapter(Context context, ArrayList<String> namesOfPlayers, ArrayList<Integer> newSalOfPlayers,
                                           ArrayList<Integer> oldSalOfPlayers, ArrayList<Integer> newValOfPlayers, ArrayList<Integer> oldValOfPlayers){
        super(context, 0,namesOfPlayers);
        this.context=context;
        this.namesOfPlayers=namesOfPlayers;
        this.newSalOfPlayers = newSalOfPlayers;
        this.oldSalOfPlayers = oldSalOfPlayers;
        this.newValOfPlayers = newValOfPlayers;
        this.oldValOfPlayers = oldValOfPlayers;
    }

    @Override
    public int getCount() {
        // The row count comes from the names list alone, so the value and salary lists must be at
        // least this long.
        return namesOfPlayers.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Formats with the locale's grouping and no decimals, so 1500000 becomes "1,500,000" in a
        // US locale.
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(0);
        format.setMinimumFractionDigits(0);

        ViewHolder holder;
        // A null convertView means there is no recycled row to reuse. The layout is inflated and
        // its views are cached in the tag; otherwise the cached holder is read back.
        if(convertView==null){

            //INFLATE THE LAYOUT
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because the ListView attaches the row itself.
            convertView = inflater.inflate(R.layout.activity_end_of_season_update_values_listview, parent, false);

            //GET THE VIEWS
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.updateValues_textview);
            holder.line = (TextView) convertView.findViewById(R.id.textViewLine);

            convertView.setTag(holder);
        }
        else {
            holder= (ViewHolder) convertView.getTag();
        }

        // The separator is hidden only on the first row. VISIBLE must be set explicitly in the
        // else branch, because a recycled view may have been shown as row 0 before.
        if(position==0)
            holder.line.setVisibility(View.INVISIBLE);
        else
            holder.line.setVisibility(View.VISIBLE);


        String txt0, txt1, txt2, txt3;

        // For example, an old value of 2000000 and a new value of 2500000 take this branch and
        // give training1 + name + training2 + "2,000,000" + to + "2,500,000".
        if(oldValOfPlayers.get(position)<newValOfPlayers.get(position)){
            txt0 = context.getString(R.string.endSeason_updateValues_training1) + namesOfPlayers.get(position)
                    + context.getString(R.string.endSeason_updateValues_training2);
            txt1 = format.format(oldValOfPlayers.get(position)) +
                   context.getString(R.string.to) + format.format(newValOfPlayers.get(position));
        }
        else if(oldValOfPlayers.get(position)>newValOfPlayers.get(position)){
            txt0 = context.getString(R.string.endSeason_updateValues_training4) + namesOfPlayers.get(position)
                    + context.getString(R.string.endSeason_updateValues_training5);
            txt1 = format.format(oldValOfPlayers.get(position)) +
                   context.getString(R.string.to) + format.format(newValOfPlayers.get(position));
        }
        else {
            // When the value is unchanged, no "from … to" amounts are shown.
            txt0 = namesOfPlayers.get(position) + context.getString(R.string.endSeason_updateValues_training6);
            txt1 = "";
        }
        // equals is used because these are Integer objects; != would compare references, which
        // differ for most values outside the small Integer cache. When the salary changes, the new
        // salary goes in txt2 and the old one in txt3, which ends with a full stop.
        if(!oldSalOfPlayers.get(position).equals(newSalOfPlayers.get(position))){
            txt2 = context.getString(R.string.endSeason_updateValues_training7) + format.format(newSalOfPlayers.get(position));
            txt3 = context.getString(R.string.endSeason_updateValues_training8) + format.format(oldSalOfPlayers.get(position))+ ".";
        }
        else{
            txt2 = context.getString(R.string.endSeason_updateValues_training9);
            txt3 = "";
        }

        // The four pieces are joined with no separators, so any spacing between them has to come
        // from the string resources.
        String finalText = txt0+txt1+txt2+txt3;

        holder.textView.setText(finalText);

        return convertView;
    }
}
