/*
 * Drives the creation flow under Robolectric. Each test logs in, starts MainActivity, taps its
 * share tab and builds the MediaCaptureActivity that tap launched. It then walks the picker,
 * editor and share screens by clicking views and checks the PendingMedia, the server's stored
 * media or the action bar text. Asynchronous work is waited on through await, given lambdas that
 * return null until their condition holds. The two activity controllers and the kept list are
 * shared per-test state that restore tears down. The Render shadow records the filter handed to
 * the video resizer and then runs the real method.
 */
package com.dalnera.creation.activity;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.feedList;
import static com.dalnera.common.network.api.ScreenTests.find;
import static com.dalnera.creation.activity.ClassicFlowTest.next;
import static com.dalnera.creation.activity.ClassicFlowTest.pickAndEdit;
import static com.dalnera.creation.activity.ClassicFlowTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.filterkit.filter.FilterPreset;
import com.bririnix.filterkit.filter.VideoFilter;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.navigation.MainTab;
import com.bririnix.pendingmedia.model.MediaStatus;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.bririnix.tagging.picker.UserPickerFragment;
import com.bririnix.video.resize.ResizeException;
import com.bririnix.video.transcode.resize.ResizeParams;
import com.bririnix.video.transcode.resize.VideoResizer;
import com.dalnera.common.gallery.GalleryItemType;
import com.dalnera.common.network.api.NetworkSettings;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.base.ui.effectpicker.EffectItemView;
import com.dalnera.creation.capture.CaptureFragment;
import com.dalnera.creation.capture.CaptureTab;
import com.dalnera.creation.capture.quickcapture.CameraPageTest;
import com.dalnera.creation.capture.quickcapture.mention.UserMentionSpan;
import com.dalnera.creation.fragment.CreationShareFragment;
import com.dalnera.creation.fragment.LocationTagFragment;
import com.dalnera.creation.fragment.ShareAdvancedSettingsFragment;
import com.dalnera.creation.photo.edit.controls.PhotoEditFragment;
import com.dalnera.creation.photo.edit.effectfilter.PhotoFilter;
import com.dalnera.creation.photo.edit.filter.FilterFactory;
import com.dalnera.creation.video.edit.VideoEditFragment;
import com.dalnera.creation.video.ui.PreviewSurfaceListener;
import com.dalnera.creation.video.util.VideoEditorPresenter;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * What the share screen keeps for the post, reached from the main screen's share tab: commenting
 * turned off, a business partner, a caption's mention, and a photo post left as a draft; a post
 * that failed offline is tried again from the feed's row; an album's filter; a video's filter
 * strength, played in the editor and given to the render; each screen's action bar button.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareOptionsTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    /**
     * Every PendingMedia a test touches goes here, through keep or added by hand, so restore can
     * remove it from the shared store.
     */
    private final List<PendingMedia> kept = new ArrayList<>();
    /**
     * Set by openShareTab and null until then, which is why restore checks it before destroying.
     */
    private ActivityController<MainActivity> main;
    /**
     * The creation activity built from the intent that main started.
     */
    private ActivityController<MediaCaptureActivity> host;

    @After
    public void restore() {
        // The creation activity, started from main and on top of it, is torn down first; each
        // controller goes through pause, stop and destroy in lifecycle order.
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
        // Back from the advanced settings must land on the caption screen again, with the toggled
        // setting kept for the share.
        activity.onBackPressed();
        CreationShareFragment back = await(() -> shown(activity, CreationShareFragment.class));
        // Fetched before Share is clicked; the assertions below read this same object's fields as
        // the upload fills them in.
        PendingMedia media = keep(activity);
        back.getView().findViewById(R.id.share_button).performClick();
        // The lambda yields the media only once its server status is CONFIGURED and configuredItem
        // is set, otherwise null, so a null from await fails the assertion.
        assertNotNull(await(() -> media.serverStatus == MediaStatus.CONFIGURED && media.configuredItem != null ? media : null));
        assertTrue(media.configuredItem.commentsDisabled);
        // The server's state is read while holding its monitor, so the lookup does not interleave
        // with other code synchronizing on the same object.
        synchronized (this.api.server.state) {
            // Checked on both sides: the client's configured item above, and here the server's
            // stored media under the same id.
            assertTrue(this.api.server.state.mediaById(media.configuredItem.id).commentsDisabled);
        }
    }

    @Test
    public void aBusinessPartnerTaggedInTheAdvancedSettingsGoesWithThePost() throws Exception {
        MediaCaptureActivity activity = openShareTab();
        pickAndEdit(activity);
        CreationShareFragment share = next(activity);
        // Kept while the share screen is still on top, before the settings and picker screens
        // cover it.
        PendingMedia media = keep(activity);
        share.getView().findViewById(R.id.advanced_settings_button).performClick();
        ShareAdvancedSettingsFragment settings = await(() -> shown(activity, ShareAdvancedSettingsFragment.class));
        find(settings.getView(), "Tag business partner", false).performClick();
        // The partner picker: grace, found by her name, is picked.
        UserPickerFragment picker = await(() -> shown(activity, UserPickerFragment.class));
        assertNotNull(picker);
        // Setting the search field's text starts the user search.
        ScreenTests.editText(picker.getView()).setText("grace");
        View grace = await(() -> {
            // The search waits until the typing pauses for 300 ms.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Each poll advances the main looper by 100 ms, so the 300 ms pause is passed after a
            // few polls; the row is looked up in the list only once its name is on screen.
            return ScreenTests.shown(picker.getView()).contains("grace") ? find(picker.getView().findViewById(android.R.id.list), "grace", false) : null;
        });
        assertNotNull(grace);
        // The click goes to the view that clickable returns for the found row, not to the matched
        // text itself.
        ScreenTests.clickable(grace).performClick();
        ShareAdvancedSettingsFragment back = await(() -> shown(activity, ShareAdvancedSettingsFragment.class));
        assertNotNull(back);
        // Picking the partner returns to the advanced settings, which now show the partnership
        // line.
        assertTrue(ScreenTests.shown(back.getView()).contains("Paid partnership with grace"));
        // Shared, the post is grace's paid partnership on the server.
        activity.onBackPressed();
        CreationShareFragment caption = await(() -> shown(activity, CreationShareFragment.class));
        caption.getView().findViewById(R.id.share_button).performClick();
        assertNotNull(await(() -> media.serverStatus == MediaStatus.CONFIGURED && media.configuredItem != null ? media : null));
        synchronized (this.api.server.state) {
            // The server's media names the partner by that user's pk in its sponsor field.
            assertEquals(this.api.server.state.byUsername("grace").pk, this.api.server.state.mediaById(media.configuredItem.id).sponsor);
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
        // Inserting one character at a time at the cursor, rather than setting the whole text,
        // fires the text's change callbacks once per character, as typing would.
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
        // The typed '@gr' is replaced by the full mention followed by a space.
        assertEquals("Harbour @grace ", caption.getText().toString());
        UserMentionSpan[] mentions = caption.getText().getSpans(0, caption.length(), UserMentionSpan.class);
        assertEquals("grace", mentions[0].source.username);
        // 'Harbour ' is eight characters long, so the span starts at index 8, on the '@'.
        assertEquals(8, caption.getText().getSpanStart(mentions[0]));
        // Once a suggestion is taken, the suggestion list is hidden.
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
        // The gallery tab is chosen by clicking the tab container's child at that tab's index.
        gallery.tabHost.tabContainer.getChildAt(CaptureTab.galleryTab.index).performClick();
        // Polls for the first draft tile, which is null until the gallery has loaded its drafts.
        View draft = await(() -> ClassicFlowTest.tile(gallery, GalleryItemType.DRAFT, 0));
        assertNotNull(draft);
        draft.performClick();
        assertNotNull(await(() -> shown(activity, PhotoEditFragment.class)));
        // next leads from the photo editor to the share screen again, which must bring back the
        // draft's caption.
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
        // The connectivity shadow now reports a disconnected Wi-Fi network as the active one.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // Port 0 binds a free local port; the socket closes at the end of the try, so the base URL
        // points at a port with nothing listening and requests fail to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty(NetworkSettings.BASE_URL_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort() + "/api/v1/");
        }
        // The network settings are reset after the property changes, so that the share below uses
        // the new base URL.
        NetworkSettings.reset();
        share.getView().findViewById(R.id.share_button).performClick();
        // The share finishes the creation activity, so the feed list is looked up in the main
        // activity's window.
        ListView feed = await(() -> feedList(this.main.get().getWindow().getDecorView()));
        List<String> failed = Arrays.asList("Couldn't post", "Try again", "Discard");
        assertNotNull(await(() -> ScreenTests.shown(feed).containsAll(failed) ? feed : null));
        // Try again, still offline: the row shows the failure again.
        find(feed, "Try again", false).performClick();
        // The manual retry count must reach 1 while the three failure texts show, so the row shows
        // a retry that ran and failed, not the first failure still on screen.
        assertNotNull(await(() -> media.uploadManualRetryCount == 1 && ScreenTests.shown(feed).containsAll(failed) ? feed : null));
    }

    @Test
    public void aFilterPickedInTheAlbumEditorIsAppliedToItsItems() throws Exception {
        // Writes the clip that the PhotoAndVideo provider serves before openShareTab sets that
        // provider up.
        ClassicFlowTest.PhotoAndVideo.makeClip();
        MediaCaptureActivity activity = openShareTab(ClassicFlowTest.PhotoAndVideo.class);
        assertNotNull(ClassicFlowTest.pickAnAlbum(activity));
        // The filter strip's item is found by its label and cast to the effect item view that
        // takes the click.
        EffectItemView pastel = (EffectItemView) ScreenTests.clickable(find(activity.findViewById(R.id.album_filter_list), "Pastel Sky", false));
        pastel.performClick();
        assertTrue(pastel.isChecked());
        // The photo is drawn with the filter, and the video is marked to be made with it.
        CreationSession session = activity.getCreationSession();
        // The photo's filter sits in the photo filter slot of the first media session's filter
        // group.
        assertEquals(FilterPreset.PASTEL_SKY.id, ((PhotoFilter) session.mediaSessions.get(0).photoSession.filterGroup.getFilter(FilterFactory.PHOTO_FILTER_SLOT)).filterId);
        // The album's second item is the video; its pending media is found by its own session key
        // rather than the session's pending media key, so it is added to kept by hand.
        PendingMedia video = PendingMediaStore.getInstance().get(session.mediaSessions.get(1).getKey());
        this.kept.add(video);
        // The video records the filter by the effect item's index.
        assertEquals(pastel.effectItem.getIndex(), video.filterTypeOrdinal);
    }

    @Test
    @Config(shadows = Render.class)
    public void aVideoFiltersStrengthSetOnASecondTapGoesWithTheVideo() throws Exception {
        // openVideoEditor leaves host set, so the activity is taken from it.
        TextureView preview = openVideoEditor();
        MediaCaptureActivity activity = this.host.get();
        VideoEditFragment editor = shown(activity, VideoEditFragment.class);
        // A tap on the preview: its player plays the video on it.
        VideoEditorPresenter player = (VideoEditorPresenter) ((PreviewSurfaceListener) preview.getSurfaceTextureListener()).clipStack;
        CameraPageTest.tap(preview);
        assertNotNull(await(() -> CameraPageTest.playing(player) ? player : null));
        // Clarendon, then Clarendon again: its strength slider; a drag to 40 %, Done.
        View clarendon = ScreenTests.clickable(find(editor.getView(), "Clarendon", false));
        clarendon.performClick();
        // The second click, on the filter already chosen, opens its strength slider.
        clarendon.performClick();
        SeekBar slider = (SeekBar) editor.getView().findViewById(R.id.filter_strength_seek);
        assertTrue(ScreenTests.shown(editor.getView()).contains("Done"));
        long t = SystemClock.uptimeMillis();
        // x is 40 % of the way along the slider's track between its paddings: with a width of 500
        // and no padding, 0 + 500 * 2 / 5 = 200.
        int x = slider.getPaddingLeft() + (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight()) * 2 / 5;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Event times step by 20 ms; the down lands 40 px right of x, and the move and up come
            // back to x at the slider's vertical middle, so the drag ends on the 40 % point.
            slider.dispatchTouchEvent(MotionEvent.obtain(t, t += 20, action, action == MotionEvent.ACTION_DOWN ? x + 40 : x, slider.getHeight() / 2f, 0));
        }
        find(editor.getView(), "Done", false).performClick();
        // After Next the video goes with Clarendon at that strength.
        activity.findViewById(R.id.next_button_textview).performClick();
        assertNotNull(await(() -> shown(activity, CreationShareFragment.class)));
        PendingMedia video = keep(activity);
        assertEquals(FilterPreset.CLARENDON.id, video.filterTypeOrdinal);
        assertEquals(40, video.filterStrength);
        // Shared with a caption, it is rendered with Clarendon at that strength.
        CreationShareFragment share = await(() -> shown(activity, CreationShareFragment.class));
        ((EditText) share.getView().findViewById(R.id.caption_text_view)).setText("Lagoon at low tide");
        // On the share screen the same action bar button shares, which leads to the render.
        activity.findViewById(R.id.next_button_textview).performClick();
        // Polls the filter that Render recorded, which stays null until resize is called.
        VideoFilter rendered = await(() -> Render.filter);
        assertNotNull(rendered);
        assertEquals(FilterPreset.CLARENDON.id, rendered.filterId);
        assertEquals(40, rendered.level);
    }

    @Test
    public void aTapOnTheVideoEditorsPreviewPlaysTheClipAndASecondTapHaltsIt() throws Exception {
        TextureView preview = openVideoEditor();
        VideoEditorPresenter player = (VideoEditorPresenter) ((PreviewSurfaceListener) preview.getSurfaceTextureListener()).clipStack;
        // Prepared, the clip waits on its first frame.
        decode(player);
        assertFalse(CameraPageTest.playing(player));
        CameraPageTest.tap(preview);
        decode(player);
        assertTrue(CameraPageTest.playing(player));
        CameraPageTest.tap(preview);
        decode(player);
        assertFalse(CameraPageTest.playing(player));
    }

    @Test
    public void eachShareScreenHasItsOwnActionBarButton() throws Exception {
        MediaCaptureActivity activity = openShareTab();
        pickAndEdit(activity);
        CreationShareFragment share = next(activity);
        TextView action = (TextView) activity.findViewById(R.id.next_button_textview);
        assertEquals("Share", action.getText().toString());
        // The place list's Cancel and the advanced settings' Done go back to the caption screen.
        share.getView().findViewById(R.id.location_text_view).performClick();
        assertNotNull(await(() -> shown(activity, LocationTagFragment.class)));
        assertEquals("Cancel", action.getText().toString());
        action.performClick();
        CreationShareFragment back = await(() -> shown(activity, CreationShareFragment.class));
        back.getView().findViewById(R.id.advanced_settings_button).performClick();
        assertNotNull(await(() -> shown(activity, ShareAdvancedSettingsFragment.class)));
        assertEquals("Done", action.getText().toString());
        action.performClick();
        CreationShareFragment caption = await(() -> shown(activity, CreationShareFragment.class));
        assertEquals("Share", action.getText().toString());
        // The caption screen's Share posts the photo with its caption.
        PendingMedia media = keep(activity);
        ((EditText) caption.getView().findViewById(R.id.caption_text_view)).setText("Harbour at dusk");
        action.performClick();
        assertTrue(activity.isFinishing());
        assertNotNull(await(() -> media.serverStatus == MediaStatus.CONFIGURED && media.configuredItem != null ? media : null));
        synchronized (this.api.server.state) {
            assertEquals("Harbour at dusk", this.api.server.state.mediaById(media.configuredItem.id).caption);
        }
    }

    /**
     * The share tab's gallery, its video picked: the display gives the video editor's preview its
     * surface, and the preview's player is prepared. The preview.
     */
    private TextureView openVideoEditor() throws Exception {
        ClassicFlowTest.PhotoAndVideo.makeClip();
        MediaCaptureActivity activity = openShareTab(ClassicFlowTest.PhotoAndVideo.class);
        CaptureFragment capture = (CaptureFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        capture.tabHost.tabContainer.getChildAt(CaptureTab.galleryTab.index).performClick();
        // Tile 1 is the video; it is polled until the gallery shows it, then looked up again for
        // the click.
        assertNotNull(await(() -> ClassicFlowTest.galleryTile(capture, 1)));
        ClassicFlowTest.galleryTile(capture, 1).performClick();
        VideoEditFragment editor = await(() -> shown(activity, VideoEditFragment.class));
        assertNotNull(editor);
        TextureView preview = (TextureView) ((ViewGroup) editor.getView().findViewById(R.id.video_preview_container)).getChildAt(0);
        // The surface a display would supply is handed to the listener directly, as a 1080 by 1080
        // texture, so that the player can prepare.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1080);
        VideoEditorPresenter player = (VideoEditorPresenter) ((PreviewSurfaceListener) preview.getSurfaceTextureListener()).clipStack;
        // Prepared here means the controller exists and reports a position of zero or more.
        assertNotNull(await(() -> player.controller != null && player.controller.getPosition() >= 0 ? player : null));
        return preview;
    }

    /** The device's decoder for a second: each tenth of it, a frame of the playing clip reaches its surface texture's listener. */
    private static void decode(VideoEditorPresenter player) {
        // Ten steps of 100 ms make up the second.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (CameraPageTest.playing(player)) {
                // A frame is fed only while the player reports playing, so a halted clip gets no
                // frames.
                player.controller.onFrameAvailable(player.controller.getDriver().getRenderer().surfaceTexture);
            }
        }
    }

    /** The media that the creation screen shares, removed from the store after the test. */
    private PendingMedia keep(MediaCaptureActivity activity) {
        // The session's pending media key names the store entry that Share uploads; tests poll
        // this same object's fields to see the upload's result.
        PendingMedia media = PendingMediaStore.getInstance().get(activity.getCreationSession().getPendingMediaKey());
        this.kept.add(media);
        return media;
    }

    /** ada logged in on the main screen; a tap on its share tab starts the creation screen. The gallery holds one photo. */
    private MediaCaptureActivity openShareTab() throws Exception {
        return openShareTab(PostPhotoTest.Gallery.class);
    }

    /** The same, the gallery's media given by the provider. */
    private MediaCaptureActivity openShareTab(Class<? extends PostPhotoTest.Gallery> gallery) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The screens rule is started with the application before logging in.
        this.screens.start(context);
        ScreenTests.logIn("ada", "lovelace1815");
        // The photo that the Gallery provider serves is a 64 by 48 solid blue JPEG written to the
        // app's external files directory.
        PostPhotoTest.photo = new File(context.getExternalFilesDir(null), "harbour.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(PostPhotoTest.photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Registers the given provider class under the 'media' authority, so the gallery's queries
        // reach it.
        Robolectric.setupContentProvider(gallery, "media");
        // Robolectric's MIME map starts empty, so without this mapping the photo's jpg extension
        // would have no type.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // MainActivity is built from the package's launch intent, as a launcher would start it.
        this.main = Robolectric.buildActivity(MainActivity.class, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        ScreenTests.tapTab(this.main.get(), MainTab.SHARE);
        // Robolectric records the intent that the share tab's tap starts, and the creation
        // activity is built from that intent.
        this.host = Robolectric.buildActivity(MediaCaptureActivity.class, shadowOf(this.main.get()).getNextStartedActivity()).setup();
        return this.host.get();
    }

    /** The device's render of a shared video (its codec a stand-in here): what it is given is kept for the test to read, and it runs on. */
    @Implements(VideoResizer.class)
    public static class Render {
        /**
         * Static because Robolectric creates the shadow instance and the test cannot reach it;
         * volatile so a value written from a thread other than the test's is visible to the test's
         * polling.
         */
        static volatile VideoFilter filter;
        @RealObject
        private VideoResizer resizer;

        @Implementation
        protected void resize(Context context, ResizeParams params) throws ResizeException {
            // Recorded before the real call, so the test sees the filter even if the real resize
            // throws.
            filter = params.videoFilter;
            // Calls the real VideoResizer.resize through the reflector's direct path; calling it
            // normally would come back into this shadow method.
            reflector(Direct.class, this.resizer).resize(context, params);
        }

        @ForType(VideoResizer.class)
        interface Direct {
            @org.robolectric.util.reflector.Direct
            void resize(Context context, ResizeParams params) throws ResizeException;
        }
    }
}
