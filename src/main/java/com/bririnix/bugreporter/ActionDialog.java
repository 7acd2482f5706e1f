/*
 * Builds a floating button for the bug reporter from the settings in an ActionDialogBuilder and
 * shows it in its own Dialog window over the activity. The constructor does all the styling and
 * placement, so show and dismiss only forward to the dialog. The builder's fields are read once,
 * at construction, so they must be set before it.
 */
package com.bririnix.bugreporter;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.bririnix.android.R;

/**
 * A rounded, outlined button floating at the bottom of the activity, on the side its builder
 * names. Touches outside it reach the activity below, and the screen is not dimmed.
 */
public final class ActionDialog {
    private final Dialog dialog;

    public ActionDialog(ActionDialogBuilder builder) {
        Activity activity = builder.activity;
        Resources resources = activity.getResources();
        Button button = (Button) LayoutInflater.from(activity).inflate(R.layout.bugreporter_takescreenshot_button, null, false);
        button.setText(builder.titleRes);
        button.setOnClickListener(builder.listener);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(resources.getColor(builder.backgroundColorRes));
        drawable.setStroke(resources.getDimensionPixelSize(R.dimen.bugreporter_takescreenshot_button_border_width), resources.getColor(builder.strokeColorRes));
        drawable.setCornerRadius(resources.getDimensionPixelSize(R.dimen.bugreporter_takescreenshot_button_corner_radius));
        button.setBackground(drawable);
        button.setTextColor(resources.getColorStateList(builder.textColorRes));

        this.dialog = new Dialog(activity);
        dialog.setContentView(button);
        Window window = dialog.getWindow();
        // Not focusable keeps key input with the activity, and not touch modal lets touches
        // outside the button's window go to the windows behind it.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        // Dialogs dim what is behind them by default; clearing the flag leaves the activity fully
        // visible.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The builder's side is combined with bottom, so Gravity.RIGHT puts the button in the
        // bottom-right corner, and x and y below are offsets in from that side and up from the
        // bottom.
        window.setGravity(builder.gravity | Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = resources.getDimensionPixelOffset(R.dimen.bugreporter_takescreenshot_horizontal_offset);
        attributes.y = resources.getDimensionPixelOffset(R.dimen.bugreporter_takescreenshot_bottom_offset);
        window.setAttributes(attributes);
    }

    public final void show() {
        dialog.show();
    }

    public final void dismiss() {
        dialog.dismiss();
    }
}
