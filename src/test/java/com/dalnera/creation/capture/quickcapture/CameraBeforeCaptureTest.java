package com.dalnera.creation.capture.quickcapture;

import static com.dalnera.creation.capture.quickcapture.CameraPageTest.pickGalleryPhoto;
import static com.dalnera.creation.capture.quickcapture.CameraPageTest.tap;
import static com.dalnera.common.network.api.ScreenTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bririnix.android.R;
import com.bririnix.mainactivity.MainActivity;
import com.dalnera.common.capture.CaptureAction;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The camera page before anything is captured, as ada finds it: its controls, and the edit's tools that come with a capture. */
@RunWith(RobolectricTestRunner.class)
public class CameraBeforeCaptureTest {
    /** The edit's tools: the sticker tray, Aa, draw, mute, link, × and Done. */
    private static final int[] TOOLS = {R.id.asset_button, R.id.add_text_button, R.id.draw_button, R.id.video_mute_button,
            R.id.weblink_button, R.id.cancel_button, R.id.done_button};
    private static final List<Boolean> NONE = Arrays.asList(false, false, false, false, false, false, false);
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
    public void theTypeIndicatorWithNothingCapturedKeepsTheCamera() throws Exception {
        CameraSession session = openCamera();
        // The Type mode's indicator over the capture buttons: its tap stops a capture, and none is going on.
        View indicator = (View) session.container.findViewById(R.id.text_mode_text_indicator).getParent();
        ScreenTests.shown(session.container);
        assertTrue(indicator.isShown());
        tap(indicator);
        // With nothing captured there is nothing to edit: the camera stays as it was.
        assertEquals(CaptureAction.PRE_CAPTURE, session.stateMachine.currentState);
        assertEquals(NONE, shown(session));
    }

    @Test
    public void theEditsToolsComeWithACaptureOnly() throws Exception {
        CameraSession session = openCamera();
        assertEquals(NONE, shown(session));
        // A photo from the gallery strip: its edit shows the tools.
        pickGalleryPhoto(session);
        assertEquals(Arrays.asList(true, true, true, true, true, true, true), shown(session));
        // × drops the photo; back on the camera, the tools are gone again.
        tap(session.container.findViewById(R.id.cancel_button));
        assertNotNull(await(() -> session.stateMachine.currentState == CaptureAction.PRE_CAPTURE ? session : null));
        assertEquals(NONE, shown(session));
    }

    private static List<Boolean> shown(CameraSession session) {
        ScreenTests.shown(session.container);
        List<Boolean> shown = new ArrayList<>();
        for (int id : TOOLS) {
            shown.add(session.container.findViewById(id).isShown());
        }
        return shown;
    }

    private CameraSession openCamera() throws Exception {
        this.controller = CameraPageTest.openCamera(this.screens);
        return this.controller.get().quickCaptureFragment.cameraSession;
    }
}
