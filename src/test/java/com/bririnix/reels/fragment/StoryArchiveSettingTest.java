/*
 * Opens MainActivity's camera through CameraPageTest and taps the settings gear. It then builds
 * the ModalActivity from the intent the main activity asked to start and polls its decor view for
 * the "Save to archive" row. Server fields are read and changed under a lock on api.server.state.
 * One refused set_reel_settings call is queued before the first click, so the switch must come
 * back checked. The second click must then leave the account's reelAutoArchive at "off". The
 * @After method tears down both activity controllers, the modal one first.
 */
package com.bririnix.reels.fragment;

import static com.dalnera.common.network.api.ScreenTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CompoundButton;

import com.bririnix.android.R;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.modal.ModalActivity;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.creation.capture.quickcapture.CameraPageTest;
import com.dalnera.standin.server.StandInState;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Story settings' Save to archive (on by the server's stories_archive_enabled), opened by the
 * camera's gear: the server keeps the choice, and a choice it refuses is put back.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryArchiveSettingTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    /**
     * Held in fields so restore can pause, stop and destroy whichever activities were reached,
     * even when an assertion fails part way.
     */
    private ActivityController<MainActivity> controller;
    private ActivityController<ModalActivity> settings;

    @After
    public void restore() {
        if (this.settings != null) {
            // The modal activity was started from the main one, so it is torn down before it.
            this.settings.pause().stop().destroy();
        }
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
    }

    @Test
    public void saveToArchiveTurnedOffIsKeptByTheServer() throws Exception {
        this.controller = CameraPageTest.openCamera(this.screens);
        MainActivity activity = this.controller.get();
        CameraPageTest.tap(activity.quickCaptureFragment.cameraSession.container.findViewById(R.id.camera_settings_gear));
        // getNextStartedActivity hands back the intent the gear tap asked for; Robolectric does
        // not launch it, so the test builds and sets up the activity from it.
        this.settings = Robolectric.buildActivity(ModalActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        View screen = this.settings.get().getWindow().getDecorView();
        View label = await(() -> ScreenTests.shown(screen).contains("Save to archive") ? ScreenTests.find(screen, "Save to archive", false) : null);
        assertNotNull(label);
        // The switch is the first CompoundButton under the label's parent, the row that holds the
        // label.
        CompoundButton toggle = (CompoundButton) ScreenTests.first((View) label.getParent(), v -> v instanceof CompoundButton);
        // Stories are saved to the archive until the account turns it off.
        assertTrue(toggle.isChecked());
        // A change the server refuses, once the screen has its settings, puts the switch back.
        assertNotNull(await(this.api.server.state, () -> this.api.server.served.contains("/api/v1/users/reel_settings/") ? screen : null));
        synchronized (this.api.server.state) {
            // A count of 1 makes one call to users/set_reel_settings fail; the later click is then
            // expected to get through.
            this.api.server.outages.put("users/set_reel_settings", 1);
        }
        toggle.performClick();
        // Each poll looks the row up again rather than reusing the earlier toggle, and the poll
        // returns only once the switch on screen reads checked again.
        toggle = await(() -> {
            ScreenTests.shown(screen);
            CompoundButton shown = (CompoundButton) ScreenTests.first((View) ScreenTests.find(screen, "Save to archive", false).getParent(), v -> v instanceof CompoundButton);
            return shown.isChecked() ? shown : null;
        });
        assertNotNull(toggle);
        toggle.performClick();
        StandInState.Account ada = this.api.server.state.byUsername("ada");
        // Polls the server's state until this account's reelAutoArchive reads "off", then returns
        // that value.
        assertEquals("off", await(this.api.server.state, () -> ada.reelAutoArchive.equals("off") ? ada.reelAutoArchive : null));
    }
}
