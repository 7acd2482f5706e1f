package com.dalnera.common.lifecycle.base;

import android.view.View;

/**
 * A component that follows the lifecycle of the fragment it is registered on (see
 * BaseFragment.registerLifecycleListener). Each step does nothing unless the component overrides
 * it.
 */
public abstract class ViewModelBase {
    public void onViewCreated(View view) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }
}
