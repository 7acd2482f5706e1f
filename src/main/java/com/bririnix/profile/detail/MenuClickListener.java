/*
 * Handles the overflow button shown on the user's own photos grid. When the grid's collection has
 * media it opens the photos-of-you options menu for the fragment; otherwise it goes straight to
 * tag settings.
 */
package com.bririnix.profile.detail;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.profile.menu.PhotosOfYouOptionsMenu;

final class MenuClickListener implements View.OnClickListener {
    final PhotosOfYouFragment fragment;

    MenuClickListener(PhotosOfYouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 559245598);
        boolean hasMedia;
        // An empty collection leaves no photos for the menu to act on, so the menu is skipped.
        if (this.fragment.adapter.loader.items.isEmpty()) {
            hasMedia = false;
        } else {
            hasMedia = true;
        }
        if (hasMedia) {
            new PhotosOfYouOptionsMenu(this.fragment, this.fragment).show();
        } else {
            this.fragment.showTagSettings();
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 115158469, traceId);
    }
}
