package com.dalnera.creation.activity;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.find;
import static com.dalnera.common.network.api.ScreenTests.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.webkit.MimeTypeMap;

import com.bririnix.android.R;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.creation.capture.CaptureFragment;
import com.dalnera.creation.capture.CaptureTab;
import com.dalnera.creation.fragment.CreationShareFragment;
import com.dalnera.creation.fragment.ShareAdvancedSettingsFragment;
import com.dalnera.creation.impl.CreationPluginImpl;
import com.dalnera.creation.inlinegallery.InlineGalleryFragment;
import com.dalnera.creation.photo.edit.controls.PhotoEditFragment;
import com.dalnera.creation.plugin.CreationPlugin;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.share.target.ShareTarget;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * The classic creation flow of the share tab, on a photo of the device's gallery: the steps
 * between the gallery and the share screen, and what the share screen offers.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassicFlowTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private final CreationPlugin plugin = CreationPlugin.instance;
    private ActivityController<MediaCaptureActivity> host;

    @After
    public void restore() {
        if (this.host != null) {
            this.host.pause().stop().destroy();
        }
        CreationPlugin.instance = this.plugin;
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
        for (char letter : "Night shift #hi".toCharArray()) {
            caption.getText().insert(caption.getSelectionEnd(), String.valueOf(letter));
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ListView suggestions = (ListView) share.getView().findViewById(R.id.caption_suggestions);
        assertNotNull(await(() -> ScreenTests.shown(suggestions).contains("#history") ? suggestions : null));
        View row = find(suggestions, "#history", false);
        suggestions.performItemClick(row, suggestions.indexOfChild((View) row.getParent()), 0);
        assertEquals("Night shift #history ", caption.getText().toString());
        assertEquals(View.GONE, suggestions.getVisibility());
    }

    @Test
    public void theThumbnailOpensThePhotoEditorAgain() throws Exception {
        MediaCaptureActivity activity = openShareTab();
        pickAndEdit(activity);
        CreationShareFragment share = next(activity);
        ImageView thumbnail = (ImageView) share.getView().findViewById(R.id.metadata_imageview);
        assertTrue(thumbnail.isShown());
        assertNotNull(thumbnail.getDrawable());
        share.getView().findViewById(R.id.metadata_frame).performClick();
        assertNotNull(await(() -> shown(activity, PhotoEditFragment.class)));
    }

    @Test
    public void sharesThePostToFacebookToo() throws Exception {
        // The account was linked to Facebook before.
        FacebookSession.storeToken("token", "fb-ada");
        MediaCaptureActivity activity = openShareTab();
        pickAndEdit(activity);
        CreationShareFragment share = next(activity);
        assertTrue(ScreenTests.shown(share.getView()).contains("Facebook"));
        IgSwitch facebook = igSwitch(share.getView());
        facebook.performClick();
        assertTrue(facebook.isChecked());
        PendingMedia media = PendingMediaStore.getInstance().get(activity.getCreationSession().getPendingMediaKey());
        assertEquals(Collections.singletonList(ShareTarget.FACEBOOK), media.shareTargets);
    }

    /** The first switch under the view. */
    static IgSwitch igSwitch(View view) {
        if (view instanceof IgSwitch) {
            return (IgSwitch) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            IgSwitch found = igSwitch(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** ada logged in, the share tab's creation screen started; the gallery holds one photo. */
    MediaCaptureActivity openShareTab() throws Exception {
        String userId = logIn("ada", "lovelace1815").userId;
        CreationPlugin.instance = new CreationPluginImpl();
        PostPhotoTest.photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "beach.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(PostPhotoTest.photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Robolectric.setupContentProvider(PostPhotoTest.Gallery.class, "media");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaCaptureActivity.class);
        intent.putExtra("AuthHelper.USER_ID", userId);
        this.host = Robolectric.buildActivity(MediaCaptureActivity.class, intent).setup();
        return this.host.get();
    }

    /** The gallery tab's photo is picked: its editor shows. */
    static PhotoEditFragment pickAndEdit(MediaCaptureActivity activity) throws Exception {
        CaptureFragment capture = (CaptureFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        capture.tabHost.tabContainer.getChildAt(CaptureTab.galleryTab.index).performClick();
        InlineGalleryFragment gallery = await(() -> {
            InlineGalleryFragment f = shown(activity, InlineGalleryFragment.class);
            return f != null && f.scrollerContent.getChildCount() > 0 ? f : null;
        });
        gallery.scrollerContent.getChildAt(0).performClick();
        PhotoEditFragment edit = await(() -> shown(activity, PhotoEditFragment.class));
        assertNotNull(edit);
        return edit;
    }

    /** Next on the editor: the share screen shows. */
    static CreationShareFragment next(MediaCaptureActivity activity) throws Exception {
        activity.findViewById(R.id.next_button_textview).performClick();
        CreationShareFragment share = await(() -> shown(activity, CreationShareFragment.class));
        assertNotNull(share);
        return share;
    }

    /** The screen of the type that the creation screen shows, or null. */
    static <T> T shown(MediaCaptureActivity activity, Class<T> type) {
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        return type.isInstance(f) ? type.cast(f) : null;
    }
}
