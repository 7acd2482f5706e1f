package com.bririnix.direct;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.collectAllTexts;
import static com.dalnera.common.network.api.ScreenTests.editText;
import static com.dalnera.common.network.api.ScreenTests.feedList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.bririnix.direct.fragment.thread.ThreadFragment;
import com.bririnix.login.api.LoginRequests;
import com.bririnix.login.api.LoginResponse;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.modal.ModalActivity;
import com.bririnix.pendingmedia.service.uploadretrypolicy.ConnectivityChangeReceiver;
import com.bririnix.perf.PerfPreferences;
import com.bririnix.realtimeclient.RealtimeClientManager;
import com.bririnix.research.ResearchSettings;
import com.dalnera.common.api.action.ActionType;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.experiments.CookieSyncer;
import com.dalnera.experiments.Scope;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.standin.server.RealtimeServer;

import org.junit.rules.ExternalResource;
import org.junit.rules.RuleChain;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * What the direct jobs' tests share, as their rule: the seed account ada on the main screen against
 * a fresh stand-in API server and its realtime host, her direct page and her thread with grace, and
 * the taps on them.
 */
public final class DirectScreens implements TestRule {
    public final StandInApi api = new StandInApi();
    private final ScreenTests screens = new ScreenTests();
    public RealtimeServer realtime;
    private final List<ActivityController<?>> started = new ArrayList<>();
    public MainActivity main;
    /** The thread last opened from the direct page. */
    public ModalActivity thread;

    @Override
    public Statement apply(Statement base, Description description) {
        return RuleChain.outerRule(this.api).around(this.screens).around(new ExternalResource() {
            @Override
            protected void before() throws Exception {
                realtime = new RealtimeServer(0, api.server.state);
                System.setProperty(RealtimeClientManager.HOST_PROPERTY, realtime.getHost());
            }

            @Override
            protected void after() {
                stop();
            }
        }).apply(base, description);
    }

    private void stop() {
        for (int i = this.started.size() - 1; i >= 0; i--) {
            this.started.get(i).pause().stop().destroy();
        }
        System.clearProperty(RealtimeClientManager.HOST_PROPERTY);
        this.realtime.stop();
        // The main screen made the research and performance settings of this test's app; the next test makes its own.
        ResearchSettings.instance = null;
        // The account's preferences that the app keeps loaded (the dialogs that ask only once); the next test reads its own.
        AnalyticsPrefs.reset();
        try {
            Field perf = PerfPreferences.class.getDeclaredField("instance");
            perf.setAccessible(true);
            perf.set(null, null);
            // A connectivity broadcast of this test counted in the upload retries' rate limit, which lasts as long as the process.
            Field attempts = ConnectivityChangeReceiver.class.getDeclaredField("recentAttempts");
            attempts.setAccessible(true);
            for (ActionType<?> recent = (ActionType<?>) attempts.get(null); recent.size() > 0; ) {
                recent.removeFirst();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs ada in once the start's experiment values are in (the realtime client subscribes by them) and starts the main screen from the launcher: her feed. */
    public View startMain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LoginResponse login = LoginRequests.createLoginRequest("ada", "lovelace1815").call();
        this.screens.start(context);
        assertNotNull(await(() -> CookieSyncer.instance.getSession(Scope.GLOBAL).store.dataProvider.snapshot().lastSyncTime));
        for (String id : new ArrayList<>(UserSessionManager.instance.getLoggedInUserIds())) {
            UserSessionManager.instance.logout(id);
        }
        UserSessionManager.instance.login(login.user);
        this.main = start(MainActivity.class, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        View screen = this.main.getWindow().getDecorView();
        assertNotNull(await(() -> feedList(screen)));
        return screen;
    }

    /** Starts the main screen and taps the feed's Message button: the direct page with ada's inbox. */
    public View openDirect() throws Exception {
        View screen = startMain();
        await(() -> ScreenTests.find(screen, "Message", true)).performClick();
        settle();
        View inbox = await(() -> this.main.directInboxFragment != null ? this.main.directInboxFragment.getView() : null);
        assertNotNull(texts(inbox).toString(), await(() -> texts(inbox).contains("grace") ? inbox : null));
        return inbox;
    }

    /** Opens ada's thread with grace from the direct page, once it shows the text. */
    public View openThread(String shown) throws Exception {
        return openThreadFrom(openDirect(), "grace", shown);
    }

    /** Taps the inbox's row that shows the title and waits for the text in the thread it opens, and for its page from the server. */
    public View openThreadFrom(View inbox, String title, String shown) throws Exception {
        ScreenTests.clickable(await(() -> ScreenTests.find(inbox, title, false))).performClick();
        this.thread = startNext(this.main, ModalActivity.class);
        View screen = this.thread.getWindow().getDecorView();
        assertNotNull(texts(screen).toString(), await(() -> texts(screen).contains(shown) ? screen : null));
        awaitPage(this.thread, ThreadFragment.class);
        return screen;
    }

    /**
     * Waits until the thread's screen (in the modal's host screen, or the details over it) has its page from the server
     * (whose answer lays the rows out anew), and for the thread's sync that the page's answer asks for on the shared pool
     * (DirectInboxSyncer.syncThread): its answer, made before a tap, would put back what the tap changed.
     */
    public static void awaitPage(ModalActivity thread, Class<? extends ThreadFragment> type) throws Exception {
        assertNotNull(await(() -> {
            for (Fragment host : thread.getSupportFragmentManager().getFragments()) {
                List<Fragment> fragments = new ArrayList<>(host.getChildFragmentManager().getFragments());
                fragments.add(host);
                for (Fragment shown : fragments) {
                    // The page's answer gives the cursor of the next page (a fetch only asked for is not loading yet either).
                    if (type.isInstance(shown) && ((ThreadFragment) shown).cursor != null && !((ThreadFragment) shown).loading) {
                        return shown;
                    }
                }
            }
            return null;
        }));
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        await(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? pool : null);
    }

    /** Posts the form to the API path in a session of the account's (its app on another device): the answer's body. */
    public String postAs(String username, String path, String form) throws Exception {
        String session;
        synchronized (this.api.server.state) {
            session = this.api.server.state.openSession(this.api.server.state.byUsername(username));
        }
        HttpRequest request = HttpRequest.newBuilder(URI.create(this.api.server.getBaseUrl() + "api/v1/" + path))
                .header("Cookie", "sessionid=" + session).header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build();
        HttpResponse<String> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
        assertEquals(response.body(), 200, response.statusCode());
        return response.body();
    }

    /** Types the text into the thread's composer and taps send. */
    public static void send(View thread, String text) throws Exception {
        EditText composer = await(() -> editText(thread));
        composer.setText(text);
        ScreenTests.find(thread, "Send", true).performClick();
    }

    /** Starts the activity that the one before started last. */
    public <T extends Activity> T startNext(Activity from, Class<T> type) throws Exception {
        Intent next = await(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = start(type, next);
        settle();
        return activity;
    }

    /** The screen shown over the main screen has closed: the main screen behind it resumes. */
    public void resumeMain() {
        for (ActivityController<?> controller : this.started) {
            if (controller.get() == this.main) {
                controller.pause().resume();
            }
        }
        settle();
    }

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        this.started.add(controller);
        return controller.get();
    }

    /** Taps the button of the dialog that asks first, if one asks (the app asks once per account's preferences). */
    public static void confirmIfAsked(String button) {
        View confirm = ScreenTests.dialogView(button, button);
        if (confirm != null) {
            confirm.performClick();
        }
    }

    /** A finger's tap on the view (down, then up), and the wait that tells it from a double tap. */
    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        settle();
    }

    /**
     * Taps the view that the target gives until the check sees what the tap opens: a tap on a row while the
     * thread lays its rows out anew (as an answer of the server's does) is lost, and the finger taps again.
     */
    public static <T> T tapUntil(Callable<View> target, Callable<T> opened) throws Exception {
        return await(() -> {
            View view = opened.call() == null ? target.call() : null;
            if (view != null) {
                tap(view);
            }
            return opened.call();
        });
    }

    /** A finger held on the view until it counts as a long press. */
    public static void longPress(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 800, MotionEvent.ACTION_UP, 10, 10, 0));
        settle();
    }

    /** Lets the screen's animations run their course (a second of the main looper's clock). */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The shown texts under the view, laid out on a phone's screen. */
    public static List<String> texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2000);
        List<String> out = new ArrayList<>();
        collectAllTexts(root, out);
        return out;
    }
}
