/*
 * Runnable that rebuilds the grid when run; refreshDelayed posts it for the delayed case.
 */
package com.bririnix.ak.livegrid;

final class LiveRefreshTask implements Runnable {
    final LiveGridController owner;

    LiveRefreshTask(final LiveGridController controller) {
        owner = controller;
    }

    @Override
    public final void run() {
        owner.rebuildGrid();
    }
}
