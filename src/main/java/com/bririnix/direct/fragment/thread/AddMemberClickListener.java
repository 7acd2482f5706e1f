/*
 * Builds the arguments that AddMembersFragment reads: the thread id, the session's user id, and
 * the ids of the thread's present recipients under ARGUMENT_RECIPIENTS. AddMembersFragment uses
 * those ids to leave present members out of its candidates. The picker is then pushed onto the
 * fragment manager's back stack.
 */
package com.bririnix.direct.fragment.thread;

import android.os.Bundle;
import android.view.View;

import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;

import java.util.ArrayList;

/**
 * The "add people" row of the thread settings: opens the member picker on the thread, with its
 * present members already chosen.
 */
final class AddMemberClickListener implements View.OnClickListener {
    final ThreadFragment fragment;

    AddMemberClickListener(ThreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Bundle arguments = new Bundle();
        arguments.putString(DirectFragment.ARGUMENT_THREAD_ID, this.fragment.threadId);
        arguments.putString("AuthHelper.USER_ID", this.fragment.userSession.userId);
        ArrayList<String> memberIds = new ArrayList<>();
        // Only ids are passed, in the order getRecipients returns them; a thread with no
        // recipients gives an empty list rather than a missing one.
        for (PendingRecipient recipient : this.fragment.thread.getRecipients()) {
            memberIds.add(recipient.id);
        }
        arguments.putStringArrayList(DirectFragment.ARGUMENT_RECIPIENTS, memberIds);
        BackStackRequest request = new BackStackRequest(this.fragment.getFragmentManager());
        request.fragment = new AddMembersFragment();
        request.arguments = arguments;
        request.commit(BackStackTransition.PUSH);
    }
}
