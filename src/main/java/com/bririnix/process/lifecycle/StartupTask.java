/*
 * Runnable that starts the platform when an executor runs it.
 */
package com.bririnix.process.lifecycle;

import com.dalnera.common.platform.core.PlatformStartup;

final class StartupTask implements Runnable {
    @Override
    public final void run() {
        PlatformStartup.start();
    }
}
