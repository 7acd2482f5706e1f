/*
 * Handles the dialog's add-tag button by first recording the action. When a tag anchor exists, the
 * first click shows an upsell tooltip and later clicks open tagging, with a boolean flag in
 * AnalyticsPrefs remembering which case applies.
 */
package com.dalnera.creation.capture.quickcapture;

import android.content.DialogInterface;

import com.dalnera.prefs.user.AnalyticsPrefs;

final class TagUpsellClickListener implements DialogInterface.OnClickListener {
    final QuickCaptureFragment fragment;

    TagUpsellClickListener(QuickCaptureFragment quickCaptureFragment) {
        this.fragment = quickCaptureFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (QuickCaptureFragment.access$2100(this.fragment) != null) {
            QuickCaptureFragment.access$2100(this.fragment).dialogAction = "add tag";
        }
        PostCaptureEditor controller = this.fragment.controller;
        // With no tagAnchor, the click only records the dialog action.
        if (controller.tagController.tagAnchor != null) {
            if (AnalyticsPrefs.getInstance(controller.userSession).prefs.getBoolean("seen_story_branded_content_tagging_upsell_tooltip", false)) {
                controller.tagController.openTagging();
                return;
            }
            // The flag is set before the tooltip shows, so the next click goes straight to
            // openTagging. This click itself does not open tagging.
            AnalyticsPrefs.getInstance(controller.userSession).prefs.edit().putBoolean("seen_story_branded_content_tagging_upsell_tooltip", true).apply();
            controller.tooltipController.showTagUpsellTooltip(controller.tagController.tagAnchor);
        }
    }
}
