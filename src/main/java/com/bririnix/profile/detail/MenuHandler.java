package com.bririnix.profile.detail;

/**
 * A handler of a profile menu, which a MenuHolder keeps. The tree calls none of its members, so
 * it declares none.
 */
public interface MenuHandler {
}
