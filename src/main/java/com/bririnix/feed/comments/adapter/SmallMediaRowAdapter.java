/*
 * Binds a compact media row for a FeedItem, showing a thumbnail button, a caption, a time-ago line
 * and a like or view count. getView inflates the layout on first use and keeps the looked-up views
 * in a ShowMoreEvent stored as the view tag. Each bind resets the thumbnail and sets new
 * listeners. It then builds the caption through CommentLayouts, or the owner name when there is no
 * caption, and assembles the metadata line. SmallMediaRowHelper carries the analytics session, the
 * render cache, a text style refreshed on each bind and a heart drawable created once and shared
 * by all rows.
 */
package com.bririnix.feed.comments.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.carousel.FeedTextHelper;
import com.bririnix.feed.comments.thread.FragmentHolder;
import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.LikeAction;
import com.bririnix.feed.prefetch.PrefetchUtils;
import com.bririnix.feed.ui.text.CommentLayouts;
import com.bririnix.feed.ui.text.CommentRenderCache;
import com.bririnix.feed.ui.text.TextStyleProvider;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.ui.widget.imagebutton.IgImageButton;
import com.dalnera.util.time.TimeAgoFormatter;

public final class SmallMediaRowAdapter extends SectionAdapterBase {
    private final Context context;
    private final SmallMediaRowHelper rowHelper;

    public SmallMediaRowAdapter(Context context, FragmentHolder delegate, CommentRenderCache renderCache, AnalyticsSession analyticsSession) {
        this.context = context;
        this.rowHelper = new SmallMediaRowHelper(delegate, analyticsSession, renderCache);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object item, Object state) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.row_small_media, parent, false);
            // The holder here is a ShowMoreEvent, and its view fields are filled once for each
            // inflated view.
            ShowMoreEvent holder = new ShowMoreEvent();
            holder.row = convertView;
            holder.media = (IgImageButton) convertView.findViewById(R.id.row_small_media_media);
            holder.caption = (TextView) convertView.findViewById(R.id.row_small_media_caption);
            holder.timeAgo = (TextView) convertView.findViewById(R.id.row_small_media_time_ago);
            holder.likeOrViewCount = (TextView) convertView.findViewById(R.id.row_small_media_like_or_view_count);
            convertView.setTag(holder);
        }
        SmallMediaRowHelper smallMediaRowHelper = this.rowHelper;
        Context context = this.context;
        ShowMoreEvent holder = (ShowMoreEvent) convertView.getTag();
        FeedItem feedItem = (FeedItem) item;
        FeedItemViewState feedItemVisibilityInfo = (FeedItemViewState) state;
        // The style is read again from the context on every bind, overwriting the helper's
        // previous value.
        smallMediaRowHelper.textStyle = TextStyleProvider.fromContext(context);
        IgImageButton media = holder.media;
        // New listeners are built on every bind so a recycled row acts on its current feedItem,
        // not an earlier one.
        HashtagClickEvent clickListener = new HashtagClickEvent(smallMediaRowHelper, feedItem);
        MediaTouchListener touchListener = new MediaTouchListener(smallMediaRowHelper, feedItem);
        ((IgImageView) media).moduleName = smallMediaRowHelper.analyticsSession.getModuleName();
        // Color filter, visibility, icons and overlay are all set on every bind, so a recycled
        // button keeps nothing from a previous item.
        media.setColorFilter(null);
        media.setVisibility(View.VISIBLE);
        media.setUrl(feedItem.getThumbnailImage().url);
        // The video icon is shown only for VIDEO media. The carousel icon is always turned off.
        media.setVideoIconEnabled(feedItem.mediaType == MediaType.VIDEO);
        media.setCarouselIconEnabled(false);
        media.setOnClickListener(clickListener);
        media.setOnTouchListener(touchListener);
        media.setMediaOverlay(feedItem.getMediaOverlay());
        // The liked flag comes from the row state, not the item, and is passed into the caption
        // text.
        boolean isLikedByMe = feedItemVisibilityInfo.isLiked;

        CommentRenderCache renderCache = smallMediaRowHelper.renderCache;
        TextStyleProvider textStyle = smallMediaRowHelper.textStyle;
        Comment comment = feedItem.caption;
        Context ctx = holder.caption.getContext();
        // Without a caption, the owner name is shown instead, colored with the theme's bold-link
        // color.
        if (comment != null) {
            holder.caption.setText(CommentLayouts.buildCommentText(ctx, comment, isLikedByMe, true, false, true, renderCache, textStyle.style));
        } else {
            holder.caption.setText(CommentRenderCache.buildOwnerName(ctx, feedItem, feedItem.getUser(), true, ThemeUtils.resolveColor(ctx.getTheme(), R.attr.textColorBoldLink)));
        }
        // Clickable spans in the caption respond to taps only with a LinkMovementMethod set.
        holder.caption.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder metadata = new SpannableStringBuilder();
        // The time-ago text is uppercased in the configuration locale.
        FeedTextHelper.appendJoined(metadata, TimeAgoFormatter.format(context, Long.valueOf(feedItem.takenAt).longValue()).toUpperCase(context.getResources().getConfiguration().locale), null);
        // An edited item gets a suffix, for example "<TIME AGO> · <edited text>".
        if (feedItem.edited) {
            String editedText = context.getResources().getString(R.string.edited);
            metadata.append(" · ");
            metadata.append(editedText);
        }
        holder.timeAgo.setText(metadata.toString());
        TextView likeCount = holder.likeOrViewCount;
        // Engagement wins and shows the likes text. Otherwise a positive likeCount shows the
        // getCaption text. With no engagement and a likeCount of 0, the view is hidden.
        if (PrefetchUtils.hasEngagement(feedItem)) {
            likeCount.setText(CommentLayouts.getLikesText(likeCount.getContext(), feedItem, false));
            likeCount.setMovementMethod(LinkMovementMethod.getInstance());
            likeCount.setVisibility(View.VISIBLE);
        } else if (feedItem.likeCount > 0) {
            likeCount.setText(CommentLayouts.getCaption(likeCount.getContext(), feedItem, false));
            likeCount.setMovementMethod(LinkMovementMethod.getInstance());
            likeCount.setVisibility(View.VISIBLE);
        } else {
            likeCount.setVisibility(View.GONE);
        }
        // This is the same TextView as the count. The heart becomes its compound drawable, and a
        // null icon clears a heart left by a recycled row.
        TextView likeIcon = holder.likeOrViewCount;
        boolean hasLikeIcon = feedItem.likeStatus == LikeAction.LIKED;
        Drawable icon = null;
        if (hasLikeIcon) {
            // The scaled, tinted heart is built once and reused for every row
            if (smallMediaRowHelper.likeDrawable == null) {
                // Assumes the heart resource is a BitmapDrawable. It is scaled with filtering to a
                // square of the configured dimension.
                Bitmap scaledIcon = ((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ufi_heart_active)).getBitmap();
                int size = context.getResources().getDimensionPixelSize(R.dimen.row_small_media_like_icon_size);
                smallMediaRowHelper.likeDrawable = new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(scaledIcon, size, size, true));
                // The tint uses the theme's active-like color and is applied once, when the shared
                // drawable is created.
                smallMediaRowHelper.likeDrawable.setColorFilter(ColorFilters.fromColor(ThemeUtils.resolveColor(context.getTheme(), R.attr.feedLikeActiveColor)));
            }
            icon = smallMediaRowHelper.likeDrawable;
        }
        DisplayUtil.setCompoundDrawable(likeIcon, icon);
        return convertView;
    }

    @Override
    public final void buildViewTypes(AdapterPosition position, Object item, Object state) {
        // The item must be a FeedItem and the state a FeedItemViewState. Every row uses view type
        // 0.
        position.bindViewType(0, (FeedItem) item, (FeedItemViewState) state);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
