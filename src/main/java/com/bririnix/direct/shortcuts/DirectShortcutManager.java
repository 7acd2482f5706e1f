/*
 * Per-session owner of launcher shortcuts for message threads. It resolves the system
 * ShortcutManager once and turns each call into a message for a Handler on the background looper.
 * ShortcutMessageHandler then does the ShortcutManager work on that looper. When shortcuts are
 * unsupported, the manager field stays null and each public method here does nothing, so the
 * handler gets no work from them that would dereference it.
 */
package com.bririnix.direct.shortcuts;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.os.Handler;

import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.threading.BackgroundLooper;
import com.dalnera.common.util.launcher.LauncherUtil;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@TargetApi(25)
public class DirectShortcutManager implements UserSessionListener {
    /**
     * The category set attached to each built shortcut, marking it as a conversation.
     */
    public static final Set<String> CONVERSATION_CATEGORIES = new HashSet(Collections.singletonList("android.shortcut.conversation"));
    public final Context context;
    public final android.content.pm.ShortcutManager shortcutManager;
    public final Handler handler;
    public final UserSession session;

    private DirectShortcutManager(Context context, UserSession userSession) {
        this.context = context;
        this.session = userSession;
        // This stays null below API 25 or when the launcher lacks shortcut support, and every
        // sender checks for that before posting.
        this.shortcutManager = (Build.VERSION.SDK_INT >= 25 && LauncherUtil.supportsShortcuts(this.context)) ? (android.content.pm.ShortcutManager) this.context.getSystemService("shortcut") : null;
        // All messages run on the one background looper, so shortcut changes are applied one at a
        // time in the order they are sent.
        this.handler = new Handler(BackgroundLooper.get(), new ShortcutMessageHandler(this));
    }

    public static synchronized DirectShortcutManager getInstance(UserSession userSession) {
        DirectShortcutManager directShortcutManager;
        synchronized (DirectShortcutManager.class) {
            // There is one instance per session, cached in the session's component map; the class
            // lock stops two threads from creating two instances.
            directShortcutManager = (DirectShortcutManager) userSession.components.get(DirectShortcutManager.class);
            if (directShortcutManager == null) {
                directShortcutManager = new DirectShortcutManager(AppContextHolder.context, userSession);
                userSession.components.put(DirectShortcutManager.class, directShortcutManager);
            }
        }
        return directShortcutManager;
    }

    /**
     * threadId is a thread id without the user prefix.
     */
    public final void removeShortcut(String threadId) {
        if (this.shortcutManager != null) {
            // Message 1 carries the bare thread id, and the handler adds the user prefix.
            this.handler.obtainMessage(1, threadId).sendToTarget();
        }
    }

    public final void reportShortcutUsed(String threadId) {
        if (this.shortcutManager != null) {
            this.handler.obtainMessage(2, threadId).sendToTarget();
        }
    }

    @Override
    public void onUserSessionWillEnd(boolean logout) {
        if (this.shortcutManager != null) {
            // Pending messages are dropped first, so nothing queued for this session runs after
            // the cleanup message.
            this.handler.removeCallbacksAndMessages(null);
            // Message 3 removes only the shortcuts whose id starts with this user's prefix.
            this.handler.obtainMessage(3).sendToTarget();
        }
    }
}
