/*
 * Handles the visual-message labels that MessageOptionClickListener forwards. Replay reopens the
 * expiring media from the anchor view's on-screen bounds. Details opens media details by message
 * id. Report fills the session's ReportPayload with the thread summary and message, then starts
 * the bug-report flow. Labels are matched by equality with the strings captured in showOptions;
 * any label not matched is ignored.
 */
package com.bririnix.direct.messagerow;

import android.content.DialogInterface;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.settings.menu.SettingsNavigator;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.messaging.ActionListener;
import com.bririnix.direct.messaging.ReportPayload;
import com.bririnix.direct.model.DirectMessage;
import com.dalnera.common.util.DisplayUtil;

import java.util.ArrayList;

final class VisualMessageOptionClickListener implements DialogInterface.OnClickListener {
    final ActionListener actionListener;
    final View anchorView;
    final DirectItemListener fragment;
    final String detailsLabel;
    final String reportLabel;
    final DirectMessage message;
    /**
     * The same list shown in the dialog, so the index passed to onClick picks the tapped label.
     */
    final ArrayList options;
    final String replayLabel;

    VisualMessageOptionClickListener(ArrayList options, String replayLabel, DirectItemListener fragment, DirectMessage message, View anchorView, ActionListener actionListener, String detailsLabel, String reportLabel) {
        this.options = options;
        this.replayLabel = replayLabel;
        this.fragment = fragment;
        this.message = message;
        this.anchorView = anchorView;
        this.actionListener = actionListener;
        this.detailsLabel = detailsLabel;
        this.reportLabel = reportLabel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String option = (String) this.options.get(which);
        if (option.equals(this.replayLabel)) {
            // The anchor's bounds are measured at tap time, so they reflect where the row is on
            // screen now.
            this.fragment.showVisualMessage(this.message, this.message.expiringMedia, true, false, DisplayUtil.getViewBounds(this.anchorView), this.actionListener);
        } else if (option.equals(this.detailsLabel)) {
            this.fragment.showMediaDetails(this.message.id);
        } else if (option.equals(this.reportLabel)) {
            // The payload is a per-session instance from getInstance; its fields are set before
            // the bug-report flow is started.
            ReportPayload reportPayload = ReportPayload.getInstance(this.fragment.owner.session);
            reportPayload.threadSummary = this.fragment.owner.threadSummary;
            reportPayload.message = this.message;
            SettingsNavigator.startBugReport(this.fragment.owner, this.fragment.owner.session, this.fragment.owner.getString(R.string.rageshake_title), this.fragment.owner.getString(R.string.bugreporter_rageshake_hint), "direct_visual_message_report_flow");
        }
    }
}
