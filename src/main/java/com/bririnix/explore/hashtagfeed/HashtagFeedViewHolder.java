/*
 * Looks up the hashtag header's views once from the inflated layout, so bind can set them without
 * repeated searches. The fields are package-private and filled only in the constructor, while bind
 * reads and changes the views they point to.
 */
package com.bririnix.explore.hashtagfeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.hashtag.ui.HashtagFollowButton;
import com.bririnix.reels.ui.badge.ReelBrandingBadgeView;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

public final class HashtagFeedViewHolder {
    View headerContainer;
    ReelBrandingBadgeView brandingBadge;
    GradientSpinner reelRing;
    View reelView;
    TextView mediaCount;
    CircularImageView profileImage;
    HashtagFollowButton followButton;

    public HashtagFeedViewHolder(View view) {
        this.headerContainer = view.findViewById(R.id.hashtag_feed_header_container);
        this.reelView = view.findViewById(R.id.reel);
        this.reelRing = (GradientSpinner) view.findViewById(R.id.reel_ring);
        this.profileImage = (CircularImageView) view.findViewById(R.id.profile_image);
        // Center crop scales the image evenly to cover the whole view and trims what falls
        // outside.
        this.profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.brandingBadge = (ReelBrandingBadgeView) view.findViewById(R.id.branding_badge);
        this.mediaCount = (TextView) view.findViewById(R.id.hashtag_media_count);
        this.followButton = (HashtagFollowButton) view.findViewById(R.id.follow_button);
    }
}
