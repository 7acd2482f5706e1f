package com.dalnera.creation.capture.quickcapture.nux;

import android.app.Dialog;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.creation.capture.quickcapture.TextOverlayController;
import com.dalnera.creation.capture.quickcapture.TextOverlayHost;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;

/**
 * Marks the text previews in chat NUX as seen when its "OK" button is clicked,
 * dismisses it and, when a host is given, focuses the text field and shows
 * the keyboard.
 */
final class TextPreviewNuxClickListener implements View.OnClickListener {

    final UserSession session;
    final Dialog dialog;
    final TextOverlayHost host;

    TextPreviewNuxClickListener(UserSession session, Dialog dialog, TextOverlayHost host) {
        this.session = session;
        this.dialog = dialog;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        int _perfMethodEntry = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -750085769);
        // The seen flag is recorded before the dismiss so that show() will not open the NUX again.
        // apply() writes the preference asynchronously.
        AnalyticsPrefs.getInstance(session).prefs.edit().putBoolean("has_seen_text_previews_in_chat_nux", true).apply();
        dialog.dismiss();
        // host may be null. In that case the dialog only closes and no keyboard is shown.
        if (host != null) {
            TextOverlayController overlay = host.overlay;
            overlay.editText.requestFocus();
            DisplayUtil.showKeyboard(overlay.editText);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 180867680, _perfMethodEntry);
    }

}
