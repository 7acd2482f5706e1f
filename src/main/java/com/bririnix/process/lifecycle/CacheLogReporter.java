/*
 * Reports the cache logger's collected logs each time the app goes to the background. An
 * IOException from reporting is caught and sent to the error logger under ig_cache_logger with its
 * message, so an I/O failure does not escape the callback.
 */
package com.bririnix.process.lifecycle;

import com.bririnix.perf.cache.CacheLogger;
import com.dalnera.common.appstate.background.AppStateListener;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.util.StringUtils;

import java.io.IOException;

public final class CacheLogReporter implements AppStateListener {
    final CacheLogger logWriter;

    public CacheLogReporter(CacheLogger cacheLogger) {
        this.logWriter = cacheLogger;
    }

    @Override
    public final void onAppBackgrounded() {
        try {
            this.logWriter.reportLogs();
        } catch (IOException e) {
            ErrorLogger.getInstance().report("ig_cache_logger", StringUtils.formatString("Could not report logs. %s", new Object[]{e.getLocalizedMessage()}), false, 1000);
        }
    }

    @Override
    public final void onAppForegrounded() {
    }
}
