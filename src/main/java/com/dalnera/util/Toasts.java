/*
 * Shows short Android toasts at fixed screen positions: bottom-centre with an offset, dead centre,
 * or top-centre. Each method builds the toast, sets its gravity and shows it at once. Only the
 * first two return the Toast, which gives callers a handle to it.
 */
package com.dalnera.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.dalnera.common.app.AppContextHolder;

public final class Toasts {
    /**
     * Offsets are measured up from the bottom edge because the gravity anchors the toast there.
     */
    public static Toast showToastAt(Context ctx, CharSequence text, int duration, int verticalOffset) {
        Toast toast = Toast.makeText(ctx, text, duration);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, verticalOffset);
        toast.show();
        return toast;
    }

    public static Toast showCenteredToast(Context ctx, String text) {
        Toast toast = Toast.makeText(ctx, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        return toast;
    }

    /**
     * Uses the process-wide context from AppContextHolder rather than a caller's context. That
     * field must already be set before this is called.
     */
    @Deprecated
    public static void showToast(int textResourceId) {
        Context context = AppContextHolder.context;
        showCenteredToast(context, context.getResources().getString(textResourceId));
    }

    /**
     * Passes the resource id straight to Toast.makeText, so the text is resolved against ctx.
     */
    public static void showToastResId(Context ctx, int textResourceId) {
        Toast toast = Toast.makeText(ctx, textResourceId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }

    /** The same as showToastResId. */
    public static void show(Context ctx, int textResourceId) {
        showToastResId(ctx, textResourceId);
    }

    /**
     * Same top-centre placement and short duration as showToastResId, but with text that has
     * already been resolved.
     */
    public static void showToastText(Context ctx, CharSequence text) {
        Toast toast = Toast.makeText(ctx, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }
}
