// Small working replacement of an expandable button (no registry serves the original): one icon
// button, its drawable, the padding around the icon and its background colour.
package com.fangxu.allangleexpandablebutton;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class ButtonData {

    private final Drawable icon;
    private final int iconPaddingPx;
    private int backgroundColor = 0xFF1B5E20;

    private ButtonData(Drawable icon, int iconPaddingPx) {
        this.icon = icon;
        this.iconPaddingPx = iconPaddingPx;
    }

    public static ButtonData buildIconButton(Context context, int iconResId, float iconPaddingDp) {
        return new ButtonData(ContextCompat.getDrawable(context, iconResId),
                (int) (iconPaddingDp * context.getResources().getDisplayMetrics().density));
    }

    public void setBackgroundColorId(Context context, int colorResId) {
        backgroundColor = ContextCompat.getColor(context, colorResId);
    }

    Drawable getIcon() {
        return icon;
    }

    int getIconPaddingPx() {
        return iconPaddingPx;
    }

    int getBackgroundColor() {
        return backgroundColor;
    }
}
