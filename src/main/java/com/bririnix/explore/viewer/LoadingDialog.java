/*
 * Full-screen loading dialog shown before the explore viewer opens. The constructor records the
 * start time, wires touch, cancel and dismiss handling, prepares 350 ms animators for a foreground
 * and background layer, and registers for activity lifecycle callbacks. A load ends in one of two
 * ways. A cancel, from back, a tap or the activity stopping, logs a failed load time and sets
 * cancelled. Otherwise AutoDismisser logs success and calls enterFullscreenMode, which locks the
 * dialog and schedules ScaleRunnable. The end of its animation reaches LoadingAnimationListener,
 * which opens the viewer and fades out to a dismissal.
 */
package com.bririnix.explore.viewer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ProgressBar;

import com.bririnix.android.R;
import com.bririnix.explore.analytics.ExploreLogger;
import com.bririnix.explore.launch.ExploreLaunchArgs;
import com.dalnera.common.lifecycle.activity.ActivityLifecycleDispatcher;
import com.dalnera.common.lifecycle.activity.ActivityLifecycleListener;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.statusbar.StatusBarUtil;

public final class LoadingDialog implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener, ActivityLifecycleListener {
    public AutoDismisser autoDismisser;
    /**
     * Set only by onCancel. AutoDismisser and LoadingAnimationListener read it to choose the
     * failure path.
     */
    public boolean cancelled;
    public final Dialog dialog;
    /**
     * This ViewPropertyAnimator is reused across animations, so its interpolator, duration and
     * listener carry over until they are replaced.
     */
    public final ViewPropertyAnimator backgroundAnimator;
    private final View backgroundView;
    public final ViewPropertyAnimator foregroundAnimator;
    private final View foregroundView;
    public final boolean hideProgress;
    public final ExploreLaunchArgs launchArgs;
    public final String mediaId;
    public final String moduleName;
    public final ProgressBar progressBar;
    public final String sessionId;
    /**
     * Elapsed-realtime start of the load and the base for both the success and failure durations.
     */
    public final long startTime;
    private final View loadingView;
    public UserSession userSession;

    public LoadingDialog(Context context, String moduleName, String mediaId, String sessionId, ExploreLaunchArgs exploreLaunchArgs, boolean hideProgress, UserSession userSession) {
        this.moduleName = moduleName;
        this.mediaId = mediaId;
        this.sessionId = sessionId;
        this.launchArgs = exploreLaunchArgs;
        this.hideProgress = hideProgress;
        this.userSession = userSession;
        // The start time is taken at construction, so the logged time includes the dialog setup.
        this.startTime = SystemClock.elapsedRealtime();
        this.dialog = new Dialog(context, R.style.IgDialogFull);
        this.dialog.setContentView(R.layout.explore_event_viewer_loading_dialog);
        this.dialog.setCancelable(true);
        this.dialog.setOnDismissListener(this);
        this.dialog.setOnCancelListener(this);
        this.loadingView = this.dialog.findViewById(R.id.loading_dialog);
        // Until enterFullscreenMode swaps this listener, any tap on the loading view cancels the
        // load.
        this.loadingView.setOnTouchListener(new DismissTouchListener(this));
        this.progressBar = (ProgressBar) this.dialog.findViewById(R.id.loading_progress_bar);
        this.progressBar.setOnTouchListener(new EmptyTouchListener(this));
        if (this.hideProgress) {
            this.progressBar.setVisibility(View.GONE);
        }
        this.foregroundView = this.dialog.findViewById(R.id.animated_foreground);
        this.backgroundView = this.dialog.findViewById(R.id.animated_background);
        // The background goes from 0.15 alpha, to 0.65 in ScaleRunnable, to 0 in the final fade.
        this.backgroundView.setAlpha(0.15f);
        AudioManager audioManager = (AudioManager) context.getSystemService("audio");
        // 350 ms with an accelerate factor of 1.5. The listener here receives the end of
        // ScaleRunnable's scale, and LoadingAnimationListener later replaces these settings for
        // the fade.
        this.foregroundAnimator = this.foregroundView.animate().setInterpolator(new AccelerateInterpolator(1.5f)).setDuration(350).setListener(new LoadingAnimationListener(this, audioManager, context));
        this.backgroundAnimator = this.backgroundView.animate().setInterpolator(new AccelerateInterpolator(1.5f)).setDuration(350);
        this.autoDismisser = new AutoDismisser(this, context);
        // Unregistered again in onCancel and onDismiss.
        ActivityLifecycleDispatcher.instance.register(this);
    }

    public final void enterFullscreenMode() {
        // Taps on the loading view no longer cancel, and setCancelable(false) stops the back key
        // too. A programmatic cancel() still works.
        this.loadingView.setOnTouchListener(new ConsumeTouchListener(this));
        this.dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        this.dialog.setCancelable(false);
        this.progressBar.setVisibility(View.GONE);
        StatusBarUtil.setFullscreen(this.dialog.getWindow(), this.dialog.getWindow().getDecorView(), false);
        com.facebook.tools.dextr.runtime.a.e.b(new Handler(Looper.getMainLooper()), new ScaleRunnable(this), 100L, 1892739994);
    }

    @Override
    public final void onActivityCreated(Activity activity) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // Stopping the activity cancels the dialog even after enterFullscreenMode. onCancel then
        // logs a failure, and LoadingAnimationListener takes its cancelled path.
        this.dialog.cancel();
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Logs the time from construction to cancel with success false.
        ExploreLogger.logLoadTime(this.moduleName, this.mediaId, SystemClock.elapsedRealtime() - this.startTime, false);
        ActivityLifecycleDispatcher.instance.unregister(this);
        // Drops the dismisser, and cancelled now blocks its success path.
        this.autoDismisser = null;
        this.cancelled = true;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // A cancel is followed by a dismiss, so this also runs after onCancel.
        ActivityLifecycleDispatcher.instance.unregister(this);
    }
}
