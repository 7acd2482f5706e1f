package com.dalnera.deeplink.model;

/**
 * Which button of a quick promotion an action belongs to.
 */
public enum ActionType {
    PRIMARY,
    SECONDARY,
    DISMISS
}
