/*
 * Binds players from a list the fragment has already sorted to rows showing rank, name and the
 * statistic for the option number. getCount limits display to the top rows, and getView formats
 * whole counts with no decimals and per-game rates with two.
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

public class Statistics_player_fragAdapter extends ArrayAdapter<Player> {

    private final Context context;
    private ArrayList<Player> players = new ArrayList<>();
    private int statOpt;

    public Statistics_player_fragAdapter(Context context, ArrayList<Player> players, int statOpt) {
        // Resource id 0 is passed because getView inflates its own row layout.
        super(context, 0, players);
        this.context = context;
        this.players = players;
        this.statOpt = statOpt;
    }

    @Override
    public int getCount() {
        // Reports at most 60 rows, fewer when the list is shorter. getView reads players.get(position)
        // for each shown row, so the count never exceeds the list size.
        return Math.min(60, players.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the row views in the row's tag so recycled rows skip findViewById.
     */
    private class ViewHolder {
        TextView name;
        TextView stat;
        TextView pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Default-locale formatter with no decimals, used for the rank and every integer stat
        // including value and salary, which get grouping separators such as 1,500,000 in an
        // English locale.
        NumberFormat formatter_a = NumberFormat.getInstance();
        formatter_a.setMaximumFractionDigits(0);
        formatter_a.setMinimumFractionDigits(0);

        NumberFormat formatter_b = NumberFormat.getInstance();
        // Exactly two decimals for the per-game rates: 1.5 shows as 1.50 and 0.333 as 0.33.
        formatter_b.setMaximumFractionDigits(2);
        formatter_b.setMinimumFractionDigits(2);

        ViewHolder holder;

        // A null convertView means a new row is inflated and its holder stored; otherwise the
        // stored holder is reused.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.fragment_statistics_player_frag_listview, parent, false);

            holder = new ViewHolder();
            holder.pos = (TextView) convertView.findViewById(R.id.stats_players_rank);
            holder.name = (TextView) convertView.findViewById(R.id.stats_players_name);
            holder.stat = (TextView) convertView.findViewById(R.id.stats_players_result);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Zero-based position plus one, so the top row shows rank 1.
        holder.pos.setText(formatter_a.format(position+1));
        holder.name.setText(players.get(position).getName());

        if (statOpt == 0) {
            holder.stat.setText(formatter_a.format(players.get(position).getGolos_epoca()));
        } else if (statOpt == 1) {
            holder.stat.setText(formatter_a.format(players.get(position).getGolos_total()));
        } else if (statOpt == 2) {
            holder.stat.setText(formatter_a.format(players.get(position).getGolos_concedidos_epoca()));
        } else if (statOpt == 3) {
            holder.stat.setText(formatter_a.format(players.get(position).getGolos_concedidos_total()));
        } else if (statOpt == 4) {
            holder.stat.setText(formatter_b.format(players.get(position).getGoalsPerG()));
        } else if (statOpt == 5) {
            holder.stat.setText(formatter_b.format(players.get(position).getGoalsCPerG()));
        } else if (statOpt == 6) {
            holder.stat.setText(formatter_a.format(players.get(position).getValor()));
        } else {
            // Option 7 and any unmatched value show getSalario, matching the fragment's fallback.
            holder.stat.setText(formatter_a.format(players.get(position).getSalario()));
        }


        return convertView;

    }
}
