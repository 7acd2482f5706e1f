/*
 * Visitor that passes its third constructor argument to each listener's onMediaReady;
 * preloadReelMedia fills that slot with the media id.
 */
package com.bririnix.reels.prefetch;

final class ListenerNotifier implements ListenerVisitor {
	final ReelMediaPreloader preloader;
	final String reelId;
	final String url;

	ListenerNotifier(ReelMediaPreloader preloader, String reelId, String url) {
		this.preloader = preloader;
		this.reelId = reelId;
		this.url = url;
	}

	@Override
	public final void visit(ReelPreloadListener listener) {
		listener.onMediaReady(url);
	}
}
