/*
 * Delivers a wave's fetched comments to the presenter, but only while the sender is active.
 * Regular comments go to the queue with no pinned comment. System comments carry this request's
 * index, so answers older than the last one shown are dropped.
 */
package com.bririnix.video.live.ui.comments;

import com.bririnix.video.live.api.LiveCommentsResponse;
import com.dalnera.common.api.base.ApiCallback;

final class WaveResponseCallback extends ApiCallback {
    final WaveSender waveSender;
    final int requestIndex;

    WaveResponseCallback(WaveSender waveSender, int requestIndex) {
        this.waveSender = waveSender;
        this.requestIndex = requestIndex;
    }

    @Override
    public final void onSuccess(Object result) {
        LiveCommentsResponse response = (LiveCommentsResponse) result;
        if (this.waveSender.active) {
            this.waveSender.presenter.addComments(response.comments, null);
            this.waveSender.presenter.addSystemComments(response.systemComments, this.requestIndex);
        }
    }
}
