package com.bririnix.login.helper;

/**
 * Told whenever the fields a PasswordChecker watches change.
 */
public interface UpdateListener {
    void onUpdate();
}
