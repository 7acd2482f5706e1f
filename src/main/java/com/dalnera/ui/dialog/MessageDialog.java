/*
 * Shows a title, a message and an OK button, built through DialogBuilder from strings stored in
 * the fragment's arguments.
 */
package com.dalnera.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.bririnix.android.R;

/** A dialog fragment with a title, a message and an OK button that closes it. */
public class MessageDialog extends DialogFragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";

    /**
     * Stores the strings in arguments so they are still there when the framework recreates the
     * fragment through its no-argument constructor.
     */
    public static MessageDialog newInstance(String title, String message) {
        MessageDialog dialog = new MessageDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        DialogBuilder builder = new DialogBuilder(getActivity())
                .setTitle(args.getString(ARG_TITLE))
                .setMessage(args.getString(ARG_MESSAGE));
        // A null listener makes OK only close the dialog, because autoDismiss defaults to true; a
        // null title or message hides that line.
        return builder.setPositiveButton(getString(R.string.ok), null).create();
    }
}
