/*
 * Matches media change events to the editor's own pending media and, on a match, finishes the
 * current tool. On the filter and trim tabs, edits are committed and the tabs refreshed. On the
 * cover tab, the edit tab is hidden and a broadcast asks for the cover frame to be saved.
 */
package com.dalnera.creation.video.edit;

import android.content.Intent;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber;
import com.dalnera.common.util.BroadcastUtil;

final class ToolEventListener implements EventSubscriber {
    final VideoEditFragment fragment;

    ToolEventListener(VideoEditFragment videoEditFragment) {
        this.fragment = videoEditFragment;
    }

    @Override
    public final boolean shouldHandle(Event event) {
        // Every event passed here must be a MediaChangeEvent, or the cast throws.
        MediaChangeEvent mediaChangeEvent = (MediaChangeEvent) event;
        PendingMedia pendingMedia = VideoEditFragment.getPendingMedia(this.fragment.getContext());
        // The reset flag is copied from every event checked, even when the key below does not
        // match.
        this.fragment.resetOnReturn = mediaChangeEvent.resetOnReturn;
        return pendingMedia.key.equals(mediaChangeEvent.mediaId);
    }

    @Override
    public final void onEvent(Event event) {
        if (this.fragment.currentTab == EditTab.FILTER || this.fragment.currentTab == EditTab.TRIM) {
            this.fragment.filmstrip.commitEdits();
            VideoEditFragment.refreshTabs(this.fragment, false);
        } else if (this.fragment.currentTab == EditTab.COVER) {
            VideoEditFragment.setEditTabVisible(this.fragment, false);
            BroadcastUtil.send(new Intent("VideoCoverFragmentBase.INTENT_ACTION_SAVE_COVER_FRAME"));
        }
    }
}
