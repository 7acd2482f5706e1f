package com.dalnera.util.share;

/**
 * Maps an invite channel (at channel - 1) to how InviteShare tags its download link: 1 adds the
 * sender's referral id, 2 the WhatsApp campaign parameters.
 */
final class InviteChannelSwitchMap {
    static final int[] indices = {1, InviteChannel.WHATSAPP};

    private InviteChannelSwitchMap() {
    }
}
