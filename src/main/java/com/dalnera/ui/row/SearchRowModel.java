// SHELL
package com.dalnera.ui.row;

public class SearchRowModel {
}
