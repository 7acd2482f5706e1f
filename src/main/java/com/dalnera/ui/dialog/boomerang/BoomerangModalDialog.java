/*
 * Shows a one-time intro dialog for the target app, or switches straight to that app once the
 * intro has been seen and the app is installed. The constructor builds an AppInstallLauncher from
 * the fragment, and both the direct path and the dialog's positive button open or install the app
 * through it. The intro path sets up a looping video, a close button and a positive button whose
 * label depends on whether the app is installed. Every way the dialog is dismissed ends up
 * stopping the video.
 */
package com.dalnera.ui.dialog.boomerang;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.bririnix.android.R;
import com.bririnix.flow.AnalyticsEvents;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.util.packages.PackageUtil;
import com.dalnera.share.install.AppInstallLauncher;
import com.dalnera.share.install.TargetApp;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.ui.dialog.DialogBuilder;

public final class BoomerangModalDialog {
    /**
     * Built once from the fragment. showBoomerangModal passes the promotion id through to it on
     * both paths.
     */
    com.dalnera.share.install.AppInstallLauncher shareController;
    /**
     * Holds the most recently built dialog. The error, close, positive and dismiss listeners all
     * read this field rather than a local copy.
     */
    public Dialog dialog;

    public BoomerangModalDialog(Fragment fragment) {
        this.shareController = new AppInstallLauncher(fragment);
    }

    public final void showBoomerangModal(Context context, final String promotionId) {
        // One install check decides two things: whether the dialog can be skipped, and which label
        // the positive button gets.
        final boolean talented = PackageUtil.isBoomerangInstalled(context);

        // The dialog is skipped only when the intro has been seen and the app is installed; if the
        // app is not installed the dialog is shown on every call.
        if (AnalyticsPrefs.getInstance().prefs.getBoolean("has_seen_boomerang_modal_nux", false) && talented) {
            final AnalyticsEvent analyticsEvent = AnalyticsEvents.BoomerangAttributionAppSwitch.createEvent();
            ForwardingAnalyticsLogger.getInstance().logEvent(analyticsEvent);
            shareController.openOrInstallApp(TargetApp.BOOMERANG, null, promotionId);
        } else {
            final AnalyticsEvent analyticsEvent = AnalyticsEvents.BoomerangModalNuxDisplayed.createEvent();
            ForwardingAnalyticsLogger.getInstance().logEvent(analyticsEvent);
            // The flag is written before the dialog appears, so closing it without tapping the
            // positive button still counts as seen.
            AnalyticsPrefs.getInstance().prefs.edit().putBoolean("has_seen_boomerang_modal_nux", true).apply();
            final DialogBuilder dialogBuilder = new DialogBuilder(context, R.layout.boomerang_dialog, 0);
            dialogBuilder.dialog.setCancelable(true);
            this.dialog = dialogBuilder.create();

            final VideoView videoView = ((VideoView) dialog.findViewById(R.id.video_view));
            // Plays a resource packaged with this app, loaded through an android.resource URI
            // built from the app's own package name.
            videoView.setVideoURI(Uri.parse("android.resource://" + context.getPackageName() + "/2131558401"));
            // Places the video surface above the dialog window so the video is not hidden behind
            // it.
            videoView.setZOrderOnTop(true);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public final void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.setLooping(true);
                }
            });
            // A playback error closes the whole dialog. Returning true tells MediaPlayer the error
            // is handled, so it does not go on to its completion callback.
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public final boolean onError(MediaPlayer mediaPlayer, int what, int extra){
                    dialog.dismiss();
                    return true;
                }
            });
            videoView.start();
            dialog.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    dialog.dismiss();
                }
            });
            final TextView button = ((TextView) dialog.findViewById(R.id.positive_button));
            button.setText(talented ? R.string.boomerang_modal_button_create : R.string.boomerang_modal_button_get);
            // View.findViewById returns the view itself when its own id matches, so the listener
            // is attached to the button just fetched.
            button.findViewById(R.id.positive_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    shareController.openOrInstallApp(TargetApp.BOOMERANG, null, promotionId);
                    dialog.dismiss();
                }
            });
            // Placed on dismiss rather than on each button, so playback also stops when the
            // cancelable dialog is closed with back or an outside tap.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public final void onDismiss(DialogInterface dialogInterface) {
                    videoView.stopPlayback();
                }
            });
            dialog.show();
        }
    }
}
