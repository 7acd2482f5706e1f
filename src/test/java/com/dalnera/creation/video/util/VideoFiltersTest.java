/*
 * Builds filter picker items with and without the locked flag, then asks
 * VideoFilters.indexOfEffect where given filter ids sit among the filters that can be offered.
 */
package com.dalnera.creation.video.util;

import static org.junit.Assert.assertEquals;

import com.dalnera.creation.base.ui.effectpicker.EffectPickerItem;
import com.dalnera.creation.base.ui.effectpicker.FilterPickerItem;
import com.dalnera.creation.preview.FilterEffectItem;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The video filter picker's position of a filter: locked filters are neither counted nor offered. */
public class VideoFiltersTest {
    /**
     * Wraps a FilterEffectItem named "f" plus its id, with its other two arguments null, in the
     * picker item type the lookup reads.
     */
    private static EffectPickerItem item(int id, boolean locked) {
        FilterEffectItem effect = new FilterEffectItem(id, "f" + id, null, null);
        effect.locked = locked;
        return new FilterPickerItem(effect);
    }

    @Test
    public void indexSkipsLockedFilters() {
        List<EffectPickerItem> items = Arrays.asList(item(10, true), item(20, false), item(30, false));
        // The locked filter 10 is skipped, so 20 sits at 0 and 30 at 1. The locked id and the
        // unknown 99 both give -1.
        assertEquals(0, VideoFilters.indexOfEffect(items, 20));
        assertEquals(1, VideoFilters.indexOfEffect(items, 30));
        assertEquals(-1, VideoFilters.indexOfEffect(items, 10));
        assertEquals(-1, VideoFilters.indexOfEffect(items, 99));
    }
}
