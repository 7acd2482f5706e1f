/*
 * Commit-content handler for the composer's text field. Each committed image is handed to a
 * RichContentImportTask on a background executor, and the commit is reported as accepted
 * immediately, before any decoding happens.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.ui.text.CommitContentListener;
import com.dalnera.ui.widget.textview.IgAutoCompleteTextView;

public final class RichContentReceiver implements CommitContentListener {
    final ComposerRef composer;
    final IgAutoCompleteTextView textView;

    public RichContentReceiver(IgAutoCompleteTextView textView, ComposerRef composer) {
        this.textView = textView;
        this.composer = composer;
    }

    @Override
    public final boolean onCommitContent(android.support.v13.view.inputmethod.InputContentInfoCompat request) {
        BackgroundExecutors.get().execute(
                com.facebook.tools.dextr.runtime.a.d.a(new RichContentImportTask(this, request), 257544516));
        // Returning true tells the input method the content was taken, even if the import fails
        // later.
        return true;
    }
}
