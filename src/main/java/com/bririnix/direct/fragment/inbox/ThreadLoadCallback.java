/*
 * API callback for a thread-activity request. When the request finishes, it wraps the captured
 * message in a DirectThreadItem and passes it, along with the thread id and playback callback, to
 * DirectInboxFragment.notifyThreadLoaded.
 */
package com.bririnix.direct.fragment.inbox;

import com.bririnix.direct.thread.json.ThreadActivityEvent;
import com.bririnix.direct.messaging.PlaybackCallback;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.direct.model.DirectThreadItem;
import com.dalnera.common.api.base.ApiCallback;

final class ThreadLoadCallback extends ApiCallback<ThreadActivityEvent> {
    final DirectInboxFragment fragment;
    final PlaybackCallback callback;
    final DirectThread thread;
    final DirectMessage threadInfo;

    ThreadLoadCallback(DirectInboxFragment fragment, PlaybackCallback callback, DirectThread thread, DirectMessage threadInfo) {
        this.fragment = fragment;
        this.callback = callback;
        this.thread = thread;
        this.threadInfo = threadInfo;
    }

    @Override
    public final void onFinish() {
        // If openingThread was cleared while the request was in flight, the result is dropped, so
        // nothing is reported for a thread that is no longer being opened.
        if(this.fragment.openingThread != null) {
            DirectInboxFragment.notifyThreadLoaded(this.fragment, this.callback, this.thread.getThreadId(), new DirectThreadItem(this.threadInfo));
        }
    }
}
