package com.dalnera.util.report;

/**
 * A step of a report flow that is logged, with the name the "report" event carries.
 */
public enum ReportAction {
    ACTION_OPEN_MEDIA_DIALOG("open_media_dialog"),
    ACTION_OPEN_USER_DIALOG("open_user_dialog"),
    ACTION_OPEN_PRODUCT_DIALOG("open_product_dialog"),
    ACTION_OPEN_IN_QUICKVIEW("open_in_quickview"),
    ACTION_REPORT_IN_WEBVIEW("report_in_webview"),
    ACTION_BLOCK_UNBLOCK_USER("block_unblock_user");

    public final String value;

    ReportAction(String value) {
        this.value = value;
    }
}
