package com.bririnix.megaphone.model;

/**
 * The texts of the megaphone that offers a downloaded newer build.
 */
public final class SelfUpdateContent extends MegaphoneContent {
    public final String subtitle;

    public SelfUpdateContent(String title, String subtitle) {
        this.type = MegaphoneType.SELF_UPDATE.key;
        this.title = title;
        this.subtitle = subtitle;
    }
}
