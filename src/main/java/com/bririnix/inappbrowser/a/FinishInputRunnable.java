/*
 * Runs 500 ms after BrowserActivityHelper schedules it and, if the shared flag is still set,
 * either calls the session's b() or makes the input method manager finish its current input.
 */
package com.bririnix.inappbrowser.a;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Method;

final class FinishInputRunnable implements Runnable {
    final BrowserActivityHelper helper;

    FinishInputRunnable(final BrowserActivityHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        // The flag is checked when the task fires, so resetting hideScheduled during the delay
        // turns this run into a no-op.
        if (BrowserActivityHelper.hideScheduled) {
            if (this.helper.imeHandled) {
                this.helper.session.b();
            } else {
                final Context activity = this.helper.activity;
                try {
                    // finishInputLocked is hidden, so it is reached through reflection
                    final Object systemService = activity.getSystemService("input_method");
                    final Method declaredMethod = InputMethodManager.class.getDeclaredMethod("finishInputLocked", (Class<?>[]) new Class[0]);
                    declaredMethod.setAccessible(true);
                    // Any failure of the lookup or the call is caught and ignored.
                    declaredMethod.invoke(systemService, new Object[0]);
                } catch (Exception ex) {
                }
            }
        }
    }
}
