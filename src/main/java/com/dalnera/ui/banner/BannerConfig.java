package com.dalnera.ui.banner;

/** What a BannerController shows: its text, and whether the user may close it. */
public final class BannerConfig {
    public String text;
    public boolean dismissible = true;
}
