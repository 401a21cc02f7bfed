// Small working replacement of an expandable button (no registry serves the original): a row of
// round icon buttons. Only the first (the main button) shows at first; clicking it expands the
// row to show the others, clicking it again collapses it. Clicking one of the others reports its
// index and collapses the row. The row follows android:orientation (horizontal by default).
package com.fangxu.allangleexpandablebutton;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

public class AllAngleExpandableButton extends LinearLayout {

    private ButtonEventListener listener;
    private boolean expanded = false;

    public AllAngleExpandableButton(Context context) {
        this(context, null);
    }

    public AllAngleExpandableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setButtonDatas(List<ButtonData> buttonDatas) {
        removeAllViews();
        expanded = false;
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < buttonDatas.size(); i++) {
            ButtonData data = buttonDatas.get(i);
            ImageView iv = new ImageView(getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(data.getBackgroundColor());
            iv.setBackground(circle);
            iv.setImageDrawable(data.getIcon());
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int pad = data.getIconPaddingPx();
            iv.setPadding(pad, pad, pad, pad);
            iv.setClickable(true);
            iv.setContentDescription("button " + i);
            final int index = i;
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(index);
                }
            });
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            addView(iv, lp);
            iv.setVisibility(i == 0 ? VISIBLE : GONE);
        }
    }

    public void setButtonEventListener(ButtonEventListener listener) {
        this.listener = listener;
    }

    private void onItemClick(int index) {
        if (index == 0) {
            setExpanded(!expanded);
        } else {
            setExpanded(false);
            if (listener != null)
                listener.onButtonClicked(index);
        }
    }

    private void setExpanded(boolean expand) {
        if (expand == expanded)
            return;
        expanded = expand;
        for (int i = 1; i < getChildCount(); i++)
            getChildAt(i).setVisibility(expand ? VISIBLE : GONE);
        if (listener != null) {
            if (expand)
                listener.onExpand();
            else
                listener.onCollapse();
        }
    }
}
