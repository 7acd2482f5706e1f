package com.dalnera.actionbar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.base.fragment.FragmentCallbacks;
import com.dalnera.base.fragment.ScrollToTopListener;
import com.dalnera.base.fragment.ScrollableToTop;
import com.dalnera.base.scroll.ListViewListener;
import com.dalnera.common.navigation.BackPressHandler;
import com.dalnera.ui.widget.searchedittext.SearchEditText;

/**
 * The app's action bar, built in code inside a container that its host gives: a left button (back
 * by default), a title slot (text or a custom view), buttons on the right, a loading spinner, a
 * divider, and banners below. A screen sets it up from scratch each time it is configured.
 */
public class ActionBar {
    public final Context context;
    /** Everything the bar shows, banners included; this is the view that moves when lists scroll. */
    public final LinearLayout actionBarView;
    /** The bar's row: left button, title slot, right buttons and spinner. */
    public final LinearLayout container;
    public final TextView titleView;
    /** The left button (the back arrow unless a screen sets another one). */
    public final ImageView iconView;
    public boolean hideOnScroll = true;
    private final FrameLayout titleSlot;
    final LinearLayout buttons;
    private final ProgressBar spinner;
    private final View divider;
    private final LinearLayout banners;
    private final View.OnClickListener backListener;
    private final int defaultHeight;
    private ActionBarStyle style = ActionBarStyle.DEFAULT;
    private ActionBarDelegate delegate;
    private BackPressHandler backHandler;
    private Object scrollToTopTarget;
    private View customTitle;
    private SearchEditText searchEditText;
    private boolean rightButtonsVisible = true;
    private boolean loading;

    /** Builds the bar at the top of the container; the back button calls backListener. */
    public ActionBar(ViewGroup parent, View.OnClickListener backListener) {
        this.context = parent.getContext();
        this.backListener = backListener;
        this.defaultHeight = this.context.getResources().getDimensionPixelSize(R.dimen.action_bar_height);
        this.actionBarView = new LinearLayout(this.context);
        this.actionBarView.setOrientation(LinearLayout.VERTICAL);
        this.actionBarView.setId(R.id.action_bar_container);
        this.container = new LinearLayout(this.context);
        this.container.setId(R.id.action_bar);
        this.container.setOrientation(LinearLayout.HORIZONTAL);
        this.container.setGravity(Gravity.CENTER_VERTICAL);
        this.actionBarView.addView(this.container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.defaultHeight));
        this.iconView = new ImageView(this.context);
        this.iconView.setId(R.id.action_bar_button_back);
        this.iconView.setScaleType(ImageView.ScaleType.CENTER);
        this.container.addView(this.iconView, new LinearLayout.LayoutParams(this.defaultHeight, ViewGroup.LayoutParams.MATCH_PARENT));
        this.titleSlot = new FrameLayout(this.context);
        this.container.addView(this.titleSlot, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        this.titleView = new TextView(this.context);
        this.titleView.setId(R.id.action_bar_textview_title);
        this.titleView.setGravity(Gravity.CENTER_VERTICAL);
        this.titleView.setSingleLine(true);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        this.titleSlot.addView(this.titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.titleSlot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollToTop();
            }
        });
        this.buttons = new LinearLayout(this.context);
        this.buttons.setOrientation(LinearLayout.HORIZONTAL);
        this.buttons.setGravity(Gravity.CENTER_VERTICAL);
        this.container.addView(this.buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.spinner = new ProgressBar(this.context);
        this.spinner.setIndeterminate(true);
        int spinnerSize = this.defaultHeight / 2;
        LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(spinnerSize, spinnerSize);
        spinnerParams.setMargins(spinnerSize / 2, 0, spinnerSize / 2, 0);
        this.container.addView(this.spinner, spinnerParams);
        this.divider = new View(this.context);
        this.actionBarView.addView(this.divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, this.defaultHeight / 48)));
        this.banners = new LinearLayout(this.context);
        this.banners.setOrientation(LinearLayout.VERTICAL);
        this.actionBarView.addView(this.banners, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        parent.addView(this.actionBarView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        reset();
    }

    /** Sets the bar up again from scratch through the delegate, which is kept for refresh(). */
    public void configure(ActionBarDelegate delegate) {
        this.delegate = delegate;
        refresh();
    }

    /** Sets the bar up again from scratch, on the main thread. */
    public void refresh() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            this.actionBarView.post(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
            return;
        }
        reset();
        if (this.delegate != null) {
            this.delegate.configureActionBar(this);
        }
    }

    /** Back to a blank bar: no title, no buttons, a hidden back button, the default style. */
    protected void reset() {
        this.titleView.setText("");
        this.titleView.setVisibility(View.VISIBLE);
        // A screen's title tap is its own: the next screen's taps go to the title slot (scroll to top).
        this.titleView.setOnClickListener(null);
        this.titleView.setClickable(false);
        if (this.customTitle != null) {
            this.titleSlot.removeView(this.customTitle);
            this.customTitle = null;
        }
        this.searchEditText = null;
        this.buttons.removeAllViews();
        this.banners.removeAllViews();
        this.backHandler = null;
        this.scrollToTopTarget = null;
        this.rightButtonsVisible = true;
        this.loading = false;
        this.buttons.setVisibility(View.VISIBLE);
        this.spinner.setVisibility(View.GONE);
        this.divider.setVisibility(View.VISIBLE);
        this.actionBarView.setVisibility(View.VISIBLE);
        setHeight(this.defaultHeight);
        this.iconView.setVisibility(View.GONE);
        setStyle(ActionBarStyle.DEFAULT);
    }

    public void setTitle(String title) {
        showTitleText();
        this.titleView.setText(title);
    }

    public void setTitle(int titleRes) {
        setTitle(this.context.getString(titleRes));
    }

    void showTitleText() {
        if (this.customTitle != null) {
            this.titleSlot.removeView(this.customTitle);
            this.customTitle = null;
            this.searchEditText = null;
        }
        this.titleView.setVisibility(View.VISIBLE);
    }

    /** Shows the text title in place of a custom title view (false: the custom view stays). */
    public void setCustomTitleEnabled(boolean enabled) {
        this.titleView.setVisibility(enabled && this.customTitle != null ? View.GONE : View.VISIBLE);
    }

    /**
     * Puts the layout in the title slot in place of the text title and returns it. A non-zero
     * padding is kept on both sides, and a non-zero height sets the bar's height.
     */
    public View setCustomTitle(int layoutRes, int horizontalPadding, int height) {
        showTitleText();
        View view = LayoutInflater.from(this.context).inflate(layoutRes, this.titleSlot, false);
        if (horizontalPadding != 0) {
            view.setPadding(horizontalPadding, view.getPaddingTop(), horizontalPadding, view.getPaddingBottom());
        }
        this.titleSlot.addView(view);
        this.customTitle = view;
        this.titleView.setVisibility(View.GONE);
        if (height != 0) {
            setHeight(height);
        }
        return view;
    }

    /** Shows a search field in the title slot (or the text title again). */
    public void setSearchEnabled(boolean enabled) {
        if (!enabled) {
            showTitleText();
            this.searchEditText = null;
            return;
        }
        if (this.searchEditText == null) {
            showTitleText();
            SearchEditText field = new SearchEditText(this.context);
            field.setId(R.id.action_bar_search_edit_text);
            field.setSingleLine(true);
            field.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.search_bar_icon, 0, 0, 0);
            this.titleSlot.addView(field, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
            this.customTitle = field;
            this.searchEditText = field;
            this.titleView.setVisibility(View.GONE);
        }
    }

    /** The search field that setSearchEnabled(true) shows, or null. */
    public SearchEditText getSearchEditText() {
        return this.searchEditText;
    }

    /** The back button; a press goes to the back handler first, then to the host. */
    public void setBackButtonVisible(boolean visible) {
        this.iconView.setImageResource(R.drawable.nav_arrow_back);
        this.iconView.setContentDescription(this.context.getString(R.string.back));
        this.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (backHandler == null || !backHandler.onBackPressed()) {
                    backListener.onClick(view);
                }
            }
        });
        tint(this.iconView, true);
        this.iconView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** A screen's own handling of the back button (it goes to the host when this returns false). */
    public void setBackHandler(BackPressHandler handler) {
        this.backHandler = handler;
    }

    /** Puts a button of the given icon in the left slot in place of the back arrow. */
    public View setLeftButton(int iconRes, int descriptionRes, View.OnClickListener listener) {
        this.iconView.setImageResource(iconRes);
        this.iconView.setContentDescription(descriptionRes == 0 ? null : this.context.getString(descriptionRes));
        this.iconView.setOnClickListener(listener);
        tint(this.iconView, true);
        this.iconView.setVisibility(View.VISIBLE);
        return this.iconView;
    }

    public View setLeftButton(int iconRes, View.OnClickListener listener) {
        return setLeftButton(iconRes, 0, listener);
    }

    /** Shows the back button with another icon. */
    public View setLeftButton(int iconRes) {
        setBackButtonVisible(true);
        this.iconView.setImageResource(iconRes);
        return this.iconView;
    }

    /** Shows the back button with the icon of the given button style. */
    public View setLeftButton(ActionButtonStyle buttonStyle) {
        return setLeftButton(buttonStyle.iconRes);
    }

    /**
     * Adds a button on the right. The resource is either a layout, inflated as the button, or a
     * drawable, shown as its icon.
     */
    public View addButton(int res, int descriptionRes, View.OnClickListener listener) {
        return addButton(res, descriptionRes, listener, null, true);
    }

    /** Adds a button on the right; tint gives its icon the style's icon colour. */
    public View addButton(int res, int descriptionRes, View.OnClickListener listener, View.OnLongClickListener longClickListener, boolean tint) {
        View button;
        if ("layout".equals(this.context.getResources().getResourceTypeName(res))) {
            button = LayoutInflater.from(this.context).inflate(res, this.buttons, false);
        } else {
            ImageView image = new ImageView(this.context);
            image.setImageResource(res);
            image.setScaleType(ImageView.ScaleType.CENTER);
            button = image;
        }
        return addButtonView(button, descriptionRes == 0 ? null : this.context.getString(descriptionRes), listener, longClickListener, tint);
    }

    /** Adds a layout as a button on the right under the given view id. */
    public View addExtraButton(int layoutRes, int id, View.OnClickListener listener, View.OnLongClickListener longClickListener, boolean tint) {
        View button = addButton(layoutRes, 0, listener, longClickListener, tint);
        button.setId(id);
        return button;
    }

    /** Adds a button of the given icon on the right. */
    public View addDrawableButton(Drawable drawable, int descriptionRes, boolean tint, View.OnClickListener listener, View.OnLongClickListener longClickListener) {
        ImageView image = new ImageView(this.context);
        image.setImageDrawable(drawable);
        image.setScaleType(ImageView.ScaleType.CENTER);
        return addButtonView(image, descriptionRes == 0 ? null : this.context.getString(descriptionRes), listener, longClickListener, tint);
    }

    public View addButton(ActionBarButton button, View.OnClickListener listener) {
        return addButton(button.iconRes, button.descriptionRes, listener);
    }

    /** Adds a text button on the right. */
    public View addTextButton(String text, View.OnClickListener listener) {
        ActionButton button = new ActionButton(this.context);
        button.setText(text);
        return addButtonView(button, text, listener, null, true);
    }

    public View addTextButton(int textRes, View.OnClickListener listener) {
        return addTextButton(this.context.getString(textRes), listener);
    }

    /** Sets the title and adds a text button on the right, which it returns. */
    public ActionButton setTitleAndButton(int titleRes, View.OnClickListener listener, int buttonTextRes) {
        setTitle(titleRes);
        return (ActionButton) addTextButton(buttonTextRes, listener);
    }

    private View addButtonView(View button, String description, View.OnClickListener listener, View.OnLongClickListener longClickListener, boolean tint) {
        button.setContentDescription(description);
        button.setOnClickListener(listener);
        if (longClickListener != null) {
            button.setOnLongClickListener(longClickListener);
        }
        if (button.getLayoutParams() == null) {
            button.setLayoutParams(new LinearLayout.LayoutParams(button instanceof ImageView ? this.defaultHeight : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (button instanceof TextView) {
            ((TextView) button).setGravity(Gravity.CENTER);
            int padding = this.defaultHeight / 4;
            button.setPadding(padding, 0, padding, 0);
        }
        this.buttons.addView(button);
        applyButtonStyle(button, tint);
        return button;
    }

    /** Shows or hides the buttons on the right (they stay hidden while loading). */
    public void setRightButtonVisible(boolean visible) {
        this.rightButtonsVisible = visible;
        this.buttons.setVisibility(visible && !this.loading ? View.VISIBLE : View.GONE);
    }

    /** While loading, a spinner takes the place of the buttons on the right. */
    public void setIsLoading(boolean loading) {
        this.loading = loading;
        this.spinner.setVisibility(loading ? View.VISIBLE : View.GONE);
        this.buttons.setVisibility(this.rightButtonsVisible && !loading ? View.VISIBLE : View.GONE);
    }

    public void setDividerVisible(boolean visible) {
        this.divider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setActionBarVisible(boolean visible) {
        this.actionBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The height of the bar's row in pixels. */
    public void setHeight(int height) {
        ViewGroup.LayoutParams params = this.container.getLayoutParams();
        params.height = height;
        this.container.setLayoutParams(params);
    }

    /** Adds a layout below the bar (it moves with the bar) and returns it. */
    public View addBanner(int layoutRes) {
        View banner = LayoutInflater.from(this.context).inflate(layoutRes, this.banners, false);
        this.banners.addView(banner);
        return banner;
    }

    /** The height of the whole bar, banners included, measuring it when it is not laid out yet. */
    public int getActionBarHeight() {
        if (this.actionBarView.getHeight() != 0 && !this.actionBarView.isLayoutRequested()) {
            return this.actionBarView.getHeight();
        }
        int width = this.context.getResources().getDisplayMetrics().widthPixels;
        this.actionBarView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return this.actionBarView.getMeasuredHeight();
    }

    /** Whether the bar slides away as the screen's list scrolls down. */
    public void setHideOnScroll(boolean hideOnScroll) {
        this.hideOnScroll = hideOnScroll;
    }

    /** Moves the bar up by offset pixels (as the list under it scrolls). */
    public void setOffset(float offset) {
        this.actionBarView.setTranslationY((float) ((int) -offset));
    }

    /**
     * What a tap on the title scrolls back to the top: a ScrollableToTop (a ScrollToTopListener
     * only while it allows it), a ListViewListener, a ListScrollHost or a FragmentCallbacks (the profile's presenter).
     */
    public void setScrollToTopTarget(Object target) {
        this.scrollToTopTarget = target;
    }

    private void scrollToTop() {
        Object target = this.scrollToTopTarget;
        if (target instanceof ScrollToTopListener) {
            if (((ScrollToTopListener) target).isScrollToTopEnabled()) {
                ((ScrollToTopListener) target).scrollToTop();
            }
        } else if (target instanceof ScrollableToTop) {
            ((ScrollableToTop) target).scrollToTop();
        } else if (target instanceof ListViewListener) {
            ((ListViewListener) target).refreshListView();
        } else if (target instanceof com.dalnera.base.fragment.ListScrollHost) {
            ((com.dalnera.base.fragment.ListScrollHost) target).setupListScroll();
        } else if (target instanceof FragmentCallbacks) {
            ((FragmentCallbacks) target).onRefreshed();
        }
    }

    /** Colours the bar; a style with a navigation icon puts it in the left slot. */
    public void setStyle(ActionBarStyle style) {
        this.style = style;
        this.container.setBackgroundColor(style.backgroundColor);
        this.banners.setBackgroundColor(style.backgroundColor);
        this.titleView.setTextColor(style.iconColor);
        this.divider.setBackgroundColor(style.dividerColor);
        this.divider.setVisibility(style.showShadow ? View.VISIBLE : View.GONE);
        if (style.navigationIconRes != 0) {
            setLeftButton(style.navigationIconRes, 0, style.navigationClickListener);
        }
        tint(this.iconView, true);
        this.iconView.setBackground(pressedBackground(style.pressedColor));
        for (int i = 0; i < this.buttons.getChildCount(); i++) {
            View child = this.buttons.getChildAt(i);
            applyButtonStyle(child, !(child instanceof ImageView) || ((ImageView) child).getColorFilter() != null);
        }
    }

    private void applyButtonStyle(View button, boolean tint) {
        button.setBackground(pressedBackground(this.style.pressedColor));
        if (button instanceof TextView) {
            ((TextView) button).setTextColor(this.style.iconColor);
        } else if (button instanceof ImageView) {
            tint((ImageView) button, tint);
        }
    }

    private void tint(ImageView image, boolean tint) {
        if (tint) {
            image.setColorFilter(this.style.iconColor, PorterDuff.Mode.SRC_IN);
        } else {
            image.clearColorFilter();
        }
    }

    private static Drawable pressedBackground(int pressedColor) {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        return background;
    }
}
