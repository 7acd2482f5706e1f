/*
 * A clickable span for an @mention. Presses go to the optional press listener, and clicks go to
 * the applier's mentionListener.
 */
package com.bririnix.feed.ui.text;

import android.view.View;

final class MentionSpan extends PressableSpan {
    final SpanApplier spanApplier;
    final String mention;

    MentionSpan(SpanApplier spanApplier, boolean bold, int color, String mention) {
        super(bold, color);
        this.spanApplier = spanApplier;
        this.mention = mention;
    }

    @Override
    public final void onPress() {
        if (this.spanApplier.pressListener != null) {
            this.spanApplier.pressListener.onPress();
        }
    }

    @Override
    public final void onClick(View view) {
        // Every "@" is removed, so "@ann" is reported as "ann".
        this.spanApplier.mentionListener.onMentionClicked(this.mention.replace("@", ""));
    }
}
