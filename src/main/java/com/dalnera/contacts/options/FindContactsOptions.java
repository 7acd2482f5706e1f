package com.dalnera.contacts.options;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.bririnix.android.R;
import com.dalnera.contacts.sync.ContactsSync;
import com.dalnera.service.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialog of the ways to find people the user knows: their contacts ("contacts", which turns
 * contacts sync on) and their Facebook friends ("facebook"). Sources the user has already seen are
 * left out; the delegate hears the one chosen.
 */
public class FindContactsOptions extends DialogFragment {
    public static final String SOURCE_CONTACTS = "contacts";
    public static final String SOURCE_FACEBOOK = "facebook";
    private static final String ARGUMENT_TITLE = "FindContactsOptions.TITLE";
    private static final String ARGUMENT_SOURCES = "FindContactsOptions.SOURCES";

    /** Who hears the chosen source, for the user of the session. */
    public abstract static class Delegate {
        public final UserSession session;

        protected Delegate(UserSession session) {
            this.session = session;
        }

        /** The user picked the source (SOURCE_CONTACTS or SOURCE_FACEBOOK). */
        public abstract void onOptionChosen(String source);

        /** The user left without finding anyone. */
        public abstract void onDeclined();
    }

    Delegate delegate;
    UserSession session;

    /** Shows the options that are not in seenSources (may be null); with none left, the delegate hears a decline. */
    public static void show(FragmentManager fragmentManager, Delegate delegate, String title, ArrayList<String> seenSources, UserSession session) {
        ArrayList<String> sources = new ArrayList<>();
        for (String source : new String[]{SOURCE_CONTACTS, SOURCE_FACEBOOK}) {
            if (seenSources == null || !seenSources.contains(source)) {
                sources.add(source);
            }
        }
        if (sources.isEmpty()) {
            delegate.onDeclined();
            return;
        }
        FindContactsOptions dialog = new FindContactsOptions();
        Bundle arguments = new Bundle();
        arguments.putString(ARGUMENT_TITLE, title);
        arguments.putStringArrayList(ARGUMENT_SOURCES, sources);
        dialog.setArguments(arguments);
        dialog.delegate = delegate;
        dialog.session = session;
        dialog.show(fragmentManager, "FindContactsOptions");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<String> sources = getArguments().getStringArrayList(ARGUMENT_SOURCES);
        String[] labels = new String[sources.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = getString(SOURCE_CONTACTS.equals(sources.get(i)) ? R.string.contacts_header : R.string.find_facebook_friends);
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(ARGUMENT_TITLE))
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onSourceChosen(sources.get(which));
                    }
                })
                .create();
    }

    void onSourceChosen(String source) {
        if (SOURCE_CONTACTS.equals(source) && this.session != null) {
            ContactsSync.setEnabled(this.session, true);
        }
        if (this.delegate != null) {
            this.delegate.onOptionChosen(source);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (this.delegate != null) {
            this.delegate.onDeclined();
        }
    }
}
