/*
 * Shows RecoveryDialog on a bare Activity and finds its buttons by walking the latest dialog's
 * view tree for a visible view of a given type and text. The actions object records in chosen
 * which recovery callback fired. This lets the tests check that a list choice reaches one callback
 * and that the helper page reaches none. With null actions, the dialog is expected to offer only
 * the retry button.
 */
package com.bririnix.login.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bririnix.login.api.HelperInfo;
import com.bririnix.login.api.RetryConfig;
import com.bririnix.simplewebview.SimpleWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialog a failed login shows: with recovery ways, "Get help signing in" lists them and a
 * choice closes the list and starts that way; with a helper page from the server, its button
 * opens the page under the server's title instead; with neither, only "Try again" shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RecoveryDialogTest {
    /**
     * JUnit builds a new test instance for each test method, so chosen starts empty in each test.
     */
    final List<String> chosen = new ArrayList<>();
    /**
     * Each recovery callback appends its own tag. onSubmitted records nothing, and
     * hasRecoveryOptions returns true, so the dialog offers the help link.
     */
    final RecoveryActions actions = new RecoveryActions() {
        public void onEmailRecovery() { chosen.add("email"); }
        public void onFacebookRecovery() { chosen.add("facebook"); }
        public void onOneClickRecovery() { chosen.add("one_click"); }
        public void onPasswordRecovery() { chosen.add("password"); }
        public void onSubmitted(String a, String b, String c, RetryConfig target, boolean flag) { }
        public boolean hasRecoveryOptions() { return true; }
    };

    /**
     * Depth-first, children in index order, returning the first match. A match must be an instance
     * of type and VISIBLE, and, when text is non-null, its TextView text must equal text exactly;
     * a null text matches any view of the type. A non-matching ViewGroup is still searched, so a
     * visible child of a hidden parent can match. A non-null text needs type to be a TextView
     * class, because of the cast.
     */
    static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE
                && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Only the most recently shown dialog is searched, so once a second dialog opens, the first
     * one's views are not found.
     */
    static View inLatest(Class<?> type, String text) {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), type, text);
    }

    @Test
    public void helpListsRecoveryWaysAndStartsTheChosenOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new RecoveryDialog(activity, actions).show("Sorry, your password was incorrect.");
        // Kept so that the first dialog can be checked as dismissed after the help link opens the
        // list.
        Dialog failed = ShadowDialog.getLatestDialog();
        inLatest(TextView.class, "Get help signing in").performClick();
        assertFalse(failed.isShowing());
        Dialog choices = ShadowDialog.getLatestDialog();
        ListView list = (ListView) inLatest(ListView.class, null);
        // Four recovery ways are listed, because hasRecoveryOptions returns true.
        assertEquals(4, list.getAdapter().getCount());
        // The row at position 2 is clicked without a row view; chosen then holds only email, so
        // that position maps to email recovery.
        list.performItemClick(null, 2, 2);
        assertEquals(List.of("email"), chosen);
        assertFalse(choices.isShowing());
    }

    @Test
    public void helperPageOrTryAgainAlone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HelperInfo helper = new HelperInfo();
        helper.url = "https://help.example.test/locked";
        helper.title = "Unlock account";
        new RecoveryDialog(activity, actions).show("Your account is locked.", helper);
        // With a helper page given, the help link is not shown; the helper's title labels the
        // button instead.
        assertNull(inLatest(TextView.class, "Get help signing in"));
        inLatest(TextView.class, "Unlock account").performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page's URL and title travel in the intent's config bundle, under the url and title
        // keys.
        assertEquals(helper.url, page.getBundleExtra("SimpleWebViewActivity.config").getString("url"));
        assertEquals("Unlock account", page.getBundleExtra("SimpleWebViewActivity.config").getString("title"));
        // Opening the helper page calls none of the recovery callbacks.
        assertTrue(chosen.isEmpty());

        // Null actions and no helper; this dialog is now the latest, so the searches below look
        // only at it.
        new RecoveryDialog(activity, null).show("Please try again.");
        assertTrue(inLatest(TextView.class, "Try again") != null);
        assertNull(inLatest(TextView.class, "Get help signing in"));
        assertNull(inLatest(TextView.class, "Learn more"));
    }
}
