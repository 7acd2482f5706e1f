package com.dalnera.ui.menu;

/** One option of a ChoiceItem: the key it stands for and the label shown. */
public final class ChoiceOption {
    public final String key;
    public final String label;

    public ChoiceOption(String key, String label) {
        this.key = key;
        this.label = label;
    }
}
