/*
 * Handles the back control of the reel more-options screen. If the fragment reports unsaved
 * changes, it asks the user to confirm in a yes/no dialog; otherwise it goes back at once. A "yes"
 * is handled by DiscardChangesListener, which reaches the fragment through this listener.
 */
package com.bririnix.reels.fragment;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.dalnera.ui.dialog.DialogBuilder;

final class BackPressClickListener implements View.OnClickListener {
    final ReelMoreOptionsFragment fragment;

    BackPressClickListener(ReelMoreOptionsFragment reelSettingsFragment) {
        this.fragment = reelSettingsFragment;
    }

    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1074371106);
        if (this.fragment.hasUnsavedChanges) {
            DialogBuilder titled = new DialogBuilder(this.fragment.getContext())
                    .setTitle(R.string.unsaved_changes_title);
            DialogBuilder withMessage = titled.setMessage(titled.context.getText(R.string.unsaved_changes_message));
            // "No" gets no listener, so nothing here runs when it is chosen and the screen is not
            // left.
            DialogBuilder withNegative = withMessage.setNegativeButton(withMessage.context.getString(R.string.no), null);
            DiscardChangesListener discardListener = new DiscardChangesListener(this);
            withNegative.setPositiveButton(withNegative.context.getString(R.string.yes), discardListener).create().show();
        } else {
            this.fragment.getActivity().onBackPressed();
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -2104308517, traceId);
    }
}
