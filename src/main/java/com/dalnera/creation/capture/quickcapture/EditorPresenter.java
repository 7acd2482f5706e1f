package com.dalnera.creation.capture.quickcapture;

/**
 * The post-capture editor, told when an option of the branded content menu (remove the partner,
 * clear the link) has been carried out, so that what shows the tag and link catches up.
 */
public interface EditorPresenter {
    void onOptionHandled(Object source);
}
