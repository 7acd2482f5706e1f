/*
 * Text watcher for the comment composer. It keeps the send button state in step with the text and
 * marks the start of a compose session. On a text change while the fragment is visible and
 * composeStartTime holds -1, it records the time and gives the media's comment state a new random
 * session id. When the thread fragment is added and its typing controller has a comment source, it
 * also sends a signed POST to that media's comment_typing path through LoaderHelper.
 */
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

final class ComposerTextWatcher extends CommentInputTracker {
    final CommentComposerController composer;

    ComposerTextWatcher(CommentComposerController controller) {
        super();
        composer = controller;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        super.afterTextChanged(editable);
        // Runs after every edit, once CommentInputTracker's own handling is done.
        composer.updateSendButtonState();
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        if (composer.fragment.isVisible()
                && composer.composeStartTime == -1L) {
            composer.composeStartTime = System.currentTimeMillis();
            if (composer.media != null) {
                FeedItem media = composer.media;
                // A fresh random UUID for each session, written only when media is non-null.
                String sessionId = UUID.randomUUID().toString();
                media.commentState.sessionId = sessionId;
            }
            if (composer.commentLogic != null) {
                ThreadFragmentWrapper commentLogic = composer.commentLogic;
                // The fragment must be added, since its activity and loader manager are used to
                // run the request.
                if (commentLogic.fragment.isAdded() && commentLogic.fragment.typingController != null) {
                    TypingIndicatorController typingController = commentLogic.fragment.typingController;
                    FragmentActivity activity = commentLogic.fragment.getActivity();
                    LoaderManager loaderManager = commentLogic.fragment.getLoaderManager();
                    if (((typingController.commentSource != null)))
                    {
                        UserSession session = typingController.session;
                        // The media id comes from the typing controller's comment source, not from
                        // composer.media.
                        String mediaId = typingController.commentSource.mediaId;
                        ApiRequest request = new ApiRequest(session);
                        request.method = HttpMethod.POST;
                        request = request.setPath("media/%s/comment_typing/", new Object[]
                                {
                                    mediaId
                                });
                        request.responseHandler = new JsonResponseHandler(JsonResponseParser.class);
                        request.signed = true;
                        LoaderHelper.execute(activity, loaderManager, request.build());
                    }
                }
            }
        }
    }
}
