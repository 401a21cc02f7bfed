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

    private int passingStyle = 0;
    private int playingStyle = 0;
    private int aggressiveness = 0;

    protected SeekBar playingBar;
    protected SeekBar passingBar;
    protected SeekBar aggressivenessBar;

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

        loadTactics();

        // Set before the listeners are attached, so these calls write nothing.
        playingBar.setProgress(playingStyle);
        passingBar.setProgress(passingStyle);
        aggressivenessBar.setProgress(aggressiveness);

        // As in Squad_strategy_frag: one database write per finished drag.
        playingBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            int progress = playingStyle;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                final SQLHandler_tactics dbHandler3 = new SQLHandler_tactics(getActivity());

                playingStyle = progress;
                dbHandler3.setPlayingStyle(progress);
                dbHandler3.close();
            }
        });
        passingBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            int progress = passingStyle;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                final SQLHandler_tactics dbHandler3 = new SQLHandler_tactics(getActivity());

                passingStyle = progress;
                dbHandler3.setPassingStyle(progress);
                dbHandler3.close();
            }
        });
        aggressivenessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            int progress = aggressiveness;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                final SQLHandler_tactics dbHandler3 = new SQLHandler_tactics(getActivity());

                aggressiveness = progress;
                dbHandler3.setAggressiveness(progress);
                dbHandler3.close();
            }
        });

        return view;
    }

    /**
     * Reads the three stored tactic values into the fields. It does not move the seek bars.
     */
    private void loadTactics() {

        SQLHandler_tactics dbHandler3 = new SQLHandler_tactics(getActivity());
        playingStyle = dbHandler3.getPlayingStyle();
        passingStyle = dbHandler3.getPassingStyle();
        aggressiveness = dbHandler3.getAggressiveness();
        dbHandler3.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadTactics();
    }

}
