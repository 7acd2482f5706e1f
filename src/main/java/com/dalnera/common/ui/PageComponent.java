package com.dalnera.common.ui;

/**
 * A page of a paged screen (a search tab's results, for one). The pages are reached through their
 * own interfaces, which extend this one.
 */
public interface PageComponent {
    /**
     * The back button, offered to the page before its screen: true when the page handled it. A
     * page that keeps nothing of its own to go back from leaves it to the screen.
     */
    default boolean onBackPressed() {
        return false;
    }
}
