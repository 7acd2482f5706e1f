/*
 * Manages the news and profile tab badges: indicator dots on the tab bar and pop-up count toasts
 * anchored to a tab. Event listeners feed it newsfeed counts, feed counts, activity flags and
 * refresh events. Counts become NotificationCount lists, which queueBadge shows, holds in
 * pendingBadges while another badge is up, or hands to the tab host while an overlay is showing.
 * setTabAnchor must run for a tab before that tab's badge is shown or its indicator updated,
 * because those paths read newsTab and profileTab without null checks.
 */
package com.bririnix.mainactivity.navbadge;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bririnix.android.R;
import com.bririnix.megaphone.ActivityBadgeEvent;
import com.bririnix.navigation.MainTab;
import com.bririnix.newsfeed.events.BadgeRefreshEvent;
import com.bririnix.newsfeed.events.FeedCountEvent;
import com.bririnix.newsfeed.events.NewsfeedCountEvent;
import com.bririnix.newsfeed.store.NewsfeedBadgeState;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.host.TabHostState;
import com.dalnera.ui.theme.ThemeUtil;
import com.dalnera.ui.widget.toast.NotificationCount;
import com.dalnera.ui.widget.toast.NotificationCountView;
import com.dalnera.ui.widget.toast.NotificationToast;
import com.dalnera.ui.widget.toast.ToastClickListener;
import com.dalnera.ui.widget.toast.ToastTimeoutRunnable;

import java.util.ArrayList;
import java.util.List;

public final class NavBadgeManager {

    public NavTabBadge newsTab;
    public NavTabBadge profileTab;

    /**
     * showBadge clears all of this handler's callbacks and messages before each attempt, so only
     * the latest retry survives.
     */
    public final Handler handler = new Handler();
    /**
     * Holds badges that queueBadge defers while showingBadges is true; reset clears them.
     */
    public final List<PendingBadge> pendingBadges = new ArrayList<>();

    public final EventReceiver<NewsfeedCountEvent> newsfeedListener = new NewsfeedEventListener(this);
    public final EventReceiver<FeedCountEvent> feedCountListener = new FeedCountListener(this);
    public final EventReceiver<ActivityBadgeEvent> activityCountListener = new ActivityCountListener(this);
    public final EventReceiver<BadgeRefreshEvent> badgeRefreshListener = new BadgeRefreshListener(this);

    /**
     * When true, showNewsTabBadge does nothing.
     */
    public boolean visible;
    /**
     * showBadge sets this once a toast is being shown, and reset sets it back to false. While it
     * is true, queueBadge defers new badges.
     */
    public boolean showingBadges = false;
    /**
     * Together with activityCount, this decides the profile indicator in updateProfileBadge. For
     * example, feedCount 0 with activityCount false hides the indicator, and feedCount 3 shows it.
     */
    public int feedCount = 0;
    public boolean activityCount = false;
    final MainNavDelegate host;
    final UserSession session;

    public NavBadgeManager(MainNavDelegate host, UserSession session) {
        this.host = host;
        this.session = session;
    }

    /**
     * Builds one NotificationCount per positive count, in the fixed order comment, like, tag,
     * people, and skips zero or negative counts. So (2, 0, 5, 0) gives a comment entry of 2 and a
     * tag entry of 5, and all zeros give an empty list, which queueBadge ignores.
     */
    static List createCountBadges(int commentCount, int likeCount, int tagCount, int peopleCount) {
        List badges = new ArrayList();
        if (commentCount > 0) {
            badges.add(new NotificationCount(commentCount, R.drawable.notification_comment_icon));
        }
        if (likeCount > 0) {
            badges.add(new NotificationCount(likeCount, R.drawable.notification_like_icon));
        }
        if (tagCount > 0) {
            badges.add(new NotificationCount(tagCount, R.drawable.notification_tag_icon));
        }
        if (peopleCount > 0) {
            badges.add(new NotificationCount(peopleCount, R.drawable.notification_people_icon));
        }
        return badges;
    }

    /**
     * The same value goes to both tabs' toasts; a tab with no badge or no toast yet is skipped.
     */
    public final void updateCounts(int count) {
        if (newsTab != null && newsTab.toast != null) {
            newsTab.toast.update(count);
        }
        if (profileTab != null && profileTab.toast != null) {
            profileTab.toast.update(count);
        }
    }

    /**
     * Only NEWS and PROFILE get a badge; any other tab falls through the switch and is ignored.
     * Calling this again for a tab replaces its badge, and the toast held by the old badge is no
     * longer reachable from here.
     */
    public final void setTabAnchor(MainTab tab, View anchorView, View indicatorView) {
        switch (tab) {
            case NEWS:
                newsTab = new NavTabBadge(tab, anchorView, indicatorView);
                break;
            case PROFILE:
                profileTab = new NavTabBadge(tab, anchorView, indicatorView);
                break;
        }
    }

    /**
     * Shows the counts in the badge's toast and hands that toast a timeout using delay. If the
     * anchor has no size yet, a ShowBadgeRunnable goes to handler with 100. That runnable goes
     * back through queueBadge, so the tab-index and showingBadges checks apply again on each
     * retry.
     */
    final void showBadge(NavTabBadge badge, List<NotificationCount> counts, int delay) {
        handler.removeCallbacksAndMessages(null);
        View anchorView = badge.anchorView;
        if (anchorView == null || anchorView.getWidth() == 0 || anchorView.getHeight() == 0) {
            // The anchor has not been laid out yet, so try again shortly.
            com.facebook.tools.dextr.runtime.a.e.b(handler, new ShowBadgeRunnable(this, badge, counts, delay), 100, 989378058);
        } else {
            // Each badge builds its toast once and reuses it; the click listener dismisses the
            // toast and deselects this badge's tab.
            if (badge.toast == null) {
                MainTab tab = badge.tab;
                NotificationToast created = new NotificationToast(anchorView, host.getNavHeight(), this, host.getSwipeNavigation());
                created.update(host.getCurrentTabIndex());
                created.clickListener = new BadgeClickListener(this, created, tab);
                badge.toast = created;
            }
            // Set before the windows exist, so from here on queueBadge defers other badges until
            // reset.
            showingBadges = true;
            NotificationToast toast = badge.toast;
            ImageView contentView;
            NotificationCountView addonContentView;
            // The count view and the nub image are reused from existing windows. Otherwise they
            // are created, and the themed context stored on the toast here is used for the nub
            // resource lookup below.
            if (toast.popupWindow != null) {
                addonContentView = (NotificationCountView) toast.popupWindow.getContentView();
            } else {
                toast.themedContext = ThemeUtil.getThemedContext(toast.anchorView.getContext(), R.attr.customToastViewStyle);
                addonContentView = new NotificationCountView(toast.themedContext);
                addonContentView.setOnClickListener(new ToastClickListener(toast));
            }
            if (toast.nubWindow != null) {
                contentView = (ImageView) toast.nubWindow.getContentView();
            } else {
                contentView = new ImageView(toast.anchorView.getContext());
                contentView.setImageResource(ThemeUtil.getResourceId(toast.themedContext, R.attr.notificationNub));
            }
            addonContentView.setCounts(counts);
            // Both views are measured with UNSPECIFIED specs, so each measured size is the view's
            // natural size; those sizes then set the window dimensions.
            addonContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // On the first show, both windows are created unclipped and sized to the measured
            // views. A window that is already showing is only resized to fit the new counts, and a
            // hidden one is shown again.
            if (toast.popupWindow == null) {
                toast.popupWindow = new PopupWindow(addonContentView, addonContentView.getMeasuredWidth(), addonContentView.getMeasuredHeight());
                toast.popupWindow.setClippingEnabled(false);
                toast.popupWindow.setInputMethodMode(1);
                toast.popupWindow.setAnimationStyle(R.style.CustomToast_Fade);
                toast.nubWindow = new PopupWindow(contentView, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
                toast.nubWindow.setClippingEnabled(false);
                toast.nubWindow.setAnimationStyle(R.style.CustomToast_Fade);
                toast.show(addonContentView, contentView);
            } else if (toast.popupWindow.isShowing()) {
                toast.popupWindow.update(addonContentView.getMeasuredWidth(), addonContentView.getMeasuredHeight());
            } else {
                toast.show(addonContentView, contentView);
            }
            // Clearing earlier timeouts means only this show's delay applies, so a new badge
            // restarts the timer.
            toast.handler.removeCallbacksAndMessages(null);
            com.facebook.tools.dextr.runtime.a.e.b(toast.handler, new ToastTimeoutRunnable(toast), delay, 678332491);
            if (toast.showListener != null) {
                toast.showListener.onShow(toast);
            }
        }
    }

    /**
     * A tab counts as badged only while its indicator view is VISIBLE. A tab that was never
     * anchored, and any tab other than NEWS or PROFILE, reports false.
     */
    public final boolean isTabBadged(MainTab tab) {
        boolean isVisible;
        switch (tab) {
            case NEWS:
                isVisible = newsTab != null && newsTab.isVisible();
                break;
            case PROFILE:
                isVisible = profileTab != null && profileTab.isVisible();
                break;
            default:
                return false;
        }
        return isVisible;
    }

    /**
     * Hides both indicators and toasts, drops pending badges and zeroes the counts. The anchors,
     * the visible flag and any work queued on handler are left as they are.
     */
    public final void reset() {
        if (newsTab != null) {
            newsTab.hide();
        }
        if (profileTab != null) {
            profileTab.hide();
        }
        pendingBadges.clear();
        showingBadges = false;
        feedCount = 0;
        activityCount = false;
    }

    /**
     * Acts only when a session exists and visible is false. If the news tab is selected, its
     * indicator is shown only when the fragment back stack has entries; otherwise the indicator is
     * shown and the news tab is selected. In both cases the session's newsfeed badge state records
     * the badge as shown.
     */
    static void showNewsTabBadge(NavBadgeManager owner) {
        if (owner.session != null && !owner.visible) {
            // The cast throws ClassCastException unless the current activity is a
            // FragmentActivity.
            android.support.v4.app.FragmentManager fragmentManager = ((android.support.v4.app.FragmentActivity) owner.host.getCurrentActivity()).getSupportFragmentManager();
            NavTabBadge news = owner.newsTab;
            if (owner.host.isTabSelected(news.tab)) {
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    news.indicatorView.setVisibility(View.VISIBLE);
                }
            } else {
                news.indicatorView.setVisibility(View.VISIBLE);
                owner.host.selectTab(news.tab);
            }
            NewsfeedBadgeState.forSession(owner.session).badgeShown = true;
        }
    }

    /**
     * Entry point for count toasts, and nothing happens unless the tab index is 0 and counts is
     * non-empty. With no badge showing, the badge is shown at once, unless the tab host has an
     * overlay up and the experiment flag is on. In that case a retry goes to the tab host's
     * pending actions; if a badge is already showing, the request is stored in pendingBadges
     * instead.
     */
    static void queueBadge(NavBadgeManager owner, NavTabBadge badge, List<NotificationCount> counts, int delay) {
        if (owner.host.getCurrentTabIndex() == 0 && !counts.isEmpty()) {
            if (!owner.showingBadges) {
                TabHostState tabHost = owner.host.getTabHost();
                if (!(tabHost != null && tabHost.overlayShowing && AccessExperiments.hideActivityPopupForBottomSheetEnabled.get().booleanValue())) {
                    owner.showBadge(badge, counts, delay);
                } else {
                    // When it executes, RetryShowRunnable calls showBadge directly, so these
                    // checks are not repeated.
                    tabHost.pendingActions.add(new RetryShowRunnable(owner, badge, counts, delay));
                }
            } else {
                owner.pendingBadges.add(new PendingBadge(badge, counts, delay));
            }
        }
    }

    /**
     * Shows the profile indicator while feedCount is positive or activityCount is set, and
     * otherwise removes it from layout with GONE. For example, feedCount 0 with activityCount true
     * still shows it.
     */
    static void updateProfileBadge(NavBadgeManager owner) {
        if (owner.feedCount > 0 || owner.activityCount) {
            owner.profileTab.indicatorView.setVisibility(View.VISIBLE);
        } else {
            owner.profileTab.indicatorView.setVisibility(View.GONE);
        }
    }
}
