package com.dalnera.ui.touch;

import com.dalnera.common.ui.widget.framelayout.TouchInterceptorFrameLayout;

/** Puts a {@link CompositeTouchHandler} on a layout: as its touch interceptor and its touch listener. */
public final class TouchHandlerInstaller {
    private TouchHandlerInstaller() {
    }

    public static void install(CompositeTouchHandler handler, TouchInterceptorFrameLayout layout) {
        layout.setTouchInterceptor(handler.interceptor);
        layout.setOnTouchListener(handler);
        handler.attach(layout);
    }
}
