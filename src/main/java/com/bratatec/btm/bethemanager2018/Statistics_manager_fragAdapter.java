/*
 * Binds each Manager in a list that the fragment has already sorted to a row showing rank, name
 * and the single statistic picked by the option number. The fragment passes its own list and
 * option in, and getView reads each position straight from that list, so row order is exactly the
 * sort order it received.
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

public class Statistics_manager_fragAdapter extends ArrayAdapter<Manager> {

    private final Context context;
    private ArrayList<Manager> managers = new ArrayList<>();
    private int statOpt;

    public Statistics_manager_fragAdapter(Context context, ArrayList<Manager> managers, int statOpt) {
        // Resource id 0 is passed because getView inflates its own row layout instead of letting
        // ArrayAdapter do it.
        super(context, 0, managers);
        this.context = context;
        this.managers = managers;
        this.statOpt = statOpt;
    }

    @Override
    public int getCount() {
        // Every manager gets a row; the count is the full list size with no cap.
        return managers.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the three row views in the row's tag so recycled rows skip findViewById.
     */
    private class ViewHolder {
        TextView name;
        TextView stat;
        TextView pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Uses the default locale, so whole numbers get that locale's grouping, for example 12345
        // shows as 12,345 in an English locale.
        NumberFormat formatter_a = NumberFormat.getInstance();
        formatter_a.setMaximumFractionDigits(0);
        formatter_a.setMinimumFractionDigits(0);

        NumberFormat formatter_b = NumberFormat.getInstance();
        // Exactly one decimal place, used only for the win percentage: 62.5 shows as 62.5% and 50
        // as 50.0%.
        formatter_b.setMaximumFractionDigits(1);
        formatter_b.setMinimumFractionDigits(1);

        ViewHolder holder;

        // A null convertView means no row is available for reuse, so one is inflated and its
        // holder stored in the tag; otherwise the holder saved at that earlier inflate is read
        // back.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.fragment_statistics_manager_frag_listview, parent, false);

            holder = new ViewHolder();
            holder.pos = (TextView) convertView.findViewById(R.id.stats_managers_rank);
            holder.name = (TextView) convertView.findViewById(R.id.stats_managers_name);
            holder.stat = (TextView) convertView.findViewById(R.id.stats_managers_result);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Rank is the zero-based position plus one, so the first row shows 1.
        holder.pos.setText(formatter_a.format(position + 1));
        holder.name.setText(managers.get(position).getName());


        // Same option numbering as the fragment's sort chain; the last branch catches every
        // unmatched value.
        if (statOpt == 0) {
            holder.stat.setText(formatter_a.format(managers.get(position).getCampeonatos_1div()));
        } else if (statOpt == 1) {
            holder.stat.setText(formatter_a.format(managers.get(position).getCampeonatos_2div()));
        } else if (statOpt == 2) {
            holder.stat.setText(formatter_a.format(managers.get(position).getCampeonatos_3div()));
        } else if (statOpt == 3) {
            holder.stat.setText(formatter_a.format(managers.get(position).getCampeonatos_4div()));
        } else if (statOpt == 4) {
            holder.stat.setText(formatter_a.format(managers.get(position).getCampeonatos_5div()));
        } else if (statOpt == 5) {
            holder.stat.setText(formatter_a.format(managers.get(position).getTacas()));
        } else if (statOpt == 6) {
            holder.stat.setText(formatter_a.format(managers.get(position).getN_wins()));
        } else if (statOpt == 7) {
            holder.stat.setText(formatter_a.format(managers.get(position).getN_draws()));
        } else if (statOpt == 8) {
            holder.stat.setText(formatter_a.format(managers.get(position).getN_losses()));
        } else if (statOpt == 9) {
            holder.stat.setText(formatter_b.format(managers.get(position).getPercent_wins()) + "%");
        } else if (statOpt == 10) {
            holder.stat.setText(formatter_a.format(managers.get(position).getN_fired()));
        } else if (statOpt == 11) {
            holder.stat.setText(formatter_a.format(managers.get(position).getN_promovido()));
        } else {
            holder.stat.setText(formatter_a.format(managers.get(position).getN_despromovido()));
        }


        return convertView;
    }
}
