package com.bririnix.profile.detail;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.find;
import static com.dalnera.common.network.api.ScreenTests.clickable;
import static com.dalnera.common.network.api.ScreenTests.image;
import static com.dalnera.common.network.api.ScreenTests.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.explore.feed.MediaFragment;
import com.bririnix.login.api.LoginRequests;
import com.bririnix.login.api.LoginResponse;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.navigation.MainTab;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.business.fragment.BusinessHubFragment;
import com.dalnera.react.fragment.BaseReactFragment;
import com.dalnera.phonenumber.PhoneConfirmationFragment;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.standin.server.StandInState;
import com.dalnera.ui.widget.refresh.RefreshableListView;
import com.dalnera.user.followall.FollowAllFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Profiles as a user reaches them from the PROFILE and news tabs of the main screen against the
 * stand-in server: a post of the grid opens in the list, an ig://media link opens its post alone,
 * the tagged tab shows the photos the user is in, the followers count lists them, a requester's
 * profile approves the request (one made after the app had the user too), another user's profile
 * reports its owner or hides the own story from them, the own e-mail is changed, a business
 * profile opens its insights and its promotions and offers its insights (no other tooltip covers
 * their tooltip), another's business profile calls, mails and gives directions, the own profile
 * introduces bio links and counts new
 * suggestions, the bio suggests people while typed and stays through Edit profile's Done, the own
 * profile's notice sends an email link or a phone code that the code screen confirms and that takes
 * the notice away, Edit profile confirms an unconfirmed phone (its row goes) and its phone field adds a
 * number to the account (its screen opens with the account's number and offers no sign-up), and a pull reloads a profile; a failed posts load offers its retry, and a
 * failed profile fetch offers its retry and waits for the pull; one that has no user to show says why (no such account, or
 * its fetch failed), and a pull loads it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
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
    public void postOfTheGridOpensInTheList() throws Exception {
        start("ada", "lovelace1815", MainTab.PROFILE, null);
        View cell = await(() -> image(screen(), this.api.server.photoUrl("seed_3")));
        assertNotNull(cell);
        clickable(cell).performClick();
        assertNotNull(texts().toString(), await(() -> texts().contains("ada Sketch of the engine #engines #history") ? true : null));
    }

    @Test
    public void mediaLinkOpensThePost() throws Exception {
        StandInState.Media post = null;
        for (StandInState.Media item : api.server.state.media) {
            post = item.caption.startsWith("Ship it") ? item : post;
        }
        start("ada", "lovelace1815", MainTab.FEED, Uri.parse("ig://media?id=" + post.id()));
        Fragment shown = await(() -> top() instanceof MediaFragment && texts().contains("grace Ship it #compilers") ? top() : null);
        assertNotNull(texts().toString(), shown);
    }

    @Test
    public void taggedTabShowsThePhotosOfTheUser() throws Exception {
        StandInState state = api.server.state;
        String upload = state.media.get(0).uploadId;
        StandInState.Media tagged = state.post(state.byUsername("grace"), "Reading the notes with @ada", upload, 1080, 1080, null);
        start("ada", "lovelace1815", MainTab.PROFILE, null);
        assertNotNull(await(() -> image(screen(), this.api.server.photoUrl("seed_3"))));
        View tags = screen().findViewById(R.id.layout_button_group_view_switcher_button_tagged);
        tags.findViewById(R.id.button_profile_tags_imageview).performClick();
        // The grid shows the one post ada is tagged in, and none of her own.
        List<String> own = new ArrayList<>();
        synchronized (state) {
            for (StandInState.Media item : state.media) {
                if (item.owner == state.byUsername("ada")) {
                    own.add(item.uploadId);
                }
            }
        }
        assertNotNull(String.valueOf(images()), await(() -> images().stream().anyMatch(u -> u.endsWith(upload))
                && images().stream().noneMatch(u -> own.stream().anyMatch(u::endsWith)) ? true : null));
        assertTrue(tagged.caption.contains("@ada"));
    }

    @Test
    public void followersCountListsTheFollowers() throws Exception {
        start("grace", "cobol1959", MainTab.PROFILE, null);
        View followers = await(() -> screen().findViewById(R.id.row_profile_header_container_followers));
        assertNotNull(followers);
        followers.performClick();
        assertNotNull(await(() -> top() instanceof FollowAllFragment && texts().contains("ada") ? top() : null));
    }

    @Test
    public void hiddenStoryLeavesTheUsersTray() throws Exception {
        StandInState.Account ada = api.server.state.byUsername("ada");
        StandInState.Account grace = api.server.state.byUsername("grace");
        assertTrue(tray(ada).contains("\"username\":\"grace\""));
        start("grace", "cobol1959", MainTab.FEED, Uri.parse("ig://user?username=ada"));
        View options = await(() -> top() instanceof ProfileFragment ? find(screen(), activity.getString(R.string.menu_options), true) : null);
        assertNotNull(texts().toString(), options);
        options.performClick();
        String hide = activity.getString(R.string.menu_label_reel_block_user);
        ListView menu = await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                ListView found = dialog.isShowing() ? list(dialog.getWindow().getDecorView()) : null;
                for (int i = 0; found != null && i < found.getAdapter().getCount(); i++) {
                    if (hide.contentEquals((CharSequence) found.getAdapter().getItem(i))) {
                        return found;
                    }
                }
            }
            return null;
        });
        assertNotNull(menu);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (hide.contentEquals((CharSequence) menu.getAdapter().getItem(i))) {
                menu.performItemClick(null, i, i);
            }
        }
        // grace's story is hidden from ada: ada's tray leaves grace's reel out.
        assertNotNull(await(api.server.state, () -> grace.reelHiddenFrom.contains(ada.pk) ? true : null));
        assertFalse(tray(ada).contains("\"username\":\"grace\""));
    }

    /** The stand-in server's answer to feed/reels_tray, as the account asks for it. */
    private String tray(StandInState.Account account) throws Exception {
        String token = "tray-" + account.pk;
        synchronized (api.server.state) {
            api.server.state.sessions.put(token, account.pk);
        }
        // Without the app's cookies (those of its own session).
        CookieHandler cookies = CookieHandler.getDefault();
        CookieHandler.setDefault(null);
        HttpURLConnection http = (HttpURLConnection) new URL(api.server.getBaseUrl() + "api/v1/feed/reels_tray/").openConnection();
        http.setRequestProperty("Cookie", "sessionid=" + token);
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            CookieHandler.setDefault(cookies);
        }
    }

    @Test
    public void requestersProfileApprovesTheRequest() throws Exception {
        StandInState.Account alan = api.server.state.byUsername("alan");
        StandInState.Account ada = api.server.state.byUsername("ada");
        api.server.state.follow(ada, alan);
        start("alan", "enigma1912", MainTab.NEWS, null);
        View row = await(() -> find(screen(), "ada requested to follow you.", false));
        assertNotNull(texts().toString(), row);
        clickable(row).performClick();
        View approve = await(() -> find(screen(), activity.getString(R.string.follow_request_approve), false));
        assertNotNull(texts().toString(), approve);
        // Another user's profile offers no "Edit profile".
        assertFalse(texts().contains(activity.getString(R.string.edit_profile)));
        approve.performClick();
        assertEquals(Boolean.TRUE, await(api.server.state, () -> ada.following.contains(alan.pk) ? true : null));
        synchronized (api.server.state) {
            assertTrue(alan.requests.isEmpty());
        }
    }

    @Test
    public void profileOfAUserSeenBeforeShowsItsRequest() throws Exception {
        StandInState.Account alan = api.server.state.byUsername("alan");
        StandInState.Account edsger = api.server.state.byUsername("edsger");
        start("alan", "enigma1912", MainTab.NEWS, null);
        View row = await(() -> find(screen(), "edsger, who you might know, is here.", false));
        assertNotNull(texts().toString(), row);
        // edsger asks to follow alan while the news show him: his profile, opened from them, has the request.
        api.server.state.follow(edsger, alan);
        clickable(row).performClick();
        View approve = await(() -> top() instanceof ProfileFragment ? find(screen(), activity.getString(R.string.follow_request_approve), false) : null);
        assertNotNull(texts().toString(), approve);
        approve.performClick();
        assertEquals(Boolean.TRUE, await(api.server.state, () -> edsger.following.contains(alan.pk) ? true : null));
    }

    @Test
    public void otherProfileIsReported() throws Exception {
        StandInState.Account ada = api.server.state.byUsername("ada");
        StandInState.Account alan = api.server.state.byUsername("alan");
        api.server.state.follow(ada, alan);
        start("alan", "enigma1912", MainTab.NEWS, null);
        View row = await(() -> find(screen(), "ada requested to follow you.", false));
        clickable(row).performClick();
        View options = await(() -> top() instanceof ProfileFragment ? find(screen(), activity.getString(R.string.menu_options), true) : null);
        assertNotNull(texts().toString(), options);
        options.performClick();
        assertEquals(Boolean.TRUE, ScreenTests.choose(activity.getString(R.string.report_options)));
        assertEquals(Boolean.TRUE, ScreenTests.choose(activity.getString(R.string.abuse_or_spam)));
        // The server keeps the report; the profile shows it reported, under a banner that Dismiss takes away.
        assertNotNull(await(api.server.state, () -> api.server.state.reports.contains(alan.pk + " reported " + ada.pk + " for reason 1") ? true : null));
        View dismiss = await(() -> texts().contains(activity.getString(R.string.profile_reported_banner)) ? find(screen(), activity.getString(R.string.dismiss), false) : null);
        assertNotNull(texts().toString(), dismiss);
        dismiss.performClick();
        assertFalse(texts().contains(activity.getString(R.string.profile_reported_banner)));
    }

    @Test
    public void ownProfileIntroducesBioLinksOnce() throws Exception {
        start("ada", "lovelace1815", MainTab.PROFILE, null);
        View edit = await(() -> ScreenTests.dialogView(activity.getString(R.string.profile_tagging_nux_title), activity.getString(R.string.edit_profile)));
        assertNotNull(edit);
        edit.performClick();
        assertNotNull(await(() -> top() instanceof EditProfileFragment ? top() : null));
        assertTrue(com.dalnera.prefs.user.AnalyticsPrefs.getInstance(UserSessionManager.instance.getSession()).prefs.getBoolean("has_seen_profile_tagging_nux", false));
    }

    @Test
    public void bioSuggestsPeopleWhileTypingAndStaysAfterEditProfilesDone() throws Exception {
        start("ada", "lovelace1815", MainTab.PROFILE, null);
        View edit = await(() -> top() instanceof ProfileFragment ? find(screen(), activity.getString(R.string.edit_profile), false) : null);
        edit.performClick();
        View bio = await(() -> top() instanceof EditProfileFragment ? find(screen(), "Notes on engines", false) : null);
        assertNotNull(texts().toString(), bio);
        bio.performClick();
        EditText field = await(() -> top() instanceof BiographyEditFragment ? ScreenTests.editText(top().getView()) : null);
        field.getText().clear();
        field.append("Notes with @gr");
        View grace = await(() -> find(screen(), "grace", false));
        assertNotNull(texts().toString(), grace);
        clickable(grace).performClick();
        assertEquals("Notes with @grace ", field.getText().toString());
        // The bio's Done saves it: Edit profile shows it, and its own Done keeps it on the server.
        clickable(find(screen(), activity.getString(R.string.done), false)).performClick();
        View saved = await(() -> top() instanceof EditProfileFragment ? find(screen(), "Notes with @grace ", false) : null);
        assertNotNull(texts().toString(), saved);
        clickable(find(screen(), activity.getString(R.string.done), false)).performClick();
        assertNotNull(await(() -> top() instanceof ProfileFragment ? top() : null));
        synchronized (api.server.state) {
            assertEquals("Notes with @grace ", api.server.state.byUsername("ada").biography);
        }
    }

    @Test
    public void businessProfileOffersItsInsights() throws Exception {
        start("barbara", "clu1974", MainTab.PROFILE, null);
        View ok = await(() -> ScreenTests.dialogView(activity.getString(R.string.insights_promo_message), activity.getString(R.string.ok)));
        assertNotNull(ok);
        ok.performClick();
        assertNull(ScreenTests.dialogView(activity.getString(R.string.insights_promo_message), activity.getString(R.string.ok)));
        // A tooltip points at the action bar's Insights button.
        PopupWindow tooltip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tooltip != null && tooltip.isShowing());
        assertNotNull(find(tooltip.getContentView(), activity.getString(R.string.find_insights_here), false));
    }

    @Test
    public void findPeopleCountsTheNewSuggestions() throws Exception {
        start("ada", "lovelace1815", MainTab.PROFILE, null);
        // Everyone but ada and grace, whom she follows, is suggested to her and new.
        int suggested = api.server.state.accounts.size() - 2;
        View count = await(() -> {
            View button = find(screen(), activity.getString(R.string.discover_new_people_description), true);
            View badge = button == null ? null : button.findViewById(R.id.action_bar_new_suggestions_count);
            return badge != null && badge.getVisibility() == View.VISIBLE ? badge : null;
        });
        assertNotNull(count);
        assertEquals(suggested < 10 ? String.valueOf(suggested) : "9+", ((TextView) count).getText().toString());
    }

    @Test
    public void profileNoticeMailsTheEmailLink() throws Exception {
        start("barbara", "clu1974", MainTab.PROFILE, null);
        View confirm = await(() -> top() instanceof ProfileFragment && texts().contains("Confirm your email") ? find(screen(), "Confirm", false) : null);
        assertNotNull(texts().toString(), confirm);
        confirm.performClick();
        assertNotNull(await(api.server.state, () -> api.server.state.outbox.stream().filter(mail -> mail.startsWith("barbara@example.test: ")).findFirst().orElse(null)));
        assertEquals("We sent a confirmation link to barbara@example.test.", await(() -> ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void profileNoticeShowsUnderAProfilePhoto() throws Exception {
        // The photo's large-picture object ends the user; the notice comes after it.
        StandInState state = api.server.state;
        state.uploads.put("avatar_" + state.byUsername("barbara").pk, state.uploads.get(state.media.get(0).uploadId));
        start("barbara", "clu1974", MainTab.PROFILE, null);
        assertNotNull(texts().toString(), await(() -> top() instanceof ProfileFragment && texts().contains("Confirm your email") ? true : null));
    }

    @Test
    public void profileNoticeTextsThePhoneCode() throws Exception {
        StandInState.Account frances = api.server.state.byUsername("frances");
        start("frances", "fortran1957", MainTab.PROFILE, null);
        View confirm = await(() -> top() instanceof ProfileFragment && texts().contains("Confirm your phone number") ? find(screen(), "Confirm", false) : null);
        assertNotNull(texts().toString(), confirm);
        confirm.performClick();
        // The code screen for the number takes the texted code, which confirms it.
        confirmWithTheTextedCode("+44 20 7946 0958");
        assertNotNull(await(api.server.state, () -> frances.phoneUnconfirmed ? null : true));
        // The confirmed number's notice leaves the profile.
        assertNotNull(texts().toString(), await(() -> top() instanceof ProfileFragment && !texts().contains("Confirm your phone number") ? true : null));
    }

    @Test
    public void pullReloadsTheProfile() throws Exception {
        StandInState state = api.server.state;
        String shown = state.media.stream().filter(item -> item.owner == state.byUsername("grace")).findFirst().get().uploadId;
        start("ada", "lovelace1815", MainTab.FEED, Uri.parse("ig://user?username=grace"));
        assertNotNull(await(() -> top() instanceof ProfileFragment ? image(screen(), api.server.photoUrl(shown)) : null));
        // grace posts again; a pull on her profile's list brings the post in.
        String upload = shown + "_again";
        state.post(state.byUsername("grace"), "Another bug", upload, 1080, 1080, null);
        pull();
        assertNotNull(String.valueOf(images()), await(() -> image(screen(), api.server.photoUrl(upload))));
    }

    @Test
    public void failedPostsLoadOffersItsRetry() throws Exception {
        synchronized (api.server.state) {
            api.server.outages.put("feed/user/" + api.server.state.byUsername("ada").pk, 1);
        }
        start("ada", "lovelace1815", MainTab.PROFILE, null);
        // Under the header, the retry row in place of the posts; its tap loads them.
        retryRow().performClick();
        assertNotNull(await(() -> image(screen(), this.api.server.photoUrl("seed_3"))));
    }

    @Test
    public void failedProfileWaitsForThePull() throws Exception {
        String info = "users/" + api.server.state.byUsername("ada").pk + "/info";
        synchronized (api.server.state) {
            api.server.outages.put(info, 100);
            api.server.outages.put("feed/user/" + api.server.state.byUsername("ada").pk, 100);
        }
        start("ada", "lovelace1815", MainTab.PROFILE, null);
        long until = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > until ? true : null);
        // The failed fetch asked once and waits; each pull asks once more, and loads once the server answers.
        assertEquals(1, served("/api/v1/" + info + "/"));
        pull();
        assertEquals(2, served("/api/v1/" + info + "/"));
        synchronized (api.server.state) {
            api.server.outages.clear();
        }
        pull();
        assertNotNull(await(() -> image(screen(), this.api.server.photoUrl("seed_3"))));
    }

    /** How many times the stand-in was asked for the path. */
    private long served(String path) {
        synchronized (api.server.state) {
            return api.server.served.stream().filter(path::equals).count();
        }
    }

    @Test
    public void changedEmailIsSent() throws Exception {
        start("ada", "lovelace1815", MainTab.PROFILE, null);
        View edit = await(() -> find(screen(), activity.getString(R.string.edit_profile), false));
        assertNotNull(texts().toString(), edit);
        edit.performClick();
        View email = await(() -> find(screen(), "ada@example.test", false));
        assertNotNull(texts().toString(), email);
        clickable(email).performClick();
        Fragment change = await(() -> top() instanceof ChangeEmailFragment && top().getView() != null ? top() : null);
        assertNotNull(change);
        ((EditText) change.getView().findViewById(R.id.current_email)).setText("countess@example.test");
        View send = await(() -> find(screen(), activity.getString(R.string.change_email), false));
        assertNotNull(texts().toString(), send);
        clickable(send).performClick();
        // The server mails the new address a link that confirms it.
        assertNotNull(await(api.server.state, () -> api.server.state.outbox.stream().filter(mail -> mail.startsWith("countess@example.test: ")).findFirst().orElse(null)));
        // The app has the answer: the screen closes.
        assertNotNull(await(() -> top() instanceof ChangeEmailFragment ? null : change));
    }

    @Test
    public void businessProfileOpensInsightsAndPromote() throws Exception {
        start("hedy", "frequency1942", MainTab.PROFILE, null);
        View insights = await(() -> find(screen(), activity.getString(R.string.insights), true));
        assertNotNull(texts().toString(), insights);
        clickable(insights).performClick();
        assertNotNull(await(() -> top() instanceof BaseReactFragment ? top() : null));
        activity.onBackPressed();
        View promote = await(() -> top() instanceof ProfileFragment ? find(screen(), activity.getString(R.string.promote), false) : null);
        assertNotNull(texts().toString(), promote);
        clickable(promote).performClick();
        // The business hub of its insights and promotions.
        assertNotNull(texts().toString(), await(() -> top() instanceof BusinessHubFragment && texts().contains("Promotions") ? top() : null));
    }

    @Test
    public void businessProfileCallsMailsAndGivesDirections() throws Exception {
        // A maps app is installed; the dialer and the mail app are the system's.
        ComponentName maps = new ComponentName("org.example.maps", "org.example.maps.Show");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(maps, new IntentFilter(Intent.ACTION_VIEW) {{ addDataScheme("geo"); addCategory(Intent.CATEGORY_DEFAULT); }});
        start("ada", "lovelace1815", MainTab.FEED, Uri.parse("ig://user?username=barbara"));
        View call = await(() -> top() instanceof ProfileFragment ? find(screen(), activity.getString(R.string.business_action_call), false) : null);
        assertNotNull(texts().toString(), call);
        clickable(call).performClick();
        assertEquals("tel:+1 555 0142", shadowOf(activity).getNextStartedActivity().getDataString());
        clickable(find(screen(), activity.getString(R.string.business_action_email), false)).performClick();
        assertEquals("mailto:barbara@example.test", shadowOf(activity).getNextStartedActivity().getDataString());
        // Directions, in the address row, go to the business's address.
        clickable(find(screen(), "545 Technology Square, Cambridge 02139", false)).performClick();
        assertEquals("geo:0.0,0.0?q=" + Uri.encode("545 Technology Square, Cambridge 02139"), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void insightsTooltipIsNotCoveredAgain() throws Exception {
        start("barbara", "clu1974", MainTab.PROFILE, null);
        View ok = await(() -> ScreenTests.dialogView(activity.getString(R.string.insights_promo_message), activity.getString(R.string.ok)));
        assertNotNull(ok);
        ok.performClick();
        PopupWindow tooltip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(find(tooltip.getContentView(), activity.getString(R.string.find_insights_here), false));
        // A pull binds the header again: no other tooltip takes the insights one's place, nor
        // comes up once it is tapped away.
        for (boolean shown : new boolean[] {true, false}) {
            pull();
            assertSame(tooltip, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
            assertEquals(shown, tooltip.isShowing());
            tooltip.getContentView().performClick();
        }
    }

    /** Logs the account in and starts the main screen on the tab. */
    private void start(String username, String password, MainTab tab, Uri link) throws Exception {
        LoginResponse login = LoginRequests.createLoginRequest(username, password).call();
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        for (String id : new ArrayList<>(UserSessionManager.instance.getLoggedInUserIds())) {
            UserSessionManager.instance.logout(id);
        }
        UserSessionManager.instance.login(login.user);
        Intent intent = link != null ? new Intent(Intent.ACTION_VIEW, link).setPackage(context.getPackageName())
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        this.controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        this.activity = this.controller.get();
        if (tab != MainTab.FEED) {
            ScreenTests.tapTab(this.activity, tab);
        }
    }

    /** Pulls the profile's list down, once no load runs, and waits for the reload to end. */
    private void pull() throws Exception {
        ListView list = await(() -> top().getView().findViewById(android.R.id.list));
        await(() -> ((ProfileFragment) top()).isLoading() ? null : true);
        long now = SystemClock.uptimeMillis();
        for (int y = 10; y <= 490; y += 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + y, y == 10 ? MotionEvent.ACTION_DOWN : y == 490 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        assertNotNull(await(() -> ((RefreshableListView) list).isLoading() || ((ProfileFragment) top()).isLoading() ? null : true));
    }

    /** The screen on top of the tab shown. */
    private Fragment top() {
        this.activity.getCurrentFragmentManager().executePendingTransactions();
        return this.activity.getCurrentFragmentManager().findFragmentById(R.id.layout_container_main);
    }

    /** The window, laid out as a phone shows it. */
    private View screen() {
        View root = this.activity.getWindow().getDecorView();
        ScreenTests.shown(root);
        return root;
    }

    private List<String> texts() {
        List<String> out = new ArrayList<>();
        ScreenTests.collectAllTexts(screen(), out);
        return out;
    }

    private List<String> images() {
        return ScreenTests.images(top().getView());
    }

    @Test
    public void editProfileConfirmsTheUnconfirmedPhone() throws Exception {
        start("frances", "fortran1957", MainTab.PROFILE, null);
        View edit = await(() -> find(screen(), activity.getString(R.string.edit_profile), false));
        assertNotNull(texts().toString(), edit);
        edit.performClick();
        View confirm = await(() -> top() instanceof EditProfileFragment ? find(screen(), activity.getString(R.string.confirm_your_phone_number), false) : null);
        assertNotNull(texts().toString(), confirm);
        clickable(confirm).performClick();
        // The code screen of the number takes the texted code: back on Edit profile, the confirmed number's row is gone.
        assertEquals("+44 20 7946 0958", confirmWithTheTextedCode("+44 20 7946 0958").getArguments().getString("phone_number"));
        assertNotNull(await(() -> top() instanceof EditProfileFragment && top().getView().findViewById(R.id.confirm_your_phone_number).getVisibility() == View.GONE ? true : null));
    }

    @Test
    public void editProfilePhoneFieldAddsTheNumberToTheAccount() throws Exception {
        StandInState.Account alan = api.server.state.byUsername("alan");
        start("alan", "enigma1912", MainTab.PROFILE, null);
        Fragment add = openAddPhone();
        ((EditText) add.getView().findViewById(R.id.phone_field)).setText("+1 757 555 0162");
        add.getView().findViewById(R.id.phone_next_button).performClick();
        // The code is texted for alan's account; the account's code screen confirms it, and Edit profile shows the number.
        confirmWithTheTextedCode("+17575550162");
        assertNotNull(texts().toString(), await(() -> top() instanceof EditProfileFragment && texts().contains("+17575550162") ? true : null));
        synchronized (api.server.state) {
            assertEquals("+17575550162", alan.phone);
            assertFalse(alan.phoneUnconfirmed);
        }
    }

    /** Types the code texted to the number into the code screen that opens, and taps Next; returns that screen. */
    private Fragment confirmWithTheTextedCode(String phone) throws Exception {
        String sms = await(api.server.state, () -> api.server.state.outbox.stream().filter(text -> text.startsWith(phone + ": ")).findFirst().orElse(null));
        assertNotNull(sms);
        Fragment code = await(() -> top() instanceof PhoneConfirmationFragment ? top() : null);
        assertNotNull(String.valueOf(top()), code);
        ScreenTests.editText(code.getView()).setText(sms.substring(phone.length() + 2, sms.indexOf(" is ")));
        clickable(find(screen(), activity.getString(R.string.next), false)).performClick();
        return code;
    }

    @Test
    public void failedProfileOffersItsRetry() throws Exception {
        String info = "users/" + api.server.state.byUsername("ada").pk + "/info";
        synchronized (api.server.state) {
            api.server.outages.put(info, 1);
        }
        start("ada", "lovelace1815", MainTab.PROFILE, null);
        // Under the header, the retry row; its tap fetches the profile again, and its posts come.
        retryRow().performClick();
        assertNotNull(await(() -> image(screen(), this.api.server.photoUrl("seed_3"))));
        assertEquals(2, served("/api/v1/" + info + "/"));
    }

    @Test
    public void profileThatCannotLoadSaysSoAndLoadsOnAPull() throws Exception {
        StandInState state = api.server.state;
        synchronized (state) {
            // Not suggested to ada either: the app has never loaded her.
            state.byUsername("ada").dismissedSuggestions.add(state.createAccount("mary", "somerville1780", "mary@example.test", null, "Mary Somerville").pk);
            api.server.outages.put("users/mary/usernameinfo", 1);
        }
        start("ada", "lovelace1815", MainTab.FEED, Uri.parse("ig://user?username=mary"));
        // The refused first fetch leaves the header with its message; a pull loads mary's profile.
        assertNotNull(texts().toString(), await(() -> top() instanceof ProfileFragment && texts().contains(activity.getString(R.string.request_error)) ? true : null));
        pull();
        assertNotNull(texts().toString(), await(() -> texts().contains("Mary Somerville") ? true : null));
    }

    @Test
    public void profileOfNoSuchAccountSaysSo() throws Exception {
        start("ada", "lovelace1815", MainTab.FEED, Uri.parse("ig://user?username=nobody_here"));
        assertNotNull(texts().toString(), await(() -> top() instanceof ProfileFragment && texts().contains(activity.getString(R.string.user_not_found)) ? true : null));
    }

    @Test
    public void addPhoneScreenAddsTheNumberToTheAccountOnly() throws Exception {
        StandInState.Account edsger = api.server.state.byUsername("edsger");
        // A Facebook account is linked on the device: the number is still texted for edsger's account, as no e-mail sign-up is offered.
        FacebookSession.storeToken("token", "fb-edsger");
        start("edsger", "goto1968", MainTab.PROFILE, null);
        Fragment add = openAddPhone();
        assertEquals(View.GONE, add.getView().findViewById(R.id.email_tab).getVisibility());
        ((EditText) add.getView().findViewById(R.id.phone_field)).setText("+1 206 555 0199");
        add.getView().findViewById(R.id.phone_next_button).performClick();
        confirmWithTheTextedCode("+12065550199");
        assertNotNull(await(api.server.state, () -> "+12065550199".equals(edsger.phone) ? true : null));
    }

    @Test
    public void addPhoneScreenOpensWithTheAccountsNumber() throws Exception {
        start("frances", "fortran1957", MainTab.PROFILE, null);
        Fragment add = openAddPhone();
        assertEquals("+44 20 7946 0958", ((EditText) add.getView().findViewById(R.id.phone_field)).getText().toString());
    }

    /** The profile's retry row (ProfileListAdapter's), once it shows under the header. */
    private View retryRow() throws Exception {
        View retry = await(() -> top() instanceof ProfileFragment ? ScreenTests.first(screen(), view -> view instanceof ImageView && view.hasOnClickListeners()
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == R.drawable.loadmore_icon_refresh_compound) : null);
        assertNotNull(texts().toString(), retry);
        return retry;
    }

    /** Edit profile's phone field, tapped: the add-phone screen it opens. */
    private Fragment openAddPhone() throws Exception {
        View edit = await(() -> find(screen(), activity.getString(R.string.edit_profile), false));
        assertNotNull(texts().toString(), edit);
        edit.performClick();
        View phone = await(() -> top() instanceof EditProfileFragment && ((EditProfileFragment) top()).profileInfo != null ? top().getView().findViewById(R.id.phone) : null);
        assertNotNull(String.valueOf(top()), phone);
        phone.performClick();
        Fragment add = await(() -> top() instanceof com.dalnera.nux.signup.SignupFragment && top().getView() != null ? top() : null);
        assertNotNull(String.valueOf(top()), add);
        return add;
    }
}
