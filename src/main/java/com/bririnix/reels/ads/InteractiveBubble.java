/*
 * Shows a tooltip-style popup next to a tapped story item, over a blurred copy of the current
 * frame. The popup holds the item's title and subtitle or, for mentions, a profile picture and
 * username. showBubble first dismisses any earlier popup and tells the host a bubble is showing.
 * It then builds a TooltipConfig by item kind and makes the blur mask from either the TextureView
 * or the image view, as the host chooses. Finally it measures the popup and places it above or
 * below the item. The popup's InteractiveBubbleListener reports dismissals and taps back to the
 * host, and hideBubble and isShowing act on the single current popup.
 */
package com.bririnix.reels.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.reels.interactive.ReelItem;
import com.dalnera.common.ui.blur.BlurUtil;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.ui.widget.tooltippopup.MaskingFrameLayout;
import com.dalnera.ui.widget.tooltippopup.TooltipConfig;
import com.dalnera.ui.widget.tooltippopup.TooltipContentType;
import com.dalnera.ui.widget.tooltippopup.TooltipAnchorMode;
import com.dalnera.ui.widget.tooltippopup.TooltipLayers;
import com.dalnera.ui.widget.tooltippopup.TooltipPopup;
import com.dalnera.ui.widget.tooltippopup.TooltipType;

public final class InteractiveBubble {
   /**
    * Downscaled frame buffer for the TextureView path, created on first use at a tenth of the
    * view's size and reused after that; it is blurred in place, so its pixels belong to whichever
    * popup used it last.
    */
   private Bitmap blurBitmap;
   public final Rect bounds = new Rect();
   private final Context context;
   public final View anchorView;
   final BubbleHost host;
    /**
     * The current popup; null until the first showBubble call and replaced on each later one.
     */
    private TooltipPopup popup;

    public InteractiveBubble(Context context, View anchorView, BubbleHost host) {
        this.context = context;
        this.anchorView = anchorView;
        this.host = host;
    }

    /**
     * x and y are measured against the anchor view's width and height, so they are positions
     * inside the anchor; textureView is read only when host.usesTextureView() is true, and
     * progressImageView only when it is false.
     */
    public final void showBubble(ReelItem reelInteractive, int x, int y, int itemHeight, TextureView textureView, IgProgressImageView progressImageView) {
        // Dismisses any current popup without animation and detaches its listener first, so the
        // replaced popup no longer holds the InteractiveBubbleListener that forwards dismissals to
        // the host.
        this.hideBubble(false, true);
        // Called before the kind is checked, so the host hears of a showing bubble even for
        // POLLING, which returns without a popup, and for unknown kinds, which throw below.
        this.host.onBubbleShowing();
        TooltipConfig tooltipConfig;
        switch (reelInteractive.kind) {
            case MENTION:
            case LOCATION:
            case HASHTAG:
            case MEDIA:
                // Text is left empty because the visible content comes from the contentType chosen
                // just below.
                tooltipConfig = new TooltipConfig(this.anchorView, "", TooltipAnchorMode.INSET, TooltipAnchorMode.CLIP, TooltipAnchorMode.INSET, TooltipAnchorMode.CLIP, TooltipType.STORIES);
                tooltipConfig.dismissOnTouch = false;
                tooltipConfig.showArrow = false;
                tooltipConfig.dismissOnOutsideTap = false;
                switch (reelInteractive.kind) {
                    case MENTION:
                        // Mentions use the tooltip's built-in image-on-the-left layout, whose
                        // views are filled in after the popup is created.
                        tooltipConfig.contentType = TooltipContentType.WITH_IMAGE_LEFT;
                        break;
                    case HASHTAG:
                    case LOCATION:
                    case MEDIA:
                        Context context = this.context;
                        // Other kinds inflate a custom title and subtitle view; the null parent
                        // leaves it detached until the tooltip takes it as customView.
                        View bubbleView = LayoutInflater.from(context).inflate(R.layout.reel_tagging_title_subtitle_popup_bubble, null);
                        ((TextView) bubbleView.findViewById(R.id.tooltip_bold_text)).setText(reelInteractive.getTitle(context.getResources()));
                        TextView textView = (TextView) bubbleView.findViewById(R.id.tooltip_plain_text);
                        // TextUtils.isEmpty treats null and the empty string alike, so a missing
                        // subtitle removes the second line entirely instead of leaving a blank
                        // gap.
                        if (!TextUtils.isEmpty(reelInteractive.subtitle)) {
                            textView.setText(reelInteractive.subtitle);
                            textView.setVisibility(View.VISIBLE);
                        } else {
                            textView.setVisibility(View.GONE);
                        }
                        tooltipConfig.contentType = TooltipContentType.WITH_CUSTOM_VIEW;
                        tooltipConfig.customView = bubbleView;
                        break;
                    default:
                        throw new UnsupportedOperationException("Unsupported interactive type for popup bubble");
                }
                this.popup = new TooltipPopup(tooltipConfig);
                Bitmap bitmap = null;
                // The host picks the blur source: a live TextureView frame, or the still image
                // shown in progressImageView.
                if (this.host.usesTextureView()) {
                    if (this.blurBitmap == null) {
                        // Example: a 1080 by 1920 texture view gives a 108 by 192 buffer;
                        // getBitmap(Bitmap) scales the frame down into it, which leaves far fewer
                        // pixels to blur.
                        this.blurBitmap = Bitmap.createBitmap(textureView.getWidth() / 10, textureView.getHeight() / 10, Bitmap.Config.ARGB_8888);
                    } else {
                        // Clears the previous, already blurred frame before the new one is copied
                        // in.
                        this.blurBitmap.eraseColor(0);
                    }

                    textureView.getBitmap(this.blurBitmap);
                    bitmap = this.blurBitmap;
                } else {
                    // Only a BitmapDrawable can be cropped here; any other drawable leaves bitmap
                    // null, and the popup shows without a blur mask.
                    Drawable drawable = progressImageView.imageView.getDrawable();
                    if (drawable instanceof BitmapDrawable) {
                        Bitmap sourceBitmap = ((BitmapDrawable) drawable).getBitmap();
                        Matrix matrix = new Matrix();
                        // The cropped region is scaled to 15% as it is copied.
                        matrix.setScale(0.15F, 0.15F);
                        int cropWidth = sourceBitmap.getWidth();
                        int cropHeight = sourceBitmap.getHeight();
                        float targetRatio = DisplayUtil.getScreenRatio(this.context.getResources().getDisplayMetrics());
                        float sourceRatio = (float) sourceBitmap.getHeight() * 1.0F / (float) sourceBitmap.getWidth();
                        // Center-crop the image to the screen's aspect ratio
                        if (targetRatio < sourceRatio) {
                            // Source taller than the target: full width is kept and height is
                            // trimmed. Example: a 1080 by 2400 source with targetRatio 1.777 gives
                            // cropHeight 1919 and a top offset of 240.
                            cropHeight = (int) ((float) sourceBitmap.getWidth() * (targetRatio));
                        } else if (targetRatio > sourceRatio) {
                            // Source wider than the target: full height is kept and width is
                            // trimmed. For example, 1080 by 1080 with targetRatio 1.777 gives
                            // cropWidth 607.
                            cropWidth = (int) ((float) sourceBitmap.getHeight() / targetRatio);
                        }

                        // The offsets center the crop; with the matrix, the 1080 by 1919 region
                        // above comes out at about 162 by 288 pixels.
                        bitmap = Bitmap.createBitmap(sourceBitmap, (sourceBitmap.getWidth() - cropWidth) / 2, (sourceBitmap.getHeight() - cropHeight) / 2, cropWidth, cropHeight, matrix, false);
                    }
                }

                if (bitmap != null) {
                    // Blurs in place with radius 20; on the TextureView path this overwrites the
                    // cached buffer, which is why that buffer is erased and refilled on each call.
                    BlurUtil.blurInPlace(bitmap, 20);
                    TooltipPopup popupWindow = this.popup;
                    // Factor that stretches the small bitmap back to screen width, e.g. 1080 / 108
                    // = 10.
                    float scale = DisplayUtil.getScreenWidth(this.context) * 1.0F / bitmap.getWidth();
                    TooltipLayers layers = popupWindow.layers;
                    // All three tooltip layers get the same bitmap and scale so their masks line
                    // up, and invalidate makes each one redraw with the new mask.
                    MaskingFrameLayout frame = layers.top;
                    frame.maskBitmap = bitmap;
                    frame.maskScale = scale;
                    frame.invalidate();
                    frame = layers.middle;
                    frame.maskBitmap = bitmap;
                    frame.maskScale = scale;
                    frame.invalidate();
                    frame = layers.bottom;
                    frame.maskBitmap = bitmap;
                    frame.maskScale = scale;
                    frame.invalidate();
                }

                // Only mentions need filling after creation, since their layout comes from the
                // tooltip; the other kinds already carry their customView.
                View contentView = this.popup.getContentView();
                switch (reelInteractive.kind) {
                    case MENTION:
                        IgImageView profilePicture = (IgImageView) contentView.findViewById(R.id.reel_tagging_bubble_profile_picture);
                        TextView usernameView = (TextView) contentView.findViewById(R.id.reel_tagging_bubble_username);
                        // Puts a chevron after the username; the arguments are resource ids in
                        // left, top, right, bottom order, where 0 means none.
                        usernameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.reel_tagging_chevron, 0);
                        profilePicture.setUrl(reelInteractive.user.profilePicUrl);
                        profilePicture.setVisibility(View.VISIBLE);
                        usernameView.setText(reelInteractive.getTitle(contentView.getResources()));
                        break;
                    default:
                        break;
                }

                // UNSPECIFIED in both directions lets the content report its natural size, which
                // the above-or-below choice needs before the popup is shown.
                int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                View measuredView = this.popup.getContentView();
                measuredView.measure(measureSpec, measureSpec);
                TooltipPopup tooltip = this.popup;
                // Set before show so that taps on and dismissals of this popup reach the host
                // along with this item.
                tooltip.listener = new InteractiveBubbleListener(this, reelInteractive);
                // Show below the item when there is not enough room above it
                boolean isBelow = y - itemHeight / 4 < measuredView.getMeasuredHeight();
                // The quarter-height shift moves the bubble off the item, and the result is
                // clamped to 0 through the anchor height; in the example above it becomes 300.
                int clampedY = Math.min(this.anchorView.getHeight(), Math.max(0, y + (isBelow ? itemHeight / 4 : -itemHeight / 4)));
                // show takes offsets from the anchor's center: with a 1080 by 1920 anchor, x 540
                // and clampedY 300 give offsets 0 and -660.
                this.popup.show(this.anchorView, isBelow, x - this.anchorView.getWidth() / 2, clampedY - this.anchorView.getHeight() / 2);
                return;
            case POLLING:
                return;
        }

        throw new UnsupportedOperationException("Unknown interactive type");
    }

    /**
     * animate is passed on to dismiss; shouldRemoveListener detaches the listener first, so this
     * dismissal is not forwarded to the host through it. Does nothing when no popup is showing.
     */
    public final void hideBubble(boolean animate, boolean shouldRemoveListener) {
        if (this.isShowing()) {
            if (shouldRemoveListener) {
                this.popup.listener = null;
            }

            this.popup.dismiss(animate);
        }

    }

    public final boolean isShowing() {
        // False before the first showBubble, while popup is still null.
        return this.popup != null && this.popup.isShowing();
    }
}
