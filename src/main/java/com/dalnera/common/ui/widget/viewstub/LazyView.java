package com.dalnera.common.ui.widget.viewstub;

import android.view.View;
import android.view.ViewStub;

import com.dalnera.common.ui.widget.stub.OnInflateListener;

/**
 * A view that a ViewStub holds the place of until it is first needed: get, getView and inflate
 * inflate the stub once, tell the inflate listener, and return the view (a view held from the start
 * is told of at the first get). Hiding a view that was never inflated inflates nothing.
 */
public final class LazyView<T extends View> {
    private final ViewStub stub;
    /** The inflated view; null until then. */
    public T view;
    /** The same as view. */
    public T inflatedView;
    public OnInflateListener inflateListener;
    public OnInflateListener onInflateListener;
    /** A view held as inflated from the start, whose listeners hear of it at the first get. */
    private boolean untold;

    /** Holds the place of the stub's view; given a view that is no stub, holds that view as inflated. */
    @SuppressWarnings("unchecked")
    public LazyView(View stubOrView) {
        if (stubOrView instanceof ViewStub) {
            this.stub = (ViewStub) stubOrView;
        } else {
            this.stub = null;
            this.view = (T) stubOrView;
            this.inflatedView = this.view;
            this.untold = true;
        }
    }

    public boolean isInflated() {
        return this.view != null;
    }

    @SuppressWarnings("unchecked")
    public T inflate() {
        if (this.view == null || this.untold) {
            if (this.view == null) {
                this.view = (T) this.stub.inflate();
                this.inflatedView = this.view;
            }
            this.untold = false;
            if (this.inflateListener != null) {
                this.inflateListener.onInflate(this.view);
            }
            if (this.onInflateListener != null) {
                this.onInflateListener.onInflate(this.view);
            }
        }
        return this.view;
    }

    public T get() {
        return inflate();
    }

    public T getView() {
        return inflate();
    }

    /** Shows (inflating if need be) or hides the view. */
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            inflate().setVisibility(View.VISIBLE);
        } else if (this.view != null) {
            this.view.setVisibility(visibility);
        }
    }
}
