package com.dalnera.creation.capture.quickcapture.hashtag;

import android.content.Context;

import com.dalnera.service.session.UserSession;

/**
 * The hashtag suggestions of a quick capture caption: the adapter of the shown tags and the
 * controller that searches the server for the tag being typed. The server's answers replace the
 * shown tags; the adapter's filter looks the typed tag up in the controller's cache.
 */
public class HashtagSink {
    public final HashtagAdapter hashtags;
    public final HashtagController autocomplete;

    public HashtagSink(Context context, UserSession session) {
        this.hashtags = new HashtagAdapter(context, this);
        this.autocomplete = new HashtagController(session, this);
    }
}
