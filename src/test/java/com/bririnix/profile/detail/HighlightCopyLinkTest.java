/*
 * Starts the main activity logged in as ada and waits for the start's sync, so the server's
 * highlight_sharing value is in place. It then opens the profile tab, long-presses the cell of the
 * server's first highlight and picks Copy link from its options. The clipboard must then hold a
 * link built from the server's base URL and the part of the highlight id after its first colon.
 */
package com.bririnix.profile.detail;

import static com.dalnera.common.network.api.ScreenTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.navigation.MainTab;
import com.bririnix.reels.ui.tray.ReelItemView;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.experiments.CookieSyncer;
import com.dalnera.experiments.Scope;
import com.dalnera.standin.server.StandInState;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * A profile highlight's Copy link (on by the server's highlight_sharing): the server's link of the
 * highlight goes to the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
public class HighlightCopyLinkTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    /**
     * Kept so the activity is paused, stopped and destroyed after the test, even when an assertion
     * fails midway.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void restore() {
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
    }

    @Test
    public void copyLinkOfAHeldHighlightPutsItsLinkOnTheClipboard() throws Exception {
        // The first highlight in the server's state; its id carries a prefix before a colon that
        // the copied link leaves out.
        String engines = this.api.server.state.highlights.get(0).id;
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        ScreenTests.logIn("ada", "lovelace1815");
        this.controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        MainActivity activity = this.controller.get();
        // The start's sync has the server's values first.
        await(() -> CookieSyncer.instance.getSession(Scope.GLOBAL).store.dataProvider.snapshot().lastSyncTime);
        ScreenTests.tapTab(activity, MainTab.PROFILE);
        // A held finger on the highlight in the profile's row opens its options.
        View cell = await(() -> cell(activity.getWindow().getDecorView(), engines));
        assertNotNull(cell);
        long now = SystemClock.uptimeMillis();
        // A press at (1, 1) on the cell; the main looper then runs for a second so the long-press
        // timeout passes while the finger is down, and the release carries an event time 1000 ms
        // later.
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        // Waits until the option labelled Copy link can be picked, which covers the time the
        // options take to show.
        assertNotNull(await(() -> ScreenTests.choose("Copy link")));
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Null until a clip is present, so the wait ends with the first copied text.
        String link = await(() -> clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText().toString() : null);
        // Everything up to the first colon of the id is dropped: an id "a:b" gives a path ending
        // in "stories/highlights/b/"; with no colon, indexOf gives -1 and the whole id is kept.
        assertEquals(this.api.server.getBaseUrl() + "stories/highlights/" + engines.substring(engines.indexOf(':') + 1) + "/", link);
    }

    /** The cell of the highlight in the profile's highlights row, laid out as on a phone's screen. */
    private static View cell(View root, String reelId) {
        // Measures and lays out the whole window at an exact 1080 by 1920 so the RecyclerView
        // creates and attaches its visible children; without a layout pass it has none.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View tray = root.findViewById(R.id.highlights_reel_tray_recycler_view);
        // The instanceof test in the loop condition ends the search at once if the tray is missing
        // or is not a RecyclerView.
        for (int i = 0; tray instanceof RecyclerView && i < ((RecyclerView) tray).getChildCount(); i++) {
            Object holder = ((RecyclerView) tray).getChildAt(i).getTag();
            // Each child's tag is read as its ReelItemView; the first one with a matching reel id
            // gives its content view, which then takes the touches.
            if (holder instanceof ReelItemView && reelId.equals(((ReelItemView) holder).getReelId())) {
                return ((ReelItemView) holder).getContentView();
            }
        }
        // Null when the tray is not laid out yet or the highlight is not among its attached cells,
        // which keeps the caller's await polling.
        return null;
    }
}
