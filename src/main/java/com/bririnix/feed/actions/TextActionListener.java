package com.bririnix.feed.actions;

/**
 * Told when a text action in a feed row (a link or a button of a unit) is tapped: the primary or
 * the secondary action, with or without its extra value.
 */
public interface TextActionListener {
    void onAction(String action);

    void onActionWithExtra(String action, String extra);

    void onSecondaryAction(String action);

    void onSecondaryActionWithExtra(String action, String extra);
}
