/*
 * Playback callback for opening a thread. Success always goes through removeThread. Failure does
 * the same unless the loading-errors experiment is on; in that case it shows the sending state,
 * updates the item in the store, enqueues it again on the send queue, and then either opens the
 * thread or shows a failure toast. removeThread clears the thread from the fragment's map, and
 * ends the pending open if it belongs to this row.
 */
package com.bririnix.direct.fragment.inbox;

import android.graphics.RectF;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.direct.inbox.cell.SpinnerAvatarListener;
import com.bririnix.direct.messaging.PlaybackCallback;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.direct.send.DirectSendQueue;
import com.dalnera.common.lang.objects.IdComparator;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.mediatype.MediaType;

final class ThreadRemoveCallback implements PlaybackCallback {
    final DirectInboxFragment fragment;
    final DirectThread thread;
    final RectF bounds;
    final SpinnerAvatarListener row;
    final DirectMessage threadInfo;

    ThreadRemoveCallback(DirectInboxFragment fragment, DirectThread thread, RectF bounds, SpinnerAvatarListener row, DirectMessage threadInfo) {
        this.fragment = fragment;
        this.thread = thread;
        this.bounds = bounds;
        this.row = row;
        this.threadInfo = threadInfo;
    }

    @Override
    public final void onFailure() {
        if(AccessExperiments.directExpiringMediaLoadingErrorsEnabled.getValue().booleanValue()) {
            DirectInboxFragment.showSendingState(this.fragment);
            // The message's client context identifies the item both for the store update and for
            // the send queue.
            String clientContext = this.threadInfo.clientContext;
            System.currentTimeMillis();
            this.fragment.threadStore.updateItem(this.thread.getThreadKey(), clientContext, this.fragment.replaySessionId, false);
            DirectSendQueue.getInstance(this.fragment.userSession).enqueue(this.thread.getThreadId(), clientContext);
            // The thread opens only if it still has a visual message; otherwise the toast says
            // video or photo according to the failed item's media type.
            if(this.thread.getVisualMessage() != null) {
                this.fragment.openThread(this.thread, this.bounds, this.row);
            }
            else {
                Toast.makeText(this.fragment.getContext(), (this.threadInfo.media.mediaType == MediaType.VIDEO ? R.string.failed_to_load_video_toast : R.string.failed_to_load_photo_toast), Toast.LENGTH_SHORT).show();
            }
        }
        else {
            this.removeThread(this.thread, this.bounds, this.row);
        }
    }

    @Override
    public final void onSuccess() {
        this.removeThread(this.thread, this.bounds, this.row);
    }

    private void removeThread(DirectThread threadToRemove, RectF threadBounds, SpinnerAvatarListener threadRow) {
        // Scans from the first visible position up to and including the last. Only
        // DirectThread rows are compared, by thread id.
        int position = this.fragment.getListView().getFirstVisiblePosition();
        int lastPosition = this.fragment.getListView().getLastVisiblePosition();
        // Looks for the thread among the currently visible rows.
        int visible = 0;
        while(position <= lastPosition) {
            Object item = this.fragment.adapter.getItem(position);
            if((item instanceof DirectThread) && (IdComparator.areEqual(threadToRemove.getThreadId(), ((DirectThread)item).getThreadId()))) {
                visible = 1;
                break;
            }
            else {
                ++position;
            }
        }
        // With the cancel-fix experiment on, a thread scrolled off screen keeps the sending state
        // and its map entry. With the experiment off, it is removed whether visible or not.
        if((visible == 0) && (AccessExperiments.directVisualMessageLoadingCancelFixEnabled.getValue().booleanValue())) {
            DirectInboxFragment.showSendingState(this.fragment);
        }
        else {
            DirectInboxFragment.clearSendingState(this.fragment);
            this.fragment.threadMap.remove(threadToRemove.getThreadKey().threadId);
            // The row is compared by identity with the one stored in openingThread, so only the
            // open started from this same row is reset, passed to animateThread with false, and
            // cleared as the pending removal.
            if(this.fragment.openingThread != null && this.fragment.openingThread.second == threadRow) {
                threadRow.onReset();
                DirectInboxFragment.animateThread(this.fragment, threadToRemove, threadBounds, false);
                DirectInboxFragment.setPendingRemoval(this.fragment, null);
            }
        }
    }
}
