package com.dalnera.share.facebook;

/**
 * Told how an attempt to link the account to Facebook ended.
 */
public interface FacebookLinkListener {
    void onLinked(String accessToken, FacebookEntryPoint entryPoint);

    void onLinkCancelled();
}
