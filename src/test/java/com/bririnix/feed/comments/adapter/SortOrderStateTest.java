/*
 * getSortOrder returns the order given to the constructor until the public sortOrderOverride field
 * is set, then returns the override. The rankingEnabled flag stays false both on the shared
 * DEFAULT and on a newly built RANKED state.
 */
package com.bririnix.feed.comments.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bririnix.feed.comments.model.CommentSortOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A comment thread's sort order: the server's default until the user picks another.
 */
@RunWith(RobolectricTestRunner.class)
public class SortOrderStateTest {

    @Test
    public void userChoiceOverridesServerDefault() {
        SortOrderState state = new SortOrderState(CommentSortOrder.RANKED);
        assertEquals(CommentSortOrder.RANKED, state.getSortOrder());
        // The override is set straight on the field; no setter is used.
        state.sortOrderOverride = CommentSortOrder.LATEST_TOP;
        assertEquals(CommentSortOrder.LATEST_TOP, state.getSortOrder());
    }

    @Test
    public void rankingToggleStaysOffWithoutSortOrderOrExperiment() {
        assertFalse(SortOrderState.DEFAULT.rankingEnabled);
        assertFalse(new SortOrderState(CommentSortOrder.RANKED).rankingEnabled);
    }
}
