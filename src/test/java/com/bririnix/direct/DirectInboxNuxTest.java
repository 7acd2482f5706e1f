/*
 * Opens the direct inbox through DirectScreens and checks the first-visit dialog and the tooltip
 * that its Show me button raises. The dialog is looked up by its message string from the app's
 * resources, and each button is found as a dialog view paired with that message. After Show me is
 * clicked, the dialog must be gone and the latest popup window recorded for the application must
 * be showing the camera hint text.
 */
package com.bririnix.direct;

import static com.bririnix.direct.DirectScreens.texts;
import static com.dalnera.common.network.api.ScreenTests.await;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.dalnera.common.network.api.ScreenTests;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * ada's first visit to her direct inbox: the dialog about disappearing photos and videos shows
 * its message and its two buttons, and Show me points at the inbox's camera.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectInboxNuxTest {
    @Rule
    public final DirectScreens direct = new DirectScreens();

    @Test
    public void theFirstVisitsDialogShowsItsMessageAndShowMePointsAtTheCamera() throws Exception {
        this.direct.openDirect();
        String message = RuntimeEnvironment.getApplication().getString(com.bririnix.android.R.string.direct_expiring_media_message_nux_message);
        // await keeps polling until dialogView returns a view, so the dialog may appear after
        // openDirect returns; the Not now lookup that follows runs only once.
        View showMe = await(() -> ScreenTests.dialogView(message, "Show me"));
        assertNotNull(showMe);
        assertNotNull(ScreenTests.dialogView(message, "Not now"));

        showMe.performClick();
        // Checked right after the click with no wait, so the dialog must already be dismissed by
        // the time performClick returns.
        assertNull(ScreenTests.dialogView(message, "Show me"));
        // Takes the latest PopupWindow recorded for the whole application, so this is the tooltip
        // only if no other popup opened after the click.
        PopupWindow tooltip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tooltip.isShowing());
        assertTrue(texts(tooltip.getContentView()).toString(), texts(tooltip.getContentView()).contains("Send disappearing photos and videos"));
    }
}
