package com.bririnix.newsfeed.adapters;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap on an activity feed "see all" footer opens the list its footer type names; a type with no
 * list (recommended accounts) does nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SeeAllClickListenerTest {
    private final List<String> opened = new ArrayList<>();
    private final SeeAllListener listener = new SeeAllListener() {
        public void onSeeAllChronoFollows() { opened.add("follows"); }
        public void onSeeAllChronoLikes() { opened.add("likes"); }
        public void onSeeAllSuggestions() { opened.add("suggestions"); }
    };

    private void tap(int type) {
        new SeeAllClickListener(new SeeAllItem(type, 3), listener).onClick(new View(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void eachFooterTypeOpensItsList() {
        tap(FooterType.SUGGESTIONS);
        tap(FooterType.CHRONO_LIKES);
        tap(FooterType.CHRONO_FOLLOWS);
        tap(FooterType.RECOMMENDED);
        assertEquals(List.of("suggestions", "likes", "follows"), opened);
    }
}
