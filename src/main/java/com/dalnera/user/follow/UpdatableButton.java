/*
 * Adds a blue or grey custom drawable state to a text view, chosen by the blueButton flag, so
 * state-list drawables and colors can restyle the button; subclasses set the flag and then refresh
 * drawable state.
 */
package com.dalnera.user.follow;

import android.content.Context;
import android.util.AttributeSet;

import com.bririnix.android.R;
import com.dalnera.ui.widget.textview.ImageWithTitleTextView;

public class UpdatableButton extends ImageWithTitleTextView {
    private static final int[] stateBlue;
    private static final int[] stateGrey;
    public boolean blueButton;

    static {
        stateBlue = new int[]{R.attr.state_blue};
        stateGrey = new int[]{R.attr.state_grey};
    }

    public UpdatableButton(Context context) {
        super(context, null, 0);
        this.blueButton = false;
    }

    public UpdatableButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.blueButton = false;
    }

    public UpdatableButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.blueButton = false;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for two slots beyond the caller's request so the merged custom state fits in the
        // returned array.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 2);
        if (this.blueButton) {
            mergeDrawableStates(drawableState, stateBlue);
        } else {
            mergeDrawableStates(drawableState, stateGrey);
        }
        return drawableState;
    }

    /**
     * Only stores the flag; the visible state changes once refreshDrawableState makes
     * onCreateDrawableState run again.
     */
    public void setBlueButton(boolean blueButton) {
        this.blueButton = blueButton;
    }
}
