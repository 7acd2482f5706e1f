package com.bririnix.newsfeed;

import static com.dalnera.common.network.api.ScreenTests.logIn;
import static com.dalnera.common.network.api.ScreenTests.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.newsfeed.impl.NewsfeedPluginImpl;
import com.bririnix.newsfeed.plugin.NewsfeedPlugin;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.standin.server.StandInState;
import com.gb.atnfas.GB;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A private account's follow request: the news tab lists it, its row opens the requester's
 * profile, whose Approve makes the requester a follower on the API server (the stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class FollowRequestTest {
    @Rule
    public final StandInApi api = new StandInApi();
    private final NewsfeedPlugin plugin = NewsfeedPlugin.instance;
    private final Context gbContext = GB.ctx;
    private ActivityController<NewsTabTest.NewsHost> host;

    @After
    public void restore() {
        this.host.destroy();
        NewsfeedPlugin.instance = this.plugin;
        GB.ctx = this.gbContext;
    }

    @Test
    public void approvesARequestFromTheNewsTab() throws Exception {
        StandInState state = api.server.state;
        StandInState.Account alan = state.byUsername("alan");
        StandInState.Account grace = state.byUsername("grace");
        state.follow(grace, alan);
        NewsTabTest.userId = logIn("alan", "enigma1912").userId;
        NewsfeedPlugin.instance = new NewsfeedPluginImpl();
        this.host = Robolectric.buildActivity(NewsTabTest.NewsHost.class).setup();
        View root = this.host.get().getWindow().getDecorView();

        waitFor(() -> find(root, "grace requested to follow you.") != null);
        ((View) find(root, "grace requested to follow you.").getParent()).performClick();
        waitFor(() -> find(root, "grace wants to follow you") != null);
        find(root, "Approve").performClick();
        waitFor(() -> grace.following.contains(alan.pk) && find(root, "Approve") == null);
        assertTrue(grace.following.contains(alan.pk));
        assertTrue(alan.requests.isEmpty());
        assertTrue(find(root, "Approve") == null);
    }

    /** The shown text view of that text, with the screen laid out. */
    private static View find(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2000);
        return search(root, text);
    }

    private static View search(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = search(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
