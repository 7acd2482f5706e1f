/*
 * Static helpers that bind a feed item's avatar and reel spinner views. bindAvatars picks between
 * a single circular avatar and a two-image stacked view, depending on whether the item has a
 * second profile image URL, and tints the stacked view's ring to match the row. bindSpinner sets
 * the spinner's visibility from whether a cached reel exists, and points the avatar's click at
 * either a reel ring listener or a user avatar listener.
 */
package com.bririnix.newsfeed.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.newsfeed.model.FeedItem;
import com.bririnix.reels.model.CachedReel;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.ui.widget.stackedavatar.StackedAvatarView;

public final class FeedItemBinder
{

    public FeedItemBinder()
    {
    }

    public static void bindAvatars(Context context, FeedItem feedItem, AvatarViews avatarViews)
    {
        boolean highlighted = true;
        CircularImageView avatarView = avatarViews.getAvatarView();
        StackedAvatarView stackedAvatarView = avatarViews.getStackedAvatarView();
        String firstUrl = feedItem.getProfileImageUrl();
        // A null or empty second URL means a single avatar; the stacked view is hidden and its
        // ring color is left untouched.
        if (TextUtils.isEmpty(feedItem.getSecondProfileImageUrl()))
        {
            avatarView.setUrl(firstUrl);
            avatarView.setVisibility(View.VISIBLE);
            stackedAvatarView.setVisibility(View.GONE);
            return;
        }
        avatarView.setVisibility(View.GONE);
        stackedAvatarView.setVisibility(View.VISIBLE);
        String secondUrl = feedItem.getSecondProfileImageUrl();
        // Each slot either loads its URL or clears its image, so the stacked view shows no picture
        // left over from an earlier bind.
        if (!TextUtils.isEmpty(firstUrl))
        {
            stackedAvatarView.firstAvatarView.setUrl(firstUrl);
        } else
        {
            stackedAvatarView.firstAvatarView.clearImage();
        }
        if (!TextUtils.isEmpty(secondUrl))
        {
            stackedAvatarView.secondAvatarView.setUrl(secondUrl);
            stackedAvatarView.setStacked(true);
        } else
        {
            stackedAvatarView.secondAvatarView.clearImage();
            // With no second image, the stacked state falls back to the view's own default instead
            // of being forced on.
            stackedAvatarView.setStacked(stackedAvatarView.stackedByDefault);
        }
        // The row is highlighted only when all three hold: the item is unseen, the row-background
        // experiment is on, and the highlight is not suppressed; for example, an unseen item with
        // the experiment off gets a white ring.
        if (!feedItem.isUnseen() || !AccessExperiments.activityFeedRowBackgroundEnabled.get().booleanValue() || feedItem.isHighlightSuppressed())
        {
            highlighted = false;
        }
        // The ring matches the row background, which is tinted only for highlighted rows.
        int ringColor;
        if (highlighted)
        {
            ringColor = ContextCompat.getColor(context, R.color.list_unseen_background_color);
        } else
        {
            ringColor = ContextCompat.getColor(context, R.color.white);
        }
        stackedAvatarView.setRingColor(ringColor);
    }

    public static void bindSpinner(FeedItem feedItem, int position, CachedReel cachedReel, boolean hideSpinner, GradientSpinner spinner, CircularImageView avatarView, ReminderItemCallbacks callbacks)
    {
        // A null spinner means there is nothing to bind, so the avatar's listener is not touched
        // either.
        if (spinner != null)
        {
            // When hideSpinner is set, the spinner is GONE and the avatar's click listener is left
            // unchanged.
            if (hideSpinner)
            {
                spinner.setVisibility(View.GONE);
                return;
            }
            // With a reel, tapping the avatar goes to a listener holding the reel, spinner and
            // avatar; without one, the spinner is INVISIBLE, keeping its layout space, and the tap
            // goes to the user avatar listener.
            if (cachedReel != null)
            {
                spinner.setVisibility(View.VISIBLE);
                avatarView.setOnClickListener(new ReelRingClickListener(callbacks, cachedReel, spinner, avatarView));
                return;
            } else
            {
                spinner.setVisibility(View.INVISIBLE);
                avatarView.setOnClickListener(new UserAvatarClickListener(callbacks, feedItem, position));
                return;
            }
        } else
        {
            return;
        }
    }
}
