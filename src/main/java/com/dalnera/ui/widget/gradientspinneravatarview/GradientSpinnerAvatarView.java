package com.dalnera.ui.widget.gradientspinneravatarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

/**
 * An avatar in a story ring: one round picture, or two overlapping ones for a group, inside a
 * {@link GradientSpinner} that can show whether there is something new and turn while it loads.
 */
public class GradientSpinnerAvatarView extends FrameLayout {
    private final GradientSpinner spinner;
    private final CircularImageView frontAvatar;
    private final CircularImageView backAvatar;

    public GradientSpinnerAvatarView(Context context) {
        this(context, null);
    }

    public GradientSpinnerAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int inset = Math.round(4 * getResources().getDisplayMetrics().density);
        this.spinner = new GradientSpinner(context);
        addView(this.spinner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.backAvatar = new CircularImageView(context);
        this.backAvatar.setVisibility(GONE);
        addView(this.backAvatar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.TOP | Gravity.START));
        this.frontAvatar = new CircularImageView(context);
        LayoutParams front = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        front.setMargins(inset, inset, inset, inset);
        addView(this.frontAvatar, front);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.backAvatar.getVisibility() == VISIBLE) {
            // Two avatars: each takes two thirds of the view, the back one top-left and the front
            // one bottom-right.
            int size = Math.min(w, h) * 2 / 3;
            LayoutParams back = (LayoutParams) this.backAvatar.getLayoutParams();
            back.width = size;
            back.height = size;
            LayoutParams front = (LayoutParams) this.frontAvatar.getLayoutParams();
            front.width = size;
            front.height = size;
            front.gravity = Gravity.BOTTOM | Gravity.END;
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    /** Shows one avatar. */
    public void setUrl(String url, String moduleName) {
        this.backAvatar.setVisibility(GONE);
        this.frontAvatar.moduleName = moduleName;
        this.frontAvatar.setUrl(url);
        LayoutParams front = (LayoutParams) this.frontAvatar.getLayoutParams();
        front.width = LayoutParams.MATCH_PARENT;
        front.height = LayoutParams.MATCH_PARENT;
        front.gravity = Gravity.CENTER;
        requestLayout();
    }

    /** Shows two overlapping avatars, as for a group. */
    public void setUrls(String frontUrl, String backUrl, String moduleName) {
        this.frontAvatar.moduleName = moduleName;
        this.backAvatar.moduleName = moduleName;
        this.frontAvatar.setUrl(frontUrl);
        this.backAvatar.setUrl(backUrl);
        this.backAvatar.setVisibility(VISIBLE);
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
    }

    public void setGradientSpinnerVisible(boolean visible) {
        this.spinner.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /** Shows the gradient of something new, or the plain ring of something seen. */
    public void setGradientSpinnerActivated(boolean activated) {
        this.spinner.setState(activated ? GradientSpinner.STATE_ACTIVE : GradientSpinner.STATE_SEEN);
    }

    public void showLoadingSpinner() {
        this.spinner.setVisibility(View.VISIBLE);
        this.spinner.startLoading(-1);
    }

    public void hideLoadingSpinner() {
        this.spinner.stopLoading();
    }
}
