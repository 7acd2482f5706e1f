/*
 * Builds the single text line shown below a feed item's comments and binds it into a lazily
 * inflated label view. The line is assembled in order from an optional upper-cased time-ago date
 * and attribution, a close-friends badge, a tappable translation toggle and an item-supplied extra
 * label, joined or bullet-separated by FeedTextHelper. Attribution spans and translation labels
 * are cached in the shared TextLayoutCache, keyed by item and by item id plus translation state.
 * inflateRow creates the row and tags it with the LabelBelowCommentsHolder that bind expects.
 */
package com.bririnix.feed.carousel;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.text.MediaOverflowClickListener;
import com.bririnix.feed.ui.text.MentionSpanOwner;
import com.bririnix.feed.ui.text.HashtagClickListener;
import com.bririnix.feed.ui.text.SpanApplier;
import com.bririnix.feed.ui.text.TextLayoutCache;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.TranslationState;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.util.time.TimeAgoFormatter;

public final class LabelBelowCommentsBinder {
    private final Context context;
    private final TextLayoutCache spanCache;
    private final int bottomPadding;

    public LabelBelowCommentsBinder(Context context, TextLayoutCache spanCache) {
        this.context = context;
        this.spanCache = spanCache;
        // Extra bottom padding, read once and applied only when the translation toggle is part of
        // the line.
        bottomPadding = this.context.getResources().getDimensionPixelOffset(R.dimen.feed_item_label_below_comments_with_translation_bottom_padding);
    }

    public static View inflateRow(Context context, ViewGroup parent) {
        View root = LayoutInflater.from(context).inflate(R.layout.row_feed_label_below_comments, parent, false);
        GB.BGRowMain(root);
        root.setTag(new LabelBelowCommentsHolder(root));
        return root;
    }

    public final void bind(LabelBelowCommentsHolder holder, FeedItem item, FeedItemViewState vs, boolean withDate, boolean withAttribution) {
        CharSequence label = null;
        // The translation row appears only when a caption translation exists and marks itself
        // translatable.
        boolean showTranslationRow = item.captionTranslation != null && item.captionTranslation.isTranslatable;
        // The badge needs both the audience-control experiment and a close-friends item.
        boolean closeFriends = AccessExperiments.audienceControlEnabled.get().booleanValue() && item.isCloseFriendsMedia();

        Context context = this.context;
        TranslationState translationState = vs.translationState;
        TextLayoutCache cache = this.spanCache;
        SpannableStringBuilder lineText = new SpannableStringBuilder();

        String date = null;
        // Date and attribution both depend on withDate; when it is false neither is added, even if
        // withAttribution is true.
        if (withDate) {
            Long timestamp = Long.valueOf(item.takenAt);
            // A takenAt of 0 gives no date; otherwise the time-ago text is upper-cased in the
            // current locale.
            if (timestamp != 0) {
                date = TimeAgoFormatter.format(context, timestamp);
                date = date.toUpperCase(context.getResources().getConfiguration().locale);
            }

            CharSequence attribution = null;
            if (withAttribution && !TextUtils.isEmpty(item.attribution)) {
                // Built attribution text is cached per item in commentTextCache, so the spans are
                // applied only on the first bind.
                attribution = cache.commentTextCache.get(item);
                if (attribution == null) {
                    Context c = cache.context;
                    int linkColor = ThemeUtils.resolveColor(c.getTheme(), R.attr.textColorBoldLink);
                    SpannableStringBuilder textBuilder = new SpannableStringBuilder(item.attribution.toUpperCase(c.getResources().getConfiguration().locale));
                    SpanApplier spanApplier = new SpanApplier(textBuilder);
                    spanApplier.parseMentions = true;
                    spanApplier.parseHashtags = true;
                    spanApplier.mentionColor = linkColor;
                    spanApplier.hashtagColor = linkColor;
                    spanApplier.mentionClickListener = new HashtagClickListener(item);
                    spanApplier.boldMentions = true;
                    spanApplier.hashtagClickListener = new MentionSpanOwner(item);
                    spanApplier.boldHashtags = true;
                    SpannableStringBuilder attributionText = spanApplier.build();
                    attribution = attributionText;
                    // Remove every '@' character from the label
                    for (int i = attributionText.length() - 1; i >= 0; --i) {
                        if (attributionText.charAt(i) == '@') {
                            attributionText.delete(i, i+1);
                        }
                    }
                    cache.commentTextCache.put(item, attribution);
                }
            }
            // Date and attribution are joined by appendJoined, and either may be null.
            FeedTextHelper.appendJoined(lineText, date, attribution);
        }

        if (closeFriends) {
            CharSequence badge = context.getResources().getText(R.string.close_friends_badge_label);
            // The badge uses its own bullet separator rather than appendBullet.
            lineText.append(" • ");
            lineText.append(badge);
        }

        if (showTranslationRow) {
            // The key combines the item id and the state's cacheKey, so Original, Translated and
            // Loading each get their own cached label.
            String key = item.id + translationState.cacheKey;
            label = cache.labelCache.get(key);
            if (label == null) {
                CharSequence labelText;

                Context c = cache.context;
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // A state not listed leaves the builder empty, and that empty label is cached.
                switch(translationState) {
                    case Original:
                        builder.append(c.getString(R.string.see_translation));
                        break;
                    case Translated:
                        builder.append(c.getString(R.string.see_original));
                        break;
                    case Loading:
                        builder.append(c.getString(R.string.loading_translation));
                        break;
                }
                labelText = builder;
                // Loading text gets no click span, so it cannot be tapped while a translation is
                // pending; the other states get a MediaOverflowClickListener span over the whole
                // text, built with the bold-link color.
                if (translationState != TranslationState.Loading) {
                    int highlightColor = ThemeUtils.resolveColor(c.getTheme(), R.attr.textColorBoldLink);
                    builder.setSpan(new MediaOverflowClickListener(GB.TranslationColorMain(c, highlightColor), item), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                cache.labelCache.put(key, labelText);
                label = labelText;
            }

            FeedTextHelper.appendBullet(lineText, label);

        }

        if (item.hasExtraLabel) {
            FeedTextHelper.appendBullet(lineText, item.extraLabel);
        }

        // The label view is inflated only when there is something to show; an empty line hides an
        // already inflated view and leaves an uninflated stub alone.
        if (!TextUtils.isEmpty(lineText)) {
            TextView labelView = holder.labelView;
            if (labelView == null) {
                labelView = (TextView)holder.labelStub.inflate();
                holder.labelView = labelView;
            }
            labelView.setText(lineText);
            GB.DateColorMain(labelView);
            // LinkMovementMethod makes the click spans in the line respond to taps.
            labelView.setMovementMethod(LinkMovementMethod.getInstance());
            // The padding is reset to 0 in the other branch because the view keeps whatever value
            // an earlier bind set.
            if (showTranslationRow) {
                DisplayUtil.setPaddingBottom(labelView, bottomPadding);
            } else {
                DisplayUtil.setPaddingBottom(labelView, 0);
            }
            labelView.setVisibility(View.VISIBLE);
        } else if (holder.labelView != null) {
            holder.labelView.setVisibility(View.GONE);
        }
    }
}
