/*
 * Shows the training screen for one team: the facility level as five star icons, the seasons left,
 * a description, the team's cash, the next upgrade cost and six checkboxes for the training focus.
 * onCreateView loads the stadium and team by the team_id argument, reads the stored training id,
 * fills the views and then wires the listeners. Each checkbox listener makes its box the only
 * checked one and writes the new id through SQLHandler_tactics when the id changed. The upgrade
 * button opens a confirmation dialog whose Yes handler checks cash, charges the cost, raises the
 * level in memory, refreshes the screen and then writes the team and stadium back to the database.
 */
package com.bratatec.btm.bethemanager2018;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import java.text.NumberFormat;

/**
 * State lives in fields so that the anonymous listeners created in onCreateView can still read and
 * change it after that method returns.
 */
public class Training_training_frag extends Fragment{

    /**
     * These views are found in onCreateView and updated again later by the upgrade dialog's Yes
     * handler.
     */
    protected TextView seasons_left;
    protected TextView training_description;
    protected TextView stars;
    protected CheckBox chbox_all;
    protected CheckBox chbox_gk;
    protected CheckBox chbox_def;
    protected CheckBox chbox_pass;
    protected CheckBox chbox_atk;
    protected CheckBox chbox_skl;
    /**
     * Shows the next upgrade's cost in red, or the fully-upgraded text in the accent color once
     * the level reaches 5.
     */
    protected TextView upgCost;
    protected TextView cash;
    protected Button bt_upg;

    /**
     * Loaded each time the view is created. The Yes handler changes these objects in memory before
     * writing their values to the database.
     */
    private Stadium user_stadium;
    private Team user_team;
    /**
     * Current training focus as the checkbox listeners store it: 0 all, 1 goalkeepers, 2
     * defending, 3 passing, 4 attacking, 5 skill.
     */
    private int id_training;
    /**
     * Local copy of the facility level that drives the stars and the cost label. The Yes handler
     * raises it by one, while the button's enabled state is read from user_stadium instead.
     */
    private int training_facilities;

    /**
     * Returns a fragment with no arguments. A bundle holding "team_id" must be set before the view
     * is created, because onCreateView reads it straight from getArguments().
     */
    public static Training_training_frag newInstance() {
        return new Training_training_frag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Get user_team data (arguments)
        final int team_id = this.getArguments().getInt("team_id");

        //Typeface
        Typeface FA = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");

        //Number formatter
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        //User's stadium
        SQLHandler_stadium dbHandler_stadium = new SQLHandler_stadium(this.getActivity());
        // The team id is also used as the stadium id. Each handler is closed right after its
        // single read.
        user_stadium = dbHandler_stadium.getStadiumByID(team_id);
        dbHandler_stadium.close();

        //User's team
        SQLHandler_team dbHandler_team = new SQLHandler_team(this.getActivity());
        user_team = dbHandler_team.getTeamByID(team_id);
        dbHandler_team.close();

        //Training Type
        SQLHandler_tactics dbHandler_tactics = new SQLHandler_tactics(this.getActivity());
        // getTraining takes no team id, so the training choice is read without using team_id.
        id_training = dbHandler_tactics.getTraining();
        dbHandler_tactics.close();

        training_facilities = user_stadium.getTrainingFacilities();

        View rootView = inflater.inflate(R.layout.fragment_training_training_frag, container, false);
        stars = (TextView) rootView.findViewById(R.id.training_stars);
        seasons_left = (TextView) rootView.findViewById(R.id.training_remaining_seasons);
        training_description = (TextView) rootView.findViewById(R.id.training_description);
        chbox_all = (CheckBox) rootView.findViewById(R.id.training_all_checkbox);
        chbox_gk = (CheckBox) rootView.findViewById(R.id.training_goalkeepers_checkbox);
        chbox_def = (CheckBox) rootView.findViewById(R.id.training_defending_checkbox);
        chbox_pass = (CheckBox) rootView.findViewById(R.id.training_passing_checkbox);
        chbox_atk = (CheckBox) rootView.findViewById(R.id.training_attacking_checkbox);
        chbox_skl = (CheckBox) rootView.findViewById(R.id.training_skill_checkbox);
        upgCost = (TextView) rootView.findViewById(R.id.training_improvementCost);
        cash = (TextView) rootView.findViewById(R.id.training_cash);
        bt_upg = (Button) rootView.findViewById(R.id.bt_upg_training);

        // Seasons and cash are printed as whole numbers. The cost label and star row below depend
        // on the level.
        seasons_left.setText(formatter.format(user_stadium.getTrainingSeasons()));
        training_description.setText(user_stadium.getTrainingDescription(getContext()));
        cash.setText(formatter.format(user_team.getCash()));

        // Levels below 5 show the cost of the next upgrade, and level 5 or above shows the
        // fully-upgraded text.
        if (training_facilities < 5) {
            upgCost.setText(formatter.format(user_stadium.getUpgradeTrainingCost()));
            upgCost.setTextColor(getResources().getColor(R.color.ball_red));
        }
        else {
            upgCost.setText(getResources().getString(R.string.Fullyupgraded));
            upgCost.setTextColor(getResources().getColor(R.color.accent));
        }

        //FONTAWESOME
        stars.setTypeface(FA);
        final String empty_star  = getString(R.string.font_awesome_empty_stars_icon);
        final String full_star = getString(R.string.font_awesome_full_stars_icon);

        // Exactly one box is checked, so the checkboxes act like a radio group: a tap on the chosen
        // box keeps it checked. Any id outside 0 to 4 checks the skill box.
        if (id_training == 0) {
            chbox_all.setChecked(true);
            chbox_gk.setChecked(false);
            chbox_def.setChecked(false);
            chbox_pass.setChecked(false);
            chbox_atk.setChecked(false);
            chbox_skl.setChecked(false);
        }
        else if (id_training == 1) {
            chbox_all.setChecked(false);
            chbox_gk.setChecked(true);
            chbox_def.setChecked(false);
            chbox_pass.setChecked(false);
            chbox_atk.setChecked(false);
            chbox_skl.setChecked(false);
        }
        else if (id_training == 2) {
            chbox_all.setChecked(false);
            chbox_gk.setChecked(false);
            chbox_def.setChecked(true);
            chbox_pass.setChecked(false);
            chbox_atk.setChecked(false);
            chbox_skl.setChecked(false);
        }
        else if (id_training == 3) {
            chbox_all.setChecked(false);
            chbox_gk.setChecked(false);
            chbox_def.setChecked(false);
            chbox_pass.setChecked(true);
            chbox_atk.setChecked(false);
            chbox_skl.setChecked(false);
        }
        else if (id_training == 4) {
            chbox_all.setChecked(false);
            chbox_gk.setChecked(false);
            chbox_def.setChecked(false);
            chbox_pass.setChecked(false);
            chbox_atk.setChecked(true);
            chbox_skl.setChecked(false);
        }
        else {
            // Id 5, which the skill listener writes, ends up here together with any other
            // unexpected value.
            chbox_all.setChecked(false);
            chbox_gk.setChecked(false);
            chbox_def.setChecked(false);
            chbox_pass.setChecked(false);
            chbox_atk.setChecked(false);
            chbox_skl.setChecked(true);
        }

        // Change training type
        chbox_all.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // This runs before the id test because the tap has already toggled the box.
                // Without it, a second tap on the chosen box would leave no box checked.
                chbox_all.setChecked(true);
                // Only a real change clears the other boxes and opens a short-lived
                // SQLHandler_tactics to save the new id, so repeated taps cause no database write.
                if (id_training != 0) {
                    id_training = 0;
                    chbox_gk.setChecked(false);
                    chbox_def.setChecked(false);
                    chbox_pass.setChecked(false);
                    chbox_atk.setChecked(false);
                    chbox_skl.setChecked(false);
                    SQLHandler_tactics dbHandler_tactics = new SQLHandler_tactics(getActivity());
                    dbHandler_tactics.setTraining(id_training);
                    dbHandler_tactics.close();
                }
            }
        });

        // The remaining listeners repeat this pattern with ids 1 to 5, and each one clears the
        // other five boxes.
        chbox_gk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                chbox_gk.setChecked(true);
                if (id_training != 1) {
                    id_training = 1;
                    chbox_all.setChecked(false);
                    chbox_def.setChecked(false);
                    chbox_pass.setChecked(false);
                    chbox_atk.setChecked(false);
                    chbox_skl.setChecked(false);
                    SQLHandler_tactics dbHandler_tactics = new SQLHandler_tactics(getActivity());
                    dbHandler_tactics.setTraining(id_training);
                    dbHandler_tactics.close();
                }
            }
        });

        chbox_def.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                chbox_def.setChecked(true);
                if (id_training != 2) {
                    id_training = 2;
                    chbox_all.setChecked(false);
                    chbox_gk.setChecked(false);
                    chbox_pass.setChecked(false);
                    chbox_atk.setChecked(false);
                    chbox_skl.setChecked(false);
                    SQLHandler_tactics dbHandler_tactics = new SQLHandler_tactics(getActivity());
                    dbHandler_tactics.setTraining(id_training);
                    dbHandler_tactics.close();
                }
            }
        });

        chbox_pass.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                chbox_pass.setChecked(true);
                if (id_training != 3) {
                    id_training = 3;
                    chbox_all.setChecked(false);
                    chbox_gk.setChecked(false);
                    chbox_def.setChecked(false);
                    chbox_atk.setChecked(false);
                    chbox_skl.setChecked(false);
                    SQLHandler_tactics dbHandler_tactics = new SQLHandler_tactics(getActivity());
                    dbHandler_tactics.setTraining(id_training);
                    dbHandler_tactics.close();
                }
            }
        });

        chbox_atk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                chbox_atk.setChecked(true);
                if (id_training != 4) {
                    id_training = 4;
                    chbox_all.setChecked(false);
                    chbox_gk.setChecked(false);
                    chbox_def.setChecked(false);
                    chbox_pass.setChecked(false);
                    chbox_skl.setChecked(false);
                    SQLHandler_tactics dbHandler_tactics = new SQLHandler_tactics(getActivity());
                    dbHandler_tactics.setTraining(id_training);
                    dbHandler_tactics.close();
                }
            }
        });

        chbox_skl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                chbox_skl.setChecked(true);
                // Skill saves id 5, which the load step maps back to this box through its final
                // else.
                if (id_training != 5) {
                    id_training = 5;
                    chbox_all.setChecked(false);
                    chbox_gk.setChecked(false);
                    chbox_def.setChecked(false);
                    chbox_pass.setChecked(false);
                    chbox_atk.setChecked(false);
                    SQLHandler_tactics dbHandler_tactics = new SQLHandler_tactics(getActivity());
                    dbHandler_tactics.setTraining(id_training);
                    dbHandler_tactics.close();
                }
            }
        });


        // The level gives the number of full stars out of five, so level 3 shows three full and
        // two empty. Any level outside 1 to 4, including 0, shows five full stars.
        if (training_facilities == 1) {
            stars.setText(full_star + empty_star + empty_star + empty_star + empty_star);
        }
        else if (training_facilities == 2) {
            stars.setText(full_star + full_star + empty_star + empty_star + empty_star);
        }
        else if (training_facilities == 3) {
            stars.setText(full_star + full_star + full_star + empty_star + empty_star);
        }
        else if (training_facilities == 4) {
            stars.setText(full_star + full_star + full_star + full_star + empty_star);
        }
        else {
            stars.setText(full_star + full_star + full_star + full_star + full_star);
        }


        // Checks the stadium's own level rather than training_facilities. At level 5 no click
        // listener is attached at all.
        if (user_stadium.getTrainingFacilities() == 5) {
            bt_upg.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
            bt_upg.setClickable(false);
        }
        else {
            bt_upg.setBackground(getResources().getDrawable(R.drawable.bt_brown));
            bt_upg.setClickable(true);

            // Once set, the listener stays attached, and a later upgrade turns it off only through
            // setClickable(false).
            bt_upg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //ALERT DIALOG
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getResources().getString(R.string.Info));
                    builder.setMessage(getResources().getString(R.string.training_areyousure));
                    // No just cancels the dialog and leaves all data and views as they were.
                    builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Read once before any change, so the cash check, the amount charged
                            // and both maintenance additions all use the same figure.
                            int upgradeCost = user_stadium.getUpgradeTrainingCost();
                            // Too little cash ends the handler with nothing changed, for example
                            // 40000 against a cost of 50000. The dialog still closes, because the
                            // positive button of an AlertDialog dismisses it.
                            if (user_team.getCash() < upgradeCost) {
                                return;
                            }

                            NumberFormat formatter = NumberFormat.getInstance();
                            formatter.setMaximumFractionDigits(0);
                            formatter.setMinimumFractionDigits(0);

                            // Raised before the refresh so the stars and cost label below show the
                            // new level. For example, 2 becomes 3 and the row then shows three
                            // full stars.
                            training_facilities = training_facilities + 1;

                            final String empty_star  = getString(R.string.font_awesome_empty_stars_icon);
                            final String full_star = getString(R.string.font_awesome_full_stars_icon);

                            //Deduct cost from user
                            user_team.setCash(user_team.getCash() - upgradeCost);

                            //Upgrade training
                            user_stadium.upgradeTrainingInClass();


                            //-----------------
                            //REFRESH DISPLAY
                            //-----------------
                            seasons_left.setText("5");
                            // Read again after upgradeTrainingInClass so the description follows
                            // the stadium's new state. The seasons label just above is set to the
                            // literal 5 rather than read from the stadium.
                            training_description.setText(user_stadium.getTrainingDescription(getContext()));
                            // Shows the already-reduced cash. For example, 120000 minus a cost of
                            // 50000 shows 70,000 in a locale that groups thousands.
                            cash.setText(formatter.format(user_team.getCash()));

                            if (training_facilities == 1) {
                                stars.setText(full_star + empty_star + empty_star + empty_star + empty_star);
                            }
                            else if (training_facilities == 2) {
                                stars.setText(full_star + full_star + empty_star + empty_star + empty_star);
                            }
                            else if (training_facilities == 3) {
                                stars.setText(full_star + full_star + full_star + empty_star + empty_star);
                            }
                            else if (training_facilities == 4) {
                                stars.setText(full_star + full_star + full_star + full_star + empty_star);
                            }
                            else {
                                stars.setText(full_star + full_star + full_star + full_star + full_star);
                            }

                            // When the new level reaches 5, the label switches to the
                            // fully-upgraded text. Below that, the next cost is read from the
                            // upgraded stadium.
                            if (training_facilities < 5) {
                                upgCost.setText(formatter.format(user_stadium.getUpgradeTrainingCost()));
                                upgCost.setTextColor(getResources().getColor(R.color.ball_red));
                            }
                            else {
                                upgCost.setText(getResources().getString(R.string.Fullyupgraded));
                                upgCost.setTextColor(getResources().getColor(R.color.accent));
                            }

                            // Disabling here is what stops further upgrades after the last one,
                            // because the click listener itself is not removed.
                            if (user_stadium.getTrainingFacilities() == 5) {
                                bt_upg.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
                                bt_upg.setClickable(false);
                            }
                            else {
                                bt_upg.setBackground(getResources().getDrawable(R.drawable.bt_brown));
                                bt_upg.setClickable(true);
                            }

                            //-----------------
                            //UPDATE DATABASE
                            //-----------------
                            SQLHandler_team dbHandler_team = new SQLHandler_team(getActivity());
                            // The database is written only after the screen refresh, using the
                            // in-memory values just changed.
                            dbHandler_team.setCash(user_team.getCash(), team_id);
                            dbHandler_team.close();

                            SQLHandler_stadium dbHandler_stadium = new SQLHandler_stadium(getActivity());
                            // Seasons and level are saved from user_stadium, not from the local
                            // counter or the label text.
                            dbHandler_stadium.setSeasons(user_stadium.getTrainingSeasons(), team_id);
                            dbHandler_stadium.setTraining(user_stadium.getTrainingFacilities(), team_id);
                            // The same upgrade cost is added to both the weekly and the yearly
                            // maintenance figures for this team.
                            dbHandler_stadium.addMaintenanceWeek (upgradeCost, team_id);
                            dbHandler_stadium.addMaintenanceYear (upgradeCost, team_id);
                            dbHandler_stadium.close();
                        }
                    });
                    // Not cancelable, so the back key or a tap outside cannot dismiss the dialog,
                    // and the user must pick Yes or No.
                    builder.setCancelable(false);
                    builder.create().show();
                }
            });
        }

        // The returned view carries all the listeners, which keep reading and writing this
        // fragment's fields.
        return rootView;
    }

}
