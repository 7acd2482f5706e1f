/*
 * A fresh ListView, plain progress View and EmptyStateView are handed to a new controller before
 * each test. The test then calls the show methods in turn and checks all three visibilities after
 * each step, so a call that leaves a stale view visible fails.
 */
package com.bririnix.feed.comments.scroll;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.dalnera.ui.listview.EmptyStateView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The comment list screen switches between rows, spinner and error view.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentListStateControllerTest {
    ListView list;
    View progress;
    EmptyStateView empty;
    CommentListStateController controller;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        list = new ListView(context);
        progress = new View(context);
        empty = new EmptyStateView(context);
        controller = new CommentListStateController(list, progress, empty);
    }

    /**
     * Arguments follow the order list, progress, empty, each an exact View visibility constant.
     */
    void assertShown(int listVis, int progressVis, int emptyVis) {
        assertEquals(listVis, list.getVisibility());
        assertEquals(progressVis, progress.getVisibility());
        assertEquals(emptyVis, empty.getVisibility());
    }

    @Test
    public void eachStateShowsOnlyItsOwnView() {
        controller.showLoading();
        assertShown(View.GONE, View.VISIBLE, View.GONE);
        // The error state reuses the empty-state view; no separate error view exists here.
        controller.showError();
        assertShown(View.GONE, View.GONE, View.VISIBLE);
        controller.showContent();
        assertShown(View.VISIBLE, View.GONE, View.GONE);
        // Loading first leaves the spinner visible, so the check below also shows that showEmpty
        // hides it.
        controller.showLoading();
        controller.showEmpty();
        assertShown(View.GONE, View.GONE, View.VISIBLE);
    }
}
