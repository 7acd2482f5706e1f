/*
 * Callbacks that the recovery dialog listeners call for each recovery choice, plus a submit
 * callback and a check for available options.
 */
package com.bririnix.login.flow;

import com.bririnix.login.api.RetryConfig;

public interface RecoveryActions {
    void onEmailRecovery();

    void onFacebookRecovery();

    void onOneClickRecovery();

    void onPasswordRecovery();

    void onSubmitted(String username, String password, String token, RetryConfig retry, boolean isNewAccount);

    boolean hasRecoveryOptions();
}
