/*
 * Handles a tap on a suggestion row: inserts an @ mention of the row's bound user through the
 * caption editor's mention helper and returns true to report the tap consumed; drag end is
 * ignored.
 */
package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.dalnera.common.ui.widget.touch.DragCallbacks;
import com.dalnera.user.account.User;

final class TagSuggestionClickListener implements DragCallbacks {
    final TagSuggestionViewHolder holder;
    final TagSuggestionAdapter adapter;

    TagSuggestionClickListener(TagSuggestionAdapter adapter, TagSuggestionViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onTap(View v) {
        CaptionEditor captionEditor = this.adapter.editor;
        User user = this.holder.user;
        captionEditor.mentionHelper.insertMention('@', user.username, user);
        return true;
    }

    @Override
    public final void onDragEnd(View v) {
    }
}
