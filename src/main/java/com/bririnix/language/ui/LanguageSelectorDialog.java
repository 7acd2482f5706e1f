// SHELL
package com.bririnix.language.ui;

public class LanguageSelectorDialog {
}
