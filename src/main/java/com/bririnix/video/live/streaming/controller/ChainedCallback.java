/*
 * Wraps another ResultCallback so that a successful result, which must be a List, first updates
 * the controller's renderer and is then forwarded; failures pass straight through unchanged.
 */
package com.bririnix.video.live.streaming.controller;

import com.dalnera.common.callback.ResultCallback;

import java.util.List;

final class ChainedCallback extends ResultCallback {
    final GuestStreamingController controller;
    final ResultCallback next;

    ChainedCallback(GuestStreamingController controller, ResultCallback next) {
        this.controller = controller;
        this.next = next;
    }

    @Override
    public final void onFailure(Exception e) {
        this.next.onFailure(e);
    }

    @Override
    public final void onSuccess(Object result) {
        List list = (List) result;
        this.controller.renderer.update(list);
        this.next.onSuccess(list);
    }
}
