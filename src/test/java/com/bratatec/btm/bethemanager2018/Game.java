package com.bratatec.btm.bethemanager2018;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the screens as a user would: the activity that a screen starts is built next, list rows
 * are clicked through their adapter, dialogs are answered.
 */
class Game {

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Background tasks run at once on the thread that starts them; their results are posted
        // to the main looper, which idle() runs. Robolectric forgets this after every test.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            public void execute(Runnable command) {
                command.run();
            }
        });
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Builds the activity that the screen started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return open(expected, intent);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Binds the row as the list would and clicks the view with that id in it. */
    static void clickInRow(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        row.findViewById(id).performClick();
        idle();
    }

    static void clickRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** The fill of a substitutions row's circle as its adapter draws it. */
    static int circleFill(ListView list, int row) {
        try {
            Field fill = CircularTextView.class.getDeclaredField("solidColor");
            fill.setAccessible(true);
            return fill.getInt(list.getAdapter().getView(row, null, list).findViewById(R.id.addfp_circle));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The user's team in the working tables. */
    static int userTeam(Context context) {
        SQLHandler_info info = new SQLHandler_info(context);
        int team = info.getPlayerId();
        info.close();
        return team;
    }

    /** Answers the last dialog with its positive (or negative) button. */
    static void answer(boolean yes) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        int which = yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE;
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
        }
        idle();
    }

    /**
     * Waits for the screens' animation threads (rings, progress bars) to send their last tick and
     * runs it, so that nothing of this test reaches the main looper of the next one.
     */
    static void awaitThreads() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().matches("Thread-\\d+")) {
                try {
                    thread.join(5000);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        idle();
    }

    static void selectTab(NavigationTabStrip strip, int index) {
        strip.setTabIndex(index, true);
        idle();
    }

    /** Runs what is queued on the main thread, then waits for background tasks and runs their results. */
    static void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * A new game from the launch menu: a name, a team of the division (its row in the list), the
     * first TV and sponsor offers and a new save slot. Returns the main menu it ends in.
     */
    static MainMenu newGame(String name, int division, int row) {
        newSavegame save = newGameToSlots(name, division, row);
        ListView saves = (ListView) save.findViewById(R.id.newsavegame_listview);
        clickRow(saves, saves.getAdapter().getCount() - 1);
        MainMenu mainMenu = next(save, MainMenu.class);
        idle();
        return mainMenu;
    }

    /** A new game up to the list of save slots. */
    static newSavegame newGameToSlots(String name, int division, int row) {
        firstMenu menu = open(firstMenu.class);
        click(menu, R.id.bt_newgame);
        InsertName insertName = next(menu, InsertName.class);
        ((EditText) insertName.findViewById(R.id.insertname_name)).setText(name);
        click(insertName, R.id.insertname_bt_continue);

        Choose_team chooseTeam = next(insertName, Choose_team.class);
        selectTab((NavigationTabStrip) chooseTeam.findViewById(R.id.choose_team_tabstrip), division - 1);
        clickInRow((ListView) chooseTeam.findViewById(R.id.listview_chooseTeam), row, R.id.bt_sign);
        answer(true);

        ChooseTVContract tv = next(chooseTeam, ChooseTVContract.class);
        clickInRow((ListView) tv.findViewById(R.id.chooseTVC_listview), 0, R.id.bt_sign_tv);
        answer(true);

        ChooseSponsorContract sponsor = next(tv, ChooseSponsorContract.class);
        clickInRow((ListView) sponsor.findViewById(R.id.chooseSponsor_listview), 0, R.id.bt_sign_sponsor);
        answer(true);

        return next(sponsor, newSavegame.class);
    }
}
