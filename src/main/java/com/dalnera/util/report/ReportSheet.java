package com.dalnera.util.report;

import android.app.Activity;
import android.content.DialogInterface;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.api.url.ApiUrls;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

/**
 * Starts reporting a user or a post: logs the step and opens the server's report page for it,
 * where the reason is chosen and the report filed. The listener is told when the flow has been
 * handed to that page, and the dismiss listener when the sheet is done.
 */
public final class ReportSheet {
    private final Activity activity;
    private final Object module;
    private final UserSession session;
    private final User user;
    private final String mediaId;
    private final String childMediaId;
    private final ReportListener listener;
    private final ReportResultListener resultListener;
    private final DialogInterface.OnDismissListener dismissListener;

    /** Reports a user. */
    public ReportSheet(Activity activity, Object module, User user, UserSession session, ReportListener listener) {
        this(activity, module, session, user, null, null, listener, null, null);
    }

    /** Reports a post by its owner, telling the result listener when done. */
    public ReportSheet(Activity activity, Object module, FeedItem feedItem, User owner, UserSession session,
            ReportResultListener resultListener, DialogInterface.OnDismissListener dismissListener, ReportType type) {
        this(activity, module, session, owner, feedItem.id, null, null, resultListener, dismissListener);
    }

    /** Reports a post, or the carousel child with childMediaId when that is not null. */
    public ReportSheet(Activity activity, Object module, FeedItem feedItem, String mediaId, String childMediaId,
            UserSession session, ReportListener listener, DialogInterface.OnDismissListener dismissListener,
            ReportSource source) {
        this(activity, module, session, null, mediaId, childMediaId, listener, null, dismissListener);
    }

    private ReportSheet(Activity activity, Object module, UserSession session, User user, String mediaId,
            String childMediaId, ReportListener listener, ReportResultListener resultListener,
            DialogInterface.OnDismissListener dismissListener) {
        this.activity = activity;
        this.module = module;
        this.session = session;
        this.user = user;
        this.mediaId = mediaId;
        this.childMediaId = childMediaId;
        this.listener = listener;
        this.resultListener = resultListener;
        this.dismissListener = dismissListener;
    }

    public final void show() {
        String path;
        if (this.mediaId != null) {
            String reported = this.childMediaId != null ? this.childMediaId : this.mediaId;
            ReportLogger.log(this.activity, this.module, reported, ReportAction.ACTION_REPORT_IN_WEBVIEW, this.session.user);
            path = "/media/" + reported + "/flag/";
        } else {
            ReportLogger.log(this.activity, this.module, this.user, this.session.user, ReportAction.ACTION_REPORT_IN_WEBVIEW);
            path = "/users/" + this.user.pk + "/flag/";
        }
        this.activity.startActivity(ReportWebViewActivity.createIntent(this.activity,
                this.activity.getString(R.string.report_inappropriate), ApiUrls.buildUrl(path), ReportFlowType.REPORT));
        if (this.listener != null) {
            this.listener.onReportFinished();
        }
        if (this.resultListener != null) {
            this.resultListener.onReportResult(Activity.RESULT_OK);
        }
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss(null);
        }
    }
}
