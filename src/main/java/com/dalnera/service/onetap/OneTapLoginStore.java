package com.dalnera.service.onetap;

/** SHELL28 */
public class OneTapLoginStore {
}
