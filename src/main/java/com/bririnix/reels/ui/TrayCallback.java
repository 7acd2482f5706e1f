package com.bririnix.reels.ui;

import android.view.View;

import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.TrayReel;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The list a reel viewer is opened from, as the viewer's opening and closing animations see it:
 * where the tapped reel sits on screen (getFocusTarget), and hiding its row while the viewer
 * covers it. A viewer that runs in its own (modal) activity finds it again by its token, which
 * goes into the viewer's launch arguments; callers read the token under several names.
 */
public abstract class TrayCallback {
    private static final Map<String, TrayCallback> REGISTRY = new ConcurrentHashMap<String, TrayCallback>();

    public final String trayToken = UUID.randomUUID().toString();
    public final String helper = trayToken;
    public final String transitionId = trayToken;
    public final String trayView = trayToken;
    public final String focusView = trayToken;
    /** The view of the list whose rows are focused, or null. */
    protected final View listView;
    private final FocusCallback callback;

    protected TrayCallback(FocusCallback callback) {
        this(null, callback);
    }

    protected TrayCallback(View listView, FocusCallback callback) {
        this.listView = listView;
        this.callback = callback;
        REGISTRY.put(trayToken, this);
    }

    /** The tray callback registered under the token, or null once it is released. */
    public static TrayCallback find(String token) {
        return token == null ? null : REGISTRY.get(token);
    }

    /** Forgets the callback, when its list goes away. */
    public void release() {
        REGISTRY.remove(trayToken);
    }

    /** Called before the viewer opens on the reel. */
    public abstract void onPrepare(TrayReel reel);

    /** The viewer starts to animate to or from the reel's row: bring the row into view. */
    public abstract void onFocusStart(TrayReel reel, ReelItem item);

    /** The viewer has closed onto the reel's row: show the row again. */
    public void onFocusShown(TrayReel reel, ReelItem item) {
        if (callback != null) {
            callback.onFocusShown(reel, item);
        }
    }

    /** The viewer covers the reel's row: hide it. */
    public abstract void onFocusHidden(TrayReel reel, ReelItem item);

    /** Where the reel's row is on screen, or an empty target when it is not shown. */
    public abstract FocusTarget getFocusTarget(TrayReel reel, ReelItem item);
}
