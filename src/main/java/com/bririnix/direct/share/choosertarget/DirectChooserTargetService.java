/*
 * Supplies Android share-sheet targets on API 23 and up, one per recent direct thread. When a user
 * is logged in, onGetChooserTargets starts an inbox sync, reads the stored thread list and turns
 * at most its first eight threads into targets through createTarget. Without a session it returns
 * an empty list. Each target carries its thread id in an extras bundle under a fixed key, a title
 * resolved from the thread and its users, and a circular avatar or a default icon.
 */
package com.bririnix.direct.share.choosertarget;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.service.chooser.ChooserTarget;
import android.service.chooser.ChooserTargetService;

import com.bririnix.android.R;
import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.inbox.sync.DirectInboxSyncer;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.direct.model.ThreadNameResolver;
import com.dalnera.common.bitmap.BitmapUtil;
import com.dalnera.common.image.cache.BitmapLoader;
import com.dalnera.service.session.SessionScoped;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.util.direct.DirectTitleUtil;

import java.util.ArrayList;
import java.util.List;
import com.dalnera.service.session.UserSessionManager;

@TargetApi(23)
@SessionScoped
public class DirectChooserTargetService extends ChooserTargetService {

    /**
     * Returns null for a thread without an id, because the id is the only thing the target's
     * extras carry; the caller skips null results.
     */
    private static ChooserTarget createTarget(ComponentName componentName, Context context, UserSession userSession, DirectThread thread) {
        if (thread.getThreadId() == null) {
            return null;
        }
        String title = ThreadNameResolver.resolveThreadName(context.getApplicationContext(), thread, userSession.user,
                ThemeUtils.getBoolean(context, R.attr.directPreferFullnames, false));
        // The returned value is passed straight to BitmapLoader as the image to load; when it is
        // null, no load is attempted and no bitmap is used.
        String imageUrl = DirectTitleUtil.getThreadDisplayName(userSession.user, thread.getUsers());
        Bitmap bitmap;
        if (imageUrl == null) {
            bitmap = null;
        } else {
            bitmap = BitmapLoader.instance.load(imageUrl, false, true);
        }
        // A loaded bitmap is cropped to a circle for the icon; when there is none, the
        // anonymous-user drawable is used instead.
        Icon icon = bitmap != null ? Icon.createWithBitmap(BitmapUtil.makeCircular(bitmap))
                : Icon.createWithResource(context, R.drawable.profile_anonymous_user);
        Bundle bundle = new Bundle();
        bundle.putString("com.dalnera.share.choosertarget.DirectChooserTargetService.THREAD_ID", thread.getThreadId());
        // Every target gets the same score, 0.9, so the score does not rank one thread above
        // another.
        return new ChooserTarget(title, icon, 0.9F, componentName, bundle);
    }

    @Override
    public List<ChooserTarget> onGetChooserTargets(ComponentName componentName, IntentFilter intentFilter) {
        UserSession userSession;
        ArrayList<ChooserTarget> arrayList = new ArrayList<>();
        if (UserSessionManager.instance.isLoggedIn()) {
            userSession = UserSessionProvider.getUserSession(this);
        } else {
            userSession = null;
        }
        UserSession userSession2 = userSession;
        if (userSession2 == null) {
            return arrayList;
        }
        DirectInboxSyncer.getInstance(userSession2).sync();
        List<DirectThread> threads = DirectThreadStore.getInstance(userSession2).getThreads(false);
        // The loop is capped at eight threads. With 3 threads, all 3 are tried; with 20, only the
        // first 8 are. Threads without an id drop out, so fewer than eight targets may be
        // returned.
        for (int i = 0; i < Math.min(threads.size(), 8); i++) {
            ChooserTarget target = createTarget(componentName, this, userSession2, threads.get(i));
            if (target != null) {
                arrayList.add(target);
            }
        }
        Integer.valueOf(arrayList.size());
        return arrayList;
    }
}
