/*
 * Passes the result of a Facebook account-link attempt back to the share settings screen. A
 * completed link turns Facebook sharing on, and a cancelled one turns it off. The access token and
 * entry point that come with success are not read here.
 */
package com.dalnera.creation.fragment;

import com.dalnera.share.facebook.FacebookEntryPoint;
import com.dalnera.share.facebook.FacebookLinkListener;

final class FacebookShareCallback implements FacebookLinkListener {
    final ShareAdvancedSettingsFragment fragment;

    FacebookShareCallback(ShareAdvancedSettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onLinkCancelled() {
        ShareAdvancedSettingsFragment.setFacebookShareEnabled(this.fragment, false);
    }

    @Override
    public final void onLinked(String accessToken, FacebookEntryPoint entryPoint) {
        ShareAdvancedSettingsFragment.setFacebookShareEnabled(this.fragment, true);
    }
}
