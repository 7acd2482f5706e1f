/*
 * Shows or hides the overlay placed over gated feed media. bindRestrictedMedia inflates the
 * holder's ViewStub on first use and caches its child views, dims and blurs the preview, picks the
 * preview payload of the item or its carousel child, then fills the title, subtitle and buttons
 * from the item's MediaGatingInfo. SENSITIVE media gets one center reveal button, APPEALABLE media
 * gets appeal and dismiss buttons, and any other type gets none. Each button's listener passes the
 * tapped item to the given RestrictedMediaListener.
 */
package com.bririnix.feed.ui.header;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaGatingInfo;
import com.bririnix.feed.items.MediaGatingType;
import com.bririnix.feed.widget.IgProgressImageView;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.images.preview.MiniPreview;

public final class RestrictedMediaBinder {

    public static void hideRestrictedMedia(final RestrictedMediaViewHolder holder) {
        // Before the first bind the stub is not inflated and container is null, so there is
        // nothing to hide.
        if (holder.container != null) {
            holder.container.setVisibility(View.GONE);
        }
    }

    public static void bindRestrictedMedia(final RestrictedMediaViewHolder holder, FeedItem media, int carouselIndex, RestrictedMediaListener listener, IgProgressImageView mediaPreview) {
        // A null container means the stub has not been inflated yet; later binds reuse the views
        // cached here.
        if (holder.container == null) {
            holder.container = (LinearLayout) holder.viewStub.inflate();
            holder.dividerLine = holder.container.findViewById(R.id.divider_line);
            holder.titleView = (TextView) holder.container.findViewById(R.id.restricted_media_title);
            holder.subtitleView = (TextView) holder.container.findViewById(R.id.restricted_media_subtitle);
            holder.dismissIcon = (ImageView) holder.container.findViewById(R.id.dismiss_icon_imageview);
            holder.buttonContainer = (LinearLayout) holder.container.findViewById(R.id.button_container);
            holder.leftButton = (TextView) holder.container.findViewById(R.id.left_button);
            holder.rightButton = (TextView) holder.container.findViewById(R.id.right_button);
            holder.centerButton = (TextView) holder.container.findViewById(R.id.center_button);
        }

        MediaGatingInfo mediaGatingInfo = media.gatingInfo;

        // Dim and blur the preview image of the media.
        mediaPreview.setAlpha(102.0F / 255.0F);
        // The alpha just set is 102 / 255 = 0.4; this color filter is applied on top, to the inner
        // image view only.
        mediaPreview.imageView.setColorFilter(mediaPreview.getResources()
                .getColor(com.gb.atnfas.R.color.black_40_transparent), PorterDuff.Mode.SRC_OVER);
        mediaPreview.setMiniPreviewBlurRadius(MediaGatingInfo.previewBlurRadius);

        // Stays null for an out-of-range carousel index, and that null is what reaches
        // MiniPreview.buildUrl below.
        String previewImageUrl = null;

        // If viewing a carousel item, show the correct image for it. If the index is out of
        // bounds, report it and leave the preview image empty.
        if (!(media.isCarousel() && carouselIndex >= 0 && carouselIndex < media.getCarouselSize())) {
            // Example: for a 3-item carousel, index 3 or -1 lands here, so the container turns
            // black and the size and index are reported. A non-carousel item ignores the index and
            // uses its own payload.
            if (media.isCarousel()) {
                holder.container.setBackgroundColor(mediaPreview.getResources()
                        .getColor(com.gb.atnfas.R.color.black));
                ErrorLogger.getInstance().report("MediaGatingViewBinder", "Carousel index out of bounds." + "Carousel size: " + media.getCarouselSize() + "Index: " + carouselIndex, false, 1000);
            } else {
                previewImageUrl = media.previewPayload;
            }
        } else {
            // Reached only for a carousel index from 0 to getCarouselSize() - 1.
            previewImageUrl = media.getCarouselChild(carouselIndex).previewPayload;
        }

        // Bind the preview image url to the preview image.
        mediaPreview.setUrl(MiniPreview.buildUrl(previewImageUrl));

        // Shown on every bind, since hideRestrictedMedia may have set this recycled holder's
        // container to GONE.
        holder.container.setVisibility(View.VISIBLE);

        holder.dismissIcon.getDrawable().setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);

        // If the media is sensitive, only show one button with one listener.
        if (mediaGatingInfo.type == MediaGatingType.SENSITIVE) {
            // Bind the message to the media in this post.
            holder.titleView.setText(mediaGatingInfo.title);
            holder.subtitleView.setText(mediaGatingInfo.subtitle);
            holder.buttonContainer.setVisibility(View.VISIBLE);
            holder.centerButton.setVisibility(View.VISIBLE);
            holder.leftButton.setVisibility(View.GONE);
            holder.rightButton.setVisibility(View.GONE);
            // Button labels come from the buttonTexts map under fixed keys: reveal here, appeal
            // and dismiss in the appealable branch.
            holder.centerButton.setText(mediaGatingInfo.buttonTexts.get(MediaGatingInfo.revealButtonKey));
            holder.centerButton.setOnClickListener(new SensitiveButtonClickListener(listener, media));
        } else {
            // Bind the message to the media in this post.
            holder.titleView.setText(mediaGatingInfo.title);
            holder.subtitleView.setText(mediaGatingInfo.subtitle);

            // If the media is appealable, show the appeal and dismiss buttons.
            if (mediaGatingInfo.type == MediaGatingType.APPEALABLE) {
                // The divider and button row are shown together here and hidden together in the
                // branch below.
                holder.dividerLine.setVisibility(View.VISIBLE);
                holder.buttonContainer.setVisibility(View.VISIBLE);
                holder.centerButton.setVisibility(View.GONE);
                holder.leftButton.setVisibility(View.VISIBLE);
                holder.rightButton.setVisibility(View.VISIBLE);
                holder.leftButton.setText(mediaGatingInfo.buttonTexts.get(MediaGatingInfo.appealButtonKey));
                holder.leftButton.setOnClickListener(new AppealButtonClickListener(listener, media));
                holder.rightButton.setText(mediaGatingInfo.buttonTexts.get(MediaGatingInfo.dismissButtonKey));
                holder.rightButton.setOnClickListener(new RightButtonClickListener(listener, media));
            } else {
                // Do not show any appeal buttons.
                holder.dividerLine.setVisibility(View.GONE);
                // Hiding the button container hides all three buttons without changing their own
                // visibility.
                holder.buttonContainer.setVisibility(View.GONE);
            }
        }
    }
}
