package com.bririnix.discovery.ui.header;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.reels.model.CachedReel;
import com.dalnera.actionbar.ActionBarService;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

/**
 * Fills the action bar of a feed with a header (hashtag, location): a title over a subtitle, or
 * the title beside the picture of the feed's reel in its ring. A tap on the picture opens the
 * reel, a long press asks to follow its stories.
 */
public final class ReelsHeaderFactory {
    private ReelsHeaderFactory() {
    }

    public static void bindTitleAndSubtitle(ActionBarService actionBar, String title, String subtitle) {
        View header = actionBar.setCustomTitle(R.layout.action_bar_title_subtitle, 0, 0);
        ((TextView) header.findViewById(R.id.title)).setText(title);
        ((TextView) header.findViewById(R.id.subtitle)).setText(subtitle);
    }

    /** The ring is coloured while the reel has unseen items and grey once it is all seen. */
    public static View bindReelHeader(ActionBarService actionBar, final CachedReel reel, String title, final ReelsHeaderCallback callback) {
        View header = actionBar.setCustomTitle(R.layout.layout_reel_actionbar_title, 0, 0);
        TextView titleView = (TextView) header.findViewById(R.id.title);
        titleView.setText(title);
        titleView.getPaint().setFakeBoldText(true);
        final CircularImageView profileImage = (CircularImageView) header.findViewById(R.id.profile_image);
        profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        profileImage.setUrl(reel.getProfilePictureUrl());
        final GradientSpinner ring = (GradientSpinner) header.findViewById(R.id.reel_ring);
        ring.setVisibility(View.VISIBLE);
        ring.setState(reel.hasUnseen() ? GradientSpinner.STATE_ACTIVE : GradientSpinner.STATE_SEEN);
        header.findViewById(R.id.branding_badge).setVisibility(View.GONE);
        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onReelTapped(reel, ring, profileImage);
            }
        });
        profileImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                callback.onReelFollowRequest(reel);
                return true;
            }
        });
        return header;
    }
}
