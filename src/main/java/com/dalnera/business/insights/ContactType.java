package com.dalnera.business.insights;

import com.bririnix.android.R;

/**
 * The ways to reach a business from its profile: each has the button that shows it in the
 * profile's action row, its label, and the name its clicks are logged under. A user's
 * "contact type" picks whether the phone button calls or texts.
 */
public enum ContactType {
    CALL(R.id.business_action_button_call, R.string.business_action_call, "call"),
    TEXT(R.id.business_action_button_text, R.string.business_action_text, "text"),
    EMAIL(R.id.business_action_button_email, R.string.business_action_email, "email"),
    DIRECTION(R.id.business_action_button_direction, R.string.business_action_directions, "direction"),
    CALL_TO_ACTION(R.id.business_action_button_book, R.string.business_action_book, "call_to_action"),
    SHOP(R.id.business_action_button_shop, R.string.business_action_shop, "shop"),
    UNKNOWN(0, 0, "unknown");

    public final int buttonId;
    public final int labelResId;
    /** The name logged for a click on the button. */
    public final String type;

    ContactType(int buttonId, int labelResId, String type) {
        this.buttonId = buttonId;
        this.labelResId = labelResId;
        this.type = type;
    }
}
