/*
 * Provides the two tab labels for the feed pair tab bar, one per ad, matching the pager adapter's
 * fixed count of two pages.
 */
package com.bririnix.genericsurvey.fragment;

import com.bririnix.android.R;
import com.dalnera.ui.widget.fixedtabbar.TabItem;

import java.util.ArrayList;

final class TabItemList extends ArrayList<TabItem> {
    final BakeoffFeedPairSectionController controller;

    TabItemList(BakeoffFeedPairSectionController controller) {
        this.controller = controller;
        this.add(new TabItem(R.string.first_ad));
        this.add(new TabItem(R.string.second_ad));
    }
}
