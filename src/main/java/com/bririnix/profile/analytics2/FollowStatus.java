/*
 * Follow relationship values; each carries the string ProfileAnalytics writes as follow_status.
 */
package com.bririnix.profile.analytics2;

public enum FollowStatus {

    FOLLOWING("following"),
    NOT_FOLLOWING("not_following"),
    SELF("self");

    final String value;

    private FollowStatus(String s) {
        this.value = s;
    }
}
