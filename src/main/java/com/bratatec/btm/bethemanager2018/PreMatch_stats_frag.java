package com.bratatec.btm.bethemanager2018;

import android.support.annotation.NonNull;

/**
 * Pre-match statistics tab for a league fixture: the cup's tab, reading the fixture from PreMatch.
 */
public class PreMatch_stats_frag extends PreMatchCup_stats_frag {

    public PreMatch_stats_frag() {
    }

    @NonNull
    public static PreMatch_stats_frag newInstance() {
        return new PreMatch_stats_frag();
    }

    /**
     * The host activity must be a PreMatch, otherwise the cast throws.
     */
    @Override
    protected Match getMatchUser() {
        return ((PreMatch) getActivity()).getMatchUser();
    }
}
