/*
 * Checks OneTapRowAdapter's row binding and its wiring to an OneTapLoginListener, with no activity
 * involved. One row view is built for ann and then reused for bob, so the checks show that reusing
 * a row binds it again to the new account. Each click on the row, its log-in button and its
 * options button is recorded in calls, and the recorded order is compared at the end.
 */
package com.dalnera.nux.onetap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.nux.signup.OneTapLoginListener;
import com.dalnera.user.account.SavedAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A saved account on the one-tap login screen shows its name (and the anonymous picture when it
 * has none); the row and its log-in button log that account in, the options button opens its menu.
 */
@RunWith(RobolectricTestRunner.class)
public class OneTapRowAdapterTest {
    @Test
    public void rowsLogTheShownAccountIn() {
        Context context = RuntimeEnvironment.getApplication();
        final List<String> calls = new ArrayList<>();
        OneTapRowAdapter adapter = new OneTapRowAdapter(new OneTapLoginListener() {
            // The listener writes each event as "login name" or "options name", so the final list
            // shows both which callback ran and for which account.
            public void onAccountSelected(SavedAccount account) { calls.add("login " + account.username); }
            public void onOptionsClicked(SavedAccount account) { calls.add("options " + account.username); }
        });
        SavedAccount ann = new SavedAccount();
        ann.username = "ann";
        SavedAccount bob = new SavedAccount();
        bob.username = "bob";
        FrameLayout parent = new FrameLayout(context);
        View row = adapter.getView(0, null, parent, ann, null);
        // Passes the ann row back as the view to reuse; bob has no picture, so the avatar must
        // still get the anonymous drawable.
        adapter.getView(1, row, parent, bob, null);
        assertEquals("bob", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.avatar_image_view)).getDrawable());
        row.performClick();
        row.findViewById(R.id.login_button).performClick();
        row.findViewById(R.id.option_button).performClick();
        // All three clicks must report bob, not ann: the row click and the log-in button each log
        // in once, and the options button opens the menu once.
        assertEquals(List.of("login bob", "login bob", "options bob"), calls);
    }
}
