package com.dalnera.ui.snackbar;

import android.view.ViewStub;

/** Holds the stub of a screen's snack bar, which is inflated only when it is first shown. */
public final class SnackBarHolder {

    public ViewStub stub;

    public void bind(ViewStub stub) {
        this.stub = stub;
    }
}
