package com.bririnix.notifications.banner;

/**
 * The look of a banner.
 */
public enum BannerType {
    DEFAULT
}
