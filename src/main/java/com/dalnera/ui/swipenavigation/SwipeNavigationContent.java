package com.dalnera.ui.swipenavigation;

import com.dalnera.common.ui.widget.framelayout.TouchInterceptorFrameLayout;

/** A swipe page whose root layout lets the swipe container intercept its touches. */
public interface SwipeNavigationContent {
    TouchInterceptorFrameLayout getTouchInterceptor();
}
