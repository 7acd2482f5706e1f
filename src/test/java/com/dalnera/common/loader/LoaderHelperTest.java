/*
 * Robolectric tests schedule LoadTask objects through LoaderHelper on a FragmentActivity's support
 * LoaderManager, and record each callback as a string in heard. The work runs off the main thread,
 * so the tests alternate between idling the main looper and sleeping until enough callbacks
 * arrive. The first test uses both the instance and the static schedule, and expects a success, a
 * failure and two finishes. The second holds its work on a latch until the activity is destroyed,
 * then expects no callbacks at all.
 */
package com.dalnera.common.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.dalnera.common.task.LoadTask;
import com.dalnera.common.task.TaskCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A task scheduled on a screen's loaders runs its work off the main thread and hands the outcome
 * to its callback on the main thread, but only while the screen is there.
 */
@RunWith(RobolectricTestRunner.class)
public class LoaderHelperTest {
    /**
     * Shared by all callbacks, so entries from both tasks interleave in arrival order.
     */
    final List<String> heard = new ArrayList<>();

    /**
     * Success and failure are recorded with a prefix, and onFinish is expected once per task.
     */
    LoadTask<String> task(Callable<String> work) {
        LoadTask<String> task = new LoadTask<>(work);
        task.callback = new TaskCallback<String>() {
            @Override
            public void onSuccess(String result) {
                heard.add("success " + result);
            }

            @Override
            public void onFail(Exception e) {
                heard.add("fail " + e.getMessage());
            }

            @Override
            public void onFinish() {
                heard.add("finish");
            }
        };
        return task;
    }

    /**
     * Up to 3000 rounds of idle plus 10 ms sleep, about 30 s, until events entries arrive; it
     * returns without failing, so the assertions report what did arrive.
     */
    private void waitForMain(int events) throws InterruptedException {
        for (int i = 0; i < 3000 && this.heard.size() < events; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void outcomeReachesTheCallbackOnTheMainThread() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final Thread main = Thread.currentThread();
        LoaderHelper helper = new LoaderHelper(activity, activity.getSupportLoaderManager());
        helper.schedule(task(new Callable<String>() {
            @Override
            public String call() {
                // Compares threads so that "success off main" proves the work ran elsewhere.
                return Thread.currentThread() == main ? "on main" : "off main";
            }
        }));
        LoaderHelper.schedule(activity, activity.getSupportLoaderManager(), task(new Callable<String>() {
            @Override
            public String call() throws Exception {
                throw new Exception("no network");
            }
        }));
        // Four entries: two outcomes plus one finish per task.
        waitForMain(4);
        assertTrue(this.heard.toString(), this.heard.contains("success off main"));
        assertTrue(this.heard.toString(), this.heard.contains("fail no network"));
        assertEquals(2, java.util.Collections.frequency(this.heard, "finish"));
    }

    @Test
    public void outcomeOfAGoneScreenIsDropped() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        final CountDownLatch release = new CountDownLatch(1);
        final CountDownLatch done = new CountDownLatch(1);
        LoaderHelper.schedule(activity, activity.getSupportLoaderManager(), task(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // Blocks the work for up to 5 s so that it is still running when the activity is
                // destroyed.
                release.await(5, TimeUnit.SECONDS);
                done.countDown();
                return "late";
            }
        }));
        // Idling lets the loader start before the screen goes away.
        ShadowLooper.idleMainLooper();
        controller.pause().stop().destroy();
        release.countDown();
        // Waits until the work has returned; the short pause then lets any delivery reach the main
        // queue before the last idle.
        done.await(5, TimeUnit.SECONDS);
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
        assertTrue(this.heard.toString(), this.heard.isEmpty());
    }
}
