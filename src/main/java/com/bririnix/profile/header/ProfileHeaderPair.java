/*
 * Pairs a header's avatar reel host with its content view holder in two public fields.
 */
package com.bririnix.profile.header;

public final class ProfileHeaderPair {
    public ProfileAvatarTarget header;
    public ProfileHeaderViewHolder content;
}
