// Stand-in for Google Play Games, which is not rebuilt here: the current player loads at once.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;

public class PlayersClient {

    PlayersClient() {
    }

    public Task<Player> getCurrentPlayer() {
        return new Task<>(new Player());
    }
}
