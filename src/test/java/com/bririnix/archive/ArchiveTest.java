/*
 * Tests for the archive and highlight screens. They log in to the main activity under Robolectric
 * against the StandInApi server and drive the screens by clicks, taps and long presses. Each test
 * then checks the result both on screen and in the server's state, which it reads under the
 * state's lock. Helpers log in, open the profile tab and its highlights row, open the archive from
 * the profile's Options, and find the grid, the calendar, the top screen or a highlight's cell.
 * Lists are laid out at 1080 by 1920 so their rows exist. Screens that start another activity are
 * built by hand from the started intent. Every step waits through await, which polls its lambda
 * until the result is non-null.
 */
package com.bririnix.archive;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.editText;
import static com.dalnera.common.network.api.ScreenTests.choose;
import static com.dalnera.common.network.api.ScreenTests.clickable;
import static com.dalnera.common.network.api.ScreenTests.dialogView;
import static com.dalnera.common.network.api.ScreenTests.image;
import static com.dalnera.common.network.api.ScreenTests.list;
import static com.dalnera.common.network.api.ScreenTests.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.archive.fragment.ArchiveTabbedFragment;
import com.bririnix.archive.grid.ArchiveGridAdapter;
import com.bririnix.archive.grid.ArchiveItem;
import com.bririnix.archive.grid2.MediaRowHolder;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalActivity;
import com.bririnix.navigation.MainTab;
import com.bririnix.reels.fragment.ArchiveReelFragment;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.bririnix.reels.ui.tray.ReelItemView;
import com.bririnix.settings.menu.SettingsFragment;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.experiments.CookieSyncer;
import com.dalnera.experiments.Scope;
import com.dalnera.standin.server.StandInState;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

/**
 * The archive of one's stories and posts, and the highlights, as ada reaches them from the
 * profile and its Options against the stand-in server: the stories' days in a grid and a tapped
 * story in the viewer; the highlights row, a highlight opened, deleted and made from archived
 * stories; a post hidden from the profile into the archive of posts and shown again; the days of the
 * archived stories in the calendar.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchiveTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    /**
     * Set by logIn and openHighlights. finish tears it down only if a test built one.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The activity of the controller, kept for its window, fragment manager and strings.
     */
    private MainActivity activity;

    @After
    public void finish() {
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
    }

    @Test
    public void archivedStoriesAreListedAndTheTappedOneOpensInTheViewer() throws Exception {
        // The account's stories are taken from the server's list.
        StandInState.Account ada = api.server.state.byUsername("ada");
        List<StandInState.Media> archived = new ArrayList<>();
        for (StandInState.Media item : api.server.state.stories) {
            if (item.owner == ada) {
                // Each story is added at the front, which reverses the server's order. Example:
                // stories s1 and s2 give the list s2, s1, and the second tile is then expected to
                // open s1.
                archived.add(0, item);
            }
        }
        openArchive();
        // The Stories tab shows ada's two stories of two days ago in a row of the grid.
        ListView grid = await(() -> {
            // grid lays the list out at phone size so its rows exist; the wait ends once at least
            // one row is there.
            ListView found = grid(this.activity.getWindow().getDecorView());
            return found != null && found.getChildCount() > 0 ? found : null;
        });
        assertNotNull(grid);
        // The adapter's media section holds both stories, although they share one row.
        assertEquals(2, ((ArchiveGridAdapter) grid.getAdapter()).mediaSection.items.size());
        // The first row's tag is its holder, whose tiles map to the row's items.
        MediaRowHolder row = (MediaRowHolder) grid.getChildAt(0).getTag();
        // The second tile must be bound to a story before it is tapped.
        assertNotNull(row.tiles[1].boundItem);
        // A tap on the second opens it (not the day's first) in the story viewer.
        tap(row.tiles[1].frame);
        ReelViewerFragment viewer = await(() -> {
            // Runs the main looper for 50 ms on each poll, so the viewer's posted start-up work
            // can proceed.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            ReelViewerFragment found = ScreenTests.storyViewer(this.activity.getWindow().getDecorView());
            return found != null && found.currentItem != null ? found : null;
        });
        assertNotNull(viewer);
        // The viewer's current story is compared to the expected one by id.
        assertEquals(archived.get(1).id(), viewer.currentItem.getCurrentItem().id);
    }


    @Test
    public void theProfilesHighlightsRowOpensAHighlight() throws Exception {
        StandInState.Highlight engines = api.server.state.highlights.get(0);
        RecyclerView tray = openHighlights();
        // The row names the highlight by its title.
        List<String> shown = ScreenTests.shown(tray);
        // Each shown text is trimmed before it is compared. The whole list of texts is the failure
        // message.
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.trim().equals("Engines")));
        // A tap opens the highlight in the story viewer, over the profile.
        ReelViewerFragment viewer = openHighlight(engines);
        // The viewer's reel is the highlight itself.
        assertEquals(engines.id, viewer.currentItem.reel.id);
        List<String> stories = new ArrayList<>();
        engines.items.forEach(item -> stories.add(item.id()));
        // The story shown first must be one of the highlight's items.
        assertTrue(stories.contains(viewer.currentItem.getCurrentItem().id));
    }

    @Test
    public void theViewersMenuOfAHighlightRemovesTheStoryFromIt() throws Exception {
        StandInState.Highlight engines = api.server.state.highlights.get(0);
        openHighlights();
        ReelViewerFragment viewer = openHighlight(engines);
        // The id of the shown story is kept so the end of the test can check that another story
        // replaced it.
        String shown = viewer.currentItem.getCurrentItem().id;
        // The "..." of one's own highlight offers the highlight's options (those after Remove by the server's experiments).
        viewer.viewPager.currentView.findViewById(R.id.toolbar_menu_button).performClick();
        // The options are items of the list in the newest dialog, read in order as labels.
        ListView options = list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        List<Object> labels = new ArrayList<>();
        for (int i = 0; i < options.getCount(); i++) {
            labels.add(options.getItemAtPosition(i));
        }
        assertEquals(List.of("Edit", "Remove from highlight", "Send in a message", "Copy link"), labels);
        // Remove asks first; the server's highlight lets the story go, and the viewer shows the one left.
        assertNotNull(choose("Remove from highlight"));
        // The confirmation is found by its title together with its button text, both from the
        // app's strings.
        View remove = await(() -> dialogView(this.activity.getString(R.string.remove_photo_highlight_title), this.activity.getString(R.string.remove_photo_highlight_button)));
        assertNotNull(remove);
        remove.performClick();
        assertNotNull(await(() -> {
            // The server's highlight is read under the state's lock.
            synchronized (api.server.state) {
                // All three must hold in the same poll: the highlight has one story left, the
                // viewer is still resumed, and it shows that story.
                return engines.items.size() == 1 && viewer.isResumed() && viewer.currentItem.getCurrentItem().id.equals(engines.items.get(0).id()) ? viewer : null;
            }
        }));
        assertNotEquals(shown, viewer.currentItem.getCurrentItem().id);
    }


    @Test
    public void theViewersMenuOfAHighlightSendsItInAMessage() throws Exception {
        StandInState.Highlight engines = api.server.state.highlights.get(0);
        openHighlights();
        ReelViewerFragment viewer = openHighlight(engines);
        // The shown story's id, which the sent message's media id must match.
        String shown = viewer.currentItem.getCurrentItem().id;
        viewer.viewPager.currentView.findViewById(R.id.toolbar_menu_button).performClick();
        assertNotNull(choose("Send in a message"));
        // The share sheet over the highlight: grace picked, Send puts the story into ada's thread with her.
        android.support.v4.app.FragmentActivity modal = viewer.getActivity();
        View grace = await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            android.support.v4.app.Fragment sheet = modal.getSupportFragmentManager().findFragmentByTag("BottomSheetNavigator.sheet");
            if (sheet == null || sheet.getView() == null) {
                return null;
            }
            // The sheet is laid out at phone size on every poll so its list creates the
            // recipient's row before find searches it.
            sheet.getView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            sheet.getView().layout(0, 0, 1080, 1920);
            return find(sheet.getView(), "grace", false);
        });
        assertNotNull(grace);
        // Climbs from the recipient's text toward the root and acts on the first match. A row of
        // an AdapterView is clicked through the list's item click at its position, and otherwise
        // the first ancestor with a click listener is clicked.
        for (View v = grace; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                list.performItemClick(v, list.getPositionForView(v), 0);
                break;
            } else if (v.hasOnClickListeners()) {
                v.performClick();
                break;
            }
        }
        View send = await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return find(modal.getSupportFragmentManager().findFragmentByTag("BottomSheetNavigator.sheet").getView(), "Send", false);
        });
        assertNotNull(send);
        send.performClick();
        // Searches the server's threads under its lock for a reel_share message from ada in a
        // thread whose users include grace.
        StandInState.Message sent = await(api.server.state, () -> {
            for (StandInState.DirectThread thread : api.server.state.threads) {
                for (StandInState.Message message : thread.items) {
                    if (message.itemType.equals("reel_share") && message.sender.username.equals("ada") && thread.users.contains(api.server.state.byUsername("grace"))) {
                        return message;
                    }
                }
            }
            return null;
        });
        // The message content is a map whose media entry is another map. That entry's id must be
        // the story shown when the menu opened.
        assertEquals(shown, ((java.util.Map<?, ?>) ((java.util.Map<?, ?>) sent.content).get("media")).get("id"));
    }

    @Test
    public void aLongPressOnAHighlightDeletesIt() throws Exception {
        StandInState.Highlight engines = api.server.state.highlights.get(0);
        RecyclerView tray = openHighlights();
        // The cell is awaited because the row fills its children after the profile loads.
        View cell = await(() -> cell(highlights(), engines.id));
        // A held finger on the highlight opens its options; Delete asks first, then deletes it on the server.
        longPress(cell);
        assertNotNull(await(() -> choose(this.activity.getString(R.string.delete_reel_option))));
        View confirm = await(() -> dialogView(this.activity.getString(R.string.delete_highlight_reel_title), this.activity.getString(R.string.delete)));
        assertNotNull(confirm);
        confirm.performClick();
        // The lambda returns the highlight only once the server's list no longer holds it, so the
        // wait ends on its removal.
        assertNotNull(await(api.server.state, () -> api.server.state.highlights.contains(engines) ? null : engines));
        // The row lets the highlight go.
        assertNotNull(await(() -> ((ArchiveItem) tray.getAdapter()).reelIds.isEmpty() ? tray : null));
    }


    @Test
    public void aHighlightIsMadeFromTheArchivedStories() throws Exception {
        StandInState.Account ada = api.server.state.byUsername("ada");
        RecyclerView tray = openHighlights();
        // The row's "New" opens the archive's stories to pick from, over the main screen, which stops.
        find(tray, this.activity.getString(R.string.common_new), false).performClick();
        // New starts another activity. Robolectric only records the intent, so the test takes it
        // from the shadow and builds the activity itself.
        Intent next = await(() -> shadowOf(this.activity).getNextStartedActivity());
        // The main activity is paused and stopped while the picker is in front, and restart and
        // resume bring it back at the end.
        this.controller.pause().stop();
        ModalActivity sheet = Robolectric.buildActivity(ModalActivity.class, next).setup().get();
        ListView grid = await(() -> {
            ListView found = grid(sheet.getWindow().getDecorView());
            return found != null && found.getChildCount() > 0 ? found : null;
        });
        assertNotNull(grid);
        MediaRowHolder row = (MediaRowHolder) grid.getChildAt(0).getTag();
        // Picks the first tile and keeps the id of the story bound to it, to match against the
        // server later.
        tap(row.tiles[0].frame);
        String picked = row.tiles[0].boundItem.item.item.id;
        // The first Next goes on to the name step.
        find(sheet.getWindow().getDecorView(), this.activity.getString(R.string.next), false).performClick();
        // The new highlight's name, then its cover; Done makes it on the server with the picked story.
        EditText name = await(() -> editText(sheet.getWindow().getDecorView()));
        assertNotNull(name);
        name.setText("Notes");
        // The second Next goes on to the cover step.
        find(sheet.getWindow().getDecorView(), this.activity.getString(R.string.next), false).performClick();
        View done = await(() -> find(sheet.getWindow().getDecorView(), this.activity.getString(R.string.done), false));
        assertNotNull(done);
        done.performClick();
        // The new highlight is expected second in the server's list, after the existing one.
        StandInState.Highlight made = await(api.server.state, () -> api.server.state.highlights.size() > 1 ? api.server.state.highlights.get(1) : null);
        assertNotNull(made);
        // Title, owner and the single picked story are read together under the server's lock.
        synchronized (api.server.state) {
            assertEquals("Notes", made.title);
            assertEquals(ada, made.owner);
            assertEquals(1, made.items.size());
            assertEquals(picked, made.items.get(0).id());
        }
        // Done finishes the picker activity.
        assertNotNull(await(() -> sheet.isFinishing() ? sheet : null));
        // Back on the profile, its row shows the new highlight beside the old one.
        this.controller.restart().resume();
        assertNotNull(await(() -> cell(highlights(), made.id) != null && cell(highlights(), api.server.state.highlights.get(0).id) != null ? made : null));
    }


    @Test
    public void aStoryIsAddedToAHighlightFromItsEdit() throws Exception {
        StandInState.Highlight engines = api.server.state.highlights.get(0);
        // The highlight's last story is taken out on the server before the app loads anything, so
        // that story is the one to add back.
        StandInState.Media left = engines.items.remove(engines.items.size() - 1);
        openHighlights();
        View cell = await(() -> cell(highlights(), engines.id));
        // A held finger on the highlight, then Edit: the archive's stories with the highlight's picked.
        longPress(cell);
        assertNotNull(await(() -> choose(this.activity.getString(R.string.edit_story_option))));
        // Edit starts a picker activity, which is built by hand from its intent as for New.
        Intent next = await(() -> shadowOf(this.activity).getNextStartedActivity());
        ModalActivity sheet = Robolectric.buildActivity(ModalActivity.class, next).setup().get();
        ListView grid = await(() -> {
            ListView found = grid(sheet.getWindow().getDecorView());
            return found != null && found.getChildCount() > 0 ? found : null;
        });
        assertNotNull(grid);
        // The story left out is picked too; Next, Next and Done add it to the highlight on the server.
        MediaRowHolder row = (MediaRowHolder) grid.getChildAt(0).getTag();
        // The story left out may sit on either of the first row's two tiles. If tile 0 holds it, 0
        // is chosen, and otherwise 1; the next assertion checks that choice.
        int tile = row.tiles[0].boundItem.item.item.id.equals(left.id()) ? 0 : 1;
        assertEquals(left.id(), row.tiles[tile].boundItem.item.item.id);
        tap(row.tiles[tile].frame);
        // The first Next leads to the name step. Waiting for its text field shows the step is up
        // before the second Next.
        find(sheet.getWindow().getDecorView(), this.activity.getString(R.string.next), false).performClick();
        assertNotNull(await(() -> editText(sheet.getWindow().getDecorView())));
        find(sheet.getWindow().getDecorView(), this.activity.getString(R.string.next), false).performClick();
        View done = await(() -> find(sheet.getWindow().getDecorView(), this.activity.getString(R.string.done), false));
        assertNotNull(done);
        done.performClick();
        // Waits, under the server's lock, until the highlight holds the story again.
        assertNotNull(await(api.server.state, () -> engines.items.contains(left) ? engines : null));
        synchronized (api.server.state) {
            // Adding keeps the title and makes no second highlight. The story count is back to
            // two, as before the removal at the start.
            assertEquals(2, engines.items.size());
            assertEquals("Engines", engines.title);
            assertEquals(1, api.server.state.highlights.size());
        }
    }



    @Test
    public void aPostHiddenFromTheProfileIsInTheArchiveAndShownAgain() throws Exception {
        // Scans all media and keeps the last post whose caption starts with the sketch text. The
        // copy below into a final local lets the lambdas use it.
        StandInState.Media post = null;
        for (StandInState.Media item : api.server.state.media) {
            post = item.caption.startsWith("Sketch of the engine") ? item : post;
        }
        StandInState.Media sketch = post;
        logIn();
        // The own post's "..." in the feed: Hide from profile.
        ListView feed = await(() -> ScreenTests.feedList(this.activity.getWindow().getDecorView()));
        List<String> texts = new ArrayList<>();
        // Lays the feed out and collects its texts on every poll until the post's caption line
        // appears. The texts gathered are the failure message.
        assertNotNull(texts.toString(), await(() -> {
            texts.clear();
            feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            feed.layout(0, 0, 1080, 1920);
            ScreenTests.collectAllTexts(feed, texts);
            return texts.contains("ada Sketch of the engine #engines #history") ? feed : null;
        }));
        // findViewById returns the first media options button in the feed's view tree.
        feed.findViewById(R.id.media_option_button).performClick();
        assertNotNull(await(() -> choose(this.activity.getString(R.string.media_options_hide_from_profile))));
        // Hiding from the profile sets the post's only-me flag on the server.
        assertNotNull(await(api.server.state, () -> sketch.onlyMe ? sketch : null));
        // Options, Archive, Posts: the archive of posts lists it.
        ArchiveTabbedFragment archive = openArchiveFromTheProfile();
        find(archive.getView(), this.activity.getString(R.string.posts), false).performClick();
        // The archive's cell is found by the image URL of the post's upload.
        View cell = await(() -> image(archive.getView(), this.api.server.photoUrl(sketch.uploadId)));
        assertNotNull(cell);
        // Opened, its "..." shows it on the profile again.
        clickable(cell).performClick();
        // The opened post is a new screen on top, told apart from the archive by identity.
        View options = await(() -> top() != archive && top().getView() != null ? top().getView().findViewById(R.id.media_option_button) : null);
        assertNotNull(options);
        options.performClick();
        assertNotNull(await(() -> choose(this.activity.getString(R.string.media_options_add_to_profile))));
        // Showing the post on the profile again clears the only-me flag on the server.
        assertNotNull(await(api.server.state, () -> sketch.onlyMe ? null : sketch));
    }






    /** Logs ada in and opens her profile, the highlights row on (the server's setting for it): the row, once it shows a highlight. */
    private RecyclerView openHighlights() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        ScreenTests.logIn("ada", "lovelace1815");
        this.controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        this.activity = this.controller.get();
        // The start's sync has the server's values (the row is an experiment that it turns on).
        await(() -> CookieSyncer.instance.getSession(Scope.GLOBAL).store.dataProvider.snapshot().lastSyncTime);
        ScreenTests.tapTab(this.activity, MainTab.PROFILE);
        RecyclerView tray = await(() -> {
            RecyclerView found = highlights();
            // The row counts as ready only once its adapter holds at least one reel.
            return found != null && ((ArchiveItem) found.getAdapter()).reels.size() > 0 ? found : null;
        });
        assertNotNull(tray);
        return tray;
    }

    /** A tap on the highlight's cell in the profile's row: the story viewer, over the profile, showing it. */
    private ReelViewerFragment openHighlight(StandInState.Highlight highlight) throws Exception {
        View cell = await(() -> cell(highlights(), highlight.id));
        assertNotNull(cell);
        tap(cell);
        // Tapping the cell starts a TransparentModalActivity. Idling the looper on each poll lets
        // the posted start go through, and the asserted class name confirms it.
        Intent next = await(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return shadowOf(this.activity).getNextStartedActivity();
        });
        assertEquals(TransparentModalActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric does not launch started activities, so the modal is built from the intent
        // here.
        TransparentModalActivity modal = Robolectric.buildActivity(TransparentModalActivity.class, next).setup().get();
        ReelViewerFragment viewer = await(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            ReelViewerFragment found = ScreenTests.storyViewer(modal.getWindow().getDecorView());
            return found != null && found.currentItem != null ? found : null;
        });
        assertNotNull(viewer);
        return viewer;
    }

    /** The profile's highlights row, laid out as on a phone's screen. */
    private RecyclerView highlights() {
        // The decor view is measured and laid out before each lookup, so the RecyclerView has
        // children for cell to read.
        View root = this.activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View found = root.findViewById(R.id.highlights_reel_tray_recycler_view);
        // Returns null unless the view is a RecyclerView whose adapter is an ArchiveItem, so
        // callers can await it.
        return found instanceof RecyclerView && ((RecyclerView) found).getAdapter() instanceof ArchiveItem ? (RecyclerView) found : null;
    }

    /** The row's cell of the highlight. */
    private static View cell(RecyclerView tray, String reelId) {
        // A null tray, when highlights found no row, skips the loop and yields null.
        for (int i = 0; tray != null && i < tray.getChildCount(); i++) {
            Object holder = tray.getChildAt(i).getTag();
            // Each child's tag is its ReelItemView. The holder whose reel id matches gives the
            // content view to tap.
            if (holder instanceof ReelItemView && reelId.equals(((ReelItemView) holder).getReelId())) {
                return ((ReelItemView) holder).getContentView();
            }
        }
        return null;
    }

    @Test
    public void calendarShowsTheDaysOfTheArchivedStories() throws Exception {
        StandInState.Account ada = api.server.state.byUsername("ada");
        Set<Long> days = new TreeSet<>();
        for (StandInState.Media item : api.server.state.stories) {
            if (item.owner == ada) {
                // Rounds each taken-at time in seconds down to the start of its UTC day. For
                // example, 90000 becomes 86400. The TreeSet keeps each day once, so two stories on
                // one day count as one.
                days.add(item.takenAt / 86400 * 86400);
            }
        }
        openArchive();
        View tab = await(() -> find(this.activity.getWindow().getDecorView(), this.activity.getString(R.string.calendar), false));
        assertNotNull(tab);
        // Climbs from the tab's label to the first ancestor with a click listener.
        while (!tab.hasOnClickListeners() && tab.getParent() instanceof View) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        // The calendar puts each day of ada's archived stories on its date, the day's reel that archive/reel names.
        ArchiveReelFragment calendar = await(() -> {
            ArchiveReelFragment found = calendar(top().getChildFragmentManager().getFragments());
            // Waits until the calendar's adapter has exactly as many dated reels as there are
            // distinct days.
            return found != null && found.adapter != null && found.adapter.reelDates.size() == days.size() ? found : null;
        });
        assertNotNull(calendar);
        for (long day : days) {
            // Each day's reel key is archiveDay: followed by the day's start in seconds.
            assertNotNull(calendar.adapter.reelDates.toString(), calendar.adapter.reelDates.get("archiveDay:" + day));
        }
        // The loading view must be gone once the dates are in.
        assertEquals(View.GONE, calendar.loadingView.getVisibility());
    }

    private static ArchiveReelFragment calendar(List<Fragment> fragments) {
        // Returns the first calendar fragment that already has a view.
        for (Fragment fragment : fragments) {
            if (fragment instanceof ArchiveReelFragment && fragment.getView() != null) {
                return (ArchiveReelFragment) fragment;
            }
        }
        return null;
    }

    /** Logs ada in, opens the profile's Options and taps Archive. */
    private void openArchive() throws Exception {
        // Logs in, then opens the archive through the profile's Options.
        logIn();
        openArchiveFromTheProfile();
    }

    /** Logs ada in and starts the app. */
    private void logIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        ScreenTests.logIn("ada", "lovelace1815");
        this.controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        this.activity = this.controller.get();
    }

    /** Opens the profile's Options and taps Archive: the archive. */
    private ArchiveTabbedFragment openArchiveFromTheProfile() throws Exception {
        ScreenTests.tapTab(this.activity, MainTab.PROFILE);
        View overflow = await(() -> find(this.activity.getWindow().getDecorView(), this.activity.getString(R.string.menu_options), true));
        assertNotNull(overflow);
        overflow.performClick();
        SettingsFragment options = await(() -> top() instanceof SettingsFragment && top().getView() != null ? (SettingsFragment) top() : null);
        assertNotNull(options);
        // Each Options row is built from the adapter with no view to recycle. The Archive label
        // found in it is clicked, and the loop stops at the first match.
        ListAdapter rows = options.getListAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            View found = find(rows.getView(i, null, options.getListView()), this.activity.getString(R.string.options_archive), false);
            if (found != null) {
                found.performClick();
                break;
            }
        }
        // The archive must be the top screen and have a view before it is returned.
        ArchiveTabbedFragment archive = await(() -> top() instanceof ArchiveTabbedFragment && top().getView() != null ? (ArchiveTabbedFragment) top() : null);
        assertNotNull(archive);
        return archive;
    }

    /** The screen on top of the tab shown. */
    private Fragment top() {
        // Runs queued fragment transactions first, so a screen that was just pushed is the one
        // found.
        this.activity.getCurrentFragmentManager().executePendingTransactions();
        return this.activity.getCurrentFragmentManager().findFragmentById(R.id.layout_container_main);
    }

    /** The archive's grid under the view, laid out as on a phone's screen. */
    private static ListView grid(View view) {
        // The list with an archive grid adapter is laid out at phone size before it is returned,
        // so it has rows. Otherwise the search goes depth-first through the children.
        if (view instanceof ListView && ((ListView) view).getAdapter() instanceof ArchiveGridAdapter) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = grid(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }


    /** A finger's tap on the view. */
    /** A finger held on the view for a second. */
    private static void longPress(View view) {
        // Both events share one down time. The up is stamped 1000 ms after the down.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // A second of looper time between down and up lets the long-press callback posted on down
        // run before the up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        // Idles the looper after the up so posted work from the release runs.
        ShadowLooper.idleMainLooper();
    }

    private static void tap(View view) {
        // The up is stamped 50 ms after the down, short enough to count as a tap.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // A second of idling lets the click work posted on the up run before the caller goes on.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
