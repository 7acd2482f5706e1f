/*
 * Editor action listener for the more-options fragment that handles no action itself.
 */
package com.bririnix.reels.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

final class ReelEditorActionListener implements TextView.OnEditorActionListener
{
    final ReelMoreOptionsFragment owner;

    ReelEditorActionListener(ReelMoreOptionsFragment fragment)
    {
        this.owner = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event)
    {
        // Returning false leaves every action unconsumed, so the TextView's default handling still
        // runs for any action id.
        return false;
    }
}
