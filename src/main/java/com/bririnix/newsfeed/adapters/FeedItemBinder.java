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

    /**
     * Shows one circular avatar, or a stacked pair when the item has a second image URL.
     */
    public static void bindAvatars(Context context, FeedItem feeditem, AvatarViews avatarviews)
    {
        boolean flag = true;
        CircularImageView circularimageview = avatarviews.getAvatarView();
        StackedAvatarView stackedavatarview = avatarviews.getStackedAvatarView();
        String firstUrl = feeditem.getProfileImageUrl();
        // Without a second URL, the stacked view is hidden (8 is GONE) and only the first avatar
        // shows.
        if (TextUtils.isEmpty(feeditem.getSecondProfileImageUrl()))
        {
            circularimageview.setUrl(firstUrl);
            circularimageview.setVisibility(View.VISIBLE);
            stackedavatarview.setVisibility(View.GONE);
            return;
        }
        circularimageview.setVisibility(View.GONE);
        stackedavatarview.setVisibility(View.VISIBLE);
        String secondUrl = feeditem.getSecondProfileImageUrl();
        if (!TextUtils.isEmpty(firstUrl))
        {
            stackedavatarview.firstAvatarView.setUrl(firstUrl);
        } else
        {
            // Clears the image so an empty URL does not keep showing an earlier picture.
            stackedavatarview.firstAvatarView.clearImage();
        }
        if (!TextUtils.isEmpty(secondUrl))
        {
            stackedavatarview.secondAvatarView.setUrl(secondUrl);
            stackedavatarview.setStacked(true);
        } else
        {
            stackedavatarview.secondAvatarView.clearImage();
            // With no second image, stacking falls back to the view's default.
            stackedavatarview.setStacked(stackedavatarview.stackedByDefault);
        }
        if (!feeditem.isUnseen() || !AccessExperiments.activityFeedRowBackgroundEnabled.get().booleanValue() || feeditem.isHighlightSuppressed())
        {
            flag = false;
        }
        // The ring matches the row background, which is tinted only for highlighted rows.
        int ringColor;
        if (flag)
        {
            ringColor = ContextCompat.getColor(context, R.color.list_unseen_background_color);
        } else
        {
            ringColor = ContextCompat.getColor(context, R.color.white);
        }
        stackedavatarview.setRingColor(ringColor);
    }

    /**
     * Does nothing without a spinner. With a reel, the spinner shows and a tap opens the reel.
     * Otherwise the spinner is INVISIBLE, keeping its space, and a tap opens the user action.
     */
    public static void bindSpinner(FeedItem feeditem, int i, CachedReel cachedReel, boolean flag, GradientSpinner gradientspinner, CircularImageView circularimageview, ReminderItemCallbacks reminderitemcallbacks)
    {
        if (gradientspinner != null)
        {
            // When flag is set, the spinner is GONE and the avatar's click listener is left
            // unchanged.
            if (flag)
            {
                gradientspinner.setVisibility(View.GONE);
                return;
            }
            if (cachedReel != null)
            {
                gradientspinner.setVisibility(View.VISIBLE);
                circularimageview.setOnClickListener(new ReelRingClickListener(reminderitemcallbacks, cachedReel, gradientspinner, circularimageview));
                return;
            } else
            {
                gradientspinner.setVisibility(View.INVISIBLE);
                circularimageview.setOnClickListener(new UserAvatarClickListener(reminderitemcallbacks, feeditem, i));
                return;
            }
        } else
        {
            return;
        }
    }
}
