package com.bririnix.reels.tray;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.modal.TransparentModalActivity;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.reels.fragment.ReelDashboardFragment;
import com.bririnix.reels.fragment.ReelSettingsFragment;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.bririnix.reels.viewer.ReelStickerOverlay;
import com.bririnix.simplewebview.SimpleWebViewFragment;
import com.dalnera.creation.capture.sticker.drawable.GestureDrawable;
import com.bririnix.reels.ui.ReelTrayAdapter;
import com.bririnix.reels.ui.tray.ReelItemView;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.viewer.ReelItemViewHolder;
import com.dalnera.common.network.api.NetworkSettings;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.creation.capture.quickcapture.CameraPageTest;
import com.dalnera.creation.capture.quickcapture.CameraSession;
import com.dalnera.creation.activity.ClassicFlowTest;
import com.dalnera.creation.activity.MediaCaptureActivity;
import com.dalnera.creation.photo.edit.controls.PhotoEditFragment;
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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The feed's story tray, as the seed account sees it in the app against the stand-in API server:
 * its cells, a tapped cell's stories in the viewer and what the viewer does with them.
 */
@RunWith(RobolectricTestRunner.class)
public class StoriesTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /** The account that the test logs in as. */
    private String[] login = {"ada", "lovelace1815"};

    @After
    public void restore() {
        ShadowChoreographer.setPaused(false);
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
    }

    @Test
    public void aTappedTrayCellOpensItsStories() throws Exception {
        RecyclerView tray = openTray("grace");
        View cell = cell(tray, "grace");
        // The cell is as wide as its avatar, not the screen.
        assertTrue(((View) cell.getParent()).getWidth() < tray.getWidth() / 2);
        tap(cell);
        ReelViewerFragment viewer = viewer();
        StandInState.Account grace = api.server.state.byUsername("grace");
        assertEquals(grace.pk, viewer.currentItem.reel.id);
        // The page lays out with its header and the reply composer's hint at its foot.
        List<String> texts = ScreenTests.shown(viewer.viewPager.currentView);
        assertTrue(texts.toString(), texts.contains("grace") && texts.contains("Send message") && texts.contains("Story"));
        // The story's label fades after a while (frames come as the clock moves, one a step).
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(15, TimeUnit.MILLISECONDS);
        }
        assertFalse(ScreenTests.shown(viewer.viewPager.currentView).contains("Story"));
    }

    @Test
    public void aProfilesStoryRingOpensTheStoryAgainAfterItClosed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        ScreenTests.logIn(this.login[0], this.login[1]);
        this.controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("ig://user?username=grace")).setPackage(context.getPackageName())).setup();
        this.activity = this.controller.get();
        View root = this.activity.getWindow().getDecorView();
        // grace's ringed picture opens her story; closed, a second tap opens it again.
        for (int i = 0; i < 2; i++) {
            View picture = await(() -> ScreenTests.shown(root) != null && root.findViewById(R.id.reel_ring) != null
                    && root.findViewById(R.id.reel_ring).isShown() ? root.findViewById(R.id.row_profile_header_imageview) : null);
            picture.performClick();
            Intent opened = await(() -> {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                return shadowOf(this.activity).getNextStartedActivity();
            });
            assertNotNull(opened);
            ActivityController<TransparentModalActivity> modal = Robolectric.buildActivity(TransparentModalActivity.class, opened).setup();
            View shown = modal.get().getWindow().getDecorView();
            assertNotNull(await(() -> {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                ReelViewerFragment viewer = ScreenTests.storyViewer(shown);
                return viewer != null && viewer.isResumed() && viewer.currentItem != null ? viewer : null;
            }));
            modal.pause().stop().destroy();
        }
    }

    @Test
    public void tapsMoveThroughTheItemsAVideoPlaysAndTheSeenOnesAreKept() throws Exception {
        RecyclerView tray = openTray("grace");
        tap(cell(tray, "grace"));
        ReelViewerFragment viewer = viewer();
        StandInState.Account grace = api.server.state.byUsername("grace");
        List<StandInState.Media> items = stories(grace);
        assertEquals(items.get(0).id(), viewer.currentItem.getCurrentItem().id);
        // A tap on the right goes on to the video, which the player takes on the page's texture.
        tapPage(viewer, 0.9f);
        ReelItem video = viewer.currentItem.getCurrentItem();
        assertEquals(items.get(1).id(), video.id);
        assertTrue(video.isVideo());
        assertSame(video, viewer.videoPlayer.media);
        assertSame(viewer.viewPager.currentView.getTag(), viewer.videoPlayer.playerView);
        // A tap on the left goes back to the photo, and the player lets the video go.
        tapPage(viewer, 0.1f);
        assertEquals(items.get(0).id(), viewer.currentItem.getCurrentItem().id);
        assertNull(viewer.videoPlayer.playerView);
        // Back closes the viewer; back in the app after leaving it, the seen items go to the server,
        // which keeps the two as seen by ada, not the third.
        this.activity.onBackPressed();
        assertNotNull(await(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return viewer.getActivity() != null ? null : viewer;
        }));
        this.controller.pause().resume();
        assertNotNull(await(api.server.state, () -> items.get(1).seenBy.contains(ada()) ? items : null));
        synchronized (api.server.state) {
            assertTrue(items.get(0).seenBy.contains(ada()));
            assertFalse(items.get(2).seenBy.contains(ada()));
        }
    }

    @Test
    public void repliesToAStoryWithTextInDirect() throws Exception {
        ReelViewerFragment viewer = openStory("grace");
        View root = viewer.getView();
        // A tap on the reply hint opens the composer; the typed text goes to grace's thread with ada.
        ScreenTests.find(viewer.viewPager.currentView, "Send message", false).performClick();
        viewer.messageComposerText.setText("Found it in relay 70");
        ScreenTests.find(root, "Send", true).performClick();
        StandInState.Message sent = await(api.server.state, () -> lastMessage("grace"));
        assertEquals("Found it in relay 70", sent.text);
        assertEquals("ada", sent.sender.username);
        assertEquals("", viewer.messageComposerText.getText().toString());
    }

    @Test
    public void reactsToAStoryWithAnEmoji() throws Exception {
        ReelViewerFragment viewer = openStory("grace");
        // The first quick reaction over the blank composer sends its emoji to grace.
        ((ViewGroup) viewer.multiAuthorHelper.toolbar.getChildAt(0)).getChildAt(0).performClick();
        StandInState.Message sent = await(api.server.state, () -> lastMessage("grace"));
        assertEquals("\ud83d\ude02", sent.text);
        assertEquals("ada", sent.sender.username);
    }

    @Test
    public void aLongPressOnATrayCellMutesTheStory() throws Exception {
        RecyclerView tray = openTray("grace");
        View cell = cell(tray, "grace");
        // A held finger on the cell opens its options; "Mute story" mutes grace's story on the server.
        long now = SystemClock.uptimeMillis();
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
        choose("Mute story");
        StandInState.Account ada = api.server.state.byUsername("ada");
        assertNotNull(await(api.server.state, () -> ada.mutedReels.contains(api.server.state.byUsername("grace").pk) ? ada : null));
        // The tray leaves the muted story out.
        assertNotNull(await(() -> cell(tray(this.activity.getWindow().getDecorView()), "grace") == null ? tray : null));
    }

    @Test
    public void theOwnStorysMenuDeletesAnItem() throws Exception {
        this.login = new String[] {"grace", "cobol1959"};
        StandInState.Media first = stories(api.server.state.byUsername("grace")).get(0);
        first.seenBy.add(ada());
        ReelViewerFragment viewer = openStory("grace");
        // The "..." under one's own item opens its menu, whose Delete asks first.
        viewer.viewPager.currentView.findViewById(R.id.toolbar_menu_button).performClick();
        ShadowLooper.idleMainLooper();
        choose("Delete");
        ShadowLooper.idleMainLooper();
        // It asks about the story's photo.
        assertNotNull(ScreenTests.dialogView("Delete photo?", "This photo will be deleted from your story."));
        // The question is the newest dialog showing.
        View delete = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            View found = dialog.isShowing() ? ScreenTests.find(dialog.getWindow().getDecorView(), "Delete", false) : null;
            delete = found != null ? found : delete;
        }
        delete.performClick();
        assertNotNull(await(api.server.state, () -> api.server.state.stories.contains(first) ? null : first));
        assertFalse(stories(api.server.state.byUsername("grace")).isEmpty());
    }

    @Test
    public void theOwnStorysSeenByListsItsViewers() throws Exception {
        this.login = new String[] {"grace", "cobol1959"};
        stories(api.server.state.byUsername("grace")).get(0).seenBy.add(ada());
        ReelViewerFragment viewer = openStory("grace");
        // On one's own item the foot tells how many saw it, a tip says that it tells who took a screenshot too; a tap there lists them (ada).
        TextView seen = (TextView) viewer.viewPager.currentView.findViewById(R.id.toolbar_text);
        assertEquals("1", seen.getText().toString());
        assertNotNull(onScreen("See who took a screenshot of your story"));
        seen.performClick();
        ReelDashboardFragment viewers = await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return shown(ReelDashboardFragment.class);
        });
        assertNotNull(await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            View page = viewers.getView();
            page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            page.layout(0, 0, 1080, 1920);
            return ScreenTests.shown(page).contains("ada") ? page : null;
        }));
    }

    @Test
    public void theOwnStorysViewersListHidesItFromAViewerAndShowsItAgain() throws Exception {
        this.login = new String[] {"grace", "cobol1959"};
        StandInState.Account grace = api.server.state.byUsername("grace");
        stories(grace).get(0).seenBy.add(ada());
        ReelViewerFragment viewer = openStory("grace");
        viewer.viewPager.currentView.findViewById(R.id.toolbar_text).performClick();
        // ada's row hides grace's story from her; the row then offers to show it again, which its button does.
        viewerRow("ada").findViewById(R.id.hide_button).performClick();
        assertNotNull(await(api.server.state, () -> grace.reelHiddenFrom.contains(ada()) ? true : null));
        View unhide = await(() -> {
            View button = viewerRow("ada").findViewById(R.id.unhide_button);
            return button.getVisibility() == View.VISIBLE ? button : null;
        });
        unhide.performClick();
        assertNotNull(await(api.server.state, () -> grace.reelHiddenFrom.contains(ada()) ? null : true));
    }

    /** The row of the viewers list (Seen by) that shows the account. */
    private View viewerRow(String username) throws Exception {
        return await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            ReelDashboardFragment viewers = shown(ReelDashboardFragment.class);
            if (viewers == null) {
                return null;
            }
            View page = viewers.getView();
            page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            page.layout(0, 0, 1080, 1920);
            View title = ScreenTests.find(page, username, false);
            return title != null ? (View) title.getParent() : null;
        });
    }

    @Test
    public void theOwnPollsViewersListShowsItsVoters() throws Exception {
        this.login = new String[] {"grace", "cobol1959"};
        StandInState.Media poll = stories(api.server.state.byUsername("grace")).get(2);
        poll.seenBy.add(ada());
        poll.poll.votes.put(ada(), 0);
        ReelViewerFragment viewer = openStory("grace");
        tapPage(viewer, 0.9f);
        tapPage(viewer, 0.9f);
        // Seen by, on the poll: its result and who voted for what (ada, "Tabs").
        viewer.viewPager.currentView.findViewById(R.id.toolbar_text).performClick();
        ReelDashboardFragment viewers = await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return shown(ReelDashboardFragment.class);
        });
        List<String> texts = await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            View page = viewers.getView();
            page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            page.layout(0, 0, 1080, 1920);
            List<String> shown = ScreenTests.shown(page);
            return shown.contains("Poll results") && shown.contains("ada") ? shown : null;
        });
        assertNotNull(texts);
        assertTrue(texts.toString(), texts.contains("voted tabs"));
    }

    @Test
    public void aMentionOnAStoryOpensTheProfile() throws Exception {
        stories(api.server.state.byUsername("grace")).get(0).mentions.add(new StandInState.Sticker("edsger", 0.3, 0.6, 0.4, 0.1, 0));
        ReelViewerFragment viewer = openStory("grace");
        // The mention sits where grace placed it, left of the middle: a tap there opens edsger's profile by his id, filled by the server.
        tapPage(viewer, 0.3f, 0.6f);
        android.support.v4.app.Fragment profile = await(() -> shownWith(api.server.state.byUsername("edsger").pk));
        assertNotNull(profile);
        assertNotNull(await(() -> ScreenTests.shown(profile.getView()).contains("Edsger Dijkstra") ? profile : null));
    }

    @Test
    public void aHashtagOnAStoryOpensItsPage() throws Exception {
        stories(api.server.state.byUsername("grace")).get(0).hashtags.add(new StandInState.Sticker("history", 0.5, 0.7, 0.4, 0.1, 0));
        ReelViewerFragment viewer = openStory("grace");
        // The hashtag sits across the lower part of the photo: a tap there opens the page of #history.
        tapPage(viewer, 0.5f, 0.7f);
        assertNotNull(await(() -> shownWith("history")));
    }

    @Test
    public void aPlaceOnAStoryOpensItsPage() throws Exception {
        StandInState.Place place = api.server.state.places.get(0);
        stories(api.server.state.byUsername("grace")).get(0).locations.add(new StandInState.Sticker(place.name, 0.6, 0.2, 0.4, 0.1, 0));
        ReelViewerFragment viewer = openStory("grace");
        // A tap on the place's sticker opens the place's page.
        tapPage(viewer, 0.6f, 0.2f);
        assertNotNull(await(() -> shownWith(place.pk)));
    }

    @Test
    public void votesOnAPollAndSeesItsResult() throws Exception {
        ReelViewerFragment viewer = openStory("grace");
        StandInState.Media poll = stories(api.server.state.byUsername("grace")).get(2);
        tapPage(viewer, 0.9f);
        tapPage(viewer, 0.9f);
        assertEquals(poll.id(), viewer.currentItem.getCurrentItem().id);
        // The first time, a tip tells of polls.
        assertNotNull(onScreen("Vote in grace's poll"));
        // A held finger on the first answer ("Tabs") votes for it: the server counts it, the sticker shows the result.
        ReelStickerOverlay sticker = ((ReelItemViewHolder) viewer.viewPager.currentView.getTag()).pollOverlay;
        assertEquals(View.VISIBLE, sticker.container.getVisibility());
        long now = SystemClock.uptimeMillis();
        sticker.endHandle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        sticker.endHandle.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(Integer.valueOf(0), await(api.server.state, () -> poll.poll.votes.get(ada())));
        GestureDrawable result = (GestureDrawable) sticker.imageView.getDrawable();
        assertEquals(Integer.valueOf(0), result.selectedOption);
        assertEquals(2.0d, result.spring.h, 0);
        // The vote is in: the answers no longer take one.
        assertFalse(sticker.startDragHandle.enabled);
    }

    @Test
    public void reportsAStoryFromItsMenu() throws Exception {
        ReelViewerFragment viewer = openStory("grace");
        String item = viewer.currentItem.getCurrentItem().id;
        // The "..." under another's story offers the report, which opens the server's report page of the item.
        View more = viewer.viewPager.currentView.findViewById(R.id.toolbar_menu_button);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        choose("Report options");
        SimpleWebViewFragment page = await(() -> shown(SimpleWebViewFragment.class));
        String url = shadowOf((WebView) page.getView()).getLastLoadedUrl();
        assertTrue(url, url.startsWith(api.server.getBaseUrl()) && url.endsWith("/media/" + item + "/flag/"));
        // Back closes the page, over the viewer, which shows again on the story that was showing.
        this.activity.onBackPressed();
        assertNotNull(await(() -> shown(SimpleWebViewFragment.class) == null && viewer.isResumed() ? viewer : null));
        assertEquals(item, viewer.currentItem.getCurrentItem().id);
    }

    @Test
    public void theOwnStorysMenuSavesThePhoto() throws Exception {
        this.login = new String[] {"grace", "cobol1959"};
        ReelViewerFragment viewer = openStory("grace");
        viewer.viewPager.currentView.findViewById(R.id.toolbar_menu_button).performClick();
        choose("Save photo");
        // The photo is downloaded to a file that the media scanner is told of.
        Intent scan = await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                if ("android.intent.action.MEDIA_SCANNER_SCAN_FILE".equals(intent.getAction())) {
                    return intent;
                }
            }
            return null;
        });
        File saved = new File(scan.getData().getPath());
        assertTrue(saved.getPath(), saved.length() > 0);
    }

    @Test
    public void theOwnStorysMenuSharesThePhotoAsAPost() throws Exception {
        this.login = new String[] {"grace", "cobol1959"};
        ReelViewerFragment viewer = openStory("grace");
        viewer.viewPager.currentView.findViewById(R.id.toolbar_menu_button).performClick();
        choose("Share as post");
        // The photo is downloaded and the app's creation screen opens on it, in the photo's editor.
        Intent capture = await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return shadowOf(this.activity).getNextStartedActivity();
        });
        assertEquals(MediaCaptureActivity.class.getName(), capture.getComponent().getClassName());
        assertTrue(new File(capture.getData().getPath()).length() > 0);
        ActivityController<MediaCaptureActivity> creation = Robolectric.buildActivity(MediaCaptureActivity.class, capture).setup();
        assertNotNull(await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return ClassicFlowTest.shown(creation.get(), PhotoEditFragment.class);
        }));
        creation.pause().stop().destroy();
    }

    @Test
    public void theOwnStorysMenuSendsTheItemInAMessage() throws Exception {
        this.login = new String[] {"grace", "cobol1959"};
        ReelViewerFragment viewer = openStory("grace");
        StandInState.Media item = stories(api.server.state.byUsername("grace")).get(0);
        viewer.viewPager.currentView.findViewById(R.id.toolbar_menu_button).performClick();
        choose("Send in a message");
        // The share sheet: ada picked, Send puts the story item into grace's thread with ada.
        assertEquals(item.id(), sharedMedia(sendInAMessage("grace", "ada")));
    }

    @Test
    public void theShareButtonSendsAnothersStoryInAMessage() throws Exception {
        ReelViewerFragment viewer = openStory("grace");
        StandInState.Media item = stories(api.server.state.byUsername("grace")).get(0);
        // The first time, a tip points at the share button under the story; a tap on the button opens the share sheet.
        assertNotNull(onScreen("Share this story in a message"));
        ScreenTests.find(viewer.viewPager.currentView, "Share", false).performClick();
        assertEquals(item.id(), sharedMedia(sendInAMessage("ada", "grace")));
    }

    /** The story item that the message shares, by its id. */
    private static Object sharedMedia(StandInState.Message shared) {
        return ((java.util.Map<?, ?>) ((java.util.Map<?, ?>) shared.content).get("media")).get("id");
    }

    /** The shown text of the screen (a banner or a tip over it too), once it shows. */
    private View onScreen(String text) throws Exception {
        return await(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return ScreenTests.find(this.activity.getWindow().getDecorView(), text, false);
        });
    }

    /** In the share sheet that shows, the recipient picked and Send tapped: the sender's story share in their thread, as the server keeps it. */
    private StandInState.Message sendInAMessage(String sender, String recipient) throws Exception {
        View sheet = await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            android.support.v4.app.Fragment shown = this.activity.getSupportFragmentManager().findFragmentByTag("BottomSheetNavigator.sheet");
            return shown == null ? null : shown.getView();
        });
        View person = await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            sheet.layout(0, 0, 1080, 1920);
            return ScreenTests.find(sheet, recipient, false);
        });
        assertNotNull(ScreenTests.shown(sheet).toString(), person);
        for (View v = person; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                list.performItemClick(v, list.getPositionForView(v), 0);
                break;
            } else if (v.hasOnClickListeners()) {
                v.performClick();
                break;
            }
        }
        ScreenTests.find(sheet, "Send", false).performClick();
        return await(api.server.state, () -> {
            for (StandInState.DirectThread thread : api.server.state.threads) {
                for (StandInState.Message message : thread.items) {
                    if (message.itemType.equals("reel_share") && message.sender.username.equals(sender) && thread.users.contains(api.server.state.byUsername(recipient))) {
                        return message;
                    }
                }
            }
            return null;
        });
    }

    @Test
    public void aScreenshotOfAViewedStoryIsToldToTheServer() throws Exception {
        openStory("grace");
        // Screenshots are recorded by the server's experiment values, synced as the app started.
        assertNotNull(await(() -> com.dalnera.experiments.CookieSyncer.instance.getSession(com.dalnera.experiments.Scope.GLOBAL).store.dataProvider.snapshot().lastSyncTime));
        // Frames come as on a device, so the dialog's window lays out.
        ShadowChoreographer.setPaused(false);
        // The first screenshot (a new image of the device's gallery) explains itself in a dialog; its OK closes it.
        Robolectric.setupContentProvider(Screenshots.class, "media");
        screenshot();
        await(() -> {
            for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
                View ok = dialog.isShowing() ? dialog.findViewById(R.id.reel_viewer_screenshot_dialog_ok_button) : null;
                if (ok != null) {
                    return ok;
                }
            }
            return null;
        }).performClick();
        // The next one shows a toast and is told to the server, which keeps who took it.
        screenshot();
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().endsWith("Screenshot"));
        assertNotNull(await(api.server.state, () -> stories(api.server.state.byUsername("grace")).stream().filter(i -> i.screenshotBy.contains(ada())).findFirst().orElse(null)));
    }

    @Test
    public void aStorysLinkShowsSeeMoreWhichOpensIt() throws Exception {
        stories(api.server.state.byUsername("grace")).get(0).link = "https://example.test/relay";
        View page = openStory("grace").viewPager.currentView;
        // "See more" slides in over the reply bar, its chevron filled once it is in; a tap opens the link.
        View chevron = page.findViewById(R.id.toolbar_chevron);
        assertNotNull(await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return chevron.getVisibility() == View.GONE ? chevron : null;
        }));
        TextView more = (TextView) page.findViewById(R.id.toolbar_text);
        assertTrue(ScreenTests.shown(page).contains("See more"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.toolbar_chevron_fill).getVisibility());
        more.performClick();
        assertEquals("https://example.test/relay", shadowOf(this.activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theReplyCameraSendsAPhotoToTheOwnerAndTellsWhereItWent() throws Exception {
        CameraPageTest.gallery(com.dalnera.creation.activity.PostPhotoTest.Gallery.class);
        ReelViewerFragment viewer = openStory("grace");
        // The camera in the reply bar opens the camera over the story, answering grace.
        viewer.viewPager.currentView.findViewById(R.id.message_composer_camera_button_container).performClick();
        Intent request = shadowOf(this.activity).getNextStartedActivityForResult().intent;
        assertEquals("direct_quick_reply_camera_fragment", request.getStringExtra(com.bririnix.modal.TransparentModalRequest.EXTRA_FRAGMENT_NAME));
        // The camera's activity comes over the app's, its frames coming as on a device.
        ShadowChoreographer.setPaused(false);
        this.controller.pause().stop();
        ActivityController<com.bririnix.modal.TransparentModalActivity> camera = Robolectric.buildActivity(com.bririnix.modal.TransparentModalActivity.class, request).setup();
        CameraSession session = await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            android.support.v4.app.Fragment quick = camera.get().getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
            CameraSession shown = ((com.dalnera.creation.capture.quickcapture.QuickCaptureFragment) quick.getChildFragmentManager().findFragmentById(R.id.direct_quick_camera_container)).cameraSession;
            return shown != null && shown.galleryController.newest != null && shown.galleryController.galleryStrip.viewHolder.inflatedView != null ? shown : null;
        });
        // A gallery photo, sent: the server keeps it in ada's thread with grace.
        CameraPageTest.tap(CameraPageTest.pickGalleryPhoto(session).container.findViewById(R.id.send_to_button));
        StandInState.Account grace = api.server.state.byUsername("grace");
        assertNotNull(await(api.server.state, () -> api.server.state.threads.stream().filter(t -> t.users.contains(grace) && !t.items.isEmpty()
                && t.items.get(t.items.size() - 1).itemType.equals("expiring_media")).findFirst().orElse(null)));
        // Back on the story (frames as the clock moves again), a banner says where it went.
        ShadowChoreographer.setPaused(true);
        shadowOf(this.activity).receiveResult(request, shadowOf(camera.get()).getResultCode(), shadowOf(camera.get()).getResultIntent());
        camera.pause().stop().destroy();
        this.controller.restart().resume();
        assertNotNull(onScreen("Sent to grace"));
    }

    @Test
    public void holdingTheLeftEdgeStepsBackToThePreviousReel() throws Exception {
        StandInState state = api.server.state;
        // ada follows edsger too, whose story is older than grace's: it comes after hers in the tray.
        state.follow(state.byUsername("ada"), state.byUsername("edsger"));
        state.addToStory(state.byUsername("edsger"), "seed_0", 1080, 1920).takenAt -= 3600;
        ReelViewerFragment viewer = openStory("edsger");
        assertEquals(1, viewer.currentItem.index);
        // A finger held at the left edge steps back to grace's story, and stays there once let go.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        View page = viewer.viewPager.currentView;
        int[] at = new int[2];
        page.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        page.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 2, at[1] + page.getHeight() / 2f, 0));
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        page.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, at[0] + 2, at[1] + page.getHeight() / 2f, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(state.byUsername("grace").pk, viewer.currentItem.reel.id);
    }

    /** The device takes a screenshot: its gallery holds one more, and it tells those who watch it. */
    private static void screenshot() {
        Screenshots.count++;
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The device's media store: its newest image is the latest screenshot. */
    public static class Screenshots extends com.dalnera.creation.activity.PostPhotoTest.Gallery {
        static int count;

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sort) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            cursor.addRow(new Object[] {count, "Screenshot_" + count + ".png", "/sdcard/Pictures/Screenshots/Screenshot_" + count + ".png"});
            return cursor;
        }
    }

    @Test
    public void theOwnStorysHighlightsButtonAddsItToANewHighlight() throws Exception {
        this.login = new String[] {"grace", "cobol1959"};
        // The highlights button under one's own item is an experiment (off by default) that the server turns on.
        ReelViewerFragment viewer = openStory("grace");
        StandInState.Media item = stories(api.server.state.byUsername("grace")).get(0);
        ((View) ScreenTests.find(viewer.viewPager.currentView, "Highlights", true).getParent()).performClick();
        // The sheet: grace's highlights (none yet) after the "New" tile, which makes one of the item under the typed title.
        View sheet = await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            android.support.v4.app.Fragment shown = this.activity.getSupportFragmentManager().findFragmentByTag("BottomSheetNavigator.sheet");
            return shown == null ? null : shown.getView();
        });
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        sheet.layout(0, 0, 1080, sheet.getMeasuredHeight());
        ((android.widget.EditText) ((ViewGroup) sheet).getChildAt(0)).setText("Bugs");
        ScreenTests.find(sheet, "New", false).performClick();
        StandInState.Highlight bugs = await(api.server.state, () -> {
            for (StandInState.Highlight highlight : api.server.state.highlights) {
                if (highlight.title.equals("Bugs") && highlight.owner.username.equals("grace")) {
                    return highlight;
                }
            }
            return null;
        });
        synchronized (api.server.state) {
            assertEquals(List.of(item), bugs.items);
        }
        // The sheet closes over the viewer.
        assertNotNull(await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return this.activity.getSupportFragmentManager().findFragmentByTag("BottomSheetNavigator.sheet") == null ? viewer : null;
        }));
        assertTrue(viewer.isResumed());
    }

    @Test
    public void storySettingsFromTheOwnStorysMenuTurnRepliesOff() throws Exception {
        this.login = new String[] {"grace", "cobol1959"};
        ReelViewerFragment viewer = openStory("grace");
        viewer.viewPager.currentView.findViewById(R.id.toolbar_menu_button).performClick();
        choose("Story settings");
        ReelSettingsFragment settings = await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return shown(ReelSettingsFragment.class);
        });
        // Replies: "Off" goes to the server.
        View off = await(() -> {
            for (int i = 0; i < settings.getListAdapter().getCount(); i++) {
                View found = ScreenTests.find(settings.getListAdapter().getView(i, null, settings.getListView()), "Off", false);
                if (found != null) {
                    return found;
                }
            }
            return null;
        });
        off.performClick();
        StandInState.Account grace = api.server.state.byUsername("grace");
        assertEquals("off", await(api.server.state, () -> grace.reelMessagePrefs.equals("off") ? grace.reelMessagePrefs : null));
    }

    @Test
    public void aStoryPostedOfflineShowsInTheTrayAndItsTryAgainPostsIt() throws Exception {
        this.controller = CameraPageTest.openCamera(this.screens);
        this.activity = this.controller.get();
        // A gallery photo to "Your story" while nothing answers where the server's setting points: it waits, not posted.
        CameraSession session = CameraPageTest.pickGalleryPhoto(this.activity.quickCaptureFragment.cameraSession);
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty(NetworkSettings.BASE_URL_PROPERTY, "http://127.0.0.1:" + closed + "/api/v1/");
        NetworkSettings.reset();
        PendingMedia media = CameraPageTest.shareToStory(session);
        assertNotNull(await(() -> media.lastUploadError));
        // Back on the feed (the main page's swipe hint, a while after the start, passes first), the
        // tray shows the own story; a tap opens it, with its Try again.
        this.activity.onBackPressed();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        View own = await(() -> cell(tray(this.activity.getWindow().getDecorView()), "ada"));
        assertNotNull(own);
        ShadowChoreographer.setPaused(true);
        tap(own);
        TextView action = (TextView) viewer().viewPager.currentView.findViewById(R.id.toolbar_text);
        assertEquals("Upload failed Try again", action.getText().toString());
        // Its time is when it was made, not the epoch's start.
        String time = ((TextView) viewer().viewPager.currentView.findViewById(R.id.reel_viewer_timestamp)).getText().toString();
        assertFalse(time, time.contains("1970"));
        // Once the server answers again, Try again posts it as ada's story.
        System.setProperty(NetworkSettings.BASE_URL_PROPERTY, api.server.getBaseUrl() + "api/v1/");
        NetworkSettings.reset();
        Spanned text = (Spanned) action.getText();
        text.getSpans(text.length() - 1, text.length(), ClickableSpan.class)[0].onClick(action);
        assertNotNull(await(() -> media.isFinished() && media.configuredItem != null ? media : null));
        List<StandInState.Media> posted = stories(api.server.state.byUsername("ada"));
        assertEquals(media.configuredItem.id, posted.get(posted.size() - 1).id());
    }

    @Test
    public void aFollowerSeesBothStoriesMadeOneAfterTheOtherWithTheCamera() throws Exception {
        this.controller = CameraPageTest.openCamera(this.screens);
        CameraSession session = this.controller.get().quickCaptureFragment.cameraSession;
        for (int i = 0; i < 2; i++) {
            PendingMedia media = CameraPageTest.shareToStory(CameraPageTest.pickGalleryPhoto(session));
            assertNotNull(await(() -> media.configuredItem));
        }
        this.controller.pause().stop().destroy();
        // grace, who follows ada, starts the app: ada's cell opens her two stories.
        api.server.state.byUsername("grace").following.add(ada());
        this.login = new String[] {"grace", "cobol1959"};
        tap(cell(openTray("ada"), "ada"));
        assertEquals(2, viewer().currentItem.reel.getItems().size());
    }

    /** The screen that the tab shows for the user id or the hashtag's name (in its arguments), or null. */
    private android.support.v4.app.Fragment shownWith(String value) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        this.activity.getCurrentFragmentManager().executePendingTransactions();
        for (android.support.v4.app.Fragment fragment : this.activity.getCurrentFragmentManager().getFragments()) {
            android.os.Bundle args = fragment.isResumed() ? fragment.getArguments() : null;
            for (String key : args == null ? new java.util.HashSet<String>() : args.keySet()) {
                Object argument = args.get(key);
                if (value.equals(argument instanceof com.dalnera.model.hashtag.Hashtag ? ((com.dalnera.model.hashtag.Hashtag) argument).name : String.valueOf(argument))) {
                    return fragment;
                }
            }
        }
        return null;
    }

    /** The fragment of the class that the tab shows, or null. */
    private <T> T shown(Class<T> type) {
        this.activity.getCurrentFragmentManager().executePendingTransactions();
        for (android.support.v4.app.Fragment fragment : this.activity.getCurrentFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isResumed()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Picks the option of the showing options dialog (the one listing it, whichever other dialog shows too). */
    private static void choose(String option) {
        List<String> labels = new ArrayList<>();
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            ListView options = dialog.isShowing() ? list(dialog.getWindow().getDecorView()) : null;
            for (int i = 0; options != null && i < options.getCount(); i++) {
                labels.add(String.valueOf(options.getItemAtPosition(i)));
                if (option.equals(labels.get(labels.size() - 1))) {
                    options.performItemClick(null, i, i);
                    return;
                }
            }
        }
        fail(labels.toString());
    }

    /** The app's tray on the feed, the account's cell tapped: its story in the viewer. */
    private ReelViewerFragment openStory(String username) throws Exception {
        tap(cell(openTray(username), username));
        return viewer();
    }

    /** The newest message of ada's direct thread with the account that is not a seeded one, or null. */
    private StandInState.Message lastMessage(String username) {
        for (StandInState.DirectThread thread : api.server.state.threads) {
            StandInState.Message last = thread.items.isEmpty() ? null : thread.items.get(thread.items.size() - 1);
            if (thread.users.size() == 2 && thread.users.contains(api.server.state.byUsername(username))
                    && last != null && last.sender.username.equals("ada") && !last.text.equals("Tape it into the log book")) {
                return last;
            }
        }
        return null;
    }

    private String ada() {
        return api.server.state.byUsername("ada").pk;
    }

    /** The account's live story items on the server, oldest first (read under the state's lock, as its server writes them). */
    private List<StandInState.Media> stories(StandInState.Account owner) {
        List<StandInState.Media> items = new ArrayList<>();
        synchronized (api.server.state) {
            for (StandInState.Media item : api.server.state.stories) {
                if (item.owner == owner) {
                    items.add(0, item);
                }
            }
        }
        return items;
    }

    /** A tap on the showing page at the fraction of its width, half way down. */
    private static void tapPage(ReelViewerFragment viewer, float x) {
        tapPage(viewer, x, 0.5f);
    }

    /** A tap on the showing page at the fractions of its width and height. */
    private static void tapPage(ReelViewerFragment viewer, float x, float y) {
        // A frame first, for the page's layout.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        View page = viewer.viewPager.currentView;
        ReelItemViewHolder holder = (ReelItemViewHolder) page.getTag();
        int[] location = new int[2];
        holder.mentionOverlay.getLocationInWindow(location);
        long now = SystemClock.uptimeMillis();
        float left = location[0] + page.getWidth() * x;
        float top = location[1] + page.getHeight() * y;
        View root = page.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, left, top, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, left, top, 0));
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    /** Logs the account in, starts the app and waits for the feed's tray to show the account's cell. */
    private RecyclerView openTray(String username) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        ScreenTests.logIn(this.login[0], this.login[1]);
        this.controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        this.activity = this.controller.get();
        RecyclerView tray = await(() -> {
            RecyclerView found = tray(this.activity.getWindow().getDecorView());
            return found != null && cell(found, username) != null ? found : null;
        });
        assertNotNull(tray);
        // The main page's swipe hint passes first.
        ScreenTests.passSwipeHint(this.activity);
        // From here frames come only as the clock moves, so a story's timer runs only as the test moves it.
        ShadowChoreographer.setPaused(true);
        return tray(this.activity.getWindow().getDecorView());
    }

    /** The tray's cell of the account's reel. */
    private View cell(RecyclerView tray, String username) {
        StandInState.Account account = api.server.state.byUsername(username);
        for (int i = 0; i < tray.getChildCount(); i++) {
            Object holder = tray.getChildAt(i).getTag();
            if (holder instanceof ReelItemView && account.pk.equals(((ReelItemView) holder).getReelId())) {
                return ((ReelItemView) holder).getContentView();
            }
        }
        return null;
    }

    /** The story viewer once it shows a page of a reel. */
    private ReelViewerFragment viewer() throws Exception {
        // The reveal's spring runs on frames, which come as the clock moves.
        return await(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            ReelViewerFragment viewer = ScreenTests.storyViewer(this.activity.getWindow().getDecorView());
            return viewer != null && viewer.isResumed() && viewer.viewPager.currentView != null && viewer.currentItem != null ? viewer : null;
        });
    }


    /** The story tray that the screen shows, laid out as on a phone's screen. */
    private static RecyclerView tray(View view) {
        if (view instanceof ListView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof ReelTrayAdapter) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = tray(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger's tap on the view. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
