/*
 * Holds a row's people-tag layout and indicator button, and toggles tag display on tap.
 * state.isDismissed records whether tags are shown. When it is true, toggleTags hides the tags and
 * fades the button out. When it is false, toggleTags fills the layout with the item's people tags,
 * sets the flag and fades the button in.
 */
package com.bririnix.feed.ui.header;

import android.graphics.Rect;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.tagging.model.TagType;
import com.bririnix.tagging.widget.TagsLayout;
import com.dalnera.user.account.User;

public final class PeopleTagsHolder {
    public final Rect tempRect;
    public final Button tagsButton;
    public final TagsLayout tagsLayout;

    public PeopleTagsHolder(TagsLayout tagsLayout, Button tagsButton) {
       this.tempRect = new Rect();
        this.tagsLayout = tagsLayout;
        this.tagsLayout.setTagType(TagType.PEOPLE);
        this.tagsButton = tagsButton;
    }

    public final void toggleTags(FeedItem feedItem, FeedItemViewState state, User user) {
        if(state.isDismissed) {
            state.isDismissed = false;
            this.tagsLayout.hideTags();
            PeopleTagsBinder.fadeOutButton(this.tagsButton);
        } else {
            int tagCount;
            // Tags show only when the item has a non-null people tag list with at least one entry.
            // Otherwise the tap does nothing and isDismissed stays false.
            if(feedItem.getPeopleTags() != null) {
                tagCount = feedItem.getPeopleTags().size();
            } else {
                tagCount = 0;
            }

            if(Integer.valueOf(tagCount).intValue() > 0) {
                state.isDismissed = true;
                // Clearing first removes tag views from an earlier toggle or item before setTags
                // adds this item's tags with animation (true).
                this.tagsLayout.removeAllViews();
                this.tagsLayout.setTags(feedItem.getPeopleTags(), feedItem, state.cachedPosition, true, user);
                View button = this.tagsButton;
                // The 200 ms linear fade-in runs only if the button is not already visible.
                // FadeInEndListener then sets it VISIBLE, since the alpha animation alone leaves
                // visibility unchanged.
                if(button.getVisibility() != View.VISIBLE) {
                    button.clearAnimation();
                    AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
                    animation.setInterpolator(new LinearInterpolator());
                    animation.setDuration(200L);
                    animation.setAnimationListener(new FadeInEndListener(button));
                    button.startAnimation(animation);
                }
            }

        }
    }
}
