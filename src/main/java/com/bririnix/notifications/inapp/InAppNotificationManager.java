/*
 * Queues in-app notifications and shows them one at a time as a banner at the top of the host
 * activity's window, where the host is the last started FragmentActivity. Activity start and stop
 * calls move the host; if the host changes while a banner is up, that notification goes back to
 * the front of the queue. Every change (show, a tap, the timer, a new host) ends in showNext,
 * which shows the next notification only when nothing else blocks it.
 */
package com.bririnix.notifications.inapp;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.common.appstate.activity.ActivityCallbacks;
import com.dalnera.common.appstate.activity.ActivityTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Shows in-app notifications one at a time as a banner over the top of the started activity (the
 * host), for DISPLAY_MS unless tapped first. Notifications wait while there is no host, while
 * paused (an activity that paused them is in the background) and during live capture.
 */
public final class InAppNotificationManager implements ActivityCallbacks {
    /**
     * Four seconds; only dismissible notifications get this timer.
     */
    static final long DISPLAY_MS = 4000;
    private static InAppNotificationManager instance;

    /** Set while notifications must wait; the main activity clears it when it resumes. */
    public boolean paused;
    /** Set while the camera of a live broadcast is on. */
    public boolean inLiveCapture;
    /**
     * New notifications go to the back; a notification taken off the screen without being tapped
     * or dismissed goes to the front, so it is shown again first.
     */
    private final Deque<InAppNotification> pending = new ArrayDeque<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Weak, so this singleton does not keep a stopped activity alive; an empty reference means
     * there is no host.
     */
    private WeakReference<FragmentActivity> hostActivity = new WeakReference<>(null);
    /**
     * Set together with bannerView in showNext and cleared together in removeBanner; while it is
     * non-null, showNext shows nothing.
     */
    private InAppNotification shown;
    private View bannerView;

    /**
     * Created lazily under a lock; registering with the tracker is what brings onActivityStarted
     * and onActivityStopped here.
     */
    public static synchronized InAppNotificationManager getInstance() {
        if (instance == null) {
            instance = new InAppNotificationManager();
            ActivityTracker.INSTANCE.addCallbacks(instance);
            // Made at the main activity's first resume, after its start: it hosts the banners.
            if (ActivityTracker.INSTANCE.getCurrentActivity() instanceof FragmentActivity) {
                instance.hostActivity = new WeakReference<>((FragmentActivity) ActivityTracker.INSTANCE.getCurrentActivity());
            }
        }
        return instance;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity instanceof FragmentActivity) {
            if (this.shown != null && this.hostActivity.get() != activity) {
                this.pending.addFirst(this.shown);
                removeBanner();
            }
            this.hostActivity = new WeakReference<>((FragmentActivity) activity);
            showNext();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (this.hostActivity.get() == activity) {
            if (this.shown != null) {
                this.pending.addFirst(this.shown);
            }
            removeBanner();
            this.hostActivity = new WeakReference<>(null);
        }
    }

    public FragmentActivity getHostActivity() {
        return this.hostActivity.get();
    }

    public boolean hasActivity() {
        return getHostActivity() != null;
    }

    /** Itself: the tracker of the host activity. */
    public InAppNotificationManager getActivityTracker() {
        return this;
    }

    /** The fragment manager of the host activity, where a tap's screen is pushed. */
    public FragmentManager getCurrentActivity() {
        FragmentActivity activity = getHostActivity();
        return activity == null ? null : activity.getSupportFragmentManager();
    }

    /** Makes notifications wait while the activity is away; the shown one goes back in line. */
    public void pause(Activity activity) {
        // Nothing here calls showNext, so the queue waits until paused is cleared and some later
        // call reaches showNext.
        this.paused = true;
        if (this.shown != null) {
            this.pending.addFirst(this.shown);
            removeBanner();
        }
    }

    public void show(InAppNotification notification) {
        // If a banner is already up, the new notification waits its turn.
        this.pending.addLast(notification);
        showNext();
    }

    /** Takes the shown notification and those waiting away, telling their listeners. */
    public void clear() {
        InAppNotification current = this.shown;
        // The banner is removed before any listener runs, so a listener that calls show() only
        // queues or displays the new notification; afterwards every waiting notification is
        // dismissed in queue order.
        removeBanner();
        if (current != null) {
            current.dismissed();
        }
        while (!this.pending.isEmpty()) {
            this.pending.removeFirst().dismissed();
        }
    }

    private void showNext() {
        FragmentActivity activity = getHostActivity();
        // Any one of these conditions keeps the queue waiting; each is checked again on the next
        // call.
        if (this.shown != null || this.pending.isEmpty() || this.paused || this.inLiveCapture || activity == null) {
            return;
        }
        final InAppNotification notification = this.pending.removeFirst();
        this.shown = notification;
        this.bannerView = buildBanner(activity, notification);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this.bannerView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        this.bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Identity check: a click on a banner whose notification is no longer the shown
                // one does nothing.
                if (shown == notification) {
                    removeBanner();
                    notification.tapped(view.getContext());
                    // Runs after tapped, so a notification that a listener queued inside tapped
                    // can follow at once.
                    showNext();
                }
            }
        });
        if (notification.dismissible) {
            // The timer is not cancelled on a tap; the shown check makes it do nothing if the
            // banner is gone or another notification is showing. A notification that is not
            // dismissible stays until it is tapped, cleared or moved off its host.
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (shown == notification) {
                        removeBanner();
                        notification.dismissed();
                        showNext();
                    }
                }
            }, DISPLAY_MS);
        }
    }

    private static View buildBanner(Activity activity, InAppNotification notification) {
        LinearLayout banner = new LinearLayout(activity);
        banner.setOrientation(LinearLayout.HORIZONTAL);
        banner.setBackgroundColor(Color.rgb(38, 38, 38));
        // Twelve density-independent pixels; at density 2 that is 24 px, which also makes the icon
        // 72 px square.
        int padding = Math.round(12 * activity.getResources().getDisplayMetrics().density);
        banner.setPadding(padding, padding, padding, padding);
        if (notification.icon != null) {
            ImageView image = new ImageView(activity);
            image.setImageDrawable(notification.icon);
            banner.addView(image, new LinearLayout.LayoutParams(padding * 3, padding * 3));
        }
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(padding, 0, 0, 0);
        addText(texts, notification.title, true);
        addText(texts, notification.subtitle, false);
        addText(texts, notification.message, false);
        // Weight 1 with zero width lets the text column take all width the icon leaves.
        banner.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return banner;
    }

    private static void addText(LinearLayout parent, String text, boolean bold) {
        // A null text adds no view, so a missing subtitle leaves no blank line.
        if (text == null) {
            return;
        }
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        parent.addView(view);
    }

    private void removeBanner() {
        // Removes the view only if it is still attached; listeners are not told here, since each
        // caller decides whether this is a tap, a dismissal or a requeue.
        if (this.bannerView != null && this.bannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.bannerView.getParent()).removeView(this.bannerView);
        }
        this.bannerView = null;
        // Clearing shown is what lets the next showNext call proceed.
        this.shown = null;
    }
}
