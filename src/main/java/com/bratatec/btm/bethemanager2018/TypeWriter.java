package com.bratatec.btm.bethemanager2018;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that writes its text one character at a time. A new call to animateText stops the
 * running one and starts again from the first character.
 */
public class TypeWriter extends TextView {

    private static final long DELAY = 40; //ms per character

    private CharSequence mText = "";
    private int mIndex;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable characterAdder = new Runnable() {
        @Override
        public void run() {
            setText(mText.subSequence(0, mIndex++));
            if (mIndex <= mText.length()) {
                mHandler.postDelayed(characterAdder, DELAY);
            }
        }
    };

    public TypeWriter(Context context) {
        super(context);
    }

    public TypeWriter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TypeWriter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void animateText(String text) {
        mText = text == null ? "" : text;
        mIndex = 0;

        setText("");
        mHandler.removeCallbacks(characterAdder);
        mHandler.postDelayed(characterAdder, DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops writing once the screen is gone.
        mHandler.removeCallbacks(characterAdder);
        super.onDetachedFromWindow();
    }
}
