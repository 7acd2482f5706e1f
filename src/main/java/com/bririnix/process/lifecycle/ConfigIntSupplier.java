/*
 * Supplies the current value of the progressive JPEG minimum-scan-for-cache experiment, read
 * afresh on each supply() call.
 */
package com.bririnix.process.lifecycle;

import com.dalnera.common.function.lazy.ValueSupplier;

final class ConfigIntSupplier implements ValueSupplier {
    @Override
    public final Object supply() {
        return com.dalnera.experiments.AccessExperiments.progressiveJpegMinScanForCache.getValue();
    }
}
