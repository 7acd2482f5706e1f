/*
 * Builds a feature tooltip as a transparent PopupWindow around three stacked layers, fills them
 * with the tooltip colour and puts content chosen by the config's content type and style in the
 * middle one. show() measures the content, places it above or below its anchor within the root's
 * INSET edges, sets the arrow on the strip next to the anchor and then shows it. Each of the tap,
 * outside-touch and dismiss paths ends at the OnDismissListener, so the listener hears onDismissed
 * however the tooltip goes.
 */
package com.dalnera.ui.widget.tooltippopup;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.imageview.CircularImageView;

/**
 * A bubble that points at a view and introduces a feature. Its content comes from a
 * {@link TooltipConfig}; it is placed above or below its anchor, within the edges of the config's
 * root view that are INSET, and tells its {@link #listener} when it is shown, tapped and
 * dismissed.
 */
public class TooltipPopup extends PopupWindow {
    /**
     * May be null; every callback below checks it first.
     */
    public TooltipListener listener;
    public final TooltipLayers layers;
    private final TooltipConfig config;
    /**
     * The tooltip's only spacing unit: the content padding, the gap before the image, the inset
     * from the root's left and right edges, and the arrow size.
     */
    private final int padding;
    private final int arrowSize;

    public TooltipPopup(TooltipConfig config) {
        super(config.rootView.getContext());
        this.config = config;
        Context context = config.rootView.getContext();
        this.padding = context.getResources().getDimensionPixelSize(R.dimen.tooltip_padding);
        // The strips are this tall, and the arrow triangle is drawn with a half-width equal to the
        // strip height, so it is as wide as twice this.
        this.arrowSize = this.padding;
        int color = context.getResources().getColor(R.color.tooltip_default_color, context.getTheme());

        MaskingFrameLayout top = new MaskingFrameLayout(context);
        MaskingFrameLayout middle = new MaskingFrameLayout(context);
        MaskingFrameLayout bottom = new MaskingFrameLayout(context);
        // No mask bitmap is set here, so each layer draws this flat colour.
        for (MaskingFrameLayout layer : new MaskingFrameLayout[]{top, middle, bottom}) {
            layer.fillPaint.setColor(color);
        }
        middle.setPadding(this.padding, this.padding, this.padding, this.padding);
        // createContent reads padding for the image margin, so padding has to be set before this
        // call.
        middle.addView(createContent(context));
        this.layers = new TooltipLayers(top, middle, bottom);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // A strip with no arrow and no child draws nothing, so the unused strip stays transparent
        // space.
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.arrowSize));
        root.addView(middle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bottom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.arrowSize));
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TooltipPopup.this.listener != null) {
                    TooltipPopup.this.listener.onTapped();
                }
                // The listener hears onTapped before the dismissal, which then brings onDismissed
                // through the dismiss listener.
                if (TooltipPopup.this.config.dismissOnTouch) {
                    dismiss(true);
                }
            }
        });
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        // With this false, PopupWindow does not dismiss on touches outside the bubble.
        setOutsideTouchable(config.dismissOnOutsideTap);
        // Returning true consumes the event before PopupWindow's own outside-touch handling; any
        // other event falls through to the default behaviour.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // An outside touch is passed on to the views under the popup.
                return event.getAction() == MotionEvent.ACTION_OUTSIDE && !TooltipPopup.this.config.dismissOnOutsideTap;
            }
        });
        // Runs for every dismissal: a tap, an outside touch, or dismiss(boolean).
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (TooltipPopup.this.listener != null) {
                    TooltipPopup.this.listener.onDismissed();
                }
            }
        });
    }

    private View createContent(Context context) {
        int textColor = context.getResources().getColor(R.color.tooltip_default_text_color, context.getTheme());
        switch (this.config.contentType) {
            case WITH_CUSTOM_VIEW:
                // The caller's view is used as it is, with no text styling.
                return this.config.customView;
            case WITH_IMAGE_LEFT: {
                LinearLayout row = new LinearLayout(context);
                row.setGravity(Gravity.CENTER_VERTICAL);
                // 24dp in pixels, e.g. 48 at density 2.
                int size = Math.round(24 * context.getResources().getDisplayMetrics().density);
                CircularImageView image = new CircularImageView(context);
                image.setId(R.id.reel_tagging_bubble_profile_picture);
                // Starts hidden, so the row shows only the bold name unless the image is looked up
                // by this id and made visible.
                image.setVisibility(View.GONE);
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(size, size);
                imageParams.setMarginEnd(this.padding);
                row.addView(image, imageParams);
                TextView name = new TextView(context);
                name.setId(R.id.reel_tagging_bubble_username);
                name.setTextColor(textColor);
                name.setTypeface(Typeface.DEFAULT_BOLD);
                name.setText(this.config.text);
                row.addView(name);
                return row;
            }
            // Covers TEXT: a plain title, bold only when a sub text follows.
            default: {
                LinearLayout column = new LinearLayout(context);
                column.setOrientation(LinearLayout.VERTICAL);
                TextView title = new TextView(context);
                title.setTextColor(textColor);
                title.setText(this.config.text);
                column.addView(title);
                if (this.config.style == TooltipStyle.WITH_TITLE_AND_SUB_TEXT) {
                    title.setTypeface(Typeface.DEFAULT_BOLD);
                    TextView sub = new TextView(context);
                    sub.setTextColor(textColor);
                    sub.setText(this.config.subText);
                    column.addView(sub);
                }
                return column;
            }
        }
    }

    /**
     * Shows the tooltip below ({@code below}) or above its anchor, with its arrow at the anchor's
     * centre moved by the offsets (pixels).
     */
    public void show(View anchor, boolean below, int xOffset, int yOffset) {
        View root = this.config.rootView;
        View content = getContentView();
        // Measures with no limits to get the natural size, since the window wraps its content; the
        // height includes both strips.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        content.measure(unspecified, unspecified);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();

        int[] anchorAt = new int[2];
        anchor.getLocationOnScreen(anchorAt);
        int[] rootAt = new int[2];
        root.getLocationOnScreen(rootAt);
        // The point the arrow aims at, in screen coordinates: the anchor's centre plus the
        // offsets.
        int pointX = anchorAt[0] + anchor.getWidth() / 2 + xOffset;
        int pointY = anchorAt[1] + anchor.getHeight() / 2 + yOffset;

        // Centres the bubble on the point, e.g. pointX 500 and width 300 give x 350; with the root
        // at 0 and 720 wide and padding 16, a right INSET caps x at 404. The left clamp runs last,
        // so it wins when the bubble is wider than the room between the two insets.
        int x = pointX - width / 2;
        if (this.config.right == TooltipAnchorMode.INSET) {
            x = Math.min(x, rootAt[0] + root.getWidth() - this.padding - width);
        }
        if (this.config.left == TooltipAnchorMode.INSET) {
            x = Math.max(x, rootAt[0] + this.padding);
        }
        // Below puts the bubble's top at the point, above puts its bottom there; the vertical
        // insets add no padding, and the top clamp runs last.
        int y = below ? pointY : pointY - height;
        if (this.config.bottom == TooltipAnchorMode.INSET) {
            y = Math.min(y, rootAt[1] + root.getHeight() - height);
        }
        if (this.config.top == TooltipAnchorMode.INSET) {
            y = Math.max(y, rootAt[1]);
        }

        MaskingFrameLayout arrowLayer = below ? this.layers.top : this.layers.bottom;
        // Clears both strips so an arrow left from an earlier show in the other direction is not
        // drawn again.
        this.layers.top.arrow = MaskingFrameLayout.ARROW_NONE;
        this.layers.bottom.arrow = MaskingFrameLayout.ARROW_NONE;
        if (this.config.showArrow) {
            arrowLayer.arrow = below ? MaskingFrameLayout.ARROW_UP : MaskingFrameLayout.ARROW_DOWN;
            // Keeps the triangle inside the bubble: pointX 500 with x 404 gives 96, while a point
            // 5 pixels from x is pushed out to arrowSize.
            arrowLayer.arrowX = Math.max(this.arrowSize, Math.min(width - this.arrowSize, pointX - x));
        }
        // The strips must redraw, or the old arrow stays on screen.
        this.layers.top.invalidate();
        this.layers.bottom.invalidate();

        showAtLocation(root, Gravity.NO_GRAVITY, x, y);
        if (this.listener != null) {
            this.listener.onShown();
        }
    }

    /** Hides the tooltip, fading it out when {@code animate}; the listener hears onDismissed. */
    public void dismiss(boolean animate) {
        // A second call does nothing, so the listener never hears onDismissed twice.
        if (!isShowing()) {
            return;
        }
        setAnimationStyle(animate ? android.R.style.Animation_Toast : 0);
        // A new animation style takes effect on a shown window only after update(), so without
        // this the exit animation would not change.
        update();
        dismiss();
    }
}
