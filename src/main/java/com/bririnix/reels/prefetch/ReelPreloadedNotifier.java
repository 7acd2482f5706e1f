package com.bririnix.reels.prefetch;

/**
 * Tells each listener that a priority item of a reel has been preloaded, with whether the reel
 * was preloaded at its priority.
 */
final class ReelPreloadedNotifier implements ListenerVisitor {
    final PreloadFinishTask task;

    ReelPreloadedNotifier(PreloadFinishTask task) {
        this.task = task;
    }

    @Override
    public void visit(ReelPreloadListener listener) {
        listener.onMediaReadyWithFlag(task.task.reelId, task.task.isPriority);
    }
}
