package com.dalnera.share.facebook;

/**
 * Result of a Facebook login started through FacebookSession: an access token, a cancel, or an
 * error.
 */
public interface FacebookAuthCallback {
    void onSuccess(String accessToken);

    void onCancel();

    void onError();
}
