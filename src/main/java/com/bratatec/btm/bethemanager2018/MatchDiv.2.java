package com.bratatec.btm.bethemanager2018;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class MatchDiv extends AppCompatActivity implements View.OnClickListener {

    private ArrayList<com.bratatec.btm.bethemanager2018.Result> matchFixtures = new ArrayList<>();
    private ArrayList<Match> matches = new ArrayList<>();

    //informations
    private Drawable homeBadge, awayBadge;
    private int idPlayer = 0;

    private int week = 0;
    private int div = 0;
    /**
     * True during the first half; set to false once minute 45 is reached.
     */
    private boolean isHalftime = true;

    /**
     * Match clock shared by all six games. It runs from 0 to 90 with no reset at half time.
     */
    private int minutes = 0;
    private int maxMinutes = 90;

    protected TextView homeScore1_label, awayScore1_label, homeScore2_label, awayScore2_label,
            homeScore3_label, awayScore3_label, homeScore4_label, awayScore4_label,
            homeScore5_label, awayScore5_label, homeScore6_label, awayScore6_label;

    protected TextView homeAttempts_label, awayAttempts_label, homeCutChances, awayCutChances;

    private RingProgressBar minutes_ringProgressBar;
    private RoundCornerProgressBar possession_progress;
    protected TextView minutesLabel, goalscorer1, goalscorer2, goalscorer3, goalscorer4, goalscorer5, goalscorer6;

    /**
     * Index in matches of the user's own game. The stats, possession bar, dialogs and comments
     * read only this match, and the shown code expects a value from 0 to 5.
     */
    private int matchUserIndex = 0;

    private ScaleAnimation scaleScore;
    private matchDialog cdd;

    private HashMap<Integer, String> teamPrincipalColors, teamSecundaryColors;


    /**
     * Runs updateGames off the UI thread after the final whistle, behind a progress dialog, then
     * moves on with goToPosMatch.
     */
    public class MyAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            long startTime = System.nanoTime();

            updateGames();

            long endTime = System.nanoTime() - startTime;
            System.out.println ("------------");
            System.out.println ("------------");
            // Integer division of nanoseconds reports whole seconds, truncated: 2,700,000,000 ns
            // prints 2.
            System.out.println(endTime/1000000000);

            return null;
        }

        @Override
        protected void onPostExecute(Void o) {
            // The activity can be destroyed while the background work runs. Returning early keeps
            // the dialog and navigation calls away from a destroyed activity.
            if(isDestroyed()) {
                return;
            }

            dismissProgressDialog();
            goToPosMatch();
        }
    }

    /**
     * Animation that drives a RingProgressBar's progress value between two numbers instead of
     * transforming the view.
     */
    public class ProgressBarAnimation extends Animation {
        private RingProgressBar progressBar;
        private float from;
        private float  to;

        public ProgressBarAnimation(RingProgressBar progressBar, float from, float to) {
            super();
            this.progressBar = progressBar;
            this.from = from;
            this.to = to;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Linear interpolation: from 0 to 100 at interpolatedTime 0.5 gives 50. The int cast
            // truncates, so 49.9 shows as 49.
            float value = from + (to - from) * interpolatedTime;
            progressBar.setProgress((int) value);
        }

    }

    private void updateProgressTimer() {

        // With no fraction digits, goals, attempts and chances show as whole numbers in the device
        // locale.
        NumberFormat f = NumberFormat.getInstance();
        f.setMaximumFractionDigits(0);
        f.setMinimumFractionDigits(0);

        // maxMinutes is recomputed from isHalftime on every call, so only the flag carries the
        // half between calls.
        if(isHalftime) {
            maxMinutes = 45;
        } else {
            maxMinutes = 90;
        }

        // Each call advances the clock by one minute. The first half stops at 45, and the second
        // half runs on from 46 to 90, because minutes is never reset and only maxMinutes changes.
        if(minutes<maxMinutes) {

            // The ring restarts from 0 to 100 over 500 ms every minute, so it marks each tick
            // rather than elapsed match time.
            ProgressBarAnimation anim = new ProgressBarAnimation(minutes_ringProgressBar, 0, 100);
            anim.setDuration(500);
            minutes_ringProgressBar.startAnimation(anim);

            minutes++;
            minutesLabel.setText(minutes + "'");

            // Every tick steps all six matches in the same order: play, then fitness, then
            // makeAllSomas, then CPU decisions, then injuries. Injuries are skipped for a match
            // that scored or had a CPU change this minute. matches must hold at least six entries,
            // or get(5) throws IndexOutOfBoundsException.
            matches.get(0).runGame();
            matches.get(1).runGame();
            matches.get(2).runGame();
            matches.get(3).runGame();
            matches.get(4).runGame();
            matches.get(5).runGame();

            matches.get(0).updateFitness();
            matches.get(1).updateFitness();
            matches.get(2).updateFitness();
            matches.get(3).updateFitness();
            matches.get(4).updateFitness();
            matches.get(5).updateFitness();

            matches.get(0).makeAllSomas();
            matches.get(1).makeAllSomas();
            matches.get(2).makeAllSomas();
            matches.get(3).makeAllSomas();
            matches.get(4).makeAllSomas();
            matches.get(5).makeAllSomas();

            // The goal difference is passed from the deciding side's view: at 2-1 the home side
            // gets +1 and the away side gets -1. Both sides can be CPU, so both checks can run in
            // the same minute.
            if (matches.get(0).isHomeCPU()) {
                matches.get(0).isCPUchangingSubs(true, matches.get(0).getHome_goals() - matches.get(0).getAway_goals(), minutes, this);
                matches.get(0).isCPUchangingStrat(true, matches.get(0).getHome_goals() - matches.get(0).getAway_goals(), minutes);
            }
            if (matches.get(0).isAwayCPU()) {
                matches.get(0).isCPUchangingSubs(false, matches.get(0).getAway_goals() - matches.get(0).getHome_goals(), minutes, this);
                matches.get(0).isCPUchangingStrat(false, matches.get(0).getAway_goals() - matches.get(0).getHome_goals(), minutes);
            }

            if (matches.get(1).isHomeCPU()) {
                matches.get(1).isCPUchangingSubs(true, matches.get(1).getHome_goals() - matches.get(1).getAway_goals(), minutes, this);
                matches.get(1).isCPUchangingStrat(true, matches.get(1).getHome_goals() - matches.get(1).getAway_goals(), minutes);
            }
            if (matches.get(1).isAwayCPU()) {
                matches.get(1).isCPUchangingSubs(false, matches.get(1).getAway_goals() - matches.get(1).getHome_goals(), minutes, this);
                matches.get(1).isCPUchangingStrat(false, matches.get(1).getAway_goals() - matches.get(1).getHome_goals(), minutes);
            }

            if (matches.get(2).isHomeCPU()) {
                matches.get(2).isCPUchangingSubs(true, matches.get(2).getHome_goals() - matches.get(2).getAway_goals(), minutes, this);
                matches.get(2).isCPUchangingStrat(true, matches.get(2).getHome_goals() - matches.get(2).getAway_goals(), minutes);
            }
            if (matches.get(2).isAwayCPU()) {
                matches.get(2).isCPUchangingSubs(false, matches.get(2).getAway_goals() - matches.get(2).getHome_goals(), minutes, this);
                matches.get(2).isCPUchangingStrat(false, matches.get(2).getAway_goals() - matches.get(2).getHome_goals(), minutes);
            }

            if (matches.get(3).isHomeCPU()) {
                matches.get(3).isCPUchangingSubs(true, matches.get(3).getHome_goals() - matches.get(3).getAway_goals(), minutes, this);
                matches.get(3).isCPUchangingStrat(true, matches.get(3).getHome_goals() - matches.get(3).getAway_goals(), minutes);
            }
            if (matches.get(3).isAwayCPU()) {
                matches.get(3).isCPUchangingSubs(false, matches.get(3).getAway_goals() - matches.get(3).getHome_goals(), minutes, this);
                matches.get(3).isCPUchangingStrat(false, matches.get(3).getAway_goals() - matches.get(3).getHome_goals(), minutes);
            }

            if (matches.get(4).isHomeCPU()) {
                matches.get(4).isCPUchangingSubs(true, matches.get(4).getHome_goals() - matches.get(4).getAway_goals(), minutes, this);
                matches.get(4).isCPUchangingStrat(true, matches.get(4).getHome_goals() - matches.get(4).getAway_goals(), minutes);
            }
            if (matches.get(4).isAwayCPU()) {
                matches.get(4).isCPUchangingSubs(false, matches.get(4).getAway_goals() - matches.get(4).getHome_goals(), minutes, this);
                matches.get(4).isCPUchangingStrat(false, matches.get(4).getAway_goals() - matches.get(4).getHome_goals(), minutes);
            }

            if (matches.get(5).isHomeCPU()) {
                matches.get(5).isCPUchangingSubs(true, matches.get(5).getHome_goals() - matches.get(5).getAway_goals(), minutes, this);
                matches.get(5).isCPUchangingStrat(true, matches.get(5).getHome_goals() - matches.get(5).getAway_goals(), minutes);
            }
            if (matches.get(5).isAwayCPU()) {
                matches.get(5).isCPUchangingSubs(false, matches.get(5).getAway_goals() - matches.get(5).getHome_goals(), minutes, this);
                matches.get(5).isCPUchangingStrat(false, matches.get(5).getAway_goals() - matches.get(5).getHome_goals(), minutes);
            }

            //se não há golos nem trocas do cpu
            if (!matches.get(0).isGoal() && !matches.get(0).isCPUChanging())
                matches.get(0).isInjuryFunc(minutes);
            if (!matches.get(1).isGoal() && !matches.get(1).isCPUChanging())
                matches.get(1).isInjuryFunc(minutes);
            if (!matches.get(2).isGoal() && !matches.get(2).isCPUChanging())
                matches.get(2).isInjuryFunc(minutes);
            if (!matches.get(3).isGoal() && !matches.get(3).isCPUChanging())
                matches.get(3).isInjuryFunc(minutes);
            if (!matches.get(4).isGoal() && !matches.get(4).isCPUChanging())
                matches.get(4).isInjuryFunc(minutes);
            if (!matches.get(5).isGoal() && !matches.get(5).isCPUChanging())
                matches.get(5).isInjuryFunc(minutes);

            // minutes has already been incremented above, so it is at least 1 here and the
            // division never divides by zero. The bar shows the home share of minutes as a
            // percentage: 30 home minutes after 45 gives 66.67.
            float possProgress = (float) ((float) matches.get(matchUserIndex).getPossHome() / minutes) * 100;

            possession_progress.setProgress(possProgress);

            homeScore1_label.setText(f.format(matches.get(0).getHome_goals()));
            awayScore1_label.setText(f.format(matches.get(0).getAway_goals()));
            homeScore2_label.setText(f.format(matches.get(1).getHome_goals()));
            awayScore2_label.setText(f.format(matches.get(1).getAway_goals()));

            homeScore3_label.setText(f.format(matches.get(2).getHome_goals()));
            awayScore3_label.setText(f.format(matches.get(2).getAway_goals()));
            homeScore4_label.setText(f.format(matches.get(3).getHome_goals()));
            awayScore4_label.setText(f.format(matches.get(3).getAway_goals()));

            homeScore5_label.setText(f.format(matches.get(4).getHome_goals()));
            awayScore5_label.setText(f.format(matches.get(4).getAway_goals()));
            homeScore6_label.setText(f.format(matches.get(5).getHome_goals()));
            awayScore6_label.setText(f.format(matches.get(5).getAway_goals()));

            // Goalscorer text and the score animation appear only for matches other than the
            // user's own. The user's goals go to commentsFill(1, ...) below instead. The same
            // scaleScore animation object is shared by every score label.
            if(matches.get(0).isGoal() && matchUserIndex != 0) {
                goalscorer1.setText(minutes + "' - " + matches.get(0).getLastScorer());
                if(matches.get(0).isGoalIsHome())
                    homeScore1_label.startAnimation(scaleScore);
                else
                    awayScore1_label.startAnimation(scaleScore);
            }

            if(matches.get(1).isGoal() && matchUserIndex != 1) {
                goalscorer2.setText(minutes + "' - " + matches.get(1).getLastScorer());
                if(matches.get(1).isGoalIsHome())
                    homeScore2_label.startAnimation(scaleScore);
                else
                    awayScore2_label.startAnimation(scaleScore);
            }

            if(matches.get(2).isGoal() && matchUserIndex != 2) {
                goalscorer3.setText(minutes + "' - " + matches.get(2).getLastScorer());
                if(matches.get(2).isGoalIsHome())
                    homeScore3_label.startAnimation(scaleScore);
                else
                    awayScore3_label.startAnimation(scaleScore);
            }

            if(matches.get(3).isGoal() && matchUserIndex != 3) {
                goalscorer4.setText(minutes + "' - " + matches.get(3).getLastScorer());
                if(matches.get(3).isGoalIsHome())
                    homeScore4_label.startAnimation(scaleScore);
                else
                    awayScore4_label.startAnimation(scaleScore);
            }

            if(matches.get(4).isGoal() && matchUserIndex != 4) {
                goalscorer5.setText(minutes + "' - " + matches.get(4).getLastScorer());
                if(matches.get(4).isGoalIsHome())
                    homeScore5_label.startAnimation(scaleScore);
                else
                    awayScore5_label.startAnimation(scaleScore);
            }

            if(matches.get(5).isGoal() && matchUserIndex != 5) {
                goalscorer6.setText(minutes + "' - " + matches.get(5).getLastScorer());
                if(matches.get(5).isGoalIsHome())
                    homeScore6_label.startAnimation(scaleScore);
                else
                    awayScore6_label.startAnimation(scaleScore);
            }


            // matchUserIndex picks which match feeds the comments. The colours belong to the team
            // that scored and are looked up by team id. A team id missing from either colour map
            // passes null to commentsFill. In this chain any index other than 0 to 4 falls through
            // to match 5.
            if (matches.get(matchUserIndex).isGoal()) {
                if (matches.get(matchUserIndex).isGoalIsHome()) {
                    if(matchUserIndex == 0)
                        commentsFill(1, true, teamPrincipalColors.get(matches.get(0).getId_home()), teamSecundaryColors.get(matches.get(0).getId_home()));
                    else if(matchUserIndex == 1)
                        commentsFill(1, true, teamPrincipalColors.get(matches.get(1).getId_home()), teamSecundaryColors.get(matches.get(1).getId_home()));
                    else if(matchUserIndex == 2)
                        commentsFill(1, true, teamPrincipalColors.get(matches.get(2).getId_home()), teamSecundaryColors.get(matches.get(2).getId_home()));
                    else if(matchUserIndex == 3)
                        commentsFill(1, true, teamPrincipalColors.get(matches.get(3).getId_home()), teamSecundaryColors.get(matches.get(3).getId_home()));
                    else if(matchUserIndex == 4)
                        commentsFill(1, true, teamPrincipalColors.get(matches.get(4).getId_home()), teamSecundaryColors.get(matches.get(4).getId_home()));
                    else
                        commentsFill(1, true, teamPrincipalColors.get(matches.get(5).getId_home()), teamSecundaryColors.get(matches.get(5).getId_home()));
                }
                else{
                    if(matchUserIndex == 0)
                        commentsFill(1, false, teamPrincipalColors.get(matches.get(0).getId_away()), teamSecundaryColors.get(matches.get(0).getId_away()));
                    else if(matchUserIndex == 1)
                        commentsFill(1, false, teamPrincipalColors.get(matches.get(1).getId_away()), teamSecundaryColors.get(matches.get(1).getId_away()));
                    else if(matchUserIndex == 2)
                        commentsFill(1, false, teamPrincipalColors.get(matches.get(2).getId_away()), teamSecundaryColors.get(matches.get(2).getId_away()));
                    else if(matchUserIndex == 3)
                        commentsFill(1, false, teamPrincipalColors.get(matches.get(3).getId_away()), teamSecundaryColors.get(matches.get(3).getId_away()));
                    else if(matchUserIndex == 4)
                        commentsFill(1, false, teamPrincipalColors.get(matches.get(4).getId_away()), teamSecundaryColors.get(matches.get(4).getId_away()));
                    else
                        commentsFill(1, false, teamPrincipalColors.get(matches.get(5).getId_away()), teamSecundaryColors.get(matches.get(5).getId_away()));
                }
            }

            // Attempts and chances always show the user's match, not the other five.
            homeAttempts_label.setText(f.format(matches.get(matchUserIndex).getnAttackingPlays_home()));
            awayAttempts_label.setText(f.format(matches.get(matchUserIndex).getnAttackingPlays_away()));

            homeCutChances.setText(f.format(matches.get(matchUserIndex).getnChances_home()));
            awayCutChances.setText(f.format(matches.get(matchUserIndex).getnChances_away()));

            // A goal suppresses the CPU-change comment, and either one suppresses types 3 and 4.
            // In this chain and the ones below, an index outside 0 to 5 adds no comment.
            if(matches.get(matchUserIndex).isCPUChanging() && !matches.get(matchUserIndex).isGoal()) {
                if (matches.get(matchUserIndex).isHomeCPU()) {
                    if(matchUserIndex == 0)
                        commentsFill(2, true, teamPrincipalColors.get(matches.get(0).getId_home()), teamSecundaryColors.get(matches.get(0).getId_home()));
                    else if(matchUserIndex == 1)
                        commentsFill(2, true, teamPrincipalColors.get(matches.get(1).getId_home()), teamSecundaryColors.get(matches.get(1).getId_home()));
                    else if(matchUserIndex == 2)
                        commentsFill(2, true, teamPrincipalColors.get(matches.get(2).getId_home()), teamSecundaryColors.get(matches.get(2).getId_home()));
                    else if(matchUserIndex == 3)
                        commentsFill(2, true, teamPrincipalColors.get(matches.get(3).getId_home()), teamSecundaryColors.get(matches.get(3).getId_home()));
                    else if(matchUserIndex == 4)
                        commentsFill(2, true, teamPrincipalColors.get(matches.get(4).getId_home()), teamSecundaryColors.get(matches.get(4).getId_home()));
                    else if(matchUserIndex == 5)
                        commentsFill(2, true, teamPrincipalColors.get(matches.get(5).getId_home()), teamSecundaryColors.get(matches.get(5).getId_home()));
                }
                else{
                    if(matchUserIndex == 0)
                        commentsFill(2, false, teamPrincipalColors.get(matches.get(0).getId_away()), teamSecundaryColors.get(matches.get(0).getId_away()));
                    else if(matchUserIndex == 1)
                        commentsFill(2, false, teamPrincipalColors.get(matches.get(1).getId_away()), teamSecundaryColors.get(matches.get(1).getId_away()));
                    else if(matchUserIndex == 2)
                        commentsFill(2, false, teamPrincipalColors.get(matches.get(2).getId_away()), teamSecundaryColors.get(matches.get(2).getId_away()));
                    else if(matchUserIndex == 3)
                        commentsFill(2, false, teamPrincipalColors.get(matches.get(3).getId_away()), teamSecundaryColors.get(matches.get(3).getId_away()));
                    else if(matchUserIndex == 4)
                        commentsFill(2, false, teamPrincipalColors.get(matches.get(4).getId_away()), teamSecundaryColors.get(matches.get(4).getId_away()));
                    else if(matchUserIndex == 5)
                        commentsFill(2, false, teamPrincipalColors.get(matches.get(5).getId_away()), teamSecundaryColors.get(matches.get(5).getId_away()));
                }
            }

            // Type 3 is raised only at minutes 60 and 80. The side is chosen by isHomeCPU, so when
            // the home team is not CPU-run the away team's colours are used.
            if(!matches.get(matchUserIndex).isCPUChanging() && !matches.get(matchUserIndex).isGoal() && (minutes == 60 || minutes == 80)) {
                if (matches.get(matchUserIndex).isHomeCPU()) {
                    if(matchUserIndex == 0)
                        commentsFill(3, true, teamPrincipalColors.get(matches.get(0).getId_home()), teamSecundaryColors.get(matches.get(0).getId_home()));
                    else if(matchUserIndex == 1)
                        commentsFill(3, true, teamPrincipalColors.get(matches.get(1).getId_home()), teamSecundaryColors.get(matches.get(1).getId_home()));
                    else if(matchUserIndex == 2)
                        commentsFill(3, true, teamPrincipalColors.get(matches.get(2).getId_home()), teamSecundaryColors.get(matches.get(2).getId_home()));
                    else if(matchUserIndex == 3)
                        commentsFill(3, true, teamPrincipalColors.get(matches.get(3).getId_home()), teamSecundaryColors.get(matches.get(3).getId_home()));
                    else if(matchUserIndex == 4)
                        commentsFill(3, true, teamPrincipalColors.get(matches.get(4).getId_home()), teamSecundaryColors.get(matches.get(4).getId_home()));
                    else if(matchUserIndex == 5)
                        commentsFill(3, true, teamPrincipalColors.get(matches.get(5).getId_home()), teamSecundaryColors.get(matches.get(5).getId_home()));
                }
                else{
                    if(matchUserIndex == 0)
                        commentsFill(3, false, teamPrincipalColors.get(matches.get(0).getId_away()), teamSecundaryColors.get(matches.get(0).getId_away()));
                    else if(matchUserIndex == 1)
                        commentsFill(3, false, teamPrincipalColors.get(matches.get(1).getId_away()), teamSecundaryColors.get(matches.get(1).getId_away()));
                    else if(matchUserIndex == 2)
                        commentsFill(3, false, teamPrincipalColors.get(matches.get(2).getId_away()), teamSecundaryColors.get(matches.get(2).getId_away()));
                    else if(matchUserIndex == 3)
                        commentsFill(3, false, teamPrincipalColors.get(matches.get(3).getId_away()), teamSecundaryColors.get(matches.get(3).getId_away()));
                    else if(matchUserIndex == 4)
                        commentsFill(3, false, teamPrincipalColors.get(matches.get(4).getId_away()), teamSecundaryColors.get(matches.get(4).getId_away()));
                    else if(matchUserIndex == 5)
                        commentsFill(3, false, teamPrincipalColors.get(matches.get(5).getId_away()), teamSecundaryColors.get(matches.get(5).getId_away()));
                }
            }

            // This can fire in the same minute as type 3 when an injury happens at minute 60 or
            // 80. When both sides report an injury, the home side is used.
            if((matches.get(matchUserIndex).isInjury_home() || matches.get(matchUserIndex).isInjury_away()) && !matches.get(matchUserIndex).isGoal() && !matches.get(matchUserIndex).isCPUChanging()) {
                if (matches.get(matchUserIndex).isInjury_home()) {
                    if(matchUserIndex == 0)
                        commentsFill(4, true, teamPrincipalColors.get(matches.get(0).getId_home()), teamSecundaryColors.get(matches.get(0).getId_home()));
                    else if(matchUserIndex == 1)
                        commentsFill(4, true, teamPrincipalColors.get(matches.get(1).getId_home()), teamSecundaryColors.get(matches.get(1).getId_home()));
                    else if(matchUserIndex == 2)
                        commentsFill(4, true, teamPrincipalColors.get(matches.get(2).getId_home()), teamSecundaryColors.get(matches.get(2).getId_home()));
                    else if(matchUserIndex == 3)
                        commentsFill(4, true, teamPrincipalColors.get(matches.get(3).getId_home()), teamSecundaryColors.get(matches.get(3).getId_home()));
                    else if(matchUserIndex == 4)
                        commentsFill(4, true, teamPrincipalColors.get(matches.get(4).getId_home()), teamSecundaryColors.get(matches.get(4).getId_home()));
                    else if(matchUserIndex == 5)
                        commentsFill(4, true, teamPrincipalColors.get(matches.get(5).getId_home()), teamSecundaryColors.get(matches.get(5).getId_home()));
                }
                else{
                    if(matchUserIndex == 0)
                        commentsFill(4, false, teamPrincipalColors.get(matches.get(0).getId_away()), teamSecundaryColors.get(matches.get(0).getId_away()));
                    else if(matchUserIndex == 1)
                        commentsFill(4, false, teamPrincipalColors.get(matches.get(1).getId_away()), teamSecundaryColors.get(matches.get(1).getId_away()));
                    else if(matchUserIndex == 2)
                        commentsFill(4, false, teamPrincipalColors.get(matches.get(2).getId_away()), teamSecundaryColors.get(matches.get(2).getId_away()));
                    else if(matchUserIndex == 3)
                        commentsFill(4, false, teamPrincipalColors.get(matches.get(3).getId_away()), teamSecundaryColors.get(matches.get(3).getId_away()));
                    else if(matchUserIndex == 4)
                        commentsFill(4, false, teamPrincipalColors.get(matches.get(4).getId_away()), teamSecundaryColors.get(matches.get(4).getId_away()));
                    else if(matchUserIndex == 5)
                        commentsFill(4, false, teamPrincipalColors.get(matches.get(5).getId_away()), teamSecundaryColors.get(matches.get(5).getId_away()));
                }
            }

        } else {
            // Leaving the first half here makes the next call use the 90-minute limit. At full
            // time the flag is already false, so this step does nothing.
            if(isHalftime) {
                isHalftime = false;
            }

            timerAction();

            // minutes equals 45 only when the first half ends. Any other value here means 90 was
            // reached, so the full-time dialog is shown instead.
            if(minutes == 45) {
                // Possession goes to the dialog as two fractions that add up to 1. At minute 45,
                // possHome 30 gives 0.667 for home and 0.333 for away. The false second argument
                // is passed only here, when minutes is exactly 45.
                cdd = new matchDialog(this, false,
                        matches.get(matchUserIndex).getName_home(), matches.get(matchUserIndex).getName_away(),
                        ((double) matches.get(matchUserIndex).getPossHome()/minutes), (1- ((double) matches.get(matchUserIndex).getPossHome()/minutes)),
                        matches.get(matchUserIndex).getnAttackingPlays_home(), matches.get(matchUserIndex).getnAttackingPlays_away(),
                        matches.get(matchUserIndex).getnChances_home(), matches.get(matchUserIndex).getnChances_away(),
                        matches.get(matchUserIndex).getHome_goals(), matches.get(matchUserIndex).getAway_goals(),
                        homeBadge, awayBadge);
                cdd.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                cdd.show();
                cdd.setCancelable(false);

                Button b_popUp = (Button) cdd.findViewById(R.id.bt_match_popup);
                b_popUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // At half time the button only closes the dialog and starts no task.
                        cdd.dismiss();
                    }
                });

            } else {
                cdd = new matchDialog(this, true,
                        matches.get(matchUserIndex).getName_home(), matches.get(matchUserIndex).getName_away(),
                        ((double) matches.get(matchUserIndex).getPossHome()/minutes), (1- ((double) matches.get(matchUserIndex).getPossHome()/minutes)),
                        matches.get(matchUserIndex).getnAttackingPlays_home(), matches.get(matchUserIndex).getnAttackingPlays_away(),
                        matches.get(matchUserIndex).getnChances_home(), matches.get(matchUserIndex).getnChances_away(),
                        matches.get(matchUserIndex).getHome_goals(), matches.get(matchUserIndex).getAway_goals(),
                        homeBadge, awayBadge);
                cdd.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                cdd.show();
                cdd.setCancelable(false);

                Button b_popUp = (Button) cdd.findViewById(R.id.bt_match_popup);
                b_popUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        cdd.dismiss();
                        // The result task starts only at full time, and only through this button.
                        // setCancelable(false) keeps the back key from closing the dialog without
                        // starting it.
                        MyAsyncTask t = new MyAsyncTask();
                        t.execute();
                    }
                });
            }
        }
    }

    /**
     * Reads the current week and player id from the info database; div is not set here.
     */
    public void getInfo(){
        SQLHandler_info db = new SQLHandler_info(this);

        week = db.getWeek();
        idPlayer = db.getPlayerId();

        db.close();
    }

    private void loadMatchs() {
        SQLHandler_result db = new SQLHandler_result(this);

        // week comes from getInfo, so calling this before getInfo queries week 0.
        matchFixtures = db.getAllResultsByDivWeek(div, week);

        db.close();

        Comparator<com.bratatec.btm.bethemanager2018.Result> comparator = new Comparator<com.bratatec.btm.bethemanager2018.Result>() {
            public int compare(com.bratatec.btm.bethemanager2018.Result left, com.bratatec.btm.bethemanager2018.Result right) {
                // Sorts by home team id, highest first: home ids 3, 7, 5 end up as 7, 5, 3.
                // Swapping left and right would reverse that order.
                return right.getId_home() - left.getId_home();
            }
        };
        Collections.sort(matchFixtures, comparator);
    }

}
