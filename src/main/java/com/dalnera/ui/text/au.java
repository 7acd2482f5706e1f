package com.dalnera.ui.text;

import android.view.View;

/**
 * Spacing helper for text views.
 */
public final class au {
    private au() {
    }

    /** Gives the view the same padding on all four sides. */
    public static void a(View view, int padding) {
        view.setPadding(padding, padding, padding, padding);
    }
}
