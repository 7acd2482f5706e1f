package com.dalnera.ui.banner;

/** The content of a banner message posted to the screen: its title. */
public final class BannerMessageBuilder {
    public String title;
}
