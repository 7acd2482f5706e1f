package com.dalnera.ui.viewstub;

import android.view.View;
import android.view.ViewStub;

/**
 * Hands out a view that is inflated from its stub the first time it is asked for;
 * {@link #view} stays null until then.
 */
public class ViewSupplier<T extends View> {
    private final ViewStub stub;
    public T view;

    public ViewSupplier(ViewStub stub) {
        this.stub = stub;
    }

    @SuppressWarnings("unchecked")
    public T get() {
        if (this.view == null) {
            this.view = (T) this.stub.inflate();
        }
        return this.view;
    }
}
