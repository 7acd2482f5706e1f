/*
 * Two overlapping circular avatars in one selectable frame. init reads an optional size and an
 * optional stroke flag, inflates the layout into this view and finds the front avatar, the back
 * avatar and the check mark. When the size differs from the default dimen, it rescales the
 * avatars, the front container's offset and the front background. It then offsets the back avatar
 * by the stroke width and builds the stroke drawable last. setCheckmark dims both avatars and
 * toggles the mark, and dispatchDraw reapplies their alpha.
 */
package com.dalnera.ui.widget.selectableview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gb.atnfas.R;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.common.util.DisplayUtil;

public class DoubleSelectableAvatar extends SelectableAvatarBase {
    private ImageView checkMark;
    /**
     * Front offset in dp at the default avatar size; the custom-size branch scales it by
     * avatarSize over the default.
     */
    public final int defaultMarginDp = 10;
    /**
     * Pixel side of each avatar, also passed to the ring drawable.
     */
    private int avatarSize;
    public CircularImageView backAvatar;
    public CircularImageView frontAvatar;

    public DoubleSelectableAvatar(Context context) {
        super(context);
        init(context, null);
    }

    public DoubleSelectableAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DoubleSelectableAvatar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        int frontContainerMargin;
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.DoubleSelectableAvatar);
        int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(R.dimen.double_avatar_size);
        this.avatarSize = dimensionPixelSize;
        if (attributes.hasValue(0)) {
            this.avatarSize = attributes.getDimensionPixelSize(0, this.avatarSize);
        }
        // A missing stroke attribute counts as enabled, the same as an explicit true.
        boolean strokeEnabled = !attributes.hasValue(1) || attributes.getBoolean(1, true);
        attributes.recycle();
        View inflate = LayoutInflater.from(getContext()).inflate(com.bririnix.android.R.layout.selectable_avatar_double,
                this, true);
        this.frontAvatar = (CircularImageView) inflate.findViewById(com.bririnix.android.R.id.selectable_avatar_front);
        this.backAvatar = (CircularImageView) inflate.findViewById(com.bririnix.android.R.id.selectable_avatar_back);
        this.checkMark = (ImageView) inflate.findViewById(com.bririnix.android.R.id.select_check_mark);
        this.checkMark.setColorFilter(ColorFilters.createColorFilter(getResources()
                .getColor(com.bririnix.android.R.color.white)));
        if (this.avatarSize != dimensionPixelSize) {
            // A custom size was given: scale avatars, front margin and background accordingly
            frontContainerMargin = getContext().getResources().getDimensionPixelSize(R.dimen.double_avatar_front_margin);
            // The product is divided as ints before Math.floor sees it. For example, a 40 px
            // default, a requested 60 px and a 30 px front margin dimen give 40*60/30 = 80 px
            // avatars. A zero margin dimen would throw ArithmeticException.
            this.avatarSize = (int) Math.floor((dimensionPixelSize * this.avatarSize)
                    / frontContainerMargin);
            this.frontAvatar.getLayoutParams().width = this.avatarSize;
            this.frontAvatar.getLayoutParams().height = this.avatarSize;
            this.backAvatar.getLayoutParams().width = this.avatarSize;
            this.backAvatar.getLayoutParams().height = this.avatarSize;
            View findViewById = inflate.findViewById(com.bririnix.android.R.id.selectable_avatar_front_container);
            // This scales the 10 dp offset by the new size over the default. At 2 px per dp, 20 *
            // 80 / 40 = 40 px of top and left margin, again truncated by int division.
            frontContainerMargin = (int) Math.floor(((int) DisplayUtil.convertDpToPixels(getResources()
                    .getDisplayMetrics(), this.defaultMarginDp) * this.avatarSize)
                    / dimensionPixelSize);
            MarginLayoutParams marginLayoutParams = new MarginLayoutParams(findViewById.getLayoutParams());
            marginLayoutParams.setMargins(frontContainerMargin, frontContainerMargin, 0, 0);
            // Rebuilt as frame params with NO_GRAVITY so the container is placed by its top and
            // left margins from this view's corner.
            FrameLayout.LayoutParams frontLayoutParams = new FrameLayout.LayoutParams(
                    marginLayoutParams);
            frontLayoutParams.gravity = Gravity.NO_GRAVITY;
            findViewById.setLayoutParams(frontLayoutParams);
            View findViewById2 = inflate.findViewById(com.bririnix.android.R.id.selectable_avatar_front_background);
            // The background spans the avatar plus one stroke width on each side, for example 80 +
            // 2 * 2 = 84 px.
            frontContainerMargin = this.avatarSize + (getContext().getResources()
                    .getDimensionPixelSize(com.bririnix.android.R.dimen.selectable_view_stroke_width) * 2);
            findViewById2.getLayoutParams().width = frontContainerMargin;
            findViewById2.getLayoutParams().height = frontContainerMargin;
        }
        // The cast requires the layout to give the back avatar margin-capable params.
        MarginLayoutParams backAvatarLayoutParams = (MarginLayoutParams) this.backAvatar
                .getLayoutParams();
        // With the stroke on, the back avatar is shifted down and right by one stroke width. With
        // it off, the inherited stroke field is zeroed and the back avatar sits flush.
        if (strokeEnabled) {
            frontContainerMargin = getContext().getResources()
                    .getDimensionPixelSize(com.bririnix.android.R.dimen.selectable_view_stroke_width);
            backAvatarLayoutParams.setMargins(frontContainerMargin, frontContainerMargin, 0, 0);
        } else {
            stroke = 0;
            backAvatarLayoutParams.setMargins(0, 0, 0, 0);
        }
        // Built last because the ring drawable takes avatarSize, which only now has its final
        // value.
        this.selectedState = getStrokeDrawable();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int alpha = 255;
        // Runs after every child dispatch. Both avatars get pressedAlpha while press animation is
        // on, or fully opaque 255 otherwise.
        if (this.animatePress) {
            alpha = this.pressedAlpha;
        }
        this.frontAvatar.setAlpha(alpha);
        this.backAvatar.setAlpha(alpha);
    }

    @Override
    protected Drawable getStrokeDrawable() {
        return new RingStrokeDrawable(
                getContext().getResources().getDimensionPixelSize(com.bririnix.android.R.dimen.selectable_view_stroke_width),
                getContext().getResources().getColor(R.color.blue_5),
                this.avatarSize,
                getContext().getResources().getDimensionPixelSize(com.bririnix.android.R.dimen.selectable_view_stroke_padding));
    }

    public void setCheckmark(boolean checked) {
        // One half-black filter is shared by both avatars while checked. Unchecking clears both
        // filters and hides the mark with GONE.
        if (checked) {
            ColorFilter filter = ColorFilters.createColorFilter(getResources().getColor(R.color.black_50_transparent));
            this.frontAvatar.setColorFilter(filter);
            this.backAvatar.setColorFilter(filter);
            this.checkMark.setVisibility(View.VISIBLE);
            return;
        }
        this.frontAvatar.setColorFilter(null);
        this.backAvatar.setColorFilter(null);
        this.checkMark.setVisibility(View.GONE);
    }
}
