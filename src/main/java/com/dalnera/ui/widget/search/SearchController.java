// SHELL
package com.dalnera.ui.widget.search;

public class SearchController {
}
