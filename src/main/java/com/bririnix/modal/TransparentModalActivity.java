package com.bririnix.modal;

/**
 * A modal activity whose window is see-through, so the screen behind stays visible (the reel
 * viewer, the quick camera); its manifest entry gives it a translucent theme.
 */
public class TransparentModalActivity extends ModalActivity {
}
