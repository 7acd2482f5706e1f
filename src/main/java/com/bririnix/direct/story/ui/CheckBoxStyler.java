/*
 * Styles a row's checkbox once its view stub inflates, choosing one of three backgrounds.
 * RecipientRowHolder installs it as the checkbox stub's inflate listener and passes in the row
 * view and a flag chosen when the row was created. That flag selects the drawable style; it does
 * not decide whether the box starts checked.
 */
package com.bririnix.direct.story.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;

import com.bririnix.android.R;
import com.bririnix.audience.FavoritesDrawables;
import com.dalnera.common.ui.drawable.DrawableUtils;
import com.dalnera.common.ui.widget.viewstub.ViewStubInflateListener;
import com.dalnera.ui.theme.ThemeUtils;

final class CheckBoxStyler implements ViewStubInflateListener {
    final RecipientRowHolder holder;
    final View view;
    final boolean checked;

    CheckBoxStyler(RecipientRowHolder recipientRowHolder, View view, boolean checked) {
        this.holder = recipientRowHolder;
        this.view = view;
        this.checked = checked;
    }

    @Override
    public final void onInflate(View view) {
        CheckBox checkBox = (CheckBox) view;
        // The context comes from the row view captured at construction, while the inflated view is
        // only cast to CheckBox.
        Context context = this.view.getContext();
        if (this.checked) {
            Drawable uncheckedDrawable = ContextCompat.getDrawable(context, R.drawable.checkbox);
            Drawable checkedDrawable = DrawableUtils.createGradientCheckDrawable(context, R.drawable.circle_check, R.color.ig_purple,
                    R.color.ig_red);
            StateListDrawable stateListDrawable = new StateListDrawable();
            // The checked state is added before the empty state set because a StateListDrawable
            // uses the first entry that matches, and an empty set matches every state; in the
            // other order the gradient check would never show.
            stateListDrawable.addState(new int[]{android.R.attr.state_checked}, checkedDrawable);
            stateListDrawable.addState(new int[0], uncheckedDrawable);
            checkBox.setBackground(stateListDrawable);
        } else if (ThemeUtils.resolveBoolean(context, R.attr.directVisualMessageShareSheetCheckBoxGradientEnabled, false)) {
            checkBox.setBackground(FavoritesDrawables.createCheckSelector(context, ThemeUtils.resolveThemeColor(context.getTheme(), R.attr.directGradientStart), ThemeUtils.resolveThemeColor(context.getTheme(), R.attr.directGradientEnd)));
        } else {
            int paletteColor = ThemeUtils.resolveColor(context, R.attr.directPaletteColor5);
            checkBox.setBackground(DrawableUtils.createCheckboxDrawable(context, R.drawable.checkbox, DrawableUtils.DEFAULT_TINT,
                    R.drawable.circle_check, paletteColor));
        }
    }
}
