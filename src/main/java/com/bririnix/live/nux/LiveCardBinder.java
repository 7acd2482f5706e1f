/*
 * Builds and fills the live cards shown in a carousel. createCard inflates a card, gives it the
 * shade background and image listener, and stores the resulting LiveCardViews as the layout's tag.
 * bindReel then fills the cover, viewer count and username, while showError hides those three
 * views and shows the lazily inflated error overlay instead. bindReel makes the three views
 * visible again but leaves the error overlay as it is; LiveCardViews.reset hides it.
 */
package com.bririnix.live.nux;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.reels.model.Reel;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.ui.widget.imageview.ImageListener;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.ui.text.TextSpanUtil;
import com.dalnera.user.account.User;
import com.dalnera.util.format.CompactNumberFormatter;

public final class LiveCardBinder {
    public static LiveCardViews createCard(Context context, ViewGroup parent, float aspectRatio, ImageListener imageListener) {
        // attachToRoot is false, so parent only supplies layout params and the caller must add the
        // returned card itself.
        MediaFrameLayout layout = (MediaFrameLayout) LayoutInflater.from(context).inflate(R.layout.top_live_home_reel, parent, false);
        layout.aspectRatio = aspectRatio;
        layout.setFocusable(true);
        layout.findViewById(R.id.shadow).setBackgroundDrawable(new ShadeDrawable());
        IgImageView coverImage = (IgImageView) layout.findViewById(R.id.top_live_cover);
        coverImage.imageListener = imageListener;
        LiveCardViews viewHolder = new LiveCardViews(
                layout,
                coverImage,
                (TextView) layout.findViewById(R.id.viewer_count),
                (TextView) layout.findViewById(R.id.username));
        // The tag lets code that holds only the view get back to its LiveCardViews.
        layout.setTag(viewHolder);
        return viewHolder;
    }

    public static void showError(LiveCardViews viewHolder, int errorStringRes) {
        // 8 is View.GONE, so the cover, count and username stop taking space while the error
        // shows.
        setViewsVisibility(viewHolder, 8);
        viewHolder.getErrorHolder().root.setVisibility(View.VISIBLE);
        // A null listener makes TooltipTapHandler return false, so taps on an error card run no
        // action.
        viewHolder.listener = null;
        viewHolder.getErrorHolder().titleText.setText(errorStringRes);
        // The same string becomes the content description, so accessibility services read the
        // error rather than stale card text.
        viewHolder.layout.setContentDescription(viewHolder.layout.getResources().getString(errorStringRes));
    }

    public static void bindReel(LiveCardViews viewHolder, Reel item) {
        String imageUrl;
        int viewerCount;
        User owner;
        // A live broadcast takes precedence over the first item of the reel.
        if (item.liveBroadcast != null) {
            imageUrl = item.liveBroadcast.getImageUrl();
        } else {
            // Without a live broadcast, postLive must be non-null and hold at least one broadcast,
            // or this throws.
            imageUrl = item.postLive.broadcasts.get(0).getImageUrl();
        }
        if (item.liveBroadcast != null) {
            viewerCount = item.liveBroadcast.viewerCount;
        } else {
            viewerCount = item.postLive.broadcasts.get(0).viewerCount;
        }
        if (item.liveBroadcast != null) {
            owner = item.liveBroadcast.broadcaster;
        } else {
            owner = item.postLive.user;
        }
        // An empty or null URL leaves whatever image the cover view already holds.
        if (!TextUtils.isEmpty(imageUrl)) {
            viewHolder.coverImage.setUrl(imageUrl);
        }
        // 0 is View.VISIBLE, which undoes an earlier showError on the three content views.
        setViewsVisibility(viewHolder, 0);
        viewHolder.viewerCount.setText(CompactNumberFormatter.formatShortCount(Integer.valueOf(viewerCount)));
        viewHolder.username.setText(owner.userId);
        // The 4 dp value is turned into pixels using the username view's own display metrics.
        TextSpanUtil.addVerifiedBadge(viewHolder.username, owner.isVerified(), 0, (int) DisplayUtil.dipToPixels(viewHolder.username.getResources().getDisplayMetrics(), 4), -1);
    }

    private static void setViewsVisibility(LiveCardViews viewHolder, int visibility) {
        viewHolder.coverImage.setVisibility(visibility);
        viewHolder.viewerCount.setVisibility(visibility);
        viewHolder.username.setVisibility(visibility);
    }
}
