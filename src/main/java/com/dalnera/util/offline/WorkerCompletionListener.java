package com.dalnera.util.offline;

/**
 * Stops the compat prefetch service once its batch is done.
 */
final class WorkerCompletionListener implements BatchCompletionListener {
    final BackgroundWifiPrefetcherWorkerService service;

    WorkerCompletionListener(BackgroundWifiPrefetcherWorkerService service) {
        this.service = service;
    }

    @Override
    public final void onBatchComplete() {
        this.service.stopSelf();
    }
}
