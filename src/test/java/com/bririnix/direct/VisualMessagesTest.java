package com.bririnix.direct;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.visual.VisualMessageFragment;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.creation.capture.quickcapture.CameraPageTest;
import com.dalnera.creation.activity.PostPhotoTest;
import com.dalnera.creation.capture.quickcapture.CameraSession;
import com.dalnera.standin.server.StandInServer;
import com.dalnera.standin.server.StandInState;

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
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Disappearing photos (visual messages) between ada and grace against the stand-in API server: ada
 * sends the camera's photo to grace through the recipient picker, and the server keeps it as a
 * visual message; grace opens one from her inbox, and it is marked seen (and a screenshot of it
 * reported); its sender's thread shows it. One that ada opens plays on when she comes back to the app.
 */
@RunWith(RobolectricTestRunner.class)
public class VisualMessagesTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void restore() {
        close();
    }

    @Test
    public void sendsTheCamerasPhotoToGraceAsADisappearingPhoto() throws Exception {
        ActivityController<MainActivity> main = CameraPageTest.openCamera(this.screens);
        this.opened.add(main);
        MainActivity activity = main.get();
        CameraSession session = CameraPageTest.pickGalleryPhoto(activity.quickCaptureFragment.cameraSession);
        // Send, in the share bar over the photo, opens the recipient picker.
        CameraPageTest.tap(session.container.findViewById(R.id.send_to_button));
        Intent request = await(() -> shadowOf(activity).getNextStartedActivityForResult()).intent;
        ActivityController<ModalActivity> picker = Robolectric.buildActivity(ModalActivity.class, request).setup();
        this.opened.add(picker);
        View screen = picker.get().getWindow().getDecorView();
        // grace, picked among the people, is sent the photo.
        View grace = await(() -> ScreenTests.find(screen, "grace", false));
        assertNotNull(ScreenTests.shown(screen).toString(), grace);
        while (!grace.hasOnClickListeners()) {
            grace = (View) grace.getParent();
        }
        grace.performClick();
        screen.findViewById(R.id.button_send).performClick();
        shadowOf(activity).receiveResult(request, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());

        // The server keeps it in the thread of ada and grace as ada's visual message, seen by no one yet.
        StandInState state = this.api.server.state;
        StandInState.Message sent = await(state, () -> last(state).itemType.equals("expiring_media") ? last(state) : null);
        assertNotNull(sent);
        assertEquals("ada", sent.sender.username);
        synchronized (state) {
            assertEquals("once", visual(sent).get("view_mode"));
            assertEquals(Collections.emptyList(), visual(sent).get("seen_user_ids"));
        }
    }

    @Test
    public void graceOpensTheDisappearingPhotoFromHerInboxAndItIsSeen() throws Exception {
        StandInState state = this.api.server.state;
        StandInState.DirectThread thread = state.threads.get(0);
        // The photo: the seed's placeholder photo.
        state.uploads.put("visual_1", state.uploads.get("seed_0"));
        StandInState.Message sent = state.sendVisual(thread, state.byUsername("ada"), StandInServer.map("id", "visual_1", "media_type", 1,
                "original_width", 1080, "original_height", 1080, "image_versions2",
                StandInServer.map("candidates", List.of(StandInServer.map("url", this.api.server.photoUrl("visual_1"), "width", 1080, "height", 1080)))),
                "once", null);
        Context context = RuntimeEnvironment.getApplication();
        MainActivity activity = openInbox("grace", "cobol1959");

        // The thread with ada shows her avatar ringed: it holds a photo grace has not seen. A tap on it opens the photo.
        View inbox = activity.directInboxFragment.getView();
        View avatar = await(() -> ScreenTests.find(inbox, "ada", false) == null ? null : inbox.findViewById(R.id.avatar_container));
        assertNotNull(avatar);
        avatar.performClick();
        Intent viewer = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals("direct_expiring_media_viewer", viewer.getStringExtra(TransparentModalRequest.EXTRA_FRAGMENT_NAME));
        ActivityController<TransparentModalActivity> shown = Robolectric.buildActivity(TransparentModalActivity.class, viewer).setup();
        this.opened.add(shown);
        VisualMessageFragment fragment = (VisualMessageFragment) shown.get().getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        assertEquals(sent.itemId, VisualMessageFragment.getCurrentMessage(fragment).getId());

        // Shown once its entry transition has played, it is seen: the server tells its sender that grace opened it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(await(state, () -> ((List<?>) visual(sent).get("seen_user_ids")).isEmpty() ? null : sent));
        synchronized (state) {
            assertEquals(List.of(state.byUsername("grace").pk), visual(sent).get("seen_user_ids"));
            assertEquals("raven_opened", ((Map<?, ?>) visual(sent).get("expiring_media_action_summary")).get("type"));
        }
        // A screenshot taken while it shows (a new image of the device's gallery) is told to its sender too.
        PostPhotoTest.photo = new File(context.getExternalFilesDir(null), "Pictures/Screenshots/Screenshot_1.png");
        Robolectric.setupContentProvider(PostPhotoTest.Gallery.class, "media");
        context.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        assertNotNull(await(state, () -> "raven_screenshot".equals(((Map<?, ?>) visual(sent).get("expiring_media_action_summary")).get("type")) ? sent : null));

        // ada's thread with grace shows her photo among its messages.
        close();
        MainActivity adas = openInbox("ada", "lovelace1815");
        View adasInbox = adas.directInboxFragment.getView();
        View row = await(() -> ScreenTests.find(adasInbox, "grace", false));
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        ActivityController<ModalActivity> opened = Robolectric.buildActivity(ModalActivity.class, await(() -> shadowOf(adas).getNextStartedActivity())).setup();
        this.opened.add(opened);
        View screen = opened.get().getWindow().getDecorView();
        String photo = this.api.server.photoUrl("visual_1");
        await(() -> ScreenTests.images(screen).contains(photo) ? screen : null);
        assertTrue(ScreenTests.images(screen).toString(), ScreenTests.images(screen).contains(photo));
    }

    @Test
    public void theDisappearingPhotoPlaysOnWhenAdaComesBackToTheApp() throws Exception {
        StandInState state = this.api.server.state;
        state.uploads.put("visual_1", state.uploads.get("seed_0"));
        state.sendVisual(state.threads.get(0), state.byUsername("grace"), StandInServer.map("id", "visual_1", "media_type", 1,
                "original_width", 1080, "original_height", 1080, "image_versions2",
                StandInServer.map("candidates", List.of(StandInServer.map("url", this.api.server.photoUrl("visual_1"), "width", 1080, "height", 1080)))),
                "once", null);
        MainActivity activity = openInbox("ada", "lovelace1815");
        View inbox = activity.directInboxFragment.getView();
        await(() -> ScreenTests.find(inbox, "grace", false) == null ? null : (View) inbox.findViewById(R.id.avatar_container)).performClick();
        ActivityController<TransparentModalActivity> shown = Robolectric.buildActivity(TransparentModalActivity.class,
                await(() -> shadowOf(activity).getNextStartedActivity())).setup();
        this.opened.add(shown);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Home while the photo shows, and back to the app: it plays on, and the viewer closes once its time is up.
        shown.pause().stop().restart().resume();
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertTrue(shown.get().isFinishing());
    }

    /** Leaves the screens opened so far, the last first. */
    private void close() {
        for (int i = this.opened.size() - 1; i >= 0; i--) {
            this.opened.get(i).pause().stop().destroy();
        }
        this.opened.clear();
    }

    /** The newest message of ada's thread with grace. */
    private static StandInState.Message last(StandInState state) {
        List<StandInState.Message> items = state.threads.get(0).items;
        return items.get(items.size() - 1);
    }

    /** Logs the account in, starts the app from the launcher and taps the feed's Message button: the direct page with the inbox. */
    private MainActivity openInbox(String username, String password) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        logIn(username, password);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        this.opened.add(main);
        await(() -> ScreenTests.find(main.get().getWindow().getDecorView(), "Message", true)).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(await(() -> main.get().directInboxFragment != null ? main.get().directInboxFragment.getView() : null));
        return main.get();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> visual(StandInState.Message message) {
        return (Map<String, Object>) message.content;
    }
}
