/*
 * A single WarningDialog instance keeps state across its calls. shouldShow is true for an unseen
 * tag and false while a dialog is showing, even for another tag. Once the user confirms a tag,
 * shouldShow stays false for that tag, while a cancel leaves the tag warnable. The tests find
 * views in the dialog's decor view by their exact text and click them. They idle the main looper
 * so dismissal runs, then compare the ordered callback names.
 */
package com.bririnix.discovery.warning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.analytics.intf.AnalyticsSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The content advisory shown before sensitive posts: its text, one dialog at a time, and a tag
 * that the user chose to see is not warned about again.
 */
@RunWith(RobolectricTestRunner.class)
public class WarningDialogTest {
    /**
     * The activity is set up through its lifecycle so a dialog can be shown over it.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final List<String> heard = new ArrayList<>();
    /**
     * Each callback appends its name, so each test checks the sequence shown, then confirmed or
     * cancelled, then dismissed.
     */
    final WarningCallback callback = new WarningCallback() {
        public void onCancelled() { heard.add("cancelled"); }
        public void onConfirmed() { heard.add("confirmed"); }
        public void onDismissed() { heard.add("dismissed"); }
        public void onShown() { heard.add("shown"); }
    };
    final AnalyticsSession session = () -> "hashtag_feed";

    static ContentAdvisory advisory(String showPosts, String openUrl) {
        ContentAdvisory advisory = new ContentAdvisory();
        advisory.title = "Sensitive";
        advisory.contents = Arrays.asList("One.", "Two.");
        advisory.showPostsTitle = showPosts;
        advisory.openUrlTitle = openUrl;
        advisory.url = "https://help.example/x";
        return advisory;
    }

    /**
     * Depth-first search for a TextView whose full text equals the given string, checking a view
     * before its children; returns the first match, or null if there is none.
     */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void seeingThePostsAcknowledgesTheTagOnce() {
        WarningDialog warning = new WarningDialog();
        ContentAdvisory advisory = advisory("See posts", "Get help");
        assertTrue(warning.shouldShow(advisory, "#tag1"));
        warning.show(advisory, activity, "#tag1", session, callback);
        // A second tag gets no warning while this dialog is up: only one dialog shows at a time.
        assertFalse(warning.shouldShow(advisory, "#other"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        assertNotNull(find(root, "One.\n\nTwo.\n\nGet help\nhttps://help.example/x"));
        find(root, "See posts").performClick();
        // Runs the main looper's queued work so the dismissal and its callback finish before the
        // checks.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("shown", "confirmed", "dismissed"), heard);
        // After the confirm, #tag1 is not warned again, #other is warnable once more because the
        // dialog has closed, and a null advisory is never shown.
        assertFalse(warning.shouldShow(advisory, "#tag1"));
        assertTrue(warning.shouldShow(advisory, "#other"));
        assertFalse(warning.shouldShow(null, "#other"));
    }

    @Test
    public void missingLabelsFallBackAndCancelLeavesTheTagUnacknowledged() {
        WarningDialog warning = new WarningDialog();
        // A null show-posts label and an empty open-URL label both fall back to app strings:
        // show_posts for the button and content_advisory_guidance in the body.
        ContentAdvisory advisory = advisory(null, "");
        warning.show(advisory, activity, "#tag2", session, callback);
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String guidance = activity.getString(R.string.content_advisory_guidance);
        assertNotNull(find(root, "One.\n\nTwo.\n\n" + guidance + "\nhttps://help.example/x"));
        assertNotNull(find(root, activity.getString(R.string.show_posts)));
        // The cancel button carries the app's cancel string.
        find(root, activity.getString(R.string.cancel)).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("shown", "cancelled", "dismissed"), heard);
        // A cancel does not acknowledge the tag, so #tag2 would still be warned about.
        assertTrue(warning.shouldShow(advisory, "#tag2"));
    }
}
