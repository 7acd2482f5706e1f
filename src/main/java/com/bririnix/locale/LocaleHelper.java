// SHELL
package com.bririnix.locale;

public class LocaleHelper {
}
