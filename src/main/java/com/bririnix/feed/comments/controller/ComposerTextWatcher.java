package com.bririnix.feed.comments.controller;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.text.Editable;

import com.bririnix.feed.comments.actions.CommentInputTracker;
import com.bririnix.feed.comments.thread.ThreadFragmentWrapper;
import com.bririnix.feed.comments.typing.TypingIndicatorController;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

import java.util.UUID;

/**
 * Tracks composer edits and starts a compose session on the first change.
 */
final class ComposerTextWatcher extends CommentInputTracker {
    final CommentComposerController composer;

    ComposerTextWatcher(CommentComposerController commentcomposercontroller) {
        super();
        composer = commentcomposercontroller;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The superclass tracking runs before the send button state is recomputed.
        super.afterTextChanged(editable);
        composer.updateSendButtonState();
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int start, int before, int count) {
        super.onTextChanged(charsequence, start, before, count);
        // composeStartTime -1 means no session has started, so this block runs once per session,
        // and only while the fragment is visible.
        if (composer.fragment.isVisible()
                && composer.composeStartTime == -1L) {
            composer.composeStartTime = System.currentTimeMillis();
            if (composer.media != null) {
                FeedItem feeditem = composer.media;
                // Each compose session gets a new random id on the media's comment state.
                String sessionId = UUID.randomUUID().toString();
                feeditem.commentState.sessionId = sessionId;
            }
            if (composer.commentLogic != null) {
                ThreadFragmentWrapper threadfragmentwrapper = composer.commentLogic;
                // The typing POST is sent only when the thread fragment is added, has a typing
                // controller, and that controller has a comment source.
                if (threadfragmentwrapper.fragment.isAdded() && threadfragmentwrapper.fragment.typingController != null) {
                    TypingIndicatorController typingindicatorcontroller = threadfragmentwrapper.fragment.typingController;
                    FragmentActivity activity = threadfragmentwrapper.fragment.getActivity();
                    LoaderManager loaderManager = threadfragmentwrapper.fragment.getLoaderManager();
                    if (((typingindicatorcontroller.commentSource != null)))
                    {
                        UserSession usersession = typingindicatorcontroller.session;
                        String mediaId = typingindicatorcontroller.commentSource.mediaId;
                        ApiRequest apirequest = new ApiRequest(usersession);
                        apirequest.method = HttpMethod.POST;
                        apirequest = apirequest.setPath("media/%s/comment_typing/", new Object[]
                                {
                                    mediaId
                                });
                        apirequest.responseHandler = new JsonResponseHandler(JsonResponseParser.class);
                        apirequest.signed = true;
                        LoaderHelper.execute(activity, loaderManager, apirequest.build());
                    }
                }
            }
        }
    }
}
