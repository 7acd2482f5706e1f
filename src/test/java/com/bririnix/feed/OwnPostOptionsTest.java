package com.bririnix.feed;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.collectAllTexts;
import static com.dalnera.common.network.api.ScreenTests.feedList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.login.api.LoginRequests;
import com.bririnix.login.api.LoginResponse;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.navigation.MainTab;
import com.bririnix.settings.menu.SettingsFragment;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The options menu ("...") of the seed account's own post in its feed, against the stand-in API
 * server: Edit opens the edit screen, whose new caption the post and the server then hold (a
 * carousel's shows its pages, at the page it was opened on), and Delete, confirmed, takes the post
 * off the feed and the server; made from the profile's list of posts, the edit and the delete show
 * there at once; hidden from the profile and shown on it again from the archive, the post shows on
 * the open profile at once, whose count counts only the posts it shows, its menu (there and in
 * the feed) the menu of a shown post again, as a hidden one's is the archive's.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnPostOptionsTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @After
    public void restore() throws Exception {
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
    }

    @Test
    public void editsTheCaptionOfTheOwnPost() throws Exception {
        StandInState.Media post = api.server.state.mediaByCaption("Sketch of the engine");
        openFeed();
        pick("Edit");
        View screen = activity.getWindow().getDecorView();
        EditText caption = await(() -> find(screen, EditText.class, "Sketch of the engine #engines #history"));
        assertNotNull(caption);
        caption.setText("Engine, second draft #engines");
        find(screen, TextView.class, "Done").performClick();

        assertNotNull(await(api.server.state, () -> post.caption.equals("Engine, second draft #engines") ? post : null));
        // The edit screen closes and the feed (its view made again) shows the new caption.
        ListView shown = await(() -> {
            ListView list = feedList(screen);
            return list != null && texts(list).contains("ada Engine, second draft #engines") ? list : null;
        });
        assertNotNull(shown);
        assertFalse(texts(shown).contains("ada Sketch of the engine #engines #history"));
    }

    @Test
    public void deletesTheOwnPost() throws Exception {
        StandInState.Media post = api.server.state.mediaByCaption("Sketch of the engine");
        ListView feed = openFeed();
        pick("Delete");
        // The first delete asks to delete or hide; its Delete button deletes.
        Dialog confirm = ShadowDialog.getLatestDialog();
        find(confirm.getWindow().getDecorView(), TextView.class, "Delete").performClick();

        assertNotNull(await(api.server.state, () -> !api.server.state.media.contains(post) ? post : null));
        assertNotNull(await(() -> !texts(feed).contains("ada Sketch of the engine #engines #history") ? feed : null));
        assertTrue(texts(feed).contains("grace Ship it #compilers"));
        assertNull(api.server.state.mediaById(post.id()));
    }

    @Test
    public void theEditScreenShowsTheCarouselAtThePageItWasOpenedOn() throws Exception {
        StandInState.Account hedy = api.server.state.byUsername("hedy");
        api.server.state.media.removeIf(item -> item.owner == hedy && !item.caption.startsWith("Spread spectrum"));
        StandInState.Media post = api.server.state.mediaByCaption("Spread spectrum");
        ListView feed = openFeed("hedy", "frequency1942", "hedy Spread spectrum, step by step");
        // Her three-page post swiped on to its second page, then "..." and Edit.
        ReboundViewPager pager = (ReboundViewPager) feed.findViewById(R.id.carousel_viewpager);
        long t = SystemClock.uptimeMillis();
        int[] xs = {900, 700, 300, 100, 100};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, xs[i], pager.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, pager.currentIndex);
        pick("Edit");
        View screen = activity.getWindow().getDecorView();
        assertNotNull(await(() -> find(screen, EditText.class, "Spread spectrum, step by step")));
        // The edit screen shows the post's pages, at the second.
        ReboundViewPager pages = find(screen, ReboundViewPager.class, null);
        assertEquals(3, pages.adapter.getCount());
        assertEquals(1, pages.currentIndex);
        assertTrue(ScreenTests.images(pages).contains(api.server.photoUrl(post.pages.get(1))));
    }

    @Test
    public void anEditFromTheProfilesListShowsThereAndInTheFeed() throws Exception {
        StandInState.Media post = api.server.state.mediaByCaption("Sketch of the engine");
        ListView feed = openFeed();
        ListView list = openOnProfile();
        pick(list, "Edit");
        View screen = activity.getWindow().getDecorView();
        EditText caption = await(() -> find(screen, EditText.class, "Sketch of the engine #engines #history"));
        caption.setText("Engine, third draft #notes");
        find(screen, TextView.class, "Done").performClick();
        assertNotNull(await(api.server.state, () -> post.caption.equals("Engine, third draft #notes") ? post : null));
        // The profile's list (its view made again) shows the new caption at once, and so does the feed.
        assertNotNull(await(() -> profileList() != null && texts(profileList()).contains("ada Engine, third draft #notes") ? true : null));
        ScreenTests.tapTab(activity, MainTab.FEED);
        assertNotNull(await(() -> texts(feed).contains("ada Engine, third draft #notes") ? feed : null));
    }

    @Test
    public void aDeleteFromTheProfilesListLeavesThePostOut() throws Exception {
        StandInState.Media post = api.server.state.mediaByCaption("Sketch of the engine");
        openFeed();
        ListView list = openOnProfile();
        pick(list, "Delete");
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "Delete").performClick();
        assertNotNull(await(api.server.state, () -> !api.server.state.media.contains(post) ? post : null));
        assertNotNull(await(() -> !texts(list).contains("ada Sketch of the engine #engines #history") ? list : null));
    }

    /** On the PROFILE tab, a tap on the own post's tile: the profile's list of posts that shows it. */
    private ListView openOnProfile() throws Exception {
        ScreenTests.tapTab(activity, MainTab.PROFILE);
        View root = activity.getWindow().getDecorView();
        View tile = await(() -> ScreenTests.shown(root).isEmpty() ? null : ScreenTests.image(root, api.server.photoUrl("seed_3")));
        ScreenTests.clickable(tile).performClick();
        ListView list = profileList();
        assertNotNull(await(() -> texts(list).contains("ada Sketch of the engine #engines #history") ? list : null));
        return list;
    }

    /** The list of the screen on top of the tab shown, or null (another screen there). */
    private ListView profileList() {
        activity.getCurrentFragmentManager().executePendingTransactions();
        View top = activity.getCurrentFragmentManager().findFragmentById(R.id.layout_container_main).getView();
        return top != null ? top.findViewById(android.R.id.list) : null;
    }

    /** Taps the "..." of the feed's first post (the account's own) and then the option of the label. */
    private void pick(String label) throws Exception {
        pick(feedList(activity.getWindow().getDecorView()), label);
    }

    /** Taps the "..." of the list's first post and then the option of the label. */
    private void pick(ListView feed, String label) throws Exception {
        int i = options(feed).indexOf(label);
        if (i < 0) {
            throw new AssertionError(label);
        }
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, null).performItemClick(null, i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the "..." of the list's first post: the options that its menu, left open, offers. */
    private static List<String> options(ListView feed) {
        layout(feed);
        feed.findViewById(R.id.media_option_button).performClick();
        ListView options = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, null);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            labels.add(options.getAdapter().getItem(i).toString());
        }
        return labels;
    }

    /** Logs the seed account in and starts the app's main screen: the feed list with its first posts. */
    private ListView openFeed() throws Exception {
        return openFeed("ada", "lovelace1815", "ada Sketch of the engine #engines #history");
    }

    /** The same for the account, the feed showing the row. */
    private ListView openFeed(String username, String password, String row) throws Exception {
        LoginResponse login = LoginRequests.createLoginRequest(username, password).call();
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        for (String id : new ArrayList<>(UserSessionManager.instance.getLoggedInUserIds())) {
            UserSessionManager.instance.logout(id);
        }
        UserSessionManager.instance.login(login.user);
        controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        activity = controller.get();
        ListView feed = await(() -> feedList(activity.getWindow().getDecorView()));
        assertNotNull(await(() -> texts(feed).contains(row) ? feed : null));
        return feed;
    }


    /** The first shown view under root of the type (and the text, when one is given). */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lays the list out tall enough for its first posts. */
    private static void layout(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** The texts that the list's shown rows show. */
    private static List<String> texts(ListView list) {
        layout(list);
        List<String> out = new ArrayList<>();
        collectAllTexts(list, out);
        return out;
    }

    @Test
    public void aPostShownOnTheProfileAgainShowsThereAtOnceAndCounts() throws Exception {
        StandInState.Account ada = api.server.state.byUsername("ada");
        api.server.state.media.removeIf(item -> item.owner == ada && !item.caption.startsWith("Sketch of the engine"));
        StandInState.Media post = api.server.state.mediaByCaption("Sketch of the engine");
        openFeed();
        pick(activity.getString(R.string.media_options_hide_from_profile));
        assertNotNull(await(api.server.state, () -> post.onlyMe ? post : null));
        // Its FEED row's "..." offers the archive's menu, once the app has the server's answer.
        assertNotNull(await(() -> {
            List<String> menu = options(feedList(activity.getWindow().getDecorView()));
            ShadowDialog.getLatestDialog().dismiss();
            return menu.contains(activity.getString(R.string.media_options_add_to_profile)) ? menu : null;
        }));
        // Her profile has no post to show, and counts none.
        ScreenTests.tapTab(activity, MainTab.PROFILE);
        View root = activity.getWindow().getDecorView();
        assertNotNull(await(() -> ScreenTests.shown(root).contains(activity.getString(R.string.self_profile_empty_cta)) ? true : null));
        assertEquals("0", ((TextView) root.findViewById(R.id.row_profile_header_textview_photos_count)).getText().toString());
        // Options, Archive, Posts: the post opened, its "..." shows it on the profile again.
        ScreenTests.clickable(await(() -> ScreenTests.find(root, activity.getString(R.string.menu_options), true))).performClick();
        SettingsFragment options = await(() -> top() instanceof SettingsFragment && top().getView() != null ? (SettingsFragment) top() : null);
        for (int i = 0; i < options.getListAdapter().getCount(); i++) {
            View found = ScreenTests.find(options.getListAdapter().getView(i, null, options.getListView()), activity.getString(R.string.options_archive), false);
            if (found != null) {
                found.performClick();
                break;
            }
        }
        ScreenTests.clickable(await(() -> ScreenTests.find(root, activity.getString(R.string.posts), false))).performClick();
        View cell = await(() -> ScreenTests.image(root, api.server.photoUrl(post.uploadId)));
        android.support.v4.app.Fragment archive = top();
        ScreenTests.clickable(cell).performClick();
        ScreenTests.clickable(await(() -> top() != archive && top().getView() != null ? top().getView().findViewById(R.id.media_option_button) : null)).performClick();
        assertNotNull(await(() -> ScreenTests.choose(activity.getString(R.string.media_options_add_to_profile))));
        assertNotNull(await(api.server.state, () -> post.onlyMe ? null : post));
        // Back on the profile, which stayed open: the post shows there, counted once.
        for (int i = 0; i < 3; i++) {
            activity.onBackPressed();
        }
        assertTrue(top() instanceof com.bririnix.profile.detail.ProfileFragment);
        assertNotNull(await(() -> ScreenTests.shown(root).isEmpty() ? null : ScreenTests.image(root, api.server.photoUrl(post.uploadId))));
        assertEquals("1", ((TextView) root.findViewById(R.id.row_profile_header_textview_photos_count)).getText().toString());
        // Its "..." there and on its FEED row offers the menu of a post on the profile again.
        ScreenTests.clickable(ScreenTests.image(root, api.server.photoUrl(post.uploadId))).performClick();
        ListView list = await(() -> profileList() != null && texts(profileList()).contains("ada Sketch of the engine #engines #history") ? profileList() : null);
        List<String> shownMenu = options(list);
        assertTrue(shownMenu.contains(activity.getString(R.string.media_options_hide_from_profile)));
        assertFalse(shownMenu.contains(activity.getString(R.string.media_options_add_to_profile)));
        ShadowDialog.getLatestDialog().dismiss();
        ScreenTests.tapTab(activity, MainTab.FEED);
        assertEquals(shownMenu, options(feedList(root)));
    }

    /** The screen on top of the tab shown. */
    private android.support.v4.app.Fragment top() {
        activity.getCurrentFragmentManager().executePendingTransactions();
        return activity.getCurrentFragmentManager().findFragmentById(R.id.layout_container_main);
    }
}
