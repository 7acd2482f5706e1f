package com.bririnix.account;

/** SHELL28 */
public class AccountManager {
}
