package com.dalnera.common.intent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts intents with a guard on where they go. external() only starts an activity of another
 * app: an intent that nothing but this app would handle is refused.
 */
public final class SecureIntents {
    private static final Launcher EXTERNAL = new Launcher();

    private SecureIntents() {
    }

    public static Launcher external() {
        return EXTERNAL;
    }

    /** Starts intents in other apps only. */
    public static final class Launcher {
        Launcher() {
        }

        /** Whether an activity of another app was started for the intent. */
        public boolean launch(Intent intent, Context context) {
            String ownPackage = context.getPackageName();
            List<ResolveInfo> handlers = context.getPackageManager().queryIntentActivities(intent, 0);
            List<ResolveInfo> others = new ArrayList<>();
            for (ResolveInfo handler : handlers) {
                if (handler.activityInfo != null && !ownPackage.equals(handler.activityInfo.packageName)) {
                    others.add(handler);
                }
            }
            if (others.isEmpty()) {
                return false;
            }
            Intent outgoing = new Intent(intent);
            if (others.size() == 1) {
                outgoing.setClassName(others.get(0).activityInfo.packageName, others.get(0).activityInfo.name);
            } else if (handlers.size() != others.size()) {
                // Some handlers are this app's own: let the user choose among the others.
                Intent first = new Intent(intent);
                first.setClassName(others.get(0).activityInfo.packageName, others.get(0).activityInfo.name);
                Intent[] rest = new Intent[others.size() - 1];
                for (int i = 1; i < others.size(); i++) {
                    rest[i - 1] = new Intent(intent).setClassName(others.get(i).activityInfo.packageName,
                            others.get(i).activityInfo.name);
                }
                outgoing = Intent.createChooser(first, null);
                outgoing.putExtra(Intent.EXTRA_INITIAL_INTENTS, rest);
            }
            if (!(context instanceof Activity)) {
                outgoing.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(outgoing);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }
    }
}
