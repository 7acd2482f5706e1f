/*
 * Shows a one-item dialog whose only entry is the edit-favorites label. The chosen item is handled
 * by EditFavoritesDialogListener.
 */
package com.bririnix.direct.fragment.recipientpicker;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.dalnera.ui.dialog.DialogBuilder;

final class EditFavoritesClickListener implements View.OnClickListener
{
    final DirectPrivateStoryRecipientFragment fragment;
    
    EditFavoritesClickListener(final DirectPrivateStoryRecipientFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View view) {
        final int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -2123309705);
        final String string = this.fragment.getResources().getString(R.string.edit_favorites_option);
        // The same array and label object are handed to the dialog listener, which compares them
        // with equals. With one entry, tapping index 0 always matches and opens the audience
        // editor.
        final CharSequence[] array = { string };
        new DialogBuilder(this.fragment.getActivity()).setItems(array, new EditFavoritesDialogListener(this, array, string)).create().show();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 2030504005, traceId);
    }
}
