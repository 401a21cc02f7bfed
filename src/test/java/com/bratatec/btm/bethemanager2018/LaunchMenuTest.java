/*
 * Checks the launch menu under Robolectric. Opening it a second time must keep the single coins,
 * unlocks, achievements and claimed-achievements rows, with the values written in between. Each
 * button must either start its screen or send a view or chooser intent. Every SQLHandler is opened
 * with the menu as context and closed right after its reads or writes.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launch menu: its device-wide rows and the screens and intents its buttons start.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchMenuTest {

    @Test
    public void firstStartCreatesTheDeviceRowsAndLaterStartsKeepThem() {
        // The first opening must leave exactly one coins row, so the count check would fail if the
        // menu inserted it twice.
        firstMenu menu = Game.open(firstMenu.class);
        SQLHandler_coins coins = new SQLHandler_coins(menu);
        assertEquals(1, coins.getCount());
        coins.setCoins(25);
        coins.close();
        SQLHandler_unlocks unlocks = new SQLHandler_unlocks(menu);
        unlocks.setDiv2(1);
        unlocks.close();

        // The second opening must not reset the rows: the 25 coins and the value 1 given to
        // setDiv2 above are read back below.
        Game.open(firstMenu.class);

        coins = new SQLHandler_coins(menu);
        assertEquals(1, coins.getCount());
        assertEquals(25, coins.getCoins());
        coins.close();
        unlocks = new SQLHandler_unlocks(menu);
        assertEquals(1, unlocks.getCount());
        assertEquals(1, unlocks.getDiv2());
        unlocks.close();
        SQLHandler_achievements achievements = new SQLHandler_achievements(menu);
        assertEquals(1, achievements.getCount());
        achievements.close();
        // The claimed-achievements row also exists once, and its getDiv1_1 value is still 0 after
        // two starts.
        SQLHandler_achievements_giveaway claimed = new SQLHandler_achievements_giveaway(menu);
        assertEquals(1, claimed.getCount());
        assertEquals(0, claimed.getDiv1_1());
        claimed.close();
    }

    @Test
    public void buttonsOpenTheirScreensAndSendTheirIntents() {
        firstMenu menu = Game.open(firstMenu.class);

        Game.click(menu, R.id.bt_about);
        AboutUs about = Game.next(menu, AboutUs.class);
        assertEquals(about.getString(R.string.AboutUs), ((TextView) about.findViewById(R.id.AboutUs)).getText().toString());

        Game.click(menu, R.id.bt_loadgame);
        Game.next(menu, Loadgame.class);
        Game.click(menu, R.id.bt_store);
        Game.next(menu, StoreOutside.class);

        // getNextStartedActivity takes the recorded intents one at a time in order, so each click
        // is followed by exactly one read.
        Game.click(menu, R.id.bt_facebook);
        assertEquals(Intent.ACTION_VIEW, shadowOf(menu).getNextStartedActivity().getAction());
        Game.click(menu, R.id.bt_btm19);
        assertEquals(Intent.ACTION_VIEW, shadowOf(menu).getNextStartedActivity().getAction());
        Game.click(menu, R.id.bt_email);
        // The email button wraps an ACTION_SEND intent in a chooser; the inner intent comes from
        // EXTRA_INTENT and must carry at least one address.
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertTrue(email.getStringArrayExtra(Intent.EXTRA_EMAIL).length > 0);
    }
}
