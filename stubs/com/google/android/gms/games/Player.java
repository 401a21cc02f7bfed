// Stand-in for Google Play Games, which is not rebuilt here: the signed-in player. The callers
// read nothing from it.
package com.google.android.gms.games;

public class Player {

    Player() {
    }
}
