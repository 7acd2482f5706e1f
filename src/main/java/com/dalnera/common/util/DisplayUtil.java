package com.dalnera.common.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.Callable;

/**
 * Screen measures, unit conversion, keyboard, visibility, padding, margin and bounds helpers for
 * views.
 */
public final class DisplayUtil {
    /** Alpha of a view while a finger is down on it (applyPressedState, handleTouch). */
    private static final float PRESSED_ALPHA = 0.7f;

    private DisplayUtil() {
    }

    // ---- units and screen -------------------------------------------------------------------

    public static float dpToPx(DisplayMetrics metrics, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    public static float dpToPx(Context context, float dp) {
        return dpToPx(context.getResources().getDisplayMetrics(), dp);
    }

    public static float dipToPx(DisplayMetrics metrics, float dp) {
        return dpToPx(metrics, dp);
    }

    public static float dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float dpToPixels(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float dipToPixels(DisplayMetrics metrics, float dp) {
        return dpToPx(metrics, dp);
    }

    public static float convertDpToPixels(DisplayMetrics metrics, float dp) {
        return dpToPx(metrics, dp);
    }

    /**
     * The colour of a server colour string ("#RRGGBB" or "#AARRGGBB"); white when the string is
     * missing or not a colour.
     */
    public static int resolveColor(Context context, String color) {
        if (!TextUtils.isEmpty(color)) {
            try {
                return Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                // Not a colour: the default below.
            }
        }
        return Color.WHITE;
    }

    /** Tints the image of the view with the colours (null removes the tint). */
    public static void setTint(ImageView view, ColorStateList tint) {
        view.setImageTintList(tint);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static DisplayMetrics getDisplay(Context context) {
        return getDisplayMetrics(context);
    }

    public static DisplayMetrics getDisplaySize(Context context) {
        return getDisplayMetrics(context);
    }

    public static float getDensity(Context context) {
        return getDisplayMetrics(context).density;
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /** The screen's width in density-independent pixels (320 for a small phone). */
    public static int getScreenWidthDp(Context context) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        return Math.round(metrics.widthPixels / metrics.density);
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    public static int getDisplayWidth(Context context) {
        return getScreenWidth(context);
    }

    /** The screen's width in pixels, the extent a horizontal swipe covers. */
    public static int getScreenSize(Context context) {
        return getScreenWidth(context);
    }

    /** The side of a square preview as wide as the screen. */
    public static int getPreviewSize(Context context) {
        return getScreenWidth(context);
    }

    /** Height over width: 1920 by 1080 gives 1.78. */
    public static float getAspectRatio(DisplayMetrics metrics) {
        return ((float) metrics.heightPixels) / metrics.widthPixels;
    }

    /** Height over width, as getAspectRatio. */
    public static float getScreenRatio(DisplayMetrics metrics) {
        return getAspectRatio(metrics);
    }

    // ---- keyboard -----------------------------------------------------------------------------

    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftKeyboard(View view) {
        showKeyboard(view);
    }

    /** Hides the soft keyboard of the window that holds the view; a null view does nothing. */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftKeyboard(View view) {
        hideKeyboard(view);
    }

    /** Readies a screen for a transition away from it: its keyboard goes down. */
    public static void prepare(View view) {
        hideKeyboard(view);
    }

    /** Lets the view take focus by touch, so a following requestFocus lands on it. */
    public static void prepareView(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }

    // ---- text ---------------------------------------------------------------------------------

    /** The view's text, trimmed. */
    public static String getText(TextView view) {
        return view.getText().toString().trim();
    }

    public static boolean isEmpty(TextView view) {
        return TextUtils.isEmpty(getText(view));
    }

    /** The start, top, end and bottom drawables. */
    public static Drawable[] getCompoundDrawables(TextView view) {
        return view.getCompoundDrawablesRelative();
    }

    public static void setCompoundDrawables(TextView view, Drawable start, Drawable top, Drawable end, Drawable bottom) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
    }

    /** Sets the start drawable alone; null clears it. */
    public static void setCompoundDrawable(TextView view, Drawable start) {
        setCompoundDrawables(view, start, null, null, null);
    }

    // ---- visibility and layout ----------------------------------------------------------------

    /** Hides the view; a view not made yet (a stub's, before it is inflated) is left alone. */
    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void hideView(View view) {
        hide(view);
    }

    public static void setVisibility(View view, int visibility) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void removeFromParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    public static void refreshLayout(View view) {
        view.requestLayout();
        view.invalidate();
    }

    public static void updateLayout(View view) {
        refreshLayout(view);
    }

    /** Shifts the view vertically by offset pixels. */
    public static void applyOffset(View view, int offset) {
        view.setTranslationY(offset);
    }

    /** Calls task once the view has been laid out: at once when it already is. */
    public static void runAfterLayout(final View view, final Callable<?> task) {
        if (view.isLaidOut() && !view.isLayoutRequested()) {
            call(task);
            return;
        }
        runOnLayout(view, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                call(task);
            }
        });
    }

    /** Calls listener on the view's next layout, once. */
    public static void runOnLayout(final View view, final ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                listener.onGlobalLayout();
            }
        });
    }

    private static void call(Callable<?> task) {
        try {
            task.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // ---- size, padding and margins ------------------------------------------------------------

    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setPadding(View view, int padding) {
        view.setPadding(padding, padding, padding, padding);
    }

    public static void setPaddingTop(View view, int top) {
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setTopPadding(View view, int top) {
        setPaddingTop(view, top);
    }

    public static void setPaddingBottom(View view, int bottom) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
    }

    public static void setBottomPadding(View view, int bottom) {
        setPaddingBottom(view, bottom);
    }

    public static void setPaddingLeft(View view, int left) {
        view.setPadding(left, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setPaddingRight(View view, int right) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), right, view.getPaddingBottom());
    }

    public static void setPaddingStart(View view, int start) {
        view.setPaddingRelative(start, view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
    }

    public static void setEndPadding(View view, int end) {
        view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), end, view.getPaddingBottom());
    }

    public static void setVerticalPadding(View view, int padding) {
        view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), padding);
    }

    /** The same padding on the start and end sides. */
    public static void applyPadding(View view, int padding) {
        view.setPaddingRelative(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
    }

    /** Spacing above the view's content, as top padding. */
    public static void applySpacing(View view, int spacing) {
        setPaddingTop(view, spacing);
    }

    /** Bottom padding, with the other sides kept. */
    public static void updatePadding(View view, int bottom) {
        setPaddingBottom(view, bottom);
    }

    private static ViewGroup.MarginLayoutParams margins(View view) {
        return (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    }

    public static void setBottomMargin(View view, int margin) {
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            // A list's row (the media grid's) has no margins: the space goes below its content.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), margin);
            return;
        }
        ViewGroup.MarginLayoutParams params = margins(view);
        params.bottomMargin = margin;
        view.setLayoutParams(params);
    }

    public static void setMarginBottom(View view, int margin) {
        setBottomMargin(view, margin);
    }

    public static void setBottomSpacing(View view, int spacing) {
        setBottomMargin(view, spacing);
    }

    public static void setLeftMargin(View view, int margin) {
        ViewGroup.MarginLayoutParams params = margins(view);
        params.leftMargin = margin;
        view.setLayoutParams(params);
    }

    /** Top margin. */
    public static void adjustView(View view, int topMargin) {
        ViewGroup.MarginLayoutParams params = margins(view);
        params.topMargin = topMargin;
        view.setLayoutParams(params);
    }

    public static void setStartOffset(View view, int margin) {
        ViewGroup.MarginLayoutParams params = margins(view);
        params.setMarginStart(margin);
        view.setLayoutParams(params);
    }

    public static void setEndOffset(View view, int margin) {
        ViewGroup.MarginLayoutParams params = margins(view);
        params.setMarginEnd(margin);
        view.setLayoutParams(params);
    }

    // ---- bounds -------------------------------------------------------------------------------

    /** Fills out with the view's bounds on screen, scale included. */
    public static void fillViewBounds(View view, RectF out) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        out.set(location[0], location[1],
                location[0] + view.getWidth() * view.getScaleX(),
                location[1] + view.getHeight() * view.getScaleY());
    }

    public static RectF getViewBounds(View view) {
        RectF bounds = new RectF();
        fillViewBounds(view, bounds);
        return bounds;
    }

    public static RectF getViewBounds(View view, RectF out) {
        fillViewBounds(view, out);
        return out;
    }

    public static RectF getViewRect(View view) {
        return getViewBounds(view);
    }

    public static RectF getViewRect(View view, RectF out) {
        return getViewBounds(view, out);
    }

    public static RectF getBoundsOnScreen(View view) {
        return getViewBounds(view);
    }

    public static RectF getBoundsOnScreen(View view, RectF out) {
        return getViewBounds(view, out);
    }

    /** The view's visible bounds in window coordinates; empty when it is not shown. */
    public static RectF getGlobalBounds(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return new RectF(rect);
    }

    // ---- touch --------------------------------------------------------------------------------

    /**
     * Dims the view while a finger is down on it and restores it on release or cancel. Returns
     * false, so the view's own click handling still gets the event.
     */
    public static boolean applyPressedState(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(PRESSED_ALPHA);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(1.0f);
                break;
            default:
                break;
        }
        return false;
    }

    public static boolean handleTouch(View view, MotionEvent event) {
        return applyPressedState(view, event);
    }
}
