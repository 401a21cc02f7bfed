/*
 * Builds the pre-match statistics view for the fixture held by the host activity: per-week goal
 * averages, squad value and salary totals in millions, and a strip of up to five coloured circles
 * for each side showing recent results. onCreateView does everything in one pass. It reads each
 * team's goal totals through SQLHandler_team and calls getResults to load both teams' results,
 * sort them by week and keep the last five. It then inflates the layout and fills in texts and
 * backgrounds. The goal totals and result lists are fields written during that pass before they
 * are read, so the database reads must come before the drawing code. Each rebuild of the view
 * queries the databases again.
 */
package com.bratatec.btm.bethemanager2018;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * A support-library fragment with no arguments of its own. The match it shows comes from the
 * PreMatchCup host through getMatchUser. Goal and result data come from the two SQL handlers when
 * the view is created.
 */
public class PreMatchCup_stats_frag extends Fragment {
    //region Declaration
    protected TextView avgGoalScored_home;
    /**
     * Together with avgGoalScored_home and the two conceded views, these show either a one-decimal
     * average over the weeks already played or the fixed text "0.0" in week one.
     */
    protected TextView avgGoalScored_away;
    protected TextView avgGoalConceded_home;
    protected TextView avgGoalConceded_away;
    /**
     * Value and salary views for each side. Values are shown in millions with one decimal and
     * salaries in millions with two, each followed by "M".
     */
    protected TextView statersValue_home;
    protected TextView statersValue_away;
    protected TextView statersSalary_home;
    protected TextView statersSalary_away;

    /**
     * Season goal totals for the fixture's two teams, read by team id at the start of onCreateView
     * and divided there by week - 1 to give an average. They stay zero until that read happens.
     */
    private int homeGS = 0;
    private int awayGS = 0;
    private int homeGC = 0;
    private int awayGC = 0;

    /**
     * Both lists are replaced, not added to, by getResults. Afterwards each holds at most five
     * results for one team, sorted oldest week first, so the last index, when present, is that
     * team's latest game.
     */
    ArrayList<Result> resultsHome = new ArrayList<>();
    ArrayList<Result> resultsAway = new ArrayList<>();

    /**
     * Home-side form circles. The newest result is painted on homeGame1 and older ones on higher
     * numbers. When the team has fewer than five results, the higher-numbered circles are not
     * touched and keep the background from the layout.
     */
    protected TextView homeGame1;
    protected TextView homeGame2;
    protected TextView homeGame3;
    protected TextView homeGame4;
    protected TextView homeGame5;

    /**
     * Away-side form circles, ordered like the home ones, with awayGame1 showing the newest
     * result.
     */
    protected TextView awayGame1;
    protected TextView awayGame2;
    protected TextView awayGame3;
    protected TextView awayGame4;
    protected TextView awayGame5;
    //endregion

    public PreMatchCup_stats_frag() {
    }

    /**
     * Sets no argument Bundle. Everything displayed is read from the host activity and the
     * databases when the view is created, so this is equivalent to calling the public constructor.
     */
    @NonNull
    public static PreMatchCup_stats_frag newInstance() {
        return new PreMatchCup_stats_frag();
    }

    /**
     * The host activity must be a PreMatchCup, otherwise the cast throws.
     */
    protected Match getMatchUser() {
        // Read once per onCreateView, so the fixture shown is whatever the activity holds at the
        // moment the view is built.
        return ((PreMatchCup) getActivity()).getMatchUser();
    }

    /**
     * Runs the whole screen in a fixed order: database reads into the fields, inflation, view
     * lookups, then text and background writes. Lookups must follow inflation and come before the
     * writes. The form-strip code reads the lists that getResults replaced earlier in this method.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The fixture shown comes from the host activity, not from fragment arguments.
        Match matchUser = getMatchUser();
        // Three formatters on the default locale, with the fraction digits fixed at zero, one and
        // two. ff formats squad values and goal averages, and nn formats salaries. Because the
        // locale decides the decimal separator, 12.3 may print as "12,3" under some locales.
        final NumberFormat jj = NumberFormat.getInstance();jj.setMaximumFractionDigits(0);jj.setMinimumFractionDigits(0);
        final NumberFormat ff = NumberFormat.getInstance();ff.setMaximumFractionDigits(1);ff.setMinimumFractionDigits(1);
        final NumberFormat nn = NumberFormat.getInstance();nn.setMaximumFractionDigits(2);nn.setMinimumFractionDigits(2);

        // All four totals are looked up by the fixture's home and away team ids. The handler is
        // closed right after the last read, before getResults opens the results handler.
        SQLHandler_team handler_team = new SQLHandler_team(getActivity());
        homeGS = handler_team.getGoalsScoredByID(matchUser.getId_home());
        awayGS = handler_team.getGoalsScoredByID(matchUser.getId_away());
        homeGC = handler_team.getGoalsConcededByID(matchUser.getId_home());
        awayGC = handler_team.getGoalsConcededByID(matchUser.getId_away());
        handler_team.close();

        // Fills resultsHome and resultsAway, which the form-strip blocks below depend on.
        getResults(matchUser);

        // Treated as the fixture's round number. Below, week - 1 serves as the count of rounds
        // already played.
        int week = matchUser.getWeek();
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself. container is passed only so the root's layout parameters can be resolved.
        View view = inflater.inflate(R.layout.fragment_pre_match_stats_frag, container, false);

        //TextView
        avgGoalScored_home = (TextView) view.findViewById(R.id.prematch_avg_goals_scored_home);
        avgGoalScored_away = (TextView) view.findViewById(R.id.prematch_avg_goals_scored_away);
        avgGoalConceded_home = (TextView) view.findViewById(R.id.prematch_avg_goals_conceded_home);
        avgGoalConceded_away = (TextView) view.findViewById(R.id.prematch_avg_goals_conceded_away);
        statersValue_home = (TextView) view.findViewById(R.id.prematch_value_home);
        statersValue_away = (TextView) view.findViewById(R.id.prematch_value_away);
        statersSalary_home = (TextView) view.findViewById(R.id.prematch_salary_home);
        statersSalary_away = (TextView) view.findViewById(R.id.prematch_salary_away);
        // IDs ending in 1 to 5 map to the home strip with the same numbering as the fields, so
        // homeGame1 is the circle for the newest result.
        homeGame1 = (TextView) view.findViewById(R.id.home_game1);
        homeGame2 = (TextView) view.findViewById(R.id.home_game2);
        homeGame3 = (TextView) view.findViewById(R.id.home_game3);
        homeGame4 = (TextView) view.findViewById(R.id.home_game4);
        homeGame5 = (TextView) view.findViewById(R.id.home_game5);
        awayGame1 = (TextView) view.findViewById(R.id.away_game1);
        awayGame2 = (TextView) view.findViewById(R.id.away_game2);
        awayGame3 = (TextView) view.findViewById(R.id.away_game3);
        awayGame4 = (TextView) view.findViewById(R.id.away_game4);
        awayGame5 = (TextView) view.findViewById(R.id.away_game5);

        // Scales the total to units of 100,000, rounds, then divides by 10 to get millions with
        // one decimal. Example: 12,340,000 scales to 123.4 or 123 depending on the getter's type,
        // rounding gives 123, and dividing by 10 gives 12.3, shown as "12.3M". The (double) cast
        // applies to the rounded number, so the final division is floating point.
        statersValue_home.setText(ff.format((double)Math.round(matchUser.getPlayersValues_home()/100000)/10)+"M");
        statersValue_away.setText(ff.format((double)Math.round(matchUser.getPlayersValues_away()/100000)/10)+"M");
        // Same scheme, with units of 10,000 and a divisor of 100, giving millions with two
        // decimals. Example: 1,250,000 becomes 125, then 1.25, shown as "1.25M".
        statersSalary_home.setText(nn.format((double)Math.round(matchUser.getPlayersSalaries_home()/10000)/100)+"M");
        statersSalary_away.setText(nn.format((double)Math.round(matchUser.getPlayersSalaries_away()/10000)/100)+"M");

        //si après la 1ère journée de championnat
        if (week > 1) {
            // Multiplying by 10.0 before rounding keeps one decimal of the per-round average.
            // Example: 7 goals with week 4 gives 70 / 3 = 23.33, rounding gives 23, and dividing
            // by 10 gives 2.3, shown as "2.3".
            avgGoalScored_home.setText(ff.format((double) (Math.round(homeGS*10.0/(week-1)))/10));
            avgGoalScored_away.setText(ff.format((double) (Math.round(awayGS*10.0/(week-1)))/10));
            avgGoalConceded_home.setText(ff.format((double)(Math.round(homeGC*10.0/(week-1)))/10));
            avgGoalConceded_away.setText(ff.format((double) (Math.round(awayGC*10.0/(week-1)))/10));
        } else {
            // Here week - 1 would be zero or negative, so fixed text replaces the division. Unlike
            // the branch above, this text does not go through ff, so it always uses a dot.
            avgGoalScored_home.setText("0.0");
            avgGoalScored_away.setText("0.0");
            avgGoalConceded_home.setText("0.0");
            avgGoalConceded_away.setText("0.0");
        }

        // Each size branch paints result index i of n onto circle homeGame(n - i), so the newest
        // result always lands on homeGame1. A draw is yellow. A win is dark green when the
        // fixture's home team id is on the winning side, either as home side with more home goals
        // or as away side with more away goals. Anything else is red. Example for weeks 2, 5 and
        // 7: week 2 paints homeGame3, week 5 homeGame2 and week 7 homeGame1. An empty list matches
        // no branch, so nothing is painted.
        if(resultsHome.size()==1){

            //home
            if(resultsHome.get(0).getGoalsHome()==resultsHome.get(0).getGoalsAway())
                homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            else if ((resultsHome.get(0).getGoalsHome()>resultsHome.get(0).getGoalsAway()) && (resultsHome.get(0).getId_home()==matchUser.getId_home())){
                // Reached when the team was the home side of that game and scored more.
                homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else if ((resultsHome.get(0).getGoalsHome()<resultsHome.get(0).getGoalsAway()) && (resultsHome.get(0).getId_away()==matchUser.getId_home())){
                // Reached when the team was the away side and the away goals were higher. Both win
                // checks compare ids only with matchUser.getId_home(), so a non-drawn game where
                // that id is on the losing side, or on neither side, falls to red.
                homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else
                homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));

        }
        else if(resultsHome.size()==2){

            //home
            if(resultsHome.get(0).getGoalsHome()==resultsHome.get(0).getGoalsAway())
                homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            else if ((resultsHome.get(0).getGoalsHome()>resultsHome.get(0).getGoalsAway()) && (resultsHome.get(0).getId_home()==matchUser.getId_home())){
                // With two results, index 0 is the older game and is shown on homeGame2.
                homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else if ((resultsHome.get(0).getGoalsHome()<resultsHome.get(0).getGoalsAway()) && (resultsHome.get(0).getId_away()==matchUser.getId_home())){
                homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else
                homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));


            // Index 1, the newer of the two, goes through the same draw, home-win, away-win and
            // red checks and lands on homeGame1.
            if(resultsHome.get(1).getGoalsHome()==resultsHome.get(1).getGoalsAway())
                homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            else if ((resultsHome.get(1).getGoalsHome()>resultsHome.get(1).getGoalsAway()) && (resultsHome.get(1).getId_home()==matchUser.getId_home())){
                homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else if ((resultsHome.get(1).getGoalsHome()<resultsHome.get(1).getGoalsAway()) && (resultsHome.get(1).getId_away()==matchUser.getId_home())){
                homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else
                homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));

        }
        else if(resultsHome.size()==3){
            //home
            if(resultsHome.get(0).getGoalsHome()==resultsHome.get(0).getGoalsAway())
                homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            else if ((resultsHome.get(0).getGoalsHome()>resultsHome.get(0).getGoalsAway()) && (resultsHome.get(0).getId_home()==matchUser.getId_home())){
                // With three results, the oldest (index 0) goes to homeGame3.
                homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else if ((resultsHome.get(0).getGoalsHome()<resultsHome.get(0).getGoalsAway()) && (resultsHome.get(0).getId_away()==matchUser.getId_home())){
                homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else
                homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));

            // Index 1, the middle game by week, goes to homeGame2.
            if(resultsHome.get(1).getGoalsHome()==resultsHome.get(1).getGoalsAway())
                homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            else if ((resultsHome.get(1).getGoalsHome()>resultsHome.get(1).getGoalsAway()) && (resultsHome.get(1).getId_home()==matchUser.getId_home())){
                homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else if ((resultsHome.get(1).getGoalsHome()<resultsHome.get(1).getGoalsAway()) && (resultsHome.get(1).getId_away()==matchUser.getId_home())){
                homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else
                homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));


            // Index 2, the newest of three, goes to homeGame1.
            if(resultsHome.get(2).getGoalsHome()==resultsHome.get(2).getGoalsAway())
                homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            else if ((resultsHome.get(2).getGoalsHome()>resultsHome.get(2).getGoalsAway()) && (resultsHome.get(2).getId_home()==matchUser.getId_home())){
                homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else if ((resultsHome.get(2).getGoalsHome()<resultsHome.get(2).getGoalsAway()) && (resultsHome.get(2).getId_away()==matchUser.getId_home())){
                homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else
                homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));

        }
        else if(resultsHome.size()==4){
            //home
            if(resultsHome.get(0).getGoalsHome()==resultsHome.get(0).getGoalsAway())
                homeGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            else if ((resultsHome.get(0).getGoalsHome()>resultsHome.get(0).getGoalsAway()) && (resultsHome.get(0).getId_home()==matchUser.getId_home())){
                // With four results, index 0 (the earliest week kept) goes to homeGame4, and
                // homeGame5 keeps its layout background.
                homeGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else if ((resultsHome.get(0).getGoalsHome()<resultsHome.get(0).getGoalsAway()) && (resultsHome.get(0).getId_away()==matchUser.getId_home())){
                homeGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else
                homeGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));

            if(resultsHome.get(1).getGoalsHome()==resultsHome.get(1).getGoalsAway())
                homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            else if ((resultsHome.get(1).getGoalsHome()>resultsHome.get(1).getGoalsAway()) && (resultsHome.get(1).getId_home()==matchUser.getId_home())){
                homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else if ((resultsHome.get(1).getGoalsHome()<resultsHome.get(1).getGoalsAway()) && (resultsHome.get(1).getId_away()==matchUser.getId_home())){
                homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else
                homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));

            // Index 2 is the second newest and lands on homeGame2.
            if(resultsHome.get(2).getGoalsHome()==resultsHome.get(2).getGoalsAway())
                homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            else if ((resultsHome.get(2).getGoalsHome()>resultsHome.get(2).getGoalsAway()) && (resultsHome.get(2).getId_home()==matchUser.getId_home())){
                homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else if ((resultsHome.get(2).getGoalsHome()<resultsHome.get(2).getGoalsAway()) && (resultsHome.get(2).getId_away()==matchUser.getId_home())){
                homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else
                homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));


            // Index 3, the newest of four, is shown on homeGame1.
            if(resultsHome.get(3).getGoalsHome()==resultsHome.get(3).getGoalsAway())
                homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            else if ((resultsHome.get(3).getGoalsHome()>resultsHome.get(3).getGoalsAway()) && (resultsHome.get(3).getId_home()==matchUser.getId_home())){
                homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else if ((resultsHome.get(3).getGoalsHome()<resultsHome.get(3).getGoalsAway()) && (resultsHome.get(3).getId_away()==matchUser.getId_home())){
                homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else
                homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));

        }
        else if (resultsHome.size()==5){
            //home
            if(resultsHome.get(0).getGoalsHome()==resultsHome.get(0).getGoalsAway())
                homeGame5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            else if ((resultsHome.get(0).getGoalsHome()>resultsHome.get(0).getGoalsAway()) && (resultsHome.get(0).getId_home()==matchUser.getId_home())){
                // Five is the most getResults leaves in a list, so this branch paints every home
                // circle. Index 0 here is the earliest of the last five weeks and goes to
                // homeGame5.
                homeGame5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else if ((resultsHome.get(0).getGoalsHome()<resultsHome.get(0).getGoalsAway()) && (resultsHome.get(0).getId_away()==matchUser.getId_home())){
                homeGame5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else
                homeGame5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));

            if(resultsHome.get(1).getGoalsHome()==resultsHome.get(1).getGoalsAway())
                homeGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            else if ((resultsHome.get(1).getGoalsHome()>resultsHome.get(1).getGoalsAway()) && (resultsHome.get(1).getId_home()==matchUser.getId_home())){
                homeGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else if ((resultsHome.get(1).getGoalsHome()<resultsHome.get(1).getGoalsAway()) && (resultsHome.get(1).getId_away()==matchUser.getId_home())){
                homeGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else
                homeGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));

            if(resultsHome.get(2).getGoalsHome()==resultsHome.get(2).getGoalsAway())
                homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            else if ((resultsHome.get(2).getGoalsHome()>resultsHome.get(2).getGoalsAway()) && (resultsHome.get(2).getId_home()==matchUser.getId_home())){
                homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else if ((resultsHome.get(2).getGoalsHome()<resultsHome.get(2).getGoalsAway()) && (resultsHome.get(2).getId_away()==matchUser.getId_home())){
                homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else
                homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));

            // Index 3, the second most recent game, goes to homeGame2.
            if(resultsHome.get(3).getGoalsHome()==resultsHome.get(3).getGoalsAway())
                homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            else if ((resultsHome.get(3).getGoalsHome()>resultsHome.get(3).getGoalsAway()) && (resultsHome.get(3).getId_home()==matchUser.getId_home())){
                homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else if ((resultsHome.get(3).getGoalsHome()<resultsHome.get(3).getGoalsAway()) && (resultsHome.get(3).getId_away()==matchUser.getId_home())){
                homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else
                homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));

            // Index 4, the team's latest game, goes to homeGame1.
            if(resultsHome.get(4).getGoalsHome()==resultsHome.get(4).getGoalsAway())
                homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            else if ((resultsHome.get(4).getGoalsHome()>resultsHome.get(4).getGoalsAway()) && (resultsHome.get(4).getId_home()==matchUser.getId_home())){
                homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else if ((resultsHome.get(4).getGoalsHome()<resultsHome.get(4).getGoalsAway()) && (resultsHome.get(4).getId_away()==matchUser.getId_home())){
                homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else
                homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));

        }


        //away

        if(resultsAway.size()==1){
            //away
            if(resultsAway.get(0).getGoalsAway()==resultsAway.get(0).getGoalsHome())
                awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            else if ((resultsAway.get(0).getGoalsAway()>resultsAway.get(0).getGoalsHome()) && (resultsAway.get(0).getId_away()==matchUser.getId_away())){
                // The away strip uses the same index-to-circle mapping but compares ids with
                // matchUser.getId_away(). This line is reached when that team was the away side
                // and had more away goals. The next green case covers it winning as the home side.
                // A draw is tested first, so equal scores are yellow whichever side the team was
                // on.
                awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else if ((resultsAway.get(0).getGoalsHome()>resultsAway.get(0).getGoalsAway()) && (resultsAway.get(0).getId_home()==matchUser.getId_away())){
                // Example: a 2-1 result whose home id equals the fixture's away team paints green
                // here. The same 2-1 with the team as the away side fails both win tests and is
                // red.
                awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else
                awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
        }
        else if(resultsAway.size()==2){
            //away
            if(resultsAway.get(0).getGoalsAway()==resultsAway.get(0).getGoalsHome())
                awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            else if ((resultsAway.get(0).getGoalsAway()>resultsAway.get(0).getGoalsHome()) && (resultsAway.get(0).getId_away()==matchUser.getId_away())){
                // With two results, index 0 (the older game) goes to awayGame2.
                awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else if ((resultsAway.get(0).getGoalsHome()>resultsAway.get(0).getGoalsAway()) && (resultsAway.get(0).getId_home()==matchUser.getId_away())){
                awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else
                awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));

            // Index 1, the newer of two, goes to awayGame1.
            if(resultsAway.get(1).getGoalsAway()==resultsAway.get(1).getGoalsHome())
                awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            else if ((resultsAway.get(1).getGoalsAway()>resultsAway.get(1).getGoalsHome()) && (resultsAway.get(1).getId_away()==matchUser.getId_away())){
                awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else if ((resultsAway.get(1).getGoalsHome()>resultsAway.get(1).getGoalsAway()) && (resultsAway.get(1).getId_home()==matchUser.getId_away())){
                awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else
                awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));

        }
        else if(resultsAway.size()==3){
            //away
            if(resultsAway.get(0).getGoalsAway()==resultsAway.get(0).getGoalsHome())
                awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            else if ((resultsAway.get(0).getGoalsAway()>resultsAway.get(0).getGoalsHome()) && (resultsAway.get(0).getId_away()==matchUser.getId_away())){
                // With three results, index 0 goes to awayGame3, index 1 to awayGame2 and index 2
                // to awayGame1.
                awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else if ((resultsAway.get(0).getGoalsHome()>resultsAway.get(0).getGoalsAway()) && (resultsAway.get(0).getId_home()==matchUser.getId_away())){
                awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else
                awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));

            if(resultsAway.get(1).getGoalsAway()==resultsAway.get(1).getGoalsHome())
                awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            else if ((resultsAway.get(1).getGoalsAway()>resultsAway.get(1).getGoalsHome()) && (resultsAway.get(1).getId_away()==matchUser.getId_away())){
                awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else if ((resultsAway.get(1).getGoalsHome()>resultsAway.get(1).getGoalsAway()) && (resultsAway.get(1).getId_home()==matchUser.getId_away())){
                awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else
                awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));


            if(resultsAway.get(2).getGoalsAway()==resultsAway.get(2).getGoalsHome())
                awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            else if ((resultsAway.get(2).getGoalsAway()>resultsAway.get(2).getGoalsHome()) && (resultsAway.get(2).getId_away()==matchUser.getId_away())){
                awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else if ((resultsAway.get(2).getGoalsHome()>resultsAway.get(2).getGoalsAway()) && (resultsAway.get(2).getId_home()==matchUser.getId_away())){
                awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else
                awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));

        }
        else if(resultsAway.size()==4){
            //away
            if(resultsAway.get(0).getGoalsAway()==resultsAway.get(0).getGoalsHome())
                awayGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            else if ((resultsAway.get(0).getGoalsAway()>resultsAway.get(0).getGoalsHome()) && (resultsAway.get(0).getId_away()==matchUser.getId_away())){
                // With four results, awayGame5 keeps its layout background and index 0 fills
                // awayGame4.
                awayGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else if ((resultsAway.get(0).getGoalsHome()>resultsAway.get(0).getGoalsAway()) && (resultsAway.get(0).getId_home()==matchUser.getId_away())){
                awayGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else
                awayGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));

            if(resultsAway.get(1).getGoalsAway()==resultsAway.get(1).getGoalsHome())
                awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            else if ((resultsAway.get(1).getGoalsAway()>resultsAway.get(1).getGoalsHome()) && (resultsAway.get(1).getId_away()==matchUser.getId_away())){
                awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else if ((resultsAway.get(1).getGoalsHome()>resultsAway.get(1).getGoalsAway()) && (resultsAway.get(1).getId_home()==matchUser.getId_away())){
                awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else
                awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));

            if(resultsAway.get(2).getGoalsAway()==resultsAway.get(2).getGoalsHome())
                awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            else if ((resultsAway.get(2).getGoalsAway()>resultsAway.get(2).getGoalsHome()) && (resultsAway.get(2).getId_away()==matchUser.getId_away())){
                awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else if ((resultsAway.get(2).getGoalsHome()>resultsAway.get(2).getGoalsAway()) && (resultsAway.get(2).getId_home()==matchUser.getId_away())){
                awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else
                awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));


            // Index 3, the newest of four, is shown on awayGame1.
            if(resultsAway.get(3).getGoalsAway()==resultsAway.get(3).getGoalsHome())
                awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            else if ((resultsAway.get(3).getGoalsAway()>resultsAway.get(3).getGoalsHome()) && (resultsAway.get(3).getId_away()==matchUser.getId_away())){
                awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else if ((resultsAway.get(3).getGoalsHome()>resultsAway.get(3).getGoalsAway()) && (resultsAway.get(3).getId_home()==matchUser.getId_away())){
                awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else
                awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));

        }
        else if (resultsAway.size()==5){
            //away
            if(resultsAway.get(0).getGoalsAway()==resultsAway.get(0).getGoalsHome())
                awayGame5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            else if ((resultsAway.get(0).getGoalsAway()>resultsAway.get(0).getGoalsHome()) && (resultsAway.get(0).getId_away()==matchUser.getId_away())){
                // Full strip: index 0, the earliest of the five kept weeks, goes to awayGame5.
                awayGame5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else if ((resultsAway.get(0).getGoalsHome()>resultsAway.get(0).getGoalsAway()) && (resultsAway.get(0).getId_home()==matchUser.getId_away())){
                awayGame5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else
                awayGame5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));

            if(resultsAway.get(1).getGoalsAway()==resultsAway.get(1).getGoalsHome())
                awayGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            else if ((resultsAway.get(1).getGoalsAway()>resultsAway.get(1).getGoalsHome()) && (resultsAway.get(1).getId_away()==matchUser.getId_away())){
                awayGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else if ((resultsAway.get(1).getGoalsHome()>resultsAway.get(1).getGoalsAway()) && (resultsAway.get(1).getId_home()==matchUser.getId_away())){
                awayGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else
                awayGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));

            if(resultsAway.get(2).getGoalsAway()==resultsAway.get(2).getGoalsHome())
                awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            else if ((resultsAway.get(2).getGoalsAway()>resultsAway.get(2).getGoalsHome()) && (resultsAway.get(2).getId_away()==matchUser.getId_away())){
                awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else if ((resultsAway.get(2).getGoalsHome()>resultsAway.get(2).getGoalsAway()) && (resultsAway.get(2).getId_home()==matchUser.getId_away())){
                awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else
                awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
            // Index 3, the second newest, goes to awayGame2.
            if(resultsAway.get(3).getGoalsAway()==resultsAway.get(3).getGoalsHome())
                awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            else if ((resultsAway.get(3).getGoalsAway()>resultsAway.get(3).getGoalsHome()) && (resultsAway.get(3).getId_away()==matchUser.getId_away())){
                awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else if ((resultsAway.get(3).getGoalsHome()>resultsAway.get(3).getGoalsAway()) && (resultsAway.get(3).getId_home()==matchUser.getId_away())){
                awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else
                awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));

            // Index 4, the away team's latest game, goes to awayGame1.
            if(resultsAway.get(4).getGoalsAway()==resultsAway.get(4).getGoalsHome())
                awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            else if ((resultsAway.get(4).getGoalsAway()>resultsAway.get(4).getGoalsHome()) && (resultsAway.get(4).getId_away()==matchUser.getId_away())){
                awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else if ((resultsAway.get(4).getGoalsHome()>resultsAway.get(4).getGoalsAway()) && (resultsAway.get(4).getId_home()==matchUser.getId_away())){
                awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }
            else
                awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));


        }




        // Returned to the framework, which attaches it to container. The TextView fields keep
        // pointing at views inside it.
        return view;
    }



    /**
     * Loads the results that getAllisDoneResultsByID returns for each team id, sorts each list by
     * ascending week, and cuts it to the five highest weeks. The lists are assigned to the fields,
     * so the caller reads resultsHome and resultsAway rather than a return value.
     */
    private void getResults(Match m){

        // Both queries share one handler, which is closed once both lists are in hand. The sorting
        // and trimming below work only on the returned lists.
        SQLHandler_result handlerResult = new SQLHandler_result(getActivity());
        resultsHome = handlerResult.getAllisDoneResultsByID(m.getId_home());
        resultsAway = handlerResult.getAllisDoneResultsByID(m.getId_away());
        handlerResult.close();
        // Orders by week, earliest first. Comparing week 3 with week 7 returns -4, so week 3 sorts
        // first. The casts expect every element to be a Result, which matches the element type of
        // both lists.
        Comparator comparator = new Comparator() {
            @Override
            public int compare(final Object o1, final Object o2) {
                final Result result1 = (Result) o1;
                final Result result2 = (Result) o2;

                return result1.getWeek() - result2.getWeek();
            }
        };
        // Collections.sort is stable, so results with the same week keep the order in which the
        // query returned them.
        Collections.sort(resultsHome, comparator);
        Collections.sort(resultsAway, comparator);

        // keep only the five most recent results
        if(resultsHome.size()>5){
            // After sorting, index 0 is the earliest week, so removing it repeatedly keeps the
            // latest five. Example: eight results for weeks 1 to 8 lose weeks 1, 2 and 3, leaving
            // weeks 4 to 8 with week 8 at index 4.
            while (resultsHome.size()>5){
                resultsHome.remove(0);
            }
        }
        // Same trim for the away team. Lists of five or fewer are left as they are.
        if(resultsAway.size()>5){
            while (resultsAway.size()>5){
                resultsAway.remove(0);
            }

        }
    }

}
