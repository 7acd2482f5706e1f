/*
 * Tick scheduled by AppSelectTracker; running it re-enters onAppSelected, which fetches and
 * schedules the next tick.
 */
package com.bririnix.zerorating.receiver;

final class ReceiverRegisterTask implements Runnable {
    ReceiverRegisterTask() {
    }

    @Override
    public final void run() {
        AppSelectTracker.onAppSelected();
    }
}
