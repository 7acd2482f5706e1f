package com.bririnix.pendingmedia.service.render;

import com.dalnera.common.device.DeviceInfo;

public final class RenderTimeScaler {
    // Reference factor the CPU speed is multiplied by when scaling render times.
    private static final double STANDARD_CPU_SPEED = 0.15;

    /**
     * Takes a time estimate from the render-speed oracle and then adjusts it based on CPU speed.
     */
    public static long scaleByCpuSpeed(long renderTimeMs) {
        double cpuSpeed = DeviceInfo.getInstance().cpuSpeed;

        // Zero or negative speeds become 0.1, which gives a ratio of 0.015 and stretches 1,000 ms
        // to 66,666 ms.
        if (cpuSpeed <= 0) {
            // Special case an undefined CPU speed which we simulate as being very very slow.
            cpuSpeed = 0.1;
        }
        double cpuRatio = cpuSpeed * STANDARD_CPU_SPEED;

        // With cpuSpeed 2.0 the ratio is 0.3, so 1,000 ms becomes 3,333 ms. The cast truncates
        // toward zero.
        return (long) (renderTimeMs / cpuRatio);
    }

}
