/*
 * Checks that a photo shared while the server cannot be reached takes the top of the feed once a
 * retry succeeds. The single test moves MainActivity and the creation activity through their
 * lifecycles by hand, so the feed resumes while the upload is failing. It then points the network
 * settings back at the api rule's server and taps Try again. It polls until the first row shows
 * the server's photo URL for the upload, and checks the caption line is there and the failure text
 * gone; restore destroys whatever activities are still held and removes the media from the shared
 * store.
 */
package com.dalnera.creation.activity;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.feedList;
import static com.dalnera.common.network.api.ScreenTests.find;
import static com.dalnera.creation.activity.ClassicFlowTest.next;
import static com.dalnera.creation.activity.ClassicFlowTest.pickAndEdit;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.webkit.MimeTypeMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.navigation.MainTab;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.dalnera.common.network.api.NetworkSettings;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.creation.fragment.CreationShareFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A photo shared from the main screen's share tab: once posted, the feed shows the post on top,
 * where its pending row was.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedPostInFeedTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private ActivityController<MainActivity> main;
    private ActivityController<MediaCaptureActivity> host;
    /**
     * The media being shared, held in a field so restore can remove it from the shared store.
     */
    private PendingMedia media;

    @After
    public void restore() {
        // host is null here when the test has already destroyed it.
        if (this.host != null) {
            this.host.pause().stop().destroy();
        }
        if (this.main != null) {
            this.main.pause().stop().destroy();
        }
        if (this.media != null) {
            this.media.discarded = true;
            PendingMediaStore.getInstance().remove(this.media.key);
        }
    }

    @Test
    public void aPostSharedFromTheShareTabShowsOnTopOfTheFeed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        ScreenTests.logIn("ada", "lovelace1815");
        PostPhotoTest.photo = new File(context.getExternalFilesDir(null), "kettle.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(PostPhotoTest.photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Robolectric.setupContentProvider(PostPhotoTest.Gallery.class, "media");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        this.main = Robolectric.buildActivity(MainActivity.class, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        // Looked up once before sharing; the same list view is checked after the main activity
        // comes back.
        ListView feed = await(() -> feedList(this.main.get().getWindow().getDecorView()));
        // SHARE, the gallery's photo, Next, a caption, Share, while the server is out of reach (so
        // that the feed's refresh on coming back can't bring the post itself).
        ScreenTests.tapTab(this.main.get(), MainTab.SHARE);
        // Main is paused before the creation activity is set up and stopped after it, the order
        // Android uses when one activity starts another over it.
        this.main.pause();
        this.host = Robolectric.buildActivity(MediaCaptureActivity.class, shadowOf(this.main.get()).getNextStartedActivity()).setup();
        this.main.stop();
        MediaCaptureActivity activity = this.host.get();
        pickAndEdit(activity);
        CreationShareFragment share = next(activity);
        this.media = PendingMediaStore.getInstance().get(activity.getCreationSession().getPendingMediaKey());
        ((EditText) share.getView().findViewById(R.id.caption_text_view)).setText("Copper kettle, polished");
        // Binds a free port and closes it at once, so the base URL points at a local port with
        // nothing listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty(NetworkSettings.BASE_URL_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort() + "/api/v1/");
        }
        NetworkSettings.reset();
        share.getView().findViewById(R.id.share_button).performClick();
        // The return path in reverse order: the creation activity pauses, main restarts and
        // resumes, then the creation activity is stopped and destroyed; host is cleared so restore
        // does not destroy it twice.
        this.host.pause();
        this.main.restart().resume();
        this.host.stop().destroy();
        this.host = null;
        // Back on the feed, the pending row's Try again, with the server back: the post takes the row's place on top.
        assertNotNull(await(() -> ScreenTests.shown(feed).contains("Couldn't post") ? feed : null));
        // The base URL goes back to the api rule's server, and the settings are reset so the retry
        // reaches it.
        System.setProperty(NetworkSettings.BASE_URL_PROPERTY, this.api.server.getBaseUrl() + "api/v1/");
        NetworkSettings.reset();
        find(feed, "Try again", false).performClick();
        assertNotNull(await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            ScreenTests.shown(feed);
            View first = feed.findViewById(R.id.row_feed_photo_imageview);
            // findViewById on the list returns the first match among its rows, the top one; that
            // row must show the server's photo URL for this upload's id.
            return first != null && this.api.server.photoUrl(this.media.uploadId).equals(((IgProgressImageView) first).image.imageUrl) ? first : null;
        }));
        List<String> texts = new ArrayList<>();
        ScreenTests.collectAllTexts(feed, texts);
        // The caption line joins the poster's username and the caption text, and the failure text
        // must be gone from every row.
        assertTrue(texts.contains("ada Copper kettle, polished") && !texts.contains("Couldn't post"));
    }
}
