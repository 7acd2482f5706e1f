package com.dalnera.service.accounts;

/** SHELL28 */
public class AccountManager {
}
