/*
 * Handles the server's reply to a checkpoint challenge sent from React Native and either finishes
 * the checkpoint or opens its next step. The constructor captures the current activity and its
 * React fragment into a LoginResponseHandler up front, so a later success can complete login with
 * them. onSuccess branches on isChallengeCleared. A cleared challenge closes the checkpoint and,
 * when a user came back, hands the response to that handler. Otherwise the challenge ids are
 * stored, the checkpoint manager launches the next step, and promise.a is called with null. onFail
 * splits on whether the error carries a response body.
 */
package com.dalnera.react.modules.product;

import android.app.Activity;

import com.facebook.react.bridge.bq;
import com.facebook.react.bridge.cb;
import com.bririnix.flow.SignupStep;
import com.bririnix.login.flow.LoginResponseHandler;
import com.bririnix.login.state.LoginHelper;
import com.bririnix.challenge.ChallengeResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.react.fragment.BaseReactFragment;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.util.checkpoint.ChallengeManager;
import com.dalnera.util.checkpoint.ChallengeRequests;
import com.dalnera.util.checkpointplugin.CheckpointPlugin;
import com.dalnera.util.overlay.ReactFragmentUtil;

import java.util.Collections;
import java.util.Map;

final class CheckpointLoginCallback extends ApiCallback {
    final IgReactCheckpointModule module;
    private final int checkpointId;
    private final cb checkpointCallback;
    private final LoginResponseHandler loginHelper;
    private final UserSessionManager session;
    private final bq promise;

    public CheckpointLoginCallback(IgReactCheckpointModule module, UserSessionManager session, cb checkpointCallback, int checkpointId, bq promise) {
        super();
        this.module = module;
        this.session = session;
        this.checkpointCallback = checkpointCallback;
        this.checkpointId = checkpointId;
        this.promise = promise;
        Activity activity = this.module.getCurrentActivity();
        BaseReactFragment fragment = ReactFragmentUtil.findReactFragment(activity);
        // Built in the constructor, so login completes against the activity and fragment current
        // when the request was made, not when the reply arrives.
        this.loginHelper = new LoginResponseHandler(activity, SignupStep.CHALLENGE_CLEAR_LOGIN, fragment, false, null, null, LoginHelper.forFragment(fragment));
    }

    @Override
    public final void onSuccess(Object response) {
        ChallengeResponse result = (ChallengeResponse) response;
        if (result.isChallengeCleared()) {
            // On this branch promise is never called; the checkpoint is closed through
            // closeCheckpointWithAlert with checkpointCallback and checkpointId.
            IgReactCheckpointModule.closeCheckpointWithAlert(this.module, this.checkpointCallback, this.checkpointId);
            // Finish the login when the response already carries the user
            if (result.loggedInUser != null) {
                this.loginHelper.handleResponse(result);
                return;
            }
            return;
        }
        // Challenge not cleared yet: open the next checkpoint step
        ChallengeRequests.setChallengeIds(result);
        // Extras may be absent, so an empty map is passed instead and launchReactCheckpoint always
        // receives a map.
        Map map = result.challengeExtras == null ? Collections.emptyMap() : result.challengeExtras;
        ChallengeManager manager = CheckpointPlugin.getManager();
        // With no manager registered the next step is not launched, but promise.a(null) below
        // still runs.
        if (manager != null) {
            manager.launchReactCheckpoint(this.module.mReactApplicationContext, this.session, result.stepName, result.stepData, map);
        }
        this.promise.a((Object) null);
    }

    @Override
    public final void onFail(ApiError error) {
        Object errorResponse = error.response;
        // i becomes 1 exactly when the error has a response body. A missing body is reported as a
        // soft error and gets a bare Throwable. A present body is cast to ChallengeResponse and
        // its error message goes to promise.a.
        int i = 0;
        if (errorResponse != null) {
            i = 1;
        }
        if (i == 0) {
            IgReactCheckpointModule.reportSoftError(error);
            this.promise.a(new Throwable());
            return;
        }
        this.promise.a(null, ((ChallengeResponse) error.response).getErrorMessage());
    }
}
