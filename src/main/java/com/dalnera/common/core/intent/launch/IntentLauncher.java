package com.dalnera.common.core.intent.launch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Starts activities and services for the app. From a context that is not an activity the intent
 * gets FLAG_ACTIVITY_NEW_TASK. The try... and ...External calls report an intent that no app can
 * handle by returning false instead of throwing. instance and INSTANCE give the same calls.
 */
public final class IntentLauncher {
    public static final IntentLauncher instance = new IntentLauncher();
    public static final IntentLauncher INSTANCE = instance;

    private IntentLauncher() {
    }

    public IntentLauncher getLauncher() {
        return this;
    }

    public static void startActivity(Intent intent, Context context) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Intent intent, Fragment fragment) {
        fragment.startActivity(intent);
    }

    public static void startActivity(Intent intent, Bundle options, Activity activity) {
        activity.startActivity(intent, options);
    }

    public static void launch(Intent intent, Context context) {
        startActivity(intent, context);
    }

    public static void launch(Intent intent, Fragment fragment) {
        startActivity(intent, fragment);
    }

    public static void start(Intent intent, Context context) {
        startActivity(intent, context);
    }

    public static void start(Intent intent, Fragment fragment) {
        startActivity(intent, fragment);
    }

    public static boolean tryStartActivity(Intent intent, Context context) {
        try {
            startActivity(intent, context);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Starts an activity of another app. */
    public static boolean startExternalActivity(Intent intent, Context context) {
        return tryStartActivity(intent, context);
    }

    public static boolean launchExternal(Intent intent, Context context) {
        return tryStartActivity(intent, context);
    }

    /** Lets the user pick the app that handles the intent. */
    public static void startChooser(Intent intent, Fragment fragment) {
        fragment.startActivity(Intent.createChooser(intent, null));
    }

    public static void startForResult(Intent intent, int requestCode, Activity activity) {
        activity.startActivityForResult(intent, requestCode);
    }

    public static boolean tryStartForResult(Intent intent, int requestCode, Activity activity) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts it for the main screen's tab host, whose codes carry the request's slot in their upper
     * 16 bits. FragmentActivity refuses such codes from all but its own fragments, so the start
     * takes android.app.Activity's own path (the one a top-level activity's startActivityForResult
     * takes), and the whole code comes back to the activity's onActivityResult.
     */
    public static void startActivityForResult(Intent intent, int requestCode, Bundle options, FragmentActivity activity) {
        activity.startActivityFromChild(activity, intent, requestCode, options);
    }

    public static void startService(Intent intent, Context context) {
        context.startService(intent);
    }
}
