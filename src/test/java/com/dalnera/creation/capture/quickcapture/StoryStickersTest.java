package com.dalnera.creation.capture.quickcapture;

import static com.dalnera.creation.capture.quickcapture.CameraPageTest.pickGalleryPhoto;
import static com.dalnera.creation.capture.quickcapture.CameraPageTest.tap;
import static com.dalnera.common.network.api.ScreenTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.pendingmedia.model.MediaStatus;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.reels.interactive.ReelItem;
import com.bririnix.reels.sticker.ReelItemKind;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.standin.server.StandInState;
import com.dalnera.ui.widget.interactive.DrawableItem;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A story's hashtags and places made on the camera page, as ada makes them against the stand-in API
 * server, and a tap beside the text being typed.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryStickersTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    /**
     * Set by openCamera; it stays null if a test fails before the camera opens, which restore
     * checks.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void restore() {
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
    }

    @Test
    public void aPickedHashtagGoesWithTheStory() throws Exception {
        CameraSession session = openCamera();
        // Typing "#eng" is enough for the suggestion list to offer "#engines".
        tag(session, "#eng", "engines");
        // Shared to the story, the hashtag goes with it, where the text was placed.
        StandInState.Sticker posted = share(session, ReelItemKind.HASHTAG, media -> media.hashtags);
        assertEquals("engines", posted.name);
    }

    @Test
    public void theNextStoryStartsAfreshAndGoesWithItsOwnPhotoAndHashtag() throws Exception {
        CameraSession session = openCamera();
        tag(session, "#hist", "history");
        // The result is not checked here; this call only puts the first story on the server.
        share(session, ReelItemKind.HASHTAG, media -> media.hashtags);
        // The camera is back afresh: the next photo shows nothing placed, and the text field is empty.
        pickGalleryPhoto(session);
        assertEquals(0, session.drawableContainer.getDrawableCount());
        assertEquals("", ((EditText) session.container.findViewById(R.id.text_overlay_edit_text)).getText().toString());
        tag(session, "#comp", "compilers");
        // share reads stories.get(0), so this passes only if index 0 holds the newest story; the
        // first story is then at index 1.
        assertEquals("compilers", share(session, ReelItemKind.HASHTAG, media -> media.hashtags).name);
        synchronized (this.api.server.state) {
            // Different upload ids show that the second story uploaded its own photo rather than
            // reusing the first upload.
            assertNotEquals(this.api.server.state.stories.get(1).uploadId, this.api.server.state.stories.get(0).uploadId);
        }
    }

    @Test
    public void aPlaceStickerGoesWithTheStoryWhereItWasMoved() throws Exception {
        CameraSession session = openCamera();
        StickerEventBus bus = session.previewOverlay.stickerEventBus;
        // The tray is opened only after the nearby sticker groups have arrived, so its place
        // stickers are already listed.
        assertNotNull(await(() -> bus.stickerGroups.isEmpty() ? null : bus));
        tap(session.container.findViewById(R.id.asset_button));
        ScreenTests.shown(session.container);
        // The tray's first place sticker (after the poll) is placed in the middle; a finger drags it up and left.
        ((android.view.ViewGroup) session.container.findViewById(R.id.asset_picker_grid)).getChildAt(1).performClick();
        assertNotNull(await(() -> bus.stickers.size() == 1 ? bus : null));
        DrawableItem sticker = session.drawableContainer.getItems().get(0);
        // The drawable's bounds are in its own coordinates; adding its translation gives its
        // position on the photo.
        RectF at = new RectF(sticker.drawable.getBounds());
        at.offset(sticker.translateX, sticker.translateY);
        View photo = session.drawableContainer;
        // The target is a quarter of the photo up and left of the sticker's centre. For a
        // 1080-wide photo with the sticker at 540, x is 540 - 270 = 270, which is 0.25 of the
        // width, as asserted below.
        float x = at.centerX() - photo.getWidth() / 4f;
        float y = at.centerY() - photo.getHeight() / 4f;
        long now = SystemClock.uptimeMillis();
        // The events go through the container, so its routing of touches to the placed sticker is
        // exercised too.
        session.container.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0));
        session.container.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        session.container.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
        String place = bus.stickers.valueAt(0).location.name;
        StandInState.Sticker posted = share(session, ReelItemKind.LOCATION, media -> media.locations);
        assertEquals(place, posted.name);
        // The server keeps positions as fractions of the photo; 0.01 allows for rounding in the
        // drag.
        assertEquals(0.25, posted.x, 0.01);
        assertEquals(0.25, posted.y, 0.01);
    }

    @Test
    public void aTapBesideTheTypedTextStartsTheTextAfresh() throws Exception {
        CameraSession session = openCamera();
        tap(session.container.findViewById(R.id.add_text_button));
        EditText field = (EditText) session.container.findViewById(R.id.text_overlay_edit_text);
        field.getText().insert(0, "Crab");
        // A tap on the photo where nothing is placed selects nothing: the field is empty for a new text.
        View photo = session.drawableContainer;
        long now = SystemClock.uptimeMillis();
        // No drawable has been placed yet, because "Crab" was never confirmed with Done, so this
        // point hits nothing.
        session.container.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, photo.getWidth() / 2, photo.getHeight() / 5, 0));
        session.container.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, photo.getWidth() / 2, photo.getHeight() / 5, 0));
        assertEquals("", field.getText().toString());
        // Leaving the text this way places nothing: the typed word is dropped rather than kept.
        assertEquals(0, session.drawableContainer.getDrawableCount());
    }

    /** Aa, the letters typed, the suggested hashtag picked and Done: the text is placed with its hashtag. */
    private static void tag(CameraSession session, String typed, String hashtag) throws Exception {
        tap(session.container.findViewById(R.id.add_text_button));
        EditText field = (EditText) session.container.findViewById(R.id.text_overlay_edit_text);
        // Each letter is inserted at the cursor, one at a time, as typing would add it.
        for (char letter : typed.toCharArray()) {
            field.getText().insert(field.getSelectionEnd(), String.valueOf(letter));
        }
        ListView tags = (ListView) session.container.findViewById(R.id.text_overlay_hashtag_suggestions);
        assertNotNull(await(() -> {
            // Each poll advances the main looper by 100 ms, so delayed suggestion searches get to
            // run; await keeps polling until the row shows.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return ScreenTests.shown(tags).contains("#" + hashtag) ? tags : null;
        }));
        View row = ScreenTests.find(tags, "#" + hashtag, false);
        // The position comes from the row's view, as a real tap on the list would give it.
        tags.performItemClick(row, tags.getPositionForView(row), 0);
        // Picking the suggestion replaces the typed fragment with the whole hashtag and a trailing
        // space.
        assertEquals("#" + hashtag + " ", field.getText().toString());
        tap(session.container.findViewById(R.id.done_button));
    }

    /**
     * Your story shares the photo: the server keeps the story's one sticker of the kind where the
     * app placed it; the one kept.
     */
    private StandInState.Sticker share(CameraSession session, ReelItemKind kind,
                                       java.util.function.Function<StandInState.Media, List<StandInState.Sticker>> stickers) throws Exception {
        PendingMedia media = CameraPageTest.shareToStory(session);
        assertNotNull(await(() -> media.serverStatus == MediaStatus.CONFIGURED && media.configuredItem != null ? media : null));
        // The first reel item of the kind is the one the app placed; its x and y are the expected
        // position.
        ReelItem placed = media.getReelItems(kind).get(0);
        synchronized (this.api.server.state) {
            List<StandInState.Sticker> posted = stickers.apply(this.api.server.state.stories.get(0));
            // Exactly one sticker of the kind must reach the server, so a duplicate fails the
            // test.
            assertEquals(1, posted.size());
            // 0.0001 only allows for float rounding, so the server must keep the app's position as
            // it was sent.
            assertEquals(placed.x, posted.get(0).x, 0.0001);
            assertEquals(placed.y, posted.get(0).y, 0.0001);
            return posted.get(0);
        }
    }

    private CameraSession openCamera() throws Exception {
        this.controller = CameraPageTest.openCamera(this.screens);
        return pickGalleryPhoto(this.controller.get().quickCaptureFragment.cameraSession);
    }
}
