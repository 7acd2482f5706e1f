// SHELL
package com.dalnera.ui.filter;

public class ValidatingInputFilter {
}
