package com.dalnera.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.util.concurrent.BackgroundExecutors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The quick promotion manager keeps one history per promotion and surface, saves it in the
 * background and a later manager reads it back; histories loaded from disk merge into live ones.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickPromotionManagerTest {
    @Before
    public void setUp() {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
    }

    private static QuickPromotion promotion(String id, String surface) {
        QuickPromotion promotion = new QuickPromotion();
        promotion.promotionId = id;
        promotion.surface = surface;
        promotion.timestamp = 42;
        return promotion;
    }

    private static void awaitBackground() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) BackgroundExecutors.getExecutor();
        for (int i = 0; i < 500 && pool.getCompletedTaskCount() < pool.getTaskCount(); i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void historySavedByOneManagerIsReadByTheNext() throws Exception {
        QuickPromotionManager first = new QuickPromotionManager();
        awaitBackground();
        PromotionState state = first.getOrCreateState(promotion("p1", "feed"));
        assertSame(state, first.getOrCreateState(promotion("p1", "feed")));
        assertNotSame(state, first.getOrCreateState(promotion("p1", "profile")));
        state.recordSeen();
        state.recordDismiss();
        first.refresh();
        awaitBackground();

        QuickPromotionManager second = new QuickPromotionManager();
        awaitBackground();
        PromotionState loaded = second.promotionStore.get("p1", "feed");
        assertEquals(state.getSeenTimes(), loaded.getSeenTimes());
        assertEquals(state.getDismissTimes(), loaded.getDismissTimes());
        assertEquals(Long.valueOf(42), loaded.timestamp);
    }

    @Test
    public void mergeTakesTheSortedUnionAndAnUnsetTimestamp() {
        PromotionState live = new PromotionState("p1", "feed", 0);
        live.seenTimes.addAll(Arrays.asList(5L, 1L));
        PromotionState stored = new PromotionState("p1", "feed", 7);
        stored.seenTimes.addAll(Arrays.asList(1L, 3L));
        stored.actionTimes.add(9L);
        live.mergeFrom(stored);
        assertEquals(Arrays.asList(1L, 3L, 5L), live.getSeenTimes());
        assertEquals(Arrays.asList(9L), live.getActionTimes());
        assertEquals(Long.valueOf(7), live.timestamp);
        assertEquals(live, stored);
    }

    @Test
    public void displayCountsAndFirstShow() {
        PromotionState state = new PromotionState("p1", "feed", 1);
        assertEquals(Long.valueOf(0), state.getLastDisplayTime());
        state.recordDisplay();
        state.recordDisplay();
        assertEquals(2, state.getDisplayCount());
        assertEquals(state.getDisplayTimes().get(1), state.getLastDisplayTime());
        assertTrue(state.recordFirstShow());
        assertFalse(state.recordFirstShow());
    }
}
