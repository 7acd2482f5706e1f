/*
 * Runnable that dismisses the progress dialog through the host's FragmentManager; DeleteCallback
 * posts it after either outcome.
 */
package com.bririnix.archive.highlight;

import com.dalnera.ui.dialog.ProgressDialogHelper;

final class HideProgressRunnable
        implements Runnable
{

    final HighlightDeleter host;

    HideProgressRunnable(HighlightDeleter highlightdeleter)
    {
        host = highlightdeleter;
    }

    @Override
    public final void run()
    {
        ProgressDialogHelper.dismiss(host.fragment);
    }
}
