/*
 * Handles message code 0: looks up the pending media named by the message's key in the owning
 * service and passes it to updateMedia. Then, if the service has a fragment, it records one app
 * use with the rating helper and may show a rate-the-app dialog. The helper's counters are tied to
 * version 2000, and a stored different version resets them. The dialog appears only after enough
 * uses and when the user has neither rated nor declined. Other message codes do nothing.
 */
package com.bririnix.pendingmedia.service;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.common.appirater.Appirater;
import com.dalnera.common.appirater.CancelClickListener;
import com.dalnera.common.appirater.RateButtonClickListener;
import com.dalnera.common.appirater.RateLaterClickListener;

import java.util.Date;

final class RatingHandler extends Handler {
    RatingHandler(PendingMediaService outerService) {
        owner = outerService;
    }

    final PendingMediaService owner;

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                final String mKey = msg.getData().getString("pending_media_key");
                // A key missing from the map gives null, which is handed to updateMedia as is.
                final PendingMedia media = this.owner.mediaByKey.get(mKey);

                this.owner.updateMedia(media);
                if (this.owner.fragment != null) {
                    final Fragment lFragment = owner.fragment;
                    final Appirater lMessageDirector = new Appirater(lFragment.getActivity());
                    // A tracked version of -1 is adopted as 2000, so it takes the counting branch
                    // below rather than the reset branch.
                    if (lMessageDirector.trackedVersion == -1) {
                        lMessageDirector.trackedVersion = 2000;
                    }
                    // Same version: the first-use date is set only once, and the use count grows
                    // by one, so a count of 4 becomes 5.
                    if (lMessageDirector.trackedVersion == 2000) {
                        if (lMessageDirector.firstUseDate == null) {
                            lMessageDirector.firstUseDate = new Date();
                        }
                        lMessageDirector.useCount += 1;
                    } else {
                        // a different tracked version starts counting from scratch
                        lMessageDirector.trackedVersion = 2000;
                        lMessageDirector.firstUseDate = null;
                        lMessageDirector.significantEventCount = 0;
                        // The count starts at 1 because this call is itself a use.
                        lMessageDirector.useCount = 1;
                        lMessageDirector.declinedToRate = false;
                        lMessageDirector.ratedCurrentVersion = false;
                        lMessageDirector.reminderDate = null;
                    }
                    // State is saved before the decision, so the use is recorded even when no
                    // dialog is shown.
                    lMessageDirector.saveState();
                    final boolean shouldShow;
                    // The dialog shows only if significantEventCount is not negative, useCount has
                    // reached usesUntilPrompt, and neither rated nor declined is set. For example,
                    // with usesUntilPrompt 20, a useCount of 19 gives false, and 20 gives true
                    // when both flags are clear.
                    if (lMessageDirector.significantEventCount < 0) {
                        shouldShow = false;
                    } else if (lMessageDirector.useCount < lMessageDirector.usesUntilPrompt) {
                        shouldShow = false;
                    } else if (lMessageDirector.ratedCurrentVersion) {
                        shouldShow = false;
                    } else {
                        shouldShow = !lMessageDirector.declinedToRate;
                    }
                    if (shouldShow) {
                        final Dialog lDialog = new Dialog(lMessageDirector.context, R.style.IgDialog);
                        final Resources lResource = lMessageDirector.context.getResources();
                        CharSequence lAppName;
                        try {
                            // If the package manager cannot resolve the app's own package, the
                            // label falls back to the text unknown.
                            lAppName = lMessageDirector.context.getPackageManager().getApplicationLabel(lMessageDirector.context.getPackageManager().getApplicationInfo(lMessageDirector.context.getPackageName(), 0));
                        } catch (PackageManager.NameNotFoundException e) {
                            lAppName = "unknown";
                        }
                        lDialog.setContentView(R.layout.appirater);
                        final TextView lTitleText = (TextView) lDialog.findViewById(R.id.appirater_title_area);
                        // The app name is put into the title, the message and the rate button
                        // text.
                        lTitleText.setText(lResource.getString(R.string.APPIRATER_MESSAGE_TITLE, lAppName));
                        final TextView lMessageText = (TextView) lDialog.findViewById(R.id.appirater_message_area);
                        lMessageText.setText(String.format(lResource.getString(R.string.APPIRATER_MESSAGE), lAppName));
                        final TextView lRateButton = (TextView) lDialog.findViewById(R.id.appirater_rate_button);
                        lRateButton.setText(String.format(lResource.getString(R.string.APPIRATER_RATE_BUTTON), lAppName));
                        final View lLaterButton = lDialog.findViewById(R.id.appirater_rate_later_button);
                        final View lCancelButton = lDialog.findViewById(R.id.appirater_cancel_button);
                        // Each button listener gets both the helper and the dialog, so it can act
                        // on the rating state and on the dialog.
                        lRateButton.setOnClickListener(new RateButtonClickListener(lMessageDirector, lDialog));
                        lLaterButton.setOnClickListener(new RateLaterClickListener(lMessageDirector, lDialog));
                        lCancelButton.setOnClickListener(new CancelClickListener(lMessageDirector, lDialog));
                        lDialog.show();
                    }

                }
            }
            // Case 0 falls through to here; every other code is ignored.
            default:
                break;
        }
    }
}
