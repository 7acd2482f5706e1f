package com.dalnera.util.report;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.api.url.ApiUrls;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

/**
 * The sheet for reporting a user or a post: the user picks a reason, and the server's report
 * page for it opens, where the report is filed. The listener hears the chosen option, the
 * result listener that the report went ahead, and the dismiss listener when the sheet closes.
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

    /**
     * Shows the reasons to choose from. Choosing one logs it, opens the server's report page for
     * the reason and tells the listeners the option's index.
     */
    public final void show() {
        final String[] reasons = {
                this.activity.getString(R.string.abuse_or_spam),
                this.activity.getString(R.string.report_inappropriate)
        };
        AlertDialog dialog = new AlertDialog.Builder(this.activity)
                .setTitle(R.string.report_options)
                .setItems(reasons, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        report(which);
                    }
                })
                .create();
        if (this.dismissListener != null) {
            dialog.setOnDismissListener(this.dismissListener);
        }
        dialog.show();
    }

    final void report(int option) {
        String path;
        if (this.mediaId != null) {
            String reported = this.childMediaId != null ? this.childMediaId : this.mediaId;
            ReportLogger.log(this.activity, this.module, reported, ReportAction.ACTION_REPORT_IN_WEBVIEW, this.session.user);
            path = "/media/" + reported + "/flag/";
        } else {
            ReportLogger.log(this.activity, this.module, this.user, this.session.user, ReportAction.ACTION_REPORT_IN_WEBVIEW);
            path = "/users/" + this.user.pk + "/flag/";
        }
        // Reasons are numbered from 1 on the report page.
        String url = ApiUrls.buildUrl(path) + "?reason=" + (option + 1);
        this.activity.startActivity(ReportWebViewActivity.createIntent(this.activity,
                this.activity.getString(R.string.report_inappropriate), url, ReportFlowType.REPORT));
        if (this.listener != null) {
            this.listener.onReportChosen(option);
        }
        if (this.resultListener != null) {
            this.resultListener.onReportResult(Activity.RESULT_OK);
        }
    }
}
