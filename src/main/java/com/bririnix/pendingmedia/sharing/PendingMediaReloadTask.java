/*
 * Runnable that passes its PendingMediaManager to the static PendingMediaManager.reload when it
 * runs.
 */
package com.bririnix.pendingmedia.sharing;

final class PendingMediaReloadTask implements Runnable {
  final PendingMediaManager manager;

  PendingMediaReloadTask(PendingMediaManager pendingMediaManager) {
    manager = pendingMediaManager;
  }

  @Override
  public final void run() {
    PendingMediaManager.reload(manager);
  }
}
