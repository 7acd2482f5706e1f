package com.dalnera.common.ui.caption;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/** Shows, clears and resets the closed captions of a {@link CaptionView}. */
public final class CaptionUtils {
    private CaptionUtils() {
    }

    /** Shows the current cues, one a line; no cues hide the captions. */
    public static void showCaptions(CaptionView captionView, List<CharSequence> captions) {
        if (captions == null || captions.isEmpty()) {
            clearCaptions(captionView);
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (CharSequence cue : captions) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(cue);
        }
        TextView view = captionView.getView();
        view.setText(text);
        view.setVisibility(View.VISIBLE);
    }

    /** Hides the captions and drops their text; a caption view never shown stays uninflated. */
    public static void clearCaptions(CaptionView captionView) {
        if (captionView != null && captionView.isInflated()) {
            TextView view = captionView.getView();
            view.setText(null);
            view.setVisibility(View.GONE);
        }
    }

    /** Readies a recycled holder's captions for another video: they start hidden and empty. */
    public static void reset(CaptionView captionView) {
        clearCaptions(captionView);
    }
}
