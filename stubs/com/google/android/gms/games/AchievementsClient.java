// Stand-in for Google Play Games, which is not rebuilt here: unlocks are accepted and logged.
package com.google.android.gms.games;

import android.util.Log;

public class AchievementsClient {

    AchievementsClient() {
    }

    public void unlock(String id) {
        Log.d("AchievementsClient", "unlock " + id);
    }
}
