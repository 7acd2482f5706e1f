/*
 * Under the manager's lock, marks the manager loaded, runs and then clears the queued runnables,
 * then runs the loaded listeners, which are kept rather than cleared.
 */
package com.bririnix.pendingmedia.sharing;

final class PendingMediaDrainTask implements Runnable {
  final PendingMediaManager manager;

  PendingMediaDrainTask(PendingMediaManager pendingMediaManager) {
    manager = pendingMediaManager;
  }

  @Override
  public final void run() {
    synchronized (manager.lock) {
      manager.loaded = true;
      for (Runnable runnable : manager.pendingRunnables) {
        runnable.run();
      }
      manager.pendingRunnables.clear();
      for (Runnable listener : manager.loadedListeners) {
        listener.run();
      }
    }
  }
}
