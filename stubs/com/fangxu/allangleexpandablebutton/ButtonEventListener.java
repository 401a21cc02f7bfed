// Small working replacement of an expandable button (no registry serves the original): what the
// button reports. Clicks on the icon buttons give their index in the button data list (the main
// button, index 0, only expands and collapses).
package com.fangxu.allangleexpandablebutton;

public interface ButtonEventListener {
    void onButtonClicked(int index);

    void onExpand();

    void onCollapse();
}
