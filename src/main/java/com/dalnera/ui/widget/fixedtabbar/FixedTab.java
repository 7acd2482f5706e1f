package com.dalnera.ui.widget.fixedtabbar;

/**
 * One tab of a FixedTabBar: the string resource of its label.
 */
public class FixedTab {
    public final int labelRes;

    public FixedTab(int labelRes) {
        this.labelRes = labelRes;
    }
}
