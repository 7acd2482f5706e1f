package com.bririnix.save.dialog.options;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bririnix.android.R;
import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.bririnix.save.collectionfeed.CollectionEditFragment;
import com.bririnix.save.collectionfeed.CollectionFeedFragment;
import com.bririnix.save.mode.SaveMode;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;

/**
 * The options of a collection's feed: edit the collection (name, cover, delete) or add saved
 * posts to it (a picker in a modal activity). The caller builds the dialog from options and
 * listener and keeps it in dialog.
 */
public final class CollectionOptionsDialog {
    public final CollectionFeedFragment fragment;
    public final CharSequence[] options;
    public final DialogInterface.OnClickListener listener;
    public Dialog dialog;

    public CollectionOptionsDialog(CollectionFeedFragment fragment, final Fragment host) {
        this.fragment = fragment;
        this.options = new CharSequence[]{
                fragment.getString(R.string.save_collection_edit_title),
                fragment.getString(R.string.save_home_collection_feed_add_from)};
        this.listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (which == 0) {
                    open(host, editFragment());
                } else {
                    // The picker finishes its activity once the posts are added (CollectionCreatedRunnable): an activity of its own.
                    new TransparentModalRequest(ModalActivity.class, "feed_saved_add_to_collection", addArguments(), host.getActivity(),
                            CollectionOptionsDialog.this.fragment.userSession.userId).launch(host.getActivity());
                }
            }
        };
    }

    private Fragment editFragment() {
        Fragment edit = new CollectionEditFragment();
        Bundle arguments = new Bundle();
        arguments.putString("AuthHelper.USER_ID", this.fragment.userSession.userId);
        arguments.putParcelable(CollectionEditFragment.ARG_COLLECTION, this.fragment.selectedCollection);
        edit.setArguments(arguments);
        return edit;
    }

    /** The arguments of the picker of saved posts (AddToCollectionFeedFragment). */
    private Bundle addArguments() {
        Bundle arguments = new Bundle();
        arguments.putString("AuthHelper.USER_ID", this.fragment.userSession.userId);
        arguments.putSerializable("SaveFragment.SELECTABLE_SAVE_HOME_TAB_MODE", SaveMode.ADD_TO_EXISTING_COLLECTION);
        arguments.putParcelable("SaveFragment.SAVE_HOME_COLLECTION", this.fragment.selectedCollection);
        return arguments;
    }

    private static void open(Fragment host, Fragment fragment) {
        BackStackRequest request = new BackStackRequest(host.getFragmentManager());
        request.fragment = fragment;
        request.commit(BackStackTransition.PUSH);
    }
}
