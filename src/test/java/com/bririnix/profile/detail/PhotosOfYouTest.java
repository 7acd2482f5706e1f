package com.bririnix.profile.detail;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.clickable;
import static com.dalnera.common.network.api.ScreenTests.find;
import static com.dalnera.common.network.api.ScreenTests.image;
import static com.dalnera.common.network.api.ScreenTests.logIn;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.navigation.MainTab;
import com.bririnix.settings.menu.SettingsFragment;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.standin.server.StandInState;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Options → Privacy → Photos of you → Hide photos, from the launcher against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PhotosOfYouTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @After
    public void finish() {
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
    }

    @Test
    public void pickedPhotoIsHiddenAndLeavesPhotosOfYou() throws Exception {
        String hidden = post("grace", "Reading the notes with @ada", "Ship it");
        String kept = post("edsger", "Proof read by @ada", "Notes on structured programming");
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        logIn("ada", "lovelace1815");
        this.controller = Robolectric.buildActivity(MainActivity.class, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        this.activity = this.controller.get();
        ScreenTests.tapTab(this.activity, MainTab.PROFILE);
        View overflow = await(() -> find(screen(), activity.getString(R.string.menu_options), true));
        overflow.performClick();
        clickable(await(() -> top() instanceof SettingsFragment ? row(R.string.options_privacy) : null)).performClick();
        clickable(await(() -> top() instanceof SettingsFragment ? row(R.string.photos_of_you) : null)).performClick();
        await(() -> top() instanceof TagSettingsFragment ? row(R.string.tag_settings_hide_photos) : null).performClick();
        // Pick the photo; the Hide button shows once one is picked.
        clickable(await(() -> top() instanceof PhotosOfYouFragment ? image(screen(), hidden) : null)).performClick();
        // The title counts the photos picked.
        assertNotNull(await(() -> find(screen(), "1 photo selected", false)));
        await(() -> find(screen(), activity.getString(R.string.photos_of_you_hide_option), true)).performClick();
        // The screen goes back to the tagging options; opened again, it lists the other photo alone.
        await(() -> top() instanceof TagSettingsFragment ? row(R.string.tag_settings_hide_photos) : null).performClick();
        assertNotNull(await(() -> top() instanceof PhotosOfYouFragment ? image(screen(), kept) : null));
        assertNull(image(screen(), hidden));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** A new post of the user that tags in its caption, on the photo of the seed's post whose caption starts with photo; its photo. */
    private String post(String username, String caption, String photo) {
        StandInState state = api.server.state;
        String upload = null;
        synchronized (state) {
            for (StandInState.Media item : state.media) {
                upload = item.caption.startsWith(photo) ? item.uploadId : upload;
            }
        }
        return state.post(state.byUsername(username), caption, upload, 1080, 1080, null).uploadId;
    }

    /** The label of the row shown on the screen on top. */
    private View row(int label) {
        screen();
        return top().getView() == null ? null : find(top().getView(), activity.getString(label), false);
    }

    /** The screen on top of the tab shown. */
    private Fragment top() {
        this.activity.getCurrentFragmentManager().executePendingTransactions();
        return this.activity.getCurrentFragmentManager().findFragmentById(R.id.layout_container_main);
    }

    /** The window, laid out as a phone shows it. */
    private View screen() {
        View root = this.activity.getWindow().getDecorView();
        ScreenTests.shown(root);
        return root;
    }
}
