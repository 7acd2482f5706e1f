package com.dalnera.ui.mediaactions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * The layer over a feed media item that shows the video icon (play, loading spinner or none, see
 * {@link VideoIconState}) and the playback progress along the bottom.
 */
public class MediaActionsView extends FrameLayout {
    private final ImageView playIcon;
    private final ProgressBar spinner;
    private final ProgressBar progressBar;

    public MediaActionsView(Context context) {
        this(context, null);
    }

    public MediaActionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int iconSize = (int) (48 * context.getResources().getDisplayMetrics().density);
        playIcon = new ImageView(context);
        playIcon.setImageDrawable(new ColorDrawable(Color.argb(200, 255, 255, 255)));
        addView(playIcon, new LayoutParams(iconSize, iconSize, Gravity.CENTER));
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        addView(spinner, new LayoutParams(iconSize, iconSize, Gravity.CENTER));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setVideoIconState(VideoIconState.NONE);
    }

    /** Shows the icon of the state: the play icon for PLAY and IDLE, the spinner for LOADING. */
    public void setVideoIconState(int state) {
        boolean play = state == VideoIconState.PLAY || state == VideoIconState.IDLE;
        playIcon.setVisibility(play ? View.VISIBLE : View.GONE);
        spinner.setVisibility(state == VideoIconState.LOADING ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(state == VideoIconState.NONE ? View.GONE : View.VISIBLE);
    }

    /** The playback progress, in percent. */
    public void setProgress(int percent) {
        progressBar.setProgress(percent);
    }
}
