/*
 * Builds a one-line follow-up for a caption: a bullet separator, the followed_by label and as many
 * liker names as fit in the given width, plus an x_more count when some but not all likers were
 * named and it still fits. Fit is tested by laying out each candidate string in a StaticLayout and
 * checking it has at most one line. Non-null results are kept in one shared LRU cache keyed by
 * caption, item key and width.
 */
package com.bririnix.feed.ui.text;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.LruCache;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.util.StringUtils;

public final class FollowedByTextCache {
  /**
   * Holds up to 50 results; the least recently used entry is evicted first.
   */
  private final LruCache<String, CharSequence> cache = new LruCache<String, CharSequence>(50);
  public int maxLines;
  private static FollowedByTextCache instance;

  private static StaticLayout buildLayout(CharSequence captionText, Context context, float textSize, int paddingLeftRight) {
    Resources resources = context.getResources();
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.density = resources.getDisplayMetrics().density;
        textPaint.setTextSize(textSize);
        // The last argument becomes the layout width; no extra line spacing is added.
        final StaticLayout returnValue = new StaticLayout(captionText, textPaint, paddingLeftRight, Layout.Alignment.ALIGN_NORMAL,
                0.0f, 0.0f, true);
        return returnValue;
  }

  public static synchronized FollowedByTextCache getInstance() {
    FollowedByTextCache instance;
    if (FollowedByTextCache.instance != null) {
      instance = FollowedByTextCache.instance;
    } else {
      instance = new FollowedByTextCache();
    }
    FollowedByTextCache cache = instance;
    FollowedByTextCache.instance = cache;
    return cache;
  }

  /** The same as getFollowedByText: the line after a sponsored label, fitted to width. */
  public final CharSequence buildFollowedByText(String label, FeedItem media, Context context, int textSize, int width) {
    // The int text size widens to float here.
    return getFollowedByText(label, media, context, textSize, width);
  }

  /** The same as getFollowedByText. */
  public final CharSequence truncateCaption(String caption, FeedItem media, Context context, int textSize, int width) {
    return getFollowedByText(caption, media, context, textSize, width);
  }

  public final CharSequence getFollowedByText(String caption, FeedItem media, Context context, float textSize, int width) {
    // Text size and context are not part of the key, so a hit returns the text measured at
    // whatever size first filled it.
    CharSequence result = cache.get(caption + media.key + String.valueOf(width));
    if (result == null) {
      // Do a series of measurements to determine how many names we can include in a single line of text
      Resources resources = context.getResources();
      StringBuilder sb = new StringBuilder();
            sb.append(caption);
            sb.append(" \u2022 ").append(resources.getString(R.string.followed_by)).append(" ");
      int i;
      boolean first = true;
      // Greedy: each name is tried on a copy and kept only if the whole string still fits one
      // line; the first name that wraps ends the loop, so i counts the names kept.
      for (i = 0; i < media.getLikerNames().size(); ++i) {
        StringBuilder sbcopy = new StringBuilder(sb);
        if (!first) sbcopy.append(", ");
        sbcopy.append(media.getLikerNames().get(i));
        StaticLayout layout = buildLayout(sbcopy, context, textSize, width);
        if (layout.getLineCount() <= 1) {
          if(!first) {
          sb.append(", ");
          } else first = false;
          sb.append(media.getLikerNames().get(i));
        } else {
          break;
        }
      }
      // E.g. names A, B, C with likeCount 10: if C wraps, i = 2 and the suffix formats 10 - 2 = 8,
      // appended only if it fits too.
      if (i > 0 && i < media.likeCount) {
        StringBuilder sbccopy = new StringBuilder(sb);
        sbccopy.append(" ").append(StringUtils.formatString(resources.getString(R.string.x_more), new Object[]{media.likeCount - i}));
        StaticLayout layout = buildLayout(sbccopy, context, textSize, width);
        if (layout.getLineCount() <= 1) {
          sb.append(" ").append(StringUtils.formatString(resources.getString(R.string.x_more),
                  new Object[]{media.likeCount - i}));
        }
      }
      // Drops the caption so the result starts at the separator; null when no name fit, and null
      // is not cached, so that case is measured again on the next call.
      result = i == 0 ? null : sb.delete(0, caption.length());
      if (result != null) {
        cache.put(caption + media.key + String.valueOf(width), result);
      }
    }
    return result;
  }
}
