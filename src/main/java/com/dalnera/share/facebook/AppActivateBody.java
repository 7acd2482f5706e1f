package com.dalnera.share.facebook;

import com.dalnera.common.identity.device.DeviceIdProvider;

import java.util.HashMap;

/**
 * The form fields of the app's activation event (posted to the Graph API's app events at each
 * start): the event's name and the device's anonymous id.
 */
public final class AppActivateBody extends HashMap<String, String> {
    public AppActivateBody() {
        put("event", "MOBILE_APP_ACTIVATE");
        put("anon_id", DeviceIdProvider.getDeviceId());
    }
}
