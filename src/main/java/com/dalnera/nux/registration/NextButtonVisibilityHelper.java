package com.dalnera.nux.registration;

import android.view.View;
import android.widget.ScrollView;

/**
 * The username change screen's next-button keeper: scrolls the button above the soft keyboard.
 */
public final class NextButtonVisibilityHelper extends NextButtonScrollHelper {
    public NextButtonVisibilityHelper(View nextButton, ScrollView scrollView) {
        super(nextButton, scrollView);
    }
}
