/*
 * Shows a pre-match comparison of home and away team strength in five areas (defence, passing,
 * attack, skill, fitness), using the sums from the Match that the host PreMatchCup activity
 * supplies. onCreateView writes each sum, divided by ten, into a one-decimal label. It turns each
 * home/away pair into a 0–100 target for one ring and starts a background thread that posts one
 * message every 25 ms. The Handler takes those messages on the thread that created the fragment
 * and moves each ring below its target up by one. The target and count fields are therefore shared
 * between onCreateView and the Handler, and the targets are set before the thread starts.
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

public class PreMatchCup_teamsStrength_frag extends Fragment{


    protected TextView homeDef_label, homePass_label, homeAtk_label, homeSkl_label, homeFit_label,
                        awayDef_label, awayPass_label, awayAtk_label, awaySkl_label, awayFit_label;

    protected RingProgressBar def_ring, pass_ring, atk_ring, skl_ring, fit_ring;

    private Match matchUser;

    /**
     * Target values for the five rings, each from 0 to 100 as computed in onCreateView; they stay
     * 0 until then.
     */
    int percent_def,percent_pass, percent_atk, percent_skl, percent_fit;
                {percent_def = 0; percent_pass = 0; percent_atk = 0; percent_skl = 0; percent_fit=0;}

    /**
     * How far each ring has been animated so far. They start at 0 and are not reset in this class,
     * so each ring advances only while its count is below its target.
     */
    int progress_current_def, progress_current_pass, progress_current_atk, progress_current_skl, progress_current_fit;
                {progress_current_def = 0; progress_current_pass = 0; progress_current_atk = 0; progress_current_skl = 0; progress_current_fit = 0;};

    /**
     * Largest of the five targets, used as the number of ticks the thread sends so that the ring
     * with the highest target also reaches it.
     */
    int max_progress;
                {max_progress = 0;}



    @NonNull
    public static PreMatchCup_teamsStrength_frag newInstance() {
        // Takes no arguments or Bundle, because all data is read from the host activity in
        // onCreateView.
        PreMatchCup_teamsStrength_frag fragment = new PreMatchCup_teamsStrength_frag();
        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The host activity must be a PreMatchCup, or this cast throws ClassCastException.
        matchUser = ((PreMatchCup) getActivity()).getMatchUser();

        //formatador de numeros
        NumberFormat formatter = NumberFormat.getInstance();
        //Numero max e min de casas decimais
        formatter.setMaximumFractionDigits(1);
        // Minimum and maximum are both one, so whole values still show a decimal, e.g. 70 gives
        // "7.0"; the separator follows the default locale.
        formatter.setMinimumFractionDigits(1);

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View v = inflater.inflate(R.layout.fragment_pre_match_cup_teams_strength_frag, container, false);

        homeDef_label = (TextView)v.findViewById(R.id.prematch_avg_def_home);
        homePass_label = (TextView)v.findViewById(R.id.prematch_avg_pass_home);
        homeAtk_label = (TextView)v.findViewById(R.id.prematch_avg_atk_home);
        homeSkl_label = (TextView)v.findViewById(R.id.prematch_avg_skl_home);
        homeFit_label = (TextView)v.findViewById(R.id.prematch_avg_fit_home);

        awayDef_label = (TextView)v.findViewById(R.id.prematch_avg_def_away);
        awayPass_label = (TextView)v.findViewById(R.id.prematch_avg_pass_away);
        awayAtk_label = (TextView)v.findViewById(R.id.prematch_avg_atk_away);
        awaySkl_label = (TextView)v.findViewById(R.id.prematch_avg_skl_away);
        awayFit_label = (TextView)v.findViewById(R.id.prematch_avg_fit_away);

        def_ring = (RingProgressBar)v.findViewById(R.id.prematch_progress_bar_def);
        pass_ring = (RingProgressBar)v.findViewById(R.id.prematch_progress_bar_pass);
        atk_ring = (RingProgressBar)v.findViewById(R.id.prematch_progress_bar_atk);
        skl_ring = (RingProgressBar)v.findViewById(R.id.prematch_progress_bar_skl);
        fit_ring = (RingProgressBar)v.findViewById(R.id.prematch_progress_bar_fit);

        // The double cast keeps the fraction, e.g. a sum of 734 becomes 73.4 and displays as
        // "73.4".
        homeDef_label.setText(formatter.format((double)matchUser.getSoma_defence_home_now()/10));
        homePass_label.setText(formatter.format((double)matchUser.getSoma_passing_home_now()/10));
        homeAtk_label.setText(formatter.format((double)matchUser.getSoma_attack_home_now()/10));
        homeSkl_label.setText(formatter.format((double)matchUser.getSoma_skill_home_now()/10));
        homeFit_label.setText(formatter.format((double)matchUser.getSoma_fitness_home_now()/10));

        awayDef_label.setText(formatter.format((double)matchUser.getSoma_defence_away_now()/10));
        awayPass_label.setText(formatter.format((double)matchUser.getSoma_passing_away_now()/10));
        awayAtk_label.setText(formatter.format((double)matchUser.getSoma_attack_away_now()/10));
        awaySkl_label.setText(formatter.format((double)matchUser.getSoma_skill_away_now()/10));
        awayFit_label.setText(formatter.format((double)matchUser.getSoma_fitness_away_now()/10));


        //PROGRESS BARS
        //DEFENCE
        if(matchUser.getSoma_defence_home_now() > matchUser.getSoma_defence_away_now()) {
            // Home stronger: target is (away/home)² × 50, rounded. For home 80 and away 40 that is
            // 0.25 × 50 = 12.5, which rounds to 13, so a stronger home side always gives a target
            // below 50.
            percent_def = (int) Math.round((double) matchUser.getSoma_defence_away_now() / matchUser.getSoma_defence_home_now() * matchUser.getSoma_defence_away_now() / matchUser.getSoma_defence_home_now() * 0.5 * 100);
        } else {
            // Equal or stronger away: target is 100 minus (home/away)² × 50. Equal sums give 50;
            // home 40 and away 80 give 100 − 13 = 87. If both are 0, 0/0 is NaN, Math.round(NaN)
            // is 0, and the target is 100; home 0 with away above 0 also gives 100.
            percent_def = 100 - (int) Math.round((double) matchUser.getSoma_defence_home_now() / matchUser.getSoma_defence_away_now() * matchUser.getSoma_defence_home_now() / matchUser.getSoma_defence_away_now() * 0.5 * 100);

        }

        //PASSING
        if(matchUser.getSoma_passing_home_now() > matchUser.getSoma_passing_away_now()) {
            // Passing, attack, skill and fitness repeat the defence formula on their own pairs, so
            // the same examples apply.
            percent_pass = (int) Math.round((double) matchUser.getSoma_passing_away_now() / matchUser.getSoma_passing_home_now() * matchUser.getSoma_passing_away_now() / matchUser.getSoma_passing_home_now() * 0.5 * 100);
        } else {
            percent_pass = 100 - (int) Math.round((double) matchUser.getSoma_passing_home_now() / matchUser.getSoma_passing_away_now() * matchUser.getSoma_passing_home_now() / matchUser.getSoma_passing_away_now() * 0.5 * 100);

        }

        //ATTACK
        if(matchUser.getSoma_attack_home_now() > matchUser.getSoma_attack_away_now()) {
            percent_atk = (int) Math.round((double) matchUser.getSoma_attack_away_now() / matchUser.getSoma_attack_home_now() * matchUser.getSoma_attack_away_now() / matchUser.getSoma_attack_home_now() * 0.5 * 100);
        } else {
            percent_atk = 100 - (int) Math.round((double) matchUser.getSoma_attack_home_now() / matchUser.getSoma_attack_away_now() * matchUser.getSoma_attack_home_now() / matchUser.getSoma_attack_away_now() * 0.5 * 100);

        }

        //SKILL
        if(matchUser.getSoma_skill_home_now() > matchUser.getSoma_skill_away_now()) {
            percent_skl = (int) Math.round((double) matchUser.getSoma_skill_away_now() / matchUser.getSoma_skill_home_now() * matchUser.getSoma_skill_away_now() / matchUser.getSoma_skill_home_now() * 0.5 * 100);
        } else {
            percent_skl = 100 - (int) Math.round((double) matchUser.getSoma_skill_home_now() / matchUser.getSoma_skill_away_now() * matchUser.getSoma_skill_home_now() / matchUser.getSoma_skill_away_now() * 0.5 * 100);

        }

        //FITNESS
        if(matchUser.getSoma_fitness_home_now() > matchUser.getSoma_fitness_away_now()) {
            percent_fit = (int) Math.round((double) matchUser.getSoma_fitness_away_now() / matchUser.getSoma_fitness_home_now() * matchUser.getSoma_fitness_away_now() / matchUser.getSoma_fitness_home_now() * 0.5 * 100);
        } else {
            percent_fit = 100 - (int) Math.round((double) matchUser.getSoma_fitness_home_now() / matchUser.getSoma_fitness_away_now() * matchUser.getSoma_fitness_home_now() / matchUser.getSoma_fitness_away_now() * 0.5 * 100);

        }


        // One tick per point of the largest target; rings with smaller targets stop early through
        // the guards in the Handler.
        max_progress = Math.max(Math.max(Math.max(Math.max(percent_def,percent_pass),percent_atk),percent_skl),percent_fit);

        // Sleeping runs on a separate thread so the UI is not blocked, and the views are changed
        // only in the Handler, not here.
        new Thread(new Runnable() {

            public void run() {
                for (int i = 0; i < max_progress; i++) {
                    try {
                        // Each step waits 25 ms, so a largest target of 87 animates for about 2.2
                        // seconds.
                        Thread.sleep(25);
                        // Update the progress bar
                        mHandler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        // An interrupted sleep skips that iteration's message, and the loop
                        // carries on with the next one.
                        e.printStackTrace();
                    }
                }
            }
        }).start();

        return v;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment,
     * which is where handleMessage runs and the rings are updated.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The thread only ever sends what 0, so every tick passes this check.
            if(msg.what == 0) {

                // Each ring climbs by one per tick until its own count reaches its target,
                // independently of the other four.
                if (progress_current_def < percent_def) {
                    progress_current_def++;
                    def_ring.setProgress(progress_current_def);
                    // Sets a listener whose completion callback does nothing; a new one replaces
                    // the previous one on every tick.
                    def_ring.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {
                        }
                    });
                }

                if (progress_current_pass < percent_pass) {
                    progress_current_pass++;
                    pass_ring.setProgress(progress_current_pass);
                    pass_ring.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {
                        }
                    });
                }

                if (progress_current_atk < percent_atk) {
                    progress_current_atk++;
                    atk_ring.setProgress(progress_current_atk);
                    atk_ring.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {
                        }
                    });
                }

                if (progress_current_skl < percent_skl) {
                    progress_current_skl++;
                    skl_ring.setProgress(progress_current_skl);
                    skl_ring.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {
                        }
                    });
                }

                if (progress_current_fit < percent_fit) {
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
