package com.bririnix.video.live.ui.comments;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;

/**
 * The live comment list's controller: the viewer count it shows, whether commenting is on, and
 * the analytics events of comment actions.
 */
public class CommentsController {
    public final Object module;
    public final AnalyticsLogger eventLogger = AnalyticsLogger.getInstance();
    public String mediaPk;
    public int viewerCount;
    public boolean commentsEnabled = true;

    public CommentsController(Object module) {
        this.module = module;
    }

    /** A comment-action event of this broadcast, named live_comment_<action>. */
    public AnalyticsEvent newEvent(String action) {
        return AnalyticsEvent.obtain("live_comment_" + action, module).addString("m_pk", mediaPk);
    }

    public void setViewerCount(int viewerCount) {
        this.viewerCount = viewerCount;
    }

    public void setCommentsEnabled(boolean enabled) {
        this.commentsEnabled = enabled;
    }
}
