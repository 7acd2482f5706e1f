/*
 * Turns an action into its button label: null for a missing or DISMISS action, otherwise the
 * label's text.
 */
package com.dalnera.deeplink;

import com.dalnera.deeplink.model.ActionType;
import com.dalnera.deeplink.model.MegaphoneAction;

public final class MegaphoneTextUtil {
    static String extractText(MegaphoneAction megaphoneAction) {
        if (megaphoneAction == null || megaphoneAction.type == ActionType.DISMISS) {
            return null;
        }
        return megaphoneAction.label.text;
    }
}
