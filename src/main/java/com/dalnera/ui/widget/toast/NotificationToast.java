package com.dalnera.ui.widget.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.bririnix.mainactivity.navbadge.NavBadgeManager;
import com.bririnix.mainactivity.navbadge.PendingBadge;
import com.bririnix.mainactivity.navbadge.PendingBadgeRunnable;
import com.dalnera.ui.swipenavigation.SwipeNavigationListener;
import com.dalnera.ui.swipenavigation.SwipeNavigationState;

/**
 * The activity toast above a tab of the navigation bar: a bubble with the new counts and a nub that
 * points at the tab. Its manager builds the two windows and shows it; it hides on its timeout, on a
 * tap, and when the user swipes away from the main page or leaves the first tab. Once it is gone the
 * manager's next waiting badge is shown.
 */
public class NotificationToast implements SwipeNavigationListener {
    /** Told each time the toast is shown. */
    public interface ShowListener {
        void onShow(NotificationToast toast);
    }

    public final View anchorView;
    public final int navHeight;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public PopupWindow popupWindow;
    public PopupWindow nubWindow;
    public Context themedContext;
    public View.OnClickListener clickListener;
    public ShowListener showListener;
    private final NavBadgeManager manager;
    private final SwipeNavigationState swipeState;

    public NotificationToast(View anchorView, int navHeight, NavBadgeManager manager, SwipeNavigationState swipeState) {
        this.anchorView = anchorView;
        this.navHeight = navHeight;
        this.manager = manager;
        this.swipeState = swipeState;
        this.themedContext = anchorView.getContext();
        if (swipeState != null) {
            swipeState.addListener(this);
        }
    }

    /** The tab now shown: the toast belongs to the first tab and goes when another one is shown. */
    public void update(int tabIndex) {
        if (tabIndex != 0 && isShowing()) {
            dismiss();
        }
    }

    public boolean isShowing() {
        return this.popupWindow != null && this.popupWindow.isShowing();
    }

    /** Shows the bubble centred over the anchor, above the navigation bar, with the nub below it. */
    public void show(View content, View nub) {
        int[] location = new int[2];
        this.anchorView.getLocationInWindow(location);
        int anchorCenter = location[0] + this.anchorView.getWidth() / 2;
        int windowHeight = this.anchorView.getRootView().getHeight();
        int nubTop = windowHeight - this.navHeight - nub.getMeasuredHeight();
        int bubbleTop = nubTop - content.getMeasuredHeight();
        int screenWidth = this.anchorView.getRootView().getWidth();
        int bubbleLeft = Math.max(0, Math.min(anchorCenter - content.getMeasuredWidth() / 2, screenWidth - content.getMeasuredWidth()));
        this.popupWindow.showAtLocation(this.anchorView, Gravity.NO_GRAVITY, bubbleLeft, bubbleTop);
        this.nubWindow.showAtLocation(this.anchorView, Gravity.NO_GRAVITY, anchorCenter - nub.getMeasuredWidth() / 2, nubTop);
    }

    /** Hides the toast and lets the manager show the next badge that waits. */
    public void dismiss() {
        this.handler.removeCallbacksAndMessages(null);
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
        if (this.nubWindow != null && this.nubWindow.isShowing()) {
            this.nubWindow.dismiss();
        }
        this.manager.showingBadges = false;
        if (!this.manager.pendingBadges.isEmpty()) {
            PendingBadge next = this.manager.pendingBadges.remove(0);
            this.manager.handler.post(new PendingBadgeRunnable(this.manager, next));
        }
    }

    @Override
    public void onSwipePositionChanged(float position, float startPosition, float targetPosition, int swipeState,
                                       String reason, com.dalnera.util.creation.source.CreationSource creationSource, String entryPoint) {
        if (position != 0f && isShowing()) {
            dismiss();
        }
    }
}
