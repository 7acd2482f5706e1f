package com.bririnix.profile.detail;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.logIn;
import static com.dalnera.common.network.api.ScreenTests.shown;
import static com.dalnera.common.network.api.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.standin.server.StandInState;
import com.dalnera.util.init.InitHelper;
import com.dalnera.util.navigation.MediaNavigationFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Blocking someone: the options menu of another user's profile asks to confirm, blocks the user on
 * the API server (the stand-in) and the profile shows the blocked state; the menu then unblocks.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockProfileTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();

    @Test
    public void blocksAndUnblocksFromTheOptionsMenu() throws Exception {
        logIn("grace", "cobol1959");
        MediaNavigationFactory.instance = new InitHelper();
        FollowProfileTest.OtherProfileHost activity = Robolectric.buildActivity(FollowProfileTest.OtherProfileHost.class).setup().get();
        View root = activity.getWindow().getDecorView();
        StandInState.Account grace = this.api.server.state.byUsername("grace");
        StandInState.Account edsger = this.api.server.state.byUsername("edsger");

        // The profile's requests are in (its first answer asks again): an answer made before the block would show Block again.
        waitFor(() -> find(root, "Options") != null && shown(root).contains("followers") && !activity.getSupportFragmentManager()
                .findFragmentById(R.id.layout_container_main).getLoaderManager().hasRunningLoaders());
        assertTrue(shown(root).contains("edsger"));
        choose(root, "Block", "Block edsger?");
        assertNotNull(await(this.api.server.state, () -> grace.blocked.contains(edsger.pk) ? grace : null));

        // The profile now offers to unblock; doing so unblocks on the server.
        choose(root, "Unblock", "Unblock edsger?");
        assertNotNull(await(this.api.server.state, () -> grace.blocked.contains(edsger.pk) ? null : grace));
        assertEquals(List.of("Report options", "Block"), items(root).subList(0, 2));
    }

    /** The items of the profile's options menu, which it leaves open. */
    private static List<String> items(View root) {
        find(root, "Options").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = (ListView) list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        List<String> items = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            items.add(menu.getAdapter().getItem(i).toString());
        }
        return items;
    }

    /** Picks the item of the profile's options menu and confirms it in the dialog of that title. */
    private static void choose(View root, String item, String title) {
        int at = items(root).indexOf(item);
        assertTrue(item, at >= 0);
        ((ListView) list(ShadowDialog.getLatestDialog().getWindow().getDecorView())).performItemClick(null, at, at);
        shadowOf(Looper.getMainLooper()).idle();
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(find(confirm, title) != null);
        find(confirm, item).performClick();
    }

    private static View list(View view) {
        if (view instanceof ListView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible view whose text or content description is the given one. */
    private static View find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (text.equals(String.valueOf(view.getContentDescription()))
                || (view instanceof TextView && text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
