package com.bratatec.btm.bethemanager2018;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.text.NumberFormat;
import java.util.HashMap;

/**
 * Activity that plays a cup match one minute per call to updateProgressTimer, going to extra time
 * at a 90-minute draw and to penalties at a 120-minute draw.
 */
public class MatchCup extends AppCompatActivity implements View.OnClickListener{

    private RingProgressBar minutes_ringProgressBar;
    private RoundCornerProgressBar possession_progress;
    protected TextView minutesLabel, homeScore_label, awayScore_label, homeAttempts_label, awayAttempts_label, homeCutChances, awayCutChances, commentsBox;
    protected Button bt_changeStrategy, bt_changeLineup, bt_start;
    private Drawable homeBadge, awayBadge;
    protected LinearLayout penaltyView;
    private Match matchUser;

    private HashMap<Integer, String> teamPrincipalColors, teamSecundaryColors;

    /**
     * True for the whole first half, not only at the break; it caps the clock at 45 until the
     * first limit is reached.
     */
    private boolean isHalftime = true;
    private boolean isExtraTime = false;
    private boolean isPenalties = false;

    private int minutes = 0;
    /**
     * Recomputed on every tick from isHalftime and isExtraTime: 45, then 90, or 120 once a
     * 90-minute draw has set isExtraTime.
     */
    private int maxMinutes = 90;

    private matchDialog_cup cdd;
    private ScaleAnimation scaleScore;

    public class MyAsyncTask extends AsyncTask<Void, Void, Void> {

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         * */
        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        /**
         * Runs updateGames off the UI thread; it is started only from the full-time and
         * end-of-extra-time dialogs.
         */
        @Override
        protected Void doInBackground(Void... args) {

            long tStart = System.nanoTime();
            updateGames();
            long tEnd = System.nanoTime();
            long tDelta = tEnd - tStart;
            System.out.println("------------");
            System.out.println("------------");
            // Integer division truncates to whole seconds, so 1,800,000,000 ns prints 1.
            System.out.println(tDelta / 1000000000);
            return null;
        }

        @Override
        protected void onPostExecute(Void success) {

            // The activity can be destroyed while the background work runs, so dismissing the
            // dialog and navigating are skipped then.
            if (isDestroyed())
                return;
            dismissProgressDialog();
            goToPosMatchCup();
        }
    }

    /**
     * Linear sweep of a RingProgressBar, for example from 0 to 100 at interpolatedTime 0.25 sets
     * 25.
     */
    public class ProgressBarAnimation extends Animation {
        private RingProgressBar progressBar;
        private float from;
        private float to;

        public ProgressBarAnimation(RingProgressBar progressBar, float from, float to) {
            super();
            this.progressBar = progressBar;
            this.from = from;
            this.to = to;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            float value = from + (to - from) * interpolatedTime;
            progressBar.setProgress((int) value);
        }
    }

    /**
     * Advances the match one minute, or handles the end of a period when the current limit is
     * reached.
     */
    private void updateProgressTimer() {

        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(0);
        format.setMinimumFractionDigits(0);

        if (isHalftime){
            maxMinutes = 45;
        }else{
            if (isExtraTime) {
                maxMinutes = 120;
            } else {
                maxMinutes = 90;
            }
        }

        if (minutes < maxMinutes) {

            // Each minute refills the ring from 0 to 100 over 500 ms.
            ProgressBarAnimation anim = new ProgressBarAnimation(minutes_ringProgressBar, 0, 100);
            anim.setDuration(500);
            minutes_ringProgressBar.startAnimation(anim);

            // Incremented before anything divides by minutes, so the possession share never
            // divides by zero.
            minutes += 1;

            minutesLabel.setText(minutes + "'");

            // Runs before the CPU checks and the labels, so a goal scored this minute counts in
            // the goal difference and the displayed score.
            matchUser.runGame();
            matchUser.updateFitness();
            matchUser.makeAllSomas();

            if (matchUser.isHomeCPU()){
                // Goal difference is from the CPU side's view: at 2-1 home gets +1 and away gets
                // -1.
                matchUser.isCPUchangingSubs(true, matchUser.getHome_goals()-matchUser.getAway_goals(), minutes, this);
                matchUser.isCPUchangingStrat(true, matchUser.getHome_goals()-matchUser.getAway_goals(), minutes);
            }

            if (matchUser.isAwayCPU()){
                matchUser.isCPUchangingSubs(false, matchUser.getAway_goals()-matchUser.getHome_goals(), minutes, this);
                matchUser.isCPUchangingStrat(false, matchUser.getAway_goals()-matchUser.getHome_goals(), minutes);
            }

            // No injury is rolled in a minute that already has a goal or a CPU change.
            if (!matchUser.isGoal() && !matchUser.isCPUChanging()){
                matchUser.isInjuryFunc(minutes);
            }

            // Cast to float first to avoid integer division: 27 possession minutes out of 45 gives
            // 60.
            float homePos = (float) matchUser.getPossHome() / minutes * 100;
            possession_progress.setProgress(homePos);

            homeScore_label.setText(format.format(matchUser.getHome_goals()));
            awayScore_label.setText(format.format(matchUser.getAway_goals()));

            if (matchUser.isGoal()) {

                if (matchUser.isGoalIsHome()) {
                    homeScore_label.startAnimation(scaleScore);
                } else {
                    awayScore_label.startAnimation(scaleScore);
                }
            }

            // Comment priority per minute is goal first, then CPU change, then the 60th and 80th
            // minute remarks, then injury; each later kind is suppressed when an earlier one
            // happened.
            if (matchUser.isGoal()){

                if (matchUser.isGoalIsHome()) {
                    commentsFill(1, true, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()));
                } else {
                    commentsFill(1, false, teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()));
                }
            }

            homeAttempts_label.setText(format.format(matchUser.getnAttackingPlays_home()));
            awayAttempts_label.setText(format.format(matchUser.getnAttackingPlays_away()));

            homeCutChances.setText(format.format(matchUser.getnChances_home()));
            awayCutChances.setText(format.format(matchUser.getnChances_away()));

            if (matchUser.isCPUChanging() && !matchUser.isGoal()){

                // The change is attributed to home when home is CPU-controlled, otherwise to away.
                if (matchUser.isHomeCPU()) {
                    commentsFill(2, true, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()));
                } else {
                    commentsFill(2, false, teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()));
                }
            }

            if (!matchUser.isCPUChanging() && (!matchUser.isGoal()) && (minutes == 60 || minutes ==80)){

                if (matchUser.isHomeCPU()) {
                    commentsFill(3, true, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()));
                } else {
                    commentsFill(3, false, teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()));
                }
            }

            if ((matchUser.isInjury_home() || matchUser.isInjury_away()) && (!matchUser.isGoal()) && (!matchUser.isCPUChanging())){

                if (matchUser.isInjury_home()) {
                    commentsFill(4, true, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()));
                } else {
                    commentsFill(4, false, teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()));
                }
            }
        }else{

            // Clearing this at the first limit lets the next tick recompute maxMinutes as 90.
            if (isHalftime)
                isHalftime = false;

            timerAction();

            // The draw flags must be set before the dialog branches below, which pick extra time,
            // final result or penalties from them.
            if (minutes == 90 && matchUser.getHome_goals() == matchUser.getAway_goals())
                isExtraTime = true;

            if (minutes == 120 && matchUser.getHome_goals() == matchUser.getAway_goals())
                isPenalties = true;

            if (minutes == 45) {
                // Half-time summary; the away share is 1 minus the home share, so 0.6 home shows
                // 0.4 away.
                cdd = new matchDialog_cup(MatchCup.this,
                        false,
                        matchUser.getName_home(),
                        matchUser.getName_away(),
                        (double) matchUser.getPossHome() / minutes,
                        (1 - ((double) matchUser.getPossHome() / minutes)),
                        matchUser.getnAttackingPlays_home(),
                        matchUser.getnAttackingPlays_away(),
                        matchUser.getnChances_home(),
                        matchUser.getnChances_away(),
                        matchUser.getHome_goals(),
                        matchUser.getAway_goals(),
                        homeBadge,
                        awayBadge,
                        minutes);

                cdd.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation; //style id

                cdd.show();
                // Not cancelable, so the dialog closes only through its button; at full time that
                // button is the only path to MyAsyncTask.
                cdd.setCancelable(false);

                final Button bt_popupMatch = (Button) cdd.findViewById(R.id.bt_match_popup);

                bt_popupMatch.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        cdd.dismiss();
                    }
                });
            }else if (minutes == 90 && isExtraTime) {
                // Draw at 90 minutes, so the button only dismisses and play continues into extra
                // time.
                cdd = new matchDialog_cup(MatchCup.this,
                        false,
                        matchUser.getName_home(),
                        matchUser.getName_away(),
                        (double) matchUser.getPossHome() / minutes,
                        (1 - ((double) matchUser.getPossHome() / minutes)),
                        matchUser.getnAttackingPlays_home(),
                        matchUser.getnAttackingPlays_away(),
                        matchUser.getnChances_home(),
                        matchUser.getnChances_away(),
                        matchUser.getHome_goals(),
                        matchUser.getAway_goals(),
                        homeBadge,
                        awayBadge,
                        minutes);

                cdd.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation; //style id

                cdd.show();
                cdd.setCancelable(false);

                final Button bt_popupMatch = (Button) cdd.findViewById(R.id.bt_match_popup);

                bt_popupMatch.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        cdd.dismiss();
                    }
                });

            }else if (minutes == 90 && !isExtraTime){
                // Decided at 90 minutes; true is passed exactly in the two branches whose button
                // starts MyAsyncTask.
                cdd = new matchDialog_cup(MatchCup.this,
                        true,
                        matchUser.getName_home(),
                        matchUser.getName_away(),
                        (double) matchUser.getPossHome() / minutes,
                        (1 - ((double) matchUser.getPossHome() / minutes)),
                        matchUser.getnAttackingPlays_home(),
                        matchUser.getnAttackingPlays_away(),
                        matchUser.getnChances_home(),
                        matchUser.getnChances_away(),
                        matchUser.getHome_goals(),
                        matchUser.getAway_goals(),
                        homeBadge,
                        awayBadge,
                        minutes);

                cdd.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation; //style id

                cdd.show();
                cdd.setCancelable(false);

                final Button bt_popupMatch = (Button) cdd.findViewById(R.id.bt_match_popup);

                bt_popupMatch.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        cdd.dismiss();

                        MyAsyncTask myAsyncTask = new MyAsyncTask();
                        myAsyncTask.execute();
                    }
                });
            }else if (minutes == 120 && !isPenalties){
                // Decided after extra time; the button hands off to MyAsyncTask as at full time.
                cdd = new matchDialog_cup(MatchCup.this,
                        true,
                        matchUser.getName_home(),
                        matchUser.getName_away(),
                        (double) matchUser.getPossHome() / minutes,
                        (1 - ((double) matchUser.getPossHome() / minutes)),
                        matchUser.getnAttackingPlays_home(),
                        matchUser.getnAttackingPlays_away(),
                        matchUser.getnChances_home(),
                        matchUser.getnChances_away(),
                        matchUser.getHome_goals(),
                        matchUser.getAway_goals(),
                        homeBadge,
                        awayBadge,
                        minutes);

                cdd.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation; //style id

                cdd.show();
                cdd.setCancelable(false);

                final Button bt_popupMatch = (Button) cdd.findViewById(R.id.bt_match_popup);

                bt_popupMatch.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        cdd.dismiss();

                        MyAsyncTask myAsyncTask = new MyAsyncTask();
                        myAsyncTask.execute();
                    }
                });

            }else if (minutes == 120 && isPenalties){
                // Still level at 120 minutes, so the button switches the screen to the shootout
                // instead of finishing the match.
                cdd = new matchDialog_cup(MatchCup.this,
                        false,
                        matchUser.getName_home(),
                        matchUser.getName_away(),
                        (double) matchUser.getPossHome() / minutes,
                        (1 - ((double) matchUser.getPossHome() / minutes)),
                        matchUser.getnAttackingPlays_home(),
                        matchUser.getnAttackingPlays_away(),
                        matchUser.getnChances_home(),
                        matchUser.getnChances_away(),
                        matchUser.getHome_goals(),
                        matchUser.getAway_goals(),
                        homeBadge,
                        awayBadge,
                        minutes);

                cdd.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation; //style id

                cdd.show();
                cdd.setCancelable(false);

                final Button bt_popupMatch = (Button) cdd.findViewById(R.id.bt_match_popup);

                bt_popupMatch.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        cdd.dismiss();

                        penaltyView.setVisibility(View.VISIBLE); // Passar para penaltis

                        // Shootout score starts from nothing regardless of the match score.
                        commentsBox.setText("0 - 0");

                        // Strategy and lineup changes are disabled for the shootout, with a
                        // disabled look as well as setClickable(false).
                        bt_changeStrategy.setTextColor(Color.parseColor("#809b5d"));
                        bt_changeStrategy.setBackground(ContextCompat.getDrawable(getApplication().getApplicationContext(), R.drawable.bt_transparent_disabled));
                        bt_changeStrategy.setClickable(false);

                        bt_changeLineup.setTextColor(Color.parseColor("#809b5d"));
                        bt_changeLineup.setBackground(ContextCompat.getDrawable(getApplication().getApplicationContext(), R.drawable.bt_transparent_disabled));
                        bt_changeLineup.setClickable(false);

                        // The start button is reused to drive the penalties.
                        bt_start.setText(getResources().getString(R.string.match_PENALTIES));

                    }
                });
            }
        }
    }
}
