// SHELL
package com.bririnix.save.collectionfeed;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.save.analytics.SaveToCollectionsParentInsightsHost;
import com.dalnera.util.tracking.AnalyticsTracker;

/**
 * The "save to collection" sheet (unfinished: the fields below are what SaveFragmentFactory hands
 * it; the list, search box, footer and loading remain to be written, see gaps --members).
 */
public class SaveCollectionsFragment extends com.dalnera.base.fragment.BaseFragment {
    /** The post being saved, its feed position and its index in a carousel. */
    public FeedItem mediaItem;
    public int sourceModule;
    public int sourcePosition;
    /** The collection being viewed when the sheet opened, or null. */
    public String sessionInfo;
    public AnalyticsTracker saveRoute;
    public SaveToCollectionsParentInsightsHost insightsHost;

    public String getModuleName() { return "collections_sheet"; }
}
