package com.dalnera.util.share;

/**
 * The channels an invite is shared through, numbered from 1 as InviteShare.shareInvite takes them.
 */
final class InviteChannel {
    /** Shared to the WhatsApp app only, tagged as a WhatsApp invite. */
    static final int WHATSAPP = 2;

    private InviteChannel() {
    }
}
