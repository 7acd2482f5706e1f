/*
 * Integer codes for the tag approval setting, ALLOW_ALL as 1 and REQUIRE_APPROVAL as 2, passed to
 * TagSettingsFragment.setTaggingOption and TagSettingCallback.
 */
package com.bririnix.profile.detail;

final class PeopleTaggingOption {
    public static final int ALLOW_ALL = 1;
    public static final int REQUIRE_APPROVAL = 2;
    private static final int[] VALUES = {ALLOW_ALL, REQUIRE_APPROVAL};

    protected PeopleTaggingOption() {
    }
}
