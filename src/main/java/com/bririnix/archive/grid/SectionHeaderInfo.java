package com.bririnix.archive.grid;

public final class SectionHeaderInfo {
    public final String subtitle;
    public final String title;

    /**
     * The first argument becomes title and the second becomes subtitle.
     */
    public SectionHeaderInfo(String str, String str2) {
        this.title = str;
        this.subtitle = str2;
    }
}
