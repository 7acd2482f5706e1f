/*
 * Asks the mutation manager of the owner's session to run its post-processing with zero delay.
 */
package com.bririnix.direct.send;

final class ClearRunnable implements Runnable {
  final DirectMessageManager owner;

  ClearRunnable(DirectMessageManager owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    DirectMutationManager.forSession(owner.session).postProcessDelayed(0L);
  }
}
