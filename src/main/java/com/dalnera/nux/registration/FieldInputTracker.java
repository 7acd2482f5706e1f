package com.dalnera.nux.registration;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

/**
 * Times how long the user takes over a contact-point field: the clock starts when the field is
 * shown empty (markStart) and, once attached, again at the field's first focus.
 */
final class FieldInputTracker implements View.OnFocusChangeListener {
    private final TextView field;
    long startTime;
    boolean focused;

    FieldInputTracker(TextView field) {
        this.field = field;
    }

    void attach() {
        this.field.setOnFocusChangeListener(this);
    }

    void markStart() {
        this.startTime = SystemClock.elapsedRealtime();
    }

    long elapsed() {
        return this.startTime == 0 ? 0 : SystemClock.elapsedRealtime() - this.startTime;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && !this.focused) {
            this.focused = true;
            markStart();
        }
    }
}
