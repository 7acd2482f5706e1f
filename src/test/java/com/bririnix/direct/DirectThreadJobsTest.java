package com.bririnix.direct;

import static com.bririnix.direct.DirectScreens.longPress;
import static com.bririnix.direct.DirectScreens.send;
import static com.bririnix.direct.DirectScreens.settle;
import static com.bririnix.direct.DirectScreens.texts;
import static com.dalnera.common.network.api.ScreenTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.explore.feed.MediaFragment;
import com.bririnix.modal.TransparentModalRequest;
import com.bririnix.simplewebview.SimpleWebViewActivity;
import com.bririnix.realtimeclient.RealtimeClientManager;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.standin.server.StandInServer;
import com.dalnera.standin.server.StandInState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * ada's thread with grace from the direct page, against the stand-in API server and realtime host:
 * her message unsent, grace's photo, a message's likers and its report, a shared post opened and
 * answered with the camera, hedy's shared product shown and answered, people added to a group, grace
 * blocked, a failed send cancelled, and texts typed offline sent in order.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectThreadJobsTest {
    @Rule
    public final DirectScreens direct = new DirectScreens();
    private final StandInApi api = this.direct.api;

    @Test
    public void anUnsentMessageLeavesTheScreen() throws Exception {
        View screen = this.direct.openThread("Tape it into the log book");
        longPress(ScreenTests.find(screen, "Tape it into the log book", false));
        ScreenTests.choose("Unsend message");
        StandInState state = this.api.server.state;
        assertNotNull(await(() -> {
            DirectScreens.confirmIfAsked("Unsend");
            synchronized (state) {
                return state.threads.get(0).items.size() == 1 ? state : null;
            }
        }));
        assertNotNull(texts(screen).toString(), await(() -> texts(screen).contains("Tape it into the log book") ? null : screen));
    }

    @Test
    public void showsAPhotoFromGrace() throws Exception {
        StandInState state = this.api.server.state;
        String photo = this.api.server.photoUrl("seed_0");
        synchronized (state) {
            state.send(state.threads.get(0), state.byUsername("grace"), "media", StandInServer.map("id", "seed_0", "media_type", 1,
                    "original_width", 1080, "original_height", 1080,
                    "image_versions2", StandInServer.map("candidates", List.of(StandInServer.map("url", photo, "width", 1080, "height", 1080)))), null);
        }
        View screen = this.direct.openThread("Tape it into the log book");
        assertNotNull(ScreenTests.images(screen).toString(), await(() -> ScreenTests.image(screen, photo)));
    }

    @Test
    public void listsWhoLikedAMessageByName() throws Exception {
        StandInState state = this.api.server.state;
        synchronized (state) {
            state.threads.get(0).items.get(1).likers.add(state.byUsername("grace").pk);
        }
        View screen = this.direct.openThread("Tape it into the log book");
        View likers = await(() -> ScreenTests.first(screen, v -> v.getId() == R.id.reactors && ((ViewGroup) v).getChildCount() > 0));
        assertNotNull(likers);
        likers.performClick();
        assertNotNull(texts(screen).toString(), await(() -> texts(screen).contains("Grace Hopper") && texts(screen).contains("grace") ? screen : null));
    }

    @Test
    public void reportsAMessageOnTheServersPage() throws Exception {
        View screen = this.direct.openThread("Tape it into the log book");
        longPress(ScreenTests.find(screen, "Found a moth in relay 70", false));
        ScreenTests.choose("Report");
        Intent page = await(() -> shadowOf(this.direct.thread).getNextStartedActivity());
        assertEquals(SimpleWebViewActivity.class.getName(), page.getComponent().getClassName());
        SimpleWebViewActivity shown = this.direct.start(SimpleWebViewActivity.class, page);
        String url = shadowOf((WebView) ScreenTests.first(shown.getWindow().getDecorView(), v -> v instanceof WebView)).getLastLoadedUrl();
        StandInState state = this.api.server.state;
        assertTrue(url, url.endsWith("/items/" + state.threads.get(0).items.get(0).itemId + "/flag/"));
        // The page's form, as the web view posts it with the session's cookie.
        this.direct.postAs("ada", url.substring(url.indexOf("/api/v1/") + 8), "");
        synchronized (state) {
            assertEquals(List.of(state.byUsername("ada").pk + " reported message " + state.threads.get(0).items.get(0).itemId
                    + " of " + state.byUsername("grace").pk), state.reports);
        }
    }

    @Test
    public void opensThePostThatGraceShared() throws Exception {
        shareShipItFromGrace();
        View screen = this.direct.openThread("Tape it into the log book");
        View post = ScreenTests.find(screen, "Ship it #compilers", false);
        while (post.getId() != R.id.message_content) {
            post = (View) post.getParent();
        }
        DirectScreens.tap(post);
        assertNotNull(texts(screen).toString(), await(() -> {
            for (Fragment fragment : this.direct.thread.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MediaFragment && texts(screen).contains("grace Ship it #compilers")) {
                    return fragment;
                }
            }
            return null;
        }));
    }

    @Test
    public void answersASharedPostWithTheCamera() throws Exception {
        shareShipItFromGrace();
        View screen = this.direct.openThread("Tape it into the log book");
        View reply = await(() -> ScreenTests.find(screen, "Send a reply", false));
        assertNotNull(texts(screen).toString(), reply);
        reply.performClick();
        Intent camera = await(() -> shadowOf(this.direct.thread).getNextStartedActivity());
        assertEquals("direct_quick_camera", camera.getStringExtra(TransparentModalRequest.EXTRA_FRAGMENT_NAME));
    }

    @Test
    public void showsAndAnswersTheProductThatHedyShared() throws Exception {
        StandInState state = this.api.server.state;
        // hedy sends ada a product from her shop, from her own app.
        String form = "recipient_users=" + URLEncoder.encode("[[\"" + state.byUsername("ada").pk + "\"]]", "UTF-8")
                + "&product_id=" + state.mediaByCaption("The hopping radio kit").products.get(0).id;
        this.direct.postAs("hedy", "direct_v2/threads/broadcast/product_share/", form);
        View screen = this.direct.openThreadFrom(this.direct.openDirect(), "hedy", "Frequency hopping kit");
        assertTrue(texts(screen).toString(), texts(screen).contains("$42.00"));
        ScreenTests.find(screen, "Send a reply", false).performClick();
        Intent camera = await(() -> shadowOf(this.direct.thread).getNextStartedActivity());
        assertEquals("direct_quick_camera", camera.getStringExtra(TransparentModalRequest.EXTRA_FRAGMENT_NAME));
    }

    @Test
    public void addsPeopleToAGroupFromItsDetails() throws Exception {
        StandInState state = this.api.server.state;
        StandInState.DirectThread group;
        synchronized (state) {
            group = state.thread(new LinkedHashSet<>(List.of(state.byUsername("ada"), state.byUsername("grace"), state.byUsername("alan"))));
            state.send(group, state.byUsername("alan"), "Group notes", null);
        }
        View inbox = this.direct.openDirect();
        View screen = this.direct.openThreadFrom(inbox, "grace, alan", "Group notes");
        ScreenTests.clickable(ScreenTests.find(screen, "grace, alan", false)).performClick();
        await(() -> ScreenTests.find(screen, "Add people", false)).performClick();
        EditText search = await(() -> ScreenTests.editText(ScreenTests.first(screen, v -> v instanceof EditText && "Search".contentEquals(((EditText) v).getHint()))));
        search.setText("barb");
        ListView people = await(() -> {
            ListView list = ScreenTests.list(screen);
            return list != null && list.getCount() == 1 && ScreenTests.find(list, "barbara (Barbara Liskov)", false) != null ? list : null;
        });
        assertNotNull(texts(screen).toString(), people);
        people.performItemClick(people.getChildAt(0), 0, 0);
        ScreenTests.find(screen, "Add people", false).performClick();
        ScreenTests.dialogView("Add barbara?", "OK").performClick();
        assertNotNull(await(() -> {
            synchronized (state) {
                return group.users.contains(state.byUsername("barbara")) ? group : null;
            }
        }));
    }

    @Test
    public void blocksGraceFromTheThreadsDetails() throws Exception {
        View screen = this.direct.openThread("Tape it into the log book");
        ScreenTests.clickable(ScreenTests.find(screen, "grace", false)).performClick();
        ScreenTests.clickable(await(() -> ScreenTests.find(screen, "Block", false))).performClick();
        await(() -> ScreenTests.dialogView("Block grace?", "Block")).performClick();
        StandInState state = this.api.server.state;
        assertNotNull(await(() -> {
            synchronized (state) {
                return state.byUsername("ada").blocked.contains(state.byUsername("grace").pk) ? state : null;
            }
        }));
        assertNotNull(texts(screen).toString(), await(() -> ScreenTests.find(screen, "Unblock", false)));
    }

    @Test
    public void cancelsAFailedSend() throws Exception {
        View screen = this.direct.openThread("Tape it into the log book");
        StandInState state = this.api.server.state;
        // The server no longer lets ada write in the thread, and the realtime host is gone: the REST send fails.
        synchronized (state) {
            state.threads.get(0).users.remove(state.byUsername("ada"));
        }
        this.direct.realtime.stop();
        RealtimeClientManager client = RealtimeClientManager.getInstance(UserSessionManager.instance.getSession());
        assertNotNull(await(() -> client.isSendingAvailable() ? null : client));
        send(screen, "Still there?");
        await(() -> ScreenTests.find(screen, "Try again", true)).performClick();
        ScreenTests.choose("Unsend message");
        assertNotNull(texts(screen).toString(), await(() -> texts(screen).contains("Still there?") ? null : screen));
        synchronized (state) {
            assertEquals(2, state.threads.get(0).items.size());
        }
    }

    @Test
    public void sendsTextsTypedOfflineInTheirOrder() throws Exception {
        View screen = this.direct.openThread("Tape it into the log book");
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        send(screen, "Tide turns at six");
        settle();
        send(screen, "Bring the spare oars");
        settle();
        StandInState state = this.api.server.state;
        synchronized (state) {
            assertEquals(2, state.threads.get(0).items.size());
        }
        shadowOf(connectivity).setActiveNetworkInfo(online);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        List<String> sent = await(() -> {
            synchronized (state) {
                List<String> texts = new ArrayList<>();
                for (StandInState.Message item : state.threads.get(0).items) {
                    texts.add(item.text);
                }
                return texts.size() == 4 ? texts : null;
            }
        });
        assertEquals(List.of("Tide turns at six", "Bring the spare oars"), sent.subList(2, 4));
    }

    /** grace shares her post "Ship it" into her thread with ada, from her own app. */
    private void shareShipItFromGrace() throws Exception {
        StandInState state = this.api.server.state;
        String form = "thread_ids=" + URLEncoder.encode("[\"" + state.threads.get(0).id + "\"]", "UTF-8")
                + "&media_id=" + state.mediaByCaption("Ship it").id();
        this.direct.postAs("grace", "direct_v2/threads/broadcast/media_share/", form);
    }
}
