/*
 * Looks up, once at construction, every view a live comment row needs, along with the pixel sizes
 * and the color used when binding it, so CommentBinder can restyle the same row for different
 * comments. The optional parts, namely the two emoji overlays, the action button, the wave button
 * and the facepile, are kept as ViewStubHolder wrappers. CommentBinder checks each wrapper's
 * inflatedView before resetting it.
 */
package com.bririnix.video.live.comments;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.stub.ViewStubHolder;

public final class CommentViewHolder extends ViewHolder {
    /**
     * Set from outside the constructor. CommentBinder measures the row at exactly this width to
     * learn whether the wave button fits beside the text.
     */
    public int containerWidth;
    public ViewStubHolder<CircularImageView> emojiOverlayStub;
    public ViewStubHolder<View> waveButtonStub;
    /**
     * Pixel sizes for each facepile RemoteImageDrawable. The item size is also passed to
     * FacepileDrawable with an overlap value of 0.5.
     */
    final int facepileBorderSize;
    final int facepileItemSize;
    View rootView;
    View commentContainer;
    CircularImageView userImage;
    View userImageContainer;
    ViewStubHolder<CircularImageView> emojiAnchorOverlayStub;
    LinearLayout textContainer;
    TextView titleText;
    TextView subtitleText;
    ViewStubHolder<TextView> actionButtonStub;
    ViewStubHolder<ImageView> facepileStub;
    /**
     * The font_medium dimension in pixels. CommentBinder applies it to subtitleText with
     * COMPLEX_UNIT_PX as the default size for each bind.
     */
    final int titleTextSize;
    final int whiteColor;

    public CommentViewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
        View rootView2 = this.rootView;
        this.commentContainer = rootView2.findViewById(R.id.comment_container);
        this.userImage = (CircularImageView) rootView2.findViewById(R.id.user_imageview);
        this.userImageContainer = rootView2.findViewById(R.id.user_image_container);
        this.emojiOverlayStub = ViewStubHolder.of(rootView2, R.id.comment_profile_emoji_overlay_stub);
        this.emojiAnchorOverlayStub = ViewStubHolder.of(rootView2, R.id.comment_profile_emoji_anchor_overlay_stub);
        this.textContainer = (LinearLayout) rootView2.findViewById(R.id.comment_text_container);
        this.titleText = (TextView) rootView2.findViewById(R.id.comment_text_title);
        this.subtitleText = (TextView) rootView2.findViewById(R.id.comment_text_subtitle);
        this.actionButtonStub = ViewStubHolder.of(rootView2, R.id.comment_action_button_stub);
        this.waveButtonStub = ViewStubHolder.of(rootView2, R.id.iglive_comment_wave_button_stub);
        this.facepileStub = ViewStubHolder.of(rootView2, R.id.facepile_stub);
        Context context = this.rootView.getContext();
        this.titleTextSize = context.getResources().getDimensionPixelSize(R.dimen.font_medium);
        this.whiteColor = ContextCompat.getColor(context, R.color.white);
        this.facepileItemSize = context.getResources().getDimensionPixelSize(R.dimen.iglive_comment_facepile_item_size);
        this.facepileBorderSize = context.getResources().getDimensionPixelSize(R.dimen.iglive_comment_facepile_item_border_size);
    }
}
