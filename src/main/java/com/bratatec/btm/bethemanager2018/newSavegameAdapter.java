/*
 * Feeds a list of saved games to a list view and appends one extra row after them. getCount
 * reports one more than the number of saves, getItemViewType marks the last position as the extra
 * row, and getView inflates a different layout for it. With three saves, positions 0 to 2 show
 * save details and position 3 shows the extra row. Each view type caches its text views in a
 * ViewHolder stored as the view's tag.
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

public class newSavegameAdapter extends ArrayAdapter<SavegameInfo>{
    public static final int FIRST_TYPE = 0;
    public static final int SECOND_TYPE = 1;

    private ArrayList<SavegameInfo> saves = new ArrayList<SavegameInfo>();
    private final Context context;

    public newSavegameAdapter(Context context,
                     ArrayList<SavegameInfo> values) {
        super(context, 0, values);
        this.context = context;
        this.saves = values;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the extra row, even when the list is empty and the count is
        // 1.
        if(position == (getCount() - 1))
            return FIRST_TYPE;
        else
            return SECOND_TYPE;
    }

    @Override
    public int getCount() {
        // Both branches equal the size plus one, so an empty list still yields the single extra
        // row.
        if(saves.size()>0)
            return saves.size()+1;
        else
            return 1;
    }

    /**
     * Indexes the save list directly, so position must be below the number of saves; the extra row
     * has no save behind it.
     */
    public String getTeamName(int position) {
        return saves.get(position).getTeamName();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the list recycle each view only into rows of its own type, so the tag cast
        // in getView finds the matching holder.
        return 2;
    }

    private class ViewHolder{
        TextView disquete_tv,savegameNum,managerName,teamName,seasonStatus;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder=null;
        int viewType = getItemViewType(position);
        // The icon font is read from assets on every call and applied to both kinds of row.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        if(viewType == FIRST_TYPE) {
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.activity_new_savegame_listview2, parent, false);
                holder = new ViewHolder();
                holder.disquete_tv = (TextView) view.findViewById(R.id.savegameadd);
                view.setTag(holder);
            }
            else {
                holder = (ViewHolder) view.getTag();
            }

            holder.disquete_tv.setTypeface(font);
        }
        else {
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                view = inflater.inflate(R.layout.activity_new_savegame_listview1, parent, false);
                holder = new ViewHolder();
                holder.disquete_tv = (TextView) view.findViewById(R.id.disquete_tv);
                holder.savegameNum = (TextView) view.findViewById(R.id.savegamename);
                holder.managerName = (TextView) view.findViewById(R.id.managername);
                holder.teamName = (TextView) view.findViewById(R.id.teamname);
                holder.seasonStatus = (TextView) view.findViewById(R.id.timestatus);

                view.setTag(holder);
            }
            else{
                holder = (ViewHolder) view.getTag();
            }

            holder.disquete_tv.setTypeface(font);

            // Saves are numbered from 1, so position 0 is shown with number 1.
            holder.savegameNum.setText(context.getString(R.string.loadgame_savegame)+Integer.toString(position+1));
            holder.managerName.setText(saves.get(position).getManagerName());
            holder.teamName.setText(saves.get(position).getTeamName());
            holder.seasonStatus.setText(context.getString(R.string.Season2)+saves.get(position).getSeason()+context.getString(R.string.Week2)+saves.get(position).getWeek());
        }

        return view;
    }
}
