/*
 * Binds an action-log message row into a plain TextView. It builds a bold-styled spannable from
 * the log's description only once and caches it on the log, so later binds reuse it. These rows
 * are marked non-translatable.
 */
package com.bririnix.direct.messagerow;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.model.ActionLog;
import com.bririnix.direct.model.BoldSpan;

public final class TextMessageHolder extends BaseMessageViewHolder {
    @Override
    protected final void bind(ListItem li) {
        ThreadMessageItem item = (ThreadMessageItem) li;
        TextView textView = (TextView) this.itemView;
        ActionLog actionLog = item.message.actionLog;
        // Build the styled text once and cache it on the action log
        if (actionLog.styledText == null) {
            actionLog.styledText = new SpannableString(actionLog.description);
            if (actionLog.bold != null) {
                int length = actionLog.styledText.length();
                for (BoldSpan boldSpan : actionLog.bold) {
                    // Out-of-range spans are skipped rather than passed to setSpan: with a
                    // 10-character description, (2,5) is bolded, but (3,12) or (6,4) is ignored.
                    if (boldSpan.start >= 0 && boldSpan.start <= boldSpan.end && boldSpan.end <= length) {
                        // Inclusive-exclusive means text inserted at the span's start would be
                        // bolded, but text inserted at its end would not.
                        actionLog.styledText.setSpan(new StyleSpan(Typeface.BOLD), boldSpan.start, boldSpan.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        textView.setText(actionLog.styledText);
    }

    public TextMessageHolder(View view, DirectItemListener listener) {
        super(view, listener);
    }

    @Override
    protected final boolean isTranslatable() {
        return false;
    }
}
