/*
 * Looks up a recipient row's views once and styles its checkbox, so each bind only sets values.
 * The unable-to-join text is read once per row and reused by every bind.
 */
package com.bririnix.video.live.ui.streaming;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.drawable.DrawableUtils;
import com.dalnera.common.ui.widget.imageview.CircularImageView;

final class RecipientRowHolder {
    final ViewGroup container;
    final CircularImageView avatar;
    final TextView subtitle;
    final TextView title;
    final CheckBox checkbox;
    final String unableToJoinText;

    RecipientRowHolder(ViewGroup viewGroup) {
        this.container = (ViewGroup) viewGroup.findViewById(R.id.row_user_container);
        this.avatar = (CircularImageView) viewGroup.findViewById(R.id.row_user_imageview);
        this.subtitle = (TextView) viewGroup.findViewById(R.id.row_subtitle);
        this.title = (TextView) viewGroup.findViewById(R.id.row_title);
        this.checkbox = (CheckBox) viewGroup.findViewById(R.id.row_recipient_checkbox);

        // The checkbox's context is used to load and tint both drawables.
        Context context = this.checkbox.getContext();

        Drawable checkbox = ContextCompat.getDrawable(context, R.drawable.checkbox);

        Drawable radioButton = DrawableUtils.createTintedDrawable(context, R.drawable.radio_button, R.color.ig_purple, R.color.ig_red);

        // Radio button when checked, plain checkbox otherwise
        StateListDrawable stateListDrawable = new StateListDrawable();
        int checked = android.R.attr.state_checked;

        // A StateListDrawable uses the first entry whose states match, and the empty state set
        // matches every state. The checked entry must therefore come first; in reverse order the
        // radio button would never show.
        stateListDrawable.addState(new int[]{checked}, radioButton);
        stateListDrawable.addState(new int[0], checkbox);

        this.checkbox.setBackground(stateListDrawable);
        this.unableToJoinText = viewGroup.getContext().getString(R.string.live_cobroadcast_unable_to_join);

    }
}
