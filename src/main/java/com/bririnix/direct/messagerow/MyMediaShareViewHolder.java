/*
 * Media share row for the user's own messages: it takes the same constructor arguments as
 * VideoMessageViewHolder, keeps its behaviour, and only supplies the
 * my_message_content_media_share layout.
 */
package com.bririnix.direct.messagerow;

import android.view.View;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.player.VideoPlaybackController;
import com.dalnera.service.session.UserSession;

public final class MyMediaShareViewHolder extends VideoMessageViewHolder {
    public MyMediaShareViewHolder(View view, DirectItemListener directItemListener, VideoPlaybackController videoPlaybackController, UserSession userSession) {
        super(view, directItemListener, videoPlaybackController, userSession);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.my_message_content_media_share;
    }
}
