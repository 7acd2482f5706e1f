package com.dalnera.share.vkontakte;

import android.support.v4.app.Fragment;

/**
 * Connects a VK account from a screen: start() opens the VK sign-in for a result
 * (VkontakteAuthActivity.REQUEST_CODE), which the screen hands on in its onActivityResult (the
 * main feed opens the VK friend list then).
 */
public final class VkontakteShareHelper {
    private final Fragment fragment;

    public VkontakteShareHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public void start() {
        VkontakteAuthActivity.start(this.fragment);
    }
}
