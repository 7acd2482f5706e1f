/*
 * Pre-builds cached text and layouts for feed items on a background looper, so later
 * TextLayoutCache lookups are hits. For each item in a batch of items or feed entries, it warms
 * the comments layout and then either the likes text or the caption. For sponsored items, it also
 * warms the headline layout when the experiment is on. The single-item message also draws the
 * comments layout, and for sponsored items the headline, into a Picture.
 */
package com.bririnix.feed.ui.text;

import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Layout;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.model.FeedEntry;
import com.bririnix.feed.model.types.FeedItemType;
import com.bririnix.feed.prefetch.PrefetchUtils;
import com.bririnix.feed.sponsored.util.SponsoredUtils;
import com.dalnera.experiments.AccessExperiments;

import java.util.Collection;
import java.util.Iterator;

public final class LayoutHandler extends Handler
{
	final TextLayoutCache cache;

	/**
	 * Reused across single-item messages; each beginRecording starts a new recording over the
	 * previous one.
	 */
	private final Picture picture = new Picture();

	public LayoutHandler(TextLayoutCache cache, Looper looper)
	{
		super(looper);
		this.cache = cache;
	}

	/**
	 * what 0 carries a collection of FeedItem, what 1 a collection of FeedEntry, what 2 one
	 * FeedItem with flags in arg1. Any other code throws.
	 */
	public final void handleMessage(Message message)
	{
		switch(message.what)
		{
			default:
				throw new IllegalArgumentException("unknown message" + message);
			case 0:
			{
				Iterator iterator = ((Collection) message.obj).iterator();
				while(iterator.hasNext())
				{
					FeedItem feedItem = (FeedItem)iterator.next();
					boolean hasSponsoredAd = SponsoredUtils.isSponsored(feedItem, 0);
					// Only the sponsored argument can be true, so batches warm just that flag
					// combination's key; any other flag value is built on its first request.
					int flags = TextFlags.combineFlags(false, hasSponsoredAd, false);
					cache.getCommentsLayout(feedItem, flags);
					// Items with engagement get the likes text cached, the rest get the caption; a
					// batch never warms both for one item.
					if(PrefetchUtils.hasEngagement(feedItem))
					{
						cache.getLikesText(feedItem);
					}else
					{
						cache.getCaption(feedItem);
					}					
					// The sponsored check comes first, so the experiment flag is read only for
					// sponsored items.
					if(hasSponsoredAd && AccessExperiments.warmHeadlineTextEnabled.get().booleanValue())
					{
						cache.getCommentLayout(SponsoredUtils.getHeadline(feedItem));
					}
				}
				break;
			}
			case 1:
			{
				Iterator iterator = ((Collection)message.obj).iterator();
				while(iterator.hasNext())
				{
					FeedEntry entry = (FeedEntry)iterator.next();
					// Only MEDIA and EXPLORE_STORY entries are warmed; getMedia is never called
					// for any other type.
					if((entry.type != FeedItemType.MEDIA) && (entry.type != FeedItemType.EXPLORE_STORY)) continue;
					FeedItem media = entry.getMedia();
					boolean hasSponsoredAd = SponsoredUtils.isSponsored(media, 0);
					int flags = TextFlags.combineFlags(false, hasSponsoredAd, false);
					cache.getCommentsLayout(media, flags);
					if(PrefetchUtils.hasEngagement(media))
					{
						cache.getLikesText(media);
					}else
					{
						cache.getCaption(media);
					}					
					if(hasSponsoredAd && AccessExperiments.warmHeadlineTextEnabled.get().booleanValue())
					{
						cache.getCommentLayout(SponsoredUtils.getHeadline(media));
					}
				}
				break;
			}
			case 2:
			{
				FeedItem media = (FeedItem)message.obj;
				Layout layout = cache.getCommentsLayout(media, message.arg1);
				// The recording is sized to the layout's full width and height, so draw runs over
				// every line.
				Canvas canvas = picture.beginRecording(layout.getWidth(), layout.getHeight());
				layout.draw(canvas);
				picture.endRecording();
				if((SponsoredUtils.isSponsored(media, 0)) && (AccessExperiments.warmHeadlineTextEnabled.get().booleanValue()))
				{
					Picture headlinePicture = new Picture();
					layout = cache.getCommentLayout(SponsoredUtils.getHeadline(media));
					canvas = headlinePicture.beginRecording(layout.getWidth(), layout.getHeight());
					layout.draw(canvas);
					headlinePicture.endRecording();
					return;
				}
			}
		}
	}
}
