// Stand-in for Google Play Games, which is not rebuilt here: the stand-in shows no popups.
package com.google.android.gms.games;

import android.view.View;

public class GamesClient {

    GamesClient() {
    }

    public void setViewForPopups(View view) {
    }
}
