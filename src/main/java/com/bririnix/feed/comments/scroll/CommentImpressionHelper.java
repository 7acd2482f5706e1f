/*
 * Gates comment impression logging on the COMMENT_IMPRESSION_LOGGING experiment flag. With the
 * flag off, createImpressionLogger returns null and attachImpressionListener does nothing.
 */
package com.bririnix.feed.comments.scroll;

import android.widget.ListView;

import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.analytics.visibility.TimedImpressionListener;
import com.dalnera.common.visibility.ListViewContainer;
import com.dalnera.common.visibility.VisibilityTracking;
import com.dalnera.common.visibility.listener.VisibilityListener;
import com.dalnera.common.viewpoint.core.ViewpointAction;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.util.tracking.AnalyticsTracker;

public final class CommentImpressionHelper {
    /**
     * Callers must cope with a null return whenever the flag is off.
     */
    public static ViewpointAction createImpressionLogger(SponsoredInfo sponsoredInfo, AnalyticsTracker sessionInfo) {
        if (AccessExperiments.COMMENT_IMPRESSION_LOGGING.getValue().booleanValue()) {
            return new CommentImpressionLogger(sponsoredInfo, sessionInfo);
        }
        return null;
    }

    public static void attachImpressionListener(BaseListFragment fragment) {
        if (AccessExperiments.COMMENT_IMPRESSION_LOGGING.getValue().booleanValue()) {
            ListView listView = fragment.getListView();
            // Registers visibility tracking on the fragment's list with one
            // TimedImpressionListener. Its argument is the platform config_mediumAnimTime integer,
            // read through the list's context resources.
            VisibilityTracking.register(fragment, new ListViewContainer(listView), new VisibilityListener[]{new TimedImpressionListener(listView.getContext().getResources().getInteger(android.R.integer.config_mediumAnimTime))});
        }
    }
}
