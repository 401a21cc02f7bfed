/*
 * Lists the teams of one division so the player can pick the club to manage. onCreate reads the
 * division 1 and 2 unlock flags, loads the teams and all stadiums, and keeps only the stadiums in
 * the chosen division's id range. Both lists go to a Choose_teamAdapter, which pairs them by list
 * position. Tab changes set div_chosen and then either reload both lists or, for a locked
 * division, show an unlock dialog that falls back to division 3. onResume reads the flags again,
 * so an unlock bought in the coin store counts when the player returns.
 */
package com.bratatec.btm.bethemanager2018;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Choose_team extends Activity {
    NavigationTabStrip mTopNavigationTabStrip;
    private ArrayList<Team> teams = new ArrayList<>();
    private ArrayList<Stadium> allStadiums = new ArrayList<>();
    private ArrayList<Stadium> stadiumsByDiv = new ArrayList<>();
    Choose_teamAdapter myCustomAdapter = null;
    ListView listView = null;
    /**
     * Division shown, 1-based; 4 matches the tab index 3 selected in onCreate. Values 1 to 4 each
     * pick a block of stadium ids, and any other value picks ids above 48.
     */
    int div_chosen = 4;

    private unlockDialog cdd;

    /**
     * Unlock flags from SQLHandler_unlocks; the tab listener treats 0 as locked and any other
     * value as open.
     */
    int div1 = 0;
    int div2 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        setContentView(R.layout.activity_choose_team);

        // The flags are read before the tab listener is attached because that listener checks them
        // on every selection.
        SQLHandler_unlocks dbS = new SQLHandler_unlocks(this);
        div1 = dbS.getDiv1();
        div2 = dbS.getDiv2();
        dbS.close();


        // Order matters: getTeams and stadiumsByDiv read div_chosen, and stadiumsByDiv filters
        // allStadiums, so getStadiums must fill that list first.
        getTeams();
        getStadiums();
        stadiumsByDiv();



        myCustomAdapter = new Choose_teamAdapter(this, 1, teams, stadiumsByDiv);

        listView = (ListView) findViewById(R.id.listview_chooseTeam);
        listView.setAdapter(myCustomAdapter);
        mTopNavigationTabStrip = (NavigationTabStrip) findViewById(R.id.choose_team_tabstrip);

        // Tab indexes are 0-based, so index 3 is division 4, the starting value of div_chosen.
        mTopNavigationTabStrip.setTabIndex(3, true);
        mTopNavigationTabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {
                // Converts the 0-based tab index to the 1-based division; for example, index 0
                // selects division 1.
                if (index + 1 != div_chosen) {
                    div_chosen = index + 1;
                }
            }

            @Override
            public void onEndTabSelected(String title, int index) {
                // Division 1 counts as locked only while its flag is 0; in that case the teams are
                // not reloaded and the unlock dialog is shown.
                if (div_chosen == 1 && div1 == 0) {

                    //DIV1 LOCKED

                    SQLHandler_coins db = new SQLHandler_coins(Choose_team.this);
                    int coins = db.getCoins();
                    db.close();

                    // The dialog receives the current coin balance, read just above and then
                    // closed.
                    cdd = new unlockDialog(Choose_team.this, coins);
                    cdd.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    cdd.show();
                    // Since the dialog is not cancelable, only its two buttons close it, and both
                    // move the view to division 3.
                    cdd.setCancelable(false);
                    final Button closebt = (Button) cdd.findViewById(R.id.bt_close);
                    closebt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Fall back to division 3 (tab index 2) and reload, so the locked
                            // division's teams are never loaded.
                            div_chosen = 3;
                            mTopNavigationTabStrip.setTabIndex(2, true);
                            getTeams();
                            stadiumsByDiv();

                            // A new adapter is needed because getTeams replaces the teams
                            // reference, so an old adapter would keep showing the old list.
                            myCustomAdapter = new Choose_teamAdapter(Choose_team.this, 1, teams, stadiumsByDiv);

                            listView.setAdapter(myCustomAdapter);
                            myCustomAdapter.notifyDataSetChanged();
                            cdd.dismiss();
                        }
                    });

                    final Button unlockbt = (Button) cdd.findViewById(R.id.bt_unlock);
                    unlockbt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            div_chosen = 3;
                            mTopNavigationTabStrip.setTabIndex(2, true);
                            getTeams();
                            stadiumsByDiv();

                            myCustomAdapter = new Choose_teamAdapter(Choose_team.this, 1, teams, stadiumsByDiv);

                            listView.setAdapter(myCustomAdapter);
                            myCustomAdapter.notifyDataSetChanged();
                            // The store opens after the fallback to division 3; when the player
                            // comes back, onResume reads the flags again, and choosing the tab
                            // then passes the check if the unlock was bought.
                            goToStoreCoins();
                            // go to store ---
                            cdd.dismiss();
                        }
                    });


                } else if (div_chosen == 2 && div2 == 0) {

                    //DIV2 LOCKED

                    SQLHandler_coins db = new SQLHandler_coins(Choose_team.this);
                    // Division 2 follows the same flow as division 1, keyed on the div2 flag.
                    int coins = db.getCoins();
                    db.close();

                    cdd = new unlockDialog(Choose_team.this, coins);
                    cdd.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    cdd.show();
                    cdd.setCancelable(false);
                    final Button closebt = (Button) cdd.findViewById(R.id.bt_close);
                    closebt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            div_chosen = 3;
                            mTopNavigationTabStrip.setTabIndex(2, true);
                            getTeams();
                            stadiumsByDiv();

                            myCustomAdapter = new Choose_teamAdapter(Choose_team.this, 1, teams, stadiumsByDiv);

                            listView.setAdapter(myCustomAdapter);
                            myCustomAdapter.notifyDataSetChanged();
                            cdd.dismiss();
                        }
                    });

                    final Button unlockbt = (Button) cdd.findViewById(R.id.bt_unlock);
                    unlockbt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            div_chosen = 3;
                            mTopNavigationTabStrip.setTabIndex(2, true);
                            getTeams();
                            stadiumsByDiv();

                            myCustomAdapter = new Choose_teamAdapter(Choose_team.this, 1, teams, stadiumsByDiv);

                            listView.setAdapter(myCustomAdapter);
                            myCustomAdapter.notifyDataSetChanged();
                            goToStoreCoins();
                            // go to store ---
                            cdd.dismiss();
                        }
                    });


                } else {
                    // Divisions 3 and 4, and unlocked divisions 1 and 2, reload the lists
                    // directly.
                    getTeams();
                    stadiumsByDiv();

                    myCustomAdapter = new Choose_teamAdapter(Choose_team.this, 1, teams, stadiumsByDiv);

                    listView.setAdapter(myCustomAdapter);
                    myCustomAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    private void goToStoreCoins() {
        Intent goToStore = new Intent(Choose_team.this, StoreOutside.class);
        startActivity(goToStore);
    }

    /**
     * Clears the current list, which the current adapter also holds, then replaces it with the
     * chosen division's teams from SQLHandler_team, sorted by ascending id.
     */
    private void getTeams() {
        teams.clear();
        SQLHandler_team dbS = new SQLHandler_team(this);
        this.teams = dbS.getAllTeamDataByDiv(div_chosen);


        Comparator<Team> teamComparator = new Comparator<Team>() {
            @Override
            public int compare(Team playerOne, Team playerTwo) {

                return playerOne.getId() -
                        playerTwo.getId();
            }
        };
        Collections.sort(teams, teamComparator);
        dbS.close();
    }

    /**
     * Loads every stadium once, sorted by ascending getId_e. It is called only from onCreate, and
     * stadiumsByDiv filters this list on each division change.
     */
    private void getStadiums() {
        allStadiums.clear();
        SQLHandler_stadium dbS = new SQLHandler_stadium(this);
        allStadiums = dbS.getAllStadiumData();
        Comparator<Stadium> stadiumComparator = new Comparator<Stadium>() {
            @Override
            public int compare(Stadium stadOne, Stadium stadTwo) {
                return stadOne.getId_e() -
                        stadTwo.getId_e();
            }
        };
        Collections.sort(allStadiums, stadiumComparator);
        dbS.close();
    }

    /**
     * Refills the same list object in blocks of twelve ids: division 1 keeps ids 1 to 12, 2 keeps
     * 13 to 24, 3 keeps 25 to 36, 4 keeps 37 to 48, and any other value keeps ids above 48. For
     * example, id_e 30 with div_chosen 3 passes 24 < 30 <= 36 and is kept.
     */
    private void stadiumsByDiv() {
        stadiumsByDiv.clear();
        for (int i = 0; i < allStadiums.size(); i++) {
            int idE = allStadiums.get(i).getId_e();

            if (div_chosen == 1) {
                if (idE > 0 && idE <= 12) {
                    stadiumsByDiv.add(allStadiums.get(i));
                }
            } else if (div_chosen == 2) {
                if (idE > 12 && idE <= 24) {
                    stadiumsByDiv.add(allStadiums.get(i));
                }
            } else if (div_chosen == 3) {
                if (idE > 24 && idE <= 36) {
                    stadiumsByDiv.add(allStadiums.get(i));
                }
            } else if (div_chosen == 4) {
                if (idE > 36 && idE <= 48) {
                    stadiumsByDiv.add(allStadiums.get(i));
                }
            } else {
                if (idE > 48) {
                    stadiumsByDiv.add(allStadiums.get(i));
                }
            }
        }
        // Sorting by getId_e keeps the filtered stadiums in ascending order, so their positions
        // line up with the id-sorted teams.
        Comparator<Stadium> stadiumComparator = new Comparator<Stadium>() {
            @Override
            public int compare(Stadium stadOne, Stadium stadTwo) {
                return stadOne.getId_e() - stadTwo.getId_e();
            }
        };
        Collections.sort(stadiumsByDiv, stadiumComparator);
    }

    /**
     * Reads the unlock flags again because an unlock bought in the store only shows up here when
     * the activity resumes.
     */
    @Override
    public void onResume() {
        super.onResume();

        SQLHandler_unlocks dbS = new SQLHandler_unlocks(this);
        div1 = dbS.getDiv1();
        div2 = dbS.getDiv2();
        dbS.close();


    }
}
