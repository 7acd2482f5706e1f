/*
 * Opens the share flow for the fragment's hashtag when clicked, passing context, fragment,
 * hashtag, name and session to the launcher. Profilo trace calls bracket it, and the second reuses
 * the id the first returned.
 */
package com.bririnix.explore.feed;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.hashtag.ui.HashtagShareLauncher;
import com.bririnix.hashtag.feed.HashtagFeedFragment;

final class ShareClickListener implements View.OnClickListener {
    final HashtagFeedFragment fragment;

    ShareClickListener(HashtagFeedFragment parent) {
        this.fragment = parent;
    }

    @Override
    public final void onClick(View view) {
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1344873163);
        HashtagShareLauncher.launch(this.fragment.getContext(), this.fragment, this.fragment.hashtag, this.fragment.hashtagName, this.fragment.userSession);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1439618247, entryId);
    }
}
