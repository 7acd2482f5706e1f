/*
 * Single circular avatar with a check mark, drawn inside this view. init reads an optional pixel
 * size, inflates the layout attached to this view and tints the check mark white. setCheckmark
 * dims the avatar and shows the mark, or clears both. dispatchDraw reapplies the avatar's alpha on
 * every pass. Image content comes in through setImageDrawable or setUrl, which hand it straight to
 * the avatar.
 */
package com.dalnera.ui.widget.selectableview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bririnix.android.R;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.common.ui.widget.imageview.StrokeDrawable;

public class SingleSelectableAvatar extends SelectableAvatarBase {
    private CircularImageView avatar;
    private ImageView checkMark;

    public SingleSelectableAvatar(Context context) {
        super(context);
        init(context, null);
    }

    public SingleSelectableAvatar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public SingleSelectableAvatar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context, attributeSet);
    }

    private void init(Context context, AttributeSet attributeSet) {
        // Stays 0 when the size attribute is absent, and 0 later means keep the layout's avatar
        // size.
        int dimensionPixelSize = 0;
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.SingleSelectableAvatar);
        if (attributes.hasValue(0)) {
            dimensionPixelSize = attributes.getDimensionPixelSize(0, 0);
        }
        attributes.recycle();
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.selectable_avatar_single,
                this,
                true);
        this.avatar = (CircularImageView) inflate.findViewById(R.id.selectable_avatar);
        this.checkMark = (ImageView) inflate.findViewById(R.id.select_check_mark);
        // The mark is tinted once here; setCheckmark only changes its visibility.
        this.checkMark.setColorFilter(ColorFilters.createColorFilter(getResources().getColor(R.color.white)));
        if (dimensionPixelSize != 0) {
            this.avatar.getLayoutParams().width = dimensionPixelSize;
            this.avatar.getLayoutParams().height = dimensionPixelSize;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Uses pressedAlpha while press animation is on, and fully opaque 255 otherwise.
        this.avatar.setAlpha(this.animatePress ? this.pressedAlpha : 255);
    }

    @Override
    protected Drawable getStrokeDrawable() {
        // A plain stroke of the shared width in blue_5. Unlike the double avatar's ring, it takes
        // no size.
        return new StrokeDrawable(
                getContext().getResources().getDimensionPixelSize(R.dimen.selectable_view_stroke_width),
                getContext().getResources().getColor(com.gb.atnfas.R.color.blue_5));
    }

    public void setCheckmark(boolean checked) {
        // Checked dims the avatar with a half-black filter and shows the mark. Unchecked clears
        // the filter and hides the mark with GONE, so it takes no space.
        if (checked) {
            this.avatar.setColorFilter(ColorFilters.createColorFilter(getResources()
                    .getColor(com.gb.atnfas.R.color.black_50_transparent)));
            this.checkMark.setVisibility(View.VISIBLE);
            return;
        }
        this.avatar.setColorFilter(null);
        this.checkMark.setVisibility(View.GONE);
    }

    public void setImageDrawable(Drawable drawable) {
        this.avatar.setImageDrawable(drawable);
    }

    public void setUrl(String url) {
        this.avatar.setUrl(url);
    }
}
