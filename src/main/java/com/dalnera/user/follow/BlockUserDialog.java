/*
 * Shows a dialog that blocks or unblocks a user and, on confirm, hands off to setBlocked.
 * setBlocked changes the in-memory User and posts its update before any network call, then may
 * send a signed POST. Listener calls come in the order started, then cancelled or confirmed, then
 * completed. The static newest map is weakly keyed by user and tags each confirm with a fresh
 * token, so that only the reply to the latest action rewrites the flag.
 */
package com.dalnera.user.follow;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bririnix.android.R;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.user.account.User;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The confirmation to block a user (or unblock a blocked one). Confirming flips the user's
 * blocked state at once and sends friendships/block/ (or unblock/) for the session; a failed
 * request puts the state back; the answer to the newest one sets it again (a page that the server
 * sent before the change may have put it back meanwhile).
 */
public final class BlockUserDialog {
    /** The newest block or unblock asked for each user. */
    private static final Map<User, Object> newest = new WeakHashMap<>();

    private BlockUserDialog() {
    }

    /** sessionActive: whether the session can still send the request (it is logged in). */
    public static void show(Context context, final UserSession session, final User user, final boolean sessionActive, final BlockActionListener listener) {
        // A null isBlocked counts as not blocked, so the dialog offers Block. The direction is
        // fixed here, and the positive button uses it even if the flag changes while the dialog is
        // open.
        final boolean block = !Boolean.TRUE.equals(user.isBlocked);
        String name = user.username;
        DialogBuilder builder = new DialogBuilder(context)
                .setTitle(context.getString(block ? R.string.block_user_dialog_title : R.string.unblock_user_dialog_title, name))
                .setMessage(block ? R.string.block_user_dialog_message : R.string.unblock_user_dialog_message)
                .setPositiveButton(block ? R.string.menu_label_block_user : R.string.menu_label_unblock_user, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setBlocked(session, user, block, sessionActive, listener);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onActionCancelled();
                        }
                    }
                });
        // Runs before the dialog is shown, so a listener can disable its button before any dialog
        // button can be pressed.
        if (listener != null) {
            listener.onActionStarted();
        }
        Dialog dialog = builder.create();
        // A cancel by back press goes through this listener, not the negative button, so both ways
        // of leaving report onActionCancelled.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onActionCancelled();
                }
            }
        });
        dialog.show();
    }

    /**
     * With send false the flag changes only on the device: the listener gets confirmed and then
     * completed at once, and no request is sent. The stamp in newest comes first, so that a reply
     * to an older request, arriving later, fails the identity check.
     */
    static void setBlocked(UserSession session, final User user, final boolean block, boolean send, final BlockActionListener listener) {
        // A new Object, used only for its identity. For example, block and then unblock quickly:
        // when the block's reply succeeds, newest holds the unblock's token, so the flag is left
        // alone.
        final Object action = new Object();
        newest.put(user, action);
        user.isBlocked = block;
        // Screens hear of the change before the server does.
        user.postUserUpdate(false);
        if (listener != null) {
            listener.onActionConfirmed();
        }
        if (!send) {
            if (listener != null) {
                listener.onActionCompleted();
            }
            return;
        }
        ApiRequest<ActivityFeedResponse> request = new ApiRequest<>(session);
        request.method = HttpMethod.POST;
        // The user's pk fills both the path and the user_id parameter.
        request.setPath(block ? "friendships/block/%s/" : "friendships/unblock/%s/", user.getPk());
        request.params.add("user_id", user.getPk());
        request.signed = true;
        request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        request.callback = new ApiCallback<ActivityFeedResponse>() {
            @Override
            public void onSuccess(ActivityFeedResponse response) {
                // Setting the flag again without posting an update undoes any older server data
                // that reset it in the meantime.
                if (newest.get(user) == action) {
                    user.isBlocked = block;
                }
            }

            @Override
            public void onFail(ApiError<ActivityFeedResponse> error) {
                // Puts back the opposite of what was asked and posts the update so that screens
                // redraw.
                user.isBlocked = !block;
                user.postUserUpdate(false);
            }

            @Override
            public void onFinish() {
                // Completion is reported from onFinish, not from onSuccess or onFail.
                if (listener != null) {
                    listener.onActionCompleted();
                }
            }
        };
        // Sent through AnalyticsPoster on the background executors rather than through
        // TaskScheduler.
        AnalyticsPoster.schedule(request.build(), BackgroundExecutors.get());
    }
}
