package com.facebook.rti.push.service;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the maker's push service (com.facebook.rti.push.service.FbnsService), outside code
 * that no registry serves; the push server is not here. It hands on a push that the app's server
 * sent for this device (the stand-in API server's pushes) to the app's push receiver.
 */
public final class FbnsService {
    /** The broadcast by which a push reaches the app. */
    public static final String ACTION_RECEIVE = "com.facebook.rti.push.service.RECEIVE";

    private FbnsService() {
    }

    /** The class name of the push service in the given package. */
    public static String getServiceClassName(String packageName) {
        return FbnsService.class.getName();
    }

    /** Hands the push's JSON (its "data") to the app in the context's package, as the service delivers one. */
    public static void deliver(Context context, String data) {
        context.sendBroadcast(new Intent(ACTION_RECEIVE).setPackage(context.getPackageName()).putExtra("data", data));
    }
}
