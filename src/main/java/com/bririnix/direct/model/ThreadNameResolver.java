/*
 * Picks a thread's display name: its own title when the thread is named and the title is
 * non-empty, and otherwise a title DirectTitleUtil builds from the thread's users for this viewer.
 */
package com.bririnix.direct.model;

import android.content.Context;
import android.text.TextUtils;
import com.dalnera.user.account.User;
import com.dalnera.util.direct.DirectTitleUtil;

public final class ThreadNameResolver {
    public static String resolveThreadName(final Context context, final DirectThread thread, final User viewer, final boolean shouldDefaultToGroupWhenEmpty) {
        return (!thread.isNamed() || TextUtils.isEmpty(thread.getThreadTitle())) ? DirectTitleUtil.getDisplayTitle(context, thread.getUsers(), viewer, shouldDefaultToGroupWhenEmpty) : thread.getThreadTitle();
    }
}
