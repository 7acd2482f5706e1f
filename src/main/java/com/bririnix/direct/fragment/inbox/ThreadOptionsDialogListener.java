/*
 * Handles a choice in the thread options dialog by matching the chosen label against localized
 * strings for replay, delete, mute, unmute, star and unstar. Each action calls its API with the
 * fragment's user session and the thread key, and mute, unmute, star and unstar also log an
 * analytics event. Delete asks for confirmation through a second dialog only the first time for
 * that user's prefs.
 */
package com.bririnix.direct.fragment.inbox;

import android.content.DialogInterface;
import android.graphics.RectF;

import com.bririnix.android.R;
import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.inbox.ThreadHider;
import com.bririnix.direct.inbox.ThreadLabelApi;
import com.bririnix.direct.inbox.ThreadMuteApi;
import com.bririnix.direct.model.DirectThread;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.ui.dialog.DialogBuilder;

import java.util.ArrayList;

final class ThreadOptionsDialogListener implements DialogInterface.OnClickListener {
    final DirectInboxFragment fragment;
    /**
     * Labels in the order the dialog shows them; the clicked index is looked up here, so this list
     * must match the dialog items one to one.
     */
    final ArrayList options;
    final DirectThread thread;
    final RectF bounds;

    ThreadOptionsDialogListener(DirectInboxFragment fragment, ArrayList options, DirectThread thread, RectF bounds) {
        this.fragment = fragment;
        this.options = options;
        this.thread = thread;
        this.bounds = bounds;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Matching by text rather than by position lets the list hold any subset of actions in any
        // order; a label that matches no branch does nothing.
        String option = ((String)this.options.get(which));
        if(option.equals(this.fragment.getString(R.string.direct_replay_expiring_media))) {
            DirectInboxFragment.animateThread(this.fragment, this.thread, this.bounds, true);
            // After the replay animation starts, the replay session is dropped when the thread has
            // at most 100 items for it: 100 items clears both replaySessionId and replayThreadKey,
            // while 101 keeps them.
            if(this.fragment.threadStore.getItems(this.thread.getThreadKey(), this.fragment.replaySessionId).size() <= 100) {
                this.fragment.replaySessionId = null;
                this.fragment.replayThreadKey = null;
            }
        }
        else if(option.equals(this.fragment.getString(R.string.delete))) {
            // Once the flag is set, Delete hides the thread at once with no confirmation.
            if(AnalyticsPrefs.getInstance(this.fragment.userSession).prefs.getBoolean("seen_direct_delete_thread_dialog", false)) {
                ThreadHider.hideThread(this.fragment.userSession, this.fragment.getContext(), this.thread.getThreadKey());
            }
            else {
                DialogBuilder titleBuilder = new DialogBuilder(this.fragment.getContext()).setTitle(R.string.direct_delete_conversation);
                DialogBuilder messageBuilder = titleBuilder.setMessage(titleBuilder.context.getText(R.string.direct_delete_conversation_message));
                DialogBuilder positiveBuilder = messageBuilder.setPositiveButton(messageBuilder.context.getString(R.string.delete), new DeleteThreadDialogListener(this.fragment, this.thread));
                DialogBuilder negativeBuilder = positiveBuilder.setNegativeButton(positiveBuilder.context.getString(R.string.cancel), new DismissDialogListener(this.fragment));
                // Back or an outside touch closes the confirmation without hiding anything.
                negativeBuilder.dialog.setCancelable(true);
                negativeBuilder.dialog.setCanceledOnTouchOutside(true);
                negativeBuilder.create().show();
                // The flag is saved as soon as the dialog is shown, not when the user confirms, so
                // even a cancelled first delete skips the dialog next time.
                AnalyticsPrefs.getInstance(this.fragment.userSession).prefs.edit().putBoolean("seen_direct_delete_thread_dialog", true).apply();
            }
        }
        else if(option.equals(this.fragment.getString(R.string.direct_mute_notifications))) {
            ThreadMuteApi.muteThread(this.fragment.userSession, this.thread.getThreadKey());
            // The recipients are copied into a new ArrayList for the event, and to_mute records
            // true here and false in the unmute branch under the same event name.
            ForwardingAnalyticsLogger.getInstance().logEvent(DirectAnalytics.createThreadEvent(this.fragment, "direct_thread_mute_button", this.thread.getThreadKey().threadId, new ArrayList(this.thread.getRecipients())).addBoolean("to_mute", true));
        }
        else if(option.equals(this.fragment.getString(R.string.direct_unmute_notifications))) {
            ThreadMuteApi.unmuteThread(this.fragment.userSession, this.thread.getThreadKey());
            ForwardingAnalyticsLogger.getInstance().logEvent(DirectAnalytics.createThreadEvent(this.fragment, "direct_thread_mute_button", this.thread.getThreadKey().threadId, new ArrayList(this.thread.getRecipients())).addBoolean("to_mute", false));
        }
        else if(option.equals(this.fragment.getString(R.string.direct_star))) {
            ThreadLabelApi.setThreadLabel(this.fragment.userSession, this.thread.getThreadKey(), true);
            // Star and unstar share the "direct_inbox_action" event and differ only in its action
            // field.
            ForwardingAnalyticsLogger.getInstance().logEvent(AnalyticsEvent.obtain("direct_inbox_action", "direct_inbox").addString("action", "thread_star").addString("thread_id", this.thread.getThreadId()));
        }
        else if(option.equals(this.fragment.getString(R.string.direct_unstar))) {
            ThreadLabelApi.setThreadLabel(this.fragment.userSession, this.thread.getThreadKey(), false);
            ForwardingAnalyticsLogger.getInstance().logEvent(AnalyticsEvent.obtain("direct_inbox_action", "direct_inbox").addString("action", "thread_unstar").addString("thread_id", this.thread.getThreadId()));
        }
    }
}
