// SHELL
package com.dalnera.ui.listview;

public class TypedListAdapter<T> {
}
