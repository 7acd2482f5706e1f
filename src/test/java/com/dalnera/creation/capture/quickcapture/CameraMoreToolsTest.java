package com.dalnera.creation.capture.quickcapture;

import static com.dalnera.creation.capture.quickcapture.CameraPageTest.pickGalleryPhoto;
import static com.dalnera.creation.capture.quickcapture.CameraPageTest.tap;
import static com.dalnera.common.network.api.ScreenTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

import com.bririnix.android.R;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.creation.capture.assets.model.catalog.StickerCatalog;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.creation.capture.quickcapture.selfiesticker.SelfieStickerController;
import com.dalnera.ui.text.TextColorSpan;
import com.dalnera.ui.text.TextDrawable;
import com.dalnera.ui.widget.interactive.DrawableItem;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The sticker tray's selfie sticker and the text tool's eyedropper over a gallery photo, as ada uses them from the camera page. */
@RunWith(RobolectricTestRunner.class)
public class CameraMoreToolsTest {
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
    public void theTraysSelfieStickerOpensItsCameraViewWhoseShutterPlacesTheSelfie() throws Exception {
        this.controller = CameraPageTest.openCamera(this.screens);
        CameraSession session = pickGalleryPhoto(this.controller.get().quickCaptureFragment.cameraSession);
        tap(session.container.findViewById(R.id.asset_button));
        RecyclerView tray = (RecyclerView) session.container.findViewById(R.id.asset_picker_grid);
        ScreenTests.shown(session.container);
        ScreenTests.find(tray, "SELFIE", false).performClick();
        assertFalse(tray.isShown());
        // The camera view opens in the first frame shape and follows its placeholder on the sticker layer.
        SelfieStickerController selfie = session.previewOverlay.stickerEventBus.selfieSticker;
        assertTrue(selfie.isVisible());
        assertSame(selfie.cameraHost, session.drawableContainer.findDrawable(selfie.selectedIndex));
        assertEquals(selfie.frames.get(0).width, selfie.textureView.getLayoutParams().width);
        // Given its surface, the view asks for the front camera, which the camera stand-in does not open.
        SurfaceTexture surface = new SurfaceTexture(0);
        selfie.textureView.setSurfaceTexture(surface);
        selfie.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 160, 160);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(selfie.isVisible());
        // Its shutter takes the selfie: it is placed as a sticker in the frame shown, the camera view
        // closes, and the sticker is drawn into the story's picture.
        tap(selfie.cameraButton);
        assertFalse(selfie.isVisible());
        DrawableItem placed = session.drawableContainer.getItems().get(0);
        assertEquals(1, session.drawableContainer.getDrawableCount());
        assertSame(StickerCatalog.selfieSticker(), session.previewOverlay.stickerEventBus.stickers.get(placed.id));
        assertEquals(selfie.frames.get(0).width, placed.drawable.getIntrinsicWidth());
        PendingMedia media = CameraPageTest.shareToStory(session);
        assertNotNull(await(() -> media.decorImageFilePath));
    }

    @Test
    public void theTextToolsEyedropperGivesItsPickToTheText() throws Exception {
        this.controller = CameraPageTest.openCamera(this.screens);
        CameraSession session = pickGalleryPhoto(this.controller.get().quickCaptureFragment.cameraSession);
        tap(session.container.findViewById(R.id.add_text_button));
        ((EditText) session.container.findViewById(R.id.text_overlay_edit_text)).getText().insert(0, "Dusk");
        // The text tool shows the palette with the eyedropper's tool beside it.
        View tool = session.container.findViewById(R.id.eyedropper_color_picker_tool);
        assertTrue(tool.isShown() && session.container.findViewById(R.id.colour_palette_pager).isShown());
        tap(tool);
        View magnifier = session.container.findViewById(R.id.eyedropper_magnifier_icon);
        assertTrue(magnifier.isShown());
        // The finger lifts over the photo: the pick goes to the text. The host's texture view gives
        // the eyedropper no frame (getBitmap is null here), so nothing is sampled and the pick is its
        // starting colour, white, not the photo's red.
        tap((View) magnifier.getParent());
        assertFalse(magnifier.isShown());
        tap(session.container.findViewById(R.id.done_button));
        assertFalse(tool.isShown());
        CharSequence placed = ((TextDrawable) session.drawableContainer.getItems().get(0).drawable).text;
        assertEquals(Color.WHITE, ((Spanned) placed).getSpans(0, placed.length(), TextColorSpan.class)[0].config.color);
    }
}
