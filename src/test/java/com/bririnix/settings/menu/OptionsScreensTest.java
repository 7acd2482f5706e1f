/*
 * Drives the options screen of the main activity end to end under Robolectric: every test first
 * calls openOptions, which logs the account in, builds the one main activity and opens the profile
 * tab's options. Each test then taps rows found by their label text and waits either for the next
 * fragment on top of the tab or for a change in the server's state. The two rules supply the
 * server and the screen helpers. The controller and activity fields hold what openOptions builds,
 * and finish tears it down after each test. top, row, toggle, tapText and clickItem locate what to
 * tap, and texts lists what a view shows for assertion messages.
 */
package com.bririnix.settings.menu;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.find;
import static com.dalnera.common.network.api.ScreenTests.clickable;
import static com.dalnera.common.network.api.ScreenTests.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.audience.SmallMediaRowHelper;
import com.bririnix.bugreporter.BugReporterActivity;
import com.bririnix.login.api.LoginRequests;
import com.bririnix.login.api.LoginResponse;
import com.bririnix.login.backupcodes.BackupCodesFragment;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.navigation.MainTab;
import com.bririnix.playback.FeatureFlags;
import com.bririnix.profile.detail.PhotosOfYouFragment;
import com.bririnix.profile.detail.TagSettingsFragment;
import com.dalnera.business.fragment.BusinessBusinessInfoEditFragmentPlaceholder;
import com.dalnera.business.fragment.BusinessCategoryFragment;
import com.dalnera.business.fragment.BusinessPagesFragment;
import com.dalnera.business.fragment.EntryPointFragment;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.react.fragment.BaseReactFragment;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.standin.server.StandInState;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The own profile's options, as ada reaches them from the PROFILE tab of the main screen against
 * the stand-in server: the close friends list, the privacy, security and data use screens, the
 * rows that open pages in the tab or the browser, a problem's report and the switch to a business
 * profile (with a Facebook page picked where the Facebook app is installed).
 */
@RunWith(RobolectricTestRunner.class)
public class OptionsScreensTest {
    /**
     * Gives each test its server, with accounts looked up by username, a log of served paths,
     * outages per endpoint and the bug reports it received.
     */
    @Rule
    public final StandInApi api = new StandInApi();
    /**
     * Started in openOptions with the application context before the main activity is built.
     */
    @Rule
    public final ScreenTests screens = new ScreenTests();
    /**
     * Set only by openOptions, so it stays null when a test fails before reaching it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * Runs the activity down in lifecycle order (pause, stop, destroy) so the next test does not
     * start with it still alive.
     */
    @After
    public void finish() {
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
    }

    @Test
    public void closeFriendsListIsEdited() throws Exception {
        // The account object is the server's own state, so the last check sees its besties set
        // change as the server handles Done.
        StandInState.Account ada = api.server.state.byUsername("ada");
        tap(openOptions(), R.string.options_close_friends);
        // Waits for the close friends screen to be on top and to have a view, since every text
        // lookup below reads that view.
        SmallMediaRowHelper home = await(() -> top() instanceof SmallMediaRowHelper && top().getView() != null ? (SmallMediaRowHelper) top() : null);
        assertNotNull(home);
        // The suggestions tab, once asked for, suggests grace, whom ada follows; adding her (the
        // first add is confirmed) and Done put her on the list.
        find(home.getView(), activity.getString(R.string.close_friends_list_all_suggestions), false).performClick();
        // Accepts the dialog that the tap on the suggestions tab brings up.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Add is looked for only once grace's name shows, so the button found belongs to the
        // loaded suggestion row.
        View add = await(() -> texts(home.getView()).contains("grace") ? find(home.getView(), activity.getString(R.string.add), false) : null);
        // On failure the message lists every text the screen shows.
        assertNotNull(texts(home.getView()).toString(), add);
        add.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotNull(await(() -> find(home.getView(), activity.getString(R.string.remove), false)));
        find(home.getView(), activity.getString(R.string.done), false).performClick();
        String grace = api.server.state.byUsername("grace").pk;
        // The list holds account pks, not usernames, so the check looks for grace's pk.
        assertEquals(Boolean.TRUE, await(api.server.state, () -> ada.besties.contains(grace) ? true : null));
    }

    @Test
    public void closeFriendsSearchAddsSomeoneNotOnTheList() throws Exception {
        StandInState.Account ada = api.server.state.byUsername("ada");
        String edsger = api.server.state.byUsername("edsger").pk;
        // The member is added directly in server state before the screen opens, under the state's
        // monitor like the other direct changes to it.
        synchronized (api.server.state) {
            ada.besties.add(api.server.state.byUsername("grace").pk);
        }
        tap(openOptions(), R.string.options_close_friends);
        SmallMediaRowHelper home = await(() -> top() instanceof SmallMediaRowHelper && top().getView() != null ? (SmallMediaRowHelper) top() : null);
        // The list shows its member before the search, as the user sees it.
        assertNotNull(await(() -> texts(home.getView()).contains("grace") ? home : null));
        find(home.getView(), activity.getString(R.string.search), false).performClick();
        // Both grace and edsger contain an "e", so this one letter matches both, and the
        // assertions below show that the member is filtered out of the results.
        ScreenTests.editText(home.getView()).setText("e");
        // The people the server finds for "e" (asked once the typing pauses), less grace, who is on the list already.
        View row = await(() -> {
            // Each poll moves the main looper's clock on by 50 ms, which lets the request that
            // waits for typing to pause go out; a plain idle would not advance time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return texts(home.userSearchView).contains("edsger") ? clickable(find(home.userSearchView, "edsger", false)) : null;
        });
        assertNotNull(texts(home.userSearchView).toString(), row);
        assertTrue(!texts(home.userSearchView).contains("grace"));
        find(row, activity.getString(R.string.add), false).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the queued main-thread work so the confirmed add is applied before Done is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        find(home.getView(), activity.getString(R.string.done), false).performClick();
        assertEquals(Boolean.TRUE, await(api.server.state, () -> ada.besties.contains(edsger) ? true : null));
    }

    @Test
    public void closeFriendsSuggestionsThatFailLeaveTheEmptyMembersTabSayingNoUsers() throws Exception {
        List<String> served = api.server.served;
        synchronized (api.server.state) {
            // Puts an outage on the suggestions endpoint before the screen loads anything.
            api.server.outages.put("friendships/besties_suggestions", 1);
        }
        tap(openOptions(), R.string.options_close_friends);
        SmallMediaRowHelper home = await(() -> top() instanceof SmallMediaRowHelper && top().getView() != null ? (SmallMediaRowHelper) top() : null);
        // ada's list is empty; the suggestions, once asked for, fail while the members load again.
        find(home.getView(), activity.getString(R.string.close_friends_list_all_suggestions), false).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotNull(await(() -> {
            synchronized (api.server.state) {
                // The wait ends once the suggestions were requested, the members list was
                // requested at least twice (its first and last positions in the log differ) and no
                // loader still runs, so the tab is checked only after every answer is in.
                return served.contains("/api/v1/friendships/besties_suggestions/") && served.indexOf("/api/v1/friendships/besties/") != served.lastIndexOf("/api/v1/friendships/besties/")
                        && !home.getLoaderManager().hasRunningLoaders() ? home : null;
            }
        }));
        // The members tab, loaded and empty, says so; the suggestions' error is not its own.
        find(home.getView(), activity.getString(R.string.close_friends_badge_label), false).performClick();
        // On failure the message lists what the screen shows.
        assertTrue(texts(home.getView()).toString(), texts(home.getView()).contains(activity.getString(R.string.no_users_found)));
    }

    @Test
    public void privacyScreenSetsActivityStatusResharingAndPrivateAccount() throws Exception {
        StandInState.Account ada = api.server.state.byUsername("ada");
        tap(openOptions(), R.string.options_privacy);
        // Several screens here are SettingsFragment instances; the screen key tells the privacy
        // one apart.
        SettingsFragment privacy = await(() -> top() instanceof SettingsFragment && SettingsFragment.SCREEN_PRIVACY.equals(SettingsFragment.screen((SettingsFragment) top()))
                ? (SettingsFragment) top() : null);
        assertNotNull(privacy);
        toggle(privacy, R.string.options_show_activity_status).performClick();
        // The click on the activity status row's switch reaches the server as presenceDisabled
        // true, and the resharing switch below likewise becomes reshareDisabled.
        assertEquals(Boolean.TRUE, await(api.server.state, () -> ada.presenceDisabled ? true : null));
        toggle(privacy, R.string.options_allow_resharing).performClick();
        assertEquals(Boolean.TRUE, await(() -> ada.reshareDisabled ? true : null));
        tap(privacy, R.string.options_account_privacy);
        // The account privacy screen is also a SettingsFragment, so it is told apart from the
        // privacy screen by identity.
        SettingsFragment account = await(() -> top() != privacy && top() instanceof SettingsFragment ? (SettingsFragment) top() : null);
        toggle(account, R.string.private_account).performClick();
        assertEquals(Boolean.TRUE, await(() -> ada.isPrivate ? true : null));
    }

    @Test
    public void privacyScreenReachesTheTaggedPhotosToHide() throws Exception {
        tap(openOptions(), R.string.options_privacy);
        SettingsFragment privacy = await(() -> top() instanceof SettingsFragment && top() != null
                && SettingsFragment.SCREEN_PRIVACY.equals(SettingsFragment.screen((SettingsFragment) top())) ? (SettingsFragment) top() : null);
        tap(privacy, R.string.photos_of_you);
        // The hide photos text is tapped only once the tag settings screen is on top with a view.
        tapText(R.string.tag_settings_hide_photos, TagSettingsFragment.class);
        assertNotNull(await(() -> top() instanceof PhotosOfYouFragment ? top() : null));
    }

    @Test
    public void securityReachesTheBackupCodes() throws Exception {
        tap(openOptions(), R.string.options_security);
        SettingsFragment security = await(() -> top() instanceof SettingsFragment && SettingsFragment.SCREEN_SECURITY.equals(SettingsFragment.screen((SettingsFragment) top()))
                ? (SettingsFragment) top() : null);
        assertNotNull(security);
        tap(security, R.string.backup_codes_title);
        assertNotNull(await(() -> top() instanceof BackupCodesFragment ? top() : null));
    }

    @Test
    public void dataSaverIsSwitchedOn() throws Exception {
        tap(openOptions(), R.string.options_feed_settings);
        SettingsFragment data = await(() -> top() instanceof SettingsFragment && SettingsFragment.SCREEN_DATA.equals(SettingsFragment.screen((SettingsFragment) top()))
                ? (SettingsFragment) top() : null);
        assertNotNull(data);
        toggle(data, R.string.low_data_mode_enable).performClick();
        // Reads the stored value from the session's preferences; the -1 default tells a missing
        // key apart from a stored 0.
        assertEquals(1, FeatureFlags.forSession(data.userSession).prefs.getInt("data_saver_mode_on", -1));
    }

    @Test
    public void reactPagesOpenInTheTabAndBackReturns() throws Exception {
        SettingsFragment options = openOptions();
        tap(options, R.string.profanity_filter);
        assertNotNull(await(() -> top() instanceof BaseReactFragment ? top() : null));
        // Back must pop the React page and leave the very same options instance on top, which the
        // identity check below requires.
        activity.onBackPressed();
        assertNotNull(await(() -> top() == options ? options : null));
        tap(options, R.string.payment_settings);
        assertNotNull(await(() -> top() instanceof BaseReactFragment ? top() : null));
    }

    @Test
    public void problemIsReportedToTheServer() throws Exception {
        tap(openOptions(), R.string.report_problem);
        // The report row opens a list dialog, and clickItem picks the send feedback item from it.
        clickItem(activity.getString(R.string.send_feedback));
        // The feedback form is started as its own activity, so the intent is taken from the shadow
        // and the activity is built from it by hand.
        Intent form = await(() -> shadowOf(activity).getNextStartedActivity());
        assertNotNull(form);
        // setup runs create, start and resume, so the form's views exist before they are looked
        // up.
        BugReporterActivity reporter = Robolectric.buildActivity(BugReporterActivity.class, form).setup().get();
        View page = await(() -> reporter.findViewById(R.id.bugreporter_description));
        ((EditText) page).setText("The archive button does nothing");
        reporter.findViewById(R.id.bugreporter_send_button).performClick();
        List<Map<String, String>> reports = api.server.state.bugReports;
        Map<String, String> report = await(api.server.state, () -> reports.size() == 1 ? reports.get(0) : null);
        assertNotNull(report);
        assertEquals("The archive button does nothing", report.get("description"));
        // The report is tied to the logged-in account's pk.
        assertEquals(api.server.state.byUsername("ada").pk, report.get("reporter"));
    }

    @Test
    public void helpCenterOpensInTheBrowser() throws Exception {
        // A browser is installed; the help center opens there.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(new ComponentName("org.example.browser", "org.example.browser.Browse"));
        // Registers an activity that accepts http view intents, so the app has a browser to send
        // the help page to.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(new ComponentName("org.example.browser", "org.example.browser.Browse"),
                new IntentFilter(Intent.ACTION_VIEW) {{ addDataScheme("http"); }});
        tap(openOptions(), R.string.help_center);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        // The started intent must name the browser's package as its component.
        assertEquals("org.example.browser", started.getComponent().getPackageName());
        assertTrue(started.getDataString(), started.getDataString().startsWith("http://help.dalnera.com/"));
    }

    @Test
    public void personalAccountSwitchesToABusinessProfile() throws Exception {
        tap(openOptions(), R.string.convert_to_business);
        // The steps: the intro, the Facebook page (not here: the flow goes on without one), the
        // category and its sub-category, the contact details.
        tapText(R.string.next, EntryPointFragment.class);
        tapText(R.string.next, BusinessPagesFragment.class);
        // The category list comes from the server, so the wait ends on the Local Business row and
        // not on the fragment alone.
        assertNotNull(await(() -> top() instanceof BusinessCategoryFragment ? find(top().getView(), "Local Business", false) : null));
        clickable(find(top().getView(), "Local Business", false)).performClick();
        // Picking the category shows its sub-categories, Bookstore among them.
        View bookstore = await(() -> find(top().getView(), "Bookstore", false));
        assertNotNull(bookstore);
        clickable(bookstore).performClick();
        tapText(R.string.next, BusinessCategoryFragment.class);
        tapText(R.string.done, BusinessBusinessInfoEditFragmentPlaceholder.class);
        StandInState.Account ada = api.server.state.byUsername("ada");
        // The server keeps the sub-category picked last as the account's category.
        assertEquals("Bookstore", await(api.server.state, () -> ada.category));
    }

    @Test
    public void businessSwitchPicksAFacebookPage() throws Exception {
        // The Facebook app is installed: its login screen answers for the Facebook user fb1815, who manages a page.
        ComponentName facebook = new ComponentName("org.example.facebook", "org.example.facebook.Login");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(facebook);
        // An activity for that platform action with the default category makes the login
        // resolvable for the app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(facebook,
                new IntentFilter("com.facebook.platform.PLATFORM_ACTIVITY") {{ addCategory(Intent.CATEGORY_DEFAULT); }});
        tap(openOptions(), R.string.convert_to_business);
        tapText(R.string.next, EntryPointFragment.class);
        tapText(R.string.login_to_continue, BusinessPagesFragment.class);
        // Answers the login activity the app started with RESULT_OK and the token and user id
        // extras, as a completed login would.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("access_token", "token1815").putExtra("user_id", "fb1815"));
        // The list shows the user's page; a tap picks it, and the category step goes on with it.
        View page = await(() -> find(top().getView(), "Analytical Engines", false));
        assertNotNull(texts(top().getView()).toString(), page);
        clickable(page).performClick();
        assertNotNull(await(() -> {
            ScreenTests.shown(top().getView());
            // The page row's second child is its check control, and its checked state shows the
            // page is picked.
            return ((CompoundButton) ((ViewGroup) clickable(find(top().getView(), "Analytical Engines", false))).getChildAt(1)).isChecked() ? true : null;
        }));
        tapText(R.string.next, BusinessPagesFragment.class);
        // The one page the server holds for that user; the category screen must get its id as the
        // page_id argument.
        String picked = api.server.state.facebookPages.get("fb1815").keySet().iterator().next();
        assertEquals(picked, await(() -> top() instanceof BusinessCategoryFragment ? top().getArguments().getString("page_id") : null));
    }

    /** Taps the view with the text once the screen of the type is on top. */
    private void tapText(int text, Class<?> screen) throws Exception {
        // Both the expected screen type and its view are required, so a tap never lands on the
        // screen that was on top before.
        View found = await(() -> screen.isInstance(top()) && top().getView() != null ? find(top().getView(), activity.getString(text), false) : null);
        // On failure names the expected screen and lists the texts of whatever is on top.
        assertNotNull(screen.getSimpleName() + " " + texts(top() != null ? top().getView() : null), found);
        found.performClick();
    }


    /** Taps the item with the text in the dialog shown last. */
    private static void clickItem(String text) {
        // Only the dialog shown last is searched, so the dialog with the item must be the newest
        // one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView items = list(dialog.getWindow().getDecorView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // contentEquals compares characters, so a String label matches an item of any
            // CharSequence type; each item must be a CharSequence for the cast.
            if (text.contentEquals((CharSequence) items.getAdapter().getItem(i))) {
                // Clicks by position with no item view, passing the position as the id too.
                items.performItemClick(null, i, i);
                return;
            }
        }
        // No item matches, so the test fails naming the text.
        throw new AssertionError(text);
    }


    /** Logs ada in, starts the main screen and opens the options from the profile tab's overflow button. */
    private SettingsFragment openOptions() throws Exception {
        // Logs in against the server first, so the session is built from the server's own user.
        LoginResponse login = LoginRequests.createLoginRequest("ada", "lovelace1815").call();
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        // The ids are copied before logging out, because logout changes the set the loop would
        // otherwise be iterating.
        for (String id : new ArrayList<>(UserSessionManager.instance.getLoggedInUserIds())) {
            UserSessionManager.instance.logout(id);
        }
        // Exactly one account is logged in when the activity starts.
        UserSessionManager.instance.login(login.user);
        // Starts the activity from the app's launch intent, as a launcher would, and setup runs it
        // up to resumed.
        this.controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        this.activity = this.controller.get();
        ScreenTests.tapTab(this.activity, MainTab.PROFILE);
        View overflow = await(() -> find(this.activity.getWindow().getDecorView(), this.activity.getString(R.string.menu_options), true));
        assertNotNull(overflow);
        overflow.performClick();
        SettingsFragment options = await(() -> top() instanceof SettingsFragment && top().getView() != null ? (SettingsFragment) top() : null);
        assertNotNull(options);
        return options;
    }

    /** The screen on top of the tab shown. */
    private Fragment top() {
        // Runs pending transactions first, so a screen that was just committed is found.
        this.activity.getCurrentFragmentManager().executePendingTransactions();
        return this.activity.getCurrentFragmentManager().findFragmentById(R.id.layout_container_main);
    }

    /** Taps the options row with the label. */
    private void tap(SettingsFragment options, int label) {
        row(options, label).performClick();
    }

    /**
     * Builds each adapter row afresh, with no view to reuse, and returns the first view that shows
     * the text.
     */
    private View row(SettingsFragment options, int label) {
        String text = this.activity.getString(label);
        ListAdapter adapter = options.getListAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View found = find(adapter.getView(i, null, options.getListView()), text, false);
            if (found != null) {
                return found;
            }
        }
        // No row shows the label, so the test fails naming it.
        throw new AssertionError(text);
    }

    /** The switch beside the row's label. */
    private CompoundButton toggle(SettingsFragment options, int label) {
        // Assumes the label and its switch share a parent, with the switch as the second child.
        return (CompoundButton) ((ViewGroup) row(options, label).getParent()).getChildAt(1);
    }

    private static List<String> texts(View view) {
        // A missing view gives an empty list, so assertion messages can be built before a screen
        // has a view.
        return view == null ? new ArrayList<>() : ScreenTests.shown(view);
    }
}
