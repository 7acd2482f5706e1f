/*
 * Supplies the device id, converted with String.valueOf, through the provider method a().
 */
package com.bririnix.crashreport;

import com.facebook.acra.p;

public final class DeviceIdProvider implements p {
    @Override
    public final String a() {
        return String.valueOf(com.dalnera.common.identity.device.DeviceIdProvider.getDeviceId());
    }
}
