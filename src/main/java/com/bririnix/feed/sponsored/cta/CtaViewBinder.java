package com.bririnix.feed.sponsored.cta;

import com.bririnix.feed.sponsored.model.SponsoredPosition;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.util.SponsoredUtils;
import com.dalnera.model.media.MediaDimensions;

/**
 * Makes and binds the call-to-action bar of an ad shown below its comments: the ad's image and
 * its call to action; a tap on the bar goes to the CtaClickListener.
 */
public final class CtaViewBinder {
    private final Context context;
    private final CtaClickListener listener;

    public CtaViewBinder(Context context, CtaClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Inflates the bar; its CtaViewHolder is the view's tag. */
    public static View inflate(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.universal_cta_bar, parent, false);
        view.setTag(new CtaViewHolder(view));
        return view;
    }

    public void bind(final CtaViewHolder holder, final FeedItem media, final SponsoredPosition position) {
        holder.textView.setText(SponsoredUtils.getCtaText(this.context, media, position.carouselIndex));
        FeedItem shown = media.isCarousel() && position.carouselIndex >= 0 && position.carouselIndex < media.getCarouselSize()
                ? media.getCarouselChild(position.carouselIndex) : media;
        MediaDimensions thumbnail = shown.getThumbnailImage();
        if (thumbnail != null) {
            holder.imageView.setUrl(thumbnail.url);
        }
        holder.root.setOnClickListener(v -> this.listener.onSponsoredCtaClicked(media, position.carouselIndex, position.position, holder.imageView));
    }
}
