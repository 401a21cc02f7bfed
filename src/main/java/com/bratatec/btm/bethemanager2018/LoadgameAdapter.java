/*
 * Turns the list of saved games into ListView rows, one per save, showing a slot label, manager
 * name, team name and the season and week reached. Rows are recycled through a ViewHolder kept in
 * each view's tag.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class LoadgameAdapter extends ArrayAdapter<SavegameInfo> {

    private final Context context;
    private ArrayList<SavegameInfo> saves;


    /**
     * Passes 0 as the resource id because getView inflates its own layout.
     */
    public LoadgameAdapter(Context context, ArrayList<SavegameInfo> files) {
        super(context, 0, files);
        this.context = context;
        this.saves = files;
    }


    private class ViewHolder {
        TextView disquete_tv, savegameNum, managerName, teamName, seasonStatus;
    }

    @Override
    public int getCount() {
        return saves.size();
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so the id carries no link to a stored save.
        return position;
    }

    public String getTeamName(int index) {
        return saves.get(index).getTeamName();
    }


    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The icon font is loaded from assets on every getView call and is applied to disquete_tv
        // each time, recycled rows included.
        Typeface iconFont = Typeface.createFromAsset( context.getAssets(), "fontawesome-webfont.ttf" );

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_new_savegame_listview1, parent, false);

            holder = new ViewHolder();
            holder.disquete_tv = (TextView) convertView.findViewById(R.id.disquete_tv);
            holder.savegameNum = (TextView) convertView.findViewById(R.id.savegamename);
            holder.managerName = (TextView) convertView.findViewById(R.id.managername);
            holder.teamName = (TextView) convertView.findViewById(R.id.teamname);
            holder.seasonStatus = (TextView) convertView.findViewById(R.id.timestatus);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.disquete_tv.setTypeface(iconFont);
        // The slot label counts from 1, so position 0 shows as savegame 1, matching the pos + 1
        // slot number Loadgame uses.
        holder.savegameNum.setText(context.getString(R.string.loadgame_savegame) + Integer.toString(position + 1));
        holder.managerName.setText(saves.get(position).getManagerName());
        holder.teamName.setText(saves.get(position).getTeamName());
        // Season and week are joined to the localized labels with no spacing added, so any
        // separators must be part of those strings.
        holder.seasonStatus.setText(context.getString(R.string.Season2) + saves.get(position).getSeason() + context.getString(R.string.Week2) + saves.get(position).getWeek());

        return convertView;
    }
}
