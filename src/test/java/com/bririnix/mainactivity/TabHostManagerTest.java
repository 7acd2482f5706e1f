/*
 * Drives the tab host of the main activity against a bare FragmentActivity and a listener that
 * logs each callback as a string, so each test can check the order of callbacks, the back stack of
 * tabs and the request codes handed out. Each test first calls restoreTabState, with null or with
 * a saved Bundle, to fix the starting tab before any switching or allocation. Robolectric supplies
 * a real activity and fragment managers, so a fragment added to a tab goes through its lifecycle.
 */
package com.bririnix.mainactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.bririnix.navigation.MainTab;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The main activity's tab host: switching tabs keeps a back stack of tabs with each tab once and
 * the newest on top, a tab is set up the first time it is shown, and the request codes handed to
 * tabs' fragments skip the ones still pending and wrap, restored from the saved state; a fragment
 * added to a tab comes up, is announced to the activity and is found by its tag.
 */
@RunWith(RobolectricTestRunner.class)
public class TabHostManagerTest {
    /**
     * Callback log in call order; the expected lists in the tests are compared with it directly.
     */
    final List<String> events = new ArrayList<>();
    TabHostManager host;
    FragmentActivity activity;

    @Before
    public void setUp() {
        this.activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // onTabSelected is logged as "set up" and onTabDeselected as "switched to"; each logs the
        // tab it was handed, so the strings show which tab each callback received.
        this.host = new TabHostManager(activity, new TabLifecycleListener() {
            public void onTabFragmentAttached(TabHolder tab, Fragment fragment) {
                events.add("attached " + fragment.getTag());
            }

            public void onTabSelected(TabHolder tab) {
                events.add("set up " + tab.tab);
            }

            public void onTabDeselected(TabHolder tab) {
                events.add("switched to " + tab.tab);
            }
        });
    }

    @Test
    public void switchingTabsSetsEachUpOnceAndKeepsTheBackStack() {
        host.restoreTabState(null, host.getTab(MainTab.FEED), MainTab.FEED);
        // Attaching twice must still log the feed's set-up only once.
        host.attachSelectedTab();
        host.attachSelectedTab();
        host.selectTab(host.getTab(MainTab.SEARCH));
        host.selectTab(host.getTab(MainTab.FEED));
        assertEquals(List.of("set up FEED", "set up SEARCH", "switched to SEARCH", "switched to FEED"), events);
        // Each tab is held once with the newest on top: SEARCH then FEED, not FEED, SEARCH, FEED.
        assertEquals(List.of(MainTab.SEARCH, MainTab.FEED), new ArrayList<>(host.backTabStack));
        assertSame(host.getTab(MainTab.FEED), host.selectedTab);
    }

    @Test
    public void restoredRequestCodesAreSkippedAndWrap() {
        Bundle saved = new Bundle();
        // The last name in the saved list, PROFILE, is expected on top of the restored back stack.
        saved.putStringArrayList("HostManager.BUNDLE_KEY_BACK_TAB_LIST", new ArrayList<>(List.of("NEWS", "PROFILE")));
        saved.putInt("host_manager_next_request_index", 65533);
        // The pending codes 65533 and 0 are paired by position with the fragment whos "a" and "b",
        // and the saved next code is the pending 65533.
        saved.putIntArray("host_manager_request_indicies", new int[] {65533, 0});
        saved.putStringArray("host_manager_request_fragment_who", new String[] {"a", "b"});
        host.restoreTabState(saved, host.getTab(MainTab.FEED), MainTab.FEED);
        assertEquals(MainTab.PROFILE, host.backTabStack.peek());
        // Expected 1: the pending 65533 and 0 are both passed over and the counter has wrapped
        // round to the low end; the next call then gives 2.
        assertEquals(1, host.allocateRequestCode(new Fragment()));
        assertEquals(2, host.allocateRequestCode(new Fragment()));

        // A second host with no listener, restored from the same bundle but with one who for two
        // indices.
        TabHostManager other = new TabHostManager(Robolectric.buildActivity(FragmentActivity.class).setup().get(), null);
        saved.putStringArray("host_manager_request_fragment_who", new String[] {"a"});
        other.restoreTabState(saved, other.getTab(MainTab.FEED), MainTab.FEED);
        // Here 0 comes out, so the pending 0 is not held once the two arrays differ in length.
        assertEquals(0, other.allocateRequestCode(new Fragment()));
    }

    @Test
    public void aFragmentAddedToATabIsAnnouncedAndFound() {
        host.restoreTabState(null, host.getTab(MainTab.FEED), MainTab.FEED);
        host.attachSelectedTab();
        TabHolder<MainTab> feed = host.getTab(MainTab.FEED);
        // The tab's fragment controller is moved to resumed by hand, so a fragment added to it
        // afterwards comes up at once.
        feed.controller.dispatchCreate();
        feed.controller.dispatchActivityCreated();
        feed.controller.dispatchStart();
        feed.controller.dispatchResume();
        Fragment fragment = new Fragment();
        feed.controller.getSupportFragmentManager().beginTransaction().add(fragment, "picker").commitNow();
        assertEquals(List.of("set up FEED", "attached picker"), events);
        assertTrue(fragment.isResumed());
        assertSame(fragment, host.findFragmentByTag("picker", feed.controller.getSupportFragmentManager().getFragments()));

        try {
            // 1 << 16 is 65536, one above the largest 16-bit code, 65535.
            fragment.startActivityForResult(new Intent("pick"), 1 << 16);
            fail("a request code above 16 bits was taken");
        } catch (IllegalArgumentException expected) {
            // The refused start must not leave the host's flag set.
            assertFalse(host.isStartingActivityForResult);
        }
    }
}
