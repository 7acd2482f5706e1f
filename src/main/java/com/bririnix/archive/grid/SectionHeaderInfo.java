/*
 * Immutable title and subtitle pair; note the constructor takes title first, then subtitle.
 */
package com.bririnix.archive.grid;

public final class SectionHeaderInfo {
    public final String subtitle;
    public final String title;

    public SectionHeaderInfo(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
