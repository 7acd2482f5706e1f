/*
 * Shows a contact's invite status as a button label and passes clicks, with the contact and a
 * callback, to a click listener. An experiment flag read at construction picks the style. In the
 * legacy style, enabling toggles the real enabled state and swaps between medium and regular
 * sans-serif faces. Otherwise the button stays clickable, gets a touch listener, and enabling only
 * flips the blue or grey drawable state kept by the parent class.
 */
package com.dalnera.user.follow;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.bririnix.android.R;
import com.dalnera.contacts.model.Contact;
import com.dalnera.contacts.model.InviteType;

public class InviteButton extends UpdatableButton {
    private static final Typeface regularTypeface;
    private static final Typeface mediumTypeface;

    static {
        regularTypeface = Typeface.create("sans-serif", Typeface.NORMAL);
        mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    protected final boolean useLegacyStyle;
    public boolean enabledFlag;

    public InviteButton(Context context) {
        this(context, null, 0);
    }

    public InviteButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InviteButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Read once, so later flag changes do not affect an existing button.
        this.useLegacyStyle = com.dalnera.experiments.AccessExperiments.showDisabledInviteLook.get().booleanValue();
        this.enabledFlag = true;
        context.obtainStyledAttributes(attrs, R.styleable.FollowButton, defStyle, 0).recycle();
        // Starts in the blue drawable state, matching enabledFlag being true.
        super.blueButton = true;
        if (!this.useLegacyStyle) {
            setOnTouchListener(new ButtonTouchListener(this));
        }
    }

    public final void bindInviteState(Contact contact, InviteCallback callback) {
        if (contact != null) {
            int textRes = 0;
            setEnabled(!contact.isInvited());
            // Re-runs onCreateDrawableState so the blue or grey state follows the enabled value
            // just set.
            refreshDrawableState();
            boolean isInvited = contact.isInvited();
            setEnabled(!isInvited);
            int inviteType = isInvited ? InviteType.INVITED : InviteType.NOT_INVITED;
            // Invite types are 1-based; the switch map turns them into case numbers.
            switch (InviteTypeSwitchMap.cases[inviteType - 1]) {
                case 1:
                    textRes = R.string.invite_button_loading;
                    break;
                case 2:
                    textRes = R.string.invite_button_invited;
                    break;
                case 3:
                    textRes = R.string.invite_button_invite;
                    break;
                default:
                    throw new UnsupportedOperationException("Unhandled invite type");
            }
            if (textRes != 0) {
                setText(textRes);
            }
            // A new listener is installed on every bind, replacing the one tied to the previously
            // bound contact.
            setOnClickListener(new ButtonClickListener(this, contact, callback));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (this.useLegacyStyle) {
            super.setEnabled(enabled);
            if (enabled) {
                setTypeface(mediumTypeface);
                return;
            } else {
                setTypeface(regularTypeface);
                return;
            }
        }
        // This path skips super.setEnabled, so the view still receives clicks, and the color
        // change shows only after drawable state is refreshed.
        this.enabledFlag = enabled;
        super.blueButton = enabled;
    }
}
