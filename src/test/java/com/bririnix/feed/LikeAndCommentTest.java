package com.bririnix.feed;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.collectAllTexts;
import static com.dalnera.common.network.api.ScreenTests.feedList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.login.api.LoginRequests;
import com.bririnix.login.api.LoginResponse;
import com.bririnix.mainactivity.MainActivity;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.standin.server.StandInState;
import com.dalnera.ui.widget.refresh.RefreshableListView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * A post in the feed, as the seed account sees it in the app against the stand-in API server: the
 * like button likes it (the heart turns on, the count shows and the server keeps the like), and
 * the comment button opens its comments, where a written comment is posted, listed and kept.
 */
@RunWith(RobolectricTestRunner.class)
public class LikeAndCommentTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @After
    public void restore() throws Exception {
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
    }

    @Test
    public void likesAPostFromTheFeed() throws Exception {
        StandInState.Media post = api.server.state.mediaByCaption("Sketch of the engine");
        ListView feed = openFeed();
        View like = find(feed, R.id.row_feed_button_like);
        assertTrue(!like.isSelected() && texts(feed).contains("ada Sketch of the engine #engines #history"));

        like.performClick();
        assertNotNull(await(api.server.state, () -> post.likers.contains(post.owner.pk) ? post : null));
        assertTrue(find(feed, R.id.row_feed_button_like).isSelected());
        assertEquals("1 like", ((TextView) find(feed, R.id.row_feed_textview_likes)).getText().toString());
    }

    @Test
    public void commentsOnAPostFromTheFeed() throws Exception {
        StandInState.Media post = api.server.state.mediaByCaption("Sketch of the engine");
        api.server.state.comment(post, api.server.state.byUsername("grace"), "Looks sturdy");
        ListView feed = openFeed();
        find(feed, R.id.row_feed_button_comment).performClick();
        View screen = activity.getWindow().getDecorView();
        // The comments screen lists the comment that the server holds.
        assertNotNull(await(() -> texts(screen).contains("grace Looks sturdy") ? screen : null));

        ((EditText) screen.findViewById(R.id.layout_comment_thread_edittext)).setText("Lovely engine");
        screen.findViewById(R.id.layout_comment_thread_button_send).performClick();
        StandInState.Comment comment = await(api.server.state, () -> post.comments.size() == 2 ? post.comments.get(1) : null);
        assertNotNull(comment);
        assertEquals("Lovely engine", comment.text);
        assertEquals("ada", comment.author.username);
        assertNotNull(texts(screen).toString(), await(() -> texts(screen).contains("ada Lovely engine") ? screen : null));
    }

    /** Logs the seed account in and starts the app's main screen: the feed list with its first posts. */
    private ListView openFeed() throws Exception {
        LoginResponse login = LoginRequests.createLoginRequest("ada", "lovelace1815").call();
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        for (String id : new ArrayList<>(UserSessionManager.instance.getLoggedInUserIds())) {
            UserSessionManager.instance.logout(id);
        }
        UserSessionManager.instance.login(login.user);
        controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        activity = controller.get();
        ListView feed = await(() -> feedList(activity.getWindow().getDecorView()));
        assertNotNull(await(() -> find(feed, R.id.row_feed_button_like)));
        // The refresh of the app's coming to the foreground is in: its answer, made before a tap, would undo what the tap shows.
        assertNotNull(await(() -> ((RefreshableListView) feed).isLoading() ? null : feed));
        return feed;
    }


    /** The first view of the id in the list's rows, laid out tall enough for the first post. */
    private static View find(ListView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewById(id);
    }

    /** The texts that the shown views under root show. */
    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collectAllTexts(root, out);
        return out;
    }
}
