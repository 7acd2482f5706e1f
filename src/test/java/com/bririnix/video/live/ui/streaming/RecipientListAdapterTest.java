/*
 * Binds RecipientItem rows through a RecipientListAdapter and reads the results back through the
 * RecipientRowHolder kept in each row's tag. The first test covers an eligible, checked row. The
 * second rebinds one recycled row, first as an ineligible user and then as a nameless notifying
 * user, and checks its subtitle, alpha and checkbox.
 */
package com.bririnix.video.live.ui.streaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.dalnera.model.live.GuestStatus;
import com.dalnera.user.account.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A row of the live broadcast's invite list: the user's picture, username and name; a viewer who
 * can't join says so and is dimmed, a muted one is dimmed more and can't be picked, and a row
 * without a name hides its subtitle.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipientListAdapterTest {
    final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
    final RecipientListAdapter adapter = new RecipientListAdapter(new RecipientBinding(null, null));

    /**
     * An eligible user gets ELIGIBLE_GUEST and an ineligible one a null guestStatus. The pk is the
     * username plus "_pk", and the picture URL points at a file path built from the username.
     */
    static User user(String username, String fullName, boolean eligible) {
        User user = new User();
        user.pk = username + "_pk";
        user.userId = username;
        user.username = username;
        user.fullName = fullName;
        user.profilePicUrl = "file:///nonexistent/" + username + ".jpg";
        user.guestStatus = eligible ? GuestStatus.ELIGIBLE_GUEST : null;
        return user;
    }

    RecipientRowHolder bind(RecipientItem item, View recycled) {
        // getView returns the row view, and its tag is the holder whose widgets the tests read.
        return (RecipientRowHolder) adapter.getView(0, recycled, parent, item, null).getTag();
    }

    @Test
    public void bindsEligibleRow() {
        RecipientRowHolder row = bind(new RecipientItem(user("ada", "Ada L", true), 1, 0, true), null);
        assertEquals("ada", row.title.getText().toString());
        assertEquals("Ada L", row.subtitle.getText().toString());
        assertEquals("file:///nonexistent/ada.jpg", row.avatar.imageUrl);
        // An eligible user's title keeps full opacity, and the item's true flag shows as a checked
        // checkbox.
        assertEquals(1f, row.title.getAlpha(), 0f);
        assertTrue(row.checkbox.isChecked());
    }

    @Test
    public void ineligibleMutedAndNamelessRows() {
        RecipientRowHolder row = bind(new RecipientItem(user("bo", "Bo", false), 1, 0, false), null);
        // An ineligible user's subtitle shows the holder's unableToJoinText in place of the full
        // name, and the title drops to 0.5 alpha.
        assertEquals(row.unableToJoinText, row.subtitle.getText().toString());
        assertEquals(0.5f, row.title.getAlpha(), 0f);

        User muted = user("cy", null, true);
        // isNotifying set to true, with a null full name, gives 0.3 alpha and a hidden subtitle.
        muted.isNotifying = true;
        RecipientItem item = new RecipientItem(muted, 1, 0, false);
        // Passing the earlier row's root view as the recycled view makes the adapter reuse it, so
        // the same holder comes back.
        RecipientRowHolder recycled = bind(item, row.container.getRootView());
        assertEquals(row, recycled);
        assertEquals(View.GONE, row.subtitle.getVisibility());
        assertEquals(0.3f, row.title.getAlpha(), 0f);
        // A click on this row leaves both the item and the checkbox unchecked.
        row.container.performClick();
        assertFalse(item.checked);
        assertFalse(row.checkbox.isChecked());
    }
}
