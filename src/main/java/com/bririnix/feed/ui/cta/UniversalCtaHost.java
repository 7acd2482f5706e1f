package com.bririnix.feed.ui.cta;

import android.widget.ListView;

/**
 * The list screen that an ad's call-to-action bar (UniversalCtaController) slides over: the list
 * keeps room below its last row for the bar.
 */
public interface UniversalCtaHost {
    ListView getListView();
}
