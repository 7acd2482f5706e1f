package com.dalnera.auth.login.logging;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

/**
 * Logs the steps of the two-factor login.
 */
public final class TwoFactorLoginLogger {
    private TwoFactorLoginLogger() {
    }

    /** A login that passed its two-factor check. */
    public static void report() {
        ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.obtainForModuleName("two_factor_login_success", "two_factor_login"));
    }
}
