package com.dalnera.util.format;

import static org.junit.Assert.assertEquals;

import com.dalnera.common.app.AppContextHolder;
import com.dalnera.settings.prefs.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Follower and like counts shorten to k/m/b: the short form truncates to one decimal and drops
 * ".0", the compact form rounds thousands and shows millions to two decimals.
 */
@RunWith(RobolectricTestRunner.class)
public class CompactNumberFormatterTest {
    @Before
    public void setUp() {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppPreferences.instance = null;
        // The counts are written in the language the user picked; other tests change the default.
        AppPreferences.getInstance().setLocale("en-US");
    }

    @Test
    public void shortCounts() {
        assertEquals("", CompactNumberFormatter.formatShortCount(null));
        assertEquals("9999", CompactNumberFormatter.formatShortCount(9999));
        assertEquals("12.3k", CompactNumberFormatter.formatShortCount(12399));
        assertEquals("150k", CompactNumberFormatter.formatShortCount(150000));
        assertEquals("999k", CompactNumberFormatter.formatShortCount(999999));
        assertEquals("2m", CompactNumberFormatter.formatShortCount(2000000));
        assertEquals("1.2b", CompactNumberFormatter.formatShortCount(1250000000));
    }

    @Test
    public void compactCounts() {
        assertEquals("99999", CompactNumberFormatter.formatCompactCount(99999));
        assertEquals("124k", CompactNumberFormatter.formatCompactCount(123500));
        assertEquals("1.23m", CompactNumberFormatter.formatCompactCount(1234567));
    }
}
