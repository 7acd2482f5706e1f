package com.bririnix.feed.mediaoptions;

import com.bririnix.feed.ui.visibility.FeedItemFlags;
import com.bririnix.feed.ui.visibility.HideReason;

import com.dalnera.util.report.ReportListener;

/**
 * Report listener that is also told when a menu action finishes without a report being filed, as
 * the ad report option does.
 */
public interface ReportActionCallback extends ReportListener {
    void onActionComplete();

    /**
     * A hide chosen in the options menu: the row takes the hidden view mode of that reason (the
     * post, "see fewer", the author's recommendations, the hashtag's post; an ad as a post).
     */
    default void onHide(HideReason reason) {
        switch (reason) {
            case SEE_FEWER:
                onReportChosen(FeedItemFlags.COLLAPSED);
                break;
            case HIDE_AUTHOR_RECS:
                onReportChosen(FeedItemFlags.HIDE_POST_RECS_FROM_AUTHOR);
                break;
            case HASHTAG:
                onReportChosen(FeedItemFlags.SKIPPED);
                break;
            default:
                onReportChosen(FeedItemFlags.HIDE_POST);
                break;
        }
    }
}
