package com.dalnera.analytics.module;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.bririnix.android.R;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.analytics.intf.NamedAnalyticsSession;

/**
 * Finds the analytics module of a context: the screen on top of its activity when that screen
 * names one, else the activity when it does, else a module named after the activity's class
 * ({@link DefaultAnalyticsModule} without an activity).
 */
public final class AnalyticsModules {
    private AnalyticsModules() {
    }

    public static AnalyticsSession fromContext(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity) && !(context instanceof android.app.Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                break;
            }
            context = base;
        }
        if (context instanceof FragmentActivity) {
            Fragment top = ((FragmentActivity) context).getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
            if (top instanceof AnalyticsSession) {
                return (AnalyticsSession) top;
            }
        }
        if (context instanceof AnalyticsSession) {
            return (AnalyticsSession) context;
        }
        if (context instanceof android.app.Activity) {
            return new NamedAnalyticsSession(context.getClass().getSimpleName());
        }
        return new DefaultAnalyticsModule();
    }
}
