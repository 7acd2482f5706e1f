/*
 * Builds a story ad page's whole view tree in code and gives the player its media views through
 * PlayerView. The constructor stacks the media, a translucent overlay, a header pinned to the top
 * and a footer pinned to the bottom in one FrameLayout, and tags the root with the holder so code
 * that has only the root view can reach it. The progress bar counts in thousandths of the item:
 * scrubTo converts milliseconds into that scale, and PlaybackProgressBar drops updates while it is
 * told not to animate. reset, also reached through resetView, returns the views and the bound reel
 * and item to their unbound state.
 */
package com.bririnix.reels.viewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.widget.BitmapCallback;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;
import com.bririnix.video.player.playback2.PlayerView;
import com.dalnera.common.ui.caption.CaptionView;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.ui.widget.textureview.ScalingTextureView;

/**
 * The views of a story ad page (also of a replay, which adds the scrubber, time and comments):
 * the media (image, or video on the texture), the header with the advertiser's avatar, the
 * footer with the ad's two buttons, the progress bar, and the states that ReelAdBinder sets.
 */
public class ReelAdHolder implements PlayerView {
    /**
     * The media image, and whether it has loaded (the animator cross-fades only then). As a
     * render listener of the image view it records each load's outcome.
     */
    public static final class ImageHolder implements BitmapCallback {
        public final IgProgressImageView view;
        public boolean loaded;

        @Override
        public void onBitmap(Bitmap bitmap) {
            // A null bitmap counts as a failed load, so loaded goes back to false instead of
            // keeping a true from an earlier load.
            loaded = bitmap != null;
        }

        ImageHolder(IgProgressImageView view) {
            this.view = view;
        }
    }

    /** The page's progress bar row. */
    public static final class ProgressBarHolder {
        public final View view;

        ProgressBarHolder(View view) {
            this.view = view;
        }
    }

    /** A horizontal bar that runs while the item plays and stands still while it is scrubbed. */
    public static final class PlaybackProgressBar extends ProgressBar {
        /**
         * Starts true, so a new bar follows every setProgress call until something switches
         * animation off.
         */
        private boolean animating = true;

        public PlaybackProgressBar(Context context, AttributeSet attrs, int style) {
            super(context, attrs, style);
        }

        public void setAnimating(boolean animating) {
            this.animating = animating;
        }

        /**
         * Keeps ProgressBar's synchronized signature. While animating is false the new value is
         * dropped, not stored for later, so the bar keeps whatever value it had when it was
         * stopped.
         */
        @Override
        public synchronized void setProgress(int progress) {
            if (animating) {
                super.setProgress(progress);
            }
        }
    }

    public final FrameLayout root;
    public final ReelAdCallbacks callback;
    /**
     * Both fields hold the same callbacks object that the constructor receives.
     */
    public final ReelAdCallbacks actionListener;
    public final ImageHolder imageHolder;
    public final ScalingTextureView textureView;
    /** The media (image and video), faded in when playback of a replay starts. */
    public final View media;
    public final View overlayView;
    public final IgImageView avatarView;
    public final TextView titleView;
    public final LinearLayout footerView;
    public final TextView primaryButton;
    public final TextView secondaryButton;
    public final ProgressBarHolder progressBarHolder;
    public final PlaybackProgressBar progressBar;
    public final SeekBar scrubberView;
    public final TextView timeLabel;
    public final ProgressBar loadingSpinner;
    public final FrameLayout commentsContainer;
    public final View replayButton;
    public final View closeButton;
    public ReelViewModel reel;
    public ReelItem item;

    public ReelAdHolder(Context context, ReelAdCallbacks callback) {
        this.callback = callback;
        this.actionListener = callback;
        // A FrameLayout draws its children in the order they are added, so the media is at the
        // back, then the overlay, header and footer, with the loading spinner on top.
        root = new FrameLayout(context);
        FrameLayout mediaFrame = new FrameLayout(context);
        textureView = new ScalingTextureView(context);
        mediaFrame.addView(textureView);
        imageHolder = new ImageHolder(new IgProgressImageView(context));
        mediaFrame.addView(imageHolder.view);
        media = mediaFrame;
        root.addView(mediaFrame);
        overlayView = new View(context);
        // An ARGB value: a translucent black laid between the media and the header and footer.
        overlayView.setBackgroundColor(0x40000000);
        root.addView(overlayView);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        progressBar = new PlaybackProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // With a maximum of 1000, the bar's progress is a per-mille share of the item; scrubTo
        // writes its values in this scale.
        progressBar.setMax(1000);
        progressBarHolder = new ProgressBarHolder(progressBar);
        header.addView(progressBar);
        LinearLayout owner = new LinearLayout(context);
        avatarView = new IgImageView(context);
        // Layout params are in pixels, so the avatar is 96 by 96 pixels whatever the screen
        // density.
        owner.addView(avatarView, new LinearLayout.LayoutParams(96, 96));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        owner.addView(titleView);
        closeButton = new TextView(context);
        ((TextView) closeButton).setText("X");
        ((TextView) closeButton).setTextColor(Color.WHITE);
        owner.addView(closeButton);
        header.addView(owner);
        root.addView(header, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        footerView = new LinearLayout(context);
        footerView.setOrientation(LinearLayout.VERTICAL);
        commentsContainer = new FrameLayout(context);
        // With attach set to true, the comments layout is inflated straight into
        // commentsContainer, so its views are the container's children from construction on.
        LayoutInflater.from(context).inflate(R.layout.iglive_replay_comments, commentsContainer, true);
        footerView.addView(commentsContainer);
        LinearLayout scrubRow = new LinearLayout(context);
        scrubberView = new SeekBar(context);
        // Width 0 with weight 1 lets the seek bar take whatever width of the row the time label
        // leaves.
        scrubRow.addView(scrubberView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        timeLabel = new TextView(context);
        timeLabel.setTextColor(Color.WHITE);
        timeLabel.setVisibility(View.GONE);
        scrubRow.addView(timeLabel);
        footerView.addView(scrubRow);
        primaryButton = button(context, "Learn More", Color.WHITE, Color.BLACK);
        footerView.addView(primaryButton);
        secondaryButton = button(context, "Profile", 0x80000000, Color.WHITE);
        footerView.addView(secondaryButton);
        replayButton = button(context, "Replay", 0x80000000, Color.WHITE);
        footerView.addView(replayButton);
        root.addView(footerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        loadingSpinner = new ProgressBar(context);
        loadingSpinner.setVisibility(View.GONE);
        root.addView(loadingSpinner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The tag lets code that holds only the root view get back to this holder.
        root.setTag(this);
    }

    private static TextView button(Context context, String label, int background, int textColor) {
        TextView button = new TextView(context);
        button.setText(label);
        button.setGravity(Gravity.CENTER);
        // Padding values are in pixels.
        button.setPadding(24, 24, 24, 24);
        button.setBackgroundColor(background);
        button.setTextColor(textColor);
        return button;
    }

    /** Moves the replay's progress bar and scrubber to position of duration (milliseconds). */
    public void scrubTo(int position, int duration) {
        // A zero or negative duration would divide by zero or give a negative scale, so the call
        // does nothing and both views keep their last values.
        if (duration <= 0) {
            return;
        }
        scrubberView.setMax(duration);
        scrubberView.setProgress(position);
        // Animation is switched on first because PlaybackProgressBar ignores setProgress while it
        // is off.
        progressBar.setAnimating(true);
        // The product is taken in long so that 1000 times a position above about 2,147,483 ms
        // (roughly 35 minutes) cannot overflow int. For example, position 2500 of duration 10000
        // gives 1000 * 2500 / 10000 = 250, a quarter of the bar.
        progressBar.setProgress((int) (1000L * position / duration));
    }

    /** Back to the state of a page not yet bound. */
    public void reset() {
        // Clearing loaded keeps the cross-fade from relying on an image loaded for the previous
        // item.
        imageHolder.loaded = false;
        imageHolder.view.setVisibility(View.VISIBLE);
        // Animation goes back on before the progress is zeroed; otherwise the bar would ignore the
        // reset.
        progressBar.setAnimating(true);
        progressBar.setProgress(0);
        scrubberView.setProgress(0);
        timeLabel.setVisibility(View.GONE);
        loadingSpinner.setVisibility(View.GONE);
        overlayView.setVisibility(View.VISIBLE);
        avatarView.setVisibility(View.VISIBLE);
        footerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // Without a reel and an item, the page stays bound to nothing until the next bind sets
        // them again.
        reel = null;
        item = null;
    }

    @Override
    public ScalingTextureView getTextureView() {
        return textureView;
    }

    @Override
    public IgProgressImageView getPreviewImage() {
        return imageHolder.view;
    }

    @Override
    public CaptionView getCaptionView() {
        // This page has no caption view.
        return null;
    }

    @Override
    public void setPreviewVisible(boolean previewVisible) {
        // GONE rather than INVISIBLE, so a hidden preview takes no space in the media frame.
        imageHolder.view.setVisibility(previewVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setControlsVisibility(int visibility) {
        // Only the footer (comments, scrubber, time and buttons) follows this; the header and its
        // progress bar keep their own visibility.
        footerView.setVisibility(visibility);
    }

    @Override
    public void clearSurface() {
        // The view goes INVISIBLE and straight back to VISIBLE, so it passes through a visibility
        // change and always ends up VISIBLE.
        textureView.setVisibility(View.INVISIBLE);
        textureView.setVisibility(View.VISIBLE);
    }

    @Override
    public void resetView() {
        // Delegates to reset.
        reset();
    }
}
