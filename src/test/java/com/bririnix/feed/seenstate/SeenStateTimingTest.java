/*
 * Replaces the seen-state clock with one that returns the test's now field, so time moves only
 * when a test adds to it. The timers are fed visible fractions. The expected totals show a timer
 * counting from an update at or above its threshold until the next update below it. The media test
 * then flushes twice, serializes the media info to JSON and parses it back.
 */
package com.bririnix.feed.seenstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.dalnera.common.json.JsonFactories;
import com.fasterxml.jackson.core.JsonParser;

import com.dalnera.common.time.Clock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How long a feed photo was seen at 10, 25, 50 and 75 percent on screen, kept as the longest total
 * across flushes, and saved to and read back from the seen-state JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class SeenStateTimingTest {
    long now = 5000;

    @Before
    public void setUp() throws Exception {
        java.lang.reflect.Field clock = SeenStateClockHolder.class.getDeclaredField("clock");
        clock.setAccessible(true);
        // The lambda reads now on every call instead of copying it, so each later change to now is
        // what the timers see.
        clock.set(null, (Clock) () -> now);
    }

    static void view(SeenStateTimeInfo info, double fraction) {
        info.timer10.update(fraction);
        info.timer25.update(fraction);
        info.timer50.update(fraction);
        info.timer75.update(fraction);
    }

    @Test
    public void eachTimerCountsOnlyWhileThePhotoIsAboveItsThreshold() {
        SeenStateTimeInfo info = new SeenStateTimeInfo();
        // At 0.6 the 10, 25 and 50 timers start and the 75 timer does not. After 800 ms the drop
        // to 0.3 stops the 50 timer at 800. The 10 and 25 timers run 200 ms more and reach 1000.
        view(info, 0.6);
        now += 800;
        view(info, 0.3);
        now += 200;
        assertEquals(1000, info.timer10.getTotalMs());
        assertEquals(1000, info.timer25.getTotalMs());
        assertEquals(800, info.timer50.getTotalMs());
        assertEquals(0, info.timer75.getTotalMs());
        view(info, 0.0);
        assertFalse(info.isAnyRunning());
    }

    @Test
    public void flushesKeepTheLongestTotalAndTheJsonRoundTrips() throws Exception {
        SeenStateMediaInfo media = new SeenStateMediaInfo("m1", 600);
        media.timestamp = 1234L;
        media.photoViewedPercentage = 0.5;
        view(media.timeInfo, 1.0);
        now += 600;
        view(media.timeInfo, 0.0);
        // The first visit counts 600 ms and the second counts 300 ms. The JSON still shows 600,
        // because a flush keeps the longer total instead of adding the two to 900.
        media.timeInfo.flush();
        view(media.timeInfo, 1.0);
        now += 300;
        view(media.timeInfo, 0.0);
        media.timeInfo.flush();
        String json = SeenStateMediaInfoSerializer.toJson(media);
        assertEquals("{\"media_id\":\"m1\",\"media_height\":600,\"ts\":1234,\"media_pct\":0.5,"
                + "\"time_info\":{\"10\":600,\"25\":600,\"50\":600,\"75\":600}}", json);

        JsonParser parser = JsonFactories.factory.createParser(json);
        // The parser is moved onto the first token before parseFromJson is called. The later input
        // starts with an array token instead of an object, and parsing it gives null.
        parser.nextToken();
        SeenStateMediaInfo read = SeenStateMediaInfoSerializer.parseFromJson(parser);
        assertEquals(json, SeenStateMediaInfoSerializer.toJson(read));

        JsonParser notAnObject = JsonFactories.factory.createParser("[1]");
        notAnObject.nextToken();
        assertNull(SeenStateMediaInfoSerializer.parseFromJson(notAnObject));
    }
}
