package com.dalnera.business.insights;

/**
 * Told how saving a business account's details goes (see BusinessInfoSubmitter): started,
 * saved, failed with the message shown and the error type, and finished either way.
 */
public interface BusinessInfoSubmitCallback {
    void onStart();

    void onSuccess();

    void onError(String message, String errorType);

    void onFinish();
}
