package com.bririnix.profile.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bririnix.login.api.LoginRequests;
import com.bririnix.login.api.LoginResponse;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.service.session.UserSessionManager;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Blocking someone: the options menu of another user's profile asks to confirm, blocks the user on
 * the API server (the stand-in) and the profile shows the blocked state; the menu then unblocks.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockProfileTest {
    @Rule
    public final StandInApi api = new StandInApi();
    private final MediaNavigationFactory factory = MediaNavigationFactory.instance;
    private final Context gbContext = GB.ctx;

    @After
    public void restore() {
        MediaNavigationFactory.instance = this.factory;
        GB.ctx = this.gbContext;
    }

    @Test
    public void blocksAndUnblocksFromTheOptionsMenu() throws Exception {
        LoginResponse login = LoginRequests.createLoginRequest("grace", "cobol1959").call();
        GB.ctx = RuntimeEnvironment.getApplication();
        UserSessionProvider.initialize(null);
        for (String userId : new ArrayList<>(UserSessionManager.instance.getLoggedInUserIds())) {
            UserSessionManager.instance.logout(userId);
        }
        UserSessionManager.instance.login(login.user);
        MediaNavigationFactory.instance = new InitHelper();
        FollowProfileTest.OtherProfileHost activity = Robolectric.buildActivity(FollowProfileTest.OtherProfileHost.class).setup().get();
        View root = activity.getWindow().getDecorView();
        StandInState.Account grace = this.api.server.state.byUsername("grace");
        StandInState.Account edsger = this.api.server.state.byUsername("edsger");

        waitFor(() -> find(root, "Options") != null && shown(root).contains("followers"));
        assertTrue(shown(root).contains("edsger"));
        choose(root, "Block", "Block edsger?");
        waitFor(() -> grace.blocked.contains(edsger.pk));
        assertTrue(grace.blocked.contains(edsger.pk));

        // The profile now offers to unblock; doing so unblocks on the server.
        choose(root, "Unblock", "Unblock edsger?");
        waitFor(() -> !grace.blocked.contains(edsger.pk));
        assertFalse(grace.blocked.contains(edsger.pk));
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

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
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

    /** The shown texts, laid out as the screen shows them. */
    private static List<String> shown(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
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
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
