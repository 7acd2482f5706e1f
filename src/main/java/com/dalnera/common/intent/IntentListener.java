package com.dalnera.common.intent;

import android.content.Intent;

/**
 * Handles an intent that a component received.
 */
public interface IntentListener {
    void onIntent(Intent intent);
}
