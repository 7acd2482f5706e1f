package com.dalnera.share.facebook;

/**
 * Why a Facebook authorization is asked for.
 */
public enum FacebookAuthReason {
    CLAIM_PAGE,
    SHARE
}
