package com.dalnera.ui.widget.fixedtabbar;

/**
 * A FixedTab as the tab lists of the people and survey screens name it.
 */
public class TabItem extends FixedTab {
    public TabItem(int labelRes) {
        super(labelRes);
    }
}
