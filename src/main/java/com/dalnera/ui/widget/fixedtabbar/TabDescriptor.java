package com.dalnera.ui.widget.fixedtabbar;

/**
 * A FixedTab as a TabbedPagerDelegate describes one of its tabs.
 */
public class TabDescriptor extends FixedTab {
    public TabDescriptor(int labelRes) {
        super(labelRes);
    }
}
