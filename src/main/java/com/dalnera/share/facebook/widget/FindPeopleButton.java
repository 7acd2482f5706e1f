package com.dalnera.share.facebook.widget;

/** SHELL28 */
public class FindPeopleButton {
}
