package com.bririnix.direct.fragment.thread;

/**
 * The screen whose avatar shows a loading spinner while a delayed action (opening the person's
 * story) is pending; AvatarSpinnerCallback keeps it beside the avatar it drives.
 */
public interface AvatarSpinnerHost {
}
