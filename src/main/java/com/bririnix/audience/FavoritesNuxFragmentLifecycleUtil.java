/*
 * Clears the intro fragment's button, root view, header, cover, player and video dialog references
 * so none of them is retained; code that uses them later must expect null.
 */
package com.bririnix.audience;

public final class FavoritesNuxFragmentLifecycleUtil {
    public static void cleanupReferences(FavoritesNuxFragment fragment) {
        fragment.nextButton = null;
        fragment.rootView = null;
        fragment.headerStar = null;
        fragment.coverFrame = null;
        fragment.coverButton = null;
        fragment.player = null;
        fragment.videoDialog = null;
    }
}
