package com.dalnera.common.ui.widget.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Works out the soft keyboard's height from how much of an activity's window stays visible, and
 * tells its listeners (and its callback) each time the height changes, 0 when the keyboard hides.
 * It watches from start until stop. A covered strip smaller than a sixth of the window (a
 * navigation bar) does not count as a keyboard.
 */
public class KeyboardDetector implements ViewTreeObserver.OnGlobalLayoutListener {
    public final List<KeyboardHeightListener> listeners = new ArrayList<>();
    public KeyboardHeightListener callback;
    public Activity activity;
    private final Rect visibleFrame = new Rect();
    private View root;
    private int keyboardHeight = -1;

    public void start(Activity activity) {
        stop();
        this.activity = activity;
        this.root = activity.getWindow().getDecorView();
        this.root.getViewTreeObserver().addOnGlobalLayoutListener(this);
        onGlobalLayout();
    }

    public void stop() {
        if (root != null) {
            root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            root = null;
        }
        keyboardHeight = -1;
    }

    @Override
    public void onGlobalLayout() {
        if (root == null) {
            return;
        }
        root.getWindowVisibleDisplayFrame(visibleFrame);
        int windowHeight = root.getRootView().getHeight();
        int covered = Math.max(0, windowHeight - visibleFrame.bottom);
        int height = covered > windowHeight / 6 ? covered : 0;
        if (height != keyboardHeight) {
            keyboardHeight = height;
            boolean visible = height > 0;
            for (KeyboardHeightListener listener : new ArrayList<>(listeners)) {
                listener.onKeyboardHeightChanged(height, visible);
            }
            if (callback != null) {
                callback.onKeyboardHeightChanged(height, visible);
            }
        }
    }
}
