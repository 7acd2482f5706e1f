/*
 * Builds the main feed adapter for a logged-in user with a megaphone delegate that logs its
 * primary and dismiss clicks, parses an upsell megaphone from JSON and hands it to the adapter as
 * its update request. The test then finds the row whose item is that same megaphone object,
 * renders it, checks its texts and number of faces, and checks that the button and the dismiss
 * reach the delegate in that order. The session manager and application context are static and
 * shared, so their values are saved when the test object is made and put back after the test.
 */
package com.bririnix.mainfeed.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.megaphone.MegaphoneDelegate;
import com.bririnix.megaphone.model.MegaphoneParser;
import com.bririnix.megaphone.model.PagingInfo;
import com.bririnix.megaphone.model.ReminderAction;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.user.account.User;
import com.fasterxml.jackson.core.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A Facebook upsell megaphone from the server takes the feed's top slot as its own row: title,
 * message, button, the six friends' faces; its button and dismiss reach the megaphone delegate.
 */
@RunWith(RobolectricTestRunner.class)
public class FbUpsellRowTest {
    private final UserSessionManager savedManager = UserSessionManager.instance;
    private final android.content.Context savedContext = AppContextHolder.context;
    /**
     * Delegate calls, logged as "connect TYPE" or "dismiss TYPE".
     */
    private final List<String> heard = new ArrayList<>();

    @After
    public void tearDown() {
        UserSessionManager.instance = savedManager;
        AppContextHolder.context = savedContext;
    }

    @Test
    public void fbUpsellMegaphoneShowsAsItsOwnRow() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // The adapter is given a fragment that is attached to the activity; commitNow adds it
        // before the next line.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "feed").commitNow();
        AppContextHolder.context = activity.getApplicationContext();
        // Cleared first; the next line must install the manager whose instance is used for login
        // below.
        UserSessionManager.instance = null;
        UserSessionProvider.initialize(null);
        User me = new User();
        me.userId = me.pk = "801";
        UserSession session = UserSessionManager.instance.login(me);
        MegaphoneDelegate delegate = new MegaphoneDelegate() {
            public void onReminderAction(PagingInfo megaphone, ReminderAction action) { }
            public void onReminderDismissed(PagingInfo megaphone) { }
            public void onReminderShown(PagingInfo megaphone) { }
            public void onReminderSnoozed(PagingInfo megaphone) { }
            public void onPrimaryClicked(PagingInfo megaphone) { heard.add("connect " + megaphone.type); }
            public void onDismissClicked(PagingInfo megaphone) { heard.add("dismiss " + megaphone.type); }
        };
        // Only the activity, fragment, delegate and session are given, every other dependency is
        // null, so the upsell row must bind with these alone.
        MainFeedAdapter adapter = new MainFeedAdapter(activity, fragment, delegate, null, null, null, null, null, null, null,
                null, null, null, session, null, null, null, null, null, null, null, null, null, null, null);

        JsonParser parser = JsonFactories.factory.createParser("{\"type\":\"fb_upsell\",\"title\":\"Find friends\","
                + "\"message\":\"Six friends are here\",\"button_text\":\"Connect\",\"faces\":[\"a\",\"b\",\"c\",\"d\",\"e\",\"f\"]}");
        // Moves the parser onto the object's opening token, where parseFromJson starts reading.
        parser.nextToken();
        PagingInfo upsell = MegaphoneParser.parseFromJson(parser);
        // The megaphone reaches the adapter as its update request, not as a feed item.
        adapter.setUpdateRequest(upsell);

        View row = null;
        // The row is found by identity with the parsed megaphone rather than at a fixed position;
        // should it match twice, the last match is kept.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == upsell) {
                row = adapter.getView(i, null, new FrameLayout(activity));
            }
        }
        assertNotNull(row);
        assertEquals("Find friends", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("Six friends are here", ((TextView) row.findViewById(R.id.message)).getText().toString());
        assertEquals("Connect", ((TextView) row.findViewById(R.id.primary_button)).getText().toString());
        // One face view for each of the six entries in the faces array.
        assertEquals(6, ((ViewGroup) row.findViewById(R.id.facepile)).getChildCount());
        row.findViewById(R.id.primary_button).performClick();
        row.findViewById(R.id.dismiss_button).performClick();
        // The JSON type "fb_upsell" comes back as FB_UPSELL; the delegate's other callbacks log
        // nothing, so only these two clicks can appear.
        assertEquals("[connect FB_UPSELL, dismiss FB_UPSELL]", heard.toString());
    }
}
