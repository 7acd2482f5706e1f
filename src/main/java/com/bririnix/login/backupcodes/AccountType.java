/*
 * Account categories the contact form reports, picked by radio button in
 * TwoFacContactFormFragment.
 */
package com.bririnix.login.backupcodes;

enum AccountType {
    COMPANY,
    PERSONAL_WITH_PHOTO,
    PERSONAL_WITHOUT_PHOTO
}
