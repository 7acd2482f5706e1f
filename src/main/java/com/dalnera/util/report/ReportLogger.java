package com.dalnera.util.report;

import android.app.Activity;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.user.account.User;

/**
 * Logs the steps of report flows as "report" events: the action, what is reported (a user, a
 * post or a product) and who reports it.
 */
public final class ReportLogger {

    /** A step of reporting a product, by its id and name. */
    public static void logAction(Object module, String productId, String productName, ReportAction action) {
        AnalyticsEvent.obtain("report", module)
                .addString("action", action.value)
                .addString("product_id", productId)
                .addString("product_name", productName)
                .log();
    }

    /** A step of reporting (or blocking) a user. */
    public static void log(Activity activity, Object module, User reportedUser, User viewer, ReportAction action) {
        AnalyticsEvent.obtain("report", module)
                .addString("action", action.value)
                .addString("target_user_id", reportedUser != null ? reportedUser.pk : null)
                .addString("actor_id", viewer != null ? viewer.pk : null)
                .log();
    }

    /** A step of reporting a post. */
    public static void log(Activity activity, Object module, String mediaId, ReportAction action, User viewer) {
        AnalyticsEvent.obtain("report", module)
                .addString("action", action.value)
                .addString("media_id", mediaId)
                .addString("actor_id", viewer != null ? viewer.pk : null)
                .log();
    }
}
