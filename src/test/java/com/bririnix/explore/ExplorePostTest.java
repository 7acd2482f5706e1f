package com.bririnix.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.explore.feed.ExploreChainingFeedFragment;
import com.bririnix.explore.feed.ExploreGridFragment;
import com.bririnix.explore.launch.ExploreNavigator;
import com.bririnix.login.api.LoginRequests;
import com.bririnix.login.api.LoginResponse;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.standin.server.StandInState;
import com.dalnera.ui.widget.textview.IgTextLayoutView;
import com.dalnera.user.follow.FollowButton;
import com.gb.atnfas.GB;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * A post opened from the explore grid: the tile opens the post's contextual feed (its owner, photo
 * and caption first), a like there is kept by the server, and back returns to the grid. A follow
 * from one of its posts shows on the owner's other posts there.
 */
@RunWith(RobolectricTestRunner.class)
public class ExplorePostTest {
    @Rule
    public final StandInApi api = new StandInApi();
    private final ExploreHost host = ExploreHost.instance;
    private final Context gbContext = GB.ctx;

    @After
    public void restore() {
        ExploreHost.instance = this.host;
        GB.ctx = this.gbContext;
    }

    @Test
    public void opensAndLikesAPostFromTheGrid() throws Exception {
        ExploreScreenTest.ExploreHostActivity activity = openPost();
        StandInState.Media post = api.server.state.mediaByCaption("Shortest path");
        String url = api.server.photoUrl(post.uploadId);
        Fragment opened = activity.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        View screen = opened.getView();
        View like = await(() -> find(screen, v -> v.getId() == R.id.row_feed_button_like));
        // The opened post comes first: its owner, its photo and its caption.
        List<String> shown = new ArrayList<>();
        collect(screen, v -> shown.add(v instanceof TextView ? ((TextView) v).getText().toString().trim() : v instanceof IgImageView ? ((IgImageView) v).imageUrl
                : v instanceof IgTextLayoutView && ((IgTextLayoutView) v).getTextLayout() != null ? ((IgTextLayoutView) v).getTextLayout().getText().toString() : null), new ArrayList<>());
        assertTrue(shown.toString(), 0 <= shown.indexOf("edsger \u2022") && shown.indexOf("edsger \u2022") < shown.indexOf(url) && shown.indexOf(url) < shown.indexOf("edsger Shortest path on a napkin"));
        like.performClick();
        assertNotNull(ScreenTests.await(api.server.state, () -> post.likers.contains(api.server.state.byUsername("ada").pk) ? post : null));

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ExploreGridFragment.class, activity.getSupportFragmentManager().findFragmentById(R.id.layout_container_main).getClass());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aFollowFromOnePostShowsOnTheOwnersOtherPosts() throws Exception {
        View screen = openPost().getSupportFragmentManager().findFragmentById(R.id.layout_container_main).getView();
        // The post and the older ones that follow it in its feed are all edsger's, each with a follow button.
        assertNotNull(await(() -> followButtons(screen).size() > 1 ? screen : null));
        followButtons(screen).get(0).performClick();
        assertNotNull(await(() -> {
            List<View> buttons = followButtons(screen);
            return "Following".contentEquals(((TextView) buttons.get(buttons.size() - 1)).getText()) ? screen : null;
        }));
    }

    /** ada's explore grid: a tap on edsger's "Shortest path" tile opens its contextual feed. */
    private ExploreScreenTest.ExploreHostActivity openPost() throws Exception {
        // A third post of edsger's fills ada's explore row (edsger's posts are all that she sees there).
        api.server.state.post(api.server.state.byUsername("edsger"), "Goto considered", "edsger_3", 1080, 1080, null);
        LoginResponse login = LoginRequests.createLoginRequest("ada", "lovelace1815").call();
        GB.ctx = RuntimeEnvironment.getApplication();
        UserSessionProvider.initialize(null);
        for (String userId : new ArrayList<>(UserSessionManager.instance.getLoggedInUserIds())) {
            UserSessionManager.instance.logout(userId);
        }
        UserSessionManager.instance.login(login.user);
        ExploreHost.instance = new ExploreNavigator();
        ExploreScreenTest.ExploreHostActivity activity = Robolectric.buildActivity(ExploreScreenTest.ExploreHostActivity.class).setup().get();
        View grid = activity.getSupportFragmentManager().findFragmentById(R.id.layout_container_main).getView().findViewById(android.R.id.list);
        StandInState.Media post = api.server.state.mediaByCaption("Shortest path");
        String url = api.server.photoUrl(post.uploadId);
        View tile = await(() -> find(grid, v -> v instanceof IgImageView && url.equals(((IgImageView) v).imageUrl)));
        while (!tile.hasOnClickListeners()) {
            tile = (View) tile.getParent();
        }
        tile.performClick();

        assertNotNull(await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.layout_container_main) instanceof ExploreChainingFeedFragment ? activity : null));
        return activity;
    }

    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T value = found.get();
        for (int i = 0; i < 200 && value == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            value = found.get();
        }
        return value;
    }

    /** The first shown view under root that matches, laid out as the screen shows it. */
    private static View find(View root, java.util.function.Predicate<View> match) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        List<View> out = new ArrayList<>();
        collect(root, match, out);
        return out.isEmpty() ? null : out.get(0);
    }

    /** The follow buttons shown, as the screen lays them out: a tall one, with room for two posts. */
    private static List<View> followButtons(View screen) {
        List<View> out = new ArrayList<>();
        collect(screen, v -> v instanceof FollowButton, out);
        return out;
    }

    private static void collect(View view, java.util.function.Predicate<View> match, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (match.test(view)) {
            out.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), match, out);
        }
    }
}
