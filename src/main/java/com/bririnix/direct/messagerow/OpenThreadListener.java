/*
 * Click handler on a reactions bar that opens a ReactionsFragment for one message of the current
 * thread. It hides the keyboard and reads the thread id, message id and signed-in user id. It
 * packs those ids into the fragment's arguments and shows the fragment through a BackStackRequest
 * built from the thread fragment's context.
 */
package com.bririnix.direct.messagerow;

import com.dalnera.base.fragment.navigation.BackStackRequest;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.fragment.thread.ReactionsFragment;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.direct.model.DirectMessage;
import com.dalnera.common.util.DisplayUtil;

final class OpenThreadListener implements View.OnClickListener {
    final ReactionsBar reactionsBar;
    final DirectMessage reaction;

    OpenThreadListener(ReactionsBar reactionsBar, DirectMessage message) {
        this.reactionsBar = reactionsBar;
        this.reaction = message;
    }

    @Override
    public final void onClick(View v) {
        // The trace id returned here is handed back to the closing Logger call at the end of
        // onClick.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1324179568);
        DirectItemListener itemListener = this.reactionsBar.itemListener;
        DirectMessage message = this.reaction;
        DisplayUtil.hideKeyboard(itemListener.directFragment.getView());
        BackStackRequest navigator = BackStackRequest.from(itemListener.directFragment.getContext());
        // The three id reads sit between begin and end on the shared DirectManager instance; any
        // new read belongs inside this pair, and end must follow begin.
        DirectManager.instance.begin();
        String threadId = itemListener.directFragment.threadId;
        String messageId = message.id;
        String userId = itemListener.directFragment.session.userId;
        DirectManager.instance.end();
        Bundle bundle = new Bundle();
        // Bundle keys are matched as exact strings, so these must equal the keys ReactionsFragment
        // reads.
        bundle.putString("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_THREAD_ID", threadId);
        bundle.putString("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_MESSAGE_ID", messageId);
        bundle.putString("AuthHelper.USER_ID", userId);
        Fragment fragment = new ReactionsFragment();
        fragment.setArguments(bundle);
        navigator.show(fragment);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1856476953, traceId);
    }
}
