/*
 * Handles a choice in the story options dialog: which indexes into the options list given at
 * construction, and only a HIDE choice acts. The first HIDE shows a cancelable confirmation whose
 * delete button hides the story through HideStoryConfirmListener and whose cancel button only
 * dismisses; it then records in the session's analytics prefs that the dialog was seen. Later HIDE
 * choices call hideStory directly.
 */
package com.bririnix.newsfeed.adapters;

import android.content.DialogInterface;

import com.bririnix.android.R;
import com.bririnix.newsfeed.model.ActionType;
import com.bririnix.newsfeed.model.FeedItem;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.ui.dialog.DialogBuilder;

import java.util.List;

final class UnhideStoryDialogListener implements DialogInterface.OnClickListener {
    final StoryOwner owner;
    final FeedItem item;
    final List<ActionType> options;
    final int position;

    UnhideStoryDialogListener(StoryOwner owner, FeedItem item, List<ActionType> options, int position) {
        this.owner = owner;
        this.item = item;
        this.options = options;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        StoryOwner owner = this.owner;
        FeedItem item = this.item;
        // which must be a valid index into options, or get throws IndexOutOfBoundsException.
        ActionType action = this.options.get(which);
        int position = this.position;
        switch (action) {
            case HIDE:
                {
                    // The confirmation dialog is shown only the first time a story is hidden.
                    if (AnalyticsPrefs.getInstance(owner.session).prefs.getBoolean("seen_newsfeed_hide_story_dialog", false)) {
                        owner.hideStory(item, position);
                        break;
                    }
                    DialogBuilder builder = new DialogBuilder(owner.context).setTitle(R.string.delete_story_title);
                    HideStoryConfirmListener confirmListener = new HideStoryConfirmListener(owner, item, position);
                    DialogBuilder withPositive = builder.setPositiveButton(builder.context.getString(R.string.delete), confirmListener);
                    DismissDialogListener cancelListener = new DismissDialogListener(owner);
                    DialogBuilder withNegative = withPositive.setNegativeButton(withPositive.context.getString(R.string.cancel), cancelListener);
                    withNegative.dialog.setCancelable(true);
                    withNegative.dialog.setCanceledOnTouchOutside(true);
                    withNegative.build().show();
                    // The flag is written right after show() and regardless of which button is
                    // later pressed, so even a cancelled first dialog means the next HIDE skips
                    // confirmation. For example, the first HIDE shows the dialog and the second
                    // calls hideStory at once.
                    AnalyticsPrefs.getInstance(owner.session).prefs.edit().putBoolean("seen_newsfeed_hide_story_dialog", true).apply();
                    break;
                }
            default:
                break;
        }
    }
}
