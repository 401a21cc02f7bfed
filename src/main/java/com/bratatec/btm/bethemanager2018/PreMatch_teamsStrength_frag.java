/*
 * Compares the home and away teams of the current match in five categories (defence, passing,
 * attack, skill, fitness), both as one-decimal averages and as animated ring gauges. onCreateView
 * reads the Match from the hosting PreMatch activity, fills the ten labels, works out a 0–100 ring
 * target per category and starts a background thread. That thread sends mHandler one message every
 * 25 ms. Each message moves every unfinished ring one step toward its own target, so the rings
 * fill side by side and stop one by one.
 */
package com.bratatec.btm.bethemanager2018;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.text.NumberFormat;

public class PreMatch_teamsStrength_frag extends Fragment {

    /**
     * Home labels and away labels are filled once in onCreateView and are never changed
     * afterwards.
     */
    protected TextView homeDef_label, homePass_label, homeAtk_label, homeSkl_label, homeFit_label, awayDef_label, awayPass_label,awayAtk_label,
            awaySkl_label , awayFit_label;

    private Match matchUser;

    /**
     * One ring per category; each is shared by both teams and shows a single comparison value
     * rather than one value per team.
     */
    protected RingProgressBar def_ring, pass_ring, atk_ring, skl_ring, fit_ring;

    /**
     * Ring targets, each in the range 0 to 100, set once in onCreateView before the animation
     * thread starts.
     */
    int percent_def = 0, percent_pass=0, percent_atk=0, percent_skl=0, percent_fit=0;
    /**
     * Animated progress per ring; only the handler increments these, and each stops at its
     * matching target.
     */
    int progress_current_def = 0, progress_current_pass=0, progress_current_atk=0, progress_current_skl=0, progress_current_fit=0;
    /**
     * Number of ticks the thread sends: the largest target, which is enough for every ring to
     * reach its own target.
     */
    int max_progress = 0;

    @NonNull
    public static PreMatch_teamsStrength_frag newInstance() {

        return new PreMatch_teamsStrength_frag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The cast fails with a ClassCastException if the hosting activity is not a PreMatch.
        matchUser = ((PreMatch) getActivity()).getMatchUser();

        // Always exactly one fractional digit with the device locale's separator, so 730/10.0
        // shows as "73.0" and 734/10.0 as "73.4".
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(1);
        numberFormat.setMinimumFractionDigits(1);

        View mainView = inflater.inflate(R.layout.fragment_pre_match_teams_strength_frag, container, false);

        homeDef_label = mainView.findViewById(R.id.prematch_avg_def_home);
        homePass_label = mainView.findViewById(R.id.prematch_avg_pass_home);
        homeAtk_label = mainView.findViewById(R.id.prematch_avg_atk_home);
        homeSkl_label = mainView.findViewById(R.id.prematch_avg_skl_home);
        homeFit_label = mainView.findViewById(R.id.prematch_avg_fit_home);

        awayDef_label = mainView.findViewById(R.id.prematch_avg_def_away);
        awayPass_label = mainView.findViewById(R.id.prematch_avg_pass_away);
        awayAtk_label = mainView.findViewById(R.id.prematch_avg_atk_away);
        awaySkl_label = mainView.findViewById(R.id.prematch_avg_skl_away);
        awayFit_label = mainView.findViewById(R.id.prematch_avg_fit_away);

        def_ring = (RingProgressBar) mainView.findViewById(R.id.prematch_progress_bar_def);
        pass_ring = (RingProgressBar) mainView.findViewById(R.id.prematch_progress_bar_pass);
        atk_ring = (RingProgressBar) mainView.findViewById(R.id.prematch_progress_bar_atk);
        skl_ring = (RingProgressBar) mainView.findViewById(R.id.prematch_progress_bar_skl);
        fit_ring = (RingProgressBar) mainView.findViewById(R.id.prematch_progress_bar_fit);

        // Dividing by 10.0 forces floating-point division, so a total of 734 is shown as 73.4
        // instead of being truncated.
        homeDef_label.setText(numberFormat.format(matchUser.getSoma_defence_home_now()/10.0));
        homePass_label.setText(numberFormat.format(matchUser.getSoma_passing_home_now()/10.0));
        homeAtk_label.setText(numberFormat.format(matchUser.getSoma_attack_home_now()/10.0));
        homeSkl_label.setText(numberFormat.format(matchUser.getSoma_skill_home_now()/10.0));
        homeFit_label.setText(numberFormat.format(matchUser.getSoma_fitness_home_now()/10.0));

        awayDef_label.setText(numberFormat.format(matchUser.getSoma_defence_away_now()/10.0));
        awayPass_label.setText(numberFormat.format(matchUser.getSoma_passing_away_now()/10.0));
        awayAtk_label.setText(numberFormat.format(matchUser.getSoma_attack_away_now()/10.0));
        awaySkl_label.setText(numberFormat.format(matchUser.getSoma_skill_away_now()/10.0));
        awayFit_label.setText(numberFormat.format(matchUser.getSoma_fitness_away_now()/10.0));

        // When home is stronger, the target is 50 times the squared away/home ratio; otherwise it
        // is 100 minus 50 times the squared home/away ratio. For home 80 and away 60: 0.75 squared
        // is 0.5625, times 50 gives 28.125, which rounds to 28. With the values swapped the result
        // is 100 − 28 = 72, and equal values give 50. Values below 50 therefore favour home,
        // values above 50 favour away, and the result always stays within 0 to 100.
        if (matchUser.getSoma_defence_home_now() > matchUser.getSoma_defence_away_now())
            percent_def = (int) Math.round(50*(matchUser.getSoma_defence_away_now() / (double)matchUser.getSoma_defence_home_now())*(matchUser.getSoma_defence_away_now() / (double)matchUser.getSoma_defence_home_now()));
        else
            percent_def = 100 - (int) Math.round(50*(matchUser.getSoma_defence_home_now() / (double)matchUser.getSoma_defence_away_now())*(matchUser.getSoma_defence_home_now() / (double)matchUser.getSoma_defence_away_now()));

        // Same squared-ratio rule as defence, applied to the passing totals.
        if (matchUser.getSoma_passing_home_now() > matchUser.getSoma_passing_away_now())
            percent_pass = (int) Math.round(50*(matchUser.getSoma_passing_away_now() / (double)matchUser.getSoma_passing_home_now())*(matchUser.getSoma_passing_away_now() / (double)matchUser.getSoma_passing_home_now()));
        else
            percent_pass = 100 - (int) Math.round(50*(matchUser.getSoma_passing_home_now() / (double)matchUser.getSoma_passing_away_now())*(matchUser.getSoma_passing_home_now() / (double)matchUser.getSoma_passing_away_now()));

        // Same rule applied to the attack totals.
        if (matchUser.getSoma_attack_home_now() > matchUser.getSoma_attack_away_now())
            percent_atk = (int) Math.round(50*(matchUser.getSoma_attack_away_now() / (double)matchUser.getSoma_attack_home_now())*(matchUser.getSoma_attack_away_now() / (double)matchUser.getSoma_attack_home_now()));
        else
            percent_atk = 100 - (int) Math.round(50*(matchUser.getSoma_attack_home_now() / (double)matchUser.getSoma_attack_away_now())*(matchUser.getSoma_attack_home_now() / (double)matchUser.getSoma_attack_away_now()));

        // Same rule applied to the skill totals.
        if (matchUser.getSoma_skill_home_now() > matchUser.getSoma_skill_away_now())
            percent_skl = (int) Math.round(50*(matchUser.getSoma_skill_away_now() / (double)matchUser.getSoma_skill_home_now())*(matchUser.getSoma_skill_away_now() / (double)matchUser.getSoma_skill_home_now()));
        else
            percent_skl = 100 - (int) Math.round(50*(matchUser.getSoma_skill_home_now() / (double)matchUser.getSoma_skill_away_now())*(matchUser.getSoma_skill_home_now() / (double)matchUser.getSoma_skill_away_now()));

        // Same rule applied to the fitness totals.
        if (matchUser.getSoma_fitness_home_now() > matchUser.getSoma_fitness_away_now())
            percent_fit = (int) Math.round(50*(matchUser.getSoma_fitness_away_now() / (double)matchUser.getSoma_fitness_home_now())*(matchUser.getSoma_fitness_away_now() / (double)matchUser.getSoma_fitness_home_now()));
        else
            percent_fit = 100 - (int) Math.round(50*(matchUser.getSoma_fitness_home_now() / (double)matchUser.getSoma_fitness_away_now())*(matchUser.getSoma_fitness_home_now() / (double)matchUser.getSoma_fitness_away_now()));

        // Example: targets 28, 72, 50, 40 and 61 give 72 ticks, so the whole animation takes about
        // 72 × 25 ms ≈ 1.8 s.
        max_progress = Math.max(Math.max(Math.max(Math.max(percent_def, percent_pass), percent_atk), percent_skl), percent_fit);

        // Animate the rings: one tick every 25 ms until the largest value is reached
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sends exactly max_progress messages. If the sleep is interrupted, the exception
                // is printed and the message is still sent, so the tick count does not change.
                for (int i = 0; i < max_progress; i++) {
                    try {
                        Thread.sleep(25);
                        // The message code 0 is the one value the handler acts on.
                        mHandler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

        return mainView;
    }

    /**
     * Created as a field, this Handler is bound to the looper of the thread that constructs the
     * fragment, so ring updates run there rather than on the sleeping worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages with any other code are ignored.
            if (msg.what == 0) {
                // The guard stops this ring at its own target even while ticks continue for rings
                // with larger targets.
                if (progress_current_def<percent_def) {
                    progress_current_def++;
                    def_ring.setProgress(progress_current_def);
                    // A new listener with an empty progressToComplete is installed on every step,
                    // so reaching completion triggers nothing.
                    def_ring.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {
                        }
                    });
                }

                // Passing ring, advanced by the same one-step-per-tick rule.
                if (progress_current_pass<percent_pass) {
                    progress_current_pass++;
                    pass_ring.setProgress(progress_current_pass);
                    pass_ring.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {
                        }
                    });
                }

                // Attack ring, advanced by the same rule.
                if (progress_current_atk<percent_atk) {
                    progress_current_atk++;
                    atk_ring.setProgress(progress_current_atk);
                    atk_ring.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {
                        }
                    });
                }


                // Skill ring, advanced by the same rule.
                if (progress_current_skl<percent_skl) {
                    progress_current_skl++;
                    skl_ring.setProgress(progress_current_skl);
                    skl_ring.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {
                        }
                    });
                }

                // Fitness ring, advanced by the same rule.
                if (progress_current_fit<percent_fit) {
                    progress_current_fit++;
                    fit_ring.setProgress(progress_current_fit);
                    fit_ring.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {
                        }
                    });
                }
            }

        }
    };
}
