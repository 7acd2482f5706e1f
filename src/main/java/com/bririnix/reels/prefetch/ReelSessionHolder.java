package com.bririnix.reels.prefetch;

/**
 * Runs on the preloader's main looper when one image of a reel failed to load: the image stops
 * being waited for (so that the reel's batch can finish), and the listeners hear that the reel's
 * media were cancelled.
 */
final class ReelSessionHolder implements Runnable {
    final PreloadImageListener state;

    ReelSessionHolder(PreloadImageListener state) {
        this.state = state;
    }

    @Override
    public void run() {
        state.preloader.imageListeners.remove(state);
        state.pendingUrls.remove(state.url);
        ReelMediaPreloader.finishBatchIfEmpty(state.preloader, state.batch, state.reelId, state.allUrls, state.pendingUrls);
        state.preloader.notifyListeners(new ReelCountNotifier(this));
    }
}
