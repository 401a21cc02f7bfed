// Small working replacement of an icon-and-word button (no registry serves the original): a plain
// Button whose word is android:text and whose icon is a standard compound drawable, e.g.
// android:drawableTop.
package com.dxjia.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ImageTextButton extends Button {

    public ImageTextButton(Context context) {
        super(context);
    }

    public ImageTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
