package com.dalnera.ui.stub;

import android.view.View;
import android.view.ViewStub;

/**
 * Holds a ViewStub and inflates it the first time its view is asked for, so a rarely shown view
 * costs nothing until it is needed. {@link #inflatedView} stays null until then.
 */
public class ViewStubHolder<T extends View> {
    /** Hears the view that the stub inflated, once. */
    public interface InflateListener<T extends View> {
        void onInflated(T view);
    }

    private final ViewStub stub;
    private final InflateListener<T> listener;
    /** The inflated view, or null while the stub is not inflated. */
    public T inflatedView;
    /** The same as inflatedView, under the name some callers read. */
    public T inflated;

    public ViewStubHolder(ViewStub stub) {
        this(stub, null);
    }

    public ViewStubHolder(ViewStub stub, InflateListener<T> listener) {
        this.stub = stub;
        this.listener = listener;
    }

    /** The holder of the stub with that id under root. */
    public static <T extends View> ViewStubHolder<T> of(View root, int stubId) {
        return new ViewStubHolder<>((ViewStub) root.findViewById(stubId));
    }

    /** The view, inflated now if it was not yet. */
    @SuppressWarnings("unchecked")
    public T getView() {
        if (inflatedView == null) {
            inflatedView = (T) stub.inflate();
            inflated = inflatedView;
            if (listener != null) {
                listener.onInflated(inflatedView);
            }
        }
        return inflatedView;
    }

    /** The same as {@link #getView()}. */
    public T get() {
        return getView();
    }
}
