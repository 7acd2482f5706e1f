/*
 * Runs the shortcut work on DirectShortcutManager's background Handler, reading the system
 * ShortcutManager, Context and session from that manager. That ShortcutManager must be non-null
 * before any message arrives. Each shortcut id is built from the session user id, a colon and the
 * thread id, so cleanup can pick out one user's shortcuts by prefix. Icon bitmaps are loaded here,
 * on the background looper rather than on the caller's thread.
 */
package com.bririnix.direct.shortcuts;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Handler;
import android.os.Message;

import com.bririnix.android.R;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.direct.model.ThreadNameResolver;
import com.bririnix.direct.model.UploadState;
import com.bririnix.navigation.intent.DirectIntentFactory;
import com.dalnera.common.bitmap.BitmapUtil;
import com.dalnera.common.imaging.cache.ImageCache;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.util.direct.DirectTitleUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ShortcutMessageHandler implements Handler.Callback {
    public final DirectShortcutManager manager;

    public ShortcutMessageHandler(DirectShortcutManager directShortcutManager) {
        this.manager = directShortcutManager;
    }

    private String makeShortcutId(String threadId) {
        // Example: user id 42 and thread 100 give the id "42:100".
        return this.manager.session.userId + ":" + threadId;
    }

    // 0: publish thread shortcuts, 1: remove and disable one, 2: report use, 3: remove this user's shortcuts
    @Override
    public final boolean handleMessage(Message message) {
        String imageUrl;
        Bitmap bitmap;
        List arrayList;
        Icon icon;
        Intent intent;
        switch (message.what) {
            case 0:
                // message.obj must be a List of DirectThread in the wanted order, since each list
                // position becomes the shortcut's rank.
                List threads = (List) message.obj;
                this.manager.shortcutManager.removeAllDynamicShortcuts();
                // This caps the count at the slots left after manifest shortcuts. With a limit of
                // 5, one manifest shortcut and 8 threads, min is 4, so only the first 4 threads
                // are considered.
                int min = Math.min(threads.size(), this.manager.shortcutManager.getMaxShortcutCountPerActivity() - this.manager.shortcutManager.getManifestShortcuts().size());
                boolean preferFullNames = ThemeUtils.resolveBoolean(this.manager.context, R.attr.directPreferFullnames, false);
                List shortcuts = new ArrayList(min);
                int i = 0;
                while (true) {
                    int rank = i;
                    if (rank < min) {
                        DirectThread directThread = (DirectThread) threads.get(rank);
                        // Threads that are not yet uploaded, or that have no id, are skipped
                        // without giving their slot to a later thread. This can produce fewer than
                        // min shortcuts and leave gaps in the ranks.
                        if (UploadState.UPLOADED.equals(directThread.getUploadState()) && directThread.getThreadId() != null) {
                            String resolveThreadName = ThreadNameResolver.resolveThreadName(this.manager.context, directThread, this.manager.session.user, preferFullNames);
                            imageUrl = DirectTitleUtil.getThreadImageUrl(this.manager.session.user, directThread.getRecipients());
                            // With no image URL, or with a bitmap that fails to load, the icon
                            // falls back to the anonymous profile drawable.
                            if (imageUrl == null) {
                                bitmap = null;
                            } else {
                                bitmap = ImageCache.instance.loadBitmap(imageUrl, false, true);
                            }
                            if (bitmap != null) {
                                icon = Icon.createWithBitmap(BitmapUtil.toIconBitmap(bitmap));
                            } else {
                                icon = Icon.createWithResource(this.manager.context, R.drawable.profile_anonymous_user);
                            }
                            intent = DirectIntentFactory.createThreadIntent(this.manager.context, this.manager.session.userId, directThread.getThreadId(), directThread.getRecipients(), null, null, "direct_app_system_shortcut", null, null);
                            // The VIEW action is set because ShortcutInfo rejects an intent that
                            // has no action.
                            intent.setAction("android.intent.action.VIEW");
                            // The rank is the thread's position in the input list. The disabled
                            // message is the text a pinned copy shows after message 1 disables it.
                            shortcuts.add(new ShortcutInfo.Builder(this.manager.context, makeShortcutId(directThread.getThreadId())).setLongLabel(resolveThreadName).setShortLabel(resolveThreadName).setIcon(icon).setDisabledMessage(this.manager.context.getString(R.string.direct_system_app_shortcut_disabled_message)).setIntent(intent).setRank(rank).setCategories(DirectShortcutManager.CONVERSATION_CATEGORIES).build());
                        }
                        i = rank + 1;
                    } else {
                        // The whole built list is published in one call, which replaces the
                        // dynamic shortcuts.
                        this.manager.shortcutManager.setDynamicShortcuts(shortcuts);
                        return true;
                    }
                }
            case 1:
                // Removing the dynamic shortcut alone would leave any pinned copy working;
                // disabling the same id makes that copy show the disabled message instead.
                List singletonList = Collections.singletonList(makeShortcutId((String) message.obj));
                this.manager.shortcutManager.removeDynamicShortcuts(singletonList);
                this.manager.shortcutManager.disableShortcuts(singletonList);
                return true;
            case 2:
                // Reports the use to the system under the same prefixed id that the shortcut was
                // built with.
                this.manager.shortcutManager.reportShortcutUsed(makeShortcutId((String) message.obj));
                return true;
            case 3:
                // Only dynamic shortcuts are scanned, so pinned-only ones are left in place.
                List dynamicShortcuts = this.manager.shortcutManager.getDynamicShortcuts();
                arrayList = new ArrayList(dynamicShortcuts.size());
                Iterator it = dynamicShortcuts.iterator();
                while (true) {
                    Iterator iterator = it;
                    if (!iterator.hasNext()) {
                        this.manager.shortcutManager.removeDynamicShortcuts(arrayList);
                        return true;
                    }
                    ShortcutInfo shortcutInfo = (ShortcutInfo) iterator.next();
                    // The colon keeps the prefixes apart: for user 4, "42:100" does not start with
                    // "4:", so user 42's shortcuts are kept.
                    if (shortcutInfo.getId().startsWith(this.manager.session.userId + ":")) {
                        arrayList.add(shortcutInfo.getId());
                    }
                    it = iterator;
                }
            default:
                // Returning false for an unknown code lets the Handler pass the message on to its
                // own handleMessage.
                return false;
        }
    }
}
