package com.bratatec.btm.bethemanager2018;

import android.content.Context;

/**
 * The achievements whose reward coins have been claimed: the same one-row table of flags as
 * SQLHandler_achievements, kept in its own database.
 */
public class SQLHandler_achievements_giveaway extends SQLHandler_achievements {

    private static final String DATABASE_NAME = "SQLHandler_achievements_giveaway_db";

    public SQLHandler_achievements_giveaway(Context ctx) {
        super(ctx, DATABASE_NAME);
    }

    public void createAchievements_giveway() {
        createAchievements();
    }
}
