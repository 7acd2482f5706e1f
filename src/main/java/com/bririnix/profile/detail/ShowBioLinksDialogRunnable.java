/*
 * When run, shows the add-links tooltip above the bio field if that field is still attached to a
 * window. BioLinkingTooltipListener is hooked in to react when the tooltip goes away.
 */
package com.bririnix.profile.detail;

import com.bririnix.android.R;
import com.bririnix.tooltip.TooltipDefaults;
import com.bririnix.tooltip.TooltipBuilder;
import com.bririnix.tooltip.ViewPositioner;
import com.bririnix.tooltip.holder.TextTooltip;

final class ShowBioLinksDialogRunnable implements Runnable {
    final EditProfileFragment fragment;

    ShowBioLinksDialogRunnable(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Only show the tooltip while the bio field is still attached.
        if (android.support.v4.view.ViewCompat.isAttachedToWindow(this.fragment.bioField)) {
            TooltipBuilder builder = new TooltipBuilder<>(this.fragment.getActivity(), new TextTooltip(this.fragment.getContext().getResources().getString(R.string.edit_bio_add_links_label)));
            // Zero offsets anchor the tooltip directly to bioField.
            ViewPositioner positioner = new ViewPositioner(0, 0, this.fragment.bioField);
            builder.positioner = positioner;
            int position = TooltipDefaults.ABOVE;
            builder.position = position;
            // The tooltip is not cancelable but has autoHide set; the listener's dismiss and hide
            // decide what follows.
            builder.cancelable = false;
            builder.autoHide = true;
            BioLinkingTooltipListener listener2 = new BioLinkingTooltipListener(this);
            builder.listener = listener2;

            builder.build().show();
        }
    }
}
