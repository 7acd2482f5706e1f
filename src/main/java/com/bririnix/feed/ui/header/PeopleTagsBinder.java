/*
 * Creates and binds the people-tag holder for a feed row. bindPeopleTags hides the tags for items
 * with overlay info or any media type other than PHOTO. Otherwise it sets the indicator button,
 * its click handler and the tag views from the item and its view state. fadeOutButton is the fade
 * that PeopleTagsHolder uses when tags are hidden.
 */
package com.bririnix.feed.ui.header;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.tagging.widget.TagsLayout;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.user.account.User;

public final class PeopleTagsBinder {
    public static PeopleTagsHolder createHolder(View view) {
        TagsLayout tagsLayout = (TagsLayout) view.findViewById(R.id.row_feed_photo_people_tagging);
        Button tagsButton = (Button) view.findViewById(R.id.row_feed_photo_people_tags_indicator);
        return new PeopleTagsHolder(tagsLayout, tagsButton);
    }

    public static void bindPeopleTags(PeopleTagsHolder holder, PeopleTagListener listener, FeedItem feedItem, FeedItemViewState state, boolean showIndicator, String label, User user) {
        boolean hasOverlay;
        if(feedItem.overlayInfo != null) {
            hasOverlay = true;
        } else {
            hasOverlay = false;
        }

        // GONE frees the layout's space while INVISIBLE keeps the button's slot. This branch
        // leaves the button's animation and click listener as they were.
        if(hasOverlay || feedItem.mediaType != MediaType.PHOTO) {
            holder.tagsLayout.setVisibility(View.GONE);
            holder.tagsButton.setVisibility(View.INVISIBLE);

        } else {
            holder.tagsButton.clearAnimation();
            holder.tagsLayout.setVisibility(View.VISIBLE);
            byte visibility;
            Button button;
            // With an empty label, the button shows (0, View.VISIBLE) only when showIndicator and
            // state.showTagsIndicator both hold; otherwise it is hidden (4, View.INVISIBLE). With
            // a non-empty label and showIndicator false, visibility is not touched.
            if(label.isEmpty()) {
                button = holder.tagsButton;
                if(showIndicator && state.showTagsIndicator) {
                    visibility = 0;
                } else {
                    visibility = 4;
                }

                button.setVisibility(visibility);
            } else if(showIndicator) {
                holder.tagsButton.setVisibility(View.VISIBLE);
                holder.tagsButton.setText(label);
            }

            if(state.tagsClickable) {
                holder.tagsButton.setOnClickListener(new PeopleTagButtonClickListener(listener, feedItem));
            }

            // isDismissed true means the tags are open, so a rebound row redraws them without
            // animation (false); otherwise the layout is just emptied.
            if(feedItem.hasPeopleTags() && state.isDismissed) {
                holder.tagsLayout.removeAllViews();
                holder.tagsLayout.setTags(feedItem.getPeopleTags(), feedItem, state.cachedPosition, false, user);
            } else {
                holder.tagsLayout.removeAllViews();
            }

        }
    }

    public static void fadeOutButton(View view) {
        // An INVISIBLE view needs no fade. Without FadeOutEndListener, the view would return at
        // full opacity once the 200 ms animation ends.
        if(view.getVisibility() != View.INVISIBLE) {
            view.clearAnimation();
            AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(200L);
            animation.setAnimationListener(new FadeOutEndListener(view));
            view.startAnimation(animation);
        }

    }
}
