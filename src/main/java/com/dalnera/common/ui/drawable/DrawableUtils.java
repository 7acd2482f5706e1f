package com.dalnera.common.ui.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;

import com.dalnera.common.ui.colorfilter.ColorFilters;

/**
 * Makes drawables from resources: painted in a gradient between two colours, or two drawables
 * that a checkable view switches between.
 */
public final class DrawableUtils {
    /** The state set of a checked view. */
    public static final int[] STATE_CHECKED = {android.R.attr.state_checked};
    public static final int[] CHECKED_STATE_SET = STATE_CHECKED;
    public static final int[] DEFAULT_TINT = STATE_CHECKED;

    private DrawableUtils() {
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /**
     * A colour given either as a colour resource id or as the colour itself: both are passed to
     * these methods.
     */
    private static int resolveColor(Context context, int colorOrRes) {
        if ((colorOrRes >>> 24) >= 0x7f) {
            try {
                Resources resources = context.getResources();
                if ("color".equals(resources.getResourceTypeName(colorOrRes))) {
                    return ContextCompat.getColor(context, colorOrRes);
                }
            } catch (Resources.NotFoundException e) {
                // A colour value, not an id.
            }
        }
        return colorOrRes;
    }

    /**
     * The drawable's shape painted in a diagonal gradient from the start colour (top left) to the
     * end colour (bottom right); the colours are resource ids.
     */
    public static Drawable createGradientDrawable(Context context, int drawableRes, int startColorRes, int endColorRes) {
        Drawable source = getDrawable(context, drawableRes).mutate();
        int width = Math.max(1, source.getIntrinsicWidth());
        int height = Math.max(1, source.getIntrinsicHeight());
        LinearGradient gradient = new LinearGradient(0, 0, width, height,
                resolveColor(context, startColorRes), resolveColor(context, endColorRes), Shader.TileMode.CLAMP);
        source.setBounds(0, 0, width, height);
        return applyGradient(context, gradient, source);
    }

    /** The drawable, at its bounds (or intrinsic size), painted with the gradient. */
    public static Drawable applyGradient(Context context, LinearGradient gradient, Drawable drawable) {
        int width = drawable.getBounds().width() > 0 ? drawable.getBounds().width() : Math.max(1, drawable.getIntrinsicWidth());
        int height = drawable.getBounds().height() > 0 ? drawable.getBounds().height() : Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(gradient);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawRect(0, 0, width, height, paint);
        BitmapDrawable result = new BitmapDrawable(context.getResources(), bitmap);
        result.setBounds(0, 0, width, height);
        return result;
    }

    public static Drawable getGradientTintedDrawable(Context context, int drawableRes, int startColorRes, int endColorRes) {
        return createGradientDrawable(context, drawableRes, startColorRes, endColorRes);
    }

    public static Drawable createGradientCheckDrawable(Context context, int drawableRes, int startColorRes, int endColorRes) {
        return createGradientDrawable(context, drawableRes, startColorRes, endColorRes);
    }

    public static Drawable createTintedDrawable(Context context, int drawableRes, int startColorRes, int endColorRes) {
        return createGradientDrawable(context, drawableRes, startColorRes, endColorRes);
    }

    public static Drawable getTintedDrawable(Context context, int drawableRes, int startColorRes, int endColorRes) {
        return createGradientDrawable(context, drawableRes, startColorRes, endColorRes);
    }

    public static Drawable getColoredDrawable(Context context, int drawableRes, int startColorRes, int endColorRes) {
        return createGradientDrawable(context, drawableRes, startColorRes, endColorRes);
    }

    public static Drawable createTintedStateDrawable(Context context, int drawableRes, int startColorRes, int endColorRes) {
        return createGradientDrawable(context, drawableRes, startColorRes, endColorRes);
    }

    /**
     * The unchecked drawable, or in the given state (checked) the checked drawable painted in the
     * colour (a colour, or a colour resource id).
     */
    public static Drawable createCheckboxDrawable(Context context, int uncheckedRes, int[] checkedState, int checkedRes, int color) {
        Drawable checked = getDrawable(context, checkedRes).mutate();
        checked.setColorFilter(ColorFilters.forColor(resolveColor(context, color)));
        StateListDrawable states = new StateListDrawable();
        states.addState(checkedState, checked);
        states.addState(new int[0], getDrawable(context, uncheckedRes));
        return states;
    }

    public static Drawable createCheckableDrawable(Context context, int uncheckedRes, int[] checkedState, int checkedRes, int color) {
        return createCheckboxDrawable(context, uncheckedRes, checkedState, checkedRes, color);
    }
}
