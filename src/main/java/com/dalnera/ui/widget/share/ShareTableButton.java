/*
 * A compound button for one share row. Its text colour and icon tint follow its checked and
 * enabled state, and an optional subtitle is drawn as a smaller second line. Colours are read once
 * from styled attributes in the constructor, and drawableStateChanged applies them again each time
 * the drawable state changes. Clicks go to a stored listener instead of the built-in toggle.
 */
package com.dalnera.ui.widget.share;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import com.bririnix.android.R;
import com.dalnera.common.ui.colorfilter.ColorFilters;

public class ShareTableButton extends CompoundButton {
    private int uncheckedTextColor;
    private int iconColor;
    private int disabledColor;
    private View.OnClickListener clickListener;
    private String subtitle;
    private String title;
    private boolean iconOnLeft;

    public ShareTableButton(Context context) {
        super(context, null);
    }

    public ShareTableButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.shareTableStyle);
    }

    public ShareTableButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int color = getResources().getColor(R.color.grey_5);
        // Each of the three colours falls back to grey_5 when the style leaves it unset.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShareTableButton, defStyle, 0);
        this.uncheckedTextColor = a.getColor(2, color);
        this.iconColor = a.getColor(1, color);
        this.disabledColor = a.getColor(0, color);
        a.recycle();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Takes compound drawable 0 (left) when iconOnLeft is set, otherwise 2 (right); either may
        // be null, hence the checks below.
        Drawable rightDrawable = this.iconOnLeft ? getCompoundDrawables()[0] : getCompoundDrawables()[2];
        if (isChecked()) {
            if (this.subtitle != null) {
                SpannableString s = new SpannableString(this.title + "\n" + this.subtitle);
                // The size span covers only the subtitle: title "Share" and subtitle "Page" give
                // "Share\nPage", and the span runs from 6 to 10.
                s.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.font_small)), this.title.length() + 1, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                super.setText(s);
            }
        } else if (isEnabled()) {
            if (rightDrawable != null) {
                rightDrawable.mutate().setColorFilter(ColorFilters.fromColor(this.iconColor));
            }
            setTextColor(this.uncheckedTextColor);
            if (this.subtitle != null) {
                SpannableString s = new SpannableString(this.title + "\n" + this.subtitle);
                s.setSpan(new ForegroundColorSpan(this.disabledColor), this.title.length() + 1, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                s.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.font_small)), this.title.length() + 1, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                super.setText(s);
            }
        } else {
            if (rightDrawable != null) {
                rightDrawable.mutate().setColorFilter(ColorFilters.fromColor(this.disabledColor));
            }
            setTextColor(this.disabledColor);
        }
    }

    @Override
    public boolean performClick() {
        // With a listener set, the click is reported and consumed without super.performClick, so
        // the button never toggles itself; its checked state comes only from setChecked calls such
        // as those in ShareTableView.refreshSelection.
        if (this.clickListener != null) {
            this.clickListener.onClick(this);
            return true;
        }
        return super.performClick();
    }

    @Override
    public void setOnClickListener(View.OnClickListener clickListener) {
        // The listener is kept in a field instead of being handed to View, so clickability is
        // switched on here to let taps reach performClick.
        if (!isClickable()) {
            setClickable(true);
        }
        this.clickListener = clickListener;
    }
}
