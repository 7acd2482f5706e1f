/*
 * A badge icon view with three jobs: its background switches between a two-color gradient and a
 * flat grey pair, its icon is picked from a branding type through ReelBrandingTypeMap, and it
 * keeps a vertical offset in proportion to its height. The constructor builds both color arrays
 * once. setActiveColorState swaps between them and compares them by reference. onSizeChanged
 * reapplies the stored offset factor each time the view is resized.
 */
package com.bririnix.reels.ui.badge;

import android.content.Context;
import android.util.AttributeSet;

import com.bririnix.android.R;
import com.bririnix.reels.model.ReelBadgeType;
import com.bririnix.reels.model.ReelMedia;
import com.dalnera.ui.widget.style.StyleReader;
import com.dalnera.ui.widget.badgeicon.BadgeIconView;

public class ReelBrandingBadgeView extends BadgeIconView {
    /**
     * setActiveColorState compares this by reference, so the active state is only recognized when
     * the background was set from this exact array.
     */
    private final int[] gradientColors;
    private final int[] solidColors;
    private float translationYFactor;

    public ReelBrandingBadgeView(Context context) {
        this(context, null);
    }

    public ReelBrandingBadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReelBrandingBadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int[] styleAttrs = new int[5];
        // The two gradient ends are slots 1 and 3 of the array handed to StyleReader.read; no
        // other slot is used here.
        StyleReader.read(context, null, R.style.GradientPatternStyle, styleAttrs);
        int solidColor = getResources().getColor(R.color.grey_3);
        this.gradientColors = new int[]{styleAttrs[1], styleAttrs[3]};
        // The same grey twice, so the inactive background goes through the same gradient setter as
        // the active one.
        this.solidColors = new int[]{solidColor, solidColor};
        setBackgroundColorGradient(this.gradientColors);
        updateGradientBounds(getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * Precondition: brandingType must be from 1 up to the map's length, because it indexes
     * typeOrdinals at brandingType - 1. A type whose slot the map left at 0 matches no case, so 0
     * is passed to setIconDrawable.
     */
    public final void setBrandingType(int brandingType) {
        int iconResId = 0;
        // The map turns a branding type value into its case index.
        switch (ReelBrandingTypeMap.typeOrdinals[brandingType - 1]) {
            case 1:
                iconResId = R.drawable.reel_location_branding_icon;
                break;
            case 2:
                iconResId = R.drawable.reel_hash_branding_icon;
                break;
            case 3:
                iconResId = R.drawable.reel_sticker_branding_icon;
                break;
            case 4:
                iconResId = R.drawable.reel_pbia_branding_icon;
                break;
        }
        setIconDrawable(iconResId);
    }

    /** The name the hashtag header uses for setBrandingType. */
    public final void setBadgeType(int badgeType) {
        setBrandingType(badgeType);
    }

    public static boolean hasBrandingType(ReelMedia reel) {
        return reel.getBrandingType() != ReelBadgeType.NONE;
    }

    /** The name the reel viewer asks under: whether the reel shows a branding badge. */
    public static boolean shouldShow(ReelMedia reel) {
        return hasBrandingType(reel);
    }

    /** Moves the badge down by this fraction of its own height, also after it is resized. */
    public final void setTranslationYFactor(float factor) {
        this.translationYFactor = factor;
        // The offset is the current height times the factor; the factor is stored so that
        // onSizeChanged can apply it again.
        setTranslationY(getHeight() * factor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reapplies the stored factor to the new height: a factor of 0.5 on a 40-pixel badge gives
        // 20.
        setTranslationY(h * translationYFactor);
    }

    public void setActiveColorState(boolean active) {
        boolean needsSwitch;
        // A true result means the gradient array is the current background, that is, the badge is
        // active now.
        if (colorGradient == gradientColors) {
            needsSwitch = true;
        } else {
            needsSwitch = false;
        }
        // Only change the background when the requested state differs from the current one.
        if ((!active || !needsSwitch) && (active || needsSwitch)) {
            // Example: active is true while the solid pair shows, so needsSwitch is false, both
            // halves hold and the gradient is applied; a second call with true then changes
            // nothing.
            int[] colors;
            if (active) {
                colors = gradientColors;
            } else {
                colors = solidColors;
            }
            setBackgroundColorGradient(colors);
        }
    }
}
