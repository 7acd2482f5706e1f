/*
 * Logs in user 700 and puts a cached reel "700" into that session's ReelCache, holding one photo
 * owned by the same user. It then builds a ReelViewerFragment whose arguments select that reel
 * from the main feed tray. The fragment is added and detached at once, so no view is created, and
 * its list building and menu opening are called directly. The cache is filled before
 * buildReelsList runs, and currentItem is set from the built list before the menu is opened. The
 * last dialog Robolectric saw is then searched for its option list.
 */
package com.bririnix.reels.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelMedia;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.user.account.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The viewer's options on one's own story item: the own-story menu (delete first, story settings
 * last), not the report menu that someone else's item gets.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnStoryMenuTest {
    @Test
    public void ownItemShowsTheOwnStoryMenu() {
        Context context = RuntimeEnvironment.getApplication();
        AppContextHolder.context = context;
        UserSessionProvider.initialize(null);
        User me = new User();
        // All three id fields hold "700", the same value as the reel id and the selected id below,
        // so the photo's owner is the logged-in user.
        me.userId = me.id = me.pk = "700";
        UserSession session = UserSessionManager.instance.login(me);
        FeedItem photo = new FeedItem();
        photo.id = "m1";
        photo.user = me;
        // The third argument is true here, while StoryViewerTest builds a friend's reel with
        // false.
        CachedReel reel = new CachedReel("700", new ReelMedia(me), true);
        reel.media.add(photo);
        ReelCache.getInstance(session).reels.put("700", reel);

        Bundle args = new Bundle();
        args.putString("AuthHelper.USER_ID", session.userId);
        args.putSerializable("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SOURCE_MODULE", FeedSource.MAIN_FEED_TRAY);
        args.putStringArrayList("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SELECTED_REEL_IDS", new ArrayList<String>(Collections.singletonList("700")));
        ReelViewerFragment viewer = new ReelViewerFragment();
        viewer.setArguments(args);
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // Attached but without its view (the pages' binding is not what this checks).
        activity.getSupportFragmentManager().beginTransaction().add(viewer, "viewer").detach(viewer).commitNow();
        // The static helper is given the fragment and false; the first reel of the resulting list
        // becomes the item whose menu opens.
        ReelViewerFragment.buildReelsList(viewer, false);
        viewer.currentItem = viewer.reels.get(0);
        ReelViewerFragment.openStoryMenu(viewer);

        // The dialog's content frame has one root child. The loop keeps overwriting items, so the
        // adapter of the last ListView among that root's children is the one checked.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ListAdapter items = null;
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof ListView) {
                items = ((ListView) root.getChildAt(i)).getAdapter();
            }
        }
        // Delete must be first, Save photo second and Story settings last; the entries between
        // them are not checked.
        assertEquals(context.getString(R.string.delete), items.getItem(0).toString());
        assertEquals(context.getString(R.string.save_photo), items.getItem(1).toString());
        assertEquals(context.getString(R.string.reel_settings_title), items.getItem(items.getCount() - 1).toString());
    }
}
