package com.dalnera.creation.activity;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.logIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.pendingmedia.model.MediaStatus;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.service.MediaUploadManager;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.bririnix.profile.detail.ProfileScreenTest;
import com.dalnera.common.gallery.Medium;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.creation.capture.CaptureFragment;
import com.dalnera.creation.capture.CaptureTab;
import com.dalnera.creation.fragment.CreationShareFragment;
import com.dalnera.creation.photo.edit.controls.PhotoEditFragment;
import com.dalnera.standin.server.StandInState;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Posting a photo: on the creation screen that the share tab starts, a photo of the device's
 * gallery is picked, goes through the edit step and the share screen, and sharing it uploads and
 * configures it on the API server (the stand-in); the account's profile then shows it first.
 */
@RunWith(RobolectricTestRunner.class)
public class PostPhotoTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private final MediaUploadManager uploadManager = MediaUploadManager.instance;
    private ActivityController<MediaCaptureActivity> host;
    public static File photo;

    @After
    public void restore() {
        if (this.host != null) {
            this.host.pause().stop().destroy();
        }
        MediaUploadManager.instance = this.uploadManager;
    }

    @Test
    public void picksAPhotoAndPostsIt() throws Exception {
        this.screens.start(RuntimeEnvironment.getApplication());
        String userId = logIn("ada", "lovelace1815").userId;
        // The device's gallery holds one photo.
        photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "beach.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Robolectric.setupContentProvider(Gallery.class, "media");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // The share tab's intent (MainActivity.ShareController).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaCaptureActivity.class);
        intent.putExtra("AuthHelper.USER_ID", userId);
        this.host = Robolectric.buildActivity(MediaCaptureActivity.class, intent).setup();
        MediaCaptureActivity activity = this.host.get();

        // The capture screen's gallery tab shows the gallery's photos (a photo the device holds);
        // the one tapped goes to its editor.
        CaptureFragment capture = (CaptureFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        capture.tabHost.tabContainer.getChildAt(CaptureTab.galleryTab.index).performClick();
        View tile = await(() -> ClassicFlowTest.galleryTile(capture, 0));
        assertNotNull(tile);
        tile.performClick();
        Fragment edit = await(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
            return f instanceof PhotoEditFragment ? f : null;
        });
        assertNotNull(edit);
        // Next renders the edited photo and opens the share screen; Share posts it with its caption.
        activity.findViewById(R.id.next_button_textview).performClick();
        CreationShareFragment share = await(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
            return f instanceof CreationShareFragment ? (CreationShareFragment) f : null;
        });
        assertNotNull(share);
        PendingMedia media = PendingMediaStore.getInstance().get(activity.getCreationSession().getPendingMediaKey());
        ((EditText) share.getView().findViewById(R.id.caption_text_view)).setText("Beach day");
        share.getView().findViewById(R.id.share_button).performClick();
        assertTrue(activity.isFinishing());
        // The status turns CONFIGURED before the configured post is kept: wait for both.
        assertNotNull(await(() -> media.serverStatus == MediaStatus.CONFIGURED && media.configuredItem != null ? media : null));
        // The server holds the photo as the editor rendered it, posted by the account with the caption.
        StandInState.Media posted = api.server.state.mediaById(media.configuredItem.id);
        assertEquals("ada Beach day 64x48", posted.owner.username + " " + posted.caption + " " + posted.width + "x" + posted.height);
        assertNotEquals(photo.getPath(), media.imageFilePath);
        synchronized (api.server.state) {
            assertArrayEquals(Files.readAllBytes(Paths.get(media.imageFilePath)), api.server.state.uploads.get(posted.uploadId));
        }

        // The account's profile shows the new post first in its grid.
        ProfileScreenTest.ProfileHost profile = Robolectric.buildActivity(ProfileScreenTest.ProfileHost.class).setup().get();
        ListView list = profile.getSupportFragmentManager().findFragmentById(R.id.layout_container_main).getView().findViewById(android.R.id.list);
        List<String> grid = Arrays.asList(api.server.photoUrl(media.uploadId), api.server.photoUrl("seed_3"));
        await(() -> shown(list).equals(grid) ? grid : null);
        assertEquals(grid, shown(list));
    }

    /** The media store of the device: its photos are the one the test made. */
    public static class Gallery extends ContentProvider {
        /** The photos the device holds, newest first. */
        protected File[] photos() {
            return new File[]{photo};
        }

        /** When the photos were taken: now, so no date sticker as on an old photo. */
        protected long taken() {
            return System.currentTimeMillis();
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            File[] photos = photos();
            for (int n = 0; n < photos.length; n++) {
                // A medium's own link (content://media/external/images/media/ID) answers for it alone.
                if (uri.getLastPathSegment().matches("\\d+") && !uri.getLastPathSegment().equals(String.valueOf(n + 1))) {
                    continue;
                }
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    switch (projection[i]) {
                        case "_id":
                            row[i] = n + 1;
                            break;
                        case "_data":
                            row[i] = photos[n].getPath();
                            break;
                        case "media_type":
                            row[i] = Medium.TYPE_PHOTO;
                            break;
                        case "mime_type":
                            row[i] = "image/jpeg";
                            break;
                        case "_size":
                            row[i] = photos[n].length();
                            break;
                        case "datetaken":
                            row[i] = taken();
                            break;
                        default:
                            row[i] = 1;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** The image urls of the list's rows, laid out as the screen shows them. */
    private static List<String> shown(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), out);
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof IgImageView && ((IgImageView) view).imageUrl != null) {
            out.add(((IgImageView) view).imageUrl);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
