/*
 * Supports a browser activity: on start it may call an external hook and then applies any locale
 * passed in the launching intent, and it can post a delayed task that ends text input. The static
 * hideScheduled flag is shared by every instance and by FinishInputRunnable, and each new helper
 * resets it to false.
 */
package com.bririnix.inappbrowser.a;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;

import com.facebook.browser.lite.a.h;
import com.facebook.browser.lite.b.w;
import com.facebook.browser.lite.m.f;

import java.util.Locale;

public final class BrowserActivityHelper {
    public static boolean hideScheduled;
    public final f settings;
    public boolean imeHandled;
    final w session;
    public final Activity activity;

    public BrowserActivityHelper(final Activity activity) {
        this.activity = activity;
        BrowserActivityHelper.hideScheduled = false;
        this.imeHandled = false;
        this.settings = f.a();
        this.session = w.a();
    }

    public final void onBrowserStart() {
        if (com.facebook.browser.lite.a.e.a() && h.a(this.activity)) {
            com.facebook.browser.lite.e.a.a();
        }
        this.applyIntentLocale();
    }

    public final void scheduleImeHide() {
        if (BrowserActivityHelper.hideScheduled) {
            // new Handler() binds to the calling thread's looper, so this must run on a thread
            // that has one; FinishInputRunnable runs 500 ms later.
            com.facebook.tools.dextr.runtime.a.e.b(new Handler(), new FinishInputRunnable(this), 500L, -717330067);
        }
    }

    public final void applyIntentLocale() {
        final Locale locale = (Locale) this.activity.getIntent().getSerializableExtra("BrowserLiteIntent.EXTRA_LOCALE");
        if (locale != null) {
            final Resources resources = this.activity.getResources();
            final Configuration configuration = resources.getConfiguration();
            if (!locale.equals(configuration.locale)) {
                configuration.locale = locale;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                // This also changes the process-wide default locale, so formatting across the
                // whole app follows the intent's locale.
                Locale.setDefault(locale);
            }
        }
    }
}
