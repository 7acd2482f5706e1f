/*
 * Login problem categories: forgotten email, email login failure, hacked account, other.
 */
package com.bririnix.login.backupcodes;

public enum LoginIssueType {
    FORGOT_EMAIL,
    CANNOT_LOGIN_WITH_EMAIL,
    ACCOUNT_HACKED,
    OTHER
}
