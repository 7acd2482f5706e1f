package com.dalnera.common.ui.widget.viewstub;

import android.view.View;

import com.dalnera.common.ui.widget.stub.OnInflateListener;

/**
 * A LazyView's inflate listener that sets up the inflated view in onInflate.
 */
public interface ViewStubInflateListener extends OnInflateListener {
    @Override
    void onInflate(View view);
}
