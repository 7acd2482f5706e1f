package com.dalnera.creation.capture.quickcapture.text;

import android.text.TextPaint;

/**
 * Finds the text size at which a line of a per-line sized format fills its width. The caller sets
 * up paint (font, flags) before measuring.
 */
final class TextMeasurer {
    static final TextPaint paint = new TextPaint();

    private TextMeasurer() {
    }

    /**
     * The largest whole size from minSize to maxSize at which line is no wider than maxWidth;
     * minSize when even that is too wide.
     */
    static float measure(String line, int minSize, int maxSize, int maxWidth) {
        int low = minSize;
        int high = maxSize;
        while (low < high) {
            int mid = (low + high + 1) / 2;
            paint.setTextSize(mid);
            if (paint.measureText(line) <= maxWidth) {
                low = mid;
            } else {
                high = mid - 1;
            }
        }
        return low;
    }
}
