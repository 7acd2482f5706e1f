/*
 * Builds the tab bar's three labels in a fixed order: similar accounts, Facebook, contacts. The
 * order does not depend on any fragment state.
 */
package com.bririnix.explore.people;

import com.bririnix.android.R;
import com.dalnera.ui.widget.fixedtabbar.TabItem;

import java.util.ArrayList;

final class TabItemList extends ArrayList<TabItem> {
    final PeopleTabsFragment fragment;

    TabItemList(PeopleTabsFragment fragment) {
        this.fragment = fragment;
        add(new TabItem(R.string.similar_accounts_header));
        add(new TabItem(R.string.facebook_header));
        add(new TabItem(R.string.contacts_header));
    }
}
