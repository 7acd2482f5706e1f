/*
 * Holds the current alignment of a text overlay's edit field and keeps the field's gravity, the
 * align button's icon and a listener in step. DragStateBuilder wires the button to an
 * AlignClickListener that receives this control. setAlignment does nothing when the alignment is
 * unchanged, so the listener only hears real changes. The animated flag decides whether
 * animateAlignButton shows or hides the button.
 */
package com.dalnera.creation.capture.quickcapture.text;

import android.view.View;
import android.widget.ImageView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.touch.DragStateBuilder;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.text.ConstrainedEditText;
import com.dalnera.ui.text.TextAlignment;

/**
 * The align control for a text overlay.
 */
public final class TextAlignControl {
    public TextAlignment alignment;
    public boolean animated = true;
    public final ConstrainedEditText editText;
    private final ImageView alignButton;
    private final TextAlignListener listener;

    /** Create a new align control. */
    public TextAlignControl(View container, int textEditViewId, int alignButtonId,
            TextAlignListener listener) {
        // Only the field is set to CENTER here; gravity and icon stay as the layout defines them
        // until a different alignment is passed to setAlignment.
        this(container, textEditViewId, alignButtonId, TextAlignment.CENTER, listener);
    }

    /** Create a new align control. */
    public TextAlignControl(View container, int textEditViewId, int alignButtonId,
            TextAlignment initialAlignment, TextAlignListener listener) {
        editText = (ConstrainedEditText) container.findViewById(textEditViewId);
        alignButton = (ImageView) container.findViewById(alignButtonId);
        alignment = initialAlignment;
        this.listener = listener;

        DragStateBuilder builder = new DragStateBuilder(alignButton);
        builder.callback = new AlignClickListener(this);
        builder.build();
    }

    public final void animateAlignButton() {
        if (animated) {
            AnimationBuilder.show(true, alignButton);
        } else {
            AnimationBuilder.hide(true, alignButton);
        }
    }

    public final void setAlignment(TextAlignment alignment) {
        if (alignment != this.alignment) {
            this.alignment = alignment;
            editText.setGravity(alignment.getGravity());
            // An alignment other than these three keeps the previous icon but still updates
            // gravity and notifies the listener.
            switch (alignment) {
                case LEFT:
                    alignButton.setImageResource(R.drawable.text_align_left);
                    break;
                case CENTER:
                    alignButton.setImageResource(R.drawable.text_align_center);
                    break;
                case RIGHT:
                    alignButton.setImageResource(R.drawable.text_align_right);
                    break;
                default:
                    break;
            }
            listener.onAlignmentChanged();
        }
    }
}
