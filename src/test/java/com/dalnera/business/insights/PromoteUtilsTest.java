/*
 * Robolectric tests build PromotionNode values with Jackson from a fixed media_id plus a
 * boosted_component body, and compare PromoteUtils.getStatusText against the app's strings. The
 * cases include statuses that yield no line: EXTENDABLE, an unknown status and a null node. A
 * rejected promotion's line depends on appeal_status. Among the tested cases, isAppealable is true
 * only for REJECTED with appeal_status NONE.
 */
package com.dalnera.business.insights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import com.dalnera.graphql.facebook.PromotionNode;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The status line a business sees under each promoted post, from the promotion the server sends. */
@RunWith(RobolectricTestRunner.class)
public class PromoteUtilsTest {
    /**
     * Resources come from Robolectric's application, so the status strings resolve as in the app.
     */
    final Resources resources = RuntimeEnvironment.getApplication().getResources();

    /**
     * The component body is spliced inside boosted_component's braces, so it must be bare key and
     * value pairs.
     */
    static PromotionNode node(String component) throws Exception {
        JsonParser parser = new JsonFactory().createParser("{\"media_id\":\"9\",\"boosted_component\":{" + component + "}}");
        // Moves the parser onto the opening brace before parseFromJson reads the object.
        parser.nextToken();
        return PromotionNode.parseFromJson(parser);
    }

    /**
     * Turns the CharSequence into a String for comparison and keeps a null result as null.
     */
    String status(String component) throws Exception {
        CharSequence text = PromoteUtils.getStatusText(node(component), resources);
        return text == null ? null : text.toString();
    }

    @Test
    public void eachPromotionStatusHasItsLine() throws Exception {
        // ACTIVE shows the server's active_status_text unchanged.
        assertEquals("Reaching 1,200 people", status("\"status\":\"ACTIVE\",\"active_status_text\":\"Reaching 1,200 people\""));
        assertEquals("Paused", status("\"status\":\"PAUSED\""));
        assertEquals("Waiting for approval", status("\"status\":\"PENDING\""));
        // FINISHED builds its line from insights.clicks, so 12 becomes "12 clicks".
        assertEquals("12 clicks", status("\"status\":\"FINISHED\",\"insights\":{\"clicks\":12}"));
        assertNull(status("\"status\":\"EXTENDABLE\""));
        assertNull(status("\"status\":\"SOMETHING_NEW\""));
        assertNull(PromoteUtils.getStatusText(null, resources));
    }

    @Test
    public void aRejectedPromotionShowsWhetherItsAppealIsOpen() throws Exception {
        assertEquals("Appeal in progress", status("\"status\":\"REJECTED\",\"appeal_status\":\"IN_REVIEW\""));
        assertTrue(PromoteUtils.isAppealable(node("\"status\":\"REJECTED\",\"appeal_status\":\"NONE\"")));
        assertEquals("Not approved", status("\"status\":\"REJECTED\",\"appeal_status\":\"PERMANENTLY_CLOSED\""));
        // A missing appeal_status gives the same "Not approved" as PERMANENTLY_CLOSED.
        assertEquals("Not approved", status("\"status\":\"REJECTED\""));
        assertFalse(PromoteUtils.isAppealable(node("\"status\":\"REJECTED\",\"appeal_status\":\"WAITING_FOR_ADVERTISER\"")));
        // IN_REVIEW alone is not enough; a paused promotion is not appealable.
        assertFalse(PromoteUtils.isAppealable(node("\"status\":\"PAUSED\",\"appeal_status\":\"IN_REVIEW\"")));
    }
}
