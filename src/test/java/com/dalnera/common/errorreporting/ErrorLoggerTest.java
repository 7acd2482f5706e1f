/*
 * Robolectric tests read ErrorLogger's output back from ShadowLog under the tag ErrorLogger,
 * keeping messages that begin with a given category. A written message has the form category,
 * colon, text, and any custom data follows at its end. The tests check how often a sampled
 * category is written, the log level of soft and hard reports, and that custom data is attached.
 */
package com.dalnera.common.errorreporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports are logged by kind (error, soft warning), with the custom data, and a sampling frequency
 * of n writes the first report of a category and then one in every n.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorLoggerTest {
    /**
     * Filters by message prefix, so the category names must not be prefixes of one another.
     */
    private static List<ShadowLog.LogItem> logged(String category) {
        List<ShadowLog.LogItem> items = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ErrorLogger")) {
            if (item.msg.startsWith(category)) {
                items.add(item);
            }
        }
        return items;
    }

    @Test
    public void samplingWritesTheFirstAndThenEveryNth() {
        // With sampling frequency 3, seven reports write attempts 0, 3 and 6, which is three
        // entries.
        for (int i = 0; i < 7; i++) {
            ErrorLogger.getInstance().report("sampled_category", "attempt " + i, false, 3);
        }
        List<ShadowLog.LogItem> items = logged("sampled_category");
        assertEquals(3, items.size());
        assertEquals("sampled_category: attempt 0", items.get(0).msg);
        assertEquals("sampled_category: attempt 3", items.get(1).msg);
        assertEquals("sampled_category: attempt 6", items.get(2).msg);
    }

    @Test
    public void softReportsAreWarningsAndCarryTheCustomData() {
        // Custom data is set before both reports and cleared with null afterwards so it does not
        // carry into later reports.
        ErrorLogger.getInstance().putCustomData("is_camera_open", "true");
        ErrorLogger.softReport("soft_category", "no media");
        ErrorLogger.report("hard_category", "bad state");
        ErrorLogger.getInstance().putCustomData("is_camera_open", null);
        ShadowLog.LogItem soft = logged("soft_category").get(0);
        // A soft report is logged at WARN, a hard one at ERROR.
        assertEquals(Log.WARN, soft.type);
        assertTrue(soft.msg, soft.msg.endsWith("{is_camera_open=true}"));
        assertEquals(Log.ERROR, logged("hard_category").get(0).type);
    }
}
