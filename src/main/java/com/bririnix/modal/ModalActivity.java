package com.bririnix.modal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.bririnix.android.R;
import com.dalnera.actionbar.ActionBarActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * An activity that shows one screen (a fragment named by its modal name) over the app, started by
 * a TransparentModalRequest. The fragment gets the request's arguments; the activity ends with the
 * request's exit animation. The screen sits in R.id.layout_container_main under the app's action
 * bar, which it sets up (the profile does, for one).
 */
public class ModalActivity extends ActionBarActivity {
    /** Enter, exit, pop enter and pop exit animations: slide in from the side, out again. */
    public static final int[] DEFAULT_ANIMATIONS = {android.R.anim.slide_in_left, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.slide_out_right};
    public static final int[] DEFAULT_ANIMATION = DEFAULT_ANIMATIONS;
    public static final int[] DEFAULT_MODAL = DEFAULT_ANIMATIONS;
    public static final int[] DEFAULT = DEFAULT_ANIMATIONS;
    public static final int[] MODAL_TRANSITION = DEFAULT_ANIMATIONS;
    /** Fade in and out. */
    public static final int[] FADE_ANIMATIONS = {android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out};
    /** No animation: the screen behind stays as it is. */
    public static final int[] TRANSPARENT_STYLE = {0, 0, 0, 0};
    public static final int[] transparentModalStyle = TRANSPARENT_STYLE;
    /** No intent flags besides the request's own. */
    public static final int DEFAULT_FLAGS = 0;

    /** The fragment class of each modal name. */
    static final Map<String, String> FRAGMENTS = new HashMap<>();

    static {
        FRAGMENTS.put("reel_viewer", "com.bririnix.reels.fragment.ReelViewerFragment");
        FRAGMENTS.put("profile", "com.bririnix.profile.detail.ProfileFragment");
        FRAGMENTS.put("reel_settings", "com.bririnix.reels.fragment.ReelSettingsFragment");
        FRAGMENTS.put("reel_more options", "com.bririnix.reels.fragment.ReelMoreOptionsFragment");
        FRAGMENTS.put("live_broadcast", "com.bririnix.video.live.ui.streaming.BroadcastView");
        FRAGMENTS.put("archive_home", "com.bririnix.archive.fragment.ArchiveTabbedFragment");
        FRAGMENTS.put("archive_reels", "com.bririnix.archive.fragment.ArchiveGridFragment");
        FRAGMENTS.put("saved_feed", "com.bririnix.save.collectionfeed.CollectionFeedFragment");
        FRAGMENTS.put("manage_highlights", "com.bririnix.archive.fragment.ArchiveGridFragment");
        FRAGMENTS.put("feed_saved_add_to_collection", "com.bririnix.save.collectionfeed.AddToCollectionFeedFragment");
        FRAGMENTS.put("live_with_guest", "com.bririnix.video.live.livewith.fragment.IgLiveWithGuestFragment");
        FRAGMENTS.put("direct_private_story_recipient_picker", "com.bririnix.direct.fragment.recipientpicker.DirectPrivateStoryRecipientFragment");
    }

    private int[] animations = DEFAULT_ANIMATIONS;
    /** The screen made in onCreate, put in its container once the content view exists. */
    private Fragment screen;
    private String screenName;

    /** Makes the modal name open the fragment class (by its full name). */
    public static void registerFragment(String name, String fragmentClassName) {
        FRAGMENTS.put(name, fragmentClassName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int[] requested = getIntent().getIntArrayExtra(TransparentModalRequest.EXTRA_ANIMATIONS);
        if (requested != null && requested.length == 4) {
            this.animations = requested;
        }
        if (savedInstanceState != null) {
            return;
        }
        String name = getIntent().getStringExtra(TransparentModalRequest.EXTRA_FRAGMENT_NAME);
        String className = name == null ? null : FRAGMENTS.get(name);
        if (className == null) {
            Log.e("ModalActivity", "No screen for the modal name " + name);
            finish();
            return;
        }
        this.screen = Fragment.instantiate(this, className, getIntent().getBundleExtra(TransparentModalRequest.EXTRA_ARGUMENTS));
        this.screenName = name;
    }

    @Override
    protected void setupFragments() {
        if (this.screen != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.layout_container_main, this.screen, this.screenName).commit();
            this.screen = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(this.animations[2], this.animations[3]);
    }
}
