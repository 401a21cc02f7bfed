/*
 * Shows a ranked list of every manager stored in the database, ordered by one statistic chosen by
 * the caller. onCreateView loads the managers through SQLHandler_manager and reads the option
 * number from the fragment arguments. getTeamStats then sorts that list in place, the same list
 * goes to Statistics_manager_fragAdapter, and setLabel titles the screen. The option number is the
 * shared key: getTeamStats, setLabel and the adapter's getView each map 0 to 11 onto one statistic
 * and send every other value to the getN_despromovido branch, so a new option has to be added to
 * all three chains.
 */
package com.bratatec.btm.bethemanager2018;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Statistics_manager_frag extends Fragment {

    /**
     * Option number read from the "manager_opc" argument; it decides the sort key, the title and
     * the column the adapter shows.
     */
    private int statOption;

    /**
     * Replaced by the database result in onCreateView; the adapter is handed this same list
     * object, so the order it has when the adapter is built is the row order on screen.
     */
    private ArrayList<Manager> managers = new ArrayList<>();
    private Statistics_manager_fragAdapter myCustomAdapter = null;

    protected TextView stat_label;
    protected ListView listView;


    /**
     * Creates the fragment without arguments; the caller must call setArguments with an int under
     * "manager_opc" before the fragment is shown, because onCreateView reads getArguments()
     * directly.
     */
    public static Statistics_manager_frag newInstance(){
        Statistics_manager_frag frag = new Statistics_manager_frag();
        return frag;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        managers.clear();

        SQLHandler_manager db = new SQLHandler_manager(getActivity());
        // The handler is closed right after this single read; only the returned list is used
        // afterwards.
        managers = db.getAllManagerData();
        db.close();

        // getArguments() returns null when no Bundle was set, and that would throw here; a Bundle
        // without the key yields 0, which ranks by getCampeonatos_1div.
        statOption = this.getArguments().getInt("manager_opc");

        //the stats will be ordered for one of the stat options (the user chose)
        getTeamStats(statOption);

        // Sorting has already run, so the list is in its final order before any view or adapter
        // exists.
        View v = inflater.inflate(R.layout.fragment_statistics_manager_frag, container, false);

        stat_label = (TextView) v.findViewById(R.id.stats_managers_label);
        listView = (ListView) v.findViewById(R.id.listview_stats_managers);
        // The adapter gets the same list and option, so the value column it shows matches the key
        // the list was sorted by.
        myCustomAdapter = new Statistics_manager_fragAdapter(getActivity(), managers, statOption);
        listView.setAdapter(myCustomAdapter);
        // Must run after stat_label is looked up; called earlier it would dereference a null
        // field.
        setLabel();

        return v;
    }

    //receives one of the stats options number
    private void getTeamStats(int option) {


        //1) rules to sort managers according to their stats (or so called performances)


        Comparator s1 = new Comparator() {
            //0) Titles in Div 1
            public int compare(Object o1, Object o2) {
                // Returns u2 minus u1 so larger counts come first: with 5 for u1 and 2 for u2 the
                // result is -3 and u1 is placed before u2. All other integer comparators below use
                // the same descending pattern.
                Manager u1 = (Manager) o1;
                Manager u2 = (Manager) o2;
                return u2.getCampeonatos_1div() - u1.getCampeonatos_1div();
            }

        };

        Comparator s2 = new Comparator() {
            //1) Titles in Div 2
            public int compare(Object o1, Object o2) {
                Manager u1 = (Manager) o1;
                Manager u2 = (Manager) o2;
                return u2.getCampeonatos_2div() - u1.getCampeonatos_2div();
            }

        };


        Comparator s3 = new Comparator() {
            //2) Titles in Div 3
            public int compare(Object o1, Object o2) {
                Manager u1 = (Manager) o1;
                Manager u2 = (Manager) o2;
                return u2.getCampeonatos_3div() - u1.getCampeonatos_3div();
            }

        };


        Comparator s4 = new Comparator() {
            //3) Titles in Div 4
            public int compare(Object o1, Object o2) {
                Manager u1 = (Manager) o1;
                Manager u2 = (Manager) o2;
                return u2.getCampeonatos_4div() - u1.getCampeonatos_4div();
            }

        };

        Comparator s5 = new Comparator() {
            //4) Titles in Div 5
            public int compare(Object o1, Object o2) {
                Manager u1 = (Manager) o1;
                Manager u2 = (Manager) o2;
                return u2.getCampeonatos_5div() - u1.getCampeonatos_5div();
            }

        };


        Comparator s6 = new Comparator() {
            //5) Cups
            public int compare(Object o1, Object o2) {
                Manager u1 = (Manager) o1;
                Manager u2 = (Manager) o2;
                return u2.getTacas() - u1.getTacas();
            }

        };


        Comparator s7 = new Comparator() {
            //6) Wins
            public int compare(Object o1, Object o2) {
                Manager u1 = (Manager) o1;
                Manager u2 = (Manager) o2;
                return u2.getN_wins() - u1.getN_wins();
            }

        };


        Comparator s8 = new Comparator() {
            //7) Draws
            public int compare(Object o1, Object o2) {
                Manager u1 = (Manager) o1;
                Manager u2 = (Manager) o2;
                return u2.getN_draws() - u1.getN_draws();
            }

        };


        Comparator s9 = new Comparator() {
            //8) Losses
            public int compare(Object o1, Object o2) {
                Manager u1 = (Manager) o1;
                Manager u2 = (Manager) o2;
                return u2.getN_losses() - u1.getN_losses();
            }

        };


        Comparator s10 = new Comparator() {
            //9) Percentage of wins
            public int compare(Object o1, Object o2) {
                Manager u1 = (Manager) o1;
                Manager u2 = (Manager) o2;
                // Percentages are doubles, so they are compared explicitly rather than subtracted
                // and cast, which would turn a gap of 0.4 into 0; 62.5 against 40.0 returns -1 and
                // keeps the 62.5 manager ahead.
                double cu1 = u1.getPercent_wins();
                double cu2 = u2.getPercent_wins();
                if (cu2 < cu1)
                    return -1;
                if (cu2 > cu1)
                    return 1;
                return 0;
            }

        };


        Comparator s11 = new Comparator() {
            //10) Managers fired
            public int compare(Object o1, Object o2) {
                Manager u1 = (Manager) o1;
                Manager u2 = (Manager) o2;
                return u2.getN_fired() - u1.getN_fired();
            }

        };

        Comparator s12 = new Comparator() {
            //11) Promovidos
            public int compare(Object o1, Object o2) {
                Manager u1 = (Manager) o1;
                Manager u2 = (Manager) o2;
                return u2.getN_promovido() - u1.getN_promovido();
            }

        };


        Comparator s13 = new Comparator() {
            //12) Despromovidos
            public int compare(Object o1, Object o2) {
                Manager u1 = (Manager) o1;
                Manager u2 = (Manager) o2;
                return u2.getN_despromovido() - u1.getN_despromovido();
            }

        };

        Comparator c2 = new Comparator() {
            //Ordem crescente
            public int compare(Object o1, Object o2) {
                Manager u1 = (Manager) o1;
                Manager u2 = (Manager) o2;

                // Case-sensitive String ordering, so uppercase initials sort before lowercase
                // ones; String.compareTo throws on a null argument, so names must be non-null.
                return u1.getName().compareTo(u2.getName());
            }

        };


        //2) order for alphabetic order (initial order)
        Collections.sort(managers, c2);

        //Order the results for the selected option (received in the arguments)

        if (option == 0) {
            // Collections.sort is stable, so managers with equal values keep the alphabetical
            // order from the sort above: with A and B at 3 and C at 5 the list becomes C, A, B.
            Collections.sort(managers, s1);
        } else if (option == 1) {
            Collections.sort(managers, s2);
        } else if (option == 2) {
            Collections.sort(managers, s3);
        } else if (option == 3) {
            Collections.sort(managers, s4);
        } else if (option == 4) {
            Collections.sort(managers, s5);
        } else if (option == 5) {
            Collections.sort(managers, s6);
        } else if (option == 6) {
            Collections.sort(managers, s7);
        } else if (option == 7) {
            Collections.sort(managers, s8);
        } else if (option == 8) {
            Collections.sort(managers, s9);
        } else if (option == 9) {
            Collections.sort(managers, s10);
        } else if (option == 10) {
            Collections.sort(managers, s11);
        } else if (option == 11) {
            Collections.sort(managers, s12);
        } else {
            // Reached for any option outside 0 to 11, negative values included.
            Collections.sort(managers, s13);
        }

    }


    private void setLabel(){


        if (statOption == 0) {
            // Each branch uses the same option number as getTeamStats and the adapter, so the
            // title names the statistic being ranked.
            stat_label.setText(getResources().getString(R.string.statistics_title_manager_0));
        } else if (statOption == 1) {
            stat_label.setText(getResources().getString(R.string.statistics_title_manager_1));
        } else if (statOption == 2) {
            stat_label.setText(getResources().getString(R.string.statistics_title_manager_2));
        } else if (statOption == 3) {
            stat_label.setText(getResources().getString(R.string.statistics_title_manager_3));
        } else if (statOption == 4) {
            stat_label.setText(getResources().getString(R.string.statistics_title_manager_4));
        } else if (statOption == 5) {
            stat_label.setText(getResources().getString(R.string.statistics_title_manager_5));

        } else if (statOption == 6) {
            stat_label.setText(getResources().getString(R.string.statistics_title_manager_6));
        } else if (statOption == 7) {
            stat_label.setText(getResources().getString(R.string.statistics_title_manager_7));
        } else if (statOption == 8) {
            stat_label.setText(getResources().getString(R.string.statistics_title_manager_8));
        } else if (statOption == 9) {
            stat_label.setText(getResources().getString(R.string.statistics_title_manager_9));
        } else if (statOption == 10) {
            stat_label.setText(getResources().getString(R.string.statistics_title_manager_10));
        } else if ((statOption == 11)) {
            stat_label.setText(getResources().getString(R.string.statistics_title_manager_11));
        } else {
            // Fallback for every option other than 0 to 11, matching the last sort branch and the
            // adapter's last column.
            stat_label.setText(getResources().getString(R.string.statistics_title_manager_12));
        }
    }
}
