/*
 * Packs the arguments of the Direct thread, expiring media viewer and reply screens into Bundles,
 * with one builder per screen. The keys come from the constants here or from DirectFragment and
 * DirectThreadFragment. The two reply builders share putReplyModel for the reply target, header
 * and text, and the thread builder turns recipients into their ids through recipientIds. No
 * builder opens a screen; each returns a new Bundle for the caller to pass on.
 */
package com.bririnix.direct.fragment.tracking;

import android.graphics.RectF;
import android.os.Bundle;

import com.bririnix.direct.fragment.thread.DirectFragment;
import com.bririnix.direct.fragment.thread.DirectThreadFragment;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.model.direct.DirectVisualMessageReplyViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the arguments of the Direct screens that open as modals: a thread ("direct"), the
 * expiring media viewer and the reply cameras. The keys are the ones those screens read.
 */
public final class ThreadFragmentFactory {
    /**
     * These keys are shared by several builders, so the thread, viewer and reply screens each find
     * the message id, entry point, bounds and replay session under one name.
     */
    public static final String ARGUMENT_MESSAGE_ID = "DirectFragment.DIRECT_FRAGMENT_ARGUMENT_MESSAGE_ID";
    public static final String ARGUMENT_ENTRY_POINT = "DirectFragment.ENTRY_POINT";
    public static final String ARGUMENT_CLICK_TIME = "DirectFragment.CLICK_TIME";
    public static final String ARGUMENT_ENTRY_VIEW_BOUNDS = "DirectFragment.DIRECT_FRAGMENT_ARGUMENT_ENTRY_VIEW_BOUNDS";
    public static final String ARGUMENT_REPLAY_SESSION_ID = "DirectFragment.DIRECT_FRAGMENT_ARGUMENT_REPLAY_SESSION_ID";
    /**
     * Holds the viewMode integer of createThreadArgs, which is 0, 1 or 2.
     */
    public static final String ARGUMENT_VIEW_MODE = "DirectThreadFragment.ARGUMENT_VISUAL_MESSAGE_VIEW_MODE";

    /**
     * The arguments of a thread. With no thread id the thread is found (or started) by its
     * recipients. viewMode says what the thread does with unseen expiring media on open: 0 shows the
     * thread, 1 plays all unseen, 2 plays the latest.
     */
    public final Bundle createThreadArgs(String threadId, String messageId, ArrayList<PendingRecipient> recipients,
                                         boolean showPermissions, int viewMode, String source, String replaySessionId,
                                         String entryPoint, long clickTime) {
        // A null threadId or messageId is still put, so those keys are present with null values.
        Bundle args = new Bundle();
        args.putString(DirectFragment.ARGUMENT_THREAD_ID, threadId);
        args.putString(ARGUMENT_MESSAGE_ID, messageId);
        // The recipients key is left out entirely when recipients is null, unlike every other
        // value of this Bundle.
        if (recipients != null) {
            // Only the recipients' ids are passed, in list order.
            args.putStringArrayList(DirectFragment.ARGUMENT_RECIPIENTS, recipientIds(recipients));
        }
        // The permissions flag is always put, false included.
        args.putBoolean(DirectThreadFragment.ARGUMENT_SHOW_PERMISSIONS, showPermissions);
        args.putInt(ARGUMENT_VIEW_MODE, viewMode);
        args.putString(DirectFragment.ARGUMENT_SOURCE, source);
        args.putString(ARGUMENT_REPLAY_SESSION_ID, replaySessionId);
        // The entry point falls back to the source. For example, entryPoint null and source
        // "inbox" store "inbox" under both keys.
        args.putString(ARGUMENT_ENTRY_POINT, entryPoint != null ? entryPoint : source);
        args.putLong(ARGUMENT_CLICK_TIME, clickTime);
        return args;
    }

    /** The thread arguments under the name the push handler uses. */
    public final Bundle createFragment(String threadId, String messageId, ArrayList<PendingRecipient> recipients,
                                       boolean showPermissions, int viewMode, String source, String replaySessionId,
                                       String entryPoint, long clickTime) {
        // Gives the same Bundle as createThreadArgs for the same inputs, so a change to one
        // changes both.
        return createThreadArgs(threadId, messageId, recipients, showPermissions, viewMode, source, replaySessionId, entryPoint, clickTime);
    }

    /** The arguments of the expiring media viewer on a thread (itemId null: its first unseen item). */
    public final Bundle createExpiringMediaViewerArgs(DirectThreadKey threadKey, String itemId, boolean isReplay, boolean muted,
                                                      RectF bounds, String replaySessionId, String entryPoint) {
        Bundle args = new Bundle();
        // threadKey must not be null. Its thread id and a new list of its recipient ids are both
        // stored, so the viewer receives the thread both by id and by members.
        args.putString(DirectFragment.ARGUMENT_THREAD_ID, threadKey.threadId);
        args.putStringArrayList(DirectFragment.ARGUMENT_RECIPIENTS, new ArrayList<>(threadKey.recipientIds));
        args.putString(ARGUMENT_MESSAGE_ID, itemId);
        // The viewer's own flags use the viewer's key prefix rather than the DirectFragment one.
        args.putBoolean("DirectVisualMessageViewerFragment.ARGUMENT_IS_REPLAY", isReplay);
        args.putBoolean("DirectVisualMessageViewerFragment.ARGUMENT_MUTED", muted);
        // bounds may be null, and putParcelable then stores null under the key.
        args.putParcelable(ARGUMENT_ENTRY_VIEW_BOUNDS, bounds);
        args.putString(ARGUMENT_REPLAY_SESSION_ID, replaySessionId);
        args.putString(ARGUMENT_ENTRY_POINT, entryPoint);
        return args;
    }

    /** The arguments of the camera that replies to a thread from the inbox. */
    public final Bundle createQuickReplyCameraArgs(DirectVisualMessageReplyViewModel model, RectF entryBounds, RectF replyButtonBounds,
                                                   String source, int cameraFacing, boolean startWithText, boolean muted, boolean fromNotification) {
        Bundle args = new Bundle();
        // The reply target, header and text go in first, under the same keys that
        // createVisualReplyArgs uses.
        putReplyModel(args, model);
        args.putParcelable(ARGUMENT_ENTRY_VIEW_BOUNDS, entryBounds);
        args.putParcelable("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_REPLY_BUTTON_BOUNDS", replyButtonBounds);
        args.putString(DirectFragment.ARGUMENT_SOURCE, source);
        args.putInt("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_CAMERA_FACING", cameraFacing);
        args.putBoolean("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_START_WITH_TEXT", startWithText);
        args.putBoolean("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_MUTED", muted);
        args.putBoolean("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_FROM_NOTIFICATION", fromNotification);
        return args;
    }

    /** The arguments of the screen that replies to one expiring message of a thread. */
    public final Bundle createVisualReplyArgs(DirectVisualMessageReplyViewModel model, DirectThreadKey threadKey, String itemId,
                                              String mediaType, String source, boolean startWithText, boolean muted,
                                              RectF entryBounds, RectF mediaBounds) {
        Bundle args = new Bundle();
        putReplyModel(args, model);
        // Unlike the viewer arguments, only the thread id is stored here, with no recipient ids.
        args.putString(DirectFragment.ARGUMENT_THREAD_ID, threadKey.threadId);
        args.putString(ARGUMENT_MESSAGE_ID, itemId);
        args.putString("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_MEDIA_TYPE", mediaType);
        args.putString(DirectFragment.ARGUMENT_SOURCE, source);
        args.putBoolean("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_START_WITH_TEXT", startWithText);
        args.putBoolean("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_MUTED", muted);
        args.putParcelable(ARGUMENT_ENTRY_VIEW_BOUNDS, entryBounds);
        args.putParcelable("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_MEDIA_BOUNDS", mediaBounds);
        return args;
    }

    /**
     * Reads threadInfo, headerText and replyText off the model, so the model must not be null.
     */
    private static void putReplyModel(Bundle args, DirectVisualMessageReplyViewModel model) {
        args.putParcelable("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_REPLY_TARGET", model.threadInfo);
        args.putString("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_REPLY_HEADER", model.headerText);
        args.putString("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_REPLY_TEXT", model.replyText);
    }

    /**
     * Keeps order and length: each recipient adds its id, a null id included.
     */
    private static ArrayList<String> recipientIds(List<PendingRecipient> recipients) {
        ArrayList<String> ids = new ArrayList<>();
        for (PendingRecipient recipient : recipients) {
            ids.add(recipient.id);
        }
        return ids;
    }
}
