package com.dalnera.common.lifecycle.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Follows the lifecycle of the fragment it is registered on (see LifecycleHost). Each step does
 * nothing unless the listener overrides it; onViewCreated with the saved state goes on to the
 * form without it.
 */
public interface LifecycleListener {
    default void onCreate() {
    }

    default void onViewCreated(View view, Bundle savedInstanceState) {
        onViewCreated(view);
    }

    default void onViewCreated(View view) {
    }

    default void onViewStateRestored(View view, Bundle savedInstanceState) {
    }

    default void onStart() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDestroyView() {
    }

    default void onDestroy() {
    }

    default void onDetach() {
    }

    default void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
