/*
 * Helpers for condensed rows: one turns an action into its button label, the other swaps the
 * holder's button container to a requested layout.
 */
package com.dalnera.deeplink;

import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.megaphone.MegaphoneButtons;
import com.bririnix.megaphone.layout.MegaphoneLayout;
import com.dalnera.deeplink.model.ActionType;
import com.dalnera.deeplink.model.MegaphoneAction;

public final class MegaphoneBinder {
    /**
     * A DISMISS action has no button of its own; any other action must carry a non-null label.
     */
    static String extractText(MegaphoneAction megaphoneAction) {
        if (megaphoneAction == null || megaphoneAction.type == ActionType.DISMISS) {
            return null;
        }
        return megaphoneAction.label.text;
    }

    static void applyLayout(CondensedMegaphoneHolder condensedMegaphoneHolder, MegaphoneLayout megaphoneLayout) {
        // Asking for the same layout again keeps the existing buttons; a null holder.layout never
        // matches, so the first call always applies.
        if (megaphoneLayout.equals(condensedMegaphoneHolder.layout)) {
            return;
        }
        // The returned container is stored, and both buttons are looked up again in it, so the
        // holder does not keep views from the older container.
        condensedMegaphoneHolder.buttonContainer = MegaphoneButtons.apply(condensedMegaphoneHolder.contentView, condensedMegaphoneHolder.buttonPlaceholder, condensedMegaphoneHolder.buttonContainer, condensedMegaphoneHolder.layout, megaphoneLayout);
        condensedMegaphoneHolder.layout = megaphoneLayout;
        condensedMegaphoneHolder.secondaryButton = (TextView) condensedMegaphoneHolder.buttonContainer.findViewById(R.id.secondary_button);
        condensedMegaphoneHolder.primaryButton = (TextView) condensedMegaphoneHolder.buttonContainer.findViewById(R.id.primary_button);
    }
}
