package com.bririnix.research;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.dalnera.common.app.AppContextHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The research tool's settings screen, through the listeners its rows hold: low data mode counts
 * only with both switches on; the frame drop thresholds it takes (0 clears, too large or not a
 * number is dropped) are the ones the frame drop logger reads; a cold start time is kept unless
 * "disabled" is chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class ResearchSettingsTest {
    ResearchSettings settings;

    @Before
    public void setUp() {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        // Made anew over this test's app, not one that an earlier test left.
        ResearchSettings.instance = null;
        settings = ResearchSettings.getInstance();
    }

    @After
    public void tearDown() {
        settings.clearSettings();
    }

    @Test
    public void lowDataModeNeedsBothSwitches() {
        new LowDataModeToggleListener(null, settings).onCheckedChanged(null, true);
        assertFalse(settings.isLowDataModeEnabled());
        new LowDataExperienceListener(null, settings).onCheckedChanged(null, true);
        assertTrue(ResearchSettings.getInstance().isLowDataModeEnabled());
        new LowDataModeToggleListener(null, settings).onCheckedChanged(null, false);
        assertFalse(settings.isLowDataModeEnabled());
        assertFalse(settings.prefs.contains("low_data_mode_enable"));
    }

    @Test
    public void frameDropThresholdsReachTheLogger() {
        FrameDropFrequencyListener frequency = new FrameDropFrequencyListener(null, settings);
        FrameDropSeverityListener severity = new FrameDropSeverityListener(null, settings);
        // The logger's settings file (PerfPreferences), as this test's app holds it.
        SharedPreferences logger = RuntimeEnvironment.getApplication().getSharedPreferences("research_tool_preference", 0);
        frequency.onValueEntered("12");
        severity.onValueEntered("7");
        assertEquals(12, logger.getInt("frame_drop_frequency", 0));
        assertEquals(7, logger.getInt("frame_drop_severity", 0));
        frequency.onValueEntered("1001");
        severity.onValueEntered("26");
        frequency.onValueEntered("twelve");
        assertEquals(12, logger.getInt("frame_drop_frequency", 0));
        assertEquals(7, logger.getInt("frame_drop_severity", 0));
        frequency.onValueEntered("0");
        assertFalse(logger.contains("frame_drop_frequency"));
    }

    @Test
    public void coldStartTimeUntilDisabled() {
        ColdStartTimeListener coldStart = new ColdStartTimeListener(null, settings);
        coldStart.onCheckedChanged(null, 1);
        assertEquals(15000L, settings.prefs.getLong("cold_start_time", 0L));
        assertTrue(settings.hasColdStartTime());
        coldStart.onCheckedChanged(null, ResearchSettingsFragment.coldStartTimes.length);
        assertFalse(settings.hasColdStartTime());
    }
}
