package com.bririnix.mainactivity;

import com.dalnera.common.network.api.ScreenTests;
import static com.dalnera.common.network.api.ScreenTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bririnix.android.R;
import com.bririnix.mainfeed.feedloader.MainFeedFragment;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.nux.signup.LoginFragment;
import com.dalnera.ui.widget.textview.IgTextLayoutView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.bririnix.navigation.MainTab;
import com.bririnix.process.MainApplication;
import com.dalnera.service.session.UserSessionManager;

/**
 * Starts the app as a user would: the launcher is resolved from the manifest, started and shown.
 * It prints the view tree that the screen shows (the README's start command runs this test). The
 * app's own Application runs its start here (the other tests use a plain Application, because the
 * app's start may run only once in a process).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class LauncherTest {
    @Rule
    public final StandInApi api = new StandInApi();

    @Test
    public void launcherFromManifestStartsAndIsShown() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(intent);
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        // Logged out (earlier tests in this process may have left an account logged in), the launcher
        // shows the login screen and no tabs.
        for (String userId : new java.util.ArrayList<>(UserSessionManager.instance.getLoggedInUserIds())) {
            UserSessionManager.instance.logout(userId);
        }
        // Nor a kept login (one-tap row) that an earlier test's logout left over the login form.
        for (String userId : new java.util.ArrayList<>(com.dalnera.service.onetap.OneTapLoginStore.getInstance().accounts.keySet())) {
            com.dalnera.service.onetap.OneTapLoginStore.getInstance().removeAccount(userId);
        }
        org.robolectric.android.controller.ActivityController<? extends android.app.Activity> start =
                Robolectric.buildActivity(launcher.asSubclass(android.app.Activity.class), intent).setup();
        FragmentActivity loggedOut = (FragmentActivity) start.get();
        assertTrue(loggedOut.getSupportFragmentManager().findFragmentById(R.id.layout_container_main) instanceof LoginFragment);
        assertFalse(loggedOut.findViewById(R.id.tab_bar).isShown());
        // Sent to the background logged out, the app sets a reminder to sign up; back in front, it takes it away.
        org.robolectric.shadows.ShadowAlarmManager alarms = shadowOf((android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        start.pause().stop();
        assertEquals(com.bririnix.registrationpush.RegistrationPushAlarmReceiver.class.getName(),
                shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());
        start.start().resume();
        org.junit.Assert.assertNull(alarms.getNextScheduledAlarm());
        // A seed account of the API server logs in on that screen; the launcher starts anew on its main screen.
        View login = loggedOut.getSupportFragmentManager().findFragmentById(R.id.layout_container_main).getView();
        ((EditText) login.findViewById(R.id.login_username)).setText("ada");
        ((EditText) login.findViewById(R.id.login_password)).setText("lovelace1815");
        assertTrue(login.findViewById(R.id.login_button).isEnabled());
        login.findViewById(R.id.login_button).performClick();
        Intent next = await(() -> shadowOf(loggedOut).getNextStartedActivity());
        assertTrue(loggedOut.isFinishing());
        org.robolectric.android.controller.ActivityController<? extends android.app.Activity> main =
                Robolectric.buildActivity(launcher.asSubclass(android.app.Activity.class), next).setup();
        android.app.Activity activity = main.get();
        View container = activity.findViewById(R.id.layout_container_main);
        assertNotNull(container);
        assertTrue(container.isShown());
        assertEquals(MainActivity.class, activity.getClass());
        // The feed tab shows its first screen and the tab bar shows a button a tab, feed selected.
        assertNotNull(((MainActivity) activity).tabHostManager.getTab(MainTab.FEED).controller.getSupportFragmentManager()
                .findFragmentById(R.id.layout_container_main).getView());
        // The feed shows the server's timeline of that account: its own post and those of the account it follows.
        MainFeedFragment timeline = (MainFeedFragment) ((MainActivity) activity).tabHostManager.getTab(MainTab.FEED).controller
                .getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        assertNotNull(await(() -> timeline.feedAdapter.feedItems.items.stream()
                .filter(row -> row.type == com.bririnix.feed.model.types.FeedItemType.MEDIA).count() == 3 ? timeline : null));
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < timeline.feedAdapter.getCount(); i++) {
            print(timeline.feedAdapter.getView(i, null, timeline.getListView()), "", rows);
        }
        assertTrue(rows.toString(), rows.toString().contains("ada Sketch of the engine") && rows.toString().contains("grace Ship it")
                && rows.toString().contains("grace First bug found"));
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.tab_bar);
        assertTrue(bar.isShown());
        assertEquals(MainTab.values().length, bar.getChildCount());
        assertTrue(bar.getChildAt(MainTab.FEED.ordinal()).isSelected());
        // The share tab starts the creation flow's capture screen for the account (PostPhotoTest goes on from there).
        bar.getChildAt(MainTab.SHARE.ordinal()).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.dalnera.creation.activity.MediaCaptureActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(UserSessionManager.instance.getSession().userId, share.getStringExtra("AuthHelper.USER_ID"));
        // A fragment in a tab starts an activity for a result, and gets that result with its own code.
        ResultFragment asker = new ResultFragment();
        ((MainActivity) activity).tabHostManager.getTab(MainTab.FEED).controller.getSupportFragmentManager()
                .beginTransaction().add(asker, "asker").commitNow();
        asker.startActivityForResult(new Intent("pick"), 7);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("pick", started.getAction());
        shadowOf(activity).receiveResult(started, android.app.Activity.RESULT_OK, new Intent("picked"));
        assertEquals("7 -1 picked", asker.result);
        org.junit.Assert.assertThrows(IllegalArgumentException.class, () -> asker.startActivityForResult(new Intent("pick"), 0x10000));
        StringBuilder tree = new StringBuilder();
        print(activity.getWindow().getDecorView(), "", tree);
        System.out.println(tree);
        // The direct page, right of the tabs, shows the inbox; back returns to the tabs.
        ((MainActivity) activity).navigateTo(1, false, "swipe", null, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(((MainActivity) activity).directInboxFragment.getView().findViewById(android.R.id.list));
        // The gutter strip over the main page spans the width that the direct page takes: all of it.
        assertEquals(container.getWidth(), ((MainActivity) activity).tabBar.get().gutterBounds.width());
        activity.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, ((MainActivity) activity).getSwipeState().position, 0);
        // The camera page, left of the tabs, shows the quick capture screen and opens the camera once
        // swiped in (its permissions granted); back returns to the tabs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION");
        ((MainActivity) activity).navigateTo(-1, true, "swipe", null, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((MainActivity) activity).quickCaptureFragment.getView().isShown());
        assertNotNull(((MainActivity) activity).quickCaptureFragment.cameraSession.dragController.camera);
        activity.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, ((MainActivity) activity).getSwipeState().position, 0);
        // Back pops a screen opened in the feed tab, then returns from another tab to the feed, then leaves.
        android.support.v4.app.FragmentManager feed = ((MainActivity) activity).tabHostManager.getTab(MainTab.FEED).controller.getSupportFragmentManager();
        ((MainActivity) activity).getFragmentPresenter().present(new ResultFragment());
        feed.executePendingTransactions();
        assertEquals(1, feed.getBackStackEntryCount());
        activity.onBackPressed();
        feed.executePendingTransactions();
        assertEquals(0, feed.getBackStackEntryCount());
        assertFalse(activity.isFinishing());
        ScreenTests.tapTab(activity, MainTab.NEWS);
        activity.onBackPressed();
        assertTrue(((MainActivity) activity).isTabSelected(MainTab.FEED));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // The finished screen goes, and its screens' listeners with it (later tests start their own).
        main.pause().stop().destroy();
        // Its session ends with it, while this test's app holds the receivers that the session registered.
        for (String userId : new java.util.ArrayList<>(UserSessionManager.instance.getLoggedInUserIds())) {
            UserSessionManager.instance.logout(userId);
        }
    }

    /** A screen of a tab that asks for a result. */
    public static class ResultFragment extends android.support.v4.app.Fragment {
        String result;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            result = requestCode + " " + resultCode + " " + data.getAction();
        }
    }

    private static void print(View view, String indent, StringBuilder out) {
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof android.widget.TextView) {
            out.append(" \"").append(((android.widget.TextView) view).getText()).append('"');
        }
        if (view instanceof IgTextLayoutView && ((IgTextLayoutView) view).getTextLayout() != null) {
            out.append(" \"").append(((IgTextLayoutView) view).getTextLayout().getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
