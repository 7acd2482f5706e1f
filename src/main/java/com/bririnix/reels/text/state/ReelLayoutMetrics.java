package com.bririnix.reels.text.state;

/**
 * The state of a story item's mention caption that survives rebinding: whether it is shown
 * expanded (all mentions) or collapsed (a short summary).
 */
public class ReelLayoutMetrics {
    public boolean expanded;
}
