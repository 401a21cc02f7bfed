package com.bratatec.btm.bethemanager2018;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Ranks every stadium by one statistic chosen through the "stadium_opc" argument: 0 average
 * attendance this season, 1 capacity, 2 percent full (the numbering of Statistics' drawer).
 */
public class Statistics_stadium_frag extends Fragment {

    private int statOption;

    private ArrayList<Stadium> stadiums = new ArrayList<>();
    private HashMap<Integer, String> teamNames = new HashMap<>();
    private Statistics_stadium_fragAdapter myCustomAdapter = null;

    protected TextView stat_label;
    protected ListView listView;


    /**
     * The returned fragment carries no arguments. The caller must set a Bundle holding
     * "stadium_opc" before it is shown, because onCreateView reads it.
     */
    public static Statistics_stadium_frag newInstance(){
        Statistics_stadium_frag frag = new Statistics_stadium_frag();
        return frag;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        stadiums.clear();

        SQLHandler_stadium db = new SQLHandler_stadium(getActivity());
        stadiums = db.getAllStadiumData();
        db.close();

        // Stadium ids are team ids, so each row can name its club.
        SQLHandler_team db_team = new SQLHandler_team(getActivity());
        teamNames = db_team.getTeamNamesHashMap();
        db_team.close();

        // A missing key gives 0, which ranks by average attendance.
        statOption = this.getArguments().getInt("stadium_opc");

        //the stats will be ordered for one of the stat options (the user chose)
        getStadiumStats(statOption);

        View v = inflater.inflate(R.layout.fragment_statistics_stadium_frag, container, false);

        stat_label = (TextView) v.findViewById(R.id.stats_stadium_label);
        listView = (ListView) v.findViewById(R.id.listview_stats_stadium);
        myCustomAdapter = new Statistics_stadium_fragAdapter(getActivity(), stadiums, teamNames, statOption);
        listView.setAdapter(myCustomAdapter);
        setLabel();

        return v;
    }

    //receives one of the stats options number
    private void getStadiumStats(int option) {


        //1) rules to sort stadiums according to their stats

        Comparator s1 = new Comparator() {
            //0) Average attendance this season
            public int compare(Object o1, Object o2) {
                Stadium u1 = (Stadium) o1;
                Stadium u2 = (Stadium) o2;
                return u2.getMedia_assistencia_season() - u1.getMedia_assistencia_season();
            }

        };

        Comparator s2 = new Comparator() {
            //1) Capacity
            public int compare(Object o1, Object o2) {
                Stadium u1 = (Stadium) o1;
                Stadium u2 = (Stadium) o2;
                return u2.getLotacao_max() - u1.getLotacao_max();
            }

        };

        Comparator s3 = new Comparator() {
            //2) Percent full
            public int compare(Object o1, Object o2) {
                Stadium u1 = (Stadium) o1;
                Stadium u2 = (Stadium) o2;
                double cu1 = u1.getPercentFull();
                double cu2 = u2.getPercentFull();
                // Percentages are doubles, so they are compared directly rather than subtracted.
                if (cu2 < cu1)
                    return -1;
                if (cu2 > cu1)
                    return 1;
                return 0;
            }

        };

        Comparator c2 = new Comparator() {
            //Ordem crescente
            public int compare(Object o1, Object o2) {
                Stadium u1 = (Stadium) o1;
                Stadium u2 = (Stadium) o2;

                return u1.getName().compareTo(u2.getName());
            }

        };


        //2) order for alphabetic order (initial order)
        Collections.sort(stadiums, c2);

        //Order the results for the selected option (received in the arguments). The sort is
        // stable, so stadiums tied on the stat stay in alphabetical order.
        if (option == 0) {
            Collections.sort(stadiums, s1);
        } else if (option == 1) {
            Collections.sort(stadiums, s2);
        } else {
            // Any option above 1, or below 0, ranks by percent full. setLabel and the adapter use
            // the same fallback.
            Collections.sort(stadiums, s3);
        }

    }


    private void setLabel(){

        if (statOption == 0) {
            stat_label.setText(getResources().getString(R.string.AverageAttendance));
        } else if (statOption == 1) {
            stat_label.setText(getResources().getString(R.string.Capacity));
        } else {
            stat_label.setText(getResources().getString(R.string.percentFull));
        }
    }


    /**
     * Shows rank, stadium name with its club, and one statistic per stadium, with the fragment's
     * option numbering.
     */
    private static class Statistics_stadium_fragAdapter extends ArrayAdapter<Stadium> {

        private final Context context;
        private ArrayList<Stadium> stadiums = new ArrayList<>();
        private HashMap<Integer, String> teamNames = new HashMap<>();
        private int statOpt;

        public Statistics_stadium_fragAdapter(Context context, ArrayList<Stadium> stadiums, HashMap<Integer, String> teamNames, int statOpt) {
            super(context, 0, stadiums);
            this.context = context;
            this.stadiums = stadiums;
            this.teamNames = teamNames;
            this.statOpt = statOpt;
        }

        @Override
        public int getCount() {
            return stadiums.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private class ViewHolder {
            TextView name;
            TextView team;
            TextView stat;
            TextView pos;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            NumberFormat formatter_a = NumberFormat.getInstance();
            formatter_a.setMaximumFractionDigits(0);
            formatter_a.setMinimumFractionDigits(0);

            // Percent full is stored with one decimal, e.g. 75.0.
            NumberFormat formatter_b = NumberFormat.getInstance();
            formatter_b.setMaximumFractionDigits(1);
            formatter_b.setMinimumFractionDigits(1);

            ViewHolder holder;

            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.fragment_statistics_stadium_frag_listview, parent, false);

                holder = new ViewHolder();
                holder.pos = (TextView) convertView.findViewById(R.id.stats_stadium_rank);
                holder.name = (TextView) convertView.findViewById(R.id.stats_stadium_name);
                holder.team = (TextView) convertView.findViewById(R.id.stats_stadium_team);
                holder.stat = (TextView) convertView.findViewById(R.id.stats_stadium_result);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Stadium stadium = stadiums.get(position);

            // Rank is 1-based: position 0 shows "1".
            holder.pos.setText(formatter_a.format(position + 1));
            holder.name.setText(stadium.getName());
            String team = teamNames.get(stadium.getId_e());
            holder.team.setText(team != null ? team : "");

            if (statOpt == 0) {
                holder.stat.setText(formatter_a.format(stadium.getMedia_assistencia_season()));
            } else if (statOpt == 1) {
                holder.stat.setText(formatter_a.format(stadium.getLotacao_max()));
            } else {
                holder.stat.setText(formatter_b.format(stadium.getPercentFull()) + "%");
            }

            return convertView;
        }
    }
}
