/*
 * Builds the launcher activity through its whole lifecycle under Robolectric, checks that the
 * new-game button exists, prints every visible text in the window and renders the window into a
 * 1080×1920 PNG. Native graphics mode is what lets the draw call produce real pixels for the file.
 */
package com.bratatec.btm.bethemanager2018;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertNotNull;

/**
 * The program's start: the launcher activity opens under Robolectric, its texts are printed and a
 * screenshot is saved to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void launchMenuOpens() throws Exception {
        firstMenu activity = Robolectric.buildActivity(firstMenu.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertNotNull(activity.findViewById(R.id.bt_newgame));
        printTexts(root);
        // The window is measured and laid out by hand at exactly the bitmap's size; without layout
        // its views would have no size and draw nothing.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream(new File("target/screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        // Only this view's own visibility is checked, so a visible text inside a hidden parent is
        // still printed; the walk is depth-first in child order.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
