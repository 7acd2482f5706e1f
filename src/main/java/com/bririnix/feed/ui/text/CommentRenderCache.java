/*
 * Builds and memoizes the spannable text for comments and captions, with one instance per user
 * session. Requests go from getCachedCommentWithHeader to buildTruncatedCaption. That method
 * either cuts the body and adds tappable spans, or, when nothing was cut, falls back to
 * getCachedComment, then getCachedCaption, then buildCommentText and buildOwnerName. Each stage
 * keeps its result in its own LRU map keyed by buildCacheKey. Cached builders are returned as they
 * are, so a caller that mutates a result also changes the stored entry.
 */
package com.bririnix.feed.ui.text;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.LruCache;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.CommentKind;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.ui.text.CaptionTruncator;
import com.dalnera.common.ui.text.TextLayoutParams;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.common.util.LocaleUtil;
import com.dalnera.common.util.StringUtils;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionListener;
import com.dalnera.ui.text.TextSpanUtil;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.user.account.User;
import com.dalnera.user.util.ActiveUserCheck;

/**
 * Cache for rendered comments / captions
 */
public class CommentRenderCache implements UserSessionListener {
  /**
   * Each LruCache here holds at most 300 entries, because the default entry size is one; the least
   * recently used entry is dropped first.
   */
  private final LruCache<String, SpannableStringBuilder> captionCache = new LruCache<>(300);
  final LruCache<String, SpannableStringBuilder> renderCache = new LruCache<>(300);
  private final LruCache<String, SpannableStringBuilder> commentCache = new LruCache<>(300);
  /**
   * Holds results of buildTruncatedCaption. When no cut was made, an entry can be the very builder
   * stored in commentCache.
   */
  private final LruCache<String, SpannableStringBuilder> commentWithHeaderCache =
      new LruCache<>(300);
  /**
   * Keyed by comment pk. A non-empty value replaces the comment's own text when useDisplayName is
   * set.
   */
  public final LruCache<String, String> displayNameCache = new LruCache<>(300);
  private final UserSession userSession;

  private CommentRenderCache(final UserSession userSession) {
    this.userSession = userSession;
  }

  /**
   * Returns an empty builder for a muted owner. Otherwise it writes the owner's userId with a
   * UserNameSpan, a trailing space, and optionally a verified badge plus space. In RTL mode the
   * name is reversed and wrapped in a right-to-left mark and a right-to-left override, then closed
   * with a pop-directional-formatting mark; under the override the reversed characters display in
   * their original order.
   */
  public static SpannableStringBuilder buildOwnerName(
      final Context context,
      final FeedItem parentFeedItem,
      final User owner,
      final boolean includeVerifiedBadge,
      final int selectedColor) {
    boolean rtl = isRtl(context);
    SpannableStringBuilder spannable = new SpannableStringBuilder();
    if (!owner.isMutedFlag()) {
      String userName = owner.userId;
      String rtlHeader = rtl ? "\u200F\u202E" : "";
      String rtlFooter = "\u202C";
      spannable.append(rtlHeader);
      spannable.append(rtl ? new StringBuilder(userName).reverse().toString() : userName);
      UserNameSpan userNameSpan =
          new UserNameSpan("comment_owner", owner, parentFeedItem, selectedColor);
      // The span starts after the header, so it covers only the name. With RTL on and the name
      // "bob", it covers 2 to 5; reversing keeps the length, so these bounds still hold.
      spannable.setSpan(
          userNameSpan,
          rtlHeader.length(),
          rtlHeader.length() + userName.length(),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannable.append(" ");
      if (includeVerifiedBadge && owner.isBooleanTrue()) {
        TextSpanUtil.appendVerifiedBadge(context, spannable, true);
        spannable.append(" ");
      }
      if (rtl) {
        spannable.append(rtlFooter);
      }
    }
    return spannable;
  }

  /**
   * Produces the header that precedes comment text: the owner name, and for captions possibly a
   * followed-by line below it. A null user gives an empty builder after an error is logged, so the
   * result is never null.
   */
  public static SpannableStringBuilder buildCommentText(
      final Context context,
      final Comment comment,
      final boolean shouldApplyVerifiedBadge,
      final boolean isCaption,
      final int nameColor) {
    SpannableStringBuilder builder;
    if (comment.user != null) {
      builder =
          buildOwnerName(context, comment.feedItem, comment.user, shouldApplyVerifiedBadge, nameColor);
      if (isCaption) {
        User user = comment.user;
        FeedItem feedItem = comment.feedItem.getRootItem();
        // This is the whole header text so far, including any direction marks and spaces, not the
        // bare userId.
        String userName = builder.toString();
        if (feedItem.getCaption() != null
            && AccessExperiments.adAccountTopFollowersType
                .getValue()
                .equals("caption")) {
          Resources resources = context.getResources();
          int start = builder.length();
          // The width passed is the display width minus the feed padding on both sides, e.g. 1080
          // - 2 * 32 = 1016 px.
          CharSequence spannable =
              FollowedByTextCache.getInstance()
                  .truncateCaption(
                      userName,
                      feedItem,
                      context,
                      resources.getDimensionPixelSize(R.dimen.font_medium),
                      DisplayUtil.getDisplayWidth(context)
                          - resources.getDimensionPixelSize(R.dimen.feed_content_padding) * 2);
          // A null result adds nothing. Otherwise the line and a newline are appended, and a
          // TopFollowerSpan covers both, from the old end of the header to the new end.
          if (spannable != null) {
            builder.append(spannable).append("\n");
            builder.setSpan(
                new TopFollowerSpan(
                    ThemeUtils.getThemeColor(
                        context.getTheme(), R.attr.textColorSecondary),
                    feedItem,
                    user),
                start,
                builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          }
        }
      }
    } else {
      // No user to render: log it and fall back to an empty text
      String msg = "User is null for comment with pk: " + comment.pk;
      ErrorLogger.getInstance().logError("CommentRenderCache", msg, false, 1000);
      builder = new SpannableStringBuilder();
    }
    return builder;
  }

  /**
   * Passes fullTextAvailable as true, so an uncut result falls back to getCachedComment. The key
   * uses false for the badge flag, which matches the false passed to the builder. When the key is
   * null, the result is rebuilt on every call.
   */
  public final SpannableStringBuilder getCachedCommentWithHeader(
      final Context context,
      final Comment nameSpanOwner,
      final boolean withMatrixEffect,
      final boolean useDisplayName,
      final TextLayoutParams listener) {
    String key = buildCacheKey(context, nameSpanOwner, withMatrixEffect, false, useDisplayName);
    SpannableStringBuilder output = this.commentWithHeaderCache.get(key);
    if (output == null) {
      output =
          buildTruncatedCaption(
              context, nameSpanOwner, withMatrixEffect, false, useDisplayName, true, listener);
      if (key != null) {
        this.commentWithHeaderCache.put(key, output);
      }
    }
    return output;
  }

  /**
   * For a caption without the header flag, the output holds only the comment text and no author
   * name.
   */
  public final SpannableStringBuilder getCachedCaption(
      final Context context,
      final Comment nameSpanOwner,
      final boolean withMatrixEffect,
      final boolean shouldApplyVerifiedBadge,
      final boolean useDisplayName) {
    // On a cache miss, the result is a header plus a body. A null body leaves only the header, and
    // that is cached all the same.
    boolean rtl = isRtl(context);
    SpannableStringBuilder output;
    String key =
        buildCacheKey(context, nameSpanOwner, withMatrixEffect, shouldApplyVerifiedBadge, useDisplayName);
    output = this.captionCache.get(key);
    if (output == null) {
      // Only captions built without withMatrixEffect start with no header. Every other case gets
      // the owner name, with the caption flag passed on so captions may gain a followed-by line.
      if (withMatrixEffect || nameSpanOwner.kind != CommentKind.CAPTION) {
        output =
            buildCommentText(
                context,
                nameSpanOwner,
                shouldApplyVerifiedBadge,
                nameSpanOwner.kind == CommentKind.CAPTION,
                GB.NameColorMain(context,
                    ThemeUtils.getThemeColor(context.getTheme(), R.attr.textColorBoldLink)
                ));
      } else {
        output = new SpannableStringBuilder();
      }
      String displayText;
      if (useDisplayName
          && !TextUtils.isEmpty(this.displayNameCache.get(nameSpanOwner.pk))) {
        displayText = this.displayNameCache.get(nameSpanOwner.pk);
      } else {
        displayText = nameSpanOwner.text;
      }
      if (displayText != null) {
        boolean useLightColors = ThemeUtils.getThemeFlag(context,
            com.gb.atnfas.R.color.highlighted_text_material_light, false);
        SpannableStringBuilder finalText = new SpannableStringBuilder();
        // A right-to-left mark plus a left-to-right embedding, so the body text inside lays out
        // left to right.
        if (rtl) {
          finalText.append("\u200F\u202A");
        }
        finalText.append(displayText);
        SpanApplier spanApplier = new SpanApplier(finalText);
        spanApplier.mentionListener = new HashtagClickListener(nameSpanOwner.feedItem);
        spanApplier.underline = true;
        spanApplier.hashtagListener = new MentionSpanOwner(nameSpanOwner.feedItem);
        spanApplier.bold = true;
        spanApplier.highlighted = useLightColors;
        spanApplier.highlightedPressed = useLightColors;
        output.append(spanApplier.build());
      }
      if (key != null) {
        this.captionCache.put(key, output);
      }
    }
    return output;
  }

  /**
   * Fits the body into a line limit. It builds the plain body, picks an ellipsis and a line count,
   * and passes these with the header to CaptionTruncator. An uncut result is answered from the
   * caches; a cut one is returned as a fresh builder holding the header, the cut body and a
   * tappable ellipsis.
   */
  final SpannableStringBuilder buildTruncatedCaption(
      final Context context,
      final Comment nameSpanOwner,
      final boolean withMatrixEffect,
      final boolean shouldApplyVerifiedBadge,
      final boolean useDisplayName,
      final boolean fullTextAvailable,
      TextLayoutParams listener) {
    SpannableStringBuilder truncatable;
    CharSequence spannable;
    boolean rtl = isRtl(context);
    StringBuilder captionText;
    if (rtl) {
      captionText = new StringBuilder("\u200F\u202A");
    } else {
      captionText = new StringBuilder();
    }
    if (useDisplayName && !TextUtils.isEmpty(this.displayNameCache.get(nameSpanOwner.pk))) {
      captionText.append(this.displayNameCache.get(nameSpanOwner.pk));
    } else {
      captionText.append(nameSpanOwner.text);
    }
    boolean shouldTruncate = nameSpanOwner.kind == CommentKind.CAPTION;
    String ellipsis = context.getResources().getString(R.string.caption_ellipsis_more);
    if (rtl) {
      ellipsis = "\u200F" + ellipsis;
    }
    // Non-captions replace the ellipsis outright, which also drops the RTL mark added above.
    if (!shouldTruncate) {
      ellipsis = " [...]";
    }
    // Captions get 1 line when the theme asks for a single line, and otherwise the
    // lockdownFeedCaptionLineCount value; every other kind gets 5.
    int numLines =
        nameSpanOwner.kind == CommentKind.CAPTION
            ? ThemeUtils.getThemeFlag(context, R.attr.shouldTruncateCaptionToSingleLine, false)
                ? 1
                : AccessExperiments.lockdownFeedCaptionLineCount.getValue().intValue()
            : 5;
    // The header is left out only for captions without withMatrixEffect, the same rule
    // getCachedCaption follows.
    if (shouldTruncate && !withMatrixEffect) {
      truncatable = new SpannableStringBuilder();
    } else {
      truncatable =
          buildCommentText(
              context,
              nameSpanOwner,
              shouldApplyVerifiedBadge,
              shouldTruncate,
              GB.NameColorMain(context,
                  ThemeUtils.getThemeColor(context.getTheme(), R.attr.textColorBoldLink)
              ));
    }
    spannable = CaptionTruncator.truncate(truncatable, captionText, ellipsis, numLines, listener,
        AccessExperiments.captionTruncationFlag.getValue().booleanValue());
    SpannableStringBuilder output;
    // The truncator hands back the same text when nothing had to be cut
    if (captionText.equals(spannable)) {
      // StringBuilder.equals compares identity, so this branch runs only when truncate returned
      // the captionText object itself.
      output = fullTextAvailable
          ? getCachedComment(context, nameSpanOwner, withMatrixEffect, shouldApplyVerifiedBadge, useDisplayName)
          : getCachedCaption(context, nameSpanOwner, withMatrixEffect, shouldApplyVerifiedBadge, useDisplayName);
    } else {
      // The header builder becomes the output, and its length marks where the body starts.
      // Example: for header "ann " (4) and cut body "Nice pho" (8), the CommentActionSpan covers 4
      // to 12, and the ellipsis " [...]" gets a ViewCommentSpan covering 12 to 18.
      output = truncatable;
      int authorLen = output.length();
      String truncated = spannable.toString();
      if (truncated != null) {
        boolean useLightColors = ThemeUtils.getThemeFlag(context,
            com.gb.atnfas.R.color.highlighted_text_material_light, false);
        SpannableStringBuilder finalText = new SpannableStringBuilder(truncated);
        SpanApplier spanApplier = new SpanApplier(finalText);
        spanApplier.highlighted = useLightColors;
        spanApplier.highlightedPressed = useLightColors;
        spanApplier.mentionListener = new HashtagClickListener(nameSpanOwner.feedItem);
        spanApplier.underline = true;
        spanApplier.hashtagListener = new MentionSpanOwner(nameSpanOwner.feedItem);
        spanApplier.bold = true;
        output.append(spanApplier.build());
      }
      // Only the header form gets a CommentActionSpan over the body; the ellipsis span is added in
      // both forms.
      if (fullTextAvailable) {
        output.setSpan(
            new CommentActionSpan(
                this,
                ThemeUtils.getThemeFlag(context,
                    com.gb.atnfas.R.color.highlighted_text_material_light, false),
                shouldTruncate,
                nameSpanOwner),
            authorLen,
            output.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      int viewMoreStart = output.length();
      output.append(ellipsis);
      output.setSpan(
          new ViewCommentSpan(
              this,
              ThemeUtils.getThemeFlag(context,
                  com.gb.atnfas.R.color.highlighted_text_material_light, false),
              GB.MoreColorMain(context,
                  ThemeUtils.getThemeColor(context.getTheme(), R.attr.textColorSecondary)
              ),
              shouldTruncate,
              nameSpanOwner),
          viewMoreStart,
          output.length(),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    }
    return output;
  }

  /**
   * Stores one instance per session in the session's components map. The method is synchronized,
   * so two concurrent first calls cannot both create an instance.
   */
  public static synchronized CommentRenderCache getInstance(final UserSession userSession) {
    CommentRenderCache instance =
        (CommentRenderCache) userSession.components.get(CommentRenderCache.class);
    if (instance == null) {
      instance = new CommentRenderCache(userSession);
      userSession.components.put(CommentRenderCache.class, instance);
    }
    return instance;
  }

  @Override
  public void onUserSessionWillEnd(final boolean isLogout) {}

  /**
   * Android rejects zero-length SPAN_EXCLUSIVE_EXCLUSIVE spans, so empty text is skipped.
   */
  public static void addClickSpan(
      final SpannableStringBuilder spannable, final Event event, final Comment nameOwner) {
    if (spannable.length() > 0) {
      spannable.setSpan(
          new ActionClickSpan(event, nameOwner), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
  }

  /** A tap on a comment's text: the same as dispatchCommentEvent. */
  static void handleCommentClick(final boolean forFeedItem, final Comment comment) {
    dispatchCommentEvent(forFeedItem, comment);
  }

  /**
   * Posts a FeedItemEvent for the comment's feed item when forFeedItem is set, and a
   * ShowLocationEvent for the comment otherwise.
   */
  static void dispatchCommentEvent(final boolean forFeedItem, final Comment comment) {
    EventBus.instance.post(
        forFeedItem ? new FeedItemEvent(comment.feedItem) : new ShowLocationEvent(comment));
  }

  /**
   * RTL handling needs both a right-to-left locale and the rtlCommentsFixEnabled experiment. With
   * either off, no direction marks are written anywhere in this class.
   */
  private static boolean isRtl(final Context context) {
    return LocaleUtil.isRtlLocale(context)
        && AccessExperiments.rtlCommentsFixEnabled.getValue().booleanValue();
  }

  /**
   * Returns false when the theme sets shouldHideAllComments, or when the item isn't visible to the
   * session's user while lockdownHideViewAllComments is on; in every other case it returns true.
   */
  public final boolean isCommentVisible(final Context context, final FeedItem feedItem) {
    if ((!ActiveUserCheck.isVisibleTo(this.userSession, feedItem)
            && AccessExperiments.lockdownHideViewAllComments.getValue().booleanValue())
        || ThemeUtils.getThemeFlag(context, R.attr.shouldHideAllComments, false)) {
      return false;
    }
    return true;
  }

  /**
   * The caption result is copied before the ActionClickSpan is added, so the captionCache entry
   * stays free of that span. commentCache stores the copy.
   */
  public final SpannableStringBuilder getCachedComment(
      final Context context,
      final Comment nameOwner,
      final boolean withEllipsis,
      final boolean shouldApplyVerifiedBadge,
      final boolean useDisplayName) {
    SpannableStringBuilder output;
    String key =
        buildCacheKey(context, nameOwner, withEllipsis, shouldApplyVerifiedBadge, useDisplayName);
    output = this.commentCache.get(key);
    if (output == null) {
      output =
          new SpannableStringBuilder(
              getCachedCaption(context, nameOwner, withEllipsis, shouldApplyVerifiedBadge, useDisplayName));
      addClickSpan(output, new ShowLocationEvent(nameOwner), nameOwner);
      if (key != null) {
        this.commentCache.put(key, output);
      }
    }
    return output;
  }

  /**
   * Joins the pk, three theme link colors and the badge and display-name flags. Example: pk "17",
   * colors -1, -2, -3, badge true and display false give "17-1-2-3truefalse". Only captions append
   * withEllipsis, so for other kinds both flag values share one entry.
   */
  static String buildCacheKey(
      final Context context,
      final Comment nameSpanOwner,
      final boolean withEllipsis,
      final boolean shouldApplyVerifiedBadge,
      final boolean useDisplayName) {
    String key =
        StringUtils.format(
            "%s%d%d%d%b%b",
            nameSpanOwner.pk,
            ThemeUtils.getThemeColor(context.getTheme(), R.attr.textColorBoldLink),
            ThemeUtils.getThemeColor(context.getTheme(), R.attr.textColorRegularLink),
            ThemeUtils.getThemeColor(context.getTheme(), R.attr.textColorHyperlink),
            shouldApplyVerifiedBadge,
            useDisplayName);
    if (key == null) {
      return null;
    }
    if (nameSpanOwner.kind == CommentKind.CAPTION) {
      return String.format("%s%b", key, withEllipsis);
    }
    return key;
  }
}
