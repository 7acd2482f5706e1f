package com.dalnera.dogfood.selfupdate;

import android.content.Context;

import com.dalnera.common.build.DebugUtil;
import com.dalnera.experiments.AccessExperiments;

/**
 * Whether this install looks for updates on its own: in-house builds do, production builds only
 * under the self_update_in_prod experiment, and only where the device lets the app install.
 */
public final class SelfUpdateEligibility {
    private SelfUpdateEligibility() {
    }

    public static boolean isEligible(Context context) {
        return (DebugUtil.isInHouseBuild() || AccessExperiments.selfUpdateInProdEnabled.getValue().booleanValue())
                && SelfUpdateManager.isSupported(context);
    }
}
