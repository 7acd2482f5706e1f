/*
 * The undo and send steps that the one-tap click listeners call on a click.
 */
package com.bririnix.direct.story.ui;

public interface RecipientPickerActions {
    void undo();
    void send();
}
