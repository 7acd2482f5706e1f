package com.dalnera.common.platform.launch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities from any context: one that is not an activity starts them in a new task.
 */
public class ActivityLauncher {
    public static final ActivityLauncher instance = new ActivityLauncher();

    public void launch(Intent intent, Context context) {
        startActivity(intent, null, context);
    }

    /**
     * Starts the activity the intent names; returns false, starting nothing, when no installed
     * activity handles it.
     */
    public boolean startActivity(Intent intent, Bundle options, Context context) {
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent, options);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
