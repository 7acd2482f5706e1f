package com.dalnera.creation.capture.quickcapture;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.editText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.dalnera.common.network.api.ScreenTests.find;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Environment;
import android.view.TextureView;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.webkit.MimeTypeMap;

import com.bririnix.android.R;
import com.bririnix.filterkit.filter.FilterPreset;
import com.bririnix.login.api.LoginRequests;
import com.bririnix.login.api.LoginResponse;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.bririnix.reels.fragment.ReelSettingsFragment;
import com.bririnix.video.player.core.BasePlayer;
import com.dalnera.common.capture.CaptureAction;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.creation.activity.ClassicFlowTest;
import com.dalnera.creation.activity.PostPhotoTest;
import com.dalnera.creation.capture.quickcapture.mode.CaptureMode;
import com.dalnera.creation.video.player.MediaPlayerManager;
import com.dalnera.creation.video.util.VideoEditorPresenter;
import com.dalnera.model.direct.DirectVisualMessageTarget;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.text.TextDrawable;
import com.dalnera.ui.widget.interactive.DrawableItem;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The camera page of the main screen, as ada uses it against the stand-in API server: the format
 * dial, a capture the camera stand-in fails, and a gallery photo taken into the preview, where it
 * is swiped through filters, saved to the device's pictures, linked to a web page and sent to people;
 * a gallery video played in its preview.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraPageTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private ActivityController<MainActivity> controller;

    @After
    public void restore() {
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
    }

    @Test
    public void picksACaptureModeOnTheDial() throws Exception {
        CameraSession session = openCamera();
        View dial = session.container.findViewById(R.id.camera_mode_selector);
        assertEquals(Arrays.asList("Live", "Type", "Normal", "Boomerang", "Rewind", "Hands-free"), ScreenTests.shown(dial));
        // Boomerang: the shutter records a boomerang.
        tap(find(dial, "Boomerang", false));
        assertEquals(CaptureMode.BOOMERANG, session.dragController.getCaptureMode());
        tap(session.shutterButton);
        assertTrue(session.dragController.startedFromShutter);
        // Live is a format the user can pick too.
        tap(find(dial, "Live", false));
        assertEquals(CaptureMode.LIVE, session.dragController.getCaptureMode());
    }

    @Test
    public void aBoomerangTheCameraFailsLetsTheScreenSleepAgain() throws Exception {
        CameraSession session = openCamera();
        tap(find(session.container.findViewById(R.id.camera_mode_selector), "Boomerang", false));
        // The stand-in camera fails the recording: the screen no longer stays on.
        tap(session.shutterButton);
        assertNotNull(await(() -> session.dragController.boomerangCapturer.isRecording() ? null : session));
        assertEquals(0, this.controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void aFailedCaptureLetsTheShutterTakeTheNextPhoto() throws Exception {
        CameraSession session = openCamera();
        List<CaptureAction> states = new ArrayList<>();
        session.stateMachine.addListener((from, to, event) -> states.add((CaptureAction) to));
        // The camera here is a stand-in whose capture fails: the user is told, and the camera is back.
        tap(session.shutterButton);
        assertNotNull(await(() -> states.size() >= 2 ? states : null));
        assertEquals(Arrays.asList(CaptureAction.CAPTURE, CaptureAction.PRE_CAPTURE), states);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        // The shutter takes the next photo.
        tap(session.shutterButton);
        assertNotNull(await(() -> states.size() >= 4 ? states : null));
        assertEquals(CaptureAction.CAPTURE, states.get(2));
    }

    @Test
    public void swipingThePhotoChangesItsFilter() throws Exception {
        // A photo of last week: the app places its date sticker on it, and the swipe goes beside the sticker.
        this.controller = openCamera(this.screens, LastWeek.class);
        CameraSession session = pickGalleryPhoto(this.controller.get().quickCaptureFragment.cameraSession);
        assertNotNull(await(() -> session.drawableContainer.getDrawableCount() == 1 ? session : null));
        List<Integer> filters = session.captureState.filterRenderer.filterIds;
        assertEquals(FilterPreset.NORMAL.id, session.captureState.filterRenderer.getCurrentFilterId());
        // A finger drags from right to left across the preview: the next filter comes in.
        ScreenTests.shown(session.container);
        long now = SystemClock.uptimeMillis();
        session.container.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 900, 1000, 0));
        for (int x = 850; x >= 100; x -= 50) {
            session.container.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000 - x, MotionEvent.ACTION_MOVE, x, 1000, 0));
        }
        session.container.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 100, 1000, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(await(() -> session.captureState.filterRenderer.getCurrentFilterId() == filters.get(1) ? filters : null));
    }

    @Test
    public void theGalleryButtonsPickerPutsThePickedMediaOnTheTray() throws Exception {
        ClassicFlowTest.PhotoAndVideo.makeClip();
        this.controller = openCamera(this.screens, ClassicFlowTest.PhotoAndVideo.class);
        MainActivity activity = this.controller.get();
        CameraSession session = activity.quickCaptureFragment.cameraSession;
        // The gallery button opens the device's picker, which gives back the content links of the video and the photo picked.
        View gallery = session.container.findViewById(R.id.gallery_preview_button);
        ScreenTests.shown(session.container);
        assertTrue(gallery.isShown());
        tap(gallery);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri(null, Uri.parse("content://media/external/video/media/2")));
        picked.getClipData().addItem(new ClipData.Item(Uri.parse("content://media/external/images/media/1")));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, picked);
        // Both are read and go on the tray, in the order picked.
        assertNotNull(await(() -> session.mediaStack.entries.size() == 2 ? session : null));
        assertEquals(ClassicFlowTest.PhotoAndVideo.clip.getPath(), session.mediaStack.getCurrentVideo().filePath);
        assertEquals(2, session.multiMediaPreview.pageTracker.pageList.size());
    }

    @Test
    public void aGalleryVideoPlaysInItsPreviewOnceTheDisplayGivesItASurface() throws Exception {
        ClassicFlowTest.PhotoAndVideo.makeClip();
        // The device's player takes a second to prepare the three-second clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 1000));
        this.controller = openCamera(this.screens, VideoFirst.class);
        CameraSession session = this.controller.get().quickCaptureFragment.cameraSession;
        // A tap on the gallery strip's newest medium, the video: its preview shows.
        session.galleryController.galleryStrip.viewHolder.getView().performClick();
        CapturedVideoController preview = session.multiMediaPreview.videoController;
        assertNotNull(await(() -> preview.player));
        // The display gives the preview its surface; the player plays the video on it.
        preview.previewView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        assertNotNull(await(() -> playing(preview.player) ? preview : null));
        assertEquals(ClassicFlowTest.PhotoAndVideo.clip.getPath(), preview.player.controller.mediaItem.filePath);
        // Told that it is prepared (it knows the clip's length), the player plays on.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        BasePlayer device = ((MediaPlayerManager) preview.player.controller).mediaPlayer;
        assertNotNull(await(() -> device.getVideoDuration() > 0 ? device : null));
        assertTrue(playing(preview.player));
    }

    @Test
    public void aGalleryVideoPlaysAgainBackFromTheRecipientPickerWithNoOnePicked() throws Exception {
        ClassicFlowTest.PhotoAndVideo.makeClip();
        this.controller = openCamera(this.screens, VideoFirst.class);
        MainActivity activity = this.controller.get();
        CameraSession session = activity.quickCaptureFragment.cameraSession;
        session.galleryController.galleryStrip.viewHolder.getView().performClick();
        CapturedVideoController preview = session.multiMediaPreview.videoController;
        assertNotNull(await(() -> preview.player));
        preview.previewView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        assertNotNull(await(() -> playing(preview.player) ? preview : null));
        // Send to opens the recipient picker over the main screen; back from it, no one picked.
        tap(session.container.findViewById(R.id.send_to_button));
        assertNotNull(await(() -> session.stateMachine.currentState == CaptureAction.RECIPIENT_PICKER ? session : null));
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        this.controller.pause().stop();
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        this.controller.restart().resume();
        assertNotNull(await(() -> session.stateMachine.currentState == CaptureAction.POST_CAPTURE ? session : null));
        // The clip plays on, as it did before.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(playing(preview.player));
    }

    @Test
    public void savesThePickedPhotoToTheDevicesPictures() throws Exception {
        CameraSession session = pickGalleryPhoto(openCamera());
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        tap(session.container.findViewById(R.id.camera_save_button));
        assertNotNull(await(() -> "Photo saved".equals(ShadowToast.getTextOfLatestToast()) ? pictures : null));
        File[] saved = pictures.listFiles();
        assertEquals(1, saved.length);
        assertEquals(Collections.singleton(saved[0].getPath()), ShadowMediaScannerConnection.getSavedPaths());
        assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));
    }

    @Test
    public void linksTheStoryToAWebPageAndOpensTheStorySettings() throws Exception {
        CameraSession session = pickGalleryPhoto(openCamera());
        MainActivity activity = this.controller.get();
        // The link button opens the story's more options, where a link is typed; Done has the server check it.
        tap(session.container.findViewById(R.id.weblink_button));
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        TransparentModalActivity more = Robolectric.buildActivity(TransparentModalActivity.class, request).setup().get();
        View screen = more.getWindow().getDecorView();
        ScreenTests.shown(screen);
        editText(screen).setText("example.com/shop");
        find(screen, "Done", false).performClick();
        assertNotNull(await(() -> more.isFinishing() ? more : null));
        shadowOf(activity).receiveResult(request, shadowOf(more).getResultCode(), shadowOf(more).getResultIntent());
        BrandedContentTagController link = session.previewOverlay.brandedContentTagController;
        assertEquals("http://example.com/shop", link.weblinkUrl);
        assertEquals(R.drawable.weblink_selected, shadowOf(((ImageView) session.container.findViewById(R.id.weblink_button)).getDrawable()).getCreatedFromResId());
        // Back on the camera, the gear opens the story settings.
        session.onBackPressed();
        assertNotNull(await(() -> session.stateMachine.currentState == CaptureAction.PRE_CAPTURE ? session : null));
        tap(session.container.findViewById(R.id.camera_settings_gear));
        ModalActivity settings = Robolectric.buildActivity(ModalActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.layout_container_main) instanceof ReelSettingsFragment);
    }

    @Test
    public void sendsThePhotoToPeopleFromTheShareBar() throws Exception {
        CameraSession session = pickGalleryPhoto(openCamera());
        MainActivity activity = this.controller.get();
        // Send, in the share bar over the photo, opens direct's recipient picker for the account.
        View send = session.container.findViewById(R.id.send_to_button);
        assertTrue(send.isShown());
        tap(send);
        assertNotNull(await(() -> session.stateMachine.currentState == CaptureAction.RECIPIENT_PICKER ? session : null));
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ModalActivity.class.getName(), request.getComponent().getClassName());
        assertEquals(CameraSession.RECIPIENT_PICKER, request.getStringExtra(TransparentModalRequest.EXTRA_FRAGMENT_NAME));
        assertEquals(session.userSession.userId, request.getBundleExtra(TransparentModalRequest.EXTRA_ARGUMENTS).getString("AuthHelper.USER_ID"));
        // The picker gives back grace: the photo is shared to her, and the camera shows again.
        PendingRecipient grace = new PendingRecipient();
        grace.id = this.api.server.state.byUsername("grace").pk;
        grace.username = "grace";
        ArrayList<DirectVisualMessageTarget> targets = new ArrayList<>();
        targets.add(new DirectVisualMessageTarget(Collections.singletonList(grace), null, "grace", false));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra("bundle_extra_parcelable_story_share_targets", targets));
        assertNotNull(await(() -> session.stateMachine.currentState == CaptureAction.PRE_CAPTURE ? session : null));
        PendingMedia media = newestQueued();
        assertEquals(ShareType.DIRECT_STORY_SHARE, media.shareType);
        assertEquals("grace", media.recipients.get(0).username);
    }

    @Test
    public void typesATextOnThePhoto() throws Exception {
        CameraSession session = pickGalleryPhoto(openCamera());
        // Aa opens the text field over the photo, in place of the edit buttons.
        tap(session.container.findViewById(R.id.add_text_button));
        EditText field = (EditText) session.container.findViewById(R.id.text_overlay_edit_text);
        assertTrue(field.isShown());
        assertTrue(field.hasFocus());
        assertFalse(session.container.findViewById(R.id.edit_buttons_toolbar).isShown());
        field.getText().insert(0, "Night shift");
        // Done places the text on the photo: the field leaves and the edit buttons are back.
        tap(session.container.findViewById(R.id.done_button));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<DrawableItem> placed = session.drawableContainer.getItems();
        assertEquals(1, placed.size());
        assertEquals("Night shift", ((TextDrawable) placed.get(0).drawable).text.toString());
        assertTrue(placed.get(0).drawable.isVisible());
        assertFalse(field.isShown());
        assertTrue(session.container.findViewById(R.id.add_text_button).isShown());
        // Two fingers spread apart on the text make it bigger.
        android.graphics.Rect bounds = placed.get(0).drawable.getBounds();
        pinch(session.drawableContainer, bounds.exactCenterX(), bounds.exactCenterY());
        assertTrue(placed.get(0).scale > 1.0f);
    }

    /** Two fingers put down around (x, y) that move apart. */
    static void pinch(View view, float x, float y) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = x + (i == 0 ? -10 : 10);
            at[i].y = y;
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        at[0].x = x - 40;
        at[1].x = x + 40;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 1, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }


    /** Whether the preview's player plays its clip: the device's player is started. */
    public static boolean playing(VideoEditorPresenter player) {
        BasePlayer device = player.controller != null ? ((MediaPlayerManager) player.controller).mediaPlayer : null;
        return device != null && device.isPlaying();
    }

    /** The device's gallery with the video newest. */
    public static class VideoFirst extends ClassicFlowTest.PhotoAndVideo {
        @Override
        protected File[] photos() {
            return new File[]{clip, PostPhotoTest.photo};
        }
    }

    /** The device's gallery, its photo taken a week ago. */
    public static class LastWeek extends PostPhotoTest.Gallery {
        @Override
        protected long taken() {
            return System.currentTimeMillis() - 7 * 24 * 3600 * 1000L;
        }
    }

    /** A tap on the gallery strip's newest photo makes it the captured photo, shown in its preview. */
    public static CameraSession pickGalleryPhoto(CameraSession session) throws Exception {
        session.galleryController.galleryStrip.viewHolder.getView().performClick();
        assertNotNull(await(() -> session.stateMachine.currentState == CaptureAction.POST_CAPTURE ? session : null));
        // The display gives the photo's preview its surface (the host draws no frames here).
        TextureView preview = (TextureView) session.container.findViewById(R.id.camera_photo_texture_view);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return session;
    }

    /** "Your story" over the media: the media that it shares, the newest that the upload queue holds (the page starts afresh). */
    public static PendingMedia shareToStory(CameraSession session) {
        tap(session.container.findViewById(R.id.my_story_button));
        return newestQueued();
    }

    /** The newest media that the upload queue holds. */
    public static PendingMedia newestQueued() {
        List<PendingMedia> queued = new ArrayList<>(PendingMediaStore.getInstance().pendingMediaMap.values());
        return queued.get(queued.size() - 1);
    }

    /** A tap on the view, as a finger gives it. */
    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private CameraSession openCamera() throws Exception {
        this.controller = openCamera(this.screens);
        return this.controller.get().quickCaptureFragment.cameraSession;
    }

    /** The device's gallery holds one photo (the provider's), and the camera may be used. */
    public static void gallery(Class<? extends PostPhotoTest.Gallery> gallery) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PostPhotoTest.photo = new File(context.getExternalFilesDir(null), "sunset.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(PostPhotoTest.photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Robolectric.setupContentProvider(gallery, "media");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION");
    }

    /** ada logged in on the main screen, its camera page opened; the gallery holds one photo. */
    public static ActivityController<MainActivity> openCamera(ScreenTests screens) throws Exception {
        return openCamera(screens, PostPhotoTest.Gallery.class);
    }

    /** The same, the gallery's media given by the provider. */
    public static ActivityController<MainActivity> openCamera(ScreenTests screens, Class<? extends PostPhotoTest.Gallery> gallery) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        screens.start(context);
        gallery(gallery);
        LoginResponse login = LoginRequests.createLoginRequest("ada", "lovelace1815").call();
        for (String id : new ArrayList<>(UserSessionManager.instance.getLoggedInUserIds())) {
            UserSessionManager.instance.logout(id);
        }
        UserSessionManager.instance.login(login.user);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        MainActivity activity = controller.get();
        // The feed's camera button opens the camera page, left of the tabs.
        await(() -> find(activity.getWindow().getDecorView(), "Camera", true)).performClick();
        CameraSession session = await(() -> activity.quickCaptureFragment.cameraSession);
        assertNotNull(session);
        GalleryStripController strip = session.galleryController;
        assertNotNull(await(() -> strip.newest != null && strip.galleryStrip.viewHolder.inflatedView != null ? strip : null));
        return controller;
    }
}
