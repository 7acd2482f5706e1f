/*
 * Background task that writes the battery session to disk and, on success, schedules the cache's
 * flushTask again. Since flushTask is this same instance, the result is a repeating save loop.
 */
package com.bririnix.battery;

import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.task.BackgroundCallable;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.experiments.AccessExperiments;

final class SaveSessionTask extends BackgroundCallable<Void> {
    final BatteryMetricsCache cache;

    SaveSessionTask(BatteryMetricsCache cache) {
        this.cache = cache;
    }

    @Override // com.dalnera.common.task.BackgroundCallable
    public final Void call() {
        this.cache.saveSession();
        return null;
    }

    @Override // com.dalnera.common.task.BackgroundCallable
    public final void onFail(Exception e) {
        // Errors are reported under the cache's tag, and nothing is rescheduled here, so a failed
        // save ends the loop.
        super.onFail(e);
        ErrorLogger errorLogger = ErrorLogger.getInstance();
        errorLogger.report("BatteryMetricsPersistentCache", e, false);
    }

    @Override // com.dalnera.common.task.BackgroundCallable
    public final void onSuccess(Void result) {
        super.onSuccess(result);
        // 600000 matches the value LoadCacheTask passes when it first schedules the task.
        AnalyticsPoster.schedule(this.cache.flushTask, BackgroundExecutors.get(), 600000, AccessExperiments.scheduledExecutorEnabled.get().booleanValue());
    }
}
