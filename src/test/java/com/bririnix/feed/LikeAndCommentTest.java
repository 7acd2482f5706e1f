package com.bririnix.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.login.api.LoginRequests;
import com.bririnix.login.api.LoginResponse;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.mainfeed.cards.MainFeedAdapter;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.direct.notify.DirectContextHolder;
import com.bririnix.direct.notify.DirectSessionManager;
import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.explore.launch.ExploreNavigator;
import com.bririnix.newsfeed.impl.NewsfeedPluginImpl;
import com.bririnix.newsfeed.plugin.NewsfeedPlugin;
import com.bririnix.profile.impl.ProfilePluginImpl;
import com.bririnix.profile.intf.ProfilePlugin;
import com.bririnix.save.impl.SavePluginImpl;
import com.bririnix.save.plugin.SavePlugin;
import com.bririnix.search.core.impl.SearchPluginImpl;
import com.bririnix.search.state.SearchSessionManager;
import com.bririnix.video.live.guest.LiveController;
import com.bririnix.video.live.impl.LivePluginImpl;
import com.dalnera.config.QuickExperimentManager;
import com.dalnera.creation.impl.CreationPluginImpl;
import com.dalnera.experiments.CookieSyncer;
import com.dalnera.creation.plugin.CreationPlugin;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.settings.prefs.AppPreferences;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.standin.server.StandInState;
import com.dalnera.util.init.InitHelper;
import com.dalnera.util.navigation.MediaNavigationFactory;
import com.gb.atnfas.GB;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * A post in the feed, as the seed account sees it in the app against the stand-in API server: the
 * like button likes it (the heart turns on, the count shows and the server keeps the like), and
 * the comment button opens its comments, where a written comment is posted, listed and kept.
 */
@RunWith(RobolectricTestRunner.class)
public class LikeAndCommentTest {
    @Rule
    public final StandInApi api = new StandInApi();
    private final Context gbContext = GB.ctx;
    /** The singletons that the app's start sets for these screens, with their values before the test. */
    private final Map<Field, Object> started = new HashMap<>();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @After
    public void restore() throws Exception {
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
        GB.ctx = this.gbContext;
        for (Map.Entry<Field, Object> entry : this.started.entrySet()) {
            entry.getKey().set(null, entry.getValue());
        }
    }

    /** What the app's start sets up for these screens (it runs once in a process: LauncherTest). */
    private void start(Context context) throws Exception {
        GB.ctx = context;
        UserSessionProvider.initialize(null);
        set(MediaNavigationFactory.class, new InitHelper());
        set(DirectManager.class, new DirectSessionManager(context, new ArrayList<>(), Collections.singletonList(new DirectContextHolder(context))));
        set(LiveController.class, new LivePluginImpl());
        set(ExploreHost.class, new ExploreNavigator());
        set(SearchSessionManager.class, new SearchPluginImpl());
        set(CreationPlugin.class, new CreationPluginImpl());
        set(NewsfeedPlugin.class, new NewsfeedPluginImpl());
        set(ProfilePlugin.class, new ProfilePluginImpl(context));
        set(SavePlugin.class, new SavePluginImpl());
        set(AppPreferences.class, new AppPreferences(context));
        set(CookieSyncer.class, new QuickExperimentManager(context));
    }

    private void set(Class<?> type, Object value) throws Exception {
        Field field = type.getField("instance");
        this.started.putIfAbsent(field, field.get(null));
        field.set(null, value);
    }

    @Test
    public void likesAPostFromTheFeed() throws Exception {
        StandInState.Media post = post("Sketch of the engine");
        ListView feed = openFeed();
        View like = find(feed, R.id.row_feed_button_like);
        assertTrue(!like.isSelected() && texts(feed).contains("ada Sketch of the engine #engines #history"));

        like.performClick();
        assertNotNull(await(() -> post.likers.contains(post.owner.pk) ? post : null));
        assertTrue(find(feed, R.id.row_feed_button_like).isSelected());
        assertEquals("1 like", ((TextView) find(feed, R.id.row_feed_textview_likes)).getText().toString());
    }

    @Test
    public void commentsOnAPostFromTheFeed() throws Exception {
        StandInState.Media post = post("Sketch of the engine");
        api.server.state.comment(post, api.server.state.byUsername("grace"), "Looks sturdy");
        ListView feed = openFeed();
        find(feed, R.id.row_feed_button_comment).performClick();
        View screen = activity.getWindow().getDecorView();
        // The comments screen lists the comment that the server holds.
        assertNotNull(await(() -> texts(screen).contains("grace Looks sturdy") ? screen : null));

        ((EditText) screen.findViewById(R.id.layout_comment_thread_edittext)).setText("Lovely engine");
        screen.findViewById(R.id.layout_comment_thread_button_send).performClick();
        assertNotNull(await(() -> post.comments.size() == 2 && texts(screen).contains("ada Lovely engine") ? post : null));
        assertEquals("Lovely engine", post.comments.get(1).text);
        assertEquals("ada", post.comments.get(1).author.username);
    }

    /** Logs the seed account in and starts the app's main screen: the feed list with its first posts. */
    private ListView openFeed() throws Exception {
        LoginResponse login = LoginRequests.createLoginRequest("ada", "lovelace1815").call();
        Context context = RuntimeEnvironment.getApplication();
        start(context);
        for (String id : new ArrayList<>(UserSessionManager.instance.getLoggedInUserIds())) {
            UserSessionManager.instance.logout(id);
        }
        UserSessionManager.instance.login(login.user);
        controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        activity = controller.get();
        ListView feed = await(() -> feedList(activity.getWindow().getDecorView()));
        assertNotNull(await(() -> find(feed, R.id.row_feed_button_like)));
        return feed;
    }

    private StandInState.Media post(String caption) {
        for (StandInState.Media item : api.server.state.media) {
            if (item.caption.startsWith(caption)) {
                return item;
            }
        }
        throw new AssertionError(caption);
    }

    private static ListView feedList(View view) {
        if (view instanceof ListView && ((ListView) view).getAdapter() instanceof MainFeedAdapter) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = feedList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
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
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof com.dalnera.ui.widget.textview.IgTextLayoutView
                && ((com.dalnera.ui.widget.textview.IgTextLayoutView) view).getTextLayout() != null) {
            out.add(((com.dalnera.ui.widget.textview.IgTextLayoutView) view).getTextLayout().getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Runs the main looper until check gives a value (the API answers on other threads), for 60 s at most. */
    private static <T> T await(Callable<T> check) throws Exception {
        for (long end = System.currentTimeMillis() + 60000; ; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = check.call();
            if (value != null || System.currentTimeMillis() > end) {
                return value;
            }
        }
    }
}
