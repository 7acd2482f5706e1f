/*
 * Puts a mention text view into its expanded or collapsed form. ShowMentionSpan calls it at once,
 * and HeightAnimatorEndListener calls it at the end of a collapse.
 */
package com.bririnix.reels.viewer;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;

import com.dalnera.ui.text.HashtagSpan;
import com.dalnera.ui.text.SpanTapListener;

public final class MentionTextHelper {
    public static void applyMentionState(MentionViews holder, boolean expanded) {
        // With no collapsed text the method does nothing and leaves visibility, size and text as
        // they were.
        if (holder.mentionInfo.collapsedText != null) {
            holder.textView.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.textView.getLayoutParams();
            // The flag picks each geometry value from mentionInfo; translationX is the same for
            // both forms.
            holder.textView.setTranslationY(expanded ? holder.mentionInfo.expandedTranslationY : holder.mentionInfo.collapsedTranslationY);
            params.height = expanded ? holder.mentionInfo.expandedHeight : holder.mentionInfo.collapsedHeight;
            holder.textView.setTranslationX(holder.mentionInfo.translationX);
            // wrap is given a copy of the chosen text and returns the SpanTapListener that is then
            // added as a pre-draw listener on the text view.
            SpanTapListener spanTapListener = HashtagSpan.wrap(expanded
                    ? new SpannableStringBuilder(holder.mentionInfo.expandedText)
                    : new SpannableStringBuilder(holder.mentionInfo.collapsedText),
                    SpanTapListener.class);
            holder.textView.getViewTreeObserver().addOnPreDrawListener(spanTapListener);
            holder.textView.setText(expanded
                    ? holder.mentionInfo.expandedText
                    : holder.mentionInfo.collapsedText);
            // Restores link taps, which HideMentionSpan switched off for the collapse.
            holder.textView.setMovementMethod(LinkMovementMethod.getInstance());
            // New text starts at the top rather than at the old scroll offset.
            holder.textView.scrollTo(0, 0);
        }
    }
}
