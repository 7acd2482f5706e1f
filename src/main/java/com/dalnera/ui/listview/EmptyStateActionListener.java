// SHELL
package com.dalnera.ui.listview;

public interface EmptyStateActionListener {
}
