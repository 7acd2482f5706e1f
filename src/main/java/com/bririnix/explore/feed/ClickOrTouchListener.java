/*
 * Opens a search fragment on a named back stack the first time a view is used, after which the
 * listener removes itself. Under touch exploration on API 26 and above the trigger is a click, and
 * otherwise it is a raw touch up. Each trigger works only once per attach call, so attach must be
 * called again to reuse the view.
 */
package com.bririnix.explore.feed;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.facebook.profilo.logger.Logger;
import com.bririnix.search.plugin.api.SearchPlugin;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.service.session.UserSession;

public final class ClickOrTouchListener implements View.OnClickListener, View.OnTouchListener {
    private final android.support.v4.app.FragmentManager fragmentHost;
    private final AccessibilityManager accessibilityManager;
    private final UserSession userSession;

    public ClickOrTouchListener(Context context, android.support.v4.app.FragmentManager fragmentHost, UserSession userSession) {
        this.fragmentHost = fragmentHost;
        this.userSession = userSession;
        // "accessibility" is the string value of Context.ACCESSIBILITY_SERVICE.
        this.accessibilityManager = (AccessibilityManager) context.getSystemService("accessibility");
    }

    private void openSearch() {
        // Builds a push request on the given fragment manager, with a search fragment for this
        // session under the "composite_search_back_stack" name.
        BackStackRequest backStackRequest = new BackStackRequest(this.fragmentHost);
        backStackRequest.fragment = SearchPlugin.instance.getFragmentFactory().createSearchFragment(this.userSession);
        backStackRequest.backStackName = "composite_search_back_stack";
        backStackRequest.commit(BackStackTransition.PUSH);
    }

    // With touch exploration on API 26+ a click opens search, otherwise a touch up does
    public final void attach(View view) {
        // Any failed check selects the touch path; e.g. API 28 with accessibility on but touch
        // exploration off still uses onTouch.
        if (Build.VERSION.SDK_INT < 26 || !this.accessibilityManager.isEnabled() || !this.accessibilityManager.isTouchExplorationEnabled()) {
            view.setOnTouchListener(this);
        } else {
            view.setOnClickListener(this);
        }
    }

    public final void onClick(View view) {
        // The value from this call is passed to the matching call after the work is done.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -872658728);
        openSearch();
        // Removing the listener makes the click fire only once.
        view.setOnClickListener(null);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -635359616, traceId);
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_UP opens search, but every event returns true, so down and move events are
        // consumed as well and the view's own touch handling never sees them.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            openSearch();
            view.setOnTouchListener(null);
        }
        return true;
    }
}
