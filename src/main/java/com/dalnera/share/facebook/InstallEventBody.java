package com.dalnera.share.facebook;

import com.dalnera.common.identity.device.DeviceIdProvider;

import java.util.HashMap;

/**
 * The form fields of the app's install event (posted once to the Graph API's app events): the
 * event's name and the device's anonymous id.
 */
public final class InstallEventBody extends HashMap<String, String> {
    public InstallEventBody() {
        put("event", "MOBILE_APP_INSTALL");
        put("anon_id", DeviceIdProvider.getDeviceId());
    }
}
