package com.dalnera.ui.bottomsheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.dalnera.ui.overlay.BackHandler;
import com.dalnera.ui.sheet.SheetContent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Shows one fragment at a time as a sheet over the bottom of an activity, above a dimmed scrim.
 * A tap on the scrim closes it, and a fragment that is a SheetContent can be dragged down to close
 * it (while draggable and scrolled to its top) and hears the keyboard and the sheet's movement.
 * Each activity has one navigator, found with from(Context); listeners hear the next close. A back
 * press closes a sheet that is showing.
 */
public final class BottomSheetNavigator implements BackHandler {

    private static final String FRAGMENT_TAG = "BottomSheetNavigator.sheet";
    private static final int SCRIM_COLOR = Color.argb(128, 0, 0, 0);
    private static final WeakHashMap<Activity, BottomSheetNavigator> NAVIGATORS = new WeakHashMap<>();

    /** Told once when the sheet now showing (or the next one) closes; cleared after. */
    public final List<BottomSheetDismissListener> listeners = new ArrayList<>();
    /** The same list as listeners, under the name that overlay callers use. */
    public final List<BottomSheetDismissListener> dismissListeners = this.listeners;

    private final WeakReference<FragmentActivity> activity;
    private FrameLayout scrim;
    private SheetLayout sheet;
    private Fragment fragment;
    private int keyboardHeight;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardWatcher;

    private BottomSheetNavigator(FragmentActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    /** The navigator of the activity behind context, or null when it is no FragmentActivity. */
    public static BottomSheetNavigator from(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof FragmentActivity)) {
            return null;
        }
        FragmentActivity activity = (FragmentActivity) context;
        BottomSheetNavigator navigator = NAVIGATORS.get(activity);
        if (navigator == null) {
            navigator = new BottomSheetNavigator(activity);
            NAVIGATORS.put(activity, navigator);
        }
        return navigator;
    }

    public boolean isShowing() {
        return this.fragment != null;
    }

    /** Shows fragment in the sheet, replacing any fragment shown before. */
    public void show(Fragment fragment) {
        if (this.fragment != null) {
            dismiss();
        }
        FragmentActivity activity = this.activity.get();
        if (activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        this.scrim = new FrameLayout(activity);
        this.scrim.setBackgroundColor(SCRIM_COLOR);
        this.scrim.setOnClickListener(view -> dismiss());
        this.sheet = new SheetLayout(activity);
        this.sheet.setId(View.generateViewId());
        this.sheet.setBackgroundColor(Color.WHITE);
        this.sheet.setClickable(true);
        int height = fragment instanceof SheetContent ? ((SheetContent) fragment).getPreferredHeight()
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        this.scrim.addView(this.sheet, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height,
                Gravity.BOTTOM));
        content.addView(this.scrim, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.fragment = fragment;
        activity.getSupportFragmentManager().beginTransaction()
                .add(this.sheet.getId(), fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        watchKeyboard(content);
    }

    /** Closes the sheet that is showing; returns false when none is. */
    @Override
    public boolean handleBack() {
        if (this.fragment == null) {
            return false;
        }
        dismiss();
        return true;
    }

    /** Closes the sheet: removes its fragment and views, tells the content and then the listeners. */
    public void dismiss() {
        Fragment shown = this.fragment;
        if (shown == null) {
            return;
        }
        this.fragment = null;
        FragmentActivity activity = this.activity.get();
        FragmentManager manager = activity == null ? null : activity.getSupportFragmentManager();
        if (manager != null && !manager.isDestroyed()) {
            manager.beginTransaction().remove(shown).commitNowAllowingStateLoss();
        }
        if (this.keyboardWatcher != null) {
            this.scrim.getViewTreeObserver().removeOnGlobalLayoutListener(this.keyboardWatcher);
            this.keyboardWatcher = null;
        }
        ((ViewGroup) this.scrim.getParent()).removeView(this.scrim);
        this.scrim = null;
        this.sheet = null;
        this.keyboardHeight = 0;
        if (shown instanceof SheetContent) {
            ((SheetContent) shown).onSheetDismissed();
        }
        List<BottomSheetDismissListener> toldNow = new ArrayList<>(this.listeners);
        this.listeners.clear();
        for (BottomSheetDismissListener listener : toldNow) {
            listener.onDismiss();
        }
    }

    /** Tells the content when the visible frame shrinks by more than a sixth: the keyboard is up. */
    private void watchKeyboard(ViewGroup content) {
        this.keyboardWatcher = () -> {
            if (!(this.fragment instanceof SheetContent)) {
                return;
            }
            Rect visible = new Rect();
            content.getWindowVisibleDisplayFrame(visible);
            int hidden = content.getRootView().getHeight() - visible.bottom;
            int height = hidden > content.getRootView().getHeight() / 6 ? hidden : 0;
            if (height != this.keyboardHeight) {
                this.keyboardHeight = height;
                if (height > 0) {
                    ((SheetContent) this.fragment).onKeyboardShown(height);
                } else {
                    ((SheetContent) this.fragment).onKeyboardHidden();
                }
            }
        };
        this.scrim.getViewTreeObserver().addOnGlobalLayoutListener(this.keyboardWatcher);
    }

    /** The sheet's frame: takes a downward drag when the content allows it, and closes past a quarter. */
    private final class SheetLayout extends FrameLayout {
        private final int touchSlop;
        private float downY;
        private boolean dragging;

        SheetLayout(Context context) {
            super(context);
            this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        private boolean canDrag() {
            Fragment shown = BottomSheetNavigator.this.fragment;
            return shown instanceof SheetContent && ((SheetContent) shown).isDraggable()
                    && ((SheetContent) shown).isScrolledToTop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                this.downY = event.getRawY();
                this.dragging = false;
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                    && event.getRawY() - this.downY > this.touchSlop && canDrag()) {
                this.dragging = true;
            }
            return this.dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!this.dragging) {
                return super.onTouchEvent(event);
            }
            int offset = Math.max(0, Math.round(event.getRawY() - this.downY));
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    moveTo(offset);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    this.dragging = false;
                    if (offset > getHeight() / 4) {
                        dismiss();
                    } else {
                        moveTo(0);
                    }
                    return true;
                default:
                    return true;
            }
        }

        private void moveTo(int offset) {
            setTranslationY(offset);
            Fragment shown = BottomSheetNavigator.this.fragment;
            if (shown instanceof SheetContent) {
                ((SheetContent) shown).onSheetOffsetChanged(offset, 0);
            }
        }
    }
}
