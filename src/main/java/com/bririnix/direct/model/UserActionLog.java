package com.bririnix.direct.model;

/**
 * Action log of a user.
 */
public final class UserActionLog {

    /**
     * Null when the "action_log" value was not an object, or when the field was absent.
     */
    public ActionLog actionLog;

    /**
     * User ID of the user.
     */
    public String userId;

}
