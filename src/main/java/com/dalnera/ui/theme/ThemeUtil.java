package com.dalnera.ui.theme;

import android.content.Context;
import android.view.ContextThemeWrapper;

/** Theme look-ups by attribute: the style an attribute names, and a context themed with it. */
public final class ThemeUtil {
    private ThemeUtil() {
    }

    /** The context wrapped in the style that {@code styleAttr} names; the context itself if none. */
    public static Context getThemedContext(Context context, int styleAttr) {
        int style = getResourceId(context, styleAttr);
        return style == 0 ? context : new ContextThemeWrapper(context, style);
    }

    public static int getResourceId(Context context, int attr) {
        return ThemeUtils.getResourceId(context, attr);
    }
}
