package com.facebook.browser.lite;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the in-app browser's command channel (com.facebook.browser.lite.ai), outside code that no registry serves; the in-app browser itself is not part of this build.
 * Commands for it (warm up, close, clear data, inject cookies) find no browser and are only logged.
 */
public final class ai {
    private ai() {
    }

    public static void a(Context context, String action, Bundle extras, boolean toBrowserProcess) {
        Log.i("BrowserLite", "in-app browser not available; command " + action + " dropped");
    }
}
