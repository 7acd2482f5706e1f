package com.bririnix.profile.detail;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.clickable;
import static com.dalnera.common.network.api.ScreenTests.find;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.navigation.MainTab;
import com.bririnix.newsfeed.ads.NewsfeedPagerFragment;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.standin.server.StandInState;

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
 * alan, private, answers follow requests from the requesters' profiles, reached from his news:
 * once the server has each answer, the profile's request bar is gone; back in the news, the row of
 * the request he ignored is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowRequestAnswerTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @After
    public void finish() {
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
    }

    @Test
    public void theRequestBarGoesOnceTheAnswerIsGiven() throws Exception {
        StandInState state = this.api.server.state;
        StandInState.Account grace = state.byUsername("grace");
        StandInState.Account barbara = state.byUsername("barbara");
        state.follow(grace, state.byUsername("alan"));
        state.follow(barbara, state.byUsername("alan"));
        ScreenTests.logIn("alan", "enigma1912");
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        this.controller = Robolectric.buildActivity(MainActivity.class, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        this.activity = this.controller.get();
        ScreenTests.tapTab(this.activity, MainTab.NEWS);
        answer(grace, R.string.follow_request_approve);
        answer(barbara, R.string.follow_request_ignore);
        // Back in the news, the ignored request's row is gone.
        assertNotNull(texts().toString(), await(() -> top() instanceof NewsfeedPagerFragment && find(screen(), "edsger, who you might know, is here.", false) != null
                && find(screen(), "barbara requested to follow you.", false) == null ? top() : null));
    }

    /** From the news, the requester's profile: the answer's button; once the server has the answer, no request bar; back. */
    private void answer(StandInState.Account requester, int button) throws Exception {
        View row = await(() -> find(screen(), requester.username + " requested to follow you.", false));
        assertNotNull(texts().toString(), row);
        clickable(row).performClick();
        // The profile is in, with nothing on its way.
        View tap = await(() -> top() instanceof ProfileFragment && !top().getLoaderManager().hasRunningLoaders()
                ? find(screen(), this.activity.getString(button), false) : null);
        assertNotNull(texts().toString(), tap);
        tap.performClick();
        StandInState.Account alan = this.api.server.state.byUsername("alan");
        assertNotNull(await(this.api.server.state, () -> alan.requests.contains(requester.pk) ? null : requester));
        Fragment profile = top();
        assertNotNull(await(() -> profile.getLoaderManager().hasRunningLoaders() ? null : profile));
        assertFalse(texts().toString(), texts().contains(this.activity.getString(R.string.follow_request_x, requester.username)));
        this.activity.onBackPressed();
    }

    /** The screen on top of the tab shown. */
    private Fragment top() {
        this.activity.getCurrentFragmentManager().executePendingTransactions();
        return this.activity.getCurrentFragmentManager().findFragmentById(R.id.layout_container_main);
    }

    /** The window, laid out as a phone shows it. */
    private View screen() {
        View root = this.activity.getWindow().getDecorView();
        ScreenTests.shown(root);
        return root;
    }

    private List<String> texts() {
        List<String> out = new ArrayList<>();
        ScreenTests.collectAllTexts(screen(), out);
        return out;
    }
}
