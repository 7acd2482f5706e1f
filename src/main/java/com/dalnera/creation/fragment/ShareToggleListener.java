/*
 * Decides whether the Facebook share switch may change. The change is allowed only when a Facebook
 * account is linked and sharing is authorized. Otherwise it requests the publish-as-self
 * permission and returns false, so the switch keeps its state for now.
 */
package com.dalnera.creation.fragment;

import com.dalnera.service.session.UserSession;
import com.dalnera.share.facebook.FacebookEntryPoint;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.share.facebook.permissions.FacebookPermission;
import com.dalnera.ui.widget.switchbutton.ToggleInterceptor;

final class ShareToggleListener implements ToggleInterceptor {
    final ShareAdvancedSettingsFragment fragment;

    ShareToggleListener(ShareAdvancedSettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final boolean onToggle(boolean checked) {
        UserSession userSession = this.fragment.userSession;
        // The checked value is not consulted, so turning the switch off goes through the same
        // check as turning it on.
        boolean allowed = FacebookSession.isLinked() && FacebookSession.isSharingAuthorized();
        if (!allowed) {
            // Ask for publish permission before the switch may turn on
            this.fragment.facebookAuthHelper.requestPermission(FacebookPermission.PUBLISH_AS_SELF, FacebookEntryPoint.SHARE_ADVANCED_SETTINGS);
        }
        return allowed;
    }
}
