/*
 * Selectable rounded-corner image cell with a white check mark overlay. init requires width and
 * height attributes and takes an optional corner radius. It inflates a rounded frame, sizes it,
 * records its single image view and adds the frame to this view. The base class tints that image
 * and toggles the mark on selection. The remaining methods all act on index 0 of the image list,
 * so they need a completed constructor.
 */
package com.dalnera.ui.widget.selectableview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.bririnix.android.R;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.ui.widget.roundedcornerlayout.RoundedCornerMediaFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class RoundedCornerCheckMarkSelectableImageView extends BaseSelectableView {
    private ImageView checkMark;
    private int cornerRadius;
    /**
     * init adds the one image found in the rounded frame; the other methods read it at index 0.
     */
    private final List<IgImageView> imageViews = new ArrayList();
    private RoundedCornerMediaFrameLayout roundedFrame;

    /** A collection with no cover: the cell is left blank (the save picker's name). */
    public final void initSpring() {
        // This is not an override: the base class's initSpring is private, so the base
        // constructors never reach this method.
        clearImage();
    }

    public final void clearImage() {
        this.imageViews.get(0).setImageDrawable(null);
        // With the drawable cleared, this grey background is what shows in the cell.
        this.imageViews.get(0).setBackgroundResource(R.color.grey_0);
    }

    public RoundedCornerCheckMarkSelectableImageView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundedCornerCheckMarkSelectableImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public RoundedCornerCheckMarkSelectableImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context, attributeSet);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerCheckMarkSelectableImageView);
        // Indices 2 and 1 hold the width and height. Both must be present, or construction ends
        // with the RuntimeException below. Index 0, the corner radius, is optional and leaves
        // cornerRadius at 0.
        if (a.hasValue(2) && a.hasValue(1)) {
            int dimensionPixelSize = a.getDimensionPixelSize(2, 0);
            int dimensionPixelSize2 = a.getDimensionPixelSize(1, 0);
            if (a.hasValue(0)) {
                this.cornerRadius = a.getDimensionPixelSize(0, 0);
            }
            a.recycle();
            // Inflated against this view without attaching, so the frame already has params from
            // this parent that can be resized before addView.
            this.roundedFrame = (RoundedCornerMediaFrameLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.rounded_corner_check_mark_selectable_image_view, this, false);
            // A zero width or height keeps the sizes from the layout file.
            if (!(dimensionPixelSize == 0 || dimensionPixelSize2 == 0)) {
                this.roundedFrame.getLayoutParams().width = dimensionPixelSize;
                this.roundedFrame.getLayoutParams().height = dimensionPixelSize2;
            }
            this.roundedFrame.setRadius(this.cornerRadius);
            this.imageViews.add((IgImageView) this.roundedFrame.findViewById(R.id.selectable_image));
            this.checkMark = (ImageView) this.roundedFrame.findViewById(R.id.select_check_mark);
            this.checkMark.setColorFilter(ColorFilters.createColorFilter(getResources().getColor(R.color.white)));
            addView(this.roundedFrame);
            return;
        }
        throw new RuntimeException("Width and height required");
    }

    @Override
    protected List<IgImageView> getImageViews() {
        return this.imageViews;
    }

    @Override
    protected ImageView getOverlayImage() {
        return this.checkMark;
    }

    public void setImageDrawable(Drawable drawable) {
        this.imageViews.get(0).setImageDrawable(drawable);
    }

    public void setUrl(String url) {
        this.imageViews.get(0).setUrl(url);
    }
}
