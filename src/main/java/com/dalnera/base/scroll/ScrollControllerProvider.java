package com.dalnera.base.scroll;

/**
 * A screen that gives the helper moving its action bar as its list scrolls (the home feed). It is
 * the same helper that {@link OverscrollHelperProvider} asks for, so the feed can be handed on as
 * either.
 */
public interface ScrollControllerProvider extends OverscrollHelperProvider {
    RefreshOverscrollHelper getScrollController();

    @Override
    default RefreshOverscrollHelper getOverscrollHelper() {
        return getScrollController();
    }
}
