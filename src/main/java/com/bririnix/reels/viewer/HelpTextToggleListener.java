package com.bririnix.reels.viewer;

/**
 * Hears the end of the help text's move: once it is back in its collapsed place, the collapsed
 * text (title with its "more" anchor) replaces the expanded one.
 */
final class HelpTextToggleListener {
    final CtaHolder holder;

    HelpTextToggleListener(CtaHolder holder) {
        this.holder = holder;
    }

    public final void onToggleEnd(boolean expanded) {
        if (!expanded && holder.textLayout != null && holder.textView != null) {
            holder.textView.setText(holder.textLayout.collapsedText);
        }
    }
}
