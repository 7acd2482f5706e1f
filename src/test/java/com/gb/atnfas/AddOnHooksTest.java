/*
 * Runs end-to-end UI tests of the add-on's hooks inside the app's MainActivity, logged in against
 * the StandInApi rule's servers and driven with Robolectric clicks, raw touch events and looper
 * idling. Each test starts with openFeed and then moves through tabs, menus and the mod settings
 * screens. Helpers lay views out at a fixed 1080 by 4000 size so lists create rows, and they find
 * views by walking the view tree by text, type or tag. Every activity started goes into started,
 * so @After can tear them down, and the add-on's base URL system properties are set before each
 * test and cleared after it.
 */
package com.gb.atnfas;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.collectAllTexts;
import static com.dalnera.common.network.api.ScreenTests.feedList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.autoplay.VideoPlayerController;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.navigation.MainTab;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.bririnix.reels.ui.ReelTrayAdapter;
import com.bririnix.reels.ui.tray.ReelItemView;
import com.bririnix.store.SeenStateStore;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.standin.server.StandInState;
import com.dalnera.ui.swipenavigation.SwipeNavigationContainer;
import com.gb.ImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The add-on's hooks in the app, as ada uses them against the stand-in servers: the feed post
 * menu's Download saves the photo and Preview opens it, the comment action bar translates a
 * comment, a long press on a profile's avatar shows the full-size picture, a profile tells that
 * its account follows you, and the settings that turn the swipe between the pages off, hide a
 * viewed story's seen status and play feed videos with sound hold.
 */
@RunWith(RobolectricTestRunner.class)
public class AddOnHooksTest {
    /**
     * The server whose state the tests seed before acting and read after.
     */
    @Rule
    public final StandInApi api = new StandInApi();
    /**
     * Its start is called from openFeed before the main activity is launched.
     */
    @Rule
    public final ScreenTests screens = new ScreenTests();
    /**
     * Controllers in the order they were started; restore() reverses the list so the newest one is
     * destroyed first.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by openFeed; the tests and helpers read its window's decor view to find what is on
     * screen.
     */
    private MainActivity activity;

    @Before
    public void pointTheAddOnsHostsAtTheStandIn() {
        for (String host : ModSettingsTest.HOSTS) {
            // For each host the property gb.<host>.base_url is the server's base URL with the host
            // name appended; restore() clears it again.
            System.setProperty("gb." + host + ".base_url", this.api.server.getBaseUrl() + host);
        }
        // The device's shared storage, which the user allows the add-on's files to go to.
        Environment.getExternalStorageDirectory().mkdirs();
        // Granted to the application so that, under Robolectric's permission checks, writing to
        // external storage is allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @After
    public void restore() {
        // Undoes the choreographer pause the seen-status test sets, so frames run normally in
        // later tests.
        ShadowChoreographer.setPaused(false);
        // Newest first, so an activity started from another is paused, stopped and destroyed
        // before the one that started it.
        Collections.reverse(this.started);
        for (ActivityController<?> controller : this.started) {
            controller.pause().stop().destroy();
        }
        for (String host : ModSettingsTest.HOSTS) {
            System.clearProperty("gb." + host + ".base_url");
        }
    }

    @Test
    public void downloadSavesThePostsPhoto() throws Exception {
        // Found by caption so that its uploadId can be used to fetch the bytes the saved file must
        // match.
        StandInState.Media post = api.server.state.mediaByCaption("Sketch of the engine");
        openFeed();
        pick("Download");
        // await returns once a toast has text.
        String toast = await(() -> ShadowToast.getTextOfLatestToast());
        // The message carries the saved path right after its prefix, and the file name ends in
        // -0001.jpg.
        assertTrue(toast, toast.startsWith("Saved to your downloads/") && toast.endsWith("-0001.jpg"));
        // Cutting at the length of the prefix without its slash keeps the path's leading '/'.
        File saved = new File(toast.substring("Saved to your downloads".length()));
        // The file must sit in the named folder directly under the external storage root.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "bririNix"), saved.getParentFile());
        // Holds the state's monitor while reading uploads, as the seen-status test does while
        // reading stories.
        synchronized (this.api.server.state) {
            assertArrayEquals(this.api.server.state.uploads.get(post.uploadId), Files.readAllBytes(saved.toPath()));
        }
    }

    @Test
    public void previewOpensThePhotoInTheImageViewer() throws Exception {
        StandInState.Media post = api.server.state.mediaByCaption("Sketch of the engine");
        openFeed();
        pick("Preview");
        // Preview starts ImageActivity from the main activity, with the photo's server URL in the
        // url extra.
        Intent preview = shadowOf(this.activity).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(this.api.server.photoUrl(post.uploadId), preview.getStringExtra("url"));
        // The started intent is then run for real and registered for teardown, and the viewer must
        // load the photo from that URL.
        ActivityController<ImageActivity> controller = Robolectric.buildActivity(ImageActivity.class, preview).setup();
        this.started.add(controller);
        assertNotNull(await(() -> controller.get().iv.getDrawable()));
    }

    @Test
    public void translatesACommentFromTheCommentActionBar() throws Exception {
        StandInState state = this.api.server.state;
        // Adds a German comment by another account under the post; the assertion at the end
        // expects its English translation.
        state.comment(api.server.state.mediaByCaption("Sketch of the engine"), state.byUsername("grace"), "Ein Funkgerät mit Frequenzsprung");
        ListView feed = openFeed();
        // layOut gives the feed rows a size so that the first post's comment button exists and can
        // be clicked.
        layOut(feed).findViewById(R.id.row_feed_button_comment).performClick();
        View screen = this.activity.getWindow().getDecorView();
        // The row must hold the commenter's name and the text as one collected string.
        View row = await(() -> rowOf(layOut(screen), "grace Ein Funkgerät mit Frequenzsprung"));
        // DOWN and UP share downTime t, with UP at t+50 near the row's right edge, so the row
        // receives them as one short tap; each event is recycled after dispatch.
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(t, t + 50, action, row.getWidth() - 1, 1, 0);
            row.dispatchTouchEvent(event);
            event.recycle();
        }
        // Translate appears only after the tap on the comment, so it is awaited before being
        // clicked.
        await(() -> ScreenTests.find(screen, "Translate", true)).performClick();
        AlertDialog languages = ShadowAlertDialog.getLatestAlertDialog();
        // Position 1 of the language list must read English, and clicking that item requests the
        // translation.
        assertEquals("English", languages.getListView().getAdapter().getItem(1).toString());
        languages.getListView().performItemClick(null, 1, 1);
        // The result is the latest AlertDialog once it is different from the language list and is
        // showing.
        AlertDialog translated = await(() -> {
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            return latest != languages && latest.isShowing() ? latest : null;
        });
        assertEquals("Translated", shadowOf(translated).getTitle().toString());
        assertEquals("A radio with frequency hopping", shadowOf(translated).getMessage().toString());
    }

    @Test
    public void longPressOnAProfilesAvatarShowsTheFullSizePicture() throws Exception {
        StandInState.Account ada = this.api.server.state.byUsername("ada");
        // Stores a 6x6 PNG under avatar_ plus the account's pk, so the picture the viewer loads
        // can be recognised by its width.
        this.api.server.state.uploads.put("avatar_" + ada.pk, png(6));
        openFeed();
        ScreenTests.tapTab(this.activity, MainTab.PROFILE);
        View avatar = await(() -> {
            // The header image counts only once isShown is true, so the long press goes to a
            // visible view.
            View shown = layOut(this.activity.getWindow().getDecorView()).findViewById(R.id.row_profile_header_imageview);
            return shown != null && shown.isShown() ? shown : null;
        });
        // Cleared first so that the await below ends only on the URL the long press stores in
        // GB.profileHelper.
        GB.profileHelper = null;
        avatar.performLongClick();
        // The full-size address comes from the user's info on the API server.
        assertEquals(this.api.server.getBaseUrl() + "media_files/avatar_" + ada.pk, await(() -> GB.profileHelper));
        // The picture's viewer, whichever other dialog (such as what's new) the start shows too.
        Dialog viewer = await(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(android.R.id.content) != null
                && ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0) instanceof com.gb.TouchImage).findFirst().orElse(null));
        // The first shown dialog whose content root's first child is a TouchImage.
        com.gb.TouchImage picture = (com.gb.TouchImage) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        // Waits until the drawable is a bitmap 6 px wide, the size of the seeded PNG, which shows
        // that the full-size picture from the server was loaded.
        assertNotNull(await(() -> picture.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 6 ? picture : null));
    }

    @Test
    public void aProfileTellsThatItsAccountFollowsYou() throws Exception {
        StandInState state = this.api.server.state;
        // Adding the logged-in account's pk to the other account's following list makes that
        // account follow the user.
        state.byUsername("grace").following.add(state.byUsername("ada").pk);
        ListView feed = openFeed();
        // byText searches depth first, so the first feed row showing that name is clicked.
        byText(layOut(feed), R.id.row_feed_photo_profile_name, "grace").performClick();
        View screen = this.activity.getWindow().getDecorView();
        // Both the account's bio text and "Follows you" must be among the texts, which are
        // collected after the screen is laid out again.
        assertNotNull(await(() -> texts(screen).contains("Debugging since 1947") && texts(screen).contains("Follows you") ? screen : null));
    }

    @Test
    public void theSettingThatTurnsTheSwipeOffHolds() throws Exception {
        openFeed();
        SwipeNavigationContainer container = this.activity.findViewById(R.id.swipe_navigation_container);
        PreferenceActivity behaviour = switchOn("Turn off slide between tabs");
        // Checking the preference stores true under gb_disable_slide_check in the preferences file
        // named in the call.
        assertTrue(this.context.getSharedPreferences("com.bririnix_gb", 0).getBoolean("gb_disable_slide_check", false));
        ScreenTests.tapTab(this.activity, MainTab.FEED);
        drag(container);
        // With the setting on, the drag on the feed must leave the swipe position at 0.
        assertEquals(0, this.activity.getSwipeState().position, 0);

        // Unchecked again, the same drag moves to the next page.
        tap(behaviour, "Turn off slide between tabs");
        // After unchecking, the same drag must change the position.
        drag(container);
        assertTrue(this.activity.getSwipeState().position != 0);
    }

    @Test
    public void theSettingThatHidesTheSeenStatusKeepsAViewedStoryUnseen() throws Exception {
        openFeed();
        switchOn("Hide seen status");
        ScreenTests.tapTab(this.activity, MainTab.FEED);
        // grace's story from the feed's tray, seen in the viewer, then closed.
        StandInState.Account grace = this.api.server.state.byUsername("grace");
        // Waits for a cell for the other account's reel in the feed's tray; the reel id is that
        // account's pk.
        assertNotNull(await(() -> trayCell(layOut(this.activity.getWindow().getDecorView()), grace.pk)));
        // The main page's swipe hint passes first; from then on the story's timer runs only as the test moves the clock.
        ScreenTests.passSwipeHint(this.activity);
        // Ties frame callbacks to the looper clock; restore() unpauses it.
        ShadowChoreographer.setPaused(true);
        // Laid out again so the cell has bounds, then tapped at (1, 1) with DOWN and UP sharing
        // one downTime.
        View cell = trayCell(layOut(this.activity.getWindow().getDecorView()), grace.pk);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            cell.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, action, 1, 1, 0));
        }
        // Each poll advances the looper 50 ms; the viewer counts as shown once it is resumed, has
        // a current page and has at least one impression logged.
        ReelViewerFragment viewer = await(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            ReelViewerFragment shown = ScreenTests.storyViewer(this.activity.getWindow().getDecorView());
            return shown != null && shown.isResumed() && shown.viewPager.currentView != null && !shown.impressionTracker.logBuffer.isEmpty() ? shown : null;
        });
        // Back closes the viewer, which is gone once getActivity returns null.
        this.activity.onBackPressed();
        assertNotNull(await(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return viewer.getActivity() == null ? viewer : null;
        }));
        // Nothing is kept to tell the server; back in the app (when kept states are sent), it has none.
        assertTrue(SeenStateStore.getInstance(UserSessionManager.instance.getSession()).entries.isEmpty());
        // Pausing and resuming the first started activity, the main one, brings the app back to
        // the front; one second of looper time then lets whatever that triggers run.
        this.started.get(0).pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // No story on the server may list the logged-in account's pk among its viewers.
        synchronized (this.api.server.state) {
            for (StandInState.Media item : this.api.server.state.stories) {
                assertFalse(item.caption, item.seenBy.contains(this.api.server.state.byUsername("ada").pk));
            }
        }
    }

    @Test
    public void theSettingThatPlaysVideosWithSoundStartsAFeedVideoWithSound() throws Exception {
        StandInState state = this.api.server.state;
        StandInState.Account hedy = state.byUsername("hedy");
        // The user follows the other account, which keeps only its video post, so no other post of
        // that account reaches the feed.
        state.byUsername("ada").following.add(hedy.pk);
        state.media.removeIf(item -> item.owner == hedy && !item.caption.startsWith("Torpedo guidance demo"));
        StandInState.Media post = api.server.state.mediaByCaption("Torpedo guidance demo");
        // Registers the video's URL with ShadowMediaPlayer together with its length in
        // milliseconds, videoSeconds times 1000 (a 12-second clip gives 12000), so the shadow
        // player has media info to prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(this.api.server.getBaseUrl() + "media_files/" + post.uploadId + ".mp4"),
                new ShadowMediaPlayer.MediaInfo(post.videoSeconds * 1000, 0));
        openFeed();
        switchOn("Play videos with sound");
        // Back on the feed, the video plays and takes the sound (the audio focus) for it.
        ScreenTests.tapTab(this.activity, MainTab.FEED);
        AudioManager audio = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        // The listener of the last audio focus request must be a VideoPlayerController.
        assertNotNull(await(() -> shadowOf(audio).getLastAudioFocusRequest() != null
                && shadowOf(audio).getLastAudioFocusRequest().listener instanceof VideoPlayerController ? audio : null));
    }

    @Test
    public void theEditLayoutBackgroundColourGivesTheDirectPagesFooterItsBackground() throws Exception {
        openFeed();
        ScreenTests.tapTab(this.activity, MainTab.PROFILE);
        await(() -> ScreenTests.find(this.activity.getWindow().getDecorView(), "Mod settings", false)).performClick();
        // The same path as switchOn, but the list is kept so the row's checkbox can be reached
        // instead of tapping the row.
        PreferenceActivity settings = start(GBPreference.class, shadowOf(this.activity).getNextStartedActivity());
        tap(settings, "Colours and behaviour");
        ListView list = start(com.gb.MainActivity.class, shadowOf(settings).getNextStartedActivity()).getListView();
        // The colour's row is off until the box beside its swatch is checked.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The matching row's view is built with the adapter's getView, and the first child of
            // its widget frame is clicked.
            if (list.getAdapter().getItem(i) instanceof Preference && "Edit layout background color".contentEquals(((Preference) list.getAdapter().getItem(i)).getTitle())) {
                ((ViewGroup) list.getAdapter().getView(i, null, list).findViewById(android.R.id.widget_frame)).getChildAt(0).performClick();
            }
        }
        ScreenTests.tapTab(this.activity, MainTab.FEED);
        // The Message button opens the direct inbox; the footer is then read from
        // directInboxFragment's view once it exists.
        await(() -> ScreenTests.find(this.activity.getWindow().getDecorView(), "Message", true)).performClick();
        View footer = await(() -> this.activity.directInboxFragment != null && this.activity.directInboxFragment.getView() != null
                ? this.activity.directInboxFragment.getView().findViewById(R.id.direct_inbox_footer) : null);
        // A non-null background shows that the colour setting reached the footer.
        assertNotNull(footer.getBackground());
    }

    /** Logs ada in and starts the app's main screen: the feed list with its first posts. */
    private ListView openFeed() throws Exception {
        // Logs in, starts the ScreenTests rule, then launches the package's launch intent as
        // MainActivity.
        ScreenTests.logIn("ada", "lovelace1815");
        this.screens.start(this.context);
        this.activity = start(MainActivity.class, this.context.getPackageManager().getLaunchIntentForPackage(this.context.getPackageName()));
        ListView feed = await(() -> feedList(this.activity.getWindow().getDecorView()));
        // Waits until a laid-out row shows a like button, so callers can act on the first post.
        assertNotNull(await(() -> layOut(feed).findViewById(R.id.row_feed_button_like)));
        return feed;
    }

    /** The profile's "Mod settings", then "Colours and behaviour": checks the setting of the title. */
    private PreferenceActivity switchOn(String title) throws Exception {
        ScreenTests.tapTab(this.activity, MainTab.PROFILE);
        await(() -> ScreenTests.find(this.activity.getWindow().getDecorView(), "Mod settings", false)).performClick();
        // Each settings activity is built from the intent the previous screen started, and start
        // registers it for teardown.
        PreferenceActivity settings = start(GBPreference.class, shadowOf(this.activity).getNextStartedActivity());
        tap(settings, "Colours and behaviour");
        PreferenceActivity behaviour = start(com.gb.MainActivity.class, shadowOf(settings).getNextStartedActivity());
        tap(behaviour, title);
        return behaviour;
    }

    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume; the controller is kept so
        // that restore() can destroy it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        this.started.add(controller);
        return controller.get();
    }


    /** Taps the "..." of the feed's first post and then the option of the label. */
    private void pick(String label) {
        ListView feed = feedList(this.activity.getWindow().getDecorView());
        layOut(feed).findViewById(R.id.media_option_button).performClick();
        // The latest dialog's android.R.id.list is used if it is a ListView; otherwise its
        // window's first visible ListView is.
        ListView options = ShadowDialog.getLatestDialog().findViewById(android.R.id.list) instanceof ListView
                ? (ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list)
                : first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (label.equals(options.getAdapter().getItem(i).toString())) {
                options.performItemClick(null, i, i);
                // Idles the looper so the chosen action runs before the caller checks its effect;
                // a label that is not in the menu fails the test with that label.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(label);
    }

    /** A finger's drag from right to left across the middle of the screen. */
    private static void drag(SwipeNavigationContainer container) {
        layOut(container);
        long t = SystemClock.uptimeMillis();
        // From x=900 to x=200 at y=2000, 20 ms per step from 0 to 80, then the finger lifts at 100
        // ms.
        float[] xs = {900, 800, 600, 400, 200};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t + 20 * i, action, xs[i], 2000, 0);
            container.dispatchTouchEvent(event);
            event.recycle();
        }
        MotionEvent up = MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 2000, 0);
        container.dispatchTouchEvent(up);
        up.recycle();
        // One second of looper time lets the page settle before the caller reads its position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the row of the preference with the title. */
    private static void tap(PreferenceActivity screen, String title) {
        ListView list = screen.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Preference && title.contentEquals(((Preference) item).getTitle())) {
                // Clicks the row built by the adapter and idles the looper; a title that matches
                // no preference fails the test with that title.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(title);
    }

    /** The content of the story tray's cell of the reel under the view, or null. */
    private static View trayCell(View view, String reelId) {
        // Inside the tray's RecyclerView, a cell is a child whose tag is a ReelItemView; the one
        // with the reel id gives its content view.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof ReelTrayAdapter) {
            for (int i = 0; i < ((RecyclerView) view).getChildCount(); i++) {
                Object holder = ((RecyclerView) view).getChildAt(i).getTag();
                if (holder instanceof ReelItemView && reelId.equals(((ReelItemView) holder).getReelId())) {
                    return ((ReelItemView) holder).getContentView();
                }
            }
        }
        // Otherwise each child of any ViewGroup is searched depth first, and the first match is
        // returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = trayCell(((ViewGroup) view).getChildAt(i), reelId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }


    /** The comment row (a direct child of the list) that shows the text. */
    private static View rowOf(View root, String text) {
        // Only the first visible ListView under root is searched, and each direct child's
        // collected texts are compared whole with the text.
        ListView list = first(root, ListView.class);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            List<String> out = new ArrayList<>();
            collectAllTexts(list.getChildAt(i), out);
            if (out.contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The shown view of the id with the text under root. */
    private static View byText(View root, int id, String text) {
        // Matches on id, on being a TextView and on exact text; the search is depth first and the
        // first match wins.
        if (root.getId() == id && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = byText(((ViewGroup) root).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends View> T first(View view, Class<T> type) {
        // Only a VISIBLE view matches, but the children of a hidden ViewGroup are still searched.
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // The root is laid out before its texts are collected, so list rows exist.
        collectAllTexts(layOut(root), out);
        return out;
    }

    private static <T extends View> T layOut(T view) {
        // An exact 1080 by 4000 px measure and layout lets lists create and place rows without a
        // real window; the same view is returned for chaining.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return view;
    }

    private static byte[] png(int size) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encodes a size by size ARGB bitmap as PNG bytes; the quality of 100 does not apply,
        // because PNG is lossless.
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
