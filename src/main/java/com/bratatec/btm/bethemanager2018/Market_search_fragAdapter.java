/*
 * Backs the player search list and filters it by name. Two references share the data: players is
 * what the list shows, and mStringFilterList keeps the full list the filter always searches.
 * Filtering builds a new list of copied players whose names contain the query, ignoring case and
 * accents. publishResults then swaps that list into players, and getItem, getCount and getView all
 * read players, so they follow the filter. Each row shows the position, the name, the value in
 * millions and a five-icon star rating.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.text.Normalizer;
import java.text.NumberFormat;
import java.util.ArrayList;

public class Market_search_fragAdapter extends ArrayAdapter<Player> implements Filterable {

    private final Context context;
    /**
     * Replaced by each filter result; starts as the same list passed to the constructor.
     */
    private ArrayList<Player> players;
    /**
     * Never reassigned after the constructor, so every query is matched against the complete list
     * rather than the previous result.
     */
    private ArrayList<Player> mStringFilterList;
    private ValueFilter valueFilter;

    @Override
    public Player getItem(int position) {
        return players.get(position);
    }

    public Market_search_fragAdapter(Context context, ArrayList<Player> players) {
        super(context, 0 , players);
        this.context = context;
        this.players = players;
        // Same object, not a copy, so both fields point at the caller's list until the first
        // non-empty filter.
        mStringFilterList = this.players;
    }

    @Override
    public int getCount() {
        // Follows the filtered list, e.g. 3 matches gives a count of 3.
        return players.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {

        TextView pos;
        TextView name;
        TextView value;
        TextView overall;
        TextView bt_next;

    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused afterwards.
        if (valueFilter == null) {
            valueFilter=new ValueFilter();
        }

        return valueFilter;
    }

    private class ValueFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results=new FilterResults();

            // A null or empty query returns the full list itself, which restores every player.
            if(constraint!=null && constraint.length()>0){
                ArrayList<Player> filterList=new ArrayList<> ();
                for(int i=0;i<mStringFilterList.size();i++) {
                    // Case and marks are ignored on both sides, so "jose" and "José" both match
                    // "José".
                    if ((removeDiacriticalMarks(mStringFilterList.get(i).getName()))
                            .toUpperCase().contains(removeDiacriticalMarks(constraint.toString()).toUpperCase())) {

                        // Matches are new Player objects built from team id, player id, name,
                        // position, stars and value, not the original instances.
                        Player new_player = new Player(mStringFilterList.get(i).getId_team(),
                                mStringFilterList.get(i).getId_jog(),
                                mStringFilterList.get(i).getName(),
                                mStringFilterList.get(i).getPosicao(),
                                mStringFilterList.get(i).getStars(),
                                mStringFilterList.get(i).getValor());
                        filterList.add(new_player);
                    }
                }
                results.count=filterList.size();
                results.values=filterList;

            }else{
                results.count=mStringFilterList.size();
                results.values=mStringFilterList;

            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The unchecked cast holds because performFiltering always stores an ArrayList of
            // Player; notifyDataSetChanged then redraws the rows.
            players = (ArrayList<Player>) results.values;
            notifyDataSetChanged();
        }

    }

    /**
     * NFD splits an accented letter into its base letter plus combining marks, and the regex
     * deletes the marks, e.g. "Müller" becomes "Muller".
     */
    public static String removeDiacriticalMarks(String string) {
        return Normalizer.normalize(string, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Typeface fontAwesomeFont = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        NumberFormat nf = NumberFormat.getInstance();
        // Exactly one decimal, so 2,500,000 is divided below into 2.5 and shown as "2.5M" with the
        // locale's decimal separator.
        nf.setMaximumFractionDigits(1);
        nf.setMinimumFractionDigits(1);

        ViewHolder holder = null;

        if (convertView == null){
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Reuses the squad list row layout and its view ids.
            convertView = mInflater.inflate(R.layout.fragment_squad_players_frag_listview, parent, false);

            holder = new ViewHolder();

            holder.pos = (TextView) convertView.findViewById(R.id.squad_listview_pos);
            holder.name = (TextView) convertView.findViewById(R.id.squad_listview_name);
            holder.value = (TextView) convertView.findViewById(R.id.squad_listview_value);
            holder.overall = (TextView) convertView.findViewById(R.id.squad_listview_overall);
            holder.bt_next = (TextView) convertView.findViewById(R.id.squad_listview_button);

            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        final String star_empty = context.getString(R.string.font_awesome_empty_stars_icon);
        final String star_full = context.getString(R.string.font_awesome_full_stars_icon);
        final String star_half = context.getString(R.string.font_awesome_half_stars_icon);
        final String next = context.getString(R.string.font_awesome_rightarrow_icon);
        holder.value.setText(nf.format((players.get(position).getValor()/1000000.0))+"M");
        holder.overall.setTypeface(fontAwesomeFont);
        holder.bt_next.setTypeface(fontAwesomeFont);
        // Whole and half values from 1.0 to 5.0 each get five icons; any other value sets no text,
        // so the view keeps what it showed before.
        if (players.get(position).getStars()==1.0){
            holder.overall.setText(star_full+star_empty+star_empty+star_empty+star_empty);
        }
        else if (players.get(position).getStars()==2.0){
            holder.overall.setText(star_full+star_full+star_empty+star_empty+star_empty);
        }
        else if (players.get(position).getStars()==3.0){
            holder.overall.setText(star_full+star_full+star_full+star_empty+star_empty);
        }
        else if (players.get(position).getStars()==4.0){
            holder.overall.setText(star_full+star_full+star_full+star_full+star_empty);
        }
        else if (players.get(position).getStars()==5.0){
            holder.overall.setText(star_full+star_full+star_full+star_full+star_full);
        }
        else if (players.get(position).getStars()==1.5){
            holder.overall.setText(star_full+star_half+star_empty+star_empty+star_empty);
        }
        else if (players.get(position).getStars()==2.5){
            holder.overall.setText(star_full+star_full+star_half+star_empty+star_empty);
        }
        else if (players.get(position).getStars()==3.5){
            holder.overall.setText(star_full+star_full+star_full+star_half+star_empty);
        }
        else if (players.get(position).getStars()==4.5){
            holder.overall.setText(star_full+star_full+star_full+star_full+star_half);
        }

        holder.pos.setText(players.get(position).getPosicao_description(getContext()));
        holder.name.setText(players.get(position).getName());
        holder.bt_next.setText(next);

        return convertView;
    }
}
