/*
 * Starts a plain Activity through Robolectric with an intent that may carry a Locale extra, then
 * calls applyIntentLocale. It compares both the resources' configuration locale and the JVM
 * default locale with what each test expects.
 */
package com.bririnix.inappbrowser.a;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The in-app browser shows its own texts in the language the app asked for in the intent, and
 * in the device's language when the intent names none.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityHelperTest {
    /**
     * The default locale is saved when each test instance is built, and tearDown restores it,
     * because applying the intent's locale also changes the JVM-wide default that later tests
     * would inherit.
     */
    final Locale deviceLocale = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(deviceLocale);
    }

    static Activity browser(Locale locale) {
        Intent intent = new Intent();
        // With a null locale no extra is added, which is the intent that names no language.
        if (locale != null) {
            intent.putExtra("BrowserLiteIntent.EXTRA_LOCALE", locale);
        }
        return Robolectric.buildActivity(Activity.class, intent).setup().get();
    }

    @Test
    public void theIntentsLocaleIsApplied() {
        Activity activity = browser(new Locale("pt", "BR"));
        new BrowserActivityHelper(activity).applyIntentLocale();
        assertEquals(new Locale("pt", "BR"), activity.getResources().getConfiguration().locale);
        assertEquals(new Locale("pt", "BR"), Locale.getDefault());
    }

    @Test
    public void withoutALocaleTheDevicesStays() {
        Activity activity = browser(null);
        Locale before = activity.getResources().getConfiguration().locale;
        new BrowserActivityHelper(activity).applyIntentLocale();
        // Without the extra, both the activity's configuration and the JVM default keep the values
        // they had before the call.
        assertEquals(before, activity.getResources().getConfiguration().locale);
        assertEquals(deviceLocale, Locale.getDefault());
    }
}
