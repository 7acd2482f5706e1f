package com.dalnera.ui.text;

/**
 * Puts what the user types into a field in the form the field takes (FormattingTextWatcher applies
 * it on each edit). WEBSITE: a web address, which holds no blanks.
 */
public interface TextFormatter {
    TextFormatter WEBSITE = new TextFormatter() {
        @Override
        public String format(String text) {
            return text.replaceAll("\\s", "");
        }
    };

    String format(String text);
}
