/*
 * Exercises the main screen and its entry points under Robolectric with the StandInApi server.
 * logIn logs out every session, installs a session cookie store and logs the seed account in
 * through a real login request. start builds each activity fully, records its controller for
 * teardown and idles the main looper. Tests follow intents from one activity to the next through
 * the shadow's next started activity, and wait on views, fragments or server state with await
 * suppliers that return null until ready. The paths covered are links, shortcuts, adding and
 * switching accounts, an avatar upload, a server-driven block, a provider query from a sibling
 * app, and direct-message pushes.
 */
package com.bririnix.mainactivity;

import static com.dalnera.common.network.api.ScreenTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.contentprovider.users.impl.IgLoggedInUsersContentProvider;
import com.bririnix.direct.notifications.DirectPushNotificationHandler;
import com.bririnix.hashtag.feed.HashtagFeedFragment;
import com.bririnix.login.api.LoginRequests;
import com.bririnix.login.api.LoginResponse;
import com.bririnix.mainfeed.cards.MainFeedAdapter;
import com.bririnix.modal.ModalActivity;
import com.bririnix.navigation.MainTab;
import com.bririnix.navigation.intent.DirectIntentFactory;
import com.bririnix.notifications.push.PayloadNotificationHandler;
import com.bririnix.notifications.push.PushClient;
import com.bririnix.osversionblock.OsVersionBlockingActivity;
import com.bririnix.profile.detail.EditProfileFragment;
import com.bririnix.push.PushManager;
import com.bririnix.settings.menu.SettingsFragment;
import com.bririnix.url.UrlHandlerActivity;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.common.pushreg.PushChannelRegistry;
import com.dalnera.creation.activity.MediaCaptureActivity;
import com.dalnera.experiments.CookieSyncer;
import com.dalnera.experiments.Experiment;
import com.dalnera.experiments.Scope;
import com.dalnera.nux.signup.LoginFragment;
import com.dalnera.service.persistentcookiestore.PersistentCookieStore;
import com.dalnera.service.persistentcookiestore.SessionCookieStore;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.standin.server.StandInState;
import com.dalnera.util.InstagramStartup;
import com.facebook.rti.push.service.FbnsService;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The main screen as the seed account ada uses it against the stand-in API server: the app's links
 * open their screens in the tab, from inside and from outside the app, a conversation shortcut
 * opens its thread, and a second account is added and switched to.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /**
     * Runs after each test whatever its outcome, so no activity from one test stays alive into the
     * next.
     */
    @After
    public void destroy() {
        for (ActivityController<? extends Activity> controller : this.started) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void linksOpenTheirScreenInTheTabAndBackReturnsToIt() throws Exception {
        logIn();
        // Each row holds the link, the tab it must open in, and the fragment class expected on
        // that tab's main container; null means only the tab, back stack and account are checked.
        Object[][] links = {
                {"ig://tag?tag=history", MainTab.SEARCH, HashtagFeedFragment.class},
                {"ig://user?username=grace", MainTab.FEED, null},
                {"ig://explore_people", MainTab.FEED, null},
                {"ig://discover_people", MainTab.PROFILE, null},
        };
        for (Object[] link : links) {
            // A fresh MainActivity for each link, with an explicit component and the VIEW action,
            // so the link arrives as the intent's data.
            MainActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse((String) link[0]), context(), MainActivity.class));
            FragmentManager tab = activity.tabHostManager.getTab((MainTab) link[1]).controller.getSupportFragmentManager();
            // The link's screen must be pushed as exactly one back-stack entry on its tab; once
            // the count is 1, the main-container fragment is returned.
            Fragment screen = await(() -> tab.getBackStackEntryCount() == 1 ? tab.findFragmentById(R.id.layout_container_main) : null);
            assertNotNull((String) link[0], screen);
            assertTrue(activity.isTabSelected((MainTab) link[1]));
            // Every screen opened from a link carries the logged-in account's pk as its user-id
            // argument.
            assertEquals(this.api.server.state.byUsername("ada").pk, screen.getArguments().getString("AuthHelper.USER_ID"));
            if (link[2] != null) {
                assertEquals(link[2], screen.getClass());
            }
            // Only the user link is checked for content: the profile must show the named account's
            // bio text, not the logged-in account's.
            if (link[0].toString().startsWith("ig://user")) {
                // The profile is found by its username: grace's own.
                assertNotNull(await(() -> texts(screen.getView()).contains("Debugging since 1947") ? screen : null));
            }
            // Back must pop the link's screen off its tab, leaving the tab at its root and the
            // activity running.
            activity.onBackPressed();
            tab.executePendingTransactions();
            assertEquals(0, tab.getBackStackEntryCount());
            assertFalse(activity.isFinishing());
        }
        // The e-mail confirmation link runs for the screen's account.
        MainActivity confirm = start(new Intent(Intent.ACTION_VIEW, Uri.parse("ig://confirm_email?nonce=n&encoded_email=e"), context(), MainActivity.class));
        // Only the intent is checked: the activity must have put the account's pk into its own
        // intent's extras.
        assertEquals(this.api.server.state.byUsername("ada").pk, confirm.getIntent().getStringExtra("AuthHelper.USER_ID"));
    }

    @Test
    public void anAppShortcutsLinkFromOutsideReachesTheMainScreen() throws Exception {
        logIn();
        // The new-post shortcut's link resolves to the app's link handler, which hands it to the main screen.
        Intent shortcut = new Intent(Intent.ACTION_VIEW, Uri.parse("ig://share")).addCategory(Intent.CATEGORY_BROWSABLE);
        // setClassName below makes the intent explicit, so the activity built later is exactly the
        // one the manifest's filter resolved.
        ActivityInfo resolved = context().getPackageManager().resolveActivity(shortcut, 0).activityInfo;
        shortcut.setClassName(resolved.packageName, resolved.name);
        assertEquals(UrlHandlerActivity.class.getName(), shortcut.getComponent().getClassName());
        Activity handler = start(UrlHandlerActivity.class, shortcut);
        // The forwarded intent must keep the link's host, checked next, because the main screen
        // picks its flow from it.
        Intent main = shadowOf(handler).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("share", main.getData().getHost());
        // The main screen starts the share flow, as the share tab does.
        MainActivity activity = start(main);
        // The main screen does not show the share flow itself; it starts the capture activity with
        // the account's pk as an extra.
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaCaptureActivity.class.getName(), capture.getComponent().getClassName());
        assertEquals(this.api.server.state.byUsername("ada").pk, capture.getStringExtra("AuthHelper.USER_ID"));
    }

    @Test
    public void aConversationShortcutOpensItsThread() throws Exception {
        logIn();
        // Uses the first thread seeded on the server, so its seeded messages are what the thread
        // screen must show.
        String thread = this.api.server.state.threads.get(0).id;
        // Builds the intent with the system-shortcut entry-point tag; the arguments left null are
        // not needed for this path.
        MainActivity activity = start(DirectIntentFactory.createThreadIntent(context(), "ada", thread, null, null, null,
                "direct_app_system_shortcut", null, null));
        // The main screen forwards the thread to a ModalActivity instead of opening it in a tab.
        Intent modal = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(ModalActivity.class.getName(), modal.getComponent().getClassName());
        View screen = start(ModalActivity.class, modal).getWindow().getDecorView();
        // Waits for one seeded message and then checks another from the same thread, so the
        // thread's history has loaded, not just its latest row.
        List<String> shown = await(() -> texts(screen).contains("Found a moth in relay 70") ? texts(screen) : null);
        assertNotNull(shown);
        assertTrue(shown.toString(), shown.contains("Tape it into the log book"));
    }

    @Test
    public void addsASecondAccountAndBothCanBeSwitchedTo() throws Exception {
        logIn();
        MainActivity activity = start(context().getPackageManager().getLaunchIntentForPackage(context().getPackageName()));
        ScreenTests.tapTab(activity, MainTab.PROFILE);
        // Waits for the options button, matched by the localized menu_options label, to appear on
        // the profile tab.
        View overflow = await(() -> ScreenTests.find(activity.getWindow().getDecorView(), activity.getString(R.string.menu_options), true));
        overflow.performClick();
        FragmentManager profileTab = activity.tabHostManager.getTab(MainTab.PROFILE).controller.getSupportFragmentManager();
        // Requires the settings fragment to both own the profile tab's main container and have a
        // view, so its list adapter can be read.
        SettingsFragment options = await(() -> profileTab.findFragmentById(R.id.layout_container_main) instanceof SettingsFragment
                && profileTab.findFragmentById(R.id.layout_container_main).getView() != null
                ? (SettingsFragment) profileTab.findFragmentById(R.id.layout_container_main) : null);
        // The add-account row may sit anywhere in the settings list, so each adapter row is
        // inflated on its own and searched for the label until one matches.
        View add = null;
        for (int i = 0; add == null && i < options.getListAdapter().getCount(); i++) {
            add = ScreenTests.find(options.getListAdapter().getView(i, null, options.getListView()), activity.getString(R.string.options_add_account), false);
        }
        add.performClick();

        // The main screen starts anew on the login screen; ada stays logged in.
        Intent addAccount = await(() -> shadowOf(activity).getNextStartedActivity());
        // Adding an account finishes the current main screen; the intent it started opens a new
        // one that shows the login form.
        assertTrue(activity.isFinishing());
        MainActivity login = start(addAccount);
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.layout_container_main) instanceof LoginFragment);
        // While the login form shows, the first account is still the only one logged in.
        assertEquals(Arrays.asList(this.api.server.state.byUsername("ada").pk), UserSessionManager.instance.getLoggedInUserIds());
        View form = login.getSupportFragmentManager().findFragmentById(R.id.layout_container_main).getView();
        ((EditText) form.findViewById(R.id.login_username)).setText("grace");
        ((EditText) form.findViewById(R.id.login_password)).setText("cobol1959");
        // Submits the second seed account's credentials; the login runs against the StandInApi
        // server.
        form.findViewById(R.id.login_button).performClick();

        // Grace's main screen shows her timeline, and both accounts are listed for switching.
        Intent next = await(() -> shadowOf(login).getNextStartedActivity());
        // Both accounts are now logged in, listed in the order they logged in.
        assertEquals(Arrays.asList(this.api.server.state.byUsername("ada").pk, this.api.server.state.byUsername("grace").pk), UserSessionManager.instance.getLoggedInUserIds());
        MainActivity grace = start(next);
        // The new screen's feed must show the second account's post and none of the first's, since
        // each row starts with its author's username and a space.
        assertNotNull(await(() -> feedTexts(grace).contains("grace Ship it #compilers") ? grace : null));
        assertFalse(feedTexts(grace).toString().contains("ada "));
        ScreenTests.tapTab(grace, MainTab.PROFILE);
        // The account switcher is the first shown Spinner on the profile tab, found by this file's
        // own find.
        Spinner accounts = await(() -> find(grace.getWindow().getDecorView(), Spinner.class));
        SpinnerAdapter adapter = accounts.getAdapter();
        List<String> listed = new ArrayList<>();
        // Each drop-down row is inflated on its own to read the username it shows.
        for (int i = 0; i < adapter.getCount(); i++) {
            listed.add(((TextView) adapter.getDropDownView(i, null, accounts)).getText().toString());
        }
        assertTrue(listed.toString(), listed.size() == 2 && listed.containsAll(Arrays.asList("ada", "grace")));
        // Back to ada, whose own session still serves her timeline.
        accounts.setSelection(listed.indexOf("ada"));
        Intent back = await(() -> shadowOf(grace).getNextStartedActivity());
        MainActivity ada = start(back);
        assertNotNull(await(() -> feedTexts(ada).contains("ada Sketch of the engine #engines #history") ? ada : null));
    }

    @Test
    public void aPhotoPickedForTheProfileIsUploaded() throws Exception {
        logIn();
        MainActivity activity = start(context().getPackageManager().getLaunchIntentForPackage(context().getPackageName()));
        ScreenTests.tapTab(activity, MainTab.PROFILE);
        View edit = await(() -> activity.findViewById(R.id.row_profile_header_edit_profile));
        edit.performClick();
        FragmentManager profileTab = activity.tabHostManager.getTab(MainTab.PROFILE).controller.getSupportFragmentManager();
        // Waits for the edit screen to own the profile tab's main container, then returns its
        // change-avatar button.
        View change = await(() -> profileTab.findFragmentById(R.id.layout_container_main) instanceof EditProfileFragment
                ? profileTab.findFragmentById(R.id.layout_container_main).getView().findViewById(R.id.change_avatar_button) : null);
        change.performClick();
        // The change button opens a dialog of choices; item 0 is the one that leads to the content
        // pick asserted below.
        ListView choices = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        shadowOf(choices).performItemClick(0);

        // The gallery's answer reaches the edit screen, which sends the photo as the new picture.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The pick goes out for a result with the GET_CONTENT action.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Hands back a file URI of a seed image as the pick's result; receiveResult routes it to
        // the activity's result handling, which reaches the edit screen.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("stubs/com/dalnera/standin/server/seed-post.png"))));
        String ada = this.api.server.state.byUsername("ada").pk;
        // Done once the server holds an upload keyed by avatar_ followed by the account's pk.
        assertNotNull(await(this.api.server.state, () -> this.api.server.state.uploads.get("avatar_" + ada)));
    }

    @Test
    public void aSwipeStillSettlingWhenTheScreenGoesEndsWithIt() throws Exception {
        logIn();
        // Built directly, not through start, so the looper is not idled before the swipe begins
        // and the controller is not destroyed a second time after the test.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                context().getPackageManager().getLaunchIntentForPackage(context().getPackageName())).setup();
        // Starts an animated navigation to position -1 and tears the screen down before the swipe
        // can settle.
        controller.get().navigateTo(-1, true, "swipe", null, null);
        controller.pause().stop().destroy();
        // Idles the main looper for a simulated second after destroy, so any pending swipe
        // callbacks run against the destroyed screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The swipe must end at position 0; the third argument is a delta of 0, allowing no
        // tolerance.
        assertEquals(0, controller.get().getSwipeState().position, 0);
    }

    @Test
    public void aDeviceThatTheServerBlocksGetsTheBlockingScreen() throws Exception {
        logIn();
        // The server puts the device in the OS version block (an experiment): the main screen's sync brings it, the next start blocks.
        synchronized (this.api.server.state) {
            // The experiment is written under the state's lock, so the next sync from the main
            // screen carries the block flag.
            this.api.server.state.experiments.put(Experiment.OS_VERSION_BLOCKING.universeName, Collections.singletonMap("os_version_block_enabled", "true"));
        }
        start(context().getPackageManager().getLaunchIntentForPackage(context().getPackageName()));
        // The sync that brings it (not an earlier one, from before the server put it).
        await(() -> CookieSyncer.instance.getSession(Scope.GLOBAL).store.dataProvider.snapshot().getEntry(Experiment.OS_VERSION_BLOCKING.universeName));
        // The second start reads the synced experiment, hands off to the blocking screen and
        // finishes itself.
        MainActivity activity = start(context().getPackageManager().getLaunchIntentForPackage(context().getPackageName()));
        assertEquals(OsVersionBlockingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSiblingAppReadsTheLoggedInAccount() throws Exception {
        logIn();
        InstagramStartup.instance.markStarted();
        String authority = "com.bririnix.android.contentprovider.users";
        // The provider must be exported in the manifest, or no other app could reach its authority
        // at all.
        assertTrue(context().getPackageManager().resolveContentProvider(authority, 0).exported);
        // Registers the provider with Robolectric, so the content resolver below reaches it under
        // that authority.
        Robolectric.setupContentProvider(IgLoggedInUsersContentProvider.class, authority);
        // A sibling app, signed as this one, asks who is logged in.
        PackageInfo sibling = new PackageInfo();
        sibling.packageName = "com.bririnix.sibling";
        // The sibling package gets this app's own signatures, so it is signed as this app.
        sibling.signatures = context().getPackageManager().getPackageInfo(context().getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        shadowOf(context().getPackageManager()).installPackage(sibling);
        // Uid 20001 is mapped to the sibling package and then set as the binder's calling uid, so
        // the query appears to come from that package.
        shadowOf(context().getPackageManager()).setPackagesForUid(20001, "com.bririnix.sibling");
        ShadowBinder.setCallingUid(20001);
        Uri users = Uri.parse("content://" + authority + "/users");
        // The cursor is closed by try-with-resources; its first row must describe the logged-in
        // account, with a session id and is_active_user as the string true.
        try (Cursor cursor = context().getContentResolver().query(users, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(this.api.server.state.byUsername("ada").pk, cursor.getString(cursor.getColumnIndex("user_id")));
            assertEquals("ada", cursor.getString(cursor.getColumnIndex("username")));
            assertNotNull(cursor.getString(cursor.getColumnIndex("session_id")));
            assertEquals("true", cursor.getString(cursor.getColumnIndex("is_active_user")));
        }
    }

    @Test
    public void aPushForADirectMessageShowsAndItsTapOpensTheThread() throws Exception {
        logIn();
        // The pushes of direct messages, as the app's start registers them.
        DirectPushNotificationHandler direct = new DirectPushNotificationHandler(context());
        // The same type is registered twice: the handler itself with the push client, and a
        // payload handler wrapping it in the channel registry.
        PushClient.register(direct.getType(), direct);
        PushChannelRegistry.getInstance().register(direct.getType(), new PayloadNotificationHandler(context(), direct.getType()), false);
        PushManager.getInstance().register("ada", null);
        StandInState state = this.api.server.state;
        String ada = state.byUsername("ada").pk;
        // Holds until the server has recorded a push device for the account's pk, so the next push
        // has a target.
        assertNotNull(await(state, () -> state.pushDevices.containsValue(ada) ? ada : null));

        // Grace writes to ada; the push service hands the server's push to the device.
        String push;
        // Sending under the state's lock keeps the push list consistent with the send; exactly one
        // push must result, and its data field is what the device receives.
        synchronized (state) {
            state.send(state.threads.get(0), state.byUsername("grace"), "Coffee at noon?", "c1");
            assertEquals(1, state.pushes.size());
            push = state.pushes.get(0).get("data");
        }
        // Delivers that payload through the push service's entry point, as an arriving push would.
        FbnsService.deliver(context(), push);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE));
        // Takes the first posted notification; its title must be the sender's username and its
        // text the message.
        Notification shown = await(() -> notifications.getAllNotifications().isEmpty() ? null : notifications.getAllNotifications().get(0));
        assertNotNull(shown);
        assertEquals("grace", shadowOf(shown).getContentTitle().toString());
        assertEquals("Coffee at noon?", shadowOf(shown).getContentText().toString());

        // Its tap opens the thread, with the new message.
        MainActivity activity = start(shadowOf(shown.contentIntent).getSavedIntent());
        // Starting from the notification's saved intent, the main screen forwards to the thread in
        // a ModalActivity, as a conversation shortcut does.
        Intent modal = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(ModalActivity.class.getName(), modal.getComponent().getClassName());
        View screen = start(ModalActivity.class, modal).getWindow().getDecorView();
        assertNotNull(await(() -> texts(screen).contains("Coffee at noon?") ? screen : null));
    }

    /** Logs ada in with her own cookies, as the app's start keeps them (a store an account). */
    private void logIn() throws Exception {
        this.screens.start(context());
        // Installed before any login, so the session created below gets its cookies from this
        // store.
        PersistentCookieStore.initialize(new SessionCookieStore(context(), UserSessionManager.instance));
        // Iterates over a copy, so logging out does not alter the list under the loop; afterwards
        // no account is logged in.
        for (String id : new ArrayList<>(UserSessionManager.instance.getLoggedInUserIds())) {
            UserSessionManager.instance.logout(id);
        }
        // A real login request against the StandInApi server; its user is then handed to the
        // session manager to become logged in.
        LoginResponse login = LoginRequests.createLoginRequest("ada", "lovelace1815").call();
        UserSessionManager.instance.login(login.user);
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private MainActivity start(Intent intent) {
        return start(MainActivity.class, intent);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        this.started.add(controller);
        // Idles the main looper after setup, so work posted during startup has run before the test
        // reads the activity.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A null view yields an empty list, so await suppliers can call this before a fragment has
        // its view.
        if (view != null) {
            ScreenTests.shown(view);
            ScreenTests.collectAllTexts(view, out);
        }
        return out;
    }

    /** The texts of the feed's rows, laid out tall enough for its posts. */
    private static List<String> feedTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        ListView list = find(activity.getWindow().getDecorView(), ListView.class);
        // Only a list backed by the main feed adapter counts, so the result stays empty until the
        // feed is up, even when another ListView is shown.
        if (list != null && list.getAdapter() instanceof MainFeedAdapter) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 8000);
            ScreenTests.collectAllTexts(list, out);
        }
        return out;
    }

    /**
     * Depth-first search that checks a view before its children and returns the first shown
     * instance of the type, or null when none is found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
