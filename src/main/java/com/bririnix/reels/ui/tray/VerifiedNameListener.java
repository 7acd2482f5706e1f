/*
 * Once the username view has a measured width, writes the name shortened to fit with a tinted
 * verified icon appended after it, then unregisters itself. ReelTrayBinder registers it for
 * verified user previews.
 */
package com.bririnix.reels.ui.tray;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.ui.text.DrawableSpan;

final class VerifiedNameListener implements ViewTreeObserver.OnPreDrawListener {
    final ReelUsernameHolder holder;
    final String name;

    VerifiedNameListener(ReelUsernameHolder holder, String name) {
        this.holder = holder;
        this.name = name;
    }

    @Override
    public final boolean onPreDraw() {
        TextView target = this.holder.usernameView;
        TextView measured = this.holder.usernameView;
        String text = this.name;
        Context context = measured.getContext();
        // mutate gives this drawable its own state, so the tint and bounds set below do not change
        // other uses of the same resource.
        Drawable drawable = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.verified_profile)).mutate();
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.setColorFilter(ColorFilters.forColor(context.getResources().getColor(com.gb.atnfas.R.color.blue_5)));
        float spacing = DisplayUtil.dpToPx(context.getResources().getDisplayMetrics(), 2);
        // Example: a 200 px view at density 2 loses 4 px of spacing. With a 30 px icon, 166 px are
        // left for the name.
        float width = ((float) measured.getWidth()) - spacing;
        float intrinsicWidth = (float) drawable.getIntrinsicWidth();
        String source = text;
        CharSequence ellipsize = TextUtils.ellipsize(source, measured.getPaint(), width - intrinsicWidth, TextUtils.TruncateAt.END, false, null);
        // The appended space is the character that the DrawableSpan draws as the icon.
        SpannableStringBuilder builder = SpannableStringBuilder.valueOf(ellipsize).append(" ");
        DrawableSpan span = new DrawableSpan(drawable);

        // The 2 dp gap before the icon is added only when the name fit without being shortened.
        span.leftPadding = ((ellipsize.length() >= text.length()) ? (int) spacing : 0);
        builder.setSpan(span, builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        target.setText(builder);

        this.holder.usernameView.getViewTreeObserver().removeOnPreDrawListener(this);
        // Unlike BadgeOffsetListener, this returns true, so the current drawing pass proceeds with
        // the new text.
        return true;
    }
}
