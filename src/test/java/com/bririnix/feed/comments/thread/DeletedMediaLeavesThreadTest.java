/*
 * Setup swaps several static singletons for test values and restores them after each test. It logs
 * in a user, stores one media item and pushes a comment thread for it onto the back stack above a
 * placeholder fragment. The tests post a MediaEvent on the event bus, run pending fragment
 * transactions and check whether the thread was popped. A media item that is not marked deleted
 * must leave the thread added. A deletion posted while the activity is paused must wait until
 * resume.
 */
package com.bririnix.feed.comments.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaEvent;
import com.bririnix.feed.items.MediaStore;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.events.EventBus;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.user.account.User;
import com.gb.atnfas.GB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A comment thread whose media is deleted leaves the screen: at once while it is shown, or on its
 * next resume when the news comes while it is paused; a media that still stands keeps it open.
 */
@RunWith(RobolectricTestRunner.class)
public class DeletedMediaLeavesThreadTest {
    /** A screen host with the app's action bar, as the tabs and modals are. */
    public static class Host extends ActionBarActivity {
    }

    private UserSessionManager savedManager;
    private Context savedContext;
    private Context savedGbContext;
    private ActivityController<Host> controller;
    private FragmentManager fm;
    private CommentThreadFragment thread;
    private FeedItem media;

    @Before
    public void setUp() {
        // These statics are shared by every test in the process, so their prior values are kept
        // here for tearDown to put back.
        savedManager = UserSessionManager.instance;
        savedContext = AppContextHolder.context;
        controller = Robolectric.buildActivity(Host.class).setup();
        Host activity = controller.get();
        AppContextHolder.context = activity.getApplicationContext();
        savedGbContext = GB.ctx;
        GB.ctx = activity.getApplicationContext();
        // Clearing the instance before initialize makes the login below act on a freshly created
        // session manager.
        UserSessionManager.instance = null;
        UserSessionProvider.initialize(null);
        User me = new User();
        // The user id matches the USER_ID argument given to the thread and the media's owner.
        me.userId = me.pk = "5";
        UserSessionManager.instance.login(me);
        media = new FeedItem();
        media.id = "thread_media_1";
        media.user = me;
        // The media is placed in the store under the same id the thread receives as MEDIA_ID.
        MediaStore.instance.update(media);

        fm = activity.getSupportFragmentManager();
        // The placeholder is added without a back stack entry, so after the replace below there is
        // exactly one entry, and popping it leaves zero.
        fm.beginTransaction().add(R.id.layout_container_main, new Fragment()).commitNow();
        thread = new CommentThreadFragment();
        Bundle args = new Bundle();
        args.putString("CommentThreadFragment.MEDIA_ID", media.id);
        args.putString("AuthHelper.USER_ID", "5");
        thread.setArguments(args);
        thread.commentsPreloaded = true;
        fm.beginTransaction().replace(R.id.layout_container_main, thread).addToBackStack(null).commit();
        // commit only schedules the transaction; executing it here makes the thread added before
        // any test runs.
        fm.executePendingTransactions();
    }

    @After
    public void tearDown() {
        UserSessionManager.instance = savedManager;
        AppContextHolder.context = savedContext;
        GB.ctx = savedGbContext;
    }

    @Test
    public void deletedMediaPopsTheShownThread() {
        EventBus.instance.post(new MediaEvent(media, true));
        // Pending transactions run before each check so that a pop queued by the event would
        // already have taken effect.
        fm.executePendingTransactions();
        assertTrue(thread.isAdded());

        media.deleteStatus = FeedItem.DELETED;
        EventBus.instance.post(new MediaEvent(media, true));
        fm.executePendingTransactions();
        assertFalse(thread.isAdded());
        assertEquals(0, fm.getBackStackEntryCount());
    }

    @Test
    public void deletionWhilePausedPopsOnResume() {
        // Pausing first means the deletion arrives while the thread is not resumed; one back stack
        // entry remains afterwards.
        controller.pause();
        media.deleteStatus = FeedItem.DELETED;
        EventBus.instance.post(new MediaEvent(media, true));
        fm.executePendingTransactions();
        assertEquals(1, fm.getBackStackEntryCount());

        // On resume the delayed pop is queued, and executing pending transactions applies it
        // before the check.
        controller.resume();
        fm.executePendingTransactions();
        assertFalse(thread.isAdded());
    }
}
