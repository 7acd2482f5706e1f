package com.bririnix.reels.fragment;

import com.dalnera.share.facebook.FacebookAuthCallback;
import com.dalnera.util.creation.CreationUtil;

/**
 * The end of the Facebook login that the story cross-post switch asks for: a success turns the
 * cross-posting on, a cancel or an error leaves the switch off.
 */
final class FacebookShareCallback implements FacebookAuthCallback {
    final ReelSettingsFragment fragment;

    FacebookShareCallback(ReelSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String accessToken) {
        CreationUtil.setXpostEnabled(true, fragment);
        ReelSettingsFragment.rebuildItems(fragment);
    }

    @Override
    public void onCancel() {
        setOff();
    }

    @Override
    public void onError() {
        setOff();
    }

    private void setOff() {
        if (fragment.storyXpostItem != null) {
            fragment.storyXpostItem.checked = false;
            ReelSettingsFragment.rebuildItems(fragment);
        }
    }
}
