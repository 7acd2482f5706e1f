package com.bririnix.reels.tray;

import static com.dalnera.common.network.api.ScreenTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.modal.ModalActivity;
import com.bririnix.reels.ui.ReelTrayAdapter;
import com.bririnix.reels.ui.tray.ReelItemView;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.common.threading.BackgroundLooper;
import com.dalnera.experiments.CookieSyncer;
import com.dalnera.experiments.Scope;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.standin.server.StandInState;
import com.dalnera.ui.widget.refresh.RefreshableListView;
import com.dalnera.util.offline.BackgroundWifiPrefetcherJobService;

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
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The jobs of the feed's story tray that the server's experiments turn on: the options of a held
 * cell message its account, those of the own cell edit the close friends list; once the app is
 * left, the Wi-Fi prefetch job loads the tray's unseen stories. A pull of the feed shows a story posted since.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryTrayJobsTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private ActivityController<MainActivity> controller;
    /** The seed account that the test logs in as (its password is the seed's). */
    private String login = "ada";

    @After
    public void restore() {
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
    }

    @Test
    public void aHeldCellsMessageOpensADirectThreadWithItsAccount() throws Exception {
        View cell = openTray("grace");
        // The thread is found among those that the session's start syncs (before they are in, Message opens a new one).
        assertNotNull(await(() -> DirectThreadStore.getInstance(UserSessionManager.instance.getSession()).getThreads(false).isEmpty() ? null : cell));
        hold(cell);
        assertNotNull(ScreenTests.choose("Message"));
        // Their thread opens, with the messages they wrote before.
        ActivityController<ModalActivity> thread = Robolectric.buildActivity(ModalActivity.class,
                await(() -> shadowOf(this.controller.get()).getNextStartedActivity())).setup();
        try {
            View screen = thread.get().getWindow().getDecorView();
            assertNotNull(await(() -> ScreenTests.shown(screen).contains("Found a moth in relay 70") ? screen : null));
        } finally {
            thread.pause().stop().destroy();
        }
    }

    @Test
    public void theOwnCellsEditCloseFriendsOpensTheList() throws Exception {
        this.login = "grace";
        hold(openTray("grace"));
        assertNotNull(ScreenTests.choose("Edit close friends"));
        View screen = this.controller.get().getWindow().getDecorView();
        assertNotNull(await(() -> ScreenTests.shown(screen).containsAll(Arrays.asList("Close friends", "Done")) ? screen : null));
    }

    @Test
    public void theWifiPrefetchJobLoadsTheUnseenStoriesOfTheTray() throws Exception {
        openTray("grace");
        StandInState state = this.api.server.state;
        List<String> items = new ArrayList<>();
        for (StandInState.Media item : state.stories) {
            if (item.owner == state.byUsername("grace")) {
                items.add(0, "/media_files/" + item.uploadId + ".jpg");
            }
        }
        // At the start the tray loads the first of grace's three items only.
        assertNotNull(await(state, () -> this.api.server.served.contains(items.get(0)) ? items : null));
        synchronized (state) {
            assertFalse(this.api.server.served.contains(items.get(1)) || this.api.server.served.contains(items.get(2)));
        }

        // Leaving the app schedules the prefetch job, run on Wi-Fi; the system runs it.
        this.controller.pause().stop();
        JobInfo job = null;
        for (JobInfo pending : ((JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs()) {
            job = pending.getService().getClassName().equals(BackgroundWifiPrefetcherJobService.class.getName()) ? pending : job;
        }
        assertEquals(JobInfo.NETWORK_TYPE_UNMETERED, job.getNetworkType());
        // (The job reads no parameters: it hands them back when it finishes.)
        BackgroundWifiPrefetcherJobService service = Robolectric.buildService(BackgroundWifiPrefetcherJobService.class).create().get();
        service.onStartJob(null);
        assertNotNull(await(state, () -> this.api.server.served.containsAll(items) ? items : null));
        // The job ends once explore's prefetch is in too; its posts' texts are laid out in the background.
        assertNotNull(await(() -> shadowOf(service).getIsJobFinished() ? service : null));
        shadowOf(BackgroundLooper.get()).idle();
    }

    @Test
    public void aPullOfTheFeedShowsAStoryPostedAfterTheSwipeHint() throws Exception {
        StandInState state = this.api.server.state;
        StandInState.Account edsger = state.byUsername("edsger");
        state.follow(state.byUsername("ada"), edsger);
        openTray("grace");
        // The main page's swipe hint (a nudge towards direct, a while after the start) passes; then edsger posts a story.
        ScreenTests.passSwipeHint(this.controller.get());
        state.addToStory(edsger, "seed_0", 1080, 1920);
        // A finger's pull on the feed, once it is done loading, fetches the tray again.
        View screen = this.controller.get().getWindow().getDecorView();
        ListView feed = ScreenTests.feedList(screen);
        assertNotNull(await(() -> ((RefreshableListView) feed).isLoading() ? null : feed));
        ScreenTests.pull(feed);
        assertNotNull(await(() -> cell(screen, edsger)));
    }

    /** Logs the account in, starts the app and, once its experiments are synced, waits for the tray's cell of the account. */
    private View openTray(String username) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        ScreenTests.logIn(this.login, this.api.server.state.byUsername(this.login).password);
        this.controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        await(() -> CookieSyncer.instance.getSession(Scope.GLOBAL).store.dataProvider.snapshot().lastSyncTime);
        return await(() -> cell(this.controller.get().getWindow().getDecorView(), this.api.server.state.byUsername(username)));
    }

    /** The tray's cell of the account's reel, the tray laid out as on a phone's screen. */
    private static View cell(View view, StandInState.Account account) {
        if (view instanceof ListView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof ReelTrayAdapter) {
            for (int i = 0; i < ((RecyclerView) view).getChildCount(); i++) {
                Object holder = ((RecyclerView) view).getChildAt(i).getTag();
                if (holder instanceof ReelItemView && account.pk.equals(((ReelItemView) holder).getReelId())) {
                    return ((ReelItemView) holder).getContentView();
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = cell(((ViewGroup) view).getChildAt(i), account);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A held finger on the view. */
    private static void hold(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
    }
}
