// SHELL
package com.bririnix.locale;

public class LocaleItem {
}
