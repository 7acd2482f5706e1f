/*
 * Builds and binds the full-size tray cells that show a reel's background image, avatar and name.
 * createTrayItem reuses a queued view from a ViewPool when there is one, else inflates, and picks
 * the avatar holder by view type. bindTrayItem must later get that same view type, because it
 * casts the holder to match. bindTrayItem binds the content and the avatar, resets every look a
 * recycled view may carry, then runs the pending, context-mode, background-image and dimming steps
 * in that order.
 */
package com.bririnix.reels.ui.tray;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView.LayoutParams;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.gb.atnfas.GB;
import com.gb.atnfas.R;
import com.bririnix.reels.interactive.ReelInteractive;
import com.bririnix.reels.sticker.ReelItemKind;
import com.bririnix.reels.model.CtaType;
import com.bririnix.reels.model.LiveBroadcastItem;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.CachedReel;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.util.TypefaceUtils;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.text.IconSpan;

import java.util.Iterator;
import java.util.List;

public final class TrayItemUtils {
    /**
     * Read from the experiment once, when the class loads; later changes to the experiment value
     * are not seen here.
     */
    public static final int maxItems = AccessExperiments.colorGradientSamplingRate.getValue().intValue();
    public static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

    private static SpannableStringBuilder buildContextSpan(Context context, Drawable icon, String text) {
        // A drawable's bounds start empty, so it is given its intrinsic size before the span draws
        // it.
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        // mutate gives this drawable its own state, so the grey tint does not spread to other
        // drawables loaded from the same resource; SRC_IN paints the icon's shape in the tint
        // colour.
        icon.mutate().setColorFilter(ContextCompat.getColor(context, R.color.grey_5), PorterDuff.Mode.SRC_IN);
        IconSpan iconSpan = new IconSpan(icon);
        iconSpan.rightMargin = context.getResources().getDimensionPixelOffset(com.bririnix.android.R.dimen.tray_reel_context_icon_margin_right);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The single space is a placeholder that the icon span covers over the range 0 to 1; the
        // text follows, giving the icon and then the text.
        builder.append(" ");
        builder.setSpan(iconSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(text);
        return builder;
    }

    public static ReelItemViewHolder createTrayItem(Context context, ViewGroup parent, int viewType, boolean isVerticalScroll, ViewPool viewPool, boolean canEdit, String mode) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Views queued by RecycleListener are reused first; poll returns null on an empty queue,
        // and the code then falls through to inflating.
        View trayItemLayout = viewPool != null ? viewPool.recycledViews.poll() : null;
        if (trayItemLayout == null) {
            trayItemLayout = inflater.inflate(com.bririnix.android.R.layout.reel_item_with_background, parent, false);
        }
        // Only a view that has never had layout parameters gets new ones; a pooled view keeps its
        // own. Width and height come from the content dimensions, with equal left and right
        // margins.
        if (trayItemLayout.getLayoutParams() == null) {
            int height = context.getResources().getDimensionPixelSize(com.bririnix.android.R.dimen.top_tray_item_background_content_height);
            int width = context.getResources().getDimensionPixelSize(com.bririnix.android.R.dimen.top_tray_item_background_content_width);
            LayoutParams lp = new LayoutParams(width, height);
            lp.leftMargin = context.getResources().getDimensionPixelSize(com.bririnix.android.R.dimen.tray_in_feed_item_margin);
            lp.rightMargin = context.getResources().getDimensionPixelSize(com.bririnix.android.R.dimen.tray_in_feed_item_margin);
            trayItemLayout.setLayoutParams(lp);
        }
        ReelItemViewHolder viewHolder = new ReelItemViewHolder(trayItemLayout, context, isVerticalScroll, canEdit, mode);
        // View type 1 gets the replay section and a ReelAvatarHolder, 2 gets the live section and
        // a DoubleAvatarHolder, and any other type gets the story section and a ReelItemHolder.
        // bindTrayItem casts avatarHolder by the same numbers.
        switch (viewType) {
            case 1:
                // A section stub is inflated only while its view is still missing and the stub
                // exists, because a ViewStub can be inflated only once.
                if (viewHolder.replayUnitView == null && viewHolder.replayUnitStub != null) {
                    viewHolder.replayUnitView = viewHolder.replayUnitStub.inflate();
                }
                viewHolder.avatarHolder = new ReelAvatarHolder(viewHolder.itemView.findViewById(com.bririnix.android.R.id.avatar_container));
                viewHolder.placeholderStub = (ViewStub) viewHolder.itemView.findViewById(com.bririnix.android.R.id.avatar_image_view_border_stub);
                viewHolder.placeholderStub.inflate();
                break;
            case 2:
                if (viewHolder.liveUnitView == null && viewHolder.liveUnitStub != null) {
                    viewHolder.liveUnitView = viewHolder.liveUnitStub.inflate();
                }
                viewHolder.avatarHolder = new DoubleAvatarHolder(viewHolder.itemView.findViewById(com.bririnix.android.R.id.avatar_container));
                break;
            default:
                if (viewHolder.storyUnitView == null && viewHolder.storyUnitStub != null) {
                    viewHolder.storyUnitView = viewHolder.storyUnitStub.inflate();
                }
                viewHolder.avatarHolder = new ReelItemHolder(viewHolder.itemView.findViewById(com.bririnix.android.R.id.avatar_container));
                viewHolder.placeholderStub = (ViewStub) viewHolder.itemView.findViewById(com.bririnix.android.R.id.avatar_image_view_border_stub);
                viewHolder.placeholderStub.inflate();
                break;
        }
        viewHolder.contentHolder = new ReelTrayViewHolder(trayItemLayout);
        trayItemLayout.setTag(viewHolder);
        return viewHolder;
    }

    /**
     * Shows a live broadcast's cover as the background when there is one, and returns before
     * touching the container colour. Without a cover, the image is cleared and the container gets
     * grey_1, or grey_0 in context mode. Without a live broadcast, only the image is cleared.
     * bindTrayItem calls this after it has reset the container background, so the colour set here
     * stays for that bind.
     */
    private static void bindAvatarImage(Context context, ReelItemViewHolder viewHolder, TrayItemModel model) {
        boolean useGreyBackground = true;
        LiveBroadcastItem liveBroadcast = model.reel.liveBroadcast;
        if (liveBroadcast != null) {
            String coverUrl = liveBroadcast.getCoverUrl();
            if (coverUrl != null) {
                viewHolder.backgroundImage.setUrl(coverUrl);
                return;
            }
            viewHolder.backgroundImage.clearImage();
            if (isContextMode(viewHolder)) {
                useGreyBackground = false;
            }
            viewHolder.itemContainer.setBackgroundColor(ContextCompat.getColor(context, useGreyBackground ? com.bririnix.android.R.color.grey_1 : com.bririnix.android.R.color.grey_0));
        } else {
            viewHolder.backgroundImage.clearImage();
        }
    }

    public static void bindTrayItem(Context context, UserSession session, int viewType, ReelItemViewHolder viewHolder, TrayItemModel model, int position, TrayItemModel nextModel, ReelActionListener actionListener, List<String> reelIds, String sourceModule, AnalyticsSession analyticsSession, boolean isViewingFreeMedia) {
        // Clearing first keeps a recycled cell from showing the previous reel's background.
        viewHolder.backgroundImage.clearImage();
        viewHolder.model = new ZeroRatingGate(model, session, actionListener, position, reelIds, viewHolder, sourceModule, context);
        ReelTrayBinder.bindTrayItem(context, session, viewHolder.contentHolder, model, false, isViewingFreeMedia, false);
        // The casts need the holder that createTrayItem built for the same type: 0 and 3 a
        // ReelItemHolder, 1 a ReelAvatarHolder, 2 a DoubleAvatarHolder. Any other type binds no
        // avatar.
        switch (viewType) {
            case 0:
            case 3:
                ReelItemHolder reelViewItemHolder = (ReelItemHolder) viewHolder.avatarHolder;
                ReelItemBinder.bindItem(reelViewItemHolder, model, position, false, nextModel, analyticsSession);
                if (reelViewItemHolder.brandingBadge != null) {
                    reelViewItemHolder.brandingBadge.setBorderWidth(0.0f);
                }
                if (reelViewItemHolder.avatarHolder.liveBadgeView != null) {
                    reelViewItemHolder.avatarHolder.liveBadgeView.setBackgroundResource(0);
                    break;
                }
                break;
            case 1:
                ReelAvatarHolder singleViewHolder = (ReelAvatarHolder) viewHolder.avatarHolder;
                SingleAvatarBinder.bindSingleAvatar(singleViewHolder, model, position, nextModel, analyticsSession);
                if (singleViewHolder.liveBadgeView != null) {
                    singleViewHolder.liveBadgeView.setBackgroundResource(0);
                    break;
                }
                break;
            case 2:
                DoubleAvatarHolder doubleItemHolder = (DoubleAvatarHolder) viewHolder.avatarHolder;
                AvatarImageBinder.bindAvatars(session, doubleItemHolder, model);
                // mode is compared with equals, so it must not be null here or in the later
                // checks.
                if (viewHolder.contentHolder.usernameHolder.contextView != null && viewHolder.mode.equals("preview")) {
                    viewHolder.contentHolder.usernameHolder.contextView.setTextColor(-1);
                }
                if (doubleItemHolder.liveBadge != null) {
                    doubleItemHolder.liveBadge.setBackgroundResource(0);
                    break;
                }
                break;
            default:
                break;
        }
        // These resets undo what an earlier bind of a recycled view may have changed: the
        // containers are shown, the placeholder is hidden, the container background is cleared,
        // the typeface and bottom padding are restored, the image is cleared and the gradient is
        // hidden.
        viewHolder.itemContainer.setVisibility(View.VISIBLE);
        viewHolder.avatarContainer.setVisibility(View.VISIBLE);
        if (viewHolder.placeholderView != null) {
            viewHolder.placeholderView.setVisibility(View.GONE);
        }
        viewHolder.itemContainer.setBackgroundColor(0);
        viewHolder.contentHolder.usernameHolder.nameView.setTextColor(GB.NameStoryMain(viewHolder.contentHolder.usernameHolder.nameView, -1));
        viewHolder.contentHolder.usernameHolder.nameView.setTypeface(TypefaceUtils.getTypeface());
        viewHolder.contentHolder.container.setPadding(0, 0, 0, context.getResources().getDimensionPixelOffset(com.bririnix.android.R.dimen.tray_item_padding_bottom));
        viewHolder.backgroundImage.clearImage();
        if (viewHolder.gradientView != null) {
            viewHolder.inflateGradientView().setVisibility(View.INVISIBLE);
        }
        // A pending story with no items hides the avatar and the gradient. isVisibleInTray is
        // false for such a story, so unless it is seen, the dimming below leaves full alpha.
        // Outside "preview" mode, the name colour set here is replaced there.
        if (model.reel.isPendingStory && model.reel.getItems().isEmpty()) {
            viewHolder.avatarContainer.setVisibility(View.INVISIBLE);
            viewHolder.inflateGradientView().setVisibility(View.INVISIBLE);
            viewHolder.contentHolder.usernameHolder.nameView.setTextColor(-16777216);
        }
        // The blur listener is set before the background URL is set further down.
        if (isContextMode(viewHolder)) {
            viewHolder.backgroundImage.loadListener = viewHolder.blurListener;
            viewHolder.avatarContainer.setVisibility(View.INVISIBLE);
            if (viewHolder.placeholderView == null) {
                viewHolder.placeholderView = viewHolder.whiteGradientStub.inflate();
            }
            viewHolder.placeholderView.setVisibility(View.VISIBLE);
            viewHolder.contentHolder.usernameHolder.nameView.setTextColor(-16777216);
            viewHolder.contentHolder.container.setPadding(0, 0, 0, 0);
            if (viewHolder.titleView == null) {
                viewHolder.titleView = (TextView) viewHolder.contextStub.inflate();
            }
            SpannableStringBuilder text = null;
            // No context text is built when the reel has no items or when its owner's CTA type is
            // HASHTAG.
            if (!(model.reel.getItems().isEmpty() || model.reel.owner.getCtaType() == CtaType.HASHTAG)) {
                CachedReel reel = model.reel;
                ReelItem item = null;
                // The search starts at the reel's start index and takes the first item that has
                // any context items. Example: with four items, a start index of 2 and context
                // items only on item 3, item 3 is used.
                for (int i = reel.getStartIndex(); i < reel.getItems().size(); i++) {
                    List contextItems = reel.getItems().get(i).getContextItems();
                    if (contextItems != null && !contextItems.isEmpty()) {
                        item = reel.getItems().get(i);
                        break;
                    }
                }
                if (item != null) {
                    // A poll wins over a location, and a location over a hashtag. Poll and
                    // location text get an icon; hashtag text gets the prefix string and no icon.
                    if (item.getItemsOfKind(ReelItemKind.POLLING) != null && !item.getItemsOfKind(ReelItemKind.POLLING).isEmpty()) {
                        text = buildContextSpan(context, ContextCompat.getDrawable(context, com.bririnix.android.R.drawable.reel_context_poll), context.getResources().getString(com.bririnix.android.R.string.reel_tray_reel_context_poll_name));
                    } else if (item.getItemsOfKind(ReelItemKind.LOCATION) != null && !item.getItemsOfKind(ReelItemKind.LOCATION).isEmpty()) {
                        text = buildContextSpan(context, ContextCompat.getDrawable(context, com.bririnix.android.R.drawable.reel_context_location), ((ReelInteractive) item.getItemsOfKind(ReelItemKind.LOCATION).get(0)).location.name);
                    } else if (item.getItemsOfKind(ReelItemKind.HASHTAG) != null && !item.getItemsOfKind(ReelItemKind.HASHTAG).isEmpty()) {
                        String hashtagName = null;
                        Iterator it = item.getItemsOfKind(ReelItemKind.HASHTAG).iterator();
                        // The first hashtag that is not hidden supplies the name; if every hashtag
                        // is hidden, no text is set.
                        while (it.hasNext()) {
                            ReelInteractive reelItem = (ReelInteractive) it.next();
                            if (!reelItem.hidden) {
                                hashtagName = reelItem.hashtag.name;
                                break;
                            }
                        }
                        if (hashtagName != null) {
                            text = new SpannableStringBuilder().append(context.getResources().getString(com.bririnix.android.R.string.reel_tray_reel_context_hash_tag)).append(hashtagName);
                        }
                    }
                }
            }
            if (text != null) {
                viewHolder.titleView.setText(text);
                viewHolder.titleView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the title's space in the layout, unlike GONE.
                viewHolder.titleView.setText(" ");
                viewHolder.titleView.setVisibility(View.INVISIBLE);
            }
        }
        String url;
        // Types 0 and 3 show the live cover when there is a live broadcast; otherwise they fall
        // through to 1, which loads the start item's image at the cell width. Type 2 always uses
        // bindAvatarImage. With no items or a null URL, the image stays cleared.
        switch (viewType) {
            case 0:
            case 3:
                if (model.reel.liveBroadcast != null) {
                    bindAvatarImage(context, viewHolder, model);
                    break;
                }
                // without a live broadcast, the first item's thumbnail is shown as in case 1
            case 1:
                IgImageView backgroundImage = viewHolder.backgroundImage;
                CachedReel reel2 = model.reel;
                if (!reel2.getItems().isEmpty()) {
                    url = reel2.getItems().get(reel2.getStartIndex()).getUrl(viewHolder.trayItemWidth);
                    if (url != null) {
                        backgroundImage.setUrl(url);
                        break;
                    }
                }
                break;
            case 2:
                bindAvatarImage(context, viewHolder, model);
                break;
        }
        float nameAlpha;
        // Seen reels get 0.1 on the image and gradient, reels visible in the tray get 0.2, and
        // others get 1.0. Seen is tested first because isVisibleInTray is also true for a seen
        // reel that has not failed, which would otherwise get 0.2. In "preview" mode the name
        // colour is left as set above.
        if (viewHolder.mode.equals("preview")) {
            if (model.reel.seen) {
                viewHolder.backgroundImage.setAlpha(0.1f);
                viewHolder.inflateGradientView().setAlpha(0.1f);
                viewHolder.contentHolder.usernameHolder.nameView.setAlpha(0.9f);
                return;
            }
            if (model.isVisibleInTray()) {
                viewHolder.backgroundImage.setAlpha(0.2f);
                viewHolder.inflateGradientView().setAlpha(0.2f);
                nameAlpha = 1.0f;
            } else {
                nameAlpha = 1.0f;
                viewHolder.backgroundImage.setAlpha(1.0f);
                viewHolder.inflateGradientView().setAlpha(1.0f);
            }
            viewHolder.contentHolder.usernameHolder.nameView.setAlpha(nameAlpha);
            return;
        }
        // Outside preview mode, the name also gets the active colour for seen or visible reels and
        // the inactive colour otherwise. Example: an unseen reel with media that has not failed
        // gets 0.2 and the active colour, while an unseen pending story with no items gets 1.0 and
        // the inactive colour.
        if (model.reel.seen) {
            viewHolder.backgroundImage.setAlpha(0.1f);
            viewHolder.inflateGradientView().setAlpha(0.1f);
            viewHolder.contentHolder.usernameHolder.nameView.setAlpha(0.9f);
            viewHolder.contentHolder.usernameHolder.nameView.setTextColor(viewHolder.contentHolder.usernameHolder.activeNameColor);
        } else if (model.isVisibleInTray()) {
            viewHolder.backgroundImage.setAlpha(0.2f);
            viewHolder.inflateGradientView().setAlpha(0.2f);
            viewHolder.contentHolder.usernameHolder.nameView.setAlpha(1.0f);
            viewHolder.contentHolder.usernameHolder.nameView.setTextColor(viewHolder.contentHolder.usernameHolder.activeNameColor);
        } else {
            viewHolder.backgroundImage.setAlpha(1.0f);
            viewHolder.inflateGradientView().setAlpha(1.0f);
            viewHolder.contentHolder.usernameHolder.nameView.setAlpha(1.0f);
            viewHolder.contentHolder.usernameHolder.nameView.setTextColor(viewHolder.contentHolder.usernameHolder.inactiveNameColor);
        }
    }

    /**
     * Context mode needs both the preview flag and the mode string "context".
     */
    private static boolean isContextMode(ReelItemViewHolder viewHolder) {
        return viewHolder.isPreviewMode && viewHolder.mode.equals("context");
    }
}
