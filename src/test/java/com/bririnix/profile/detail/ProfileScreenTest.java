package com.bririnix.profile.detail;

import static com.dalnera.common.network.api.ScreenTests.collectTextsAndImages;
import static com.dalnera.common.network.api.ScreenTests.logIn;
import static com.dalnera.common.network.api.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.bririnix.android.R;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.util.init.InitHelper;
import com.dalnera.util.navigation.MediaNavigationFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The profile tab: the screen that MediaNavigationFactory makes for the signed-in user fetches the
 * user and the user's posts from the API server (the stand-in) and shows the header (username,
 * counts) above the posts.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreenTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();

    @Test
    public void showsTheSignedInUsersHeaderAndPosts() throws Exception {
        logIn("grace", "cobol1959");
        MediaNavigationFactory.instance = new InitHelper();
        ProfileHost activity = Robolectric.buildActivity(ProfileHost.class).setup().get();
        Fragment profile = activity.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);

        // The header shows the counts (2 posts, 1 follower, 0 followed) and the grid the user's
        // posts, newest first.
        ListView list = profile.getView().findViewById(android.R.id.list);
        waitFor(() -> shown(list).contains(api.server.photoUrl("seed_0")));
        List<String> shown = shown(list);
        assertEquals(shown.toString(), Arrays.asList("2", "1", "followers", "0"), shown.subList(0, 4));
        assertEquals(Arrays.asList(api.server.photoUrl("seed_1"), api.server.photoUrl("seed_0")),
                shown.subList(shown.size() - 2, shown.size()));
        // The username is the action bar's title.
        List<String> screen = new ArrayList<>();
        collectTextsAndImages(activity.getWindow().getDecorView(), screen);
        assertTrue(screen.toString(), screen.contains("grace"));
    }

    /** An activity with the app's action bar over the screen container, as the tabs' host has. */
    public static class ProfileHost extends ActionBarActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.layout_container_main);
            setContentView(container);
            // The profile tab's first screen.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_container_main, MediaNavigationFactory.instance.newProfileFragment()).commitNow();
        }
    }

    /** The shown texts and image urls of the list's rows, laid out as the screen shows them. */
    private static List<String> shown(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            collectTextsAndImages(list.getChildAt(i), out);
        }
        return out;
    }
}
