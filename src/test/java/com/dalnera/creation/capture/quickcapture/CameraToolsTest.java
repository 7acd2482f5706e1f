package com.dalnera.creation.capture.quickcapture;

import static com.dalnera.creation.capture.quickcapture.CameraPageTest.pickGalleryPhoto;
import static com.dalnera.creation.capture.quickcapture.CameraPageTest.tap;
import static com.dalnera.common.network.api.ScreenTests.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.pendingmedia.model.MediaStatus;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.common.capture.CaptureAction;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.creation.activity.ClassicFlowTest;
import com.dalnera.creation.activity.PostPhotoTest;
import com.dalnera.creation.capture.quickcapture.mention.UserMentionSpan;
import com.dalnera.creation.capture.sticker.drawable.GestureDrawable;
import com.dalnera.standin.server.StandInState;
import com.dalnera.ui.text.TextDrawable;
import com.dalnera.ui.widget.interactive.DrawableItem;
import com.dalnera.util.media.VideoClip;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The tools of the camera page over a gallery photo, as ada uses them against the stand-in API
 * server: texts, mentions, a gallery video, stickers and several media at once.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraToolsTest {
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
    public void placesSeveralTextsOnThePhoto() throws Exception {
        CameraSession session = pickGalleryPhoto(openCamera());
        for (String text : Arrays.asList("Low tide", "", "Harbour")) {
            // Aa opens an empty field each time; Done places the text beside the ones before (an empty one is not placed).
            tap(session.container.findViewById(R.id.add_text_button));
            EditText field = (EditText) session.container.findViewById(R.id.text_overlay_edit_text);
            assertEquals("", field.getText().toString());
            field.getText().insert(0, text);
            tap(session.container.findViewById(R.id.done_button));
        }
        List<String> placed = new ArrayList<>();
        for (DrawableItem item : session.drawableContainer.getItems()) {
            placed.add(((TextDrawable) item.drawable).text.toString());
        }
        assertEquals(Arrays.asList("Low tide", "Harbour"), placed);
    }

    @Test
    public void theCapitalsFormatGivesTheTypedTextBack() throws Exception {
        CameraSession session = pickGalleryPhoto(openCamera());
        tap(session.container.findViewById(R.id.add_text_button));
        EditText field = (EditText) session.container.findViewById(R.id.text_overlay_edit_text);
        field.getText().insert(0, "Fuß");
        // The format button goes on to Modern, in capitals, then to Neon, which shows the text as typed.
        View format = session.container.findViewById(R.id.text_format_button);
        tap(format);
        assertEquals("FU", field.getText().subSequence(0, 2).toString());
        tap(format);
        assertEquals("Fuß", field.getText().toString());
    }

    @Test
    public void theStoryTextMentionsASuggestedPersonAndTheStoryCarriesIt() throws Exception {
        CameraSession session = pickGalleryPhoto(openCamera());
        tap(session.container.findViewById(R.id.add_text_button));
        EditText field = (EditText) session.container.findViewById(R.id.text_overlay_edit_text);
        for (char letter : "Hi @gr".toCharArray()) {
            field.getText().insert(field.getSelectionEnd(), String.valueOf(letter));
        }
        View people = session.container.findViewById(R.id.text_overlay_mention_suggestions);
        View grace = await(() -> {
            // The search waits until the typing pauses for 300 ms (its wait starts once the local matches are in).
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return ScreenTests.shown(people).contains("grace") ? ScreenTests.find(people, "grace", false) : null;
        });
        assertNotNull(grace);
        // Picking her makes the mention, which the placed text keeps.
        tap((View) grace.getParent());
        assertEquals("Hi @grace ", field.getText().toString());
        tap(session.container.findViewById(R.id.done_button));
        CharSequence placed = ((TextDrawable) session.drawableContainer.getItems().get(0).drawable).text;
        UserMentionSpan[] mentions = ((Spanned) placed).getSpans(0, placed.length(), UserMentionSpan.class);
        assertEquals("grace", mentions[0].source.username);
        // Shared to the story, the mention goes with it: the server shows it to the story's viewers.
        PendingMedia media = CameraPageTest.shareToStory(session);
        assertNotNull(await(() -> media.serverStatus == MediaStatus.CONFIGURED && media.configuredItem != null ? media : null));
        synchronized (this.api.server.state) {
            assertEquals("grace", this.api.server.state.stories.get(0).mentions.get(0).name);
        }
    }

    @Test
    public void theNewestGalleryVideoBecomesTheCapturedMedia() throws Exception {
        ClassicFlowTest.PhotoAndVideo.makeClip();
        this.controller = CameraPageTest.openCamera(this.screens, VideoFirst.class);
        CameraSession session = this.controller.get().quickCaptureFragment.cameraSession;
        assertTrue(session.galleryController.newest.isVideo());
        // A tap on the strip's video: it is read, and shown in the preview as the captured video.
        session.galleryController.galleryStrip.viewHolder.getView().performClick();
        assertNotNull(await(() -> session.stateMachine.currentState == CaptureAction.POST_CAPTURE ? session : null));
        assertEquals(MediaType.VIDEO, session.mediaStack.getCurrentMediaType());
        VideoClip clip = session.mediaStack.getCurrentVideo();
        assertEquals(ClassicFlowTest.PhotoAndVideo.clip.getPath(), clip.filePath);
        assertEquals(320, clip.width);
        assertEquals(240, clip.height);
    }

    @Test
    public void savesTheGalleryVideoToTheDevicesMovies() throws Exception {
        byte[] bytes = ClassicFlowTest.PhotoAndVideo.makeClip();
        this.controller = CameraPageTest.openCamera(this.screens, VideoFirst.class);
        CameraSession session = this.controller.get().quickCaptureFragment.cameraSession;
        session.galleryController.galleryStrip.viewHolder.getView().performClick();
        assertNotNull(await(() -> session.stateMachine.currentState == CaptureAction.POST_CAPTURE ? session : null));
        // Save, over the video: "Processing" while the video is copied, then "Video saved"; the copy is in the gallery.
        tap(session.container.findViewById(R.id.camera_save_button));
        assertNotNull(await(() -> "Video saved".equals(ShadowToast.getTextOfLatestToast()) ? session : null));
        ProgressDialog processing = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Processing…", shadowOf(processing).getMessage().toString());
        assertFalse(processing.isShowing());
        File saved = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), saved.getParentFile());
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
        assertNull(session.multiMediaPreview.videoController.pendingMedia.savedVideoFile);
    }

    @Test
    public void theStickerTrayPlacesANearbyStickerAndAPoll() throws Exception {
        CameraSession session = pickGalleryPhoto(openCamera());
        StickerEventBus bus = session.previewOverlay.stickerEventBus;
        // The sticker groups near the device came when the photo's editing began.
        assertNotNull(await(() -> bus.stickerGroups.isEmpty() ? null : bus));
        tap(session.container.findViewById(R.id.asset_button));
        RecyclerView tray = (RecyclerView) session.container.findViewById(R.id.asset_picker_grid);
        ScreenTests.shown(session.container);
        assertTrue(tray.isShown());
        // The poll, a sticker of each of the three places near, then the selfie.
        assertEquals(5, tray.getChildCount());
        assertEquals("POLL", ((TextView) tray.getChildAt(0)).getText().toString());
        tray.getChildAt(1).performClick();
        assertFalse(tray.isShown());
        assertNotNull(await(() -> bus.stickers.size() == 1 ? bus : null));
        assertEquals(bus.stickerGroups.get(0).items.get(0).id, bus.stickers.valueAt(0).id);
        // The poll's composer opens from the tray; Done places the poll with its question.
        tap(session.container.findViewById(R.id.asset_button));
        ScreenTests.shown(session.container);
        tray.getChildAt(0).performClick();
        assertNotNull(await(() -> session.stateMachine.currentState == CaptureAction.POLLING_STICKER_COMPOSE ? session : null));
        ((EditText) session.container.findViewById(R.id.polling_question_edit)).setText("Swim today?");
        tap(session.container.findViewById(R.id.done_button));
        assertNotNull(await(() -> session.stateMachine.currentState == CaptureAction.POST_CAPTURE ? session : null));
        GestureDrawable poll = null;
        for (DrawableItem item : session.drawableContainer.getItems()) {
            poll = item.drawable instanceof GestureDrawable ? (GestureDrawable) item.drawable : poll;
        }
        assertEquals("Swim today?", poll.getQuestion());
        // Shared to the story, the poll goes with it.
        PendingMedia media = CameraPageTest.shareToStory(session);
        assertNotNull(await(() -> media.serverStatus == MediaStatus.CONFIGURED && media.configuredItem != null ? media : null));
        synchronized (this.api.server.state) {
            StandInState.Poll posted = this.api.server.state.stories.get(0).poll;
            assertEquals("Swim today? [YES, NO]", posted.question + " " + posted.options);
        }
    }

    /** The device's gallery whose newest medium is a video, the photo before it. */
    public static class VideoFirst extends ClassicFlowTest.PhotoAndVideo {
        @Override
        protected File[] photos() {
            return new File[]{clip, PostPhotoTest.photo};
        }
    }

    private CameraSession openCamera() throws Exception {
        this.controller = CameraPageTest.openCamera(this.screens);
        return this.controller.get().quickCaptureFragment.cameraSession;
    }
}
