/*
 * Turns a change of the settings switch into a mute or unmute request for the thread's key, then
 * logs which one was chosen, with the thread id.
 */
package com.bririnix.direct.fragment.thread;

import android.widget.CompoundButton;

import com.bririnix.direct.inbox.ThreadMuteApi;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

/**
 * The mute switch of the thread settings: mutes or unmutes the thread's notifications.
 */
final class MuteNotificationsListener implements CompoundButton.OnCheckedChangeListener {
    final ThreadFragment fragment;

    MuteNotificationsListener(ThreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean muted) {
        // A change that matches the thread's current mute state sends no request and logs nothing;
        // with no thread loaded there is no key to use.
        if (this.fragment.thread == null || this.fragment.thread.isMuted() == muted) {
            return;
        }
        if (muted) {
            ThreadMuteApi.muteThread(this.fragment.userSession, this.fragment.thread.getThreadKey());
        } else {
            ThreadMuteApi.unmuteThread(this.fragment.userSession, this.fragment.thread.getThreadKey());
        }
        // The event name follows the new state: true logs the mute button, false logs the unmute
        // one.
        ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.obtain(muted ? "direct_thread_mute_button" : "direct_thread_unmute_button", this.fragment)
                .addString("thread_id", this.fragment.threadId));
    }
}
