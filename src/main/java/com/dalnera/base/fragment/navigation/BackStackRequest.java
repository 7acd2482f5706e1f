package com.dalnera.base.fragment.navigation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.mainactivity.MainTabActivity;
import com.dalnera.analytics.event.EventDecorator;
import com.dalnera.analytics.navigation.NavigationLogger;
import com.dalnera.base.fragment.transaction.CommitMode;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.user.store.UserStore;

import java.util.UUID;

/**
 * One navigation to a new screen: the callers fill in the fragment and its options, then commit
 * it with a {@link BackStackTransition}; the fragment goes into the activity's main container,
 * on the back stack under {@link #backStackName}, so that back returns to the screen before it.
 * The new screen is for the account of the screen before it, unless its arguments name one.
 */
public class BackStackRequest {
    public final FragmentManager fragmentManager;
    /** The screen to show. */
    public Fragment fragment;
    /** Arguments given to the fragment before it is shown. */
    public Bundle arguments;
    /** Name of the back stack entry, which a later pop can name. */
    public String backStackName;
    /** False when back should not return to the screen under this one. */
    public boolean addToBackStack = true;
    /** True when the commit may run after the activity saved its state. */
    public boolean allowStateLoss;
    /** The view the fragment goes into. */
    public int containerId = R.id.layout_container_main;
    /** Screen whose module is logged as the one navigated from. */
    public AnalyticsSession analyticsSession;
    /** Adds the caller's fields to the navigation event. */
    public EventDecorator eventDecorator;
    /** Module name logged as the one navigated from, when there is no analyticsSession. */
    public String moduleName;
    /** Where the navigation started (a click source), logged with it. */
    public String source;
    /** The store that the opened screen reads its users from. */
    public UserStore userStore;
    /** Transition name of the view that the two screens share, animated from one to the other. */
    public String sharedElementName;
    /** What the opened screen is about (such as a profile): named in the navigation event as its target. */
    public Object target;
    private int enter;
    private int exit;
    private int popEnter;
    private int popExit;
    private boolean customAnimations;

    public BackStackRequest(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** A request on the screens that the activity shows (the main screen's: those of the tab shown). */
    public BackStackRequest(FragmentActivity activity) {
        this(activity instanceof MainTabActivity ? ((MainTabActivity) activity).getCurrentFragmentManager() : activity.getSupportFragmentManager());
    }

    /** A request on the fragments of the activity that the context is. */
    public static BackStackRequest from(Context context) {
        return new BackStackRequest((FragmentActivity) context);
    }

    /** Shows the fragment with the DEFAULT transition. */
    public void show(Fragment fragment) {
        this.fragment = fragment;
        commit(BackStackTransition.DEFAULT);
    }

    /** Animations that override the transition's own: enter, exit, and the two played on pop. */
    public BackStackRequest setAnimations(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
        this.customAnimations = true;
        return this;
    }

    /** Shows the fragment with the given transition. */
    public void commit(BackStackTransition transition) {
        if (!this.customAnimations) {
            this.enter = transition.enter;
            this.exit = transition.exit;
            this.popEnter = transition.popEnter;
            this.popExit = transition.popExit;
        }
        commit(transition.add);
    }

    /** Shows the fragment in the given mode, with the animations set on this request. */
    public void commit(CommitMode mode) {
        commit(mode == CommitMode.ADD);
    }

    private void commit(boolean add) {
        if (this.fragment == null) {
            throw new IllegalStateException("BackStackRequest has no fragment");
        }
        if (this.arguments != null) {
            if (this.fragment.getArguments() != null) {
                this.fragment.getArguments().putAll(this.arguments);
            } else {
                this.fragment.setArguments(this.arguments);
            }
        }
        Fragment from = this.fragmentManager.findFragmentById(this.containerId);
        // The opened screen is for the account of the screen it opens over, unless it names one.
        String userId = from != null && from.getArguments() != null ? from.getArguments().getString("AuthHelper.USER_ID") : null;
        if (userId != null && (this.fragment.getArguments() == null || !this.fragment.getArguments().containsKey("AuthHelper.USER_ID"))) {
            if (this.fragment.getArguments() == null) {
                this.fragment.setArguments(new Bundle());
            }
            this.fragment.getArguments().putString("AuthHelper.USER_ID", userId);
        }
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        transaction.setCustomAnimations(this.enter, this.exit, this.popEnter, this.popExit);
        View shared = this.sharedElementName != null && from != null && from.getView() != null
                ? findByTransitionName(from.getView(), this.sharedElementName) : null;
        if (shared != null) {
            transaction.addSharedElement(shared, this.sharedElementName);
        }
        // A tag of its own, by which the screen is found again (a tab hands it the result of an
        // activity that it started).
        String tag = UUID.randomUUID().toString();
        if (add) {
            transaction.add(this.containerId, this.fragment, tag);
        } else {
            transaction.replace(this.containerId, this.fragment, tag);
        }
        if (this.addToBackStack) {
            transaction.addToBackStack(this.backStackName);
        }
        if (this.allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
        String fromModule = this.analyticsSession != null ? this.analyticsSession.getModuleName()
                : this.moduleName != null ? this.moduleName
                : from instanceof AnalyticsSession ? ((AnalyticsSession) from).getModuleName() : null;
        final EventDecorator decorator = this.eventDecorator;
        final Object target = this.target;
        NavigationLogger.logNavigation(fromModule, this.fragmentManager.getBackStackEntryCount(), this.source, target == null ? decorator
                : new EventDecorator() {
                    @Override
                    public void decorate(AnalyticsEvent event) {
                        event.addString("target", String.valueOf(target));
                        if (decorator != null) {
                            decorator.decorate(event);
                        }
                    }
                });
    }

    private static View findByTransitionName(View view, String name) {
        if (name.equals(ViewCompat.getTransitionName(view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByTransitionName(group.getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
