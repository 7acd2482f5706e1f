/*
 * Image-load listener for one preloaded url of a reel. It carries the reel's shared pending sets
 * and its batch, so a completion can decide whether the whole reel is finished. Success and
 * failure each build a task and run it on the preloader's main looper: inline when the calling
 * thread is already on that looper, otherwise posted to the main handler. Progress events are
 * ignored.
 */
package com.bririnix.reels.prefetch;

import android.graphics.Bitmap;
import android.os.Looper;

import com.dalnera.common.image.loader.ImageLoadListener;
import com.dalnera.common.image.loader.ImageRequest;

import java.util.Set;

final class PreloadImageListener implements ImageLoadListener {
	final ReelMediaPreloader preloader;
	final String reelId;
	final String url;
	/**
	 * Shared with every other image listener created by the same preloadReelMedia call; the finish
	 * task removes this url from it.
	 */
	final Set pendingUrls;
	final PreloadBatch batch;
	final Set allUrls;
	final boolean isPriority;
	final String mediaId;
	final long timestamp;

	PreloadImageListener(ReelMediaPreloader preloader, String reelId, String url, Set pendingUrls, 
						 PreloadBatch batch, Set allUrls, boolean isPriority, String mediaId, long timestamp) {
		this.preloader = preloader;
		this.reelId = reelId;
		this.url = url;
		this.pendingUrls = pendingUrls;
		this.batch = batch;
		this.allUrls = allUrls;
		this.isPriority = isPriority;
		this.mediaId = mediaId;
		this.timestamp = timestamp;
	}

	@Override
	public final void onFailed(ImageRequest request) {
		final ReelSessionHolder runnable = new ReelSessionHolder(this);
		if (Looper.myLooper() == preloader.mainHandler.getLooper()) {
			runnable.run();
		} else {
			com.facebook.tools.dextr.runtime.a.e.a(preloader.mainHandler, runnable, -1147355611);
		}
	}

	@Override
	public final void onProgress(ImageRequest request, int progress) {
	}

	@Override
	public final void onLoaded(ImageRequest request, Bitmap bitmap) {
		final PreloadFinishTask runnable = new PreloadFinishTask(this);
		if (Looper.myLooper() == preloader.mainHandler.getLooper()) {
			runnable.run();
		} else {
			com.facebook.tools.dextr.runtime.a.e.a(preloader.mainHandler, runnable, -1147355611);
		}
	}
}
