// SHELL
package com.dalnera.ui.search;

public class SearchStatusAdapter {
}
