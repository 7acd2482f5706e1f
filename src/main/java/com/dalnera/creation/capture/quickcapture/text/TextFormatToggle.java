package com.dalnera.creation.capture.quickcapture.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.touch.DragCallbacks;
import com.dalnera.common.ui.widget.touch.DragStateBuilder;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.text.TextStyle;

import java.util.List;

/**
 * A toggle for cycling between combinations of fonts and text decorations.
 */
public final class TextFormatToggle implements TextWatcher, DragCallbacks {
    /** The possible formats to use. */
    public final List<TextStyle> formats;
    /** The index of the current format. */
    public int index;
    /** The listener to notify when the format changes. */
    public final ClickableSpanBase listener;

    private final EditText editText;
    public final View formatButton;
    private final TextView formatLabel;

    private boolean updating;

    /**
     * Create a new format toggle.
     *
     * @param container       the container that holds the views
     * @param editTextId      the id of the EditText to apply formatting to
     * @param formatButtonId  the id of the format toggle button
     * @param formats         the potential formats to toggle between
     * @param defaultFormat   the format to start with
     * @param listener        a listener to update when the format changes
     */
    public TextFormatToggle(View container, int editTextId, int formatButtonId,
            List<TextStyle> formats, TextStyle defaultFormat, ClickableSpanBase listener) {
        this.listener = listener;
        this.formats = formats;
        // A default format missing from the list falls back to index 0. formats must be non-empty,
        // or currentFormat throws.
        this.index = Math.max(0, formats.indexOf(defaultFormat));
        editText = (EditText) container.findViewById(editTextId);
        // Edits re-trigger formatting so new text picks up the current format.
        editText.addTextChangedListener(this);
        formatButton = container.findViewById(formatButtonId);
        formatLabel = (TextView) formatButton.findViewById(R.id.text_format_label);
        DragStateBuilder builder = new DragStateBuilder(formatButton);
        builder.callback = this;
        builder.scaleOnPress = true;
        builder.fadeOnPress = true;
        builder.build();
    }

    /** Returns the current text format. */
    public final TextStyle currentFormat() {
        return formats.get(index);
    }

    public final void setVisible(boolean visible) {
        AnimationBuilder.show(visible, formatButton);
        // Reapplies the format even when hiding.
        updateText();
    }

    @Override
    public final boolean onClick(View v) {
        // Cycles with wraparound; with three formats the index goes 0, 1, 2, 0.
        index = (index + 1) % formats.size();
        updateText();
        listener.onFormatChanged(currentFormat(), MentionSpan.TOGGLE);
        // Returning true marks the click as handled.
        return true;
    }

    @Override
    public final void onPressed(View v) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // applyFormat edits the same Editable, which calls back here. The updating flag stops that
        // from recursing.
        if (!updating) {
            updateText();
        }
    }

    public final void updateText() {
        updating = true;
        formatLabel.setText(currentFormat().label);
        TextFormatter.applyFormat(currentFormat(), editText.getContext(),
                editText.getText(), editText.getPaint());
        updating = false;
    }
}
