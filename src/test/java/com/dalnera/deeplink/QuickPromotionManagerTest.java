/*
 * Saves promotion history through one QuickPromotionManager and reads it back through a second
 * one, polling because both the save and the load run in the background. Two further tests work on
 * PromotionState alone: one merges a live state with a stored one, and one records displays and
 * first shows.
 */
package com.dalnera.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalnera.common.app.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * The quick promotion manager keeps one history per promotion and surface, saves it in the
 * background and a later manager reads it back; histories loaded from disk merge into live ones.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickPromotionManagerTest {
    @Before
    public void setUp() {
        // Runs before each test so that code reading the static context gets the test application.
        AppContextHolder.context = RuntimeEnvironment.getApplication();
    }

    private static QuickPromotion promotion(String id, String surface) {
        QuickPromotion promotion = new QuickPromotion();
        promotion.promotionId = id;
        promotion.surface = surface;
        // A fixed timestamp that the second manager must read back unchanged.
        promotion.timestamp = 42;
        return promotion;
    }

    /** The shared pool may still be busy with other tests' work, so this waits for the outcome. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 50 ms for at most 1200 tries, about 60 s, and then returns without failing;
        // the caller's next assertion reports a timeout.
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void historySavedByOneManagerIsReadByTheNext() throws Exception {
        QuickPromotionManager first = new QuickPromotionManager();
        PromotionState state = first.getOrCreateState(promotion("p1", "feed"));
        // States are keyed on both promotion id and surface: the same pair returns the same
        // object, and a different surface gets a new one.
        assertSame(state, first.getOrCreateState(promotion("p1", "feed")));
        assertNotSame(state, first.getOrCreateState(promotion("p1", "profile")));
        state.recordSeen();
        state.recordDismiss();
        File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "quickpromotion/state-v1");
        // In this test, refresh is what starts the background save; the wait then polls until the
        // file appears under the files folder.
        first.refresh();
        await(saved::exists);

        QuickPromotionManager second = new QuickPromotionManager();
        // The new manager loads the file in the background, so the test polls its store until the
        // entry shows up.
        await(() -> second.promotionStore.get("p1", "feed") != null);
        PromotionState loaded = second.promotionStore.get("p1", "feed");
        assertEquals(state.getSeenTimes(), loaded.getSeenTimes());
        assertEquals(state.getDismissTimes(), loaded.getDismissTimes());
        assertEquals(Long.valueOf(42), loaded.timestamp);
    }

    @Test
    public void mergeTakesTheSortedUnionAndAnUnsetTimestamp() {
        // A timestamp of 0 is the unset value, and the merge replaces it with the stored 7.
        PromotionState live = new PromotionState("p1", "feed", 0);
        live.seenTimes.addAll(Arrays.asList(5L, 1L));
        PromotionState stored = new PromotionState("p1", "feed", 7);
        stored.seenTimes.addAll(Arrays.asList(1L, 3L));
        stored.actionTimes.add(9L);
        live.mergeFrom(stored);
        // The union of {5, 1} and {1, 3}, with the repeated 1 kept once and sorted, is [1, 3, 5].
        assertEquals(Arrays.asList(1L, 3L, 5L), live.getSeenTimes());
        assertEquals(Arrays.asList(9L), live.getActionTimes());
        assertEquals(Long.valueOf(7), live.timestamp);
        // After the merge, the live state equals the stored one.
        assertEquals(live, stored);
    }

    @Test
    public void displayCountsAndFirstShow() {
        PromotionState state = new PromotionState("p1", "feed", 1);
        // Before any display, the last display time reads as 0 rather than null.
        assertEquals(Long.valueOf(0), state.getLastDisplayTime());
        state.recordDisplay();
        state.recordDisplay();
        assertEquals(2, state.getDisplayCount());
        // The last display time is the later of the two recorded displays.
        assertEquals(state.getDisplayTimes().get(1), state.getLastDisplayTime());
        // Only the first call reports a first show; every later call returns false.
        assertTrue(state.recordFirstShow());
        assertFalse(state.recordFirstShow());
    }
}
