/*
 * Pushes a comment moderation screen, built from the given comments and promise, onto the back
 * stack of the supplied FragmentManager with the default transition. It commits a fragment
 * transaction, which Android requires on the main thread.
 */
package com.dalnera.react.modules.product;

import android.support.v4.app.FragmentManager;

import com.facebook.react.bridge.e;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.util.navigation.MediaNavigationFactory;

import java.util.ArrayList;

final class CommentModerationTask implements Runnable {
    final IgReactCommentModerationModule module;
    final FragmentManager activity;
    final ArrayList comments;
    final e promise;

    CommentModerationTask(IgReactCommentModerationModule module, FragmentManager activity, ArrayList comments, e promise) {
        this.module = module;
        this.activity = activity;
        this.comments = comments;
        this.promise = promise;
    }

    @Override
    public final void run() {
        // The field named activity holds the FragmentManager that the request targets.
        BackStackRequest request = new BackStackRequest(this.activity);
        request.fragment = MediaNavigationFactory.instance.createCommentModerationFragment(this.comments, this.promise);
        request.commit(BackStackTransition.DEFAULT);
    }
}
