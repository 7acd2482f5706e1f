/*
 * One-shot layout listener on the composer's container that, on its first call, may attach the
 * expiring-media tooltip to the camera button. A per-user flag in AnalyticsPrefs decides whether
 * the tooltip appears. Once it is shown, the flag is set so later layouts and sessions skip it.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bririnix.android.R;
import com.bririnix.direct.ui.ExpiringMediaTooltip;
import com.dalnera.service.session.UserSession;
import com.dalnera.prefs.user.AnalyticsPrefs;

final class TooltipLayoutChangeListener implements View.OnLayoutChangeListener {
    final DirectRowMessageComposer composer;

    TooltipLayoutChangeListener(DirectRowMessageComposer composer) {
        this.composer = composer;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ExpiringMediaTooltip expiringMediaTooltip = composer.draftState;
        Context context = composer.context;
        UserSession userSession = composer.userSession;
        ViewGroup viewGroup = composer.container;
        ImageView cameraButton = composer.cameraButton;
        SharedPreferences sharedPreferences = AnalyticsPrefs.getInstance(userSession).prefs;
        // The tooltip is shown only once per user.
        if (!sharedPreferences.getBoolean("seen_expiring_media_message_in_thread_tooltip", false)) {
            // The tooltip is stored on the composer's draftState object. It is anchored to the
            // camera button inside the container and offset by the
            // direct_expiring_media_thread_tooltip_offset dimension.
            expiringMediaTooltip.tooltip = ExpiringMediaTooltip.createTooltip(context, viewGroup, cameraButton, R.dimen.direct_expiring_media_thread_tooltip_offset);
            // apply() writes to disk asynchronously, but the in-memory preferences see true at
            // once, so a later check in this process already skips the tooltip.
            sharedPreferences.edit().putBoolean("seen_expiring_media_message_in_thread_tooltip", true).apply();
        }
        // Removing itself after the first call means the check runs for only one layout pass,
        // whether or not the tooltip was shown.
        composer.container.removeOnLayoutChangeListener(this);
    }
}
