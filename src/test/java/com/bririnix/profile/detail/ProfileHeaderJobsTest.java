package com.bririnix.profile.detail;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.clickable;
import static com.dalnera.common.network.api.ScreenTests.find;
import static com.dalnera.common.network.api.ScreenTests.image;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.bririnix.android.R;
import com.bririnix.archive.fragment.ArchiveTabbedFragment;
import com.bririnix.explore.people.ExplorePeopleFragment;
import com.bririnix.login.api.LoginRequests;
import com.bririnix.login.api.LoginResponse;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalActivity;
import com.bririnix.navigation.MainTab;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.bririnix.settings.menu.SettingsFragment;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.experiments.CookieSyncer;
import com.dalnera.experiments.Scope;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.standin.server.StandInState;
import com.dalnera.user.followall.FollowAllFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

/**
 * What the profile's header and options lead to, as a user taps them from the main screen against
 * the stand-in server: a user's story from the ringed picture, Find contacts, Edit profile left
 * with no change, the followers list's own row, the archive button, and a new or removed picture.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileHeaderJobsTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    /**
     * Set by start and read by finish; it stays null when a test fails before launching the
     * activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @After
    public void finish() {
        // The null check covers a test that threw before start built the controller.
        if (this.controller != null) {
            // Runs the remaining lifecycle in order, pause then stop then destroy, so the activity
            // does not outlive its test.
            this.controller.pause().stop().destroy();
        }
    }

    @Test
    public void storyRingOfTheProfileOpensTheStory() throws Exception {
        start("ada", "lovelace1815", MainTab.FEED, Uri.parse("ig://user?username=grace"));
        // grace's stories ring her picture; a tap opens them in the viewer.
        View ring = await(() -> top() instanceof ProfileFragment && screen().findViewById(R.id.reel_ring) != null
                && screen().findViewById(R.id.reel_ring).getVisibility() == View.VISIBLE ? screen().findViewById(R.id.reel_ring) : null);
        assertNotNull(ring);
        screen().findViewById(R.id.row_profile_header_imageview).performClick();
        // The reveal's spring runs on frames; the viewer then opens over the main screen.
        Intent opened = await(() -> {
            // Each poll advances the main looper by 50 ms so the frame-driven reveal keeps moving;
            // without it the viewer's intent would never be recorded.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return shadowOf(this.activity).getNextStartedActivity();
        });
        assertNotNull(opened);
        // The recorded intent is replayed into a real TransparentModalActivity, since Robolectric
        // only logs the start.
        View shown = Robolectric.buildActivity(TransparentModalActivity.class, opened).setup().get().getWindow().getDecorView();
        ReelViewerFragment viewer = await(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            ReelViewerFragment found = ScreenTests.storyViewer(shown);
            // A resumed viewer with a current item is required so the reel check below has an item
            // to read.
            return found != null && found.isResumed() && found.currentItem != null ? found : null;
        });
        assertNotNull(viewer);
        // The reel opened is grace's, whose reel id equals her account's pk.
        assertEquals(api.server.state.byUsername("grace").pk, viewer.currentItem.reel.id);
    }

    @Test
    public void storyRingWhoseRevealEndsInTheSwipeHintOpensTheStory() throws Exception {
        start("ada", "lovelace1815", MainTab.FEED, Uri.parse("ig://user?username=grace"));
        assertNotNull(await(() -> top() instanceof ProfileFragment && screen().findViewById(R.id.reel_ring) != null
                && screen().findViewById(R.id.reel_ring).getVisibility() == View.VISIBLE ? true : null));
        // Back on the main screen (home and back), its swipe hint nudges the page towards Direct 3 s later and pauses
        // the profile for about 0.4 s; the picture's reveal, tapped 2.5 s in, takes about 0.7 s and ends meanwhile.
        this.controller.pause().resume();
        // Advancing 2500 ms puts the tap 500 ms before the hint at 3000 ms, so the reveal of about
        // 700 ms ends near 3200 ms, inside the hint's pause that runs to about 3400 ms.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        screen().findViewById(R.id.row_profile_header_imageview).performClick();
        assertNotNull(await(() -> {
            // Finer 10 ms steps here keep the looper close to the timing the comment above lays
            // out.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            return shadowOf(this.activity).getNextStartedActivity();
        }));
    }

    @Test
    public void findContactsOpensThePeopleScreenWithItsContactsRow() throws Exception {
        start("ada", "lovelace1815", MainTab.PROFILE, null);
        View options = await(() -> top() instanceof ProfileFragment ? find(screen(), activity.getString(R.string.menu_options), true) : null);
        assertNotNull(options);
        options.performClick();
        View row = await(() -> top() instanceof SettingsFragment ? find(screen(), activity.getString(R.string.find_contacts_options), false) : null);
        assertNotNull(row);
        clickable(row).performClick();
        Intent opened = await(() -> shadowOf(this.activity).getNextStartedActivity());
        assertNotNull(opened);
        // The people screen opens in a ModalActivity built from the recorded intent; its container
        // must hold ExplorePeopleFragment.
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, opened).setup().get();
        View contacts = await(() -> {
            View button = shown(modal).findViewById(R.id.contacts_button);
            return button != null && button.isShown() ? button : null;
        });
        assertNotNull(find(contacts, activity.getString(R.string.find_contacts_options), false));
        assertTrue(modal.getSupportFragmentManager().findFragmentById(R.id.layout_container_main) instanceof ExplorePeopleFragment);
    }

    @Test
    public void editProfileLeftWithNoChangeAsksNothing() throws Exception {
        start("ada", "lovelace1815", MainTab.PROFILE, null);
        View edit = await(() -> top() instanceof ProfileFragment ? find(screen(), activity.getString(R.string.edit_profile), false) : null);
        assertNotNull(edit);
        clickable(edit).performClick();
        // The form is filled and laid out (its gender spinner reports the loaded gender).
        View cancel = await(() -> top() instanceof EditProfileFragment && find(screen(), "ada@example.test", false) != null
                ? ScreenTests.first(screen(), v -> v instanceof ImageView && v.hasOnClickListeners() && ((ImageView) v).getDrawable() != null
                        && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == R.drawable.nav_cancel) : null);
        assertNotNull(cancel);
        cancel.performClick();
        // Checked right after the tap: no dialog carries the unsaved-changes message and title.
        assertNull(ScreenTests.dialogView(activity.getString(R.string.unsaved_changes_message), activity.getString(R.string.unsaved_changes_title)));
        // The fragment stack then pops back to the profile.
        assertNotNull(await(() -> top() instanceof ProfileFragment ? top() : null));
    }

    @Test
    public void followersListOffersNoFollowOnTheOwnRow() throws Exception {
        start("ada", "lovelace1815", MainTab.FEED, Uri.parse("ig://user?username=grace"));
        View followers = await(() -> top() instanceof ProfileFragment ? screen().findViewById(R.id.row_profile_header_container_followers) : null);
        assertNotNull(followers);
        followers.performClick();
        // The followers list of grace is expected to hold ada's own row.
        View own = await(() -> top() instanceof FollowAllFragment ? find(screen(), "ada", false) : null);
        assertNotNull(own);
        View row = clickable(own);
        // Inside ada's own row, the follow button must not be visible.
        assertFalse(row.findViewById(R.id.row_recommended_user_follow_button).isShown());
    }

    @Test
    public void anotherProfileOffersNoEditProfileWithTheFollowButtonOff() throws Exception {
        synchronized (api.server.state) {
            // computeIfAbsent creates the experiment's parameter map when missing; setting
            // show_follow_button before start lets the login sync carry the value.
            api.server.state.experiments.computeIfAbsent("ig_android_empty_state_self_follow_list", u -> new LinkedHashMap<>()).put("show_follow_button", "false");
        }
        start("ada", "lovelace1815", MainTab.PROFILE, null);
        // The start's sync has the server's values first; grace's profile then opens from the accounts ada follows.
        await(() -> CookieSyncer.instance.getSession(Scope.GLOBAL).store.dataProvider.snapshot().lastSyncTime);
        View following = await(() -> top() instanceof ProfileFragment ? screen().findViewById(R.id.row_profile_header_container_following) : null);
        assertNotNull(following);
        following.performClick();
        View grace = await(() -> top() instanceof FollowAllFragment ? find(screen(), "grace", false) : null);
        assertNotNull(grace);
        clickable(grace).performClick();
        // ada's own profile is also a ProfileFragment, so the username and a finished load tell
        // grace's screen apart from hers.
        assertNotNull(await(() -> top() instanceof ProfileFragment && ((ProfileFragment) top()).user != null
                && "grace".equals(((ProfileFragment) top()).user.username) && !((ProfileFragment) top()).isLoading() ? top() : null));
        // With grace's profile loaded, no Edit profile text is on screen.
        assertNull(find(screen(), activity.getString(R.string.edit_profile), false));
    }

    @Test
    public void archiveButtonOpensTheArchiveWithTheHiddenPosts() throws Exception {
        StandInState.Media sketch = api.server.state.mediaByCaption("Sketch of the engine");
        synchronized (api.server.state) {
            // Marked onlyMe under the state lock before start, so the post is left off ada's grid
            // and shows only in the archive.
            sketch.onlyMe = true;
        }
        start("ada", "lovelace1815", MainTab.PROFILE, null);
        View archive = await(() -> top() instanceof ProfileFragment ? find(screen(), activity.getString(R.string.profile_me_only_description), true) : null);
        assertNotNull(archive);
        archive.performClick();
        Intent opened = await(() -> shadowOf(this.activity).getNextStartedActivity());
        assertNotNull(opened);
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, opened).setup().get();
        // Waits until the modal's container holds ArchiveTabbedFragment before looking for its
        // Posts tab.
        View posts = await(() -> modal.getSupportFragmentManager().findFragmentById(R.id.layout_container_main) instanceof ArchiveTabbedFragment
                ? find(shown(modal), activity.getString(R.string.posts), false) : null);
        assertNotNull(posts);
        posts.performClick();
        // The hidden post is identified by the photo URL of its upload.
        assertNotNull(await(() -> image(shown(modal), api.server.photoUrl(sketch.uploadId))));
    }

    @Test
    public void newProfilePhotoShowsOnTheProfileAndRemovePhotoTakesItOff() throws Exception {
        start("ada", "lovelace1815", MainTab.PROFILE, null);
        // Upload path keyed by ada's pk; if the pk were 7 it would read media_files/avatar_7.
        String avatar = "media_files/avatar_" + api.server.state.byUsername("ada").pk;
        changePhoto(activity.getString(R.string.new_profile_photo));
        // The gallery gives back the picked picture; the server keeps it and the header shows it.
        Intent pick = await(() -> shadowOf(this.activity).getNextStartedActivityForResult()).intent;
        // Answers the recorded pick request with RESULT_OK and a file URI, as the gallery would.
        shadowOf(this.activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("stubs/com/dalnera/standin/server/seed-post.png"))));
        assertNotNull(await(() -> top() instanceof ProfileFragment ? image(screen().findViewById(R.id.row_profile_header_imageview), avatar) : null));
        // Once the profile's fetch that the new picture started is in, the picture is removed.
        assertNotNull(await(() -> ((ProfileFragment) top()).isLoading() ? null : top()));
        changePhoto(activity.getString(R.string.remove_photo));
        // The server drops it and the header shows no photo again.
        assertNotNull(await(api.server.state, () -> api.server.state.uploads.containsKey(avatar.substring("media_files/".length())) ? null : true));
        assertNotNull(await(() -> {
            // The header counts as empty once its drawable was created from
            // profile_anonymous_user.
            Drawable shown = top() instanceof ProfileFragment ? ((ImageView) screen().findViewById(R.id.row_profile_header_imageview)).getDrawable() : null;
            return shown != null && shadowOf(shown).getCreatedFromResId() == R.drawable.profile_anonymous_user ? true : null;
        }));
    }

    /** Edit profile, its picture, and the option picked in the dialog. */
    private void changePhoto(String option) throws Exception {
        View edit = await(() -> top() instanceof ProfileFragment ? find(screen(), activity.getString(R.string.edit_profile), false) : null);
        assertNotNull(edit);
        clickable(edit).performClick();
        // The form has loaded (its spinner is gone), as a person sees it before the tap: the edit screen's answer, made
        // before the change, would undo it.
        View change = await(() -> top() instanceof EditProfileFragment && screen().findViewById(R.id.change_avatar_button).isShown()
                && !screen().findViewById(R.id.loading_spinner).isShown() ? screen().findViewById(R.id.change_avatar_button) : null);
        assertNotNull(change);
        change.performClick();
        // Waits until the option in the dialog is picked, which ScreenTests.choose reports with a
        // non-null result.
        assertNotNull(await(() -> ScreenTests.choose(option)));
    }

    /** Logs the account in and starts the main screen on the tab, or with the link. */
    private void start(String username, String password, MainTab tab, Uri link) throws Exception {
        LoginResponse login = LoginRequests.createLoginRequest(username, password).call();
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        // Iterates over a copy because logout can change the collection of logged-in ids.
        for (String id : new ArrayList<>(UserSessionManager.instance.getLoggedInUserIds())) {
            UserSessionManager.instance.logout(id);
        }
        UserSessionManager.instance.login(login.user);
        // A link is sent as an ACTION_VIEW intent limited to the app's own package; without one,
        // the launcher intent opens the main screen.
        Intent intent = link != null ? new Intent(Intent.ACTION_VIEW, link).setPackage(context.getPackageName())
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() brings the activity through creation to a resumed, visible state.
        this.controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        this.activity = this.controller.get();
        // Only tabs other than FEED need a tap; link-based tests pass FEED.
        if (tab != MainTab.FEED) {
            ScreenTests.tapTab(this.activity, tab);
        }
    }

    /** The screen on top of the tab shown. */
    private Fragment top() {
        // Pending transactions are run first so a fragment committed since the last poll is the
        // one found.
        this.activity.getCurrentFragmentManager().executePendingTransactions();
        return this.activity.getCurrentFragmentManager().findFragmentById(R.id.layout_container_main);
    }

    /** The window, laid out as a phone shows it. */
    private View screen() {
        View root = this.activity.getWindow().getDecorView();
        ScreenTests.shown(root);
        return root;
    }

    /** The modal's window, laid out as a phone shows it. */
    private static View shown(ModalActivity modal) {
        View root = modal.getWindow().getDecorView();
        ScreenTests.shown(root);
        return root;
    }
}
