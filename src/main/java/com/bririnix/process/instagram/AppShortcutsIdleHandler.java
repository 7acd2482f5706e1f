/*
 * Publishes the launcher's dynamic shortcuts the first time the main thread's message queue goes
 * idle, which keeps this work out of onCreate itself. It reads the context held by the owning
 * application object, builds one ShortcutInfo per AppShortcut with its id, icon, intent and label,
 * and replaces the whole dynamic set in one call.
 */
package com.bririnix.process.instagram;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.graphics.drawable.Icon;
import android.os.MessageQueue;

import com.bririnix.shortcuts.AppShortcut;
import com.dalnera.common.util.device.DeviceChecks;

import java.util.ArrayList;
import java.util.List;

final class AppShortcutsIdleHandler implements MessageQueue.IdleHandler {
    final InstagramApplicationForMainProcess process;

    AppShortcutsIdleHandler(InstagramApplicationForMainProcess instagramApplicationForMainProcess) {
        this.process = instagramApplicationForMainProcess;
    }

    @Override
    public final boolean queueIdle() {
        ShortcutInfo build;
        Context context = this.process.mContext;
        Resources resources = context.getResources();
        // ShortcutManager exists only from API 25, and isAppLauncherShortcutsEnabled checks that
        // level before this handler is registered.
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        List<ShortcutInfo> arrayList = new ArrayList<>();
        List<AppShortcut> arrayList2 = new ArrayList<>();
        arrayList2.add(AppShortcut.CAMERA);
        arrayList2.add(AppShortcut.POST);
        arrayList2.add(AppShortcut.ACTIVITY);
        // The direct-message shortcut is added only when the device check allows it, so either
        // three or four shortcuts are published.
        if (!DeviceChecks.isDirectUnavailable(context)) {
            arrayList2.add(AppShortcut.DIRECT);
        }
        for (AppShortcut shortcut : arrayList2) {
            build = new ShortcutInfo.Builder(context, shortcut.id).setIcon(Icon.createWithResource(context, shortcut.iconResId)).setIntent(shortcut.intent).setShortLabel(resources.getString(shortcut.labelResId)).build();
            arrayList.add(build);
        }
        shortcutManager.setDynamicShortcuts(arrayList);
        // Returning false removes this handler from the queue, so the shortcuts are set once per
        // registration rather than on every idle.
        return false;
    }
}
