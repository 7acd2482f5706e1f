package com.dalnera.react.modules.product;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.cb;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.util.checkpoint.ChallengeManager;
import com.dalnera.util.checkpointplugin.CheckpointPlugin;

/**
 * The native side of the React checkpoint screens: the challenge calls' callbacks report through it
 * and close the checkpoint once the challenge is cleared.
 */
public class IgReactCheckpointModule extends ReactContextBaseJavaModule {
    public IgReactCheckpointModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Closes the checkpoint screen on the main thread: the challenge manager no longer counts it as
     * showing and the activity that hosts it finishes. The screen has shown its own message by then.
     */
    static void closeCheckpointWithAlert(final IgReactCheckpointModule module, cb checkpointCallback, int checkpointId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ChallengeManager manager = CheckpointPlugin.getManager();
                if (manager != null) {
                    manager.onWebViewDismissed();
                }
                Activity activity = module.getCurrentActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    /** Reports a challenge call that failed with no response body to show. */
    static void reportSoftError(ApiError error) {
        ErrorLogger.reportSoftError("IgReactCheckpointModule", "Checkpoint request failed with no response"
                + (error.cause != null ? ": " + error.cause : ""));
    }
}
