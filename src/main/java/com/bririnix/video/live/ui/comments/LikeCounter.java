package com.bririnix.video.live.ui.comments;

import android.os.Handler;
import android.os.Looper;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

/**
 * Counts a viewer's likes and like bursts on a live broadcast and sends them to the server in
 * batches: taps within {@link #FLUSH_DELAY_MS} of each other go in one request. Counts change on
 * the UI thread only.
 */
public final class LikeCounter {
    static final long FLUSH_DELAY_MS = 1000L;

    private final BaseFragment fragment;
    private final UserSession userSession;
    private final String broadcastId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable flushRunnable = new Runnable() {
        @Override
        public void run() {
            flush();
        }
    };
    /** Likes and bursts not sent yet. */
    public int likeCount;
    public int burstCount;

    public LikeCounter(BaseFragment fragment, UserSession userSession, String broadcastId) {
        this.fragment = fragment;
        this.userSession = userSession;
        this.broadcastId = broadcastId;
    }

    /** Called after a count changed: sends the counts once the taps pause. */
    public void update() {
        handler.removeCallbacks(flushRunnable);
        handler.postDelayed(flushRunnable, FLUSH_DELAY_MS);
    }

    /** Sends the pending counts and starts counting from zero. */
    void flush() {
        if (likeCount == 0 && burstCount == 0) {
            return;
        }
        ApiRequest builder = new ApiRequest<>(userSession);
        builder.method = HttpMethod.POST;
        ApiRequest request = builder.setPath("live/%s/like/", new Object[]{broadcastId});
        request.params.add("user_like_count", Integer.toString(likeCount));
        request.params.add("user_like_burst_count", Integer.toString(burstCount));
        request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        request.signed = true;
        fragment.schedule(request.build());
        likeCount = 0;
        burstCount = 0;
    }

    /** Drops what is pending; nothing is sent after this. */
    public void release() {
        handler.removeCallbacks(flushRunnable);
    }
}
