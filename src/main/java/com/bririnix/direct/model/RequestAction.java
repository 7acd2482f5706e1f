package com.bririnix.direct.model;

/**
 * What the viewer does with a pending message request.
 */
public enum RequestAction {
    APPROVE,
    DECLINE
}
