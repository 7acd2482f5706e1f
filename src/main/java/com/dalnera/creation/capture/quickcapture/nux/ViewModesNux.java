package com.dalnera.creation.capture.quickcapture.nux;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.direct.story.ui.ShareTargetHolder;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.ui.theme.ThemeUtils;

/**
 * A helper class for showing an view modes NUX
 */
public final class ViewModesNux {

    /**
     * Show the view modes NUX if it has not been displayed yet.
     *
     * @param userSession this user's session
     * @param context context to display the dialog in
     * @param holder notified when the NUX is dismissed, may be null
     * @return true if the NUX was shown, false if not shown
     */
    public static boolean show(UserSession userSession, Context context, ShareTargetHolder holder) {
        boolean shown = true;
        // The theme attribute can switch the NUX off. When the attribute is unset, the NUX is
        // allowed.
        if (ThemeUtils.getBoolean(context, R.attr.directViewModesNuxAllowed, true)
                && !AnalyticsPrefs.getInstance(userSession).prefs.getBoolean("has_seen_view_modes_nux", false))
        {
            DialogBuilder builder = new DialogBuilder(context, R.layout.direct_view_modes_nux, R.style.IgDialog);
            // A back press or an outside touch also closes the dialog. These close it without
            // calling the button listener, so the holder is not notified then.
            builder.dialog.setCancelable(true);
            builder.dialog.setCanceledOnTouchOutside(true);
            Dialog dialog = builder.create();
            View okButton = dialog.findViewById(R.id.view_modes_nux_ok_button);
            View closeButton = dialog.findViewById(R.id.view_modes_nux_close_button);
            final View.OnClickListener listener = new ViewModesNuxClickListener(dialog, holder);
            okButton.setOnClickListener(listener);
            closeButton.setOnClickListener(listener);
            dialog.show();
            // The flag is written as soon as the dialog is shown, so this NUX appears at most once
            // even if it is cancelled.
            AnalyticsPrefs prefs = AnalyticsPrefs.getInstance(userSession);
            prefs.prefs.edit().putBoolean("has_seen_view_modes_nux", true).apply();
        }
        else
        {
            shown = false;
        }
        return shown;
    }
}
