package com.bririnix.video.live.ui.comments;

import android.os.Handler;
import android.os.Looper;

import com.bririnix.video.live.api.LiveCommentsResponse;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

/**
 * Polls a live broadcast's new comments in waves for a comment presenter: send() asks
 * live/{id}/get_comment/ for the comments after the newest one seen, unless a wave is still out;
 * WaveResponseCallback hands the answer's comments and system comments to the presenter, and the
 * next wave goes out WAVE_INTERVAL_MS later (ResetWaveRunnable). Polling runs between start and
 * stop.
 */
public class WaveSender {
    static final long WAVE_INTERVAL_MS = 2000L;

    final BaseFragment fragment;
    final UserSession userSession;
    final LiveCommentPresenter presenter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable resetRunnable = new ResetWaveRunnable(this);
    String broadcastId;
    boolean active;
    boolean sending;
    private int requestCount;

    public WaveSender(BaseFragment fragment, UserSession userSession, LiveCommentPresenter presenter) {
        this.fragment = fragment;
        this.userSession = userSession;
        this.presenter = presenter;
    }

    public void start(String broadcastId) {
        this.broadcastId = broadcastId;
        this.active = true;
        send();
    }

    public void stop() {
        this.active = false;
        this.sending = false;
        this.handler.removeCallbacks(this.resetRunnable);
    }

    /** Sends the next wave; nothing while stopped or while a wave is still out. */
    void send() {
        if (!this.active || this.sending || this.broadcastId == null) {
            return;
        }
        this.sending = true;
        ApiRequest<LiveCommentsResponse> builder = new ApiRequest<>(this.userSession);
        builder.method = HttpMethod.GET;
        ApiRequest<LiveCommentsResponse> request = builder.setPath("live/%s/get_comment/", new Object[]{this.broadcastId});
        request.params.add("last_comment_ts", Long.toString(this.presenter.lastCommentAt));
        request.responseHandler = new JsonResponseHandler<>(LiveCommentsResponse.class);
        ApiRequest<LiveCommentsResponse> call = request.build();
        call.callback = new WaveResponseCallback(this, this.requestCount++);
        this.fragment.schedule(call);
        this.handler.postDelayed(this.resetRunnable, WAVE_INTERVAL_MS);
    }
}
