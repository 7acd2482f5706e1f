/*
 * Declares the abstract entry point to Direct messaging. It covers thread loaders and
 * capture-screen views, sending media and messages, opening threads, inbox and profiles, unread
 * counts, unread listeners and bug-report providers. The static instance field holds the
 * implementation shared by callers. The concrete methods add no logic of their own: each forwards
 * its arguments unchanged to an abstract method, so a subclass changes their behavior only by
 * overriding that target.
 */
package com.bririnix.direct.core;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.LoaderManager;
import android.view.ViewStub;

import com.bririnix.bugreporter.core.BugReportProvider;
import com.bririnix.direct.notify.DirectFragmentFactory;
import com.bririnix.direct.indicator.AccountIndicatorController;
import com.bririnix.direct.indicator.DirectInboxIndicator;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.profile.detail.DialogHolder;
import com.bririnix.reels.data.model.ReelShareType;
import com.bririnix.statemachine.StateMachine;
import com.bririnix.direct.inbox.ThreadLoader;
import com.dalnera.creation.capture.quickcapture.config.QuickCaptureConfiguration;
import com.bririnix.direct.model.DirectMessage;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.direct.DirectShareRequest;
import com.dalnera.model.direct.DirectVisualMessageTarget;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;

import java.util.ArrayList;
import java.util.List;

public abstract class DirectManager {
    /**
     * Holds the shared implementation; this class never assigns it, so a call through it before it
     * is set throws NullPointerException.
     */
    public static DirectManager instance;
    public abstract ThreadLoader createThreadLoader(Context context, LoaderManager loaderManager, UserSession userSession, PendingRecipientListener pendingRecipientListener, List<String> alreadySelectedRecipients, AnalyticsSession session);
    /**
     * createCaptureView and createComposer take the same four arguments and differ only in the
     * type they return.
     */
    public abstract DirectInboxIndicator createCaptureView(QuickCaptureConfiguration configuration, UserSession userSession, ViewStub view, StateMachine pageStateMachine);
    public abstract AccountIndicatorController createComposer(QuickCaptureConfiguration configuration, UserSession userSession, ViewStub view, StateMachine pageStateMachine);
    /**
     * Three send variants differ by destination: this one takes none, sendMediaToRecipients takes
     * a DirectShareTarget list, and sendMediaToTargets takes a DirectVisualMessageTarget list.
     */
    public abstract void sendMedia(UserSession userSession, PendingMedia pendingMedia, AnalyticsSession analytics);
    /**
     * showInbox forwards here with its entryPoint in the id position.
     */
    public abstract void showThread(Context context, AnalyticsSession session, UserSession userSession, String id);
    public abstract void trackSend(AnalyticsSession session, String type);
    /**
     * addListener and removeListener forward to this pair unchanged; a callback receives a
     * DirectUnreadState through onDirectUnreadChanged.
     */
    public abstract void registerListener(UserSession session, DirectMessageCallback callback);
    public abstract void unregisterListener(UserSession session, DirectMessageCallback callback);
    public abstract void sendMediaToRecipients(UserSession userSession, PendingMedia pendingMedia, List<DirectShareTarget> recipients);
    public abstract void sendMessage(UserSession userSession, DirectMessage message);
    public abstract void openProfileForUser(UserSession userSession, String userId, DialogHolder dialogHolder);
    public abstract int getUnreadCount(UserSession userSession);
    public abstract void sendMediaToTargets(UserSession userSession, PendingMedia pendingMedia, List<DirectVisualMessageTarget> list);
    public abstract void openThreadFromModel(Context context, UserSession userSession, DirectShareRequest threadModel);
    public abstract DirectFragmentFactory getInboxController();
    /**
     * Has the same parameter shape as DirectShareHandler.shareToRecipients: session, user id
     * strings, request.
     */
    public abstract void sendToRecipients(UserSession userSession, List<String> recipients, DirectShareRequest threadModel);
    public abstract void refreshInbox(UserSession userSession);
    public abstract com.bririnix.direct.fragment.tracking.ThreadFragmentFactory getThreadFragmentFactory();
    /**
     * The abstract startShare that ends in an Activity; startThread calls this one. The concrete
     * overload below ends in a String, so the static type of the last argument picks the overload,
     * and a bare null there fails to compile as ambiguous.
     */
    public abstract void startShare(Context context, AnalyticsSession session, UserSession userSession, String messageType, String clientContext, ArrayList<? extends Parcelable> mediaOptions, boolean allowMultiple, boolean shareToStory, String sourceId, String targetId, Activity activity);
    public abstract BugReportProvider getReportPresenter(UserSession userSession);
    public abstract BugReportProvider getReportDialog(UserSession userSession);
    public abstract BugReportProvider getReportSender(UserSession userSession);
    public abstract void sendReelShare(UserSession userSession, ReelShareType type, String itemId);

    /** The factory of Direct screens and their arguments (the inbox controller under its other name). */
    public DirectFragmentFactory getFragmentFactory() {
        // Nothing is cached, so a subclass overriding getInboxController changes this result too.
        return getInboxController();
    }

    /** Opens a thread by its id or, with none, by its recipients; entryPoint and sourceModule are logged. */
    public abstract void showThread(Context context, AnalyticsSession session, UserSession userSession, String threadId, String messageId, ArrayList<? extends Parcelable> recipients, boolean showPermissions, boolean fromNotification, String entryPoint, String replaySessionId, String sourceModule);

    /** Makes Direct ready for use (its screens registered); repeated calls do nothing more. */
    public abstract void initialize();

    /** Begins a read of Direct's state that stays consistent until end(). */
    public abstract void begin();

    public abstract void end();

    /** Opens Direct's inbox (the same as the 4-argument showThread). */
    public void showInbox(Context context, AnalyticsSession session, UserSession userSession, String entryPoint) {
        // The entryPoint string fills the fourth parameter of showThread(Context,
        // AnalyticsSession, UserSession, String).
        showThread(context, session, userSession, entryPoint);
    }

    /**
     * A notification banner's thread (startShare with the source module's name last, as the
     * banner gives it): the 11-argument showThread.
     */
    public void startShare(Context context, AnalyticsSession session, UserSession userSession, String threadId, String messageId, ArrayList<? extends Parcelable> recipients, boolean showPermissions, boolean fromNotification, String entryPoint, String replaySessionId, String sourceModule) {
        // Passes all eleven arguments in order, so sourceModule becomes the last argument of
        // showThread.
        showThread(context, session, userSession, threadId, messageId, recipients, showPermissions, fromNotification, entryPoint, replaySessionId, sourceModule);
    }

    /** Starts a thread with the given recipients (startShare under the name its callers use). */
    public void startThread(Context context, AnalyticsSession session, UserSession userSession, String messageType, String clientContext, ArrayList<? extends Parcelable> mediaOptions, boolean allowMultiple, boolean shareToStory, String sourceId, String targetId, Activity activity) {
        // Its Activity argument resolves to the abstract startShare, not the String-ended overload
        // above.
        startShare(context, session, userSession, messageType, clientContext, mediaOptions, allowMultiple, shareToStory, sourceId, targetId, activity);
    }

    public void addListener(UserSession session, DirectMessageCallback callback) {
        registerListener(session, callback);
    }

    public void removeListener(UserSession session, DirectMessageCallback callback) {
        unregisterListener(session, callback);
    }

    /** Brings the session's inbox up to date (refreshInbox under its other name). */
    public void syncInbox(UserSession userSession) {
        refreshInbox(userSession);
    }

    /** The factory of the arguments of Direct's modal screens. */
    public com.bririnix.direct.fragment.tracking.ThreadFragmentFactory getArgumentsFactory() {
        return getThreadFragmentFactory();
    }
}
