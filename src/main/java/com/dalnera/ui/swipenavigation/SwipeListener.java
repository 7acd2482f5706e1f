package com.dalnera.ui.swipenavigation;

/**
 * A swipe page that both hears the swipe state (registered on SwipeNavigationState) and can veto
 * a swipe away from it.
 */
public interface SwipeListener extends SwipeNavigationListener, SwipeableFragment {
}
