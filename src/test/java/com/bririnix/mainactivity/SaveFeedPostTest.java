package com.bririnix.mainactivity;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.feedList;
import static com.dalnera.common.network.api.ScreenTests.images;
import static com.dalnera.common.network.api.ScreenTests.logIn;
import static com.dalnera.common.network.api.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.navigation.MainTab;
import com.bririnix.save.collectionfeed.SaveListFragment;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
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

import java.util.List;

/**
 * Saving a post: the save button of a feed post saves it on the API server (the stand-in), and the
 * post shows in the account's saved posts, opened from the own profile's tab.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveFeedPostTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private ActivityController<MainActivity> main;

    @After
    public void restore() {
        // The screens' bus listeners leave with them.
        if (this.main != null) {
            this.main.pause().stop().destroy();
        }
    }

    @Test
    public void savesAFeedPostAndShowsItInTheSavedPosts() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        logIn("grace", "cobol1959");
        this.main = Robolectric.buildActivity(MainActivity.class, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        MainActivity activity = this.main.get();
        View root = activity.getWindow().getDecorView();
        StandInState state = this.api.server.state;
        StandInState.Account grace = state.byUsername("grace");
        // grace's newest post, the feed's first.
        StandInState.Media first = state.mediaByCaption("Ship it #compilers");

        // The newest post's save button saves it, once the refresh of the app's coming to the foreground is in (its
        // answer, made before the save, would show the post unsaved again).
        View save = await(() -> feedList(root) != null && !((RefreshableListView) feedList(root)).isLoading() ? saveButton(root) : null);
        assertTrue(save.getVisibility() == View.VISIBLE && !save.isSelected());
        save.performClick();
        assertNotNull(await(state, () -> grace.saved.contains(first.pk) ? grace : null));
        assertNotNull(await(() -> saveButton(root).isSelected() ? root : null));

        // The own profile's save button (in its action bar) opens the saved posts, which hold it.
        ScreenTests.tapTab(activity, MainTab.PROFILE);
        await(() -> find(root, "Save")).performClick();
        String photo = this.api.server.photoUrl(first.uploadId);
        waitFor(() -> saved(activity) != null && images(saved(activity).getView()).contains(photo));
        assertEquals(List.of(photo), images(saved(activity).getView()));
    }

    /** The save button of the feed's first post, as the screen shows it now. */
    private static View saveButton(View root) {
        ScreenTests.shown(root);
        return feedList(root).findViewById(R.id.row_feed_button_save);
    }

    /** The saved posts screen when it is on top of the tab. */
    private static Fragment saved(MainActivity activity) {
        activity.getCurrentFragmentManager().executePendingTransactions();
        Fragment top = activity.getCurrentFragmentManager().findFragmentById(R.id.layout_container_main);
        return top instanceof SaveListFragment && top.getView() != null ? top : null;
    }

    /** The shown view with the text. */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
