package com.bririnix.save.collections;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.bririnix.android.R;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.navigation.MainTab;
import com.bririnix.save.activity.CreateCollectionActivity;
import com.bririnix.settings.menu.SettingsFragment;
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

/**
 * The saved collections, as ada reaches them from the profile's Options (Saved, Collections)
 * against the stand-in server: a new collection, named, is made on the server and listed.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {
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
    public void aNamedCollectionIsCreatedAndListed() throws Exception {
        StandInState.Account ada = api.server.state.byUsername("ada");
        View saved = openSaved();
        find(saved, "Collections", false).performClick();
        View create = await(() -> find(saved, "Create collection", false));
        assertNotNull(create);
        create.performClick();
        Intent next = shadowOf(this.activity).getNextStartedActivity();
        assertEquals(CreateCollectionActivity.class.getName(), next.getComponent().getClassName());
        CreateCollectionActivity sheet = Robolectric.buildActivity(CreateCollectionActivity.class, next).setup().get();
        View done = await(() -> find(sheet.getWindow().getDecorView(), "Done", false));
        assertNotNull(done);
        // The collection can't be made without a name, blanks being none.
        EditText title = (EditText) sheet.findViewById(R.id.collection_create_title);
        assertFalse(done.isEnabled());
        title.setText("   ");
        assertFalse(done.isEnabled());
        title.setText("Engines ");
        assertTrue(done.isEnabled());
        done.performClick();
        StandInState.SavedCollection made = await(() -> api.server.state.collections.isEmpty() ? null : api.server.state.collections.get(0));
        assertEquals("Engines", made.name);
        assertEquals(ada, made.owner);
        // The sheet closes, and the list of collections shows the new one.
        assertNotNull(await(() -> sheet.isFinishing() ? sheet : null));
        assertNotNull(await(() -> find(saved, "Engines", false)));
    }

    /** Logs ada in, opens the profile's Options and taps Saved: the saved screen's view. */
    private View openSaved() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        ScreenTests.logIn("ada", "lovelace1815");
        this.controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        this.activity = this.controller.get();
        this.activity.switchToTab(MainTab.PROFILE);
        View overflow = await(() -> find(this.activity.getWindow().getDecorView(), this.activity.getString(R.string.menu_options), true));
        assertNotNull(overflow);
        overflow.performClick();
        SettingsFragment options = await(() -> top() instanceof SettingsFragment && top().getView() != null ? (SettingsFragment) top() : null);
        assertNotNull(options);
        ListAdapter rows = options.getListAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            View found = find(rows.getView(i, null, options.getListView()), this.activity.getString(R.string.saved), false);
            if (found != null) {
                found.performClick();
                break;
            }
        }
        Fragment saved = await(() -> top() != options && top() != null && top().getView() != null ? top() : null);
        assertNotNull(saved);
        return saved.getView();
    }

    /** The screen on top of the tab shown. */
    private Fragment top() {
        this.activity.getCurrentFragmentManager().executePendingTransactions();
        return this.activity.getCurrentFragmentManager().findFragmentById(R.id.layout_container_main);
    }
}
