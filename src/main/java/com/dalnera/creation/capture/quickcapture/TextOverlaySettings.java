package com.dalnera.creation.capture.quickcapture;

/**
 * How the text overlay editor behaves on a capture screen: the camera screen animates, reopens the
 * keyboard and lets the text be dragged; screens that embed the editor turn these off.
 */
public final class TextOverlaySettings {
    /** The close button stays hidden while editing. */
    public boolean hideCloseButton;
    /** The format toggle is hidden while editing. */
    public boolean hideFormatToggle;
    /** The placed text can be dragged, scaled and rotated. */
    public boolean draggableInteraction = true;
    /** Views are shown and hidden with springs rather than at once. */
    public boolean animateTransitions = true;
    /** The keyboard opens again when editing resumes. */
    public boolean restoreKeyboard = true;
    /** Above the keyboard, the format picker sits one picker height lower than the other views. */
    public boolean formatPickerOffset = true;

    public TextOverlaySettings() {
    }

    public TextOverlaySettings(boolean hideCloseButton, boolean hideFormatToggle, boolean draggableInteraction,
                               boolean animateTransitions, boolean restoreKeyboard, boolean formatPickerOffset) {
        this.hideCloseButton = hideCloseButton;
        this.hideFormatToggle = hideFormatToggle;
        this.draggableInteraction = draggableInteraction;
        this.animateTransitions = animateTransitions;
        this.restoreKeyboard = restoreKeyboard;
        this.formatPickerOffset = formatPickerOffset;
    }
}
