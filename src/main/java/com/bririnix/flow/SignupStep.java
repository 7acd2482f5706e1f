package com.bririnix.flow;

/**
 * The screens of the signup and login flow. name is what the analytics events log as "step",
 * tag is what the registration flow logger gets, analyticsName is the step passed on to the next
 * screen as its "from" argument.
 */
public enum SignupStep {
    LANDING_STEP("landing"),
    ACCESS_DIALOG("access_dialog"),
    EMAIL_STEP("email"),
    PHONE_STEP("phone"),
    OMNIBOX_STEP("omnibox"),
    CONFIRMATION_STEP("confirmation"),
    ONE_PAGE_V2("one_page_v2"),
    USERNAME_STEP("username"),
    USERNAME_CHANGE_STEP("username_change"),
    USERNAME_SUGGESTION_STEP("username_suggestion"),
    ADDITIONAL_CONTACT("additional_contact"),
    PROFILE_PHOTO("profile_photo"),
    FIND_FRIENDS_FB("find_friends_fb"),
    CONTACTS_UPSELL("contacts_upsell"),
    LOGIN_STEP("login"),
    USER_LOOKUP("user_lookup"),
    SIGN_IN_HELP("sign_in_help"),
    RECOVERY_PAGE("recovery_page"),
    TWO_FAC("two_fac"),
    CHALLENGE_CLEAR_LOGIN("challenge_clear_login"),
    DONE("done");

    public final String name;
    public final String tag;
    public final String analyticsName;

    SignupStep(String name) {
        this.name = name;
        this.tag = name();
        this.analyticsName = name;
    }
}
