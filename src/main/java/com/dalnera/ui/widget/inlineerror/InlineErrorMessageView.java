package com.dalnera.ui.widget.inlineerror;

import android.animation.LayoutTransition;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The red line under a form field that tells what is wrong with its value. It is shown only while
 * it holds an error; its container animates it in and out ({@link #attachToContainer}).
 */
public class InlineErrorMessageView extends TextView {
    private String error;

    public InlineErrorMessageView(Context context) {
        this(context, null);
    }

    public InlineErrorMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(0xFFED4956);
        update();
    }

    /** Makes the field's container animate its children's size as the error comes and goes. */
    public static void attachToContainer(ViewGroup container) {
        LayoutTransition transition = new LayoutTransition();
        transition.enableTransitionType(LayoutTransition.CHANGING);
        container.setLayoutTransition(transition);
    }

    public void showError(String message) {
        this.error = message;
        update();
    }

    public void hideError() {
        this.error = null;
        update();
    }

    /** The same as hideError. */
    public void clearError() {
        hideError();
    }

    /** Shows the error held, or hides the view when there is none. */
    public void update() {
        setText(this.error);
        setVisibility(TextUtils.isEmpty(this.error) ? GONE : VISIBLE);
    }
}
