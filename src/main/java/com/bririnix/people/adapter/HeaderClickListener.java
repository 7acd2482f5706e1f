/*
 * Handles taps on the header's more button. When the fragment's loader has items, it opens the
 * photo options menu; otherwise it goes straight to tag settings.
 */
package com.bririnix.people.adapter;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.profile.detail.PhotosOfYouFragment;
import com.bririnix.profile.menu.PhotosOfYouOptionsMenu;

final class HeaderClickListener implements View.OnClickListener {

    final PhotosOfYouFragment fragment;

    HeaderClickListener(PhotosOfYouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The closing logger call passes back the id returned here, which pairs the two calls.
        int _traceId = Logger.a(a.b, 1, -894093021);
        final PhotosOfYouFragment fragment = this.fragment;
        if (!fragment.adapter.loader.items.isEmpty()) {
            new PhotosOfYouOptionsMenu(fragment, fragment).show();
        } else {
            fragment.showTagSettings();
        }
        Logger.a(a.b, 2, 1028241065, _traceId);
    }
}
