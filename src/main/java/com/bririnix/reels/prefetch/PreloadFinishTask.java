/*
 * Finishes one image preload on the main looper. It drops the listener and the url, lets the reel
 * close in its batch when nothing is pending, and for priority items keeps the newest timestamp
 * per reel before notifying listeners.
 */
package com.bririnix.reels.prefetch;

final class PreloadFinishTask implements Runnable {
	final PreloadImageListener task;

	PreloadFinishTask(PreloadImageListener task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.preloader.imageListeners.remove(task);
		task.pendingUrls.remove(task.url);
		ReelMediaPreloader.finishBatchIfEmpty(task.preloader, task.batch, task.reelId, task.allUrls, task.pendingUrls);
		if (task.isPriority) {
			final Long timestamp = task.timestamp;
			// Removing before putting moves the reel to the end of the insertion-ordered map.
			final Long existing = task.preloader.preloadedTimestamps.remove(task.reelId);
			final Long merged = existing != null 
				? Long.valueOf(Math.max(timestamp.longValue(), existing.longValue())) 
				: timestamp;
			task.preloader.preloadedTimestamps.put(task.reelId, merged);
			task.preloader.notifyListeners(new ReelPreloadedNotifier(this));
		}
	}
}
