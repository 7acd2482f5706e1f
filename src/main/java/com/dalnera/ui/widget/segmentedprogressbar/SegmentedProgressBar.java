// SHELL
package com.dalnera.ui.widget.segmentedprogressbar;

public class SegmentedProgressBar extends android.view.View {
    public SegmentedProgressBar(android.content.Context context) {
        super(context);
    }

    public SegmentedProgressBar(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
