/*
 * Fills an action button's views from resource ids and then wires its touch handling. The icon,
 * circular background border and fill, and label are set first. Then a DragStateBuilder on the
 * root view turns on press state and clicks, and routes them through TrayHeaderClickListener to
 * the owner's callback.
 */
package com.bririnix.reels.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.dalnera.common.ui.widget.touch.DragStateBuilder;

public final class ActionButtonBinder {

    public static void bindActionButton(ActionButtonHolder holder, HighlightButtonViewHolder owner, int backgroundColorRes, int borderColor, int borderWidth, int iconRes, int labelRes) {
        holder.innerButton.setImageResource(iconRes);
        // An icon id of 0 hides the icon instead of leaving an empty image in place.
        holder.innerButton.setVisibility(iconRes == 0 ? View.GONE : View.VISIBLE);
        holder.background.setBorder(borderWidth, borderColor);
        holder.background.setImageDrawable(new ColorDrawable(holder.background.getContext().getResources().getColor(backgroundColorRes)));
        // A label id of 0 clears the text as well as hiding the label, so a holder that is bound
        // again keeps no old label.
        if (labelRes == 0) {
            holder.label.setText("");
            holder.label.setVisibility(View.GONE);
        } else {
            holder.label.setText(labelRes);
            holder.label.setVisibility(View.VISIBLE);
        }

        DragStateBuilder dragStateBuilder =
                new DragStateBuilder(holder.rootView);
        dragStateBuilder.pressStateEnabled = true;
        dragStateBuilder.clickEnabled = true;
        // Clicks reach owner.callback.onAction() through this listener.
        dragStateBuilder.callbacks = new TrayHeaderClickListener(owner, holder);
        dragStateBuilder.build();
    }
}
