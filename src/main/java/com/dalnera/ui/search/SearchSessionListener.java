// SHELL
package com.dalnera.ui.search;

public interface SearchSessionListener {
}
