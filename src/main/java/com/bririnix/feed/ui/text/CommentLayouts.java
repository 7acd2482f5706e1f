/*
 * Builds the spanned text and StaticLayouts for a feed item's caption, comments and like lines.
 * Comment bodies come from a CommentRenderCache, which returns cached text or builds it. The
 * layout methods join those pieces with a line break and a short gap line each, may insert a
 * clickable view-all-comments line, strip the final break and gap, and wrap the result in a
 * StaticLayout sized by the given TextLayoutParams. The flags argument packs three booleans: bit 0
 * truncation, bit 1 smaller fonts, bit 2 long-clickable links. The WithLike variants repeat the
 * plain methods with their colors routed through GB helpers.
 */
package com.bririnix.feed.ui.text;

import android.content.Context;
import android.content.res.Resources;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ClickableSpan;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.CommentKind;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.ui.text.TextLayoutParams;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.ui.theme.ThemeUtils;

import java.util.List;

public final class CommentLayouts {
    /**
     * Appends one comment and its separator, then returns the new builder length so a caller can
     * use it as the start of the next span. A caption-kind comment gets header-less cached text
     * only when isCaption is true; every other case, including a caption with isCaption false,
     * gets the version with a header.
     */
    private static int appendComment(Context context, SpannableStringBuilder spannableStringBuilder, boolean isCaption, boolean isMinimized, boolean isActionableForTesting, Comment comment,
                                     TextLayoutParams layoutParams, CommentRenderCache spannedRenderCache) {
        if (comment.kind == CommentKind.CAPTION && isCaption) {
            spannableStringBuilder.append(spannedRenderCache.getCachedComment(context, comment, isMinimized, false, isActionableForTesting));
        } else {
            spannableStringBuilder.append(spannedRenderCache.getCachedCommentWithHeader(context, comment, isMinimized, isActionableForTesting, layoutParams));
        }

        // Each entry ends with a line break followed by a one-character gap line; the layout
        // methods delete exactly these two characters after the last entry.
        spannableStringBuilder.append("\n");
        appendGap(context.getResources(), spannableStringBuilder);

        return spannableStringBuilder.length();
    }

    /**
     * Callers pass the builder length from before this append, so the span covers just the new
     * text; the end expression reduces to the builder length. The same break and gap as a comment
     * follow.
     */
    private static int appendSpanned(Resources r, ClickableSpan span, SpannableStringBuilder spannableStringBuilder, String text, int startIndex) {
        spannableStringBuilder.append(text);
        spannableStringBuilder.setSpan(span, startIndex, spannableStringBuilder.length() - startIndex + startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append("\n");
        appendGap(r, spannableStringBuilder);
        return spannableStringBuilder.length();
    }

    public static Layout createLayout(FeedItem feedItem, int flags, TextLayoutParams layoutParams, Context context, CommentRenderCache commentRenderCache) {
        // For flags = 5 (binary 101), truncation and long-clickable links are on and smaller fonts
        // are off.
        boolean shouldUseSmallerFonts = (flags >> 1 & 1) == 1;
        boolean shouldTruncate = (flags & 1) == 1;
        boolean shouldUseLongClickableLinks = true;
        if (((flags >> 2) & 1) != 1) {
            shouldUseLongClickableLinks = false;
        }

        // The decoded booleans reach buildComment by position: smaller fonts fills its first flag
        // parameter, the inverse of truncation its second, long-clickable links its third, and its
        // fourth is always false.
        CharSequence spannedText = CommentLayouts.buildComment(context, feedItem.caption, shouldUseSmallerFonts, !shouldTruncate, shouldUseLongClickableLinks, false, commentRenderCache, layoutParams);
        // Width, paint and line spacing all come from layoutParams; the layout adds no line limit
        // of its own.
        return new StaticLayout(spannedText, layoutParams.paint, layoutParams.width, Layout.Alignment.ALIGN_NORMAL, layoutParams.spacingMult, layoutParams.spacingAdd, layoutParams.includePad);
    }

    /**
     * Returns an empty string when there are no likes. Otherwise it gives the plain likes count in
     * the theme's bold-link color, unless profile pictures are shown and liker names exist, in
     * which case it builds the liked-by text from those names.
     */
    public static CharSequence getCaption(Context context, FeedItem feedItem, boolean showProfilePictures) {
        List<String> likerNames = feedItem.getLikerNames();
        return feedItem.likeCount == 0 ? "" :
                (!showProfilePictures || likerNames == null || likerNames.isEmpty()) ? LikedByText.buildLikesText(context.getResources(), feedItem, false, ThemeUtils.getThemeColor(context.getTheme(), R.attr.textColorBoldLink)) : LikedByText.buildLikedByText(context, feedItem, likerNames, true, 3);
    }


     /**
      * Same decision as getCaption, but the count color passes through GB.LikeColorMain and the
      * liked-by branch uses buildLikedByTextWithLike.
      */
     public static CharSequence getCaptionWithLike(Context context, FeedItem feedItem, boolean showProfilePictures) {
        List<String> likerNames = feedItem.getLikerNames();
        return feedItem.likeCount == 0 ? "" :
                (!showProfilePictures || likerNames == null || likerNames.isEmpty()) ? LikedByText.buildLikesText(context.getResources(), feedItem, false, GB.LikeColorMain(context,ThemeUtils.getThemeColor(context.getTheme(), R.attr.textColorBoldLink))) : LikedByText.buildLikedByTextWithLike(context, feedItem, likerNames, true, 3);
    }

    /** The same as buildComment. */
    public static CharSequence buildCommentText(Context context, Comment comment, boolean noAspectRatioCrop, boolean shouldTruncate, boolean shouldUseNameAction, boolean shouldUseLongClickableLinks, CommentRenderCache commentRenderCache, TextLayoutParams layoutParams) {
        return buildComment(context, comment, noAspectRatioCrop, shouldTruncate, shouldUseNameAction, shouldUseLongClickableLinks, commentRenderCache, layoutParams);
    }

    /**
     * Returns a cached or freshly built caption, with the first flag choosing the source: when
     * true, the render cache's getCachedCaption does all the work; when false, this method does
     * its own lookup in renderCache.
     */
    public static CharSequence buildComment(Context context, Comment comment, boolean noAspectRatioCrop, boolean shouldTruncate, boolean shouldUseNameAction, boolean shouldUseLongClickableLinks, CommentRenderCache commentRenderCache, TextLayoutParams layoutParams) {
        SpannableStringBuilder result;

        if (noAspectRatioCrop) {
            result = commentRenderCache.getCachedCaption(context, comment, shouldTruncate, shouldUseLongClickableLinks, shouldUseNameAction);
        } else {
            // Built captions are kept in the render cache under their key
            String cacheKey = CommentRenderCache.buildCacheKey(context, comment, shouldTruncate, shouldUseLongClickableLinks, shouldUseNameAction);
            SpannableStringBuilder cachedStringBuilder = commentRenderCache.renderCache.get(cacheKey);
            if (cachedStringBuilder == null) {
                cachedStringBuilder = commentRenderCache.buildTruncatedCaption(context, comment, shouldTruncate, shouldUseLongClickableLinks, shouldUseNameAction, false, layoutParams);
                // A null key is never stored, so such comments are rebuilt on each call.
                if (cacheKey != null) {
                    commentRenderCache.renderCache.put(cacheKey, cachedStringBuilder);
                }
            }
            result = cachedStringBuilder;
        }

        return result;
    }

    /**
     * The gap is a lone line break carrying a DescentLineHeightSpan built from the
     * feed_comment_gap_height dimension in pixels.
     */
    private static void appendGap(Resources resources, SpannableStringBuilder spannableStringBuilder) {
        int startIndex = spannableStringBuilder.length();
        spannableStringBuilder.append("\n");
        spannableStringBuilder.setSpan(new DescentLineHeightSpan(resources.getDimensionPixelSize(R.dimen.feed_comment_gap_height)), startIndex, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * True when comments are loaded or the item reports a positive total, so an item whose
     * comments have not been fetched still counts.
     */
    public static boolean hasComments(FeedItem item) {
        return item.getCommentSection().comments.size() > 0 || item.getTotalCommentCount() > 0;
    }

    /**
     * Builds the comment block under a feed item: an optional leading caption, then, if the cache
     * says comments are visible, an optional view-all line and the loaded comments. spanStart
     * stays 0 when there is no caption, so the view-all span then starts at the beginning of the
     * text.
     */
    public static Layout createCommentsLayout(FeedItem feedItem, int flags, TextLayoutParams layoutParams, Context context, CommentRenderCache commentRenderCache) {
        int loopStart = 0;
        int spanStart = 0;
        boolean shouldUseSmallerFonts = (flags >> 1 & 1) == 1;
        boolean shouldTruncate = (flags & 1) == 1;
        boolean shouldUseLongClickableLinks = true;
        if (((flags >> 2) & 1) != 1) {
            shouldUseLongClickableLinks = false;
        }

        List<Comment> comments = feedItem.getCommentSection().comments;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (!comments.isEmpty()) {
            Comment firstComment = comments.get(0);
            // The caption comes first and is not counted again in the loop below
            if (firstComment.kind == CommentKind.CAPTION) {
                // The loop below passes true in the position where the caption passes the inverse
                // of truncation.
                spanStart = CommentLayouts.appendComment(context, spannableStringBuilder, shouldUseSmallerFonts, !shouldTruncate, shouldUseLongClickableLinks, firstComment, layoutParams, commentRenderCache);
                loopStart = 1;
            }
        }

        if (commentRenderCache.isCommentVisible(context, feedItem)) {
            // Compares loaded non-caption comments with the total: with 3 loaded, the first a
            // caption, and a total of 5, 2 < 5 so the view-all line is shown; with a total of 2 it
            // is not.
            boolean shouldShowViewAllComments = comments.size() - loopStart < feedItem.getTotalCommentCount();
            if (shouldShowViewAllComments) {
                int textColor = ThemeUtils.getThemeColor(context.getTheme(), R.attr.textColorSecondary);
                MediaActionClickListener clickListener = new MediaActionClickListener(ThemeUtils.getThemeBoolean(context, com.gb.atnfas.R.color.highlighted_text_material_light, false), textColor, feedItem);
                Resources resources = context.getResources();
                // A total of exactly 1 uses the singular string; any other total is formatted into
                // the plural string.
                if (feedItem.getTotalCommentCount() == 1) {
                    appendSpanned(resources, clickListener, spannableStringBuilder, resources.getString(R.string.view_1_comment), spanStart);
                } else {
                    appendSpanned(resources, clickListener, spannableStringBuilder, resources.getString(R.string.view_all_x_comments, feedItem.getTotalCommentCount()), spanStart);
                }
            }

            // When the theme sets shouldMinimizeAllComments, only the caption and the view-all
            // line appear.
            boolean shouldHideAllComments = ThemeUtils.getThemeBoolean(context, R.attr.shouldMinimizeAllComments, false);
            if (!shouldHideAllComments) {
                for (int i = loopStart; i < comments.size(); i++) {
                    CommentLayouts.appendComment(context, spannableStringBuilder, shouldUseSmallerFonts, true, shouldUseLongClickableLinks, comments.get(i), layoutParams, commentRenderCache);
                }
            }
        }

        // Drop the trailing line break and gap
        if (spannableStringBuilder.length() >= 2) {
            // The guard keeps an empty builder, which occurs when there is no caption and comments
            // are not visible, from being cut; the GB.ClickableLinks call runs only after the
            // trim.
            spannableStringBuilder.delete(spannableStringBuilder.length() - 2, spannableStringBuilder.length());
            GB.ClickableLinks(spannableStringBuilder);

        }

        return new StaticLayout(spannableStringBuilder, layoutParams.paint, layoutParams.width, Layout.Alignment.ALIGN_NORMAL, layoutParams.spacingMult, layoutParams.spacingAdd, layoutParams.includePad);
    }
    
    /**
     * Same sequence as createCommentsLayout; the only difference is that the view-all text color
     * passes through GB.ViewAllCommentColorMain.
     */
    public static Layout createCommentsLayoutWithLike(FeedItem feedItem, int flags, TextLayoutParams layoutParams, Context context, CommentRenderCache commentRenderCache) {
        int loopStart = 0;
        int spanStart = 0;
        boolean shouldUseSmallerFonts = (flags >> 1 & 1) == 1;
        boolean shouldTruncate = (flags & 1) == 1;
        boolean shouldUseLongClickableLinks = true;
        if (((flags >> 2) & 1) != 1) {
            shouldUseLongClickableLinks = false;
        }

        List<Comment> comments = feedItem.getCommentSection().comments;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (!comments.isEmpty()) {
            Comment firstComment = comments.get(0);
            // The caption comes first and is not counted again in the loop below
            if (firstComment.kind == CommentKind.CAPTION) {
                spanStart = CommentLayouts.appendComment(context, spannableStringBuilder, shouldUseSmallerFonts, !shouldTruncate, shouldUseLongClickableLinks, firstComment, layoutParams, commentRenderCache);
                loopStart = 1;
            }
        }

        if (commentRenderCache.isCommentVisible(context, feedItem)) {
            boolean shouldShowViewAllComments = comments.size() - loopStart < feedItem.getTotalCommentCount();
            if (shouldShowViewAllComments) {
                int textColor =  GB.ViewAllCommentColorMain(context, ThemeUtils.getThemeColor(context.getTheme(), R.attr.textColorSecondary));
                MediaActionClickListener clickListener = new MediaActionClickListener(ThemeUtils.getThemeBoolean(context, com.gb.atnfas.R.color.highlighted_text_material_light, false), textColor, feedItem);
                Resources resources = context.getResources();
                if (feedItem.getTotalCommentCount() == 1) {
                    appendSpanned(resources, clickListener, spannableStringBuilder, resources.getString(R.string.view_1_comment), spanStart);
                } else {
                    appendSpanned(resources, clickListener, spannableStringBuilder, resources.getString(R.string.view_all_x_comments, feedItem.getTotalCommentCount()), spanStart);
                }
            }

            boolean shouldHideAllComments = ThemeUtils.getThemeBoolean(context, R.attr.shouldMinimizeAllComments, false);
            if (!shouldHideAllComments) {
                for (int i = loopStart; i < comments.size(); i++) {
                    CommentLayouts.appendComment(context, spannableStringBuilder, shouldUseSmallerFonts, true, shouldUseLongClickableLinks, comments.get(i), layoutParams, commentRenderCache);
                }
            }
        }

        // Drop the trailing line break and gap
        if (spannableStringBuilder.length() >= 2) {
            spannableStringBuilder.delete(spannableStringBuilder.length() - 2, spannableStringBuilder.length());
            GB.ClickableLinks(spannableStringBuilder);
        }

        return new StaticLayout(spannableStringBuilder, layoutParams.paint, layoutParams.width, Layout.Alignment.ALIGN_NORMAL, layoutParams.spacingMult, layoutParams.spacingAdd, layoutParams.includePad);
    }

    /**
     * The likes count text always comes first; a separator and the liked-by names follow only for
     * video items when liker pictures are enabled and names are present.
     */
    public static CharSequence getLikesText(Context context, FeedItem feedItem, boolean showLikerProfilePictures) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(LikedByText.buildLikesText(context.getResources(), feedItem, true, ThemeUtils.getThemeColor(context.getTheme(), R.attr.textColorBoldLink)));
        List<String> likerNames = feedItem.getLikerNames();
        if (showLikerProfilePictures && feedItem.mediaType == MediaType.VIDEO && likerNames != null && !likerNames.isEmpty()) {
            spannableStringBuilder.append(context.getResources().getString(R.string.dot_with_space));
            spannableStringBuilder.append(LikedByText.buildLikedByText(context, feedItem, likerNames, false, 2));
        }

        return spannableStringBuilder;
    }

   /**
    * Mirrors getLikesText, with the count color passed through GB.LikeColorMain and the liked-by
    * part built by buildLikedByTextWithLike.
    */
   public static CharSequence getLikesTextWithLike(Context context, FeedItem feedItem, boolean showLikerProfilePictures) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(LikedByText.buildLikesText(context.getResources(), feedItem, true, GB.LikeColorMain(context,ThemeUtils.getThemeColor(context.getTheme(), R.attr.textColorBoldLink))));
        List<String> likerNames = feedItem.getLikerNames();
        if (showLikerProfilePictures && feedItem.mediaType == MediaType.VIDEO && likerNames != null && !likerNames.isEmpty()) {
            spannableStringBuilder.append(context.getResources().getString(R.string.dot_with_space));
            spannableStringBuilder.append(LikedByText.buildLikedByTextWithLike(context, feedItem, likerNames, false, 2));
        }

        return spannableStringBuilder;
    }
   
}
