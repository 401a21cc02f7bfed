package com.bratatec.btm.bethemanager2018;

import android.content.Context;

import java.util.ArrayList;

/**
 * The lineup tab's substitutes (slots 12-18): the field players' list over those slots; its add row opens
 * Squad_lineup_addSUB.
 */
public class Squad_lineup_frag_subadapter extends Squad_lineup_frag_fpadapter {

    public Squad_lineup_frag_subadapter(Context context, ArrayList<Player> players) {
        super(context, players, 12, 18, Squad_lineup_addSUB.class);
    }
}
