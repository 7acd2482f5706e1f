package com.dalnera.ui.systembar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.WindowManager;

/** Shows or hides the status bar of the window a view is in. */
public final class SystemBarHelper {

    private SystemBarHelper() {
    }

    /** Hiding makes the window fullscreen; showing clears that. A view outside an activity is left alone. */
    public static void setVisible(View view, boolean visible) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return;
        }
        if (visible) {
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
