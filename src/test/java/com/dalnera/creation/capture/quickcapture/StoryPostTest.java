package com.dalnera.creation.capture.quickcapture;

import static com.dalnera.common.network.api.ScreenTests.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.TextureView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.webkit.MimeTypeMap;

import com.dalnera.common.capture.CaptureAction;

import com.bririnix.android.R;
import com.bririnix.login.api.LoginRequests;
import com.bririnix.login.api.LoginResponse;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.modal.ModalActivity;
import com.bririnix.pendingmedia.model.MediaStatus;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.bririnix.pendingmedia.service.MediaUploadManager;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.ui.ReelTrayAdapter;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.creation.activity.ClassicFlowTest;
import com.dalnera.creation.activity.PostPhotoTest;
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

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

/**
 * Posting to the own story, as the seed account does in the app against the stand-in API server:
 * on the camera page left of the tabs, the gallery's newest photo is picked and shared to "your
 * story"; it is uploaded and configured as a story, and the feed's story tray then shows it. A
 * gallery video sent to grace through the recipient picker, and two shared to the story in one
 * visit to the camera, are queued for upload.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryPostTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private ActivityController<MainActivity> controller;
    private final MediaUploadManager uploadManager = MediaUploadManager.instance;

    @After
    public void restore() throws Exception {
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
        MediaUploadManager.instance = this.uploadManager;
    }

    @Test
    public void sharesAGalleryPhotoToTheOwnStory() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        Robolectric.setupContentProvider(PostPhotoTest.Gallery.class, "media");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION");
        LoginResponse login = LoginRequests.createLoginRequest("ada", "lovelace1815").call();
        for (String id : new ArrayList<>(UserSessionManager.instance.getLoggedInUserIds())) {
            UserSessionManager.instance.logout(id);
        }
        UserSessionManager.instance.login(login.user);
        this.controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        MainActivity activity = this.controller.get();
        StandInState.Account ada = api.server.state.byUsername("ada");

        // Back on the tabs by the back key, then by a finger's swipe, the feed's story tray shows the account's story.
        StandInState.Media mica = shareNewestPhoto(activity, "mica.jpg", Color.GRAY);
        activity.onBackPressed();
        assertEquals(mica.id(), ownStory(activity, ada, 1).media.get(0).id);
        StandInState.Media basalt = shareNewestPhoto(activity, "basalt.jpg", Color.DKGRAY);
        // A finger's swipe from right to left across the camera page.
        View pages = activity.findViewById(R.id.swipe_navigation_container);
        ScreenTests.shown(pages);
        long t = SystemClock.uptimeMillis();
        for (int x = 900; x >= 100; x -= 100) {
            pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 900 - x, x == 900 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, 1000, 0));
        }
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 100, 1000, 0));
        assertEquals(basalt.id(), ownStory(activity, ada, 2).media.get(1).id);
    }

    /**
     * The device's gallery gets the photo as its newest; the feed's camera button opens the camera page, left of the tabs,
     * and the photo beside the shutter is shared to "Your story". It is uploaded and configured: the server's story item.
     */
    private StandInState.Media shareNewestPhoto(MainActivity activity, String name, int color) throws Exception {
        PostPhotoTest.photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(PostPhotoTest.photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(MediaStore.Files.getContentUri("external"), null);
        await(() -> ScreenTests.find(activity.getWindow().getDecorView(), "Camera", true)).performClick();
        CameraSession session = await(() -> activity.quickCaptureFragment.cameraSession);
        GalleryStripController gallery = session.galleryController;
        assertNotNull(await(() -> gallery.newest != null && gallery.newest.path.equals(PostPhotoTest.photo.getPath()) && gallery.galleryStrip.viewHolder.inflatedView != null ? gallery : null));
        // A tap on it makes it the captured photo: the screen moves on to its preview and share bar.
        gallery.galleryStrip.viewHolder.getView().performClick();
        assertNotNull(await(() -> session.stateMachine.currentState == CaptureAction.POST_CAPTURE ? session : null));
        // The display gives the photo's preview its surface (the host draws no frames here).
        TextureView preview = (TextureView) session.container.findViewById(R.id.camera_photo_texture_view);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        // "Your story" shares it to the account's story.
        PendingMedia media = CameraPageTest.shareToStory(session);
        // It is rendered, uploaded and configured to the story.
        assertNotNull(await(() -> media.serverStatus == MediaStatus.CONFIGURED && media.configuredItem != null ? media : null));
        assertEquals(ShareType.REEL_SHARE, media.shareType);
        // The server keeps it as a story item of the account, not as a post of the feeds.
        synchronized (api.server.state) {
            StandInState.Media story = api.server.state.stories.get(0);
            assertEquals(media.configuredItem.id, story.id());
            assertEquals(api.server.state.byUsername("ada"), story.owner);
            assertArrayEquals(Files.readAllBytes(Paths.get(media.imageFilePath)), api.server.state.uploads.get(story.uploadId));
            assertNull(api.server.state.mediaById(story.id()));
            return story;
        }
    }

    /** The account's reel in the feed's story tray once it holds that many items. */
    private static CachedReel ownStory(MainActivity activity, StandInState.Account account, int items) throws Exception {
        CachedReel own = await(() -> {
            ReelTrayAdapter tray = tray(activity.getWindow().getDecorView());
            CachedReel reel = tray == null ? null : tray.findReelById(account.pk);
            return reel != null && reel.media.size() == items ? reel : null;
        });
        assertNotNull(own);
        return own;
    }

    @Test
    public void sendsAGalleryVideoToGraceThroughTheRecipientPicker() throws Exception {
        CameraSession session = pickClip(openCamera());
        MainActivity activity = this.controller.get();
        // Send to opens direct's recipient picker over the camera: grace is tapped, then Send.
        CameraPageTest.tap(session.container.findViewById(R.id.send_to_button));
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        ModalActivity picker = Robolectric.buildActivity(ModalActivity.class, request).setup().get();
        View sheet = picker.getWindow().getDecorView();
        ScreenTests.clickable(await(() -> ScreenTests.shown(sheet).contains("grace") ? ScreenTests.find(sheet, "grace", false) : null)).performClick();
        ScreenTests.clickable(ScreenTests.find(sheet, "Send", false)).performClick();
        shadowOf(activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The clip is queued for upload to grace, and the camera shows again.
        assertNotNull(await(() -> session.stateMachine.currentState == CaptureAction.PRE_CAPTURE ? session : null));
        PendingMedia media = CameraPageTest.newestQueued();
        assertEquals(ShareType.DIRECT_STORY_SHARE, media.shareType);
        assertEquals(MediaStatus.CONFIGURED, media.targetStatus);
        assertEquals("grace", media.storyTargets.get(0).recipients.get(0).username);
        assertEquals(ClassicFlowTest.PhotoAndVideo.clip.getPath(), media.stitchedVideoInfo.filePath);
    }

    @Test
    public void sharesTwoGalleryVideosToTheOwnStoryInOneVisitToTheCamera() throws Exception {
        CameraSession session = openCamera();
        // "Your story" queues the clip for the story, and the camera shows again; a second clip goes the same way.
        for (int shared = 1; shared <= 2; shared++) {
            CameraPageTest.tap(pickClip(session).container.findViewById(R.id.my_story_button));
            assertNotNull("clip " + shared, await(() -> session.stateMachine.currentState == CaptureAction.PRE_CAPTURE ? session : null));
            assertEquals(shared, PendingMediaStore.getInstance().pendingMediaMap.size());
            PendingMedia media = CameraPageTest.newestQueued();
            assertEquals(ShareType.REEL_SHARE, media.shareType);
            assertEquals(MediaStatus.CONFIGURED, media.targetStatus);
        }
    }

    /** ada opens the camera from the feed; the gallery's newest medium is a video. */
    private CameraSession openCamera() throws Exception {
        ClassicFlowTest.PhotoAndVideo.makeClip();
        this.controller = CameraPageTest.openCamera(this.screens, CameraPageTest.VideoFirst.class);
        return this.controller.get().quickCaptureFragment.cameraSession;
    }

    /** A tap on the gallery strip's newest medium, the video: its preview shows. */
    private static CameraSession pickClip(CameraSession session) throws Exception {
        session.galleryController.galleryStrip.viewHolder.getView().performClick();
        assertNotNull(await(() -> session.multiMediaPreview.videoController.player));
        return session;
    }

    /** The story tray that the screen shows, the views laid out as on a phone's screen. */
    private static ReelTrayAdapter tray(View view) {
        if (view instanceof ListView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof ReelTrayAdapter) {
            return (ReelTrayAdapter) ((RecyclerView) view).getAdapter();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ReelTrayAdapter found = tray(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
