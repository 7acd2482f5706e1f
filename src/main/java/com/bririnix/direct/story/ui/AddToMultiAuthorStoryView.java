/*
 * Recipient-picker row for adding to a multi-author story. It inflates its own layout and holds
 * references to a title, an info line, a cropped reel image, a branding badge and a checkbox. The
 * setters fill these pieces from HTML strings and a ReelMedia. Clicks and the reported height
 * belong to the inner container, not the whole frame.
 */
package com.bririnix.direct.story.ui;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.reels.model.ReelMedia;
import com.bririnix.reels.ui.badge.ReelBrandingBadgeView;
import com.dalnera.common.ui.drawable.DrawableUtils;
import com.dalnera.common.ui.widget.imageview.IgImageView;

public class AddToMultiAuthorStoryView extends FrameLayout {
    private final View container;
    private final CheckBox checkBox;
    private final IgImageView reelImage;
    private final TextView infoView;
    private final ReelBrandingBadgeView reelBadge;
    private final TextView titleView;

    public AddToMultiAuthorStoryView(Context context) {
        this(context, null);
    }

    public AddToMultiAuthorStoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddToMultiAuthorStoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout is attached directly into this FrameLayout, so every findViewById below
        // searches the inflated children.
        inflate(getContext(), R.layout.recipient_picker_add_to_multi_author_story, this);
        this.container = findViewById(R.id.container);
        this.titleView = (TextView) findViewById(R.id.title);
        this.infoView = (TextView) findViewById(R.id.info);
        this.reelImage = (IgImageView) findViewById(R.id.reel_image);
        this.reelImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.reelBadge = (ReelBrandingBadgeView) findViewById(R.id.reel_badge);
        this.checkBox = (CheckBox) findViewById(R.id.checkbox);
        // Every new instance starts with the plain gradient checkbox until a caller enables
        // audience control.
        setAudienceControlEnabled(false);
    }

    /**
     * Reports the inner container's height, which is 0 until layout has run.
     */
    public int getContentHeight() {
        return this.container.getHeight();
    }

    /**
     * When enabled, the checkbox uses a built drawable that shows circle_check tinted pink_5 in
     * the checked state. Otherwise it uses the fixed gradient checkbox drawable.
     */
    public void setAudienceControlEnabled(boolean isEnabled) {
        if (isEnabled) {
            this.checkBox.setBackground(DrawableUtils.createCheckboxDrawable(getContext(), R.drawable.checkbox, DrawableUtils.STATE_CHECKED, R.drawable.circle_check, R.color.pink_5));
        } else {
            this.checkBox.setBackground(getContext().getResources().getDrawable(R.drawable.pink_gradient_checkbox));
        }
    }

    public void setChecked(boolean isChecked) {
        this.checkBox.setChecked(isChecked);
    }

    /**
     * A null or empty string hides the info line entirely. Any other value is shown after HTML
     * markup is parsed.
     */
    public void setInfoText(String title) {
        if (TextUtils.isEmpty(title)) {
            this.infoView.setVisibility(View.GONE);
            return;
        }
        this.infoView.setVisibility(View.VISIBLE);
        this.infoView.setText(Html.fromHtml(title));
    }

    // Clicks are handled by the content container rather than the whole view.
    @Override
    public void setOnClickListener(OnClickListener l) {
        this.container.setOnClickListener(l);
    }

    /**
     * A null owner changes nothing, so a reused view keeps its previous badge and image.
     */
    public void setReelOwner(ReelMedia owner) {
        if (owner != null) {
            this.reelBadge.setBrandingType(owner.getBrandingType());
            this.reelImage.setUrl(owner.getImageUrl());
        }
    }

    /**
     * An empty or null title is ignored and leaves any earlier title text in place.
     */
    public void setTitleText(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.titleView.setText(Html.fromHtml(title));
        }
    }
}
