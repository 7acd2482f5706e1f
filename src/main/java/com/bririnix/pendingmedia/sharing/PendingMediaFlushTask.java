/*
 * Runnable that calls flush on the held PendingMediaManager when it runs.
 */
package com.bririnix.pendingmedia.sharing;

final class PendingMediaFlushTask implements Runnable {
  final PendingMediaManager manager;

  PendingMediaFlushTask(PendingMediaManager pendingMediaManager) {
    manager = pendingMediaManager;
  }

  @Override
  public final void run() {
    manager.flush();
  }
}
