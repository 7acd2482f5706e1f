package com.bririnix.reels.model;

/**
 * A suggestion shown over the viewer after the last reel (a title, a line under it, and a
 * button that acts on it).
 */
public class ReelSuggestion {
    public final String title;
    public final String subtitle;

    public ReelSuggestion(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
