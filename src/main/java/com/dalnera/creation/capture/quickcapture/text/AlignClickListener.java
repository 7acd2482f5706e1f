package com.dalnera.creation.capture.quickcapture.text;

import android.view.View;

import com.dalnera.common.ui.widget.touch.DragCallbacks;
import com.dalnera.ui.text.TextAlignment;

/**
 * A tap on the align button steps the text to the next alignment (left, center, right, then left
 * again).
 */
final class AlignClickListener implements DragCallbacks {
    final TextAlignControl control;

    AlignClickListener(TextAlignControl control) {
        this.control = control;
    }

    @Override
    public final boolean onTap(View view) {
        TextAlignment[] alignments = TextAlignment.values();
        this.control.setAlignment(alignments[(this.control.alignment.ordinal() + 1) % alignments.length]);
        return true;
    }
}
