/*
 * Walks the saved-collections screens end to end under Robolectric, with the StandInApi rule
 * serving the app from a StandInState that each test seeds first and inspects afterwards. Each
 * test starts MainActivity logged in as ada through launch, reaches its screen through openSaved,
 * openFeed or openPost, then clicks and polls with await until a view or a server-side change
 * appears. Polls on server data pass the state object to await, and follow-up reads hold that
 * object's lock. top() flushes pending fragment transactions before each lookup, so polls see the
 * latest screen. The controller field lets the @After method tear the main activity down.
 */
package com.bririnix.save.collections;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.find;
import static com.dalnera.common.network.api.ScreenTests.choose;
import static com.dalnera.common.network.api.ScreenTests.clickable;
import static com.dalnera.common.network.api.ScreenTests.dialogView;
import static com.dalnera.common.network.api.ScreenTests.feedList;
import static com.dalnera.common.network.api.ScreenTests.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.bririnix.android.R;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.modal.ModalActivity;
import com.bririnix.navigation.MainTab;
import com.bririnix.save.activity.CreateCollectionActivity;
import com.bririnix.save.collectionfeed.CollectionEditFragment;
import com.bririnix.save.collectionfeed.CollectionFeedFragment;
import com.bririnix.save.collectionfeed.SaveCollectionsFragment;
import com.bririnix.settings.menu.SettingsFragment;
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

/**
 * The saved collections, as ada reaches them from the profile's Options (Saved, Collections)
 * against the stand-in server: a new collection, named, is made on the server and listed; one
 * opens on its posts and is deleted; saved posts are added to one, and a post taken out.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {
    /**
     * Gives each test a server and its state, reached as api.server and api.server.state.
     */
    @Rule
    public final StandInApi api = new StandInApi();
    /**
     * Started with the app context in launch, before the login that ScreenTests.logIn performs.
     */
    @Rule
    public final ScreenTests screens = new ScreenTests();
    /**
     * Stays null until launch runs, so finish skips teardown for a test that failed before
     * launching.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @After
    public void finish() {
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
    }

    @Test
    public void aNamedCollectionIsCreatedAndListed() throws Exception {
        // Fetched before any UI work, so it can be compared with the new collection's owner at
        // 277.
        StandInState.Account ada = api.server.state.byUsername("ada");
        View saved = openSaved();
        find(saved, "Collections", false).performClick();
        // The collections list loads asynchronously, so the create button is polled for rather
        // than looked up once.
        View create = await(() -> find(saved, "Create collection", false));
        assertNotNull(create);
        create.performClick();
        // Robolectric records started activities instead of running them, so the test reads the
        // intent and builds the activity itself.
        Intent next = shadowOf(this.activity).getNextStartedActivity();
        assertEquals(CreateCollectionActivity.class.getName(), next.getComponent().getClassName());
        CreateCollectionActivity sheet = Robolectric.buildActivity(CreateCollectionActivity.class, next).setup().get();
        // Done belongs to the new activity's window, not MainActivity's.
        View done = await(() -> find(sheet.getWindow().getDecorView(), "Done", false));
        assertNotNull(done);
        // The collection can't be made without a name, blanks being none.
        EditText title = (EditText) sheet.findViewById(R.id.collection_create_title);
        // Done stays off while the title is empty or blank. Once it is "Engines " it turns on, and
        // 276 shows the server kept the name trimmed to "Engines".
        assertFalse(done.isEnabled());
        title.setText("   ");
        assertFalse(done.isEnabled());
        title.setText("Engines ");
        assertTrue(done.isEnabled());
        done.performClick();
        // Polls the server state until it holds a collection and returns the first one.
        StandInState.SavedCollection made = await(api.server.state, () -> api.server.state.collections.isEmpty() ? null : api.server.state.collections.get(0));
        // Reads the fields under the same lock object that await was given.
        synchronized (api.server.state) {
            assertEquals("Engines", made.name);
            assertEquals(ada, made.owner);
        }
        // The sheet closes, and the list of collections shows the new one.
        assertNotNull(await(() -> sheet.isFinishing() ? sheet : null));
        assertNotNull(await(() -> find(saved, "Engines", false)));
    }


    @Test
    public void aCollectionOpensOnItsPostsAndIsDeleted() throws Exception {
        // The collection exists on the server before launch, so the app sees it on its first load.
        StandInState state = api.server.state;
        StandInState.SavedCollection engines = state.collection(state.byUsername("ada"), "Engines", api.server.state.mediaByCaption("Ship it"));
        View saved = openSaved();
        find(saved, "Collections", false).performClick();
        View cell = await(() -> find(saved, "Engines", false));
        assertNotNull(cell);
        clickable(cell).performClick();
        // The collection's feed shows its post.
        Fragment feed = await(() -> top() instanceof CollectionFeedFragment && top().getView() != null
                && image(top().getView().getRootView(), api.server.photoUrl(api.server.state.mediaByCaption("Ship it").uploadId)) != null ? top() : null);
        // The poll passes only when CollectionFeedFragment is on top with a view, and its root
        // holds an image loaded from the Ship it photo's URL.
        assertNotNull(feed);
        // Its options: Edit collection, then delete, asked first.
        find(this.activity.getWindow().getDecorView(), this.activity.getString(R.string.menu_options), true).performClick();
        // choose taps the Edit collection option in the open menu. That puts
        // CollectionEditFragment on top, where 301 looks for the delete button.
        assertNotNull(await(() -> choose(this.activity.getString(R.string.save_collection_edit_title))));
        View delete = await(() -> top() instanceof CollectionEditFragment && top().getView() != null
                ? top().getView().findViewById(R.id.collection_edit_delete) : null);
        assertNotNull(delete);
        delete.performClick();
        // The confirmation dialog is matched by its title and by its Delete button, and that
        // button's view is returned to be clicked.
        View confirm = await(() -> dialogView(this.activity.getString(R.string.save_home_collection_feed_delete_collection_confirmation_title),
                this.activity.getString(R.string.delete)));
        assertNotNull(confirm);
        confirm.performClick();
        // Returns engines only after the server's list no longer holds that exact object.
        assertNotNull(await(state, () -> state.collections.contains(engines) ? null : engines));
        // The edit screen and the collection's feed close: the list of collections is back, without it.
        assertNotNull(await(() -> !(top() instanceof CollectionEditFragment) && !(top() instanceof CollectionFeedFragment) && top().getView() != null
                && find(top().getView(), "Collections", false) != null && find(top().getView(), "Engines", false) == null ? top() : null));
    }

    @Test
    public void savedPostsAreAddedToACollection() throws Exception {
        StandInState state = api.server.state;
        StandInState.Account ada = state.byUsername("ada");
        StandInState.Media bug = api.server.state.mediaByCaption("First bug found");
        StandInState.Media notes = api.server.state.mediaByCaption("Notes on structured programming");
        // The two posts are marked saved for ada on the server before launch, so the picker can
        // list them.
        ada.saved.add(bug.pk);
        ada.saved.add(notes.pk);
        // The collection starts with Ship it only, so both saved posts are new to it.
        StandInState.SavedCollection engines = state.collection(ada, "Engines", api.server.state.mediaByCaption("Ship it"));
        View saved = openSaved();
        find(saved, "Collections", false).performClick();
        View cell = await(() -> find(saved, "Engines", false));
        assertNotNull(cell);
        clickable(cell).performClick();
        Fragment feed = await(() -> top() instanceof CollectionFeedFragment && top().getView() != null ? top() : null);
        assertNotNull(feed);
        // Its options: Add from saved opens the picker of saved posts in an activity of its own.
        find(this.activity.getWindow().getDecorView(), this.activity.getString(R.string.menu_options), true).performClick();
        assertNotNull(await(() -> choose(this.activity.getString(R.string.save_home_collection_feed_add_from))));
        // Add from saved starts another activity. The intent is polled for because it is recorded
        // only once the menu action has run.
        Intent next = await(() -> shadowOf(this.activity).getNextStartedActivity());
        ModalActivity picker = Robolectric.buildActivity(ModalActivity.class, next).setup().get();
        // The two saved posts picked, Done adds both on the server.
        for (StandInState.Media post : new StandInState.Media[] {bug, notes}) {
            // Each tile is found in the picker's window by the post's photo URL and tapped to
            // select it.
            View pick = await(() -> image(picker.getWindow().getDecorView(), api.server.photoUrl(post.uploadId)));
            assertNotNull(pick);
            clickable(pick).performClick();
        }
        find(picker.getWindow().getDecorView(), this.activity.getString(R.string.done), false).performClick();
        // Passes only once the server's collection holds both posts.
        assertNotNull(await(state, () -> engines.items.contains(bug) && engines.items.contains(notes) ? engines : null));
        // The picker closes; the app stays, on the collection.
        assertNotNull(await(() -> picker.isFinishing() ? picker : null));
        // Closing the picker must leave MainActivity running, with the same feed fragment on top.
        assertFalse(this.activity.isFinishing());
        assertEquals(feed, top());
    }


    @Test
    public void aPostIsTakenOutOfACollection() throws Exception {
        StandInState state = api.server.state;
        StandInState.Media ship = api.server.state.mediaByCaption("Ship it");
        // The collection holds two posts, so 364 can check that removing Ship it leaves First bug
        // found in place.
        StandInState.SavedCollection engines = state.collection(state.byUsername("ada"), "Engines", ship, api.server.state.mediaByCaption("First bug found"));
        // The post opened, a held finger on its save button lists the collections; the tapped one, which holds it, lets it go.
        openPost("Engines", ship).performLongClick();
        // The sheet must be showing Engines while the feed stays on top. sheetRow then returns the
        // row from the SaveCollectionsFragment's own view.
        View row = await(() -> find(this.activity.getWindow().getDecorView(), "Engines", false) != null
                && top() instanceof CollectionFeedFragment ? sheetRow("Engines") : null);
        assertNotNull(row);
        // Tapping a collection that already holds the post takes the post out of it.
        clickable(row).performClick();
        assertNotNull(await(state, () -> engines.items.contains(ship) ? null : engines));
        synchronized (state) {
            assertTrue(engines.items.contains(state.mediaByCaption("First bug found")));
        }
    }

    @Test
    public void removeFromSavedOnACollectionsPostUnsavesIt() throws Exception {
        StandInState state = api.server.state;
        StandInState.Account ada = state.byUsername("ada");
        StandInState.Media ship = state.mediaByCaption("Ship it");
        StandInState.SavedCollection gears = state.collection(ada, "Gears", ship, state.mediaByCaption("First bug found"));
        // A plain tap, not a long press, on the save button of a post in a collection opens the
        // dialog of two remove choices.
        openPost("Gears", ship).performClick();
        // The save button offers to take it out of the collection or out of saved, which the server follows.
        assertNotNull(await(() -> dialogView(this.activity.getString(R.string.remove_from_collection), this.activity.getString(R.string.remove_from_saves))));
        assertNotNull(await(() -> choose(this.activity.getString(R.string.remove_from_saves))));
        // Passes only when the server has both dropped the post from ada's saved list and removed
        // it from gears.
        assertNotNull(await(state, () -> ada.saved.contains(ship.pk) || gears.items.contains(ship) ? null : gears));
    }

    @Test
    public void backFromACollectionsPostsShowsItsGridThenLeaves() throws Exception {
        StandInState state = api.server.state;
        StandInState.Media ship = state.mediaByCaption("Ship it");
        state.collection(state.byUsername("ada"), "Gears", ship);
        openPost("Gears", ship);
        // The first back leaves the opened post for the collection's grid, which shows the tile
        // but no save button.
        this.activity.onBackPressed();
        assertTrue(top() instanceof CollectionFeedFragment);
        assertNotNull(image(top().getView().getRootView(), api.server.photoUrl(ship.uploadId)));
        assertEquals(null, top().getView().findViewById(R.id.row_feed_button_save));
        this.activity.onBackPressed();
        // The second back leaves the collection; the poll waits for another screen to be on top.
        assertNotNull(await(() -> top() instanceof CollectionFeedFragment ? null : top()));
    }

    @Test
    public void aTappedPostOfACollectionOpensAtThatPost() throws Exception {
        StandInState state = api.server.state;
        StandInState.Media ship = state.mediaByCaption("Ship it");
        // Ship it is second of three, so the check at 413 fails if the list opens at its first
        // post instead.
        state.collection(state.byUsername("ada"), "Engines", state.mediaByCaption("First bug found"), ship, state.mediaByCaption("Notes on structured programming"));
        View saved = openSaved();
        find(saved, "Collections", false).performClick();
        View cell = await(() -> find(saved, "Engines", false));
        assertNotNull(cell);
        clickable(cell).performClick();
        View photo = await(() -> top() instanceof CollectionFeedFragment && top().getView() != null
                ? image(top().getView().getRootView(), api.server.photoUrl(ship.uploadId)) : null);
        assertNotNull(photo);
        // The grid's second post tapped: the full posts open with it on top.
        clickable(photo).performClick();
        ListView list = ((CollectionFeedFragment) top()).getListView();
        // Called only to measure and lay out the screen so the ListView places its rows; the
        // returned view is ignored.
        image(list.getRootView(), "");
        Object first = list.getItemAtPosition(list.getFirstVisiblePosition());
        // The first visible item must be the tapped post, compared by id.
        assertEquals(ship.id(), ((com.bririnix.feed.items.FeedItem) first).getId());
    }

    @Test
    public void theNoticeOfAnAddOpensTheCollection() throws Exception {
        StandInState state = api.server.state;
        // The collection starts empty, so its first item after the add is the post from the feed.
        StandInState.SavedCollection engines = state.collection(state.byUsername("ada"), "Engines");
        View root = openFeed();
        // A held finger on the feed's first post's save button, the collection tapped on the sheet: the post is added.
        View save = feedList(root).findViewById(R.id.row_feed_button_save);
        // A long press on the feed's first save button opens the collections sheet.
        save.performLongClick();
        View row = await(() -> sheetRow("Engines"));
        assertNotNull(row);
        clickable(row).performClick();
        // Returns the server's first item in the collection once one is there, and 435 reuses it.
        StandInState.Media added = await(state, () -> engines.items.isEmpty() ? null : engines.items.get(0));
        assertNotNull(added);
        // The notice of the add, tapped, opens the collection over the app, showing the post.
        View notice = await(() -> find(root, this.activity.getString(R.string.add_to_collection_success_notification), false));
        assertNotNull(notice);
        clickable(notice).performClick();
        // Tapping the notice starts ModalActivity, which the test builds from the recorded intent.
        Intent next = await(() -> shadowOf(this.activity).getNextStartedActivity());
        ActivityController<ModalActivity> modal = Robolectric.buildActivity(ModalActivity.class, next).setup();
        assertNotNull(await(() -> image(modal.get().getWindow().getDecorView(), api.server.photoUrl(added.uploadId))));
        assertFalse(modal.get().isFinishing());
        // Torn down here because finish only handles the main activity's controller.
        modal.pause().stop().destroy();
    }

    @Test
    public void theRowUnderAPostJustSavedOffersTheCollections() throws Exception {
        StandInState state = api.server.state;
        StandInState.SavedCollection engines = state.collection(state.byUsername("ada"), "Engines");
        View root = openFeed();
        View save = feedList(root).findViewById(R.id.row_feed_button_save);
        // A plain tap saves the post; the collection offer appears under it afterwards.
        save.performClick();
        // The post saved, the row under it ("Save to a collection") tapped: the collections sheet, whose row adds the post.
        View upsell = await(() -> find(root, this.activity.getString(R.string.save_to_collection_upsell), false));
        assertNotNull(upsell);
        clickable(upsell).performClick();
        View row = await(() -> sheetRow("Engines"));
        assertNotNull(row);
        clickable(row).performClick();
        assertNotNull(await(state, () -> engines.items.isEmpty() ? null : engines.items.get(0)));
    }

    /** Logs ada in and starts the main screen from the launcher. */
    private void launch() throws Exception {
        // Launched from the package's launch intent, so MainActivity starts as it would from the
        // home screen.
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        ScreenTests.logIn("ada", "lovelace1815");
        this.controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        this.activity = this.controller.get();
    }

    /** The main screen started from the launcher: its view, once the feed is in with its pictures. */
    private View openFeed() throws Exception {
        launch();
        View root = this.activity.getWindow().getDecorView();
        // The feed counts as ready when its list exists, has stopped loading and lays out at least
        // one image.
        assertNotNull(await(() -> feedList(root) != null && !((RefreshableListView) feedList(root)).isLoading()
                && image(root, "") != null ? root : null));
        return root;
    }

    /** Opens the collection from Saved and taps the post's tile: the save button of the post opened. */
    private View openPost(String collection, StandInState.Media post) throws Exception {
        View saved = openSaved();
        find(saved, "Collections", false).performClick();
        View cell = await(() -> find(saved, collection, false));
        assertNotNull(cell);
        clickable(cell).performClick();
        View photo = await(() -> top() instanceof CollectionFeedFragment && top().getView() != null
                ? image(top().getView().getRootView(), api.server.photoUrl(post.uploadId)) : null);
        assertNotNull(photo);
        clickable(photo).performClick();
        View save = await(() -> {
            // Laying out first lets the opened list create its rows, so the save button can be
            // found inside one.
            image(top().getView().getRootView(), "");
            return top().getView().findViewById(R.id.row_feed_button_save);
        });
        assertNotNull(save);
        return save;
    }

    /** The view of the text on the collections sheet over the screen. */
    private View sheetRow(String text) {
        // Searches the activity's own fragment manager, not the current tab's manager that top()
        // reads. It returns null until the sheet has a view, so callers can poll for it.
        for (Fragment shown : this.activity.getSupportFragmentManager().getFragments()) {
            if (shown instanceof SaveCollectionsFragment && shown.getView() != null) {
                return find(shown.getView(), text, false);
            }
        }
        return null;
    }


    /** The shown image view whose address ends so, the screen laid out as on a phone's. */
    private static View image(View root, String end) {
        // Forces a measure and layout at a fixed 1080 by 1920 size, so lists create their rows and
        // images get bounds before ScreenTests.image searches.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return ScreenTests.image(root, end);
    }






    /** Logs ada in, opens the profile's Options and taps Saved: the saved screen's view. */
    private View openSaved() throws Exception {
        launch();
        ScreenTests.tapTab(this.activity, MainTab.PROFILE);
        View overflow = await(() -> find(this.activity.getWindow().getDecorView(), this.activity.getString(R.string.menu_options), true));
        assertNotNull(overflow);
        overflow.performClick();
        SettingsFragment options = await(() -> top() instanceof SettingsFragment && top().getView() != null ? (SettingsFragment) top() : null);
        assertNotNull(options);
        // Each Options row is built from the adapter with no recycled view and searched for the
        // Saved label; the first match is clicked.
        ListAdapter rows = options.getListAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            View found = find(rows.getView(i, null, options.getListView()), this.activity.getString(R.string.saved), false);
            if (found != null) {
                found.performClick();
                break;
            }
        }
        // If no row matched, no other screen comes on top, and the assertion that follows fails.
        Fragment saved = await(() -> top() != options && top() != null && top().getView() != null ? top() : null);
        assertNotNull(saved);
        return saved.getView();
    }

    /** The screen on top of the tab shown. */
    private Fragment top() {
        // Applies fragment commits from earlier clicks, so the lookup doesn't return the screen
        // that was just replaced.
        this.activity.getCurrentFragmentManager().executePendingTransactions();
        return this.activity.getCurrentFragmentManager().findFragmentById(R.id.layout_container_main);
    }
}
