/*
 * Item type for TitleRowAdapter, holding the text that its title row displays.
 */
package com.bririnix.direct.story.ui;

public final class SectionTitle {
    public final String text;

    public SectionTitle(String text) {
        this.text = text;
    }
}
