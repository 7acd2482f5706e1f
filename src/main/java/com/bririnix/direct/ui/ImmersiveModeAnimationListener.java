/*
 * End-of-animation listener that adds system UI visibility flags to the media viewer's content
 * container, optionally makes the status bar translucent, then calls the wrapped callback.
 */
package com.bririnix.direct.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import com.dalnera.ui.animation.AnimationEndListener;

public final class ImmersiveModeAnimationListener implements AnimationEndListener {
    final MediaViewerViews container;
    final Context context;
    final AnimationEndListener callback;

    public ImmersiveModeAnimationListener(MediaViewerViews container, Context context, AnimationEndListener callback) {
        this.container = container;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd() {
        // The three flag bits are ORed into the current value, so flags already set stay on.
        this.container.contentContainer.setSystemUiVisibility(this.container.contentContainer.getSystemUiVisibility() | 4 | 1024 | 256);
        // Only on API 19 through 22, and only when the context is an Activity, is the translucent
        // status window flag added; other contexts skip it.
        if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 23) {
            Context context = this.context;
            if (context instanceof Activity) {
                ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        // The wrapped callback runs last, after the flags are applied.
        this.callback.onAnimationEnd();
    }
}
