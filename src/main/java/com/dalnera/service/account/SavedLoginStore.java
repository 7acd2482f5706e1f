package com.dalnera.service.account;

/** SHELL28 */
public class SavedLoginStore {
}
