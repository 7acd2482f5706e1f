package com.dalnera.common.share;

/**
 * Where a share was started, as the share flow and its deep link (the "source" parameter) name it.
 */
public enum ShareSource {
    PROFILE("profile"),
    PROFILE_NUX("profile_nux"),
    SHARE_BUTTON("share_button");

    public final String value;

    ShareSource(String value) {
        this.value = value;
    }
}
