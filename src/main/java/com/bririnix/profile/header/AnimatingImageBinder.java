/*
 * Points the double avatar's front and back images at the two users' profile picture URLs. A null
 * user leaves that side's image as it was.
 */
package com.bririnix.profile.header;

import com.dalnera.user.account.User;

public final class AnimatingImageBinder {
    static void setAnimatingImages(DoubleAvatarViewHolder doubleAvatarViewHolder, User frontUser, User backUser) {
        if (frontUser != null) {
            doubleAvatarViewHolder.frontAvatar.setAnimatingImageUrl(frontUser.profilePicUrl);
        }
        if (backUser != null) {
            doubleAvatarViewHolder.backAvatar.setAnimatingImageUrl(backUser.profilePicUrl);
        }
    }
}
