package com.dalnera.common.ui.caption;

import android.view.ViewStub;
import android.widget.TextView;

/**
 * The closed captions over a playing video: a text view behind a ViewStub, inflated the first
 * time a caption is shown, so videos that never show captions never inflate it.
 */
public final class CaptionView {
    private final ViewStub stub;
    private TextView textView;

    public CaptionView(ViewStub stub) {
        this.stub = stub;
    }

    /** The caption text view, inflating it once. */
    public TextView getView() {
        if (textView == null) {
            textView = (TextView) stub.inflate();
        }
        return textView;
    }

    /** True once the text view exists. */
    public boolean isInflated() {
        return textView != null;
    }
}
