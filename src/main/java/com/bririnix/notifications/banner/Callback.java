package com.bririnix.notifications.banner;

/**
 * Told when the user taps an in-app notification banner.
 */
public interface Callback {
    void onTap();
}
