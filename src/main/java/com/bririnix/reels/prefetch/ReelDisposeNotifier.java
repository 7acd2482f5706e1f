/*
 * Visitor that calls onReelReady on each listener it visits, with no arguments.
 */
package com.bririnix.reels.prefetch;

public final class ReelDisposeNotifier implements ListenerVisitor {
  final ReelMediaPreloader manager;
  final ReelConfig config;

  public ReelDisposeNotifier(ReelMediaPreloader inManager, ReelConfig inConfig) {
    manager = inManager;
    config = inConfig;
  }

  @Override
  public final void visit(ReelPreloadListener listener) {
    listener.onReelReady();
  }
}
