package com.bririnix.feed.mediaoptions;

import com.dalnera.util.report.ReportListener;

/**
 * Report listener that is also told when a menu action finishes without a report being filed, as
 * the ad report option does.
 */
public interface ReportActionCallback extends ReportListener {
    void onActionComplete();
}
