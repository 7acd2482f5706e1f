/*
 * Per-session preloader that warms the image and video caches for upcoming reel items and reports
 * progress to weakly held listeners. preloadBatch splits the requested reels in two: reels already
 * cached with media go to preloadReelMedia, and the rest are fetched first through
 * ReelPrefetchManager. preloadReelMedia starts one bitmap request per image url and one video
 * prefetch per video source, and tracks each in a shared pending set. Completion callbacks shrink
 * those sets, and finishBatchIfEmpty marks the reel done in its PreloadBatch once both sets are
 * empty. When the session ends, all state is dropped and the instance is marked released, after
 * which getInstance builds a fresh one.
 */
package com.bririnix.reels.prefetch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ItemType;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.video.player.playback.VideoAnalytics;
import com.dalnera.common.api.request.uri.UriParser;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.image.loader.ImageLoadListener;
import com.dalnera.common.image.cache.BitmapLoader;
import com.dalnera.common.image.loader.ImageRequest;
import com.dalnera.common.util.StringUtils;
import com.dalnera.common.ad.MediaAdInfo;
import com.dalnera.common.video.VideoPlaybackRequest;
import com.dalnera.common.prefetch.PrefetchListener;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ReelMediaPreloader implements UserSessionListener {
	private final Context appContext;
	/**
	 * Set once when the session ends. After that, the preload paths do nothing and getInstance
	 * replaces this instance.
	 */
	public boolean released;
	/**
	 * Bound to the looper of the thread that constructs the preloader, so that thread must have a
	 * looper; completion tasks run on it.
	 */
	final Handler mainHandler = new Handler(Looper.myLooper());
	public final Set<ReelLoadListener> preloadTasks;
	/**
	 * Strong references to in-flight callbacks. The image and video requests hold their listeners
	 * only weakly, so these sets keep the listeners alive until they are removed.
	 */
	public final Set<PrefetchListener> activeRequests;
	public final Set<ImageLoadListener> imageListeners;
	/**
	 * Weak references, so registered listeners can be collected; cleared entries are pruned during
	 * add, remove and notify. The copy-on-write set lets those loops remove entries while they
	 * iterate.
	 */
	private final Set<WeakReference<ReelPreloadListener>> listeners;
	/**
	 * Maps each reel id to its latest preloaded item timestamp, kept in insertion order because
	 * access ordering is off; it is restored from prefs in the constructor.
	 */
	public final LinkedHashMap<String, Long> preloadedTimestamps;
	/**
	 * Main-looper handler. Each finished reel schedules message 0 two seconds later, and a new
	 * preloadReelMedia call cancels any message still pending.
	 */
	private final Handler handler;
	public final UserSession session;
	public final AnalyticsPrefs preloadPrefs;

	private ReelMediaPreloader(UserSession session) {
		this.session = session;
		this.appContext = AppContextHolder.context;
		// Registers itself in the session components before the rest of its state is built.
		session.components.put(ReelMediaPreloader.class, this);
		this.preloadTasks = new HashSet();
		this.activeRequests = new HashSet();
		this.imageListeners = new HashSet();
		this.listeners = new CopyOnWriteArraySet();
		this.preloadedTimestamps = new LinkedHashMap(0, 0.75F, false);
		this.preloadPrefs = AnalyticsPrefs.getInstance(session);
		final String reelIds = this.getPreloadedReelIds();
		// An empty stored id string means nothing was saved, so nothing is restored.
		if (!"".equals(reelIds)) {
			final String[] idArray = reelIds.split(",");
			final String timestampStr = this.getPreloadedReelTimestamps();
			final String[] timestampArray = timestampStr.split(",");
			// Ids and timestamps are parallel comma lists. Pairs are restored only when the two
			// counts match; otherwise both prefs are wiped and the mismatch is reported.
			if (idArray.length == timestampArray.length) {
				// Walks backwards, so the last listed id is inserted first. For ids "a,b" with
				// timestamps "5,7", b=7 is put before a=5.
				for (int i = idArray.length - 1; i >= 0; --i) {
					try {
						// An unparsable timestamp skips only its own pair.
						this.preloadedTimestamps.put(idArray[i], Long.valueOf(timestampArray[i]));
					} catch (NumberFormatException e) {
					}
				}
			} else {
				this.preloadPrefs.setPreloadedReels("", "");
				final String message = reelIds + " " + timestampStr;
				ErrorLogger.getInstance().report("preloaded_reel_mismatch", message, false, 1000);
			}
		}
		this.handler = new TopEntriesHandler(this, Looper.getMainLooper());
	}

	/**
	 * Returns the session's registered preloader. It builds a new one when none is registered or
	 * the registered one was released; the constructor registers itself too, so the put below
	 * repeats that registration.
	 */
	public static ReelMediaPreloader getInstance(UserSession session) {
		UserSessionListener listener = (UserSessionListener) session.components.get(ReelMediaPreloader.class);
		if (listener == null || ((ReelMediaPreloader) listener).released) {
			listener = new ReelMediaPreloader(session);
			session.components.put(ReelMediaPreloader.class, listener);
		}
		return (ReelMediaPreloader) session.components.get(ReelMediaPreloader.class);
	}

	/**
	 * Comma-separated reel ids saved in the user's prefs, or an empty string when none are saved.
	 */
	public final String getPreloadedReelIds() {
		final AnalyticsPrefs prefs = this.preloadPrefs;
		return prefs.prefs.getString("stories_preloaded_reel_ids", "");
	}

	/**
	 * Adds a listener at most once, compared by identity. Cleared references found before a match
	 * are pruned along the way.
	 */
	public final void addListener(ReelPreloadListener listener) {
		boolean alreadyAdded = false;
		for (WeakReference<ReelPreloadListener> ref : this.listeners) {
			final ReelPreloadListener existing = ref.get();
			if (existing == null) {
				this.listeners.remove(ref);
			} else if (existing == listener) {
				alreadyAdded = true;
				break;
			}
		}
		if (!alreadyAdded) {
			this.listeners.add(new WeakReference(listener));
		}
	}

	/**
	 * Applies the visitor to every listener that is still reachable and drops cleared references.
	 * The iterator works on a snapshot, so adding or removing listeners during a visit does not
	 * change this pass.
	 */
	public final void notifyListeners(ListenerVisitor visitor) {
		final Iterator iterator = this.listeners.iterator();
		while (iterator.hasNext()) {
			final WeakReference<ReelPreloadListener> ref = (WeakReference) iterator.next();
			final ReelPreloadListener listener = ref.get();
			if (listener == null) {
				this.listeners.remove(ref);
			} else {
				visitor.visit(listener);
			}
		}
	}

	/**
	 * Single-reel preload wrapped as a one-config batch; a start of -1 makes preloadReelMedia
	 * begin at the reel's current index.
	 */
	public final void preloadReel(String reelId, int start, int count, PreloadDoneCallback callback, String loadSource) {
		final ReelConfig config = new ReelConfig(reelId, start, count, -1);
		final List configs = new ArrayList();
		configs.add(config);
		this.preloadBatch(configs, callback, loadSource);
	}

	/**
	 * Builds one config per reel id, each with the same start and a count argument of -1.
	 */
	public final void preloadReels(List<String> reelIds, int start, PreloadDoneCallback callback, String loadSource) {
		final List configs = new ArrayList();
		for (int i = 0; i < reelIds.size(); ++i) {
			configs.add(new ReelConfig(reelIds.get(i), start, -1, -1));
		}
		this.preloadBatch(configs, callback, loadSource);
	}

	/**
	 * Preloads a list of reels as one PreloadBatch. A released preloader ignores the call, and an
	 * empty list completes the callback at once without creating a batch.
	 */
	public final void preloadBatch(List<ReelConfig> configs, PreloadDoneCallback callback, String loadSource) {
		if (!this.released) {
			if (configs.isEmpty()) {
				if (callback != null) {
					callback.onComplete();
				}
			} else {
				final PreloadBatch batch = new PreloadBatch(configs, callback);
				final Set<ReelConfig> needsFetch = new HashSet();
				for (int i = 0; i < configs.size(); ++i) {
					final ReelConfig config = configs.get(i);
					final ReelCache cache = ReelCache.getInstance(this.session);
					final String reelId = config.reelId;
					final CachedReel cachedReel = cache.reels.get(reelId);
					final int count = config.count;
					final int start = config.start;
					// Reels missing from the cache, or cached without media, must be fetched
					// first; the rest go straight to preloadReelMedia.
					if (cachedReel == null || !cachedReel.hasMedia()) {
						needsFetch.add(config);
					} else {
						preloadReelMedia(this, cachedReel, count, start, batch, loadSource);
					}
				}
				if (!needsFetch.isEmpty()) {
					final Set configsToFetch = new HashSet(needsFetch);
					if (!this.released) {
						final Set reelIdSet = new HashSet();
						for (ReelConfig config : (Set<ReelConfig>) configsToFetch) {
							reelIdSet.add(config.reelId);
						}
						StringUtils.join(",", reelIdSet);
						for (ReelConfig config : (Set<ReelConfig>) configsToFetch) {
							// Each reel to fetch gets its own load listener, held strongly in
							// preloadTasks and registered with the prefetch manager under its reel
							// id. All listeners are registered before the single prefetchAll call
							// for the whole id set.
							final PrefetchLoadListener callback2 = new PrefetchLoadListener(this, config, batch, loadSource);
							this.notifyListeners(new ReelDisposeNotifier(this, config));
							this.preloadTasks.add(callback2);
							ReelPrefetchManager.getInstance().addListener(config.reelId, this.session, callback2);
						}
						ReelPrefetchManager.getInstance().prefetchAll(reelIdSet, this.session);
					}
					needsFetch.clear();
				}
			}
		}
	}

	/**
	 * Reports whether UriParser accepts the string. A rejection is logged and reported with the
	 * media and reel ids, and the caller then leaves that url out.
	 */
	private static boolean isValidUri(String uri, String mediaId, String reelId) {
		boolean isValid = false;
		try {
			UriParser.parse(uri);
			isValid = true;
		} catch (Exception e) {
			com.facebook.c.a.a.b("ReelMediaPreloader", "invalid uri", e);
			final String message = "uri: " + uri + " mediaId: " + mediaId + " reelId: " + reelId;
			ErrorLogger.getInstance().report("ReelMediaPreloader#invalidUri", message, e, false);
		}
		return isValid;
	}

	/**
	 * Comma-separated timestamps parallel to getPreloadedReelIds, or an empty string when none are
	 * saved.
	 */
	public final String getPreloadedReelTimestamps() {
		final AnalyticsPrefs prefs = this.preloadPrefs;
		return prefs.prefs.getString("stories_preloaded_reel_timestamp", "");
	}

	/**
	 * Removes the first reference to this listener, compared by identity, and prunes cleared
	 * references found before it.
	 */
	public final void removeListener(ReelPreloadListener listener) {
		final Iterator iterator = this.listeners.iterator();
		while (iterator.hasNext()) {
			final WeakReference<ReelPreloadListener> ref = (WeakReference) iterator.next();
			final ReelPreloadListener existing = ref.get();
			if (existing == null) {
				this.listeners.remove(ref);
			} else if (existing == listener) {
				this.listeners.remove(ref);
				break;
			}
		}
	}

	/**
	 * Runs at most once. It marks the preloader released, unregisters its fetch listeners from the
	 * prefetch manager, then drops every tracked callback and listener. In-flight image and video
	 * requests hold their listeners only weakly, so after this nothing here keeps those listeners
	 * alive.
	 */
	@Override
	public void onUserSessionWillEnd(boolean isLogout) {
		if (!this.released) {
			this.released = true;
			ReelPrefetchManager.getInstance().removeListeners(this.preloadTasks);
			this.imageListeners.clear();
			this.activeRequests.clear();
			this.preloadTasks.clear();
			this.listeners.clear();
		}
	}

	/**
	 * Starts cache warming for one cached reel: the cover image, plus each valid image, overlay
	 * and video of the media items in the clamped range. Image urls and video sources go into two
	 * sets shared by all callbacks of this call. Each completion removes its own entry, and the
	 * reel counts as done in the batch once both sets are empty.
	 */
	public static void preloadReelMedia(ReelMediaPreloader preloader, CachedReel cachedReel, int count, 
										int start, PreloadBatch batch, String loadSource) {
		if (!preloader.released) {
			// Cancels any delayed message a previously finished reel left on the handler.
			preloader.handler.removeCallbacksAndMessages(null);
			Integer.valueOf(count);
			final String reelId = cachedReel.id;
			// A start of -1 means: begin at the reel's current position
			final int startPosition = start == -1 ? cachedReel.getCurrentIndex() : start;
			// The end is clamped to the item count. Start 2 and count 3 with 4 items cover indices
			// 2 and 3.
			final int endIndex = Math.min(startPosition + count, cachedReel.getItems().size());
			final Map mediaItemsById = new HashMap();
			final Set videoInfos = new HashSet();
			final List videoTasks = new ArrayList();
			final Set imageUrls = new HashSet();
			final List imageTasks = new ArrayList();
			// The cover is always requested, keyed by the reel id plus "-cover". Its url is added
			// to imageUrls, so the emptiness check after the loop cannot pass here.
			imageTasks.add(new Pair(reelId + "-cover", cachedReel.getCoverUrl()));
			imageUrls.add(cachedReel.getCoverUrl());
			for (int i = startPosition; i < endIndex; ++i) {
				final ReelItem mediaItem = cachedReel.getItem(i);
				// Only MEDIA items are preloaded; other items in the range are skipped but still
				// use up part of the range.
				final boolean isMedia = mediaItem.itemType == ItemType.MEDIA;
				if (isMedia) {
					mediaItemsById.put(mediaItem.id, mediaItem);
					final String imageUrl = mediaItem.media.getImage(preloader.appContext).url;
					// Invalid urls are left out of both the pending set and the task list, so they
					// never keep the reel open.
					if (isValidUri(imageUrl, mediaItem.id, reelId)) {
						imageUrls.add(imageUrl);
						imageTasks.add(new Pair(mediaItem.id, imageUrl));
					}
					final String overlayUrl = mediaItem.media.getOverlayUrl(preloader.appContext);
					if (!TextUtils.isEmpty(overlayUrl) && isValidUri(overlayUrl, mediaItem.id, reelId)) {
						imageUrls.add(overlayUrl);
						imageTasks.add(new Pair(mediaItem.id + "-overlay", overlayUrl));
					}
					final boolean isVideo = mediaItem.media.mediaType == MediaType.VIDEO;
					if (isVideo && !mediaItem.skipVideoPrefetch()
							&& isValidUri(mediaItem.getVideoSource().getUri(), mediaItem.id, reelId)) {
						final MediaAdInfo videoInfo = mediaItem.getVideoSource();
						videoInfos.add(videoInfo);
						videoTasks.add(new Pair(mediaItem.id, videoInfo));
					}
				}
			}
			if (!finishBatchIfEmpty(preloader, batch, reelId, videoInfos, imageUrls)) {
				for (int i = 0; i < videoTasks.size(); ++i) {
					final String mediaId = (String) ((Pair) videoTasks.get(i)).first;
					final MediaAdInfo videoUrl = (MediaAdInfo) ((Pair) videoTasks.get(i)).second;
					// A video task is priority when its id names a media item whose isVideo holds.
					// Its timestamp is that item's taken-at value, or 0 when the id names no item.
					final boolean isPriority = mediaItemsById.containsKey(mediaId) && ((ReelItem) mediaItemsById.get(mediaId)).isVideo();
					final long timestamp = mediaItemsById.containsKey(mediaId) ? Long.valueOf(((ReelItem) mediaItemsById.get(mediaId)).media.takenAt).longValue() : 0L;
					final VideoPlaybackRequest playbackRequest = new VideoPlaybackRequest(videoUrl);
					playbackRequest.source = loadSource;
					// Gets the same shared sets and batch that the image listeners of this reel
					// receive.
					final FetchCompletionCallback finishCallback = new FetchCompletionCallback(preloader, reelId, videoInfos, videoUrl, batch, imageUrls, isPriority, timestamp, mediaId);
					preloader.activeRequests.add(finishCallback);
					// A positive experiment value, in kilobytes, caps the prefetch: 512 gives
					// 524288 bytes. Zero or less sets no cap here.
					final int videoBufferSize = AccessExperiments.storyVideoPrefetchSizeKb.get().intValue();
					if (videoBufferSize > 0) {
						playbackRequest.maxBytes = videoBufferSize * 1024;
					}
					// Held weakly by the request; activeRequests holds the strong reference.
					playbackRequest.listener = new WeakReference(finishCallback);
					VideoAnalytics.prefetch(playbackRequest, preloader.session);
					if (isPriority) {
						preloader.notifyListeners(new ReelIdNotifier(preloader, reelId, mediaId));
					}
				}
				for (int i = 0; i < imageTasks.size(); ++i) {
					final String mediaId = (String) ((Pair) imageTasks.get(i)).first;
					final String imageUrl = (String) ((Pair) imageTasks.get(i)).second;
					// An image task is priority only for a media item that is not a video. The
					// cover and overlay keys carry suffixes and so match no media id unless one
					// happens to equal them; unmatched keys also get timestamp 0.
					final boolean isPriority = mediaItemsById.containsKey(mediaId) && !((ReelItem) mediaItemsById.get(mediaId)).isVideo();
					final long timestamp = mediaItemsById.containsKey(mediaId) ? Long.valueOf(((ReelItem) mediaItemsById.get(mediaId)).media.takenAt).longValue() : 0L;
					// imageUrls becomes the listener's pendingUrls and videoInfos its allUrls. The
					// finish task passes them back as finishBatchIfEmpty's video and image sets.
					final PreloadImageListener imageListener = new PreloadImageListener(preloader, reelId, imageUrl, imageUrls, batch, videoInfos, isPriority, mediaId, timestamp);
					preloader.imageListeners.add(imageListener);
					final ImageRequest bitmapRequest = BitmapLoader.instance.newRequest(imageUrl);
					bitmapRequest.source = loadSource;
					// Marked as a prefetch and bound weakly to the listener, which imageListeners
					// keeps alive.
					bitmapRequest.prefetch = true;
					bitmapRequest.listener = new WeakReference(imageListener);
					bitmapRequest.submit();
					if (isPriority) {
						preloader.notifyListeners(new ListenerNotifier(preloader, reelId, mediaId));
					}
				}
			}
		}
	}

	/**
	 * Once both pending sets are empty, marks the reel done in its batch, schedules handler
	 * message 0 two seconds later and returns true. It also returns true when the preloader is
	 * released, without touching the batch.
	 */
	public static boolean finishBatchIfEmpty(ReelMediaPreloader preloader, PreloadBatch batch, String reelId, 
											 Set videoInfos, Set imageUrls) {
		boolean finished = true;
		if (!preloader.released) {
			if (videoInfos.isEmpty() && imageUrls.isEmpty()) {
				batch.onItemDone(reelId);
				preloader.handler.sendEmptyMessageDelayed(0, 2000L);
			} else {
				finished = false;
			}
		}
		return finished;
	}

	/**
	 * Alias of getInstance.
	 */
	public static ReelMediaPreloader forSession(UserSession session) {
		return getInstance(session);
	}

	/** The preloaded reel ids as the tray request sends them (getPreloadedReelIds). */
	public final String getCursor() {
		return getPreloadedReelIds();
	}

	/** The preloaded reels' timestamps as the tray request sends them (getPreloadedReelTimestamps). */
	public final String getToken() {
		return getPreloadedReelTimestamps();
	}

	/**
	 * Alias of preloadReel.
	 */
	public final void preload(String reelId, int start, int count, PreloadDoneCallback callback, String loadSource) {
		preloadReel(reelId, start, count, callback, loadSource);
	}

	/**
	 * Alias of preloadReelMedia.
	 */
	public static void processReel(ReelMediaPreloader preloader, CachedReel cachedReel, int count,
								   int start, PreloadBatch batch, String loadSource) {
		preloadReelMedia(preloader, cachedReel, count, start, batch, loadSource);
	}

	/**
	 * Alias of finishBatchIfEmpty, with the same result: true when the reel finished or the
	 * preloader is released.
	 */
	public static boolean completeRequest(ReelMediaPreloader preloader, PreloadBatch batch, String reelId,
										  Set videoInfos, Set imageUrls) {
		return finishBatchIfEmpty(preloader, batch, reelId, videoInfos, imageUrls);
	}

	/** Runs the task on the preloader's main looper: inline when already there. */
	public static void postToHandler(ReelMediaPreloader preloader, Runnable task) {
		if (Looper.myLooper() == preloader.mainHandler.getLooper()) {
			task.run();
		} else {
			preloader.mainHandler.post(task);
		}
	}
}
