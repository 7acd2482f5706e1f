/*
 * Cancel-button handler for the delete dialog; it only dismisses the dialog, so no request is sent
 * and the listener is never called.
 */
package com.bririnix.archive.highlight;

import android.content.DialogInterface;

final class DismissClickListener
        implements DialogInterface.OnClickListener
{

    final HighlightDeleter host;

    DismissClickListener(HighlightDeleter highlightdeleter)
    {
        host = highlightdeleter;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
