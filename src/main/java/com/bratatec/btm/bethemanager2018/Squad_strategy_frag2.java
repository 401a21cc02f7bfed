/*
 * Shows three tactic sliders for playing style, passing style and aggressiveness. The stored
 * positions are loaded from SQLHandler_tactics when the view is built, and a slider's position is
 * written back when a drag ends. onCreateView fills the slider fields and sets their progress, and
 * only then attaches one shared listener that tells the bars apart by reference.
 */
package com.bratatec.btm.bethemanager2018;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

/**
 * Strategy tab once the season has no next match (week 23 on): only the three tactic sliders of
 * Squad_strategy_frag, stored through SQLHandler_tactics.
 */
public class Squad_strategy_frag2 extends Fragment {

    /**
     * Assigned in onCreateView; the listener compares the bar it receives against these fields to
     * pick which tactic to save.
     */
    protected SeekBar playingBar;
    protected SeekBar passingBar;
    protected SeekBar aggressivenessBar;

    /**
     * Takes no arguments, and the fragment reads nothing from a Bundle.
     */
    public static Squad_strategy_frag2 newInstance() {
        Squad_strategy_frag2 squadStrategyFrag2 = new Squad_strategy_frag2();

        return squadStrategyFrag2;
    }

    public Squad_strategy_frag2() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_squad_strategy_frag2, container, false);

        playingBar = view.findViewById(R.id.seekBar_playingstyle);
        passingBar = view.findViewById(R.id.seekBar_passingstyle);
        aggressivenessBar = view.findViewById(R.id.seekBar_aggressiveness);

        // Set before the listener is attached, so these calls write nothing.
        SQLHandler_tactics dbHandler3 = new SQLHandler_tactics(getActivity());
        playingBar.setProgress(dbHandler3.getPlayingStyle());
        passingBar.setProgress(dbHandler3.getPassingStyle());
        aggressivenessBar.setProgress(dbHandler3.getAggressiveness());
        // Closed right after the reads; each later save opens a fresh handler of its own.
        dbHandler3.close();

        // As in Squad_strategy_frag: one database write per finished drag.
        SeekBar.OnSeekBarChangeListener saveTactic = new SeekBar.OnSeekBarChangeListener() {

            // Positions during a drag are not saved, so dragging from 10 to 60 stores only 60.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                final SQLHandler_tactics dbHandler3 = new SQLHandler_tactics(getActivity());

                if (seekBar == playingBar) {
                    dbHandler3.setPlayingStyle(seekBar.getProgress());
                } else if (seekBar == passingBar) {
                    dbHandler3.setPassingStyle(seekBar.getProgress());
                } else {
                    // Any bar other than the first two is taken as the aggressiveness bar; only
                    // the three bars here carry this listener.
                    dbHandler3.setAggressiveness(seekBar.getProgress());
                }
                dbHandler3.close();
            }
        };
        playingBar.setOnSeekBarChangeListener(saveTactic);
        passingBar.setOnSeekBarChangeListener(saveTactic);
        aggressivenessBar.setOnSeekBarChangeListener(saveTactic);

        return view;
    }
}
