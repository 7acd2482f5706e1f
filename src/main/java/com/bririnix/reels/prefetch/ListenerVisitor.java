/*
 * Callback applied once to each still-reachable listener when the preloader broadcasts an event.
 */
package com.bririnix.reels.prefetch;

interface ListenerVisitor {
	void visit(ReelPreloadListener listener);
}
