/*
 * Looks up the views of one viewer row once, so the adapter can reuse them when the row is
 * rebound.
 */
package com.bririnix.video.live.ui.comments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.stub.ViewStubHolder;

final class ViewerRowHolder {
    ViewGroup container;
    CircularImageView avatar;
    TextView subtitle;
    /** The row's second line, as the adapter names subtitle. */
    TextView dualTitle;
    TextView title;
    View hideButton;
    View unhideButton;
    CheckBox inviteCheckbox;
    String unableToJoinText;
    ViewStubHolder<View> inviteStub;

    /**
     * Every cast expects the row layout to hold these view types at these ids; a different type
     * throws ClassCastException.
     */
    ViewerRowHolder(ViewGroup viewGroup) {
        this.container = (ViewGroup) viewGroup.findViewById(R.id.row_viewer_container);
        this.avatar = (CircularImageView) viewGroup.findViewById(R.id.row_viewer_imageview);
        this.subtitle = (TextView) viewGroup.findViewById(R.id.row_subtitle);
        this.title = (TextView) viewGroup.findViewById(R.id.row_title);
        // Points at the same TextView as subtitle, so writing either one changes the same view.
        this.dualTitle = this.subtitle;
        this.hideButton = viewGroup.findViewById(R.id.hide_button);
        this.unhideButton = viewGroup.findViewById(R.id.unhide_button);
        this.inviteCheckbox = (CheckBox) viewGroup.findViewById(R.id.row_invite_to_live_checkbox);
        // Loaded once per row, which requires the subtitle view to exist.
        this.unableToJoinText = this.subtitle.getContext().getString(R.string.live_cobroadcast_unable_to_join);
        // The invite view stays uninflated until first requested through this holder.
        this.inviteStub = ViewStubHolder.of(viewGroup, R.id.iglive_livewith_invite_stub);
    }
}
