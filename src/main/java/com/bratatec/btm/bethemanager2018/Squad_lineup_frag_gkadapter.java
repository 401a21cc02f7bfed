package com.bratatec.btm.bethemanager2018;

import android.content.Context;

import java.util.ArrayList;

/**
 * The lineup tab's goalkeeper (slot 1): the field players' list over its slot; its add row opens
 * Squad_lineup_addGK.
 */
public class Squad_lineup_frag_gkadapter extends Squad_lineup_frag_fpadapter {

    public Squad_lineup_frag_gkadapter(Context context, ArrayList<Player> players) {
        super(context, players, 1, 1, Squad_lineup_addGK.class);
    }
}
