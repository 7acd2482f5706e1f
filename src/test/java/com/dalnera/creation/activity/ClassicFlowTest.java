package com.dalnera.creation.activity;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.find;
import static com.dalnera.common.network.api.ScreenTests.logIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.webkit.MimeTypeMap;

import com.bririnix.android.R;
import com.bririnix.pendingmedia.model.MediaStatus;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.service.MediaUploadManager;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.common.gallery.GalleryItemType;
import com.dalnera.common.gallery.Medium;
import com.dalnera.creation.base.MediaSession;
import com.dalnera.creation.fragment.AlbumEditFragment;
import com.dalnera.creation.fragment.DraftsFragment;
import com.dalnera.creation.fragment.LocationTagFragment;
import com.dalnera.creation.location.NearbyVenuesService;
import com.dalnera.creation.capture.picker.Row;
import com.dalnera.creation.capture.CaptureFragment;
import com.dalnera.creation.capture.CaptureTab;
import com.dalnera.creation.fragment.CreationShareFragment;
import com.dalnera.creation.fragment.ShareAdvancedSettingsFragment;
import com.dalnera.creation.photo.edit.controls.PhotoEditFragment;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.share.target.ShareTarget;
import com.dalnera.standin.server.StandInState;
import com.dalnera.ui.widget.switchbutton.IgSwitch;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The classic creation flow of the share tab, on a photo of the device's gallery: the steps
 * between the gallery and the share screen, and what the share screen offers.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassicFlowTest {
    /**
     * Gives each test a freshly seeded server; its state is read directly to check what a share
     * posted.
     */
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    /**
     * Read when JUnit builds the test instance, before any test step, so restore can put this same
     * manager back into the static field afterwards.
     */
    private final MediaUploadManager uploadManager = MediaUploadManager.instance;
    private ActivityController<MediaCaptureActivity> host;

    @After
    public void restore() {
        // Null when a test failed before openShareTab built the activity.
        if (this.host != null) {
            // Runs the rest of the lifecycle so the activity and its fragments end before the next
            // test starts a new one.
            this.host.pause().stop().destroy();
        }
        MediaUploadManager.instance = this.uploadManager;
    }

    @Test
    public void advancedSettingsTurnCommentingOff() throws Exception {
        MediaCaptureActivity activity = openShareTab();
        pickAndEdit(activity);
        CreationShareFragment share = next(activity);
        share.getView().findViewById(R.id.advanced_settings_button).performClick();
        ShareAdvancedSettingsFragment settings = await(() -> shown(activity, ShareAdvancedSettingsFragment.class));
        assertNotNull(settings);
        find(settings.getView(), "Turn off commenting", false).performClick();
        // The switch writes through to the pending media stored under the creation session's key,
        // so the flag is read there rather than from the view.
        PendingMedia media = PendingMediaStore.getInstance().get(activity.getCreationSession().getPendingMediaKey());
        assertTrue(media.commentsDisabled);
    }

    @Test
    public void theCaptionSuggestsHashtags() throws Exception {
        MediaCaptureActivity activity = openShareTab();
        pickAndEdit(activity);
        CreationShareFragment share = next(activity);
        EditText caption = (EditText) share.getView().findViewById(R.id.caption_text_view);
        // Typed key by key: the caption's cursor moves on with each letter.
        caption.requestFocus();
        // Inserting at the selection end one character at a time lets the caption's watchers see
        // "#", "#h", "#hi" in turn; a single setText would deliver the whole text at once.
        for (char letter : "Night shift #hi".toCharArray()) {
            caption.getText().insert(caption.getSelectionEnd(), String.valueOf(letter));
        }
        // Advances the main looper's clock by one second and runs the tasks that fall due, so work
        // posted with a delay after the last letter gets to run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ListView suggestions = (ListView) share.getView().findViewById(R.id.caption_suggestions);
        assertNotNull(await(() -> ScreenTests.shown(suggestions).contains("#history") ? suggestions : null));
        View row = find(suggestions, "#history", false);
        // find returns a view inside a list row, so its parent is the row; that row's child index
        // serves as the position, which matches the adapter position only while the list is
        // scrolled to its top.
        suggestions.performItemClick(row, suggestions.indexOfChild((View) row.getParent()), 0);
        // The picked tag replaces the partial "#hi" and a space follows it: "Night shift #hi"
        // becomes "Night shift #history ".
        assertEquals("Night shift #history ", caption.getText().toString());
        assertEquals(View.GONE, suggestions.getVisibility());
    }

    @Test
    public void theThumbnailOpensThePhotoEditorAgain() throws Exception {
        MediaCaptureActivity activity = openShareTab();
        pickAndEdit(activity);
        CreationShareFragment share = next(activity);
        ImageView thumbnail = (ImageView) share.getView().findViewById(R.id.metadata_imageview);
        // The thumbnail must be visible and already hold a drawable before its frame is tapped.
        assertTrue(thumbnail.isShown());
        assertNotNull(thumbnail.getDrawable());
        share.getView().findViewById(R.id.metadata_frame).performClick();
        assertNotNull(await(() -> shown(activity, PhotoEditFragment.class)));
    }

    @Test
    public void sharesThePostToFacebookToo() throws Exception {
        MediaCaptureActivity activity = openShareTab();
        // The account was linked to Facebook before (after the log in, which unlinks an earlier account's).
        FacebookSession.storeToken("token", "fb-ada");
        pickAndEdit(activity);
        CreationShareFragment share = next(activity);
        assertTrue(ScreenTests.shown(share.getView()).contains("Facebook"));
        // Takes the first switch in the share screen's view tree; this relies on the Facebook
        // switch coming first.
        IgSwitch facebook = igSwitch(share.getView());
        facebook.performClick();
        assertTrue(facebook.isChecked());
        PendingMedia media = PendingMediaStore.getInstance().get(activity.getCreationSession().getPendingMediaKey());
        // Exactly one target is expected, Facebook, once the switch is on.
        assertEquals(Collections.singletonList(ShareTarget.FACEBOOK), media.shareTargets);
    }

    @Test
    public void picksTwoPhotosForAnAlbum() throws Exception {
        MediaCaptureActivity activity = openShareTab(TwoPhotos.class);
        CaptureFragment capture = (CaptureFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        // Tabs are addressed by their index in the tab container, taken from CaptureTab.
        capture.tabHost.tabContainer.getChildAt(CaptureTab.galleryTab.index).performClick();
        // Waits for tile 1 so that both media are laid out before any is tapped.
        assertNotNull(await(() -> galleryTile(capture, 1)));
        // Select multiple, then the two photos in the order of the album.
        capture.galleryPicker.multiSelectButton.performClick();
        // Tile 1 is the second photo and tile 0 the beach photo (TwoPhotos.photos order); tapping
        // 1 first makes the album's order second, beach, as asserted below.
        galleryTile(capture, 1).performClick();
        galleryTile(capture, 0).performClick();
        assertTrue(capture.nextButton.isEnabled());
        capture.nextButton.performClick();
        AlbumEditFragment album = await(() -> shown(activity, AlbumEditFragment.class));
        assertNotNull(album);
        assertEquals(2, album.carousel.slots.size());
        List<String> paths = new ArrayList<>();
        for (MediaSession item : activity.getCreationSession().mediaSessions) {
            paths.add(item.path);
        }
        assertEquals(Arrays.asList(TwoPhotos.second.getPath(), PostPhotoTest.photo.getPath()), paths);
        // Next has the album's photos rendered, then the share screen shows.
        activity.findViewById(R.id.next_button_textview).performClick();
        CreationShareFragment share = await(() -> shown(activity, CreationShareFragment.class));
        assertNotNull(share);
        // Shared, the album is one carousel post of ada's with the two photos in the album's order.
        PendingMedia posting = PendingMediaStore.getInstance().get(activity.getCreationSession().albumKey);
        ((EditText) share.getView().findViewById(R.id.caption_text_view)).setText("Shore and woods");
        share.getView().findViewById(R.id.share_button).performClick();
        assertNotNull(await(() -> posting.serverStatus == MediaStatus.CONFIGURED && posting.configuredItem != null ? posting : null));
        assertTrue(posting.configuredItem.isCarousel());
        StandInState.Media posted = this.api.server.state.mediaById(posting.configuredItem.id);
        // Owner, caption and media type are joined into one string so that a single assertion
        // shows all three on failure.
        assertEquals("ada Shore and woods 8", posted.owner.username + " " + posted.caption + " " + posted.mediaType);
        assertEquals(2, posted.pages.size());
        // The two photos were written blue and green, so equal uploads would mean the same image
        // was sent twice.
        assertFalse(Arrays.equals(upload(posted.pages.get(0)), upload(posted.pages.get(1))));
        for (int i = 0; i < 2; i++) {
            PendingMedia page = posting.carouselChildren.get(i);
            // Each carousel child is keyed by the gallery path of its photo and uploaded with
            // exactly the bytes of its rendered image file.
            assertEquals(paths.get(i), page.key);
            assertArrayEquals(Files.readAllBytes(Paths.get(page.imageFilePath)), upload(posted.pages.get(i)));
        }
    }

    @Test
    public void unpickingTheOnlyPickedPhotoFreesTheTabs() throws Exception {
        MediaCaptureActivity activity = openShareTab();
        // shown returns null when another fragment is in the container, so a wrong screen fails
        // here with a NullPointerException.
        CaptureFragment capture = shown(activity, CaptureFragment.class);
        capture.tabHost.tabContainer.getChildAt(CaptureTab.galleryTab.index).performClick();
        assertNotNull(await(() -> galleryTile(capture, 0)));
        capture.galleryPicker.multiSelectButton.performClick();
        galleryTile(capture, 0).performClick();
        // While one medium is picked in multi-select the photo tab is disabled; unpicking it
        // enables the tab again.
        assertFalse(capture.tabHost.tabContainer.getChildAt(CaptureTab.photoTab.index).isEnabled());
        galleryTile(capture, 0).performClick();
        assertTrue(capture.tabHost.tabContainer.getChildAt(CaptureTab.photoTab.index).isEnabled());
    }

    @Test
    public void postsAnAlbumOfAPhotoAndAVideo() throws Exception {
        // Must run before openShareTab: the provider's photos() and query read PhotoAndVideo.clip,
        // which makeClip sets.
        byte[] clipBytes = PhotoAndVideo.makeClip();
        String clipPath = PhotoAndVideo.clip.getPath();
        MediaCaptureActivity activity = openShareTab(PhotoAndVideo.class);
        // Multi-select: the photo, then the video.
        AlbumEditFragment album = pickAnAlbum(activity);
        assertNotNull(album);
        // The album's second item is the video, with its first frame as its cover.
        assertEquals(2, album.carousel.slots.size());
        MediaSession video = activity.getCreationSession().mediaSessions.get(1);
        assertEquals(clipPath, video.path);
        assertTrue(album.carousel.slots.get(1).isVideo());
        // The slot is drawn at 32x24 and its centre pixel (16, 12) is tested; it is red only if
        // the frame registered in makeClip was used as the cover.
        assertTrue(isRed(album.carousel.slots.get(1).getBitmap(32, 24).getPixel(16, 12)));
        activity.findViewById(R.id.next_button_textview).performClick();
        CreationShareFragment share = await(() -> shown(activity, CreationShareFragment.class));
        assertNotNull(share);
        // Shared, the album is one carousel post whose second page is the video's upload.
        PendingMedia posting = PendingMediaStore.getInstance().get(activity.getCreationSession().albumKey);
        share.getView().findViewById(R.id.share_button).performClick();
        assertNotNull(await(() -> posting.serverStatus == MediaStatus.CONFIGURED && posting.configuredItem != null ? posting : null));
        StandInState.Media posted = this.api.server.state.mediaById(posting.configuredItem.id);
        assertEquals(2, posted.pages.size());
        // The server names the video's page by the video session's key, stores the clip under that
        // key plus ".mp4" and the cover image under the bare key.
        String videoId = posted.pages.get(1);
        assertEquals(video.getKey(), videoId);
        assertArrayEquals(clipBytes, upload(videoId + ".mp4"));
        byte[] cover = upload(videoId);
        // The cover is decoded back into a bitmap and its centre pixel is checked for the first
        // frame's red.
        assertTrue(isRed(BitmapFactory.decodeByteArray(cover, 0, cover.length).getPixel(16, 12)));
    }

    @Test
    public void backFromTheShareScreenTheAlbumGoesOnAgain() throws Exception {
        MediaCaptureActivity activity = openShareTab(TwoPhotos.class);
        assertNotNull(pickAnAlbum(activity));
        activity.findViewById(R.id.next_button_textview).performClick();
        assertNotNull(await(() -> shown(activity, CreationShareFragment.class)));
        // The key of the album rendered on the first Next is kept so that it can be checked again
        // after the second render.
        String rendered = activity.getCreationSession().albumKey;
        // Back on the album editor (to change a filter, say), Next renders the album again and shares it.
        activity.onBackPressed();
        assertNotNull(await(() -> shown(activity, AlbumEditFragment.class)));
        activity.findViewById(R.id.next_button_textview).performClick();
        assertNotNull(await(() -> shown(activity, CreationShareFragment.class)));
        // The album rendered now takes the place of the one rendered before.
        assertNotNull(PendingMediaStore.getInstance().get(activity.getCreationSession().albumKey));
        // Once the album is rendered again, the earlier album's key no longer finds anything in
        // the store.
        assertNull(PendingMediaStore.getInstance().get(rendered));
    }

    @Test
    public void anAlbumLeftUnsharedIsKeptAsADraft() throws Exception {
        // An album of a photo and a video.
        PhotoAndVideo.makeClip();
        MediaCaptureActivity activity = openShareTab(PhotoAndVideo.class);
        assertNotNull(pickAnAlbum(activity));
        activity.findViewById(R.id.next_button_textview).performClick();
        assertNotNull(await(() -> shown(activity, CreationShareFragment.class)));
        // Back past the album editor to the gallery: the album is there as a draft, and opens again.
        activity.onBackPressed();
        assertNotNull(await(() -> shown(activity, AlbumEditFragment.class)));
        activity.onBackPressed();
        CaptureFragment gallery = await(() -> shown(activity, CaptureFragment.class));
        assertNotNull(gallery);
        gallery.tabHost.tabContainer.getChildAt(CaptureTab.galleryTab.index).performClick();
        // Index 0 counts only draft tiles, skipping the media tiles.
        View draft = await(() -> tile(gallery, GalleryItemType.DRAFT, 0));
        assertNotNull(draft);
        // Exactly one draft is expected: the album left on the share screen.
        assertEquals(1, gallery.galleryPicker.adapter.draftItems.size());
        draft.performClick();
        AlbumEditFragment album = await(() -> shown(activity, AlbumEditFragment.class));
        assertNotNull(album);
        assertEquals(2, album.carousel.slots.size());
        assertTrue(album.carousel.slots.get(1).isVideo());
    }

    @Test
    public void aSavedDraftIsManagedAndOpenedFromTheGallery() throws Exception {
        MediaCaptureActivity activity = openShareTab();
        // A photo post saved as a draft earlier.
        PendingMedia saved = PendingMedia.create("draft-1");
        saved.imageFilePath = PostPhotoTest.photo.getPath();
        saved.originalWidth = 64;
        saved.originalHeight = 48;
        saved.caption = "Low tide";
        // Added after the activity started but before the gallery tab is opened; the assertion
        // below expects the tab to list it.
        PendingMediaStore.getInstance().add(saved);
        CaptureFragment capture = (CaptureFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        capture.tabHost.tabContainer.getChildAt(CaptureTab.galleryTab.index).performClick();
        assertNotNull(await(() -> galleryTile(capture, 0)));
        // Needs no await: the await just above has already waited for the grid to show its media.
        assertNotNull(tile(capture, GalleryItemType.DRAFT, 0));
        // Manage, over the drafts, opens the drafts screen.
        find(capture.galleryPicker.grid, "Manage", false).performClick();
        DraftsFragment drafts = await(() -> shown(activity, DraftsFragment.class));
        assertNotNull(drafts);
        // One draft in the store gives one cell in the drafts grid.
        assertEquals(1, ((GridView) drafts.getView().findViewById(R.id.drafts_grid)).getAdapter().getCount());
        assertEquals("Drafts", ((TextView) activity.findViewById(R.id.action_bar_textview_title)).getText().toString());
        // Back on the gallery, a tap on the draft opens it in the photo editor with its caption.
        activity.onBackPressed();
        CaptureFragment gallery = await(() -> shown(activity, CaptureFragment.class));
        gallery.tabHost.tabContainer.getChildAt(CaptureTab.galleryTab.index).performClick();
        View draft = await(() -> tile(gallery, GalleryItemType.DRAFT, 0));
        draft.performClick();
        assertNotNull(await(() -> shown(activity, PhotoEditFragment.class)));
        // Opening the draft loads its image path and caption back into the creation session.
        assertEquals(PostPhotoTest.photo.getPath(), activity.getCreationSession().mediaSessions.get(0).path);
        assertEquals("Low tide", activity.getCreationSession().caption);
    }

    @Test
    public void tagsThePostWithANearbyPlace() throws Exception {
        // The device knows where it is: by the harbour.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // This fix is set as GPS's last known location, and the fine-location permission is
        // granted, so a location lookup at this point finds it.
        here.setLatitude(51.50);
        here.setLongitude(-0.12);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        MediaCaptureActivity activity = openShareTab();
        // The places near the device are found while the photo is picked and edited.
        assertNotNull(await(() -> NearbyVenuesService.nearbyVenues.isEmpty() ? null : NearbyVenuesService.nearbyVenues));
        pickAndEdit(activity);
        CreationShareFragment share = next(activity);
        TextView location = (TextView) share.getView().findViewById(R.id.location_text_view);
        // Before any tap, the expected place is the first of the three places listed below.
        assertEquals("Harbour Lighthouse", location.getText().toString());
        // A tap on the place lists the places near; the one tapped is the post's.
        location.performClick();
        LocationTagFragment places = await(() -> shown(activity, LocationTagFragment.class));
        assertNotNull(places);
        assertEquals(Arrays.asList("Harbour Lighthouse", "Harbour Market", "Old Mill"), ScreenTests.shown(places.listView));
        View market = find(places.listView, "Harbour Market", false);
        // Position 1 and id 1 pick the second row, the market.
        places.listView.performItemClick(market, 1, 1);
        CreationShareFragment back = await(() -> shown(activity, CreationShareFragment.class));
        assertNotNull(back);
        assertEquals("Harbour Market", ((TextView) back.getView().findViewById(R.id.location_text_view)).getText().toString());
        // Shared, the post is at that place on the server.
        PendingMedia media = PendingMediaStore.getInstance().get(activity.getCreationSession().getPendingMediaKey());
        back.getView().findViewById(R.id.share_button).performClick();
        assertNotNull(await(() -> media.serverStatus == MediaStatus.CONFIGURED && media.configuredItem != null ? media : null));
        // The place chosen in the app is the one the server attached to the post.
        assertEquals("Harbour Market", this.api.server.state.mediaById(media.configuredItem.id).place.name);
    }

    @Test
    public void theVideoTabAsksForTheMicrophone() throws Exception {
        // The camera was allowed before, the microphone not: video, which records sound, asks for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        MediaCaptureActivity activity = openShareTab();
        shown(activity, CaptureFragment.class).tabHost.tabContainer.getChildAt(CaptureTab.videoTab.index).performClick();
        // Lets posted work run so that the permission request is issued before it is checked.
        ShadowLooper.idleMainLooper();
        // The system's permission dialog opens for it.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(Arrays.asList(request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")).contains("android.permission.RECORD_AUDIO"));
    }

    /** The device's gallery with the flow's photo and a second one (newest first). */
    public static class TwoPhotos extends PostPhotoTest.Gallery {
        /**
         * Set by openShareTab on each run, before the provider is registered.
         */
        static File second;

        @Override
        protected File[] photos() {
            // Array order gives tile order: the beach photo is tile 0 and the forest photo tile 1.
            return new File[]{PostPhotoTest.photo, second};
        }
    }

    /** The device's gallery with the flow's photo and a video (newest first). */
    public static class PhotoAndVideo extends PostPhotoTest.Gallery {
        public static File clip;

        /** A three-second video whose first frame is red, as the device reads it; its bytes. */
        public static byte[] makeClip() throws Exception {
            // The file holds 4096 bytes of 7, not a real MP4; the shadow retriever answers for its
            // path with a duration of 3000 ms, a size of 320x240 and a red 32x24 frame at time 0.
            clip = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "waves.mp4");
            byte[] bytes = new byte[4096];
            Arrays.fill(bytes, (byte) 7);
            Files.write(clip.toPath(), bytes);
            ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
            ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
            ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
            Bitmap frame = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.RED);
            ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0L, frame);
            // The device's player plays it (it opens the file by its descriptor).
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
            return bytes;
        }

        @Override
        protected File[] photos() {
            return new File[]{PostPhotoTest.photo, clip};
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Reuses the parent provider's rows and copies them into a new cursor with the same
            // projection; the projection must not be null, since its length is read.
            Cursor rows = super.query(uri, projection, selection, selectionArgs, sortOrder);
            while (rows.moveToNext()) {
                // Maps the cursor position to photos() by index, which holds only while the parent
                // returns one row per file in photos() order.
                boolean video = photos()[rows.getPosition()] == clip;
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // Only the clip's media_type and mime_type are overridden, with
                    // Medium.TYPE_VIDEO and "video/mp4"; every other value is copied through
                    // getString.
                    row[i] = video && projection[i].equals("media_type") ? (Object) Medium.TYPE_VIDEO
                            : video && projection[i].equals("mime_type") ? "video/mp4" : rows.getString(i);
                }
                cursor.addRow(row);
            }
            // The parent's cursor is closed here, since only the copy is returned.
            rows.close();
            return cursor;
        }
    }

    /** Whether the colour is red, as a JPEG keeps it. */
    static boolean isRed(int color) {
        // Red above 200 and green and blue below 50 leave room for the colour shift of
        // compression; pure red, 255/0/0, passes.
        return Color.red(color) > 200 && Color.green(color) < 50 && Color.blue(color) < 50;
    }

    /** The first switch under the view. */
    static IgSwitch igSwitch(View view) {
        // Depth-first, in child order: the first switch found in that order wins, and null comes
        // back when there is none.
        if (view instanceof IgSwitch) {
            return (IgSwitch) view;
        }
        // For a view that is not a ViewGroup the loop condition fails at once, so leaves that are
        // not switches return null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            IgSwitch found = igSwitch(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The bytes that the server holds under the upload's name (read under its state's lock, as the server writes them). */
    private byte[] upload(String name) {
        synchronized (this.api.server.state) {
            // Returns null when nothing was uploaded under the name; the byte comparisons using it
            // then fail.
            return this.api.server.state.uploads.get(name);
        }
    }

    /** ada logged in, the share tab's creation screen started; the gallery holds one photo. */
    MediaCaptureActivity openShareTab() throws Exception {
        return openShareTab(PostPhotoTest.Gallery.class);
    }

    /** The same, the gallery's media given by the provider. */
    MediaCaptureActivity openShareTab(Class<? extends PostPhotoTest.Gallery> gallery) throws Exception {
        // Screens are started before logIn, which the next line needs.
        this.screens.start(RuntimeEnvironment.getApplication());
        // The user id from the log in goes into the activity's intent extra below.
        String userId = logIn("ada", "lovelace1815").userId;
        // Both photos are written fresh on every call: a 64x48 blue JPEG at quality 90, then the
        // same bitmap recoloured green for the second photo, even in single-photo tests.
        PostPhotoTest.photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "beach.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(PostPhotoTest.photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        TwoPhotos.second = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "forest.jpg");
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(TwoPhotos.second)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The given gallery class is registered under the authority "media", the MediaStore
        // authority, so the app's gallery queries reach it.
        Robolectric.setupContentProvider(gallery, "media");
        // Makes a MIME type lookup for the jpg extension return image/jpeg.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaCaptureActivity.class);
        intent.putExtra("AuthHelper.USER_ID", userId);
        // setup takes the activity through create, start, resume and being made visible before it
        // is returned.
        this.host = Robolectric.buildActivity(MediaCaptureActivity.class, intent).setup();
        return this.host.get();
    }

    /** The gallery tab's photo is picked: its editor shows. */
    static PhotoEditFragment pickAndEdit(MediaCaptureActivity activity) throws Exception {
        CaptureFragment capture = (CaptureFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        capture.tabHost.tabContainer.getChildAt(CaptureTab.galleryTab.index).performClick();
        // await retries until the tile is laid out; galleryTile returns null before that.
        View tile = await(() -> galleryTile(capture, 0));
        assertNotNull(tile);
        tile.performClick();
        PhotoEditFragment edit = await(() -> shown(activity, PhotoEditFragment.class));
        assertNotNull(edit);
        return edit;
    }

    /** The gallery tab's two media picked, with multi-select, in their order: the album editor shows. */
    static AlbumEditFragment pickAnAlbum(MediaCaptureActivity activity) throws Exception {
        CaptureFragment capture = (CaptureFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        capture.tabHost.tabContainer.getChildAt(CaptureTab.galleryTab.index).performClick();
        // Waits for the second tile so that both media exist before multi-select is turned on.
        assertNotNull(await(() -> galleryTile(capture, 1)));
        capture.galleryPicker.multiSelectButton.performClick();
        // Tiles are tapped 0 then 1, so the album keeps the gallery's order.
        galleryTile(capture, 0).performClick();
        galleryTile(capture, 1).performClick();
        capture.nextButton.performClick();
        // Null when the album editor does not show within await's wait; callers assert on it.
        return await(() -> shown(activity, AlbumEditFragment.class));
    }

    /** The index-th medium of the capture screen's gallery tab, laid out as shown; null before it loads. */
    static View galleryTile(CaptureFragment capture, int index) {
        return tile(capture, GalleryItemType.MEDIUM, index);
    }

    /** The index-th tile of the type (medium or draft) in the gallery tab, or null. */
    static View tile(CaptureFragment capture, GalleryItemType type, int index) {
        // Its returned texts are dropped; the call is made before the adapter's rows and the
        // grid's view holders are read.
        ScreenTests.shown(capture.getView());
        RecyclerView grid = capture.galleryPicker.grid;
        List<Row> rows = capture.galleryPicker.adapter.rows;
        // n counts only rows whose item has the wanted type, and rows without an item are skipped.
        // The post-increment compares before counting, so index 1 picks the second matching row.
        for (int i = 0, n = 0; i < rows.size(); i++) {
            if (rows.get(i).item != null && rows.get(i).item.type == type && n++ == index) {
                // The view holder is null while that position is not laid out, so the caller's
                // await tries again.
                RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    /** Next on the editor: the share screen shows. */
    static CreationShareFragment next(MediaCaptureActivity activity) throws Exception {
        activity.findViewById(R.id.next_button_textview).performClick();
        CreationShareFragment share = await(() -> shown(activity, CreationShareFragment.class));
        assertNotNull(share);
        return share;
    }

    /** The screen of the type that the creation screen shows, or null. */
    public static <T> T shown(MediaCaptureActivity activity, Class<T> type) {
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        // isInstance is false for null, so an empty container also gives null.
        return type.isInstance(f) ? type.cast(f) : null;
    }
}
