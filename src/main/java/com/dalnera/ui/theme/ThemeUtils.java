package com.dalnera.ui.theme;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import javax.inject.Provider;

/**
 * Reads values of the current theme (colours, flags, resource ids and numbers given by attributes)
 * and applies the app's theme style to a context. The style comes from {@link #applier}, set at
 * start; {@link #instance} keeps it for the signed-in user and is dropped at logout.
 */
public final class ThemeUtils {
    /** Gives the style of the app's theme (an Integer) and applies it to the app's context. */
    public static Provider applier;
    /** The theme read for the current user; null until first used, and again after logout. */
    public static ThemeUtils instance;

    /** The style resource of the app's theme, 0 when no applier is set. */
    final int styleResId;

    private ThemeUtils(int styleResId) {
        this.styleResId = styleResId;
    }

    private static synchronized ThemeUtils get() {
        if (instance == null) {
            Object style = applier != null ? applier.get() : null;
            instance = new ThemeUtils(style instanceof Integer ? (Integer) style : 0);
        }
        return instance;
    }

    /** Applies the app's theme style to the context's theme, so that views inflated later use it. */
    public static void applyTheme(Context context) {
        int style = get().styleResId;
        if (style != 0) {
            context.getTheme().applyStyle(style, true);
        }
    }

    public static void apply(Context context) {
        applyTheme(context);
    }

    /**
     * The colour that a theme attribute gives. A colour resource id is read as that colour; an id
     * that gives neither is 0.
     */
    public static int resolveColor(Resources.Theme theme, int id) {
        TypedValue value = new TypedValue();
        if (theme.resolveAttribute(id, value, true)) {
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return value.data;
            }
            if (value.resourceId != 0) {
                return theme.getResources().getColor(value.resourceId, theme);
            }
            return value.data;
        }
        try {
            return theme.getResources().getColor(id, theme);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    public static int resolveColor(Context context, int id) {
        return resolveColor(context.getTheme(), id);
    }

    public static int getColor(Resources.Theme theme, int id) {
        return resolveColor(theme, id);
    }

    /** The colour resource that the theme attribute names (its caller reads it with ContextCompat.getColor). */
    public static int getColor(Context context, int id) {
        return getResourceId(context, id);
    }

    public static int getThemeColor(Resources.Theme theme, int id) {
        return resolveColor(theme, id);
    }

    public static int getColorAttribute(Resources.Theme theme, int id) {
        return resolveColor(theme, id);
    }

    public static int resolveThemeColor(Resources.Theme theme, int id) {
        return resolveColor(theme, id);
    }

    /** The colour as "#RRGGBB", for colour arguments of formatted (HTML) strings. */
    public static String getColorString(Context context, int id) {
        return String.format("#%06X", 0xFFFFFF & resolveColor(context.getTheme(), id));
    }

    public static String getColorHex(Context context, int id) {
        return getColorString(context, id);
    }

    public static String getColorHexString(Context context, int id) {
        return getColorString(context, id);
    }

    /** The boolean that a theme attribute gives, or the default when the theme has none. */
    public static boolean getBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }

    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        return getBoolean(context, attr, defaultValue);
    }

    public static boolean getThemeFlag(Context context, int attr, boolean defaultValue) {
        return getBoolean(context, attr, defaultValue);
    }

    public static boolean isThemeFlag(Context context, int attr, boolean defaultValue) {
        return getBoolean(context, attr, defaultValue);
    }

    public static boolean getThemeBoolean(Context context, int attr, boolean defaultValue) {
        return getBoolean(context, attr, defaultValue);
    }

    public static boolean getBooleanAttribute(Context context, int attr, boolean defaultValue) {
        return getBoolean(context, attr, defaultValue);
    }

    public static boolean getBooleanAttr(Context context, int attr, boolean defaultValue) {
        return getBoolean(context, attr, defaultValue);
    }

    /** The resource (drawable, style, ...) that a theme attribute names, 0 when it names none. */
    public static int getResourceId(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            return value.resourceId;
        }
        return 0;
    }

    public static int getAttrResourceId(Context context, int attr) {
        return getResourceId(context, attr);
    }

    public static int getThemeResourceId(Context context, int attr) {
        return getResourceId(context, attr);
    }

    public static int resolveResourceId(Context context, int attr) {
        return getResourceId(context, attr);
    }

    public static int getResourceIdFromAttr(Context context, int attr) {
        return getResourceId(context, attr);
    }

    public static int resolveAttr(Context context, int attr) {
        return getResourceId(context, attr);
    }

    /** The drawable that a theme attribute names, or null. */
    public static Drawable getDrawable(Context context, int attr) {
        int resId = getResourceId(context, attr);
        return resId != 0 ? context.getResources().getDrawable(resId, context.getTheme()) : null;
    }

    /** The integer (or enum value) that a theme attribute gives, 0 when the theme has none. */
    public static int getInt(Resources.Theme theme, int attr) {
        TypedValue value = new TypedValue();
        if (theme.resolveAttribute(attr, value, true)) {
            return value.data;
        }
        return 0;
    }
}
