/*
 * Drives the main screen, started as the launcher would, under Robolectric against the StandInApi
 * server. Each test logs an account in through ScreenTests and builds its activities with start,
 * which records them so the After hook can tear them down. Tests then wait on the UI or on server
 * state through await suppliers that return null until the expected condition holds. The three
 * cases are: back-navigation across the share and news tabs; the feed link followed from the
 * system resolver through the link handler into the main screen; and the confirm-email link sent
 * and then read from the server's outbox.
 */
package com.bririnix.mainactivity;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.find;
import static com.dalnera.common.network.api.ScreenTests.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.navigation.MainTab;
import com.bririnix.url.UrlHandlerActivity;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.creation.capture.quickcapture.QuickCaptureFragment;
import com.dalnera.standin.server.StandInState;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen from the launcher: back after the share tab's long press, the feed's link from
 * outside the app, and the feed's promotion to confirm one's email.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenBackAndLinksTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    /**
     * Every controller built by start, kept so destroy can drive each through pause, stop and
     * destroy after the test, whether it passed or threw.
     */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @After
    public void destroy() {
        for (ActivityController<? extends Activity> controller : this.started) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void backAfterTheShareTabsCaptureScreenLeavesTheNewsTab() throws Exception {
        MainActivity activity = logInAndStart("ada", "lovelace1815");
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.tab_bar);
        // The long press, not a tap, is what this test expects to open quick capture, and it lands
        // in the feed tab's fragment manager, which is why the wait below looks there.
        bar.getChildAt(MainTab.SHARE.ordinal()).performLongClick();
        FragmentManager feed = activity.tabHostManager.getTab(MainTab.FEED).controller.getSupportFragmentManager();
        // Holds until the quick-capture fragment both owns the feed tab's main container and has a
        // view; the manager is returned only as a non-null token.
        assertNotNull(await(() -> feed.findFragmentById(R.id.layout_container_main) instanceof QuickCaptureFragment
                && feed.findFragmentById(R.id.layout_container_main).getView() != null ? feed : null));
        activity.onBackPressed();
        // Running pending transactions makes the pop scheduled by back take effect, so the
        // back-stack count read next is exact.
        feed.executePendingTransactions();
        assertEquals(0, feed.getBackStackEntryCount());
        bar.getChildAt(MainTab.NEWS.ordinal()).performClick();
        // A false tab check is mapped to null, so it reads as not yet rather than as a result.
        assertTrue(await(() -> activity.isTabSelected(MainTab.NEWS) ? true : null));
        // Back from news brings the feed tab back.
        activity.onBackPressed();
        assertTrue(await(() -> activity.isTabSelected(MainTab.FEED) ? true : null));
        // Back from a tab other than the feed must switch tabs, not finish the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theFeedsLinkFromOutsideOpensTheFeed() throws Exception {
        this.screens.start(context());
        ScreenTests.logIn("ada", "lovelace1815");
        // The browsable category makes the resolver match as a browser link would; the resolved
        // component is then set, so Robolectric starts exactly that activity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ig://mainfeed")).addCategory(Intent.CATEGORY_BROWSABLE);
        ActivityInfo resolved = context().getPackageManager().resolveActivity(link, 0).activityInfo;
        link.setClassName(resolved.packageName, resolved.name);
        assertEquals(UrlHandlerActivity.class.getName(), resolved.name);
        Activity handler = start(UrlHandlerActivity.class, link);
        // The handler starts the main screen and finishes, so its next started intent is replayed
        // into a fresh MainActivity.
        Intent main = shadowOf(handler).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(handler.isFinishing());
        MainActivity activity = start(MainActivity.class, main);
        assertTrue(activity.isTabSelected(MainTab.FEED));
        View screen = activity.getWindow().getDecorView();
        // Requires the feed list to exist and, once laid out, to hold the seeded post's row text.
        assertNotNull(await(() -> ScreenTests.feedList(screen) != null && feedTexts(screen).contains("ada Sketch of the engine #engines #history") ? screen : null));
    }

    @Test
    public void theConfirmEmailPromotionMailsTheLink() throws Exception {
        MainActivity activity = logInAndStart("barbara", "clu1974");
        View screen = activity.getWindow().getDecorView();
        // The send button is searched only after the promotion text shows; the assertion message
        // dumps the shown texts, so a failure reports what was on screen.
        View send = await(() -> shown(screen).contains("Confirm your email") ? find(screen, "Send link", false) : null);
        assertNotNull(shown(screen).toString(), send);
        send.performClick();
        StandInState state = this.api.server.state;
        // The outbox is read under the state's own lock; the supplier returns the first mail, or
        // null while the outbox is empty.
        String mail = await(() -> {
            synchronized (state) {
                return state.outbox.isEmpty() ? null : state.outbox.get(0);
            }
        });
        assertNotNull(mail);
        // The nonce's value varies, so only the recipient, subject and link prefix are checked.
        assertTrue(mail, mail.startsWith("barbara@example.test: Confirm your email: ig://confirm_email?nonce="));
        // After the send, the latest dialog must show the confirmation text; the mail is returned
        // only as a non-null token.
        assertNotNull(await(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "We sent a confirmation link to barbara@example.test.", false) != null ? mail : null));
    }

    private MainActivity logInAndStart(String username, String password) throws Exception {
        this.screens.start(context());
        ScreenTests.logIn(username, password);
        // The package's launch intent starts the main screen as the launcher would, after the
        // login is in place.
        return start(MainActivity.class, context().getPackageManager().getLaunchIntentForPackage(context().getPackageName()));
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start, post-create, resume and visible, so the returned activity is
        // already on screen.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        this.started.add(controller);
        return controller.get();
    }

    /** The texts of the feed's rows, laid out tall enough for its posts. */
    private static List<String> feedTexts(View screen) {
        View list = ScreenTests.feedList(screen);
        // Measures exactly 1080 by 8000 pixels and lays the list out at that size, so it builds
        // row views for the seeded posts; an unlaid list has no rows to read text from.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<String> out = new ArrayList<>();
        ScreenTests.collectAllTexts(list, out);
        return out;
    }
}
