/*
 * Feeds the main feed adapter a group header, a plain separator, a see-more item and an
 * end-of-feed unit, then renders each row whose model is a separator or end-of-feed item and
 * reduces it to one string of divider, title, subtitle and action. A second test renders the
 * end-of-feed row, clicks its action and checks that no position still holds that unit. Both tests
 * build the adapter through newAdapter, which attaches a fragment and logs a user in before the
 * adapter is made.
 */
package com.bririnix.mainfeed.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.model.EndOfFeedItem;
import com.bririnix.feed.model.FeedEntry;
import com.bririnix.feed.model.SeeMoreItem;
import com.bririnix.feed.model.SeparatorItem;
import com.bririnix.feed.model.types.FeedItemType;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.user.account.User;
import com.dalnera.util.tracking.AnalyticsTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The main feed's adapter shows a group header, a separator and the end-of-feed unit as unit rows:
 * the server's title and subtitle (hidden when empty), a top line unless a unit is right above,
 * and the row's action ("Hide" on a header, none on a plain separator, "Dismiss" at the end).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedUnitRowsTest {
    @Test
    public void separatorsAndEndOfFeedBindAsUnitRows() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // No tracker is given: this test only binds rows.
        MainFeedAdapter adapter = newAdapter(activity, null);

        SeparatorItem header = new SeparatorItem();
        header.id = "g1";
        header.title = "Suggested posts";
        SeeMoreItem seeMore = new SeeMoreItem();
        seeMore.id = "more";
        EndOfFeedItem end = new EndOfFeedItem();
        end.id = "eof";
        end.title = "You're all caught up";
        end.subtitle = "You've seen all new posts";
        // The header and the plain separator share the SeparatorItem model and differ in their
        // entry type and title.
        adapter.appendFeedItems(new ArrayList<>(Arrays.asList(new FeedEntry("g1", FeedItemType.GROUP_HEADER, header),
                new FeedEntry("s1", FeedItemType.SEPARATOR, new SeparatorItem()),
                new FeedEntry("more", FeedItemType.SEE_MORE, seeMore),
                new FeedEntry("eof", FeedItemType.END_OF_FEED_UNIT, end))));

        List<String> shown = new ArrayList<>();
        FrameLayout parent = new FrameLayout(activity);
        // Positions are filtered by model class, which leaves the see-more row out of the list.
        for (int i = 0; i < adapter.getCount(); i++) {
            Object model = adapter.getItem(i);
            if (model instanceof SeparatorItem || model instanceof EndOfFeedItem) {
                shown.add(describe(adapter.getView(i, null, parent)));
            }
        }
        // Read as divider|title|subtitle|action: the header has a line, its title and Hide with no
        // subtitle; the plain separator has only its line; the end unit has no line, both texts
        // and Dismiss.
        assertEquals(Arrays.asList(
                "line|Suggested posts||Hide",
                "line|||",
                "|You're all caught up|You've seen all new posts|Dismiss"), shown);
    }

    @Test
    public void dismissingTheEndOfFeedUnitInTheLastRowRemovesIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A tracker that overrides nothing is given here, in the test where the dismiss click
        // runs.
        MainFeedAdapter adapter = newAdapter(activity, new AnalyticsTracker() { });
        EndOfFeedItem end = new EndOfFeedItem();
        end.id = "eof";
        adapter.appendFeedItems(new ArrayList<>(Arrays.asList(new FeedEntry("s1", FeedItemType.SEPARATOR, new SeparatorItem()),
                new FeedEntry("eof", FeedItemType.END_OF_FEED_UNIT, end))));

        FrameLayout parent = new FrameLayout(activity);
        // The click happens inside the walk; the count is read again each time round, so a removed
        // row does not push the loop past the end.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof EndOfFeedItem) {
                adapter.getView(i, null, parent).findViewById(R.id.feed_unit_action).performClick();
            }
        }
        // After the clicks, every remaining position is checked.
        for (int i = 0; i < adapter.getCount(); i++) {
            assertFalse(adapter.getItem(i) instanceof EndOfFeedItem);
        }
    }

    /** The feed's adapter on a fragment of the activity, for a logged-in user. */
    private static MainFeedAdapter newAdapter(FragmentActivity activity, AnalyticsTracker tracker) {
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "feed").commitNow();
        // Sets the static application context and starts a session for user 800, which the adapter
        // is then given.
        AppContextHolder.context = activity.getApplicationContext();
        UserSessionProvider.initialize(null);
        User me = new User();
        me.userId = me.pk = "800";
        UserSession session = UserSessionManager.instance.login(me);
        return new MainFeedAdapter(activity, fragment, null, null, null, null, null, null, null, null,
                null, null, null, session, tracker, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * One string per row: "line" when the divider shows, then the shown title, subtitle and
     * action, joined by |.
     */
    private static String describe(View row) {
        return (row.findViewById(R.id.feed_unit_divider).getVisibility() == View.VISIBLE ? "line" : "")
                + "|" + shownText(row, R.id.feed_unit_title) + "|" + shownText(row, R.id.feed_unit_subtitle)
                + "|" + shownText(row, R.id.feed_unit_action);
    }

    /**
     * A hidden view reads as the empty string, so a hidden text and an empty text look alike.
     */
    private static String shownText(View row, int id) {
        TextView view = (TextView) row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }
}
