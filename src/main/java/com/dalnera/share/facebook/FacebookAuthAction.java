package com.dalnera.share.facebook;

/**
 * What a Facebook auth step does: log in with Facebook, or link the account to Facebook.
 */
public enum FacebookAuthAction {
    LOG_IN,
    LINK
}
