package com.bririnix.newsfeed.adapters;

import android.content.Context;

import com.bririnix.newsfeed.model.ActionType;
import com.bririnix.newsfeed.model.FeedItem;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.dialog.DialogBuilder;

import java.util.Collections;
import java.util.List;

/**
 * An activity feed list that owns its stories: it can take one out (hideStory) and offers a
 * story's options on a long press. The option and confirmation dialogs call back into it.
 */
public abstract class StoryOwner extends SectionedAdapter {
    public final Context context;
    public final UserSession session;

    protected StoryOwner(Context context, UserSession session) {
        this.context = context;
        this.session = session;
    }

    /** Takes the story at the given row position out of the list. */
    public abstract void hideStory(FeedItem item, int position);

    /** Shows the options of a story (hide); the choice goes to UnhideStoryDialogListener. */
    public void showStoryOptions(FeedItem item, int position) {
        List<ActionType> options = Collections.singletonList(ActionType.HIDE);
        CharSequence[] labels = new CharSequence[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = this.context.getString(com.bririnix.android.R.string.hide_post_from_feed);
        }
        new DialogBuilder(this.context)
                .setItems(labels, new UnhideStoryDialogListener(this, item, options, position))
                .build().show();
    }
}
