/*
 * Receives the outcome of the challenge fetch that ChallengeManager.handleChallenge starts for the
 * native flow. On failure it falls back to the web checkpoint. On success it stores the
 * challenge's ids for later requests and opens the React checkpoint screen. Both paths clear the
 * manager's requestInFlight flag, so new challenges are accepted again.
 */
package com.dalnera.util.checkpoint;

import android.content.Context;

import com.bririnix.challenge.ChallengeResponse;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.service.persistentcookiestore.PersistentCookieStore;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.util.checkpoint.data.CheckpointInfo;

import java.net.CookieHandler;
import java.util.Collections;

final class ChallengeCallback extends ApiCallback {
    final ChallengeManager owner;
    final Context context;
    final CookieHandler cookieHandler;
    final CheckpointInfo challengeInfo;

    ChallengeCallback(ChallengeManager challengeManager, Context context, CookieHandler cookieHandler, CheckpointInfo challengeInfo) {
        this.owner = challengeManager;
        this.context = context;
        this.cookieHandler = cookieHandler;
        this.challengeInfo = challengeInfo;
    }

    @Override
    public final void onFail(ApiError error) {
        // Only errors carrying an underlying cause are reported; the fallback happens either way.
        if (error.cause != null) {
            ErrorLogger.getInstance().report("Failed to get RN checkpoint", error.cause, false);
        }
        // The flag is cleared before the web fallback. openWebViewChallenge does not check it, but
        // handleChallenge does, so leaving it set would block every later challenge.
        this.owner.requestInFlight = false;
        this.owner.openWebViewChallenge(this.context, this.cookieHandler, this.challengeInfo);
    }

    @Override
    public final void onSuccess(Object result) {
        ChallengeResponse challenge = (ChallengeResponse) result;
        // A complete challenge, or one arriving while a checkpoint is on screen, is not shown.
        // Either way the fetch is over, so a later challenge can start a new request.
        if (!this.owner.webViewShowing && !challenge.isComplete()) {
            // Storing the response's ids here means later GET or POST challenge calls build their
            // URL with this user id and nonce.
            ChallengeRequests.setChallengeIds(challenge);
            Context context = this.context;
            UserSessionManager sessionManager = PersistentCookieStore.fromCookieHandler(this.cookieHandler);
            String screenName = challenge.screenName;
            String userId = challenge.userId;
            // launchReactCheckpoint iterates the map's keys, so a missing screenData is replaced
            // with an empty map rather than passed as null.
            this.owner.launchReactCheckpoint(context, sessionManager, screenName, userId,
                    challenge.screenData == null ? Collections.emptyMap() : challenge.screenData);
        }
        this.owner.requestInFlight = false;
    }
}
