// SHELL
package com.bririnix.locale;

public class LocaleUtils {
}
