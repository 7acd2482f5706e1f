/*
 * Hosts a BackupCodesFragment in a bare FragmentActivity with two codes in its arguments, then
 * checks that the list's adapter holds them in order and that the copy button puts all of them on
 * the clipboard. The codes go in through the arguments bundle under CODES_KEY, so the bundle is
 * set before the fragment is added. The add is committed with commitNow so that getView already
 * returns the view on the next line.
 */
package com.bririnix.login.backupcodes;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.bririnix.android.R;
import com.dalnera.common.app.AppContextHolder;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The two-factor backup codes screen lists the account's codes and copies them all at a tap. */
@RunWith(RobolectricTestRunner.class)
public class BackupCodesFragmentTest {
    @Test
    public void theCodesAreListedAndCopiedOnePerLine() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // AppContextHolder.context is a static field, set here before the fragment is created;
        // being static, it stays set for later tests in the same process.
        AppContextHolder.context = activity.getApplicationContext();
        BackupCodesFragment fragment = new BackupCodesFragment();
        Bundle arguments = new Bundle();
        // putStringArrayList needs an ArrayList, and Arrays.asList returns a fixed-size List of
        // another class, so the codes are copied into a new ArrayList.
        arguments.putStringArrayList(BackupCodesFragment.CODES_KEY, new ArrayList<>(Arrays.asList("1234 5678", "8765 4321")));
        fragment.setArguments(arguments);
        // android.R.id.content puts the fragment in the activity's content root; a plain commit
        // would leave getView null until the main looper ran.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ListView list = fragment.getView().findViewById(android.R.id.list);
        assertEquals("1234 5678", list.getAdapter().getItem(0));
        assertEquals("8765 4321", list.getAdapter().getItem(1));
        fragment.getView().findViewById(R.id.backup_codes_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Every code is followed by a newline, the last one too, so two codes give the text with a
        // trailing newline; the clip's first item holds all of it.
        assertEquals("1234 5678\n8765 4321\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
