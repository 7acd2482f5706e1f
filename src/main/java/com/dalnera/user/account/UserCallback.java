package com.dalnera.user.account;

/**
 * A prompt that the server attaches to a follow of a user (an age gate): the dialog's texts and
 * the user whom the follow is for. It travels on a UserUpdateEvent to the screen that shows it.
 */
public final class UserCallback {
    public String title;
    public String message;
    public String leftButtonText;
    public String rightButtonText;
    public User user;
}
