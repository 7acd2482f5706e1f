/*
 * Session-scoped cache of the text and StaticLayouts that feed rows draw, so repeat requests reuse
 * a built value. Each getter looks up its LRU cache; on a miss it builds the value through
 * CommentLayouts, or as a StaticLayout with the shared layout params, and stores it. LayoutHandler
 * calls these same getters on a background looper to fill the caches ahead of use. A receiver
 * registered for MediaEvent drops an item's entries through invalidate, and onUserSessionWillEnd
 * removes that registration. getInstance keeps one cache per UserSession in the session's
 * components map.
 */
package com.bririnix.feed.ui.text;

import android.content.Context;
import android.os.Message;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.LruCache;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaEvent;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.threading.BackgroundLooper;
import com.dalnera.common.ui.text.TextLayoutParams;
import com.dalnera.common.util.StringUtils;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionListener;
import com.dalnera.ui.theme.ThemeUtils;

import java.util.Map;
import java.util.WeakHashMap;

public class TextLayoutCache implements UserSessionListener
{
	  public final TextStyleProvider textStyle;
	  private EventReceiver<MediaEvent> eventListener;
	  public final CommentRenderCache helper;
	  /** The same as helper. */
	  public final CommentRenderCache renderCache;
	  public final LayoutHandler handler;
	  public final Context context;
	  public final UserSession userSession;
	  /**
	   * Caption text per item, filled by getCaption; each LruCache here counts one unit per entry,
	   * so 300 means 300 items.
	   */
	  private final LruCache<FeedItem, CharSequence> textCache = new LruCache(300);
	  /**
	   * Likes text per item, filled by getLikesText.
	   */
	  private final LruCache<FeedItem, CharSequence> plainTextCache = new LruCache(300);
	  public final LruCache<FeedItem, CharSequence> commentTextCache = new LruCache<FeedItem, CharSequence>(300);
	  public final LruCache<String, CharSequence> labelCache = new LruCache<String, CharSequence>(300);
	  public final LruCache<FeedItem, CharSequence> quoteCache = new LruCache<FeedItem, CharSequence>(300);
	  /**
	   * Entries vanish once their FeedItem key is no longer strongly reachable elsewhere.
	   */
	  public final Map<FeedItem, CharSequence> weakTextCache = new WeakHashMap();
	  /**
	   * Shared by getTextWithIcon and getColoredText, keyed by the text plus the flag or color id.
	   */
	  private final LruCache<String, CharSequence> styledStringCache = new LruCache(300);
	  /**
	   * Comments layouts keyed by layoutKey, so one item can hold a separate layout for each flag
	   * value, up to 600 entries in all.
	   */
	  public final LruCache<String, Layout> layoutCache = new LruCache(600);
	  /**
	   * Holds comment layouts keyed by comment id and headline layouts keyed by "headline:" plus
	   * the text, in one 300-entry pool.
	   */
	  private final LruCache<String, Layout> captionLayoutCache = new LruCache(300);
	  /** The comments layouts under the name the feedback binder uses (the same cache). */
	  public final LruCache<String, Layout> commentLayoutCache = this.layoutCache;
	  
	  private TextLayoutCache(Context context, UserSession userSession, CommentRenderCache helper)
	  {
	    this.helper = helper;
	    this.renderCache = helper;
	    // The receiver is kept in a field before registering, so onUserSessionWillEnd can
	    // unregister this same instance.
	    this.eventListener = new CacheInvalidator(this);
	    EventBus.instance.register(MediaEvent.class, this.eventListener);
	    // Messages sent to this handler run on BackgroundLooper, not on the caller's thread.
	    this.handler = new LayoutHandler(this, BackgroundLooper.get());
	    this.context = context;
	    this.userSession = userSession;
	    this.textStyle = TextStyleProvider.getInstance(this.context);
	  }
	  
	  /**
	   * Synchronized so concurrent first calls build just one cache. The application context is
	   * stored, so this session-lived object keeps no activity context.
	   */
	  public static synchronized TextLayoutCache getInstance(Context context, UserSession userSession)
	  {
	    TextLayoutCache cache = (TextLayoutCache)userSession.components.get(TextLayoutCache.class);
	    if (cache == null)
	    {
	      cache = new TextLayoutCache(context.getApplicationContext(), userSession, CommentRenderCache.getInstance(userSession));
	      userSession.components.put(TextLayoutCache.class, cache);
	    }
	    return cache;
	  }
	  
	  /** The name some screens fetch the cache by: getInstance. */
	  public static TextLayoutCache get(Context context, UserSession userSession)
	  {
	    return getInstance(context, userSession);
	  }
	  
	  public final CharSequence getCaption(FeedItem media)
	  {
	    // On a miss, two threads may both build the caption; LruCache calls are synchronized, and
	    // the later put wins.
	    CharSequence text = this.textCache.get(media);
	    if (text == null)
	    {
	      GB.Log();
	      text = CommentLayouts.getCaptionWithLike(this.context, media, true);
	      this.textCache.put(media, text);
	    }
	    return text;
	  }
	  
	  public final Layout getCommentLayout(Comment comment)
	  {
	    Layout layout = this.captionLayoutCache.get(comment.id);
	    if (layout == null)
	    {
	      SpannableStringBuilder text = CommentRenderCache.buildCommentText(this.context, comment, false, true, ThemeUtils.getColor(this.context.getTheme(), R.attr.textColorBoldLink));
	      // Extra text runs through its own applier, with taps bound to the owner's media, and is
	      // appended after the comment body.
	      if (comment.extraText != null) {
	        SpanApplier applier = new SpanApplier(new SpannableStringBuilder(comment.extraText));
	        applier.mentionListener = new HashtagClickListener(comment.owner.getMedia());
	        applier.clickableMentions = true;
	        applier.hashtagListener = new MentionSpanOwner(comment.owner.getMedia());
	        applier.clickableHashtags = true;
	        text.append(applier.build());
	      }
	      CommentRenderCache.addClickSpan(text, new ShowLocationEvent(comment), comment);
	      TextLayoutParams params = this.textStyle.layoutParams;
	      // Wrapped at the params width as it stands at build time; a cached layout keeps that
	      // width.
	      layout = new StaticLayout(text, params.paint, params.width, Layout.Alignment.ALIGN_NORMAL, params.spacingMult, params.spacingAdd, params.includePad);
	      this.captionLayoutCache.put(comment.id, layout);
	    }
	    return layout;
	  }
	  
	  public final CharSequence getLikesText(FeedItem media)
	  {
	    CharSequence text = this.plainTextCache.get(media);
	    if (text == null)
	    {
	      text = CommentLayouts.getLikesTextWithLike(this.context, media, true);
	      this.plainTextCache.put(media, text);
	    }
	    return text;
	  }
	  
	  public final Layout getCommentsLayout(FeedItem media, int flags)
	  {
	    // e.g. item id "123" with flags 4 looks up "1234"; a miss builds the layout with the
	    // shared params and the render cache.
	    String key = layoutKey(media, flags);
	    Layout layout = this.layoutCache.get(key);
	    if (layout == null)
	    {
	      layout = CommentLayouts.createCommentsLayoutWithLike(media, flags, this.textStyle.layoutParams, this.context, this.helper);
	      this.layoutCache.put(key, layout);
	    }
	    return layout;
	  }
	  
	  /** The same as layoutKey. */
	  public static String getCommentLayoutKey(FeedItem media, int flags)
	  {
	    return layoutKey(media, flags);
	  }

	  /** The same as getCommentsLayout. */
	  public final Layout getCommentLayout(FeedItem media, int flags)
	  {
	    return getCommentsLayout(media, flags);
	  }

	  /** The caption and comments layout that a row shows: the same as getCommentsLayout. */
	  public final Layout getCaptionLayout(FeedItem media, int flags)
	  {
	    return getCommentsLayout(media, flags);
	  }

	  /** An ad's headline laid out in the caption style, cached by its text. */
	  public final Layout getHeadlineLayout(String headline)
	  {
	    // The prefix separates headline keys from the comment-id keys in the same cache.
	    String key = "headline:" + headline;
	    Layout layout = this.captionLayoutCache.get(key);
	    if (layout == null)
	    {
	      TextLayoutParams params = this.textStyle.layoutParams;
	      layout = new StaticLayout(headline, params.paint, params.width, Layout.Alignment.ALIGN_NORMAL, params.spacingMult, params.spacingAdd, params.includePad);
	      this.captionLayoutCache.put(key, layout);
	    }
	    return layout;
	  }

	  /** The same as getHeadlineLayout. */
	  public final Layout getLayout(String headline)
	  {
	    return getHeadlineLayout(headline);
	  }

	  /** A row's engagement line: the same as getLikesText. */
	  public final CharSequence getAttributionLayout(FeedItem media)
	  {
	    return getLikesText(media);
	  }

	  /** A row's likes line: the same as getCaption. */
	  public final CharSequence getTextLayout(FeedItem media)
	  {
	    return getCaption(media);
	  }

	  public static String layoutKey(FeedItem media, int flags)
	  {
	    // Item id followed by the decimal flags with no separator: id "abc" with flags 2 gives
	    // "abc2".
	    return StringUtils.format("%s%d", new Object[] { media.id, Integer.valueOf(flags) });
	  }
	  
	  public final void warmCommentsLayout(FeedItem media, int flags)
	  {
	    // Sends what 2 with the item and the flags in arg1, then returns at once; the layout is
	    // built and stored in layoutCache later, on the background looper.
	    Message message = this.handler.obtainMessage(2, media);
	    message.arg1 = flags;
	    this.handler.sendMessage(message);
	  }
	  
	  public final void invalidate(FeedItem media)
	  {
	    this.textCache.remove(media);
	    this.plainTextCache.remove(media);
	    this.commentTextCache.remove(media);
	    this.quoteCache.remove(media);
	    // Clears layouts for flag values 0 through 7; an entry under any other flag value stays
	    // until evicted. labelCache, styledStringCache, captionLayoutCache and weakTextCache are
	    // not touched here.
	    for (int i = 0; i < 8; i++) {
	      this.layoutCache.remove(layoutKey(media, i));
	    }
	  }
	  
	  public void onUserSessionWillEnd(boolean sessionEnding)
	  {
	    // Removes the same receiver instance the constructor registered, so later MediaEvents no
	    // longer reach invalidate.
	    EventBus.instance.unregister(MediaEvent.class, this.eventListener);
	  }
	  
	  public final CharSequence getTextWithIcon(String text, boolean showIcon)
	  {
	    // The key is the text followed by true or false, e.g. "Shop" with true gives "Shoptrue".
	    String key = text + showIcon;
	    CharSequence value = this.styledStringCache.get(key);
	    if (value == null)
	    {
	    	Context ctx = this.context;
		    SpannableStringBuilder sb = new SpannableStringBuilder(text);
		    value = sb;
		    if (showIcon)
		    {
			      int color = ThemeUtils.getColor(ctx.getTheme(), R.attr.textColorBoldLink);
			      // Four spaces are appended and the icon span covers only the last one, leaving
			      // three spaces between the text and the icon.
			      sb.append("    ");
			      sb.setSpan(new ImageSpan(IconDrawables.createIcon(ctx.getResources(), com.gb.atnfas.R.drawable.inline_text_icon, 14, 2, color), DynamicDrawableSpan.ALIGN_BOTTOM), sb.length() - 1, sb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		    }
		    this.styledStringCache.put(key, sb);
	    }
	    return value;
	  }
	  
	  public final CharSequence getColoredText(String text, int colorRes)
	  {
	    // The key is the text followed by the resource id's decimal value, in the same cache as
	    // getTextWithIcon.
	    String key = text + colorRes;
	    CharSequence value = this.styledStringCache.get(key);
	    if (value == null)
	    {
	        SpannableStringBuilder sb = new SpannableStringBuilder(text);
	        value = sb;
	        // The color is read from resources at build time, so a cached entry keeps that color
	        // afterwards.
	        sb.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(colorRes)), 0, sb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
	        this.styledStringCache.put(key, sb);
	    }
	    return value;
	  }
}
