/*
 * Gathers small view helpers in one place; most forward unchanged to DisplayUtil, RtlUtil or
 * ContextCompat, and only setBackground, setBorder and matchParentSize act on the view directly.
 */
package com.dalnera.common.util;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * View helpers: bounds, sizes, drawables, borders, layout direction and the keyboard. Most hand
 * on to DisplayUtil.
 */
public final class ViewUtil {
    private ViewUtil() {
    }

    /** The view's bounds on screen. */
    public static RectF getBounds(View view) {
        return DisplayUtil.getViewBounds(view);
    }

    /**
     * Same call as getBounds; both names reach DisplayUtil.getViewBounds.
     */
    public static RectF getViewBounds(View view) {
        return DisplayUtil.getViewBounds(view);
    }

    /**
     * Reads the configuration's layout direction through RtlUtil, not the locale as
     * LocaleUtil.isRtlLocale does.
     */
    public static boolean isRtl(Context context) {
        return RtlUtil.isRtl(context);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /** Draws the border over the view's content. */
    public static void setBorder(View view, Drawable border) {
        // The foreground drawable is drawn after the content, which is why the border stays
        // visible over it.
        view.setForeground(border);
    }

    public static void hide(View view) {
        DisplayUtil.hide(view);
    }

    public static void hideKeyboard(View view) {
        DisplayUtil.hideKeyboard(view);
    }

    public static float dpToPx(Context context, float dp) {
        return DisplayUtil.dpToPx(context, dp);
    }

    /**
     * The screen size in pixels comes from DisplayUtil, as ScreenUtil's does.
     */
    public static int getScreenWidth(Context context) {
        return DisplayUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DisplayUtil.getScreenHeight(context);
    }

    public static Drawable[] getCompoundDrawables(TextView view) {
        return DisplayUtil.getCompoundDrawables(view);
    }

    public static void setPaddingBottom(View view, int bottom) {
        DisplayUtil.setPaddingBottom(view, bottom);
    }

    /** Makes the child, a view of parent, fill it. */
    public static void matchParentSize(ViewGroup parent, View child) {
        // The child must already carry layout params; they are edited in place and set back
        // through setLayoutParams so the change triggers a new layout.
        ViewGroup.LayoutParams params = child.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        child.setLayoutParams(params);
    }
}
