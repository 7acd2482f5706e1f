package com.bririnix.feed.carousel;

import android.content.Context;

import com.bririnix.android.R;
import com.bririnix.feed.ui.header.MediaVideoBinder;
import com.dalnera.common.ui.widget.imageview.ImageListener;
import com.dalnera.ui.image.DefaultImageLoader;
import com.dalnera.ui.theme.ThemeUtils;

/**
 * Holds the context, colours and listeners used to bind a feed item's caption.
 */
public final class CaptionBinder {
    public final int locationColor;
    public MediaVideoBinder presenter;

    public final ImageListener linkifier = new DefaultImageLoader();
    public final Context context;
    public final int secondaryColor;
    /** A highlighted location's colour (the location colour) and the plain one (secondary). */
    public final int highlightColor;
    public final int normalColor;
    /** The binder of the media's video indicator, made when first needed. */
    public MediaVideoBinder videoBinder;

    /**
     * Both colours are resolved from the theme once here, so a later theme change is not picked
     * up.
     */
    public CaptionBinder(Context context) {
        this.context = context;
        this.locationColor = ThemeUtils.resolveColor(context.getTheme(), R.attr.textColorLocation);
        this.secondaryColor = ThemeUtils.resolveColor(context.getTheme(), R.attr.textColorSecondary);
        this.highlightColor = this.locationColor;
        this.normalColor = this.secondaryColor;
    }
}
