/*
 * Builds a ranked list for one transfer statistic. onCreateView reads the option, loads the teams
 * and the team and player name maps, and loads the transfer history only for options outside 0 to
 * 7. getTransferStats sorts teams alphabetically and then re-sorts either teams or transfers by
 * the chosen stat. The option then picks one of two adapters and setLabel picks the heading.
 * balanceSeason, balanceAll, millions and nameOrEmpty are shared, so sorting and rows compute
 * amounts the same way.
 */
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
 * Transfer statistics chosen through the "transfer_opc" argument (the numbering of Statistics'
 * drawer). Options 0 to 7 rank the teams by their transfer records: 0 spent this season,
 * 1 received this season, 2 balance this season, 3 top signing, 4 top sale, 5 spent in all
 * seasons, 6 received in all seasons, 7 balance in all seasons. Options 8 and 9 list the
 * transfers themselves: 8 by fee, 9 newest first.
 */
public class Statistics_transfer_frag extends Fragment {

    /**
     * Read once in onCreateView and then used by getTransferStats, setLabel and the adapter
     * choice, so all three follow the same numbering and the same out-of-range handling.
     */
    private int statOption;

    /**
     * Filled for every option; the team adapter renders this same list in the order
     * getTransferStats leaves it.
     */
    private ArrayList<Team> teams = new ArrayList<>();
    /**
     * Stays empty for options 0 to 7, since only options outside that range load the history.
     */
    private ArrayList<TransferHistory> transfers = new ArrayList<>();
    /**
     * Team id to name and player id to name, loaded for every option and handed to whichever
     * adapter is chosen; both are read through nameOrEmpty.
     */
    private HashMap<Integer, String> teamNames = new HashMap<>();
    private HashMap<Integer, String> playerNames = new HashMap<>();

    protected TextView stat_label;
    protected ListView listView;


    /**
     * The returned fragment carries no arguments. The caller must set a Bundle holding
     * "transfer_opc" before it is shown, because onCreateView reads it.
     */
    public static Statistics_transfer_frag newInstance(){
        Statistics_transfer_frag frag = new Statistics_transfer_frag();
        return frag;

    }

    /**
     * Order matters: the option is read before loading because it decides whether the history is
     * loaded, and sorting finishes before the adapter is attached because the adapters hold these
     * same lists and render them in the order they have.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // teams is replaced by getAllTeamData below anyway; transfers is reloaded only for options
        // outside 0 to 7, so for team options this clear leaves it empty.
        teams.clear();
        transfers.clear();

        // A missing key gives 0, which ranks by money spent this season.
        statOption = this.getArguments().getInt("transfer_opc");

        SQLHandler_team db = new SQLHandler_team(getActivity());
        teams = db.getAllTeamData();
        teamNames = db.getTeamNamesHashMap();
        db.close();

        // Player names are needed by both adapters: the top signing and top sale rows, and every
        // transfer row.
        SQLHandler_player db_player = new SQLHandler_player(getActivity());
        playerNames = db_player.getPlayerNamesHashMap();
        db_player.close();

        // This range is the exact complement of the 0 to 7 test below, so whenever
        // Statistics_transfer_fragAdapter2 is chosen the history has been loaded; options 8, 9 or
        // -1 load it, option 7 does not.
        if (statOption >= 8 || statOption < 0) {
            SQLHandler_transferHistory db_history = new SQLHandler_transferHistory(getActivity());
            transfers = db_history.getAllTransfers();
            db_history.close();
        }

        //the stats will be ordered for one of the stat options (the user chose)
        getTransferStats(statOption);

        View v = inflater.inflate(R.layout.fragment_statistics_transfer_frag, container, false);

        stat_label = (TextView) v.findViewById(R.id.stats_transfer_label);
        listView = (ListView) v.findViewById(R.id.listview_stats_transfer);

        // Team records and single transfers need different rows, so each has its own adapter.
        if (statOption >= 0 && statOption <= 7) {
            // Team rows get the option so each row shows the same amount the list was sorted on.
            listView.setAdapter(new Statistics_transfer_fragAdapter(getActivity(), teams, teamNames, playerNames, statOption));
        } else {
            // Transfer rows need no option: fee, week and season are always shown, and the list
            // order already reflects option 8 or the fallback.
            listView.setAdapter(new Statistics_transfer_fragAdapter2(getActivity(), transfers, teamNames, playerNames));
        }
        // Runs after the adapter with the same statOption, so the heading matches the list.
        setLabel();

        return v;
    }

    /**
     * Received minus spent this season in raw units, positive when a team sold more than it
     * bought: out 5,000,000 and in 3,000,000 give 2,000,000. Used by comparator s3 and by row
     * option 2, so sort and display agree.
     */
    private static int balanceSeason(Team t) {
        return t.getTransfersOut() - t.getTransfersIn();
    }

    /**
     * The same balance over all seasons, taken from the totals kept in millions: out 12.5 and in
     * 20.0 give -7.5.
     */
    private static double balanceAll(Team t) {
        return t.getAllTransferOut() - t.getAllTransferIn();
    }

    //receives one of the stats options number
    private void getTransferStats(int option) {


        //1) rules to sort teams and transfers according to their stats

        Comparator s1 = new Comparator() {
            //0) Money spent this season
            public int compare(Object o1, Object o2) {
                Team u1 = (Team) o1;
                Team u2 = (Team) o2;
                // Subtracting u1's amount from u2's puts the larger amount first, so the ranking
                // is descending; s2, s4, s5 and s9 use the same form.
                return u2.getTransfersIn() - u1.getTransfersIn();
            }

        };

        Comparator s2 = new Comparator() {
            //1) Money received this season
            public int compare(Object o1, Object o2) {
                Team u1 = (Team) o1;
                Team u2 = (Team) o2;
                return u2.getTransfersOut() - u1.getTransfersOut();
            }

        };

        Comparator s3 = new Comparator() {
            //2) Balance this season (received minus spent)
            public int compare(Object o1, Object o2) {
                // The balances are compared with < and > rather than returned as a difference,
                // giving -1, 1 or 0 with the larger balance first.
                long cu1 = balanceSeason((Team) o1);
                long cu2 = balanceSeason((Team) o2);
                if (cu2 < cu1)
                    return -1;
                if (cu2 > cu1)
                    return 1;
                return 0;
            }

        };

        Comparator s4 = new Comparator() {
            //3) Top signing
            public int compare(Object o1, Object o2) {
                Team u1 = (Team) o1;
                Team u2 = (Team) o2;
                return u2.getTopTransferIn() - u1.getTopTransferIn();
            }

        };

        Comparator s5 = new Comparator() {
            //4) Top sale
            public int compare(Object o1, Object o2) {
                Team u1 = (Team) o1;
                Team u2 = (Team) o2;
                return u2.getTopTransferOut() - u1.getTopTransferOut();
            }

        };

        Comparator s6 = new Comparator() {
            //5) Money spent in all seasons (kept in millions)
            public int compare(Object o1, Object o2) {
                // These totals are doubles, so they are compared instead of subtracted: a
                // difference such as 0.4 cast to the int result would become 0 and count as a tie.
                double cu1 = ((Team) o1).getAllTransferIn();
                double cu2 = ((Team) o2).getAllTransferIn();
                if (cu2 < cu1)
                    return -1;
                if (cu2 > cu1)
                    return 1;
                return 0;
            }

        };

        Comparator s7 = new Comparator() {
            //6) Money received in all seasons (kept in millions)
            public int compare(Object o1, Object o2) {
                double cu1 = ((Team) o1).getAllTransferOut();
                double cu2 = ((Team) o2).getAllTransferOut();
                if (cu2 < cu1)
                    return -1;
                if (cu2 > cu1)
                    return 1;
                return 0;
            }

        };

        Comparator s8 = new Comparator() {
            //7) Balance in all seasons
            public int compare(Object o1, Object o2) {
                // The same descending double comparison on balanceAll, so the best all-time
                // surplus leads and the biggest net spenders come last.
                double cu1 = balanceAll((Team) o1);
                double cu2 = balanceAll((Team) o2);
                if (cu2 < cu1)
                    return -1;
                if (cu2 > cu1)
                    return 1;
                return 0;
            }

        };

        Comparator s9 = new Comparator() {
            //8) Most expensive transfers
            public int compare(Object o1, Object o2) {
                TransferHistory u1 = (TransferHistory) o1;
                TransferHistory u2 = (TransferHistory) o2;
                // Descending by fee across all recorded transfers, not per team.
                return u2.getTransferValue() - u1.getTransferValue();
            }

        };

        Comparator s10 = new Comparator() {
            //9) Latest transfers: newest season, then newest week, first
            public int compare(Object o1, Object o2) {
                TransferHistory u1 = (TransferHistory) o1;
                TransferHistory u2 = (TransferHistory) o2;
                // Season decides first and week only within one season: season 3 week 2 comes
                // before season 2 week 30, and season 3 week 10 before season 3 week 2.
                if (u1.getSeason() != u2.getSeason())
                    return u2.getSeason() - u1.getSeason();
                return u2.getWeek() - u1.getWeek();
            }

        };

        Comparator c2 = new Comparator() {
            //Ordem crescente
            public int compare(Object o1, Object o2) {
                Team u1 = (Team) o1;
                Team u2 = (Team) o2;

                // String.compareTo orders by character code, so uppercase initials sort before
                // lowercase ones and accented letters after plain ones.
                return u1.getName().compareTo(u2.getName());
            }

        };


        //2) order for alphabetic order (initial order)
        Collections.sort(teams, c2);

        //Order the results for the selected option (received in the arguments). The sorts are
        // stable, so entries tied on the stat keep the earlier order.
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
        } else if (option == 7) {
            Collections.sort(teams, s8);
        } else if (option == 8) {
            Collections.sort(transfers, s9);
        } else {
            // Any option above 8, or below 0, lists the latest transfers. setLabel and the
            // adapter choice use the same fallback.
            Collections.sort(transfers, s10);
        }

    }


    /**
     * One heading string per option in the drawer's numbering, e.g. option 3 shows the top signing
     * title.
     */
    private void setLabel(){

        if (statOption == 0) {
            stat_label.setText(getResources().getString(R.string.statistics_title_transfer_0));
        } else if (statOption == 1) {
            stat_label.setText(getResources().getString(R.string.statistics_title_transfer_1));
        } else if (statOption == 2) {
            stat_label.setText(getResources().getString(R.string.statistics_title_transfer_2));
        } else if (statOption == 3) {
            stat_label.setText(getResources().getString(R.string.statistics_title_transfer_3));
        } else if (statOption == 4) {
            stat_label.setText(getResources().getString(R.string.statistics_title_transfer_4));
        } else if (statOption == 5) {
            stat_label.setText(getResources().getString(R.string.statistics_title_transfer_5));
        } else if (statOption == 6) {
            stat_label.setText(getResources().getString(R.string.statistics_title_transfer_6));
        } else if (statOption == 7) {
            stat_label.setText(getResources().getString(R.string.statistics_title_transfer_7));
        } else if (statOption == 8) {
            stat_label.setText(getResources().getString(R.string.statistics_title_transfer_8));
        } else {
            stat_label.setText(getResources().getString(R.string.statistics_title_transfer_9));
        }
    }


    /**
     * Money in millions with one decimal and an "M", as the finance screens show it.
     */
    private static String millions(NumberFormat f, double value_in_millions) {
        // Only appends the suffix: callers pass season amounts already divided by 1,000,000 and
        // all-season totals as stored, so 3,200,000 arrives as 3.2 and prints as 3.2M. Separators
        // follow the default locale of the format.
        return f.format(value_in_millions) + "M";
    }

    /**
     * An id with no entry in the map gives an empty string, so the row shows a blank field instead
     * of the text null.
     */
    private static String nameOrEmpty(HashMap<Integer, String> names, int id) {
        String name = names.get(id);
        return name != null ? name : "";
    }


    /**
     * Team rows for options 0 to 7: rank, team name (with the player for the top signing and top
     * sale) and the amount.
     */
    private static class Statistics_transfer_fragAdapter extends ArrayAdapter<Team> {

        private final Context context;
        /**
         * The fragment's sorted list, shared with ArrayAdapter through super rather than copied
         * into it.
         */
        private ArrayList<Team> teams = new ArrayList<>();
        private HashMap<Integer, String> teamNames = new HashMap<>();
        private HashMap<Integer, String> playerNames = new HashMap<>();
        /**
         * Decides which amount each row shows; it is the same option that sorted the list.
         */
        private int statOpt;

        public Statistics_transfer_fragAdapter(Context context, ArrayList<Team> teams, HashMap<Integer, String> teamNames,
                                               HashMap<Integer, String> playerNames, int statOpt) {
            // Resource id 0 is never inflated, because getView inflates its own row layout.
            super(context, 0, teams);
            this.context = context;
            this.teams = teams;
            this.teamNames = teamNames;
            this.playerNames = playerNames;
            this.statOpt = statOpt;
        }

        @Override
        public int getCount() {
            // Reads the shared list directly, so the count follows the same list that getView
            // indexes.
            return teams.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Cached on the row through setTag, so findViewById runs only when a row is first
         * inflated.
         */
        private class ViewHolder {
            TextView name;
            TextView detail;
            TextView stat;
            TextView pos;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Whole numbers, used for the rank.
            NumberFormat formatter_a = NumberFormat.getInstance();
            formatter_a.setMaximumFractionDigits(0);
            formatter_a.setMinimumFractionDigits(0);

            // One decimal for every money amount, e.g. 1.0M rather than 1M.
            NumberFormat formatter_b = NumberFormat.getInstance();
            formatter_b.setMaximumFractionDigits(1);
            formatter_b.setMinimumFractionDigits(1);

            ViewHolder holder;

            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.fragment_statistics_transfer_frag_listview, parent, false);

                holder = new ViewHolder();
                holder.pos = (TextView) convertView.findViewById(R.id.stats_transfer_rank);
                holder.name = (TextView) convertView.findViewById(R.id.stats_transfer_name);
                holder.detail = (TextView) convertView.findViewById(R.id.stats_transfer_detail);
                holder.stat = (TextView) convertView.findViewById(R.id.stats_transfer_result);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Team team = teams.get(position);

            // Rank is 1-based: position 0 shows "1".
            holder.pos.setText(formatter_a.format(position + 1));
            holder.name.setText(team.getName());
            // A recycled row may still carry a player name from an earlier top signing or top sale
            // row, so the detail is cleared and hidden first and only options 3 and 4 show it
            // again.
            holder.detail.setText("");
            holder.detail.setVisibility(View.GONE);

            if (statOpt == 0) {
                // Season amounts are raw units: 3,200,000 / 1000000.0 gives 3.2, printed as 3.2M.
                // The .0 makes this a floating division; an int divisor would drop the fraction.
                holder.stat.setText(millions(formatter_b, team.getTransfersIn() / 1000000.0));
            } else if (statOpt == 1) {
                holder.stat.setText(millions(formatter_b, team.getTransfersOut() / 1000000.0));
            } else if (statOpt == 2) {
                holder.stat.setText(millions(formatter_b, balanceSeason(team) / 1000000.0));
            } else if (statOpt == 3 || statOpt == 4) {
                // Options 3 and 4 share one branch: 3 takes the top signing's value and player id,
                // 4 the top sale's.
                int value = statOpt == 3 ? team.getTopTransferIn() : team.getTopTransferOut();
                int player_id = statOpt == 3 ? team.getTopTransferIn_id() : team.getTopTransferOut_id();
                // No record yet: id 0 names no player.
                if (value > 0) {
                    holder.detail.setText(nameOrEmpty(playerNames, player_id));
                    holder.detail.setVisibility(View.VISIBLE);
                }
                // The amount is shown even when there is no record, as 0.0M.
                holder.stat.setText(millions(formatter_b, value / 1000000.0));
            } else if (statOpt == 5) {
                // The all-seasons totals are already stored in millions.
                holder.stat.setText(millions(formatter_b, team.getAllTransferIn()));
            } else if (statOpt == 6) {
                holder.stat.setText(millions(formatter_b, team.getAllTransferOut()));
            } else {
                // balanceAll is already in millions, so there is no division; a negative balance
                // keeps its sign, e.g. -7.5M.
                holder.stat.setText(millions(formatter_b, balanceAll(team)));
            }

            return convertView;
        }
    }


    /**
     * Transfer rows for options 8 and 9: rank, player name, "from club → to club, week and
     * season", and the fee.
     */
    private static class Statistics_transfer_fragAdapter2 extends ArrayAdapter<TransferHistory> {

        private final Context context;
        private ArrayList<TransferHistory> transfers = new ArrayList<>();
        private HashMap<Integer, String> teamNames = new HashMap<>();
        private HashMap<Integer, String> playerNames = new HashMap<>();

        public Statistics_transfer_fragAdapter2(Context context, ArrayList<TransferHistory> transfers,
                                                HashMap<Integer, String> teamNames, HashMap<Integer, String> playerNames) {
            // The same shared-list arrangement as the team adapter, over the sorted transfers.
            super(context, 0, transfers);
            this.context = context;
            this.transfers = transfers;
            this.teamNames = teamNames;
            this.playerNames = playerNames;
        }

        @Override
        public int getCount() {
            return transfers.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private class ViewHolder {
            TextView name;
            TextView detail;
            TextView stat;
            TextView pos;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            NumberFormat formatter_a = NumberFormat.getInstance();
            formatter_a.setMaximumFractionDigits(0);
            formatter_a.setMinimumFractionDigits(0);

            NumberFormat formatter_b = NumberFormat.getInstance();
            formatter_b.setMaximumFractionDigits(1);
            formatter_b.setMinimumFractionDigits(1);

            ViewHolder holder;

            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.fragment_statistics_transfer_frag_listview, parent, false);

                holder = new ViewHolder();
                holder.pos = (TextView) convertView.findViewById(R.id.stats_transfer_rank);
                holder.name = (TextView) convertView.findViewById(R.id.stats_transfer_name);
                holder.detail = (TextView) convertView.findViewById(R.id.stats_transfer_detail);
                holder.stat = (TextView) convertView.findViewById(R.id.stats_transfer_result);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            TransferHistory transfer = transfers.get(position);

            // Rank comes from the position in the sorted transfer list, 1-based as in the team
            // rows.
            holder.pos.setText(formatter_a.format(position + 1));
            // Player, old club and new club are all ids resolved through the fragment's maps, and
            // unmatched ids give empty text.
            holder.name.setText(nameOrEmpty(playerNames, transfer.getPlayerID()));
            // The arrow and comma are built here, while R.string.label_week_season supplies the
            // wording and receives week first and season second.
            holder.detail.setText(nameOrEmpty(teamNames, transfer.getOldTeamID()) + " \u2192 "
                    + nameOrEmpty(teamNames, transfer.getNewTeamID()) + ", "
                    + context.getString(R.string.label_week_season, transfer.getWeek(), transfer.getSeason()));
            // Every transfer row has a detail line, so it is made visible on each bind.
            holder.detail.setVisibility(View.VISIBLE);
            // Fees are raw units converted like the season amounts: 12,000,000 shows as 12.0M.
            holder.stat.setText(millions(formatter_b, transfer.getTransferValue() / 1000000.0));

            return convertView;
        }
    }
}
