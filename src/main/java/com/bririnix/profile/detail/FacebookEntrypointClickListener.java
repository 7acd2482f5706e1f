/*
 * Clears the unseen count on the controller's entrypoint, refreshes the action bar when an
 * activity is attached, and opens the Facebook site in the in-app browser.
 */
package com.bririnix.profile.detail;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.browser.InAppBrowser;
import com.dalnera.actionbar.ActionBarActivity;

final class FacebookEntrypointClickListener implements View.OnClickListener {
    final ProfileActionBarController controller;

    FacebookEntrypointClickListener(ProfileActionBarController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1467797792);
        // With no entrypoint controller, the click does nothing beyond the two Logger.a calls.
        if (this.controller.facebookEntrypoint != null) {
            UnseenNotificationController unseenNotificationController = this.controller.facebookEntrypoint;
            // Zeroing before the refresh matters: the controller's badge code shows the badge only
            // for a count above zero, so a rebuilt bar has it hidden.
            unseenNotificationController.unseenCount = 0;
            // The refresh is skipped when the fragment has no activity; the count stays zeroed
            // either way.
            if (unseenNotificationController.fragment.getActivity() != null) {
                ((ActionBarActivity) unseenNotificationController.fragment.getActivity()).getActionBarService().refresh();
            }
            InAppBrowser.open(unseenNotificationController.fragment.getContext(), unseenNotificationController.userSession, unseenNotificationController.fragment, "ig_fb_entrypoint", "https://www.facebook.com", false, com.facebook.common.s.a.b + "feed", null, null);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -691323156, traceId);
    }
}
