/*
 * Builds and binds the feedback part of a feed row, which holds the action bar, likes line, app
 * and event attribution, headline, political context and the comments or translation block.
 * createView inflates the layout once and stores a FeedItemRowHolder as the root's tag. bind then
 * fills that holder for each item and view state, using the shared TextLayoutCache maps for
 * attribution text and, when likes are not shown inline, for the likes line and comment layouts.
 * The static helpers are also reached from FeedItemRowHolder under the other names declared below.
 */
package com.bririnix.feed.carousel;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.feed.items.AttributionType;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.prefetch.PrefetchUtils;
import com.bririnix.feed.ui.text.BulletAwareTextView;
import com.bririnix.feed.ui.text.CommentLayouts;
import com.bririnix.feed.ui.text.CommentRenderCache;
import com.bririnix.feed.ui.text.IconDrawables;
import com.bririnix.feed.ui.text.IgLikeTextView;
import com.bririnix.feed.ui.text.MediaClickListener;
import com.bririnix.feed.ui.text.NoOpClickListener;
import com.bririnix.feed.ui.text.TextFlags;
import com.bririnix.feed.ui.text.TextLayoutCache;
import com.bririnix.feed.ui.text.TextStyleProvider;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.FeedSource;
import com.bririnix.feed.ui.visibility.TranslationState;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.ui.text.TextLayoutParams;
import com.dalnera.common.ui.text.TextLayoutParamsBuilder;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.mediaactions.MediaActionsView;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.ui.widget.textview.IgTextLayoutView;

import java.util.Locale;

public final class MediaFeedbackBinder {
    private final Context context;
    private final TextLayoutCache layoutCache;
    /**
     * When true, likes text and comment layouts are built on every bind through CommentLayouts.
     * When false, they come from layoutCache.
     */
    private final boolean showLikesInline;
    /**
     * When true, the comments layout is hidden in createView, and bind never sets it again.
     */
    private final boolean compactComments;
    private final CommentRenderCache textHelper;
    final RowActionListener listener;
    private final boolean inlineAttributionEnabled;

    /**
     * The experiment flag is read once here and kept in a final field, so a flag change only
     * affects binders created afterwards.
     */
    public MediaFeedbackBinder(Context context, TextLayoutCache layoutCache, boolean showLikesInline, boolean compactComments, UserSession session, RowActionListener listener) {
        this.context = context;
        this.layoutCache = layoutCache;
        this.showLikesInline = showLikesInline;
        this.compactComments = compactComments;
        this.textHelper = CommentRenderCache.getInstance(session);
        this.listener = listener;
        this.inlineAttributionEnabled = AccessExperiments.scrollPerfLazyInflateAppAttributionEnabled.getValue().booleanValue();
    }

    /**
     * The holder receives the binder's own context, not the context argument, which serves only
     * for inflation.
     */
    public final View createView(Context context, ViewGroup parent) {
        View root = LayoutInflater.from(context).inflate(R.layout.row_feed_media_feedback, parent, false);
        GB.BGRowMain(root);
        // The holder receives the same cache, flags and render cache as the binder, so its own
        // binding calls match the ones made here.
        FeedItemRowHolder holder = new FeedItemRowHolder(this.context, this.layoutCache, this.showLikesInline, this.compactComments, this.textHelper);

        holder.topView = root.findViewById(R.id.row_feed_media_feedback_content);
        holder.mediaActions = (MediaActionsView) root.findViewById(R.id.row_feed_media_actions);
        holder.captionLayout = (IgTextLayoutView) root.findViewById(R.id.row_feed_textview_comments);
        holder.captionStub = (ViewStub) root.findViewById(R.id.row_feed_textview_app_attribution_stub);
        // Without lazy inflation the app attribution view is inflated up front
        if (!this.inlineAttributionEnabled) {
            holder.captionView = holder.getCaptionView();
        }

        holder.bulletStub = (ViewStub) root.findViewById(R.id.event_attribution_stub);
        holder.likeTextView = (IgLikeTextView) root.findViewById(R.id.row_feed_textview_likes);
        GB.LikeColorMain(holder.likeTextView);
        holder.locationStub = (ViewStub) root.findViewById(R.id.row_feed_headline_stub);
        holder.bottomView = root.findViewById(R.id.row_feed_bullet_container);
        holder.commentStub = (ViewStub) root.findViewById(R.id.political_context_stub);
        if (this.compactComments) {
            holder.captionLayout.setVisibility(View.GONE);
        }

        root.setTag(holder);
        return root;
    }

    /**
     * bulletCount is passed on as the layout's flag value, and it is also part of the cache key.
     * Inline mode builds a fresh layout on each call. The other mode reuses cached layouts, so a
     * rebind with the same item and count does no text layout work.
     */
    static void bindComments(Context context, FeedItem feedItem, IgTextLayoutView commentLayout, int bulletCount, boolean useCachedLayout, TextLayoutCache layoutHelper, boolean showLikesInline, CommentRenderCache helper) {
        if (showLikesInline) {
            if (CommentLayouts.hasComments(feedItem)) {
                int primaryColor = ThemeUtils.resolveColor(context.getTheme(), R.attr.textColorPrimary);
                int linkColor = ThemeUtils.resolveColor(context.getTheme(), R.attr.textColorRegularLink);
                Resources res = context.getResources();
                // Flag 1 is Paint.ANTI_ALIAS_FLAG. The paint takes the screen density and the
                // theme's link colour, so link spans inside the comments render in that colour.
                TextPaint tp = new TextPaint(1);
                tp.density = res.getDisplayMetrics().density;
                tp.linkColor = linkColor;
                tp.setTextSize(res.getDimension(R.dimen.font_medium));
                tp.setColor(primaryColor);
                // The full screen width minus the content padding on both sides. A 1080 px screen
                // with 16 px padding gives 1048 px.
                int width = res.getDisplayMetrics().widthPixels - (res.getDimensionPixelSize(R.dimen.feed_content_padding) * 2);
                float extraSpacing = res.getDimension(R.dimen.feed_comment_text_extra_spacing);
                TextLayoutParamsBuilder builder = new TextLayoutParamsBuilder();
                builder.paint = tp;
                builder.width = width;
                builder.lineSpacingExtra = extraSpacing;
                builder.includePad = true;
                TextLayoutParams customParams = builder.build();
                TextLayoutParams defaultParams = TextStyleProvider.forContext(context).defaultParams;
                // Inline mode uses the custom paint when useCachedLayout is false and the shared
                // default params when it is true. In both cases the result is not stored in any
                // cache.
                commentLayout.setTextLayout(CommentLayouts.createCommentsLayout(feedItem, bulletCount, !useCachedLayout ? customParams : defaultParams, context, helper));
                commentLayout.setVisibility(View.VISIBLE);
            } else {
                commentLayout.setVisibility(View.GONE);
            }
        } else if (CommentLayouts.hasComments(feedItem)) {
            Layout layout;
            if (useCachedLayout) {
                // The key is built from the item and bulletCount, so one item with different flag
                // values gets separate cache entries.
                String key = TextLayoutCache.getCommentLayoutKey(feedItem, bulletCount);
                layout = layoutHelper.commentLayoutCache.get(key);
                if (layout == null) {
                    // On a cache miss, the layout is built with the cache's own default params,
                    // context and render cache, then stored, so later binds of the same key reuse
                    // it.
                    layout = CommentLayouts.createCommentsLayout(feedItem, bulletCount, layoutHelper.textStyle.defaultParams, layoutHelper.context, layoutHelper.renderCache);
                    layoutHelper.commentLayoutCache.put(key, layout);
                }
            } else {
                layout = layoutHelper.getCommentLayout(feedItem, bulletCount);
            }
            commentLayout.setTextLayout(layout);
            commentLayout.setVisibility(View.VISIBLE);
        } else {
            commentLayout.setVisibility(View.GONE);
        }
    }

    /** FeedItemRowHolder's name for bindTranslation. */
    static void bindCommentsViewCaption(FeedItem item, IgTextLayoutView commentLayout, int bulletCount, TextLayoutCache layoutHelper, CommentRenderCache helper) {
        bindTranslation(item, commentLayout, bulletCount, layoutHelper, helper);
    }

    /** FeedItemRowHolder's name for bindComments. */
    static void bindCaption(Context context, FeedItem feedItem, IgTextLayoutView commentLayout, int bulletCount, boolean useCachedLayout, TextLayoutCache layoutHelper, boolean showLikesInline, CommentRenderCache helper) {
        bindComments(context, feedItem, commentLayout, bulletCount, useCachedLayout, layoutHelper, showLikesInline, helper);
    }

    /** FeedItemRowHolder's name for bindBullets. */
    static boolean bindLocation(FeedItemRowHolder holder, FeedItem item, int position, TextLayoutCache layoutHelper) {
        return bindBullets(holder, item, position, layoutHelper);
    }

    /**
     * Only a non-null translation is checked, not its visible flag. The layout is rebuilt with the
     * style's layoutParams on every call and is not cached.
     */
    static void bindTranslation(FeedItem item, IgTextLayoutView commentLayout, int bulletCount, TextLayoutCache layoutHelper, CommentRenderCache helper) {
        if (item.translation != null) {
            commentLayout.setTextLayout(CommentLayouts.createLayout(item, bulletCount, layoutHelper.textStyle.layoutParams, commentLayout.getContext(), helper));
            commentLayout.setVisibility(View.VISIBLE);
            return;
        }
        commentLayout.setVisibility(View.GONE);
    }

    /**
     * A carousel item is replaced by its child at the given position, so the headline follows the
     * page shown. The boolean result tells bind whether a headline is displayed.
     */
    static boolean bindBullets(FeedItemRowHolder holder, FeedItem item, int position, TextLayoutCache layoutHelper) {
        if (item.isCarousel()) {
            item = item.getCarouselItem(position);
        }
        if (item.hasHeadline()) {
            holder.getLocationView().setTextLayout(layoutHelper.getHeadlineLayout(item.headline));
            holder.getLocationView().setVisibility(View.VISIBLE);
            return true;
        }
        // Only the existing field is checked here, so a row that never showed a headline is left
        // as it is.
        if (holder.locationLayout != null) {
            holder.locationLayout.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * invokeListener decides only whether the top view gets feed_content_padding or zero padding.
     * The other booleans choose which parts of the row show and which comment layouts are used.
     */
    public final void bind(FeedItem feedItem, FeedItemViewState state, FeedItemRowHolder holder, boolean includeTitle, boolean useFullWidth, boolean useCachedLayoutCaption, boolean invokeListener) {
        // If the holder was last bound to a different state, that state's clearButton runs first.
        // After that the holder is pointed at the new state, and setButtonListener below attaches
        // it. Rebinding the same state skips the clear.
        if (!(holder.viewModel == null || holder.viewModel == state)) {
            holder.viewModel.clearButton(holder);
        }
        holder.feedItem = feedItem;
        holder.viewModel = state;
        int padding = invokeListener ? this.context.getResources().getDimensionPixelSize(R.dimen.feed_content_padding) : 0;
        DisplayUtil.applyPadding(holder.topView, padding);
        // App attribution counts only when it exists and has an attribution type. View-based likes
        // count only when viewCount is non-null.
        boolean hasEvents = (feedItem.appAttribution == null || feedItem.appAttribution.getAttributionType() == null) ? false : true;
        boolean hasLikes = feedItem.viewCount != null && (feedItem.viewCount.intValue() > 0 || feedItem.likeCount > 0);
        // The bottom container stays visible if any one part has content: a subtitle when
        // includeTitle is true, event attribution, a nonzero like count, useFullWidth, views or
        // likes, or app attribution.
        if ((includeTitle && !TextUtils.isEmpty(feedItem.subtitle)) || !TextUtils.isEmpty(feedItem.getEventAttribution()) || feedItem.likeCount != 0 || useFullWidth || hasLikes || hasEvents) {
            holder.bottomView.setVisibility(View.VISIBLE);
        } else {
            holder.bottomView.setVisibility(View.GONE);
        }
        if (hasEvents) {
            BulletAwareTextView captionView = holder.getCaptionView();
            TextLayoutCache layoutHelper = this.layoutCache;
            // The attribution text is built once per item and then read back from weakTextCache on
            // later binds.
            CharSequence textViewSpan = layoutHelper.weakTextCache.get(feedItem);
            if (textViewSpan == null) {
                Context cacheContext = layoutHelper.context;
                Resources res = cacheContext.getResources();
                Locale locale = res.getConfiguration().locale;
                String appName = feedItem.appAttribution.appName;
                AttributionType attrType = feedItem.appAttribution.getAttributionType();
                String eventInfo;
                if (attrType != null) {
                    // BOOMERANG is the only supported type. Any other type throws
                    // IllegalArgumentException during bind.
                    switch (attrType) {
                        case BOOMERANG:
                            eventInfo = res.getString(R.string.made_with_boomerang);
                            break;
                        default:
                            throw new IllegalArgumentException("Unknown enum value: " + attrType);
                    }
                } else {
                    eventInfo = "";
                }
                // The string is upper-cased with the current locale before HTML parsing. The
                // leading space in the builder is then covered by the icon span, so the icon takes
                // its place.
                Spanned semiStyledEventInfo = Html.fromHtml(eventInfo.toUpperCase(locale));
                SpannableStringBuilder styledEventInfo = new SpannableStringBuilder(" ");
                textViewSpan = styledEventInfo;
                styledEventInfo.setSpan(new ImageSpan(IconDrawables.createIcon(res, com.gb.atnfas.R.drawable.boomerang_icon, 17, 0, 0), DynamicDrawableSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                styledEventInfo.append(semiStyledEventInfo);
                // The app name is looked up upper-cased, the same way the text was. If a
                // translation changed it, a soft error is logged and no link span is added. If
                // "Boomerang" is found at index 12, the span covers characters 12 to 21.
                int start = styledEventInfo.toString().indexOf(appName.toUpperCase(locale));
                if (start < 0) {
                    ErrorLogger.getInstance().softReport("MediaRenderer_attribution_text_bad_translation", "Translation incorrectly changes app name:" + appName + ":" + locale, false, 1000);
                } else {
                    styledEventInfo.setSpan(new NoOpClickListener(ThemeUtils.resolveColor(cacheContext.getTheme(), R.attr.textColorBoldLink)), start, appName.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                layoutHelper.weakTextCache.put(feedItem, textViewSpan);
            }
            captionView.setText(textViewSpan);
            captionView.setVisibility(View.VISIBLE);
            captionView.setMovementMethod(LinkMovementMethod.getInstance());
            // The click listener keeps this binder and the item, so a tap can be routed through
            // the binder's listener.
            captionView.setOnClickListener(new EventClickListener(this, feedItem));
        } else if (holder.captionView != null) {
            holder.getCaptionView().setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(feedItem.getEventAttribution())) {
            if (holder.bulletView != null) {
                holder.bulletView.setVisibility(View.GONE);
            }
        } else {
            TextView quote = holder.getEventAttributionView();
            TextLayoutCache layoutHelper = this.layoutCache;
            // Event attribution follows the same cache pattern in quoteCache. The icon covers
            // index 0, and the MediaClickListener covers index 1 to the end, so only the text
            // itself reacts to taps.
            CharSequence styledQuote = layoutHelper.quoteCache.get(feedItem);
            if (styledQuote == null) {
                Context context = layoutHelper.context;
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(" ");
                styledQuote = spannableStringBuilder;
                int linkColor = ThemeUtils.resolveColor(context.getTheme(), R.attr.textColorBoldLink);
                spannableStringBuilder.setSpan(new ImageSpan(IconDrawables.createIcon(context.getResources(), R.drawable.events_attribution_play, 14, 0, linkColor), DynamicDrawableSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(feedItem.getEventAttribution());
                spannableStringBuilder.setSpan(new MediaClickListener(linkColor, feedItem), 1, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutHelper.quoteCache.put(feedItem, styledQuote);
            }
            quote.setText(styledQuote);
            holder.getEventAttributionView().setMovementMethod(LinkMovementMethod.getInstance());
            holder.getEventAttributionView().setVisibility(View.VISIBLE);
        }
        // The inline branch follows the same engagement, then like count, then GONE order as
        // FeedTextHelper.bindAttributionText, but builds the text from CommentLayouts on every
        // bind instead of using cached layouts.
        if (this.showLikesInline) {
            Context binderContext = this.context;
            TextView likesTextView = holder.likeTextView;
            if (PrefetchUtils.hasEngagement(feedItem)) {
                likesTextView.setText(CommentLayouts.getLikesText(binderContext, feedItem, true));
                likesTextView.setMovementMethod(LinkMovementMethod.getInstance());
                likesTextView.setVisibility(View.VISIBLE);
            } else if (feedItem.likeCount > 0) {
                likesTextView.setText(CommentLayouts.getCaption(binderContext, feedItem, true));
                likesTextView.setMovementMethod(LinkMovementMethod.getInstance());
                likesTextView.setVisibility(View.VISIBLE);
            } else {
                likesTextView.setVisibility(View.GONE);
            }
        } else {
            FeedTextHelper.bindAttributionText(holder.likeTextView, feedItem, this.layoutCache);
        }
        if (!TextUtils.isEmpty(feedItem.getPoliticalContext())) {
            holder.getPoliticalContextView().setText(feedItem.getPoliticalContext());
            holder.getPoliticalContextView().setOnClickListener(new PoliticalContextClickListener(this, feedItem, state));
            holder.getPoliticalContextView().setVisibility(View.VISIBLE);
        } else {
            DisplayUtil.hide(holder.commentView);
        }
        // The headline is bound before the flags are combined because its result feeds into them.
        // The carousel page comes from state.cachedPosition.
        boolean hasHeadline = bindBullets(holder, feedItem, state.cachedPosition, this.layoutCache);
        state.setButtonListener(holder);
        // The cached-caption choice, the headline result and whether the state is Translated are
        // merged into the single flag value that the comment helpers receive as bulletCount.
        int itemCount = TextFlags.combineFlags(useCachedLayoutCaption, hasHeadline, state.translationState == TranslationState.Translated);
        if (!this.compactComments) {
            // The comments screen shows the translation layout, and other sources show comments.
            // state.isSelected decides whether the cached comment layout path is used.
            if (state.source == FeedSource.COMMENTS_VIEW) {
                bindTranslation(feedItem, holder.captionLayout, itemCount, this.layoutCache, this.textHelper);
            } else {
                bindComments(this.context, feedItem, holder.captionLayout, itemCount, state.isSelected, this.layoutCache, this.showLikesInline, this.textHelper);
            }
        }
    }
}
