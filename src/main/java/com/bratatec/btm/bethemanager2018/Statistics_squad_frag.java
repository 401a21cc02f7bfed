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

/**
 * Ranks every team by one statistic chosen through the "team_opc" argument: 0 to 4 titles of
 * divisions 1 to 5, 5 cups, 6 squad value, 7 wage bill (the numbering of Statistics' drawer).
 */
public class Statistics_squad_frag extends Fragment {

    private int statOption;

    private ArrayList<Team> teams = new ArrayList<>();
    private Statistics_squad_fragAdapter myCustomAdapter = null;

    protected TextView stat_label;
    protected ListView listView;


    /**
     * The returned fragment carries no arguments. The caller must set a Bundle holding "team_opc"
     * before it is shown, because onCreateView reads it.
     */
    public static Statistics_squad_frag newInstance(){
        Statistics_squad_frag frag = new Statistics_squad_frag();
        return frag;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        teams.clear();

        SQLHandler_team db = new SQLHandler_team(getActivity());
        teams = db.getAllTeamData();
        db.close();

        // A missing key gives 0, which ranks by division 1 titles.
        statOption = this.getArguments().getInt("team_opc");

        // The wage bill is not stored with the team, so it is summed from the players here.
        if (statOption == 7) {
            SQLHandler_player db_player = new SQLHandler_player(getActivity());
            for (int i = 0; i < teams.size(); i++) {
                teams.get(i).setTeamSalaries(db_player.getTotalWages(teams.get(i).getId()));
            }
            db_player.close();
        }

        //the stats will be ordered for one of the stat options (the user chose)
        getTeamStats(statOption);

        View v = inflater.inflate(R.layout.fragment_statistics_squad_frag, container, false);

        stat_label = (TextView) v.findViewById(R.id.stats_squad_label);
        listView = (ListView) v.findViewById(R.id.listview_stats_squad);
        myCustomAdapter = new Statistics_squad_fragAdapter(getActivity(), teams, statOption);
        listView.setAdapter(myCustomAdapter);
        setLabel();

        return v;
    }

    //receives one of the stats options number
    private void getTeamStats(int option) {


        //1) rules to sort teams according to their stats

        Comparator s1 = new Comparator() {
            //0) Titles in Div 1
            public int compare(Object o1, Object o2) {
                Team u1 = (Team) o1;
                Team u2 = (Team) o2;
                return u2.getChampionship_1div() - u1.getChampionship_1div();
            }

        };

        Comparator s2 = new Comparator() {
            //1) Titles in Div 2
            public int compare(Object o1, Object o2) {
                Team u1 = (Team) o1;
                Team u2 = (Team) o2;
                return u2.getChampionship_2div() - u1.getChampionship_2div();
            }

        };

        Comparator s3 = new Comparator() {
            //2) Titles in Div 3
            public int compare(Object o1, Object o2) {
                Team u1 = (Team) o1;
                Team u2 = (Team) o2;
                return u2.getChampionship_3div() - u1.getChampionship_3div();
            }

        };

        Comparator s4 = new Comparator() {
            //3) Titles in Div 4
            public int compare(Object o1, Object o2) {
                Team u1 = (Team) o1;
                Team u2 = (Team) o2;
                return u2.getChampionship_4div() - u1.getChampionship_4div();
            }

        };

        Comparator s5 = new Comparator() {
            //4) Titles in Div 5
            public int compare(Object o1, Object o2) {
                Team u1 = (Team) o1;
                Team u2 = (Team) o2;
                return u2.getChampionship_5div() - u1.getChampionship_5div();
            }

        };

        Comparator s6 = new Comparator() {
            //5) Cups
            public int compare(Object o1, Object o2) {
                Team u1 = (Team) o1;
                Team u2 = (Team) o2;
                return u2.getCups() - u1.getCups();
            }

        };

        Comparator s7 = new Comparator() {
            //6) Squad value
            public int compare(Object o1, Object o2) {
                Team u1 = (Team) o1;
                Team u2 = (Team) o2;
                // Compared, not subtracted: two squad values can differ by more than an int holds.
                if (u2.getTeamValue() < u1.getTeamValue())
                    return -1;
                if (u2.getTeamValue() > u1.getTeamValue())
                    return 1;
                return 0;
            }

        };

        Comparator s8 = new Comparator() {
            //7) Wage bill
            public int compare(Object o1, Object o2) {
                Team u1 = (Team) o1;
                Team u2 = (Team) o2;
                if (u2.getTeamSalaries() < u1.getTeamSalaries())
                    return -1;
                if (u2.getTeamSalaries() > u1.getTeamSalaries())
                    return 1;
                return 0;
            }

        };

        Comparator c2 = new Comparator() {
            //Ordem crescente
            public int compare(Object o1, Object o2) {
                Team u1 = (Team) o1;
                Team u2 = (Team) o2;

                return u1.getName().compareTo(u2.getName());
            }

        };


        //2) order for alphabetic order (initial order)
        Collections.sort(teams, c2);

        //Order the results for the selected option (received in the arguments). The sort is
        // stable, so teams tied on the stat stay in alphabetical order.
        if (option == 0) {
            Collections.sort(teams, s1);
        } else if (option == 1) {
            Collections.sort(teams, s2);
        } else if (option == 2) {
            Collections.sort(teams, s3);
        } else if (option == 3) {
            Collections.sort(teams, s4);
        } else if (option == 4) {
            Collections.sort(teams, s5);
        } else if (option == 5) {
            Collections.sort(teams, s6);
        } else if (option == 6) {
            Collections.sort(teams, s7);
        } else {
            // Any option above 6, or below 0, ranks by wage bill. setLabel and the adapter use
            // the same fallback.
            Collections.sort(teams, s8);
        }

    }


    private void setLabel(){

        if (statOption == 0) {
            stat_label.setText(getResources().getString(R.string.statistics_title_team_0));
        } else if (statOption == 1) {
            stat_label.setText(getResources().getString(R.string.statistics_title_team_1));
        } else if (statOption == 2) {
            stat_label.setText(getResources().getString(R.string.statistics_title_team_2));
        } else if (statOption == 3) {
            stat_label.setText(getResources().getString(R.string.statistics_title_team_3));
        } else if (statOption == 4) {
            stat_label.setText(getResources().getString(R.string.statistics_title_team_4));
        } else if (statOption == 5) {
            stat_label.setText(getResources().getString(R.string.statistics_title_team_5));
        } else if (statOption == 6) {
            // The drawer names option 6 with the SquadValue string, not a numbered title.
            stat_label.setText(getResources().getString(R.string.SquadValue));
        } else {
            stat_label.setText(getResources().getString(R.string.statistics_title_team_7));
        }
    }


    /**
     * Shows rank, team name and one statistic per team, with the fragment's option numbering.
     */
    private static class Statistics_squad_fragAdapter extends ArrayAdapter<Team> {

        private final Context context;
        private ArrayList<Team> teams = new ArrayList<>();
        private int statOpt;

        public Statistics_squad_fragAdapter(Context context, ArrayList<Team> teams, int statOpt) {
            super(context, 0, teams);
            this.context = context;
            this.teams = teams;
            this.statOpt = statOpt;
        }

        @Override
        public int getCount() {
            return teams.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private class ViewHolder {
            TextView name;
            TextView stat;
            TextView pos;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            NumberFormat formatter_a = NumberFormat.getInstance();
            formatter_a.setMaximumFractionDigits(0);
            formatter_a.setMinimumFractionDigits(0);

            ViewHolder holder;

            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.fragment_statistics_squad_frag_listview, parent, false);

                holder = new ViewHolder();
                holder.pos = (TextView) convertView.findViewById(R.id.stats_squad_rank);
                holder.name = (TextView) convertView.findViewById(R.id.stats_squad_name);
                holder.stat = (TextView) convertView.findViewById(R.id.stats_squad_result);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Rank is 1-based: position 0 shows "1".
            holder.pos.setText(formatter_a.format(position + 1));
            holder.name.setText(teams.get(position).getName());

            if (statOpt == 0) {
                holder.stat.setText(formatter_a.format(teams.get(position).getChampionship_1div()));
            } else if (statOpt == 1) {
                holder.stat.setText(formatter_a.format(teams.get(position).getChampionship_2div()));
            } else if (statOpt == 2) {
                holder.stat.setText(formatter_a.format(teams.get(position).getChampionship_3div()));
            } else if (statOpt == 3) {
                holder.stat.setText(formatter_a.format(teams.get(position).getChampionship_4div()));
            } else if (statOpt == 4) {
                holder.stat.setText(formatter_a.format(teams.get(position).getChampionship_5div()));
            } else if (statOpt == 5) {
                holder.stat.setText(formatter_a.format(teams.get(position).getCups()));
            } else if (statOpt == 6) {
                holder.stat.setText(formatter_a.format(teams.get(position).getTeamValue()));
            } else {
                holder.stat.setText(formatter_a.format(teams.get(position).getTeamSalaries()));
            }

            return convertView;
        }
    }
}
