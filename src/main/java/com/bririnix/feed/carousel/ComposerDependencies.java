/*
 * Value holder that pairs a Context with a carousel binder so both can be passed as one argument.
 */
package com.bririnix.feed.carousel;

import android.content.Context;

public final class ComposerDependencies {
    public final Context context;
    final CarouselBinder controller;

    public ComposerDependencies(Context context, CarouselBinder controller) {
        this.context = context;
        this.controller = controller;
    }
}
