package com.dalnera.share.vkontakte;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;

/**
 * The VK (VKontakte) account the device is logged in to, as VkontakteTokenStore keeps it: its
 * access token and VK user id. VK login is offered where VK is used: the VK app is installed or
 * the device speaks Russian, Ukrainian, Belarusian or Kazakh.
 */
public final class VkontakteSession {
    static final String VK_PACKAGE = "com.vkontakte.android";

    public final String accessToken;
    public final String userId;

    VkontakteSession(String accessToken, String userId) {
        this.accessToken = accessToken;
        this.userId = userId;
    }

    /** The logged-in VK account, or null. */
    public static VkontakteSession getCurrent() {
        String token = VkontakteTokenStore.getAccessToken();
        return token == null ? null : new VkontakteSession(token, VkontakteTokenStore.getUserId());
    }

    public static boolean isAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(VK_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            String language = Locale.getDefault().getLanguage();
            return "ru".equals(language) || "uk".equals(language) || "be".equals(language) || "kk".equals(language);
        }
    }
}
