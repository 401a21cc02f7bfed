package com.bratatec.btm.bethemanager2018;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawn over a filled circle with a ring around it. Fill and ring start transparent, so
 * nothing but the text shows until a colour is set. The ring width is given in dp.
 */
public class CircularTextView extends TextView {

    private int solidColor = Color.TRANSPARENT;
    private int strokeColor = Color.TRANSPARENT;
    private float strokeWidth = 0;

    private final Paint solidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularTextView(Context context) {
        super(context);
    }

    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float diameter = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;

        solidPaint.setStyle(Paint.Style.FILL);
        solidPaint.setColor(solidColor);
        canvas.drawCircle(cx, cy, diameter / 2f, solidPaint);

        if (strokeWidth > 0) {
            // The ring is drawn inside the circle, so its outer edge meets the view's bounds.
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setColor(strokeColor);
            canvas.drawCircle(cx, cy, (diameter - strokeWidth) / 2f, strokePaint);
        }

        // The text goes on top of the circle.
        super.onDraw(canvas);
    }

    public void setSolidColor(int color) {
        solidColor = color;
        invalidate();
    }

    // color as "#RRGGBB" (or "#AARRGGBB")
    public void setSolidColor(String color) {
        setSolidColor(Color.parseColor(color));
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    public void setStrokeColor(String color) {
        setStrokeColor(Color.parseColor(color));
    }

    // width in dp
    public void setStrokeWidth(int dp) {
        strokeWidth = dp * getResources().getDisplayMetrics().density;
        invalidate();
    }
}
