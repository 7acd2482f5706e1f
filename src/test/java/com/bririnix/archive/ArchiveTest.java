package com.bririnix.archive;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.archive.fragment.ArchiveTabbedFragment;
import com.bririnix.archive.grid.ArchiveGridAdapter;
import com.bririnix.archive.grid2.MediaRowHolder;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.navigation.MainTab;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.bririnix.reels.viewer.ReelAdapter;
import com.bririnix.settings.menu.SettingsFragment;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The archive of one's stories, as ada reaches it from the profile's Options against the stand-in
 * server: its days' stories in a grid, and a tapped story in the viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchiveTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @After
    public void finish() {
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
    }

    @Test
    public void archivedStoriesAreListedAndOneOpensInTheViewer() throws Exception {
        StandInState.Account ada = api.server.state.byUsername("ada");
        List<StandInState.Media> archived = new ArrayList<>();
        for (StandInState.Media item : api.server.state.stories) {
            if (item.owner == ada) {
                archived.add(0, item);
            }
        }
        openArchive();
        // The Stories tab shows ada's two stories of two days ago in a row of the grid.
        ListView grid = await(() -> {
            ListView found = grid(this.activity.getWindow().getDecorView());
            return found != null && found.getChildCount() > 0 ? found : null;
        });
        assertNotNull(grid);
        assertEquals(2, ((ArchiveGridAdapter) grid.getAdapter()).mediaSection.items.size());
        MediaRowHolder row = (MediaRowHolder) grid.getChildAt(0).getTag();
        assertNotNull(row.tiles[1].boundItem);
        // A tap on the first opens it in the story viewer.
        tap(row.tiles[0].frame);
        ReelViewerFragment viewer = await(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            ReelViewerFragment found = viewer(this.activity.getWindow().getDecorView());
            return found != null && found.currentItem != null ? found : null;
        });
        assertNotNull(viewer);
        assertEquals(archived.get(0).id(), viewer.currentItem.getCurrentItem().id);
    }

    /** Logs ada in, opens the profile's Options and taps Archive. */
    private void openArchive() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        ScreenTests.logIn("ada", "lovelace1815");
        this.controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        this.activity = this.controller.get();
        this.activity.switchToTab(MainTab.PROFILE);
        View overflow = await(() -> find(this.activity.getWindow().getDecorView(), this.activity.getString(R.string.menu_options), true));
        assertNotNull(overflow);
        overflow.performClick();
        SettingsFragment options = await(() -> top() instanceof SettingsFragment && top().getView() != null ? (SettingsFragment) top() : null);
        assertNotNull(options);
        ListAdapter rows = options.getListAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            View found = find(rows.getView(i, null, options.getListView()), this.activity.getString(R.string.options_archive), false);
            if (found != null) {
                found.performClick();
                break;
            }
        }
        assertNotNull(await(() -> top() instanceof ArchiveTabbedFragment && top().getView() != null ? top() : null));
    }

    /** The screen on top of the tab shown. */
    private Fragment top() {
        this.activity.getCurrentFragmentManager().executePendingTransactions();
        return this.activity.getCurrentFragmentManager().findFragmentById(R.id.layout_container_main);
    }

    /** The archive's grid under the view, laid out as on a phone's screen. */
    private static ListView grid(View view) {
        if (view instanceof ListView && ((ListView) view).getAdapter() instanceof ArchiveGridAdapter) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = grid(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The story viewer whose pager is under the view. */
    private static ReelViewerFragment viewer(View view) {
        if (view instanceof ReboundViewPager && ((ReboundViewPager) view).adapter instanceof ReelAdapter) {
            return (ReelViewerFragment) ((ReelAdapter) ((ReboundViewPager) view).adapter).reelActions;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ReelViewerFragment found = viewer(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger's tap on the view. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
