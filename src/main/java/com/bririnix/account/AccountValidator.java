package com.bririnix.account;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.lifecycle.base.LifecycleListener;
import com.dalnera.util.checkpoint.ChallengeManager;
import com.dalnera.util.checkpoint.data.CheckpointInfo;
import com.dalnera.util.checkpoint.intf.CheckpointHandler;

import java.net.CookieHandler;

/**
 * Checks failed API replies for a security checkpoint the server asks the account to pass (the
 * reply's "challenge" object) and hands it to the app's ChallengeManager, which shows it. A
 * checkpoint that arrives before the manager is registered is kept and shown when a screen that
 * registered {@link #forActivity} resumes.
 */
public final class AccountValidator {
    /** A checkpoint that came before the manager was registered. */
    static CheckpointInfo pending;

    private AccountValidator() {
    }

    /**
     * Shows the checkpoint that the reply asks for. True when there was one, so the caller shows
     * no error of its own. userId is the account's id (a String); a bare null goes to the
     * session form below.
     */
    public static boolean validate(Object userId, ActivityFeedResponse response) {
        CheckpointInfo challenge = createChallengeFragment((String) userId, response);
        if (challenge == null) {
            return false;
        }
        show(challenge);
        return true;
    }

    public static boolean validate(com.dalnera.service.session.UserSession session, ActivityFeedResponse response) {
        return validate(session == null ? null : session.userId, response);
    }

    /**
     * The first chance at an API error before an error dialog titled errorTitle is shown: true when
     * a checkpoint took over.
     */
    public static boolean handleError(String errorTitle, ActivityFeedResponse response) {
        return validate((String) null, response);
    }

    /** The checkpoint that the reply asks the user to pass, or null. */
    public static CheckpointInfo createChallengeFragment(String userId, ActivityFeedResponse response) {
        if (response == null || response.challenge == null) {
            return null;
        }
        return response.challenge;
    }

    /** Shows a checkpoint made by createChallengeFragment, unless it is null or the screen is gone. */
    public static void showChallenge(FragmentManager fragmentManager, CheckpointInfo challenge) {
        if (challenge != null && fragmentManager != null && !fragmentManager.isDestroyed()) {
            show(challenge);
        }
    }

    /** A screen's listener that shows, when it resumes, a checkpoint that came while it was away. */
    public static LifecycleListener forActivity(final Activity activity) {
        return new LifecycleListener() {
            @Override
            public void onResume() {
                CheckpointInfo challenge = pending;
                if (challenge != null && activity != null && !activity.isFinishing()
                        && CheckpointHandler.instance != null) {
                    pending = null;
                    show(challenge);
                }
            }
        };
    }

    private static void show(CheckpointInfo challenge) {
        ChallengeManager manager = CheckpointHandler.instance;
        if (manager == null) {
            pending = challenge;
            return;
        }
        manager.handleChallenge(AppContextHolder.context, CookieHandler.getDefault(), challenge);
    }
}
