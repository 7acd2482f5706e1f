/*
 * A clickable span for a hashtag. Presses go to the optional press listener, and clicks go to the
 * applier's hashtagListener.
 */
package com.bririnix.feed.ui.text;

import android.view.View;

final class HashtagSpan extends PressableSpan {
    final SpanApplier spanApplier;
    final LinkMatch linkMatch;

    HashtagSpan(SpanApplier spanApplier, boolean bold, int color, LinkMatch linkMatch) {
        super(bold, color);
        this.spanApplier = spanApplier;
        this.linkMatch = linkMatch;
    }

    @Override
    public final void onPress() {
        if (this.spanApplier.pressListener != null) {
            this.spanApplier.pressListener.onPress();
        }
    }

    @Override
    public final void onClick(View view) {
        // Every "#" is removed, so "#cats" is reported as "cats".
        this.spanApplier.hashtagListener.onHashtagClicked(this.linkMatch.text.replace("#", ""));
    }
}
