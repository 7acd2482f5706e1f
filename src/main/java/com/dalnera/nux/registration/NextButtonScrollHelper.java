package com.dalnera.nux.registration;

import android.graphics.Rect;
import android.view.View;
import android.widget.ScrollView;

import com.dalnera.common.ui.widget.keyboard.KeyboardDetector;
import com.dalnera.common.ui.widget.keyboard.KeyboardHeightListener;

/**
 * Keeps a sign-up screen's next button in sight: when the soft keyboard comes up, the scroll view
 * scrolls so that the button sits above it. The screen starts and stops keyboardDetector.
 */
public class NextButtonScrollHelper implements KeyboardHeightListener {
    public final KeyboardDetector keyboardDetector = new KeyboardDetector();
    private final View nextButton;
    private final ScrollView scrollView;

    public NextButtonScrollHelper(View nextButton, ScrollView scrollView) {
        this.nextButton = nextButton;
        this.scrollView = scrollView;
        this.keyboardDetector.callback = this;
    }

    @Override
    public final void onKeyboardHeightChanged(int keyboardHeight, boolean visible) {
        if (!visible || this.nextButton == null || this.scrollView == null) {
            return;
        }
        this.scrollView.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect(0, 0, nextButton.getWidth(), nextButton.getHeight());
                scrollView.offsetDescendantRectToMyCoords(nextButton, rect);
                int hidden = rect.bottom - (scrollView.getScrollY() + scrollView.getHeight());
                if (hidden > 0) {
                    scrollView.smoothScrollBy(0, hidden);
                }
            }
        });
    }
}
