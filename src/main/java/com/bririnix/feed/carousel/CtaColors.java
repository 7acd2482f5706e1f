/*
 * Reads two colors once from a context: the theme's bold link text color and the grey_8 color
 * resource.
 */
package com.bririnix.feed.carousel;

import android.content.Context;

import com.bririnix.android.R;
import com.dalnera.ui.theme.ThemeUtils;

public final class CtaColors {
    public final int boldLinkColor;
    public final int greyColor;

    public CtaColors(Context context) {
        this.boldLinkColor = ThemeUtils.getThemeColor(context.getTheme(), R.attr.textColorBoldLink);
        this.greyColor = context.getResources().getColor(R.color.grey_8);
    }
}
