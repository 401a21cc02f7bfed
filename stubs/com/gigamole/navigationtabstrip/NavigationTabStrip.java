// Small working replacement of a tab strip view (no registry serves the original): a row of
// titled tabs, the selected one filled dark green with white bold text. Titles come from
// setTitles or from the standard android:entries attribute (a string array) in the layout.
// Choosing a tab, by touch or by setTabIndex, reports onStartTabSelected and then
// onEndTabSelected to the listener.
package com.gigamole.navigationtabstrip;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class NavigationTabStrip extends View {

    public interface OnTabStripSelectedIndexListener {
        void onStartTabSelected(String title, int index);

        void onEndTabSelected(String title, int index);
    }

    private static final int COLOR_BACKGROUND = 0xFFEEEEEE;
    private static final int COLOR_SELECTED = 0xFF1B5E20;
    private static final int COLOR_TEXT = 0xFF424242;
    private static final int COLOR_TEXT_SELECTED = 0xFFFFFFFF;

    private String[] titles = new String[0];
    private int index = 0;
    private OnTabStripSelectedIndexListener listener;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public NavigationTabStrip(Context context) {
        this(context, null);
    }

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
            CharSequence[] entries = a.getTextArray(0);
            a.recycle();
            if (entries != null) {
                titles = new String[entries.length];
                for (int i = 0; i < entries.length; i++)
                    titles[i] = entries[i].toString();
            }
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    public void setTitles(String... titles) {
        this.titles = titles != null ? titles : new String[0];
        requestLayout();
        invalidate();
    }

    public void setOnTabStripSelectedIndexListener(OnTabStripSelectedIndexListener listener) {
        this.listener = listener;
    }

    /**
     * Selects the tab at once (there is no animation, so force changes nothing) and reports it.
     */
    public void setTabIndex(int index, boolean force) {
        this.index = index;
        invalidate();
        if (listener != null) {
            String title = index >= 0 && index < titles.length ? titles[index] : "";
            // Both callbacks fire one after the other inside this call, even when the index is
            // already selected, while the library reports the end only once its selection
            // animation finishes.
            listener.onStartTabSelected(title, index);
            listener.onEndTabSelected(title, index);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || titles.length == 0)
            return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int i = (int) (event.getX() * titles.length / Math.max(1, getWidth()));
            performClick();
            setTabIndex(Math.max(0, Math.min(titles.length - 1, i)), true);
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        fillPaint.setColor(COLOR_BACKGROUND);
        canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
        if (titles.length == 0)
            return;
        float tabWidth = (float) getWidth() / titles.length;
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        for (int i = 0; i < titles.length; i++) {
            boolean selected = i == index;
            if (selected) {
                fillPaint.setColor(COLOR_SELECTED);
                canvas.drawRect(i * tabWidth, 0, (i + 1) * tabWidth, getHeight(), fillPaint);
            }
            textPaint.setColor(selected ? COLOR_TEXT_SELECTED : COLOR_TEXT);
            textPaint.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            CharSequence text = TextUtils.ellipsize(titles[i] != null ? titles[i] : "", textPaint,
                    tabWidth * 0.9f, TextUtils.TruncateAt.END);
            canvas.drawText(text, 0, text.length(), i * tabWidth + tabWidth / 2f, baseline, textPaint);
        }
    }
}
