/*
 * Reads the session's free-data token from LiveManagers to decide whether the select-plan dialog
 * applies, and builds and shows that dialog. Checking and showing are separate calls: a caller
 * asks shouldShowDialog (or an alias) first, then calls showDialog (or an alias), which shows the
 * dialog at once and hands it back.
 */
package com.bririnix.zerorating.gate;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bririnix.android.R;
import com.bririnix.zero.NuxTextFormatter;
import com.bririnix.zero.config.LiveManagers;
import com.bririnix.zerorating.nux.ZeroRatingSurface;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.dialog.DialogBuilder;

/**
 * The free-data interstitial of a "select" plan ("ig_select_video_nux"): every video, story or
 * live broadcast asks before it plays, and only going on runs the held-back action (Callback).
 * It is checked before the counted notice (NuxLauncher) and takes its place.
 */
public final class LiveBroadcastGate {
    private LiveBroadcastGate() {
    }

    /**
     * Looks the token up on every call, so a later token change affects the next check, not a
     * dialog already open.
     */
    public static boolean shouldShowDialog(UserSession session) {
        return LiveManagers.getInstance(session).hasFeature("ig_select_video_nux");
    }

    public static Dialog showDialog(UserSession session, Context context, final Callback callback, ZeroRatingSurface surface) {
        // The message comes from NuxTextFormatter with the current token: the carrier it names, or
        // the default carrier text when it names none. Cancel has no listener, so it only closes
        // the dialog.
        Dialog dialog = new DialogBuilder(context)
                .setTitle(R.string.zero_rating_video_text)
                .setMessage(NuxTextFormatter.format(LiveManagers.getInstance(session).getToken(), context))
                .setPositiveButton(R.string.unfinished_reg_dialog_continue_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // callback is first used here, on the tap, so a null callback throws only
                        // when the user goes on.
                        callback.onContinue();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.show();
        // Returned already showing, so the caller can dismiss it later.
        return dialog;
    }

    /**
     * isEnabled, shouldShow, isActive and isEligible each return shouldShowDialog unchanged.
     */
    public static boolean isEnabled(UserSession session) {
        return shouldShowDialog(session);
    }

    public static boolean shouldShow(UserSession session) {
        return shouldShowDialog(session);
    }

    public static boolean isActive(UserSession session) {
        return shouldShowDialog(session);
    }

    public static boolean isEligible(UserSession session) {
        return shouldShowDialog(session);
    }

    /**
     * start, show, requestConsent and openGate each pass their arguments straight to showDialog.
     */
    public static Dialog start(UserSession session, Context context, Callback callback, ZeroRatingSurface surface) {
        return showDialog(session, context, callback, surface);
    }

    public static Dialog show(UserSession session, Context context, Callback callback, ZeroRatingSurface surface) {
        return showDialog(session, context, callback, surface);
    }

    public static Dialog requestConsent(UserSession session, Context context, Callback callback, ZeroRatingSurface surface) {
        return showDialog(session, context, callback, surface);
    }

    public static Dialog openGate(UserSession session, Context context, Callback callback, ZeroRatingSurface surface) {
        return showDialog(session, context, callback, surface);
    }
}
