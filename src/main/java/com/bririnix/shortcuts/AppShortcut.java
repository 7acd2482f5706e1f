package com.bririnix.shortcuts;

import android.content.Intent;
import android.net.Uri;

import com.bririnix.android.R;

/**
 * The launcher shortcuts of the app: each opens one of its deep links ("ig://HOST") in the app,
 * where the link handler passes it on to the main screen's tab.
 */
public enum AppShortcut {
    CAMERA("camera", R.drawable.camera_icon, R.string.camera, "ig://camera?source=shortcut"),
    POST("post", R.drawable.empty_state_plus, R.string.shortcut_new_post, "ig://share"),
    ACTIVITY("activity", R.drawable.empty_state_heart, R.string.shortcut_activity, "ig://news"),
    DIRECT("direct", R.drawable.direct, R.string.direct, "ig://direct_inbox");

    public final String id;
    public final int iconResId;
    public final int labelResId;
    public final Intent intent;

    AppShortcut(String id, int iconResId, int labelResId, String link) {
        this.id = id;
        this.iconResId = iconResId;
        this.labelResId = labelResId;
        this.intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage("com.bririnix.android");
    }
}
