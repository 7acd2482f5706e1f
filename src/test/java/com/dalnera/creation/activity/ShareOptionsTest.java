package com.dalnera.creation.activity;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.feedList;
import static com.dalnera.common.network.api.ScreenTests.find;
import static com.dalnera.creation.activity.ClassicFlowTest.next;
import static com.dalnera.creation.activity.ClassicFlowTest.pickAndEdit;
import static com.dalnera.creation.activity.ClassicFlowTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.navigation.MainTab;
import com.bririnix.pendingmedia.model.MediaStatus;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.dalnera.common.gallery.GalleryItemType;
import com.dalnera.common.network.api.NetworkSettings;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.creation.capture.CaptureFragment;
import com.dalnera.creation.capture.CaptureTab;
import com.dalnera.creation.capture.quickcapture.CameraPageTest;
import com.dalnera.creation.capture.quickcapture.mention.UserMentionSpan;
import com.dalnera.creation.fragment.CreationShareFragment;
import com.dalnera.creation.fragment.ShareAdvancedSettingsFragment;
import com.dalnera.creation.photo.edit.controls.PhotoEditFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * What the share screen keeps for the post, reached from the main screen's share tab: commenting
 * turned off, a caption's mention, and a photo post left as a draft; a post that failed
 * offline is tried again from the feed's row.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareOptionsTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private final List<PendingMedia> kept = new ArrayList<>();
    private ActivityController<MainActivity> main;
    private ActivityController<MediaCaptureActivity> host;

    @After
    public void restore() {
        if (this.host != null) {
            this.host.pause().stop().destroy();
        }
        if (this.main != null) {
            this.main.pause().stop().destroy();
        }
        // No media of this test waits in the store for the next.
        for (PendingMedia media : this.kept) {
            media.discarded = true;
            PendingMediaStore.getInstance().remove(media.key);
        }
    }

    @Test
    public void aPostSharedWithCommentingOffHasItOff() throws Exception {
        MediaCaptureActivity activity = openShareTab();
        pickAndEdit(activity);
        CreationShareFragment share = next(activity);
        share.getView().findViewById(R.id.advanced_settings_button).performClick();
        ShareAdvancedSettingsFragment settings = await(() -> shown(activity, ShareAdvancedSettingsFragment.class));
        find(settings.getView(), "Turn off commenting", false).performClick();
        activity.onBackPressed();
        CreationShareFragment back = await(() -> shown(activity, CreationShareFragment.class));
        PendingMedia media = keep(activity);
        back.getView().findViewById(R.id.share_button).performClick();
        assertNotNull(await(() -> media.serverStatus == MediaStatus.CONFIGURED && media.configuredItem != null ? media : null));
        assertTrue(media.configuredItem.commentsDisabled);
        synchronized (this.api.server.state) {
            assertTrue(this.api.server.state.mediaById(media.configuredItem.id).commentsDisabled);
        }
    }

    @Test
    public void theCaptionSuggestsPeopleToMention() throws Exception {
        MediaCaptureActivity activity = openShareTab();
        pickAndEdit(activity);
        CreationShareFragment share = next(activity);
        keep(activity);
        EditText caption = (EditText) share.getView().findViewById(R.id.caption_text_view);
        // Typed key by key: a name after an '@' lists the people it fits.
        caption.requestFocus();
        for (char letter : "Harbour @gr".toCharArray()) {
            caption.getText().insert(caption.getSelectionEnd(), String.valueOf(letter));
        }
        View people = share.getView().findViewById(R.id.caption_mention_suggestions);
        View grace = await(() -> {
            // The search waits until the typing pauses for 300 ms (its wait starts once the local matches are in).
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return ScreenTests.shown(people).contains("grace") ? find(people, "grace", false) : null;
        });
        assertNotNull(grace);
        // Picking her makes the mention.
        CameraPageTest.tap((View) grace.getParent());
        assertEquals("Harbour @grace ", caption.getText().toString());
        UserMentionSpan[] mentions = caption.getText().getSpans(0, caption.length(), UserMentionSpan.class);
        assertEquals("grace", mentions[0].source.username);
        assertEquals(8, caption.getText().getSpanStart(mentions[0]));
        assertEquals(View.GONE, people.getVisibility());
    }

    @Test
    public void aPhotoDraftOpensWithItsCaptionAndIsPostedAsAPhoto() throws Exception {
        MediaCaptureActivity activity = openShareTab();
        pickAndEdit(activity);
        CreationShareFragment share = next(activity);
        PendingMedia media = keep(activity);
        ((EditText) share.getView().findViewById(R.id.caption_text_view)).setText("Harbour draft");
        // Back, back to the gallery: the post is there as a draft, and opens in the photo editor with its caption.
        activity.onBackPressed();
        activity.onBackPressed();
        CaptureFragment gallery = await(() -> shown(activity, CaptureFragment.class));
        gallery.tabHost.tabContainer.getChildAt(CaptureTab.galleryTab.index).performClick();
        View draft = await(() -> ClassicFlowTest.tile(gallery, GalleryItemType.DRAFT, 0));
        assertNotNull(draft);
        draft.performClick();
        assertNotNull(await(() -> shown(activity, PhotoEditFragment.class)));
        CreationShareFragment again = next(activity);
        assertEquals("Harbour draft", ((EditText) again.getView().findViewById(R.id.caption_text_view)).getText().toString());
        // Shared, the draft is posted as a photo.
        again.getView().findViewById(R.id.share_button).performClick();
        assertNotNull(await(() -> media.serverStatus == MediaStatus.CONFIGURED && media.configuredItem != null ? media : null));
        synchronized (this.api.server.state) {
            assertEquals(1, this.api.server.state.mediaById(media.configuredItem.id).mediaType);
        }
    }

    @Test
    public void tryAgainWhileStillOfflineShowsTheFailureAgain() throws Exception {
        MediaCaptureActivity activity = openShareTab();
        pickAndEdit(activity);
        CreationShareFragment share = next(activity);
        PendingMedia media = keep(activity);
        // The device goes offline: no network, and the server out of reach.
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty(NetworkSettings.BASE_URL_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort() + "/api/v1/");
        }
        NetworkSettings.reset();
        share.getView().findViewById(R.id.share_button).performClick();
        ListView feed = await(() -> feedList(this.main.get().getWindow().getDecorView()));
        List<String> failed = Arrays.asList("Couldn't post", "Try again", "Discard");
        assertNotNull(await(() -> ScreenTests.shown(feed).containsAll(failed) ? feed : null));
        // Try again, still offline: the row shows the failure again.
        find(feed, "Try again", false).performClick();
        assertNotNull(await(() -> media.uploadManualRetryCount == 1 && ScreenTests.shown(feed).containsAll(failed) ? feed : null));
    }

    /** The media that the creation screen shares, removed from the store after the test. */
    private PendingMedia keep(MediaCaptureActivity activity) {
        PendingMedia media = PendingMediaStore.getInstance().get(activity.getCreationSession().getPendingMediaKey());
        this.kept.add(media);
        return media;
    }

    /** ada logged in on the main screen; a tap on its share tab starts the creation screen. The gallery holds one photo. */
    private MediaCaptureActivity openShareTab() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        ScreenTests.logIn("ada", "lovelace1815");
        PostPhotoTest.photo = new File(context.getExternalFilesDir(null), "harbour.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(PostPhotoTest.photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Robolectric.setupContentProvider(PostPhotoTest.Gallery.class, "media");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        this.main = Robolectric.buildActivity(MainActivity.class, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        ScreenTests.tapTab(this.main.get(), MainTab.SHARE);
        this.host = Robolectric.buildActivity(MediaCaptureActivity.class, shadowOf(this.main.get()).getNextStartedActivity()).setup();
        return this.host.get();
    }
}
